/*
 * Rounds the corners of a bitmap as a Glide transformation. transform takes a pooled or new
 * ARGB_8888 bitmap the same size as the source and gives a paint a shader of the source image.
 * clipCorners then picks an eight-value radii array for the corner type. drawRoundedPath fills a
 * rounded rectangle that covers the whole bitmap with that shader, so pixels outside the rounded
 * corners are not painted. Both fields are read on every transform call.
 */
package com.pelrara.smartime2.image;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * @desc    自定义Glide图片圆角转换处理
 */
public class RoundedCornersTransform extends BitmapTransformation {

    /**
     * Corner radius in bitmap pixels, used for every rounded corner. At 0 every radii value is 0
     * and the path is a plain rectangle.
     */
    private float radius = 0;  //圆角半径
    /**
     * Selects which corners clipCorners rounds. A null value would make the switch in clipCorners
     * throw NullPointerException.
     */
    private CornerType cornerType;  //圆角类型

    /**
     * 四个角同时加圆角
     * @param radius 圆角半径
     */
    public RoundedCornersTransform(float radius) {
        this.radius = radius;
        this.cornerType = CornerType.ALL;
    }

    /**
     * Returns null for a null source. Otherwise the result keeps the source's size, since outWidth
     * and outHeight are not read, so a 300 by 200 source yields a 300 by 200 bitmap.
     */
    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        if(toTransform == null){
            return null;
        }
        // ARGB_8888 keeps an alpha channel. If the pool returns null, the next step creates the
        // bitmap instead.
        Bitmap bitmap = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        if(bitmap == null){
            bitmap = Bitmap.createBitmap(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Paint paint = new Paint();
        Canvas canvas = new Canvas(bitmap);
        paint.setAntiAlias(true);
        // The shader paints source pixels wherever the paint draws. CLAMP only matters outside the
        // source bounds, which the full-size path never reaches.
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // A fresh Path on each call stops rounded rectangles from earlier calls from piling up in
        // one path.
        clipCorners(canvas, paint, new Path(), toTransform.getWidth(), toTransform.getHeight());
        paint.setFilterBitmap(true);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return bitmap;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) { }

    //圆角类型
    public enum CornerType{
        //所有角
        ALL,
        //左上角
        TOP_LEFT,
        //右上角
        TOP_RIGHT,
        //左下角
        BOTTOM_LEFT,
        //右下角
        BOTTOM_RIGHT,
        //上边
        TOP,
        //下边
        BOTTOM,
        //左边
        LEFT,
        //右边
        RIGHT,
        //左上角,右下角
        TOP_LEFT_BOTTOM_RIGHT,
        //右上角,左下角
        TOP_RIGHT_BOTTOM_LEFT,
        //左上角,右上角,右下角
        TOP_LEFT_TOP_RIGHT_BOTTOM_RIGHT,
        //右上角,右下角,左下角
        TOP_RIGHT_BOTTOM_RIGHT_BOTTOM_LEFT
    }

    /**
     * @desc     通过Canvas画布裁剪图片的四个角
     * @param canvas 画布
     * @param paint  画笔
     * @param path   图片绘制路径
     * @param width  图片宽度
     * @param height 图片高度
     */
    private void clipCorners(Canvas canvas, Paint paint, Path path, int width, int height){
        // Radii come in x,y pairs, clockwise from the top left: top left, top right, bottom right,
        // bottom left. For example, TOP gives {r, r, r, r, 0, 0, 0, 0} and rounds only the two top
        // corners.
        switch (cornerType){
            case  ALL:
                drawRoundedPath(new float[]{radius, radius, radius, radius, radius, radius, radius, radius}, canvas, paint, path, width, height);
                break;
            case TOP_LEFT:
                drawRoundedPath(new float[]{radius, radius, 0, 0, 0, 0, 0, 0}, canvas, paint, path, width, height);
                break;
            case TOP_RIGHT:
                drawRoundedPath(new float[]{0, 0, radius, radius, 0, 0, 0, 0}, canvas, paint, path, width, height);
                break;
            case BOTTOM_RIGHT:
                drawRoundedPath(new float[]{0, 0, 0, 0, radius, radius, 0, 0}, canvas, paint, path, width, height);
                break;
            case BOTTOM_LEFT:
                drawRoundedPath(new float[]{0, 0, 0, 0, 0, 0, radius, radius}, canvas, paint, path, width, height);
                break;
            case TOP:
                drawRoundedPath(new float[]{radius, radius, radius, radius, 0, 0, 0, 0}, canvas, paint, path, width, height);
                break;
            case BOTTOM:
                drawRoundedPath(new float[]{0, 0, 0, 0, radius, radius, radius, radius}, canvas, paint, path, width, height);
                break;
            case LEFT:
                drawRoundedPath(new float[]{radius, radius, 0, 0, 0, 0, radius, radius}, canvas, paint, path, width, height);
                break;
            case RIGHT:
                drawRoundedPath(new float[]{0, 0, radius, radius, radius, radius, 0, 0}, canvas, paint, path, width, height);
                break;
            case TOP_LEFT_BOTTOM_RIGHT:
                drawRoundedPath(new float[]{radius, radius, 0, 0, radius, radius, 0, 0}, canvas, paint, path, width, height);
                break;
            case TOP_RIGHT_BOTTOM_LEFT:
                drawRoundedPath(new float[]{0, 0, radius, radius, 0, 0, radius, radius}, canvas, paint, path, width, height);
                break;
            case TOP_LEFT_TOP_RIGHT_BOTTOM_RIGHT:
                drawRoundedPath(new float[]{radius, radius, radius, radius, radius, radius, 0, 0}, canvas, paint, path, width, height);
                break;
            case TOP_RIGHT_BOTTOM_RIGHT_BOTTOM_LEFT:
                drawRoundedPath(new float[]{0, 0, radius, radius, radius, radius, radius, radius}, canvas, paint, path, width, height);
                break;
            default:
                // Every CornerType constant has a case above, so only a constant without a case
                // here reaches this throw.
                throw new RuntimeException("RoundedCorners type not belong to CornerType");
        }
    }

    /**
     * 绘制路径
     * @param radiiArr 圆角半径数组
     * @param canvas 画布
     * @param paint  画笔
     * @param path   路径
     * @param width  图片宽度
     * @param height 图片高度
     */
    private void drawRoundedPath(float[] radiiArr, Canvas canvas, Paint paint, Path path, int width, int height){
        // The rectangle spans the whole bitmap from 0,0 to width,height, so only the corner arcs
        // leave pixels unpainted. With radius 10 and ALL, each corner loses the area outside a 10
        // pixel arc.
        path.addRoundRect(new RectF(0, 0, width, height), radiiArr, Path.Direction.CW);
        canvas.drawPath(path, paint);
    }
}
