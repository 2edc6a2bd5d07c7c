package com.pelrara.smartime2.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.pelrara.smartime2.R;

/**
 * Loads images into views through Glide, bound to the application context.
 */
public class ImageLoader {

    /**
     * volatile makes the double-checked creation in getInstance hand other threads a fully built
     * instance.
     */
    private static volatile ImageLoader instance;

    private final Context context;

    private ImageLoader(Context context) {
        // Storing the application context means the singleton never holds an Activity. Only the
        // first caller's context is used.
        this.context = context.getApplicationContext();
    }

    public static ImageLoader getInstance(Context context) {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader(context);
                }
            }
        }
        return instance;
    }

    /**
     * Shows the bitmap; the default user icon stands in while it loads and when it is null.
     */
    public void displayBitmapWithPlaceholder(Bitmap bitmap, ImageView imageView) {
        // Glide is bound to the application context, so requests here are not paused or cleared
        // with a screen's lifecycle.
        Glide.with(context)
                .load(bitmap)
                .apply(new RequestOptions().placeholder(R.mipmap.ic_user_icon_default).error(R.mipmap.ic_user_icon_default))
                .into(imageView);
    }

    public void displayBitmap(Bitmap bitmap, ImageView imageView) {
        Glide.with(context).load(bitmap).into(imageView);
    }

    public void displayResource(int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }

    public void displayUrl(String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Any model Glide takes (a URL, a drawable id ...), with its corners rounded by radius pixels.
     */
    public void displayUrlRounded(Object model, ImageView imageView, int radius) {
        // radius is in pixels; convert dp with DensityUtils.dp2px first.
        Glide.with(context).load(model).apply(RequestOptions.bitmapTransform(new RoundedCorners(radius)))
                .into(imageView);
    }

    /**
     * An avatar: the picture at the URL cropped to a circle; the default user icon stands in while
     * it loads and when it fails.
     */
    public void displayUrlWithTransform(String url, ImageView imageView) {
        Glide.with(context).load(url)
                .apply(RequestOptions.circleCropTransform().placeholder(R.mipmap.ic_user_icon_default).error(R.mipmap.ic_user_icon_default))
                .into(imageView);
    }

    public void loadBitmapInto(String url, Target<Bitmap> target) {
        // asBitmap comes before load so the target receives a Bitmap rather than a Drawable.
        Glide.with(context).asBitmap().load(url).into(target);
    }
}
