/*
 * Draws one red smoothed line through a list of points, joining neighbors with cubic curves.
 * setValue replaces the points, finds the largest y and adds 10 to it, rebuilds the path from the
 * stored points and requests a redraw; onDraw only strokes that path. x is used directly as a
 * pixel offset from the left edge, while y is scaled so that the maximum plus 10 corresponds to a
 * fixed 100dp height.
 */
package com.pelrara.smartime2.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.pelrara.smartime2.R;
import com.pelrara.smartime2.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class EcgReportView extends View {
    /**
     * A fixed 100dp, independent of the view's measured height.
     */
    private float plotHeight;
    private Paint linePaint;//画线的paint
    private Path linePath;
    private int maxTime;
    private List<EcgPoint> points = new ArrayList<>();


    public EcgReportView(Context context) {
        super(context);
        initPaint(context);
    }

    public EcgReportView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    public EcgReportView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }

    /**
     * 初始化paint
     */
    private void initPaint(Context context) {
        plotHeight = DensityUtils.dp2px(context, 100);
        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setAntiAlias(true);
        linePaint.setColor(ContextCompat.getColor(context, R.color.color_FC2E1E));
        linePaint.setDither(true);
        linePaint.setStrokeWidth(DensityUtils.dp2px(context, 1));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // linePath is built only in setValue, which also fills points, so this check keeps onDraw
        // from stroking a path that was never created.
        if (points.size() > 0) {
            canvas.drawPath(linePath, linePaint);
        }
    }

    /**
     * Replaces the data, rescales y from the new maximum, rebuilds the path and redraws.
     */
    public void setValue(List<EcgPoint> values) {

        points.clear();
        maxTime = 0;
        if (values != null && values.size() > 0) {
            points.addAll(values);
            for (EcgPoint ecgPoint : values) {
                // The field named maxTime actually tracks the largest y value. It is reset on each
                // call, so it reflects only the current data.
                if (maxTime < ecgPoint.yCoord)
                    maxTime = ecgPoint.yCoord;
            }
        }
        // Each call adds 10 to the current maximum as headroom. A call with null or empty data
        // sets it to 10.
        maxTime = maxTime + 10;
        rebuildPath();
        invalidate();
    }


    private void rebuildPath() {
        linePath = new Path();
        buildCurve(points, linePath);
    }

    /**
     * 绘制曲线路径，将一系列point构成曲线路径。
     * 相邻点之间用三阶贝塞尔曲线连接。
     */
    private void buildCurve(List<EcgPoint> datasets, Path path) {
        // Same midpoint-control scheme as a smoothed chart line; fewer than two points leave the
        // path empty after reset.
        path.reset();
        if (datasets != null && datasets.size() > 0) {
            for (int iData = 0; iData < datasets.size(); iData++) {
                EcgPoint nowItem = datasets.get(iData);
                float nowX = toX(nowItem.xCoord);
                float nowY = toY(nowItem.yCoord);
                if (iData != datasets.size() - 1) {
                    EcgPoint nextItem = datasets.get(iData + 1);
                    float nextX = toX(nextItem.xCoord);
                    float nextY = toY(nextItem.yCoord);
                    float midX = (nowX + nextX) / 2;
                    if (iData == 0) {
                        path.moveTo(nowX, nowY);
                    }
                    path.cubicTo(midX, nowY, midX, nextY, nextX, nextY);
                }
            }
        }
    }

    private float toX(int xCoord) {
        // No scaling: an xCoord of 250 is drawn 250 px from the left edge, and points beyond
        // getWidth() fall outside the view.
        return xCoord;
    }

    private float toY(int value) {
        // Example: a largest y of 90 gives maxTime 100, so y 50 maps to half of plotHeight,
        // measured down from the top edge, which places larger values lower.
        return 1f * value / (maxTime == 0 ? 1f : maxTime) * plotHeight;
    }

    /**
     * 数据
     */
    public static class EcgPoint {
        /**
         * Only setters exist; the enclosing view reads these fields directly.
         */
        private int xCoord;//X坐标
        private int yCoord;//Y坐标

        @Override
        public String toString() {
            return "ValueBean{" + "x=" + xCoord + ", y=" + yCoord + '}';
        }

        public void setXCoord(int xCoord) {
            this.xCoord = xCoord;
        }

        public void setYCoord(int yCoord) {
            this.yCoord = yCoord;
        }
    }
}
