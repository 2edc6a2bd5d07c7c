// Stand-in for the MPAndroidChart library (not served): a line chart view drawing its data sets, axes and labels on a Canvas.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * The data are drawn against the left axis' range; the right axis, when enabled, repeats its labels.
 * At most six x labels are drawn, spaced by a multiple of the x granularity (1 when unset).
 */
public class LineChart extends View {

    private static final int MAX_X_LABELS = 6;

    /**
     * This description is only stored and never drawn; the library draws an enabled description's
     * text in the chart's lower right corner.
     */
    private final Description description = new Description();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    /**
     * Values above the points always go through this default formatter, while the library uses
     * each data set's own value formatter.
     */
    private final ValueFormatter valueFormatter = new ValueFormatter();
    private LineData data;
    private String noDataText = "No chart data available.";

    private final float density;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(density);
        circlePaint.setStyle(Paint.Style.FILL);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(density / 2f);
        gridPaint.setColor(Color.LTGRAY);
        textPaint.setTextSize(10f * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public Description getDescription() {
        return description;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /** Takes the data; the caller redraws with invalidate(). */
    public void setData(LineData data) {
        this.data = data;
    }

    public LineData getData() {
        return data;
    }

    /**
     * This view only draws and has no touch handling, so the library's drag, pinch zoom and tap
     * highlighting do not happen here.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (data == null || data.getEntryCount() == 0) {
            textPaint.setColor(Color.GRAY);
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText == null ? "" : noDataText, width / 2f, height / 2f, textPaint);
            return;
        }

        // Ranges of the data; the left axis' fixed minimum/maximum win over the data.
        float xMin = Float.MAX_VALUE;
        float xMax = -Float.MAX_VALUE;
        float yMin = Float.MAX_VALUE;
        float yMax = -Float.MAX_VALUE;
        for (LineDataSet set : data.getDataSets()) {
            for (Entry e : set.getEntries()) {
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        // Without a fixed minimum or maximum, the y range ends exactly at the data; the library's
        // y axes add 10% space above and below by default.
        if (axisLeft.getAxisMinimum() != null) {
            yMin = axisLeft.getAxisMinimum();
        }
        if (axisLeft.getAxisMaximum() != null) {
            yMax = axisLeft.getAxisMaximum();
        }
        if (xMax <= xMin) {
            xMin -= 0.5f;
            xMax += 0.5f;
        }
        if (yMax <= yMin) {
            yMin -= 1f;
            yMax += 1f;
        }

        List<Float> yValues = steps(yMin, yMax, axisLeft.getGranularity() > 0
                ? axisLeft.getGranularity() : niceStep((yMax - yMin) / 5f), 10);
        float xGranularity = xAxis.getGranularity() > 0 ? xAxis.getGranularity() : 1f;
        List<Float> xValues = steps(xMin, xMax, xGranularity, MAX_X_LABELS);

        // The content area leaves room for the enabled axes' labels.
        float pad = 8f * density;
        float textHeight = textPaint.getTextSize();
        float left = pad;
        float right = width - pad;
        float top = pad;
        float bottom = height - pad;
        if (axisLeft.isEnabled()) {
            left += maxLabelWidth(axisLeft, yValues) + pad / 2f;
        }
        if (axisRight.isEnabled()) {
            right -= maxLabelWidth(axisRight, yValues) + pad / 2f;
        }
        if (xAxis.isEnabled()) {
            if (xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
                bottom -= textHeight + pad / 2f;
            } else {
                top += textHeight + pad / 2f;
            }
        }
        if (right <= left || bottom <= top) {
            return;
        }

        // Horizontal grid lines and y labels.
        for (float v : yValues) {
            float y = bottom - (v - yMin) / (yMax - yMin) * (bottom - top);
            if (axisLeft.isDrawGridLinesEnabled()) {
                canvas.drawLine(left, y, right, y, gridPaint);
            }
            if (axisLeft.isEnabled()) {
                drawLabel(canvas, axisLeft, v, Paint.Align.RIGHT, left - pad / 4f, y + textHeight / 3f);
            }
            if (axisRight.isEnabled()) {
                drawLabel(canvas, axisRight, v, Paint.Align.LEFT, right + pad / 4f, y + textHeight / 3f);
            }
        }

        // Vertical grid lines, x labels and the x axis line.
        float xLabelY = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM
                ? bottom + pad / 4f + textHeight : top - pad / 4f - textHeight / 4f;
        for (float v : xValues) {
            float x = left + (v - xMin) / (xMax - xMin) * (right - left);
            if (xAxis.isDrawGridLinesEnabled()) {
                canvas.drawLine(x, top, x, bottom, gridPaint);
            }
            if (xAxis.isEnabled()) {
                drawLabel(canvas, xAxis, v, Paint.Align.CENTER, x, xLabelY);
            }
        }
        if (xAxis.isEnabled()) {
            float axisY = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? bottom : top;
            canvas.drawLine(left, axisY, right, axisY, gridPaint);
        }

        // The lines, clipped to the content area, then the circles and values.
        canvas.save();
        canvas.clipRect(left, top, right, bottom);
        for (LineDataSet set : data.getDataSets()) {
            List<Entry> entries = set.getEntries();
            path.reset();
            float prevX = 0;
            float prevY = 0;
            for (int i = 0; i < entries.size(); i++) {
                float x = left + (entries.get(i).getX() - xMin) / (xMax - xMin) * (right - left);
                float y = bottom - (entries.get(i).getY() - yMin) / (yMax - yMin) * (bottom - top);
                if (i == 0) {
                    path.moveTo(x, y);
                } else if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                    float midX = (prevX + x) / 2f;
                    path.cubicTo(midX, prevY, midX, y, x, y);
                } else {
                    path.lineTo(x, y);
                }
                prevX = x;
                prevY = y;
            }
            linePaint.setColor(set.getColor());
            canvas.drawPath(path, linePaint);
        }
        canvas.restore();
        for (LineDataSet set : data.getDataSets()) {
            circlePaint.setColor(set.getCircleColor());
            for (Entry e : set.getEntries()) {
                if (e.getY() < yMin || e.getY() > yMax) {
                    continue;
                }
                float x = left + (e.getX() - xMin) / (xMax - xMin) * (right - left);
                float y = bottom - (e.getY() - yMin) / (yMax - yMin) * (bottom - top);
                if (set.isDrawCirclesEnabled()) {
                    // Circles here are a fixed 3 dp and solid; the library takes the radius from
                    // the data set and by default draws a hole in each circle.
                    canvas.drawCircle(x, y, 3f * density, circlePaint);
                }
                if (data.isDrawValuesEnabled()) {
                    textPaint.setColor(set.getColor());
                    textPaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(valueFormatter.getAxisLabel(e.getY(), null), x, y - 5f * density, textPaint);
                }
            }
        }
    }

    private void drawLabel(Canvas canvas, AxisBase axis, float value, Paint.Align align, float x, float y) {
        textPaint.setColor(axis.getTextColor());
        textPaint.setTextAlign(align);
        String label = axis.getValueFormatter().getAxisLabel(value, axis);
        canvas.drawText(label == null ? "" : label, x, y, textPaint);
    }

    private float maxLabelWidth(AxisBase axis, List<Float> values) {
        float max = 0;
        for (float v : values) {
            String label = axis.getValueFormatter().getAxisLabel(v, axis);
            max = Math.max(max, textPaint.measureText(label == null ? "" : label));
        }
        return max;
    }

    /** Multiples of step (widened by whole multiples until at most maxCount fit) inside [min, max]. */
    private static List<Float> steps(float min, float max, float step, int maxCount) {
        int factor = (int) Math.ceil((max - min) / step / (maxCount - 1));
        if (factor > 1) {
            step *= factor;
        }
        List<Float> values = new ArrayList<>();
        double first = Math.ceil(min / step) * step;
        for (int i = 0; first + i * step <= max + step * 1e-4; i++) {
            values.add((float) (first + i * step));
        }
        return values;
    }

    /** 1, 2 or 5 times a power of ten, at least raw. */
    private static float niceStep(float raw) {
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double normal = raw / magnitude;
        double nice = normal <= 1 ? 1 : normal <= 2 ? 2 : normal <= 5 ? 5 : 10;
        return (float) (nice * magnitude);
    }
}
