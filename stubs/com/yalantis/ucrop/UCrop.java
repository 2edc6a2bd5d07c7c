// Stand-in for the uCrop image-crop library (not served): the request builder that starts UCropActivity with the source, destination, aspect ratio, size limit and output options.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.fragment.app.Fragment;

public class UCrop {

    public static final int REQUEST_CROP = 69;
    public static final int RESULT_ERROR = 96;

    static final String EXTRA_ASPECT_X = "aspect_x";
    static final String EXTRA_ASPECT_Y = "aspect_y";
    static final String EXTRA_MAX_WIDTH = "max_width";
    static final String EXTRA_MAX_HEIGHT = "max_height";
    static final String EXTRA_FORMAT = "format";
    static final String EXTRA_QUALITY = "quality";

    private final Uri source;
    private final Uri destination;
    private final Intent extras = new Intent();

    private UCrop(Uri source, Uri destination) {
        this.source = source;
        this.destination = destination;
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    /** of(source, destination). */
    public static UCrop a(Uri source, Uri destination) {
        return of(source, destination);
    }

    public UCrop withAspectRatio(float x, float y) {
        extras.putExtra(EXTRA_ASPECT_X, x);
        extras.putExtra(EXTRA_ASPECT_Y, y);
        return this;
    }

    /** withAspectRatio(x, y). */
    public UCrop a(float x, float y) {
        return withAspectRatio(x, y);
    }

    public UCrop withMaxResultSize(int width, int height) {
        extras.putExtra(EXTRA_MAX_WIDTH, width);
        extras.putExtra(EXTRA_MAX_HEIGHT, height);
        return this;
    }

    /** withMaxResultSize(width, height). */
    public UCrop a(int width, int height) {
        return withMaxResultSize(width, height);
    }

    public UCrop withOptions(Options options) {
        extras.putExtra(EXTRA_FORMAT, options.format.name());
        extras.putExtra(EXTRA_QUALITY, options.quality);
        return this;
    }

    /** withOptions(options). */
    public UCrop a(Options options) {
        return withOptions(options);
    }

    public void start(Activity activity) {
        activity.startActivityForResult(intent(activity), REQUEST_CROP);
    }

    /** start(activity). */
    public void a(Activity activity) {
        start(activity);
    }

    public void start(Context context, Fragment fragment) {
        fragment.startActivityForResult(intent(context), REQUEST_CROP);
    }

    private Intent intent(Context context) {
        Intent intent = new Intent(extras);
        intent.setClass(context, UCropActivity.class);
        intent.setData(source);
        intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, destination);
        return intent;
    }

    /** Output options of the crop. */
    public static class Options {

        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        int quality = 90;

        /** Hide the bottom controls: this crop screen has none, so nothing to hide. */
        public void b(boolean hide) {
        }

        /** Free-style crop frame: this crop screen keeps the fixed centre frame either way. */
        public void a(boolean freeStyle) {
        }

        /** Compression quality, 0-100 (JPEG/WEBP; PNG ignores it). */
        public void a(int quality) {
            this.quality = quality;
        }

        public void setCompressionFormat(Bitmap.CompressFormat format) {
            this.format = format;
        }

        /** setCompressionFormat(format). */
        public void a(Bitmap.CompressFormat format) {
            setCompressionFormat(format);
        }
    }
}
