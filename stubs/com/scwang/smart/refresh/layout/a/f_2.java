// Stand-in under the shrunk name the code calls: a SmartRefreshLayout with RefreshLayout members.
package com.scwang.smart.refresh.layout.a;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.d.g_2;

/**
 * A view, so a layout that names this class inflates to something callers can cast to f_2.
 */
public class f_2 extends SmartRefreshLayout {

    public f_2(Context context) {
        super(context);
    }

    public f_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** setOnRefreshListener(listener); the listener is handed this layout. */
    public f_2 a(g_2 listener) {
        setOnRefreshListener(listener == null ? null : refreshLayout -> listener.a(this));
        return this;
    }

    /** setEnableLoadMore(enabled). */
    public f_2 b(boolean enabled) {
        setEnableLoadMore(enabled);
        return this;
    }

    /** finishRefresh(success). */
    public f_2 a(boolean success) {
        finishRefresh(success);
        return this;
    }
}
