/*
 * Android LruCache of Drawables keyed by any Object.
 */
package com.google.android.gms.internal.base;

import android.graphics.drawable.Drawable;
import android.util.LruCache;

public final class zaj extends LruCache<Object,Drawable>
{
    public zaj()
    {
        // With the default entry size of one, the limit of 10 means at most ten drawables are held
        // before the least recently used one is evicted.
        super(10);
    }

}
