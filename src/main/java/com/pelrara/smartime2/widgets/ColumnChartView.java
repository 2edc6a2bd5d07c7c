/*
 * Draws a time-based chart that can combine up to two smoothed or straight lines, gradient columns
 * with small markers, a baseline, a dashed grid with value labels, and x labels whose set and
 * spacing depend on a mode: day in minutes, week or month in days, or a custom step based on the
 * point count. The constructor reads styled attributes once to set colors, sizes and which layers
 * are shown, then builds the paints from them. Callers store data with the setters and
 * setMaxValue, then call refresh, which recomputes the plot rectangle and the per-unit spacing in
 * computeLayout and rebuilds the line paths; onLayout does the same after every layout pass.
 * onDraw paints layers in the order background, baseline, x labels, grid, dots, bars and lines, so
 * later layers cover earlier ones. Every point is placed through xOf and yOf, which share
 * plotLeft, plotBottom, plotHeight, unitSpacing and maxValue.
 */
package com.pelrara.smartime2.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.pelrara.smartime2.R;
import com.pelrara.smartime2.Styleables;
import com.pelrara.smartime2.util.DensityUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Configuration fields are filled once from styled attributes; after construction the public
 * methods change only the data lists, maxValue, mode and the plot geometry derived from them.
 */
public class ColumnChartView extends View {
    private int dotRadius;//节点圆点半径
    private float labelTextSize;//底线字体大小

    //柱状图相关
    private boolean showHistogram;//显示柱状图
    private boolean showBarBackground;//显示柱背景线
    private int barColorStart;
    private int barColorMid;
    private int barColorEnd;
    private int barBackgroundColor;
    private int backgroundColor;
    private int barWidth;//柱宽度
    private int barCornerRadius;//柱倒角

    private boolean straightLines;//线形直、折
    private boolean showDots;//显示节点
    /**
     * Not read from attributes, so it stays 0 until setMaxValue; yOf and drawBars then divide by
     * 1, so a value of 1 already spans the whole plotHeight.
     */
    private float maxValue;//指定y轴的最大值
    private float paddingTop;
    private float paddingBottom;
    private float paddingLeft;
    private float paddingRight;
    private int lineStrokeWidth;//线的宽度
    private int gradientStartColor;
    private int gradientMidColor;
    private int gradientEndColor;
    private int firstLineColor;
    private float textSize;//文字大小
    /**
     * Used for the left label column as well as the right one; computeLayout subtracts it once for
     * each side whose labels are shown.
     */
    private float rightLabelWidth;//右侧label 宽度
    private int axisColor;//轴线颜色
    private List<String> labels = new ArrayList<>();
    /**
     * Pixels per unit of ChartValue time, set by computeLayout from mode; e.g. mode 1 with
     * plotWidth 600 gives 100 px per day.
     */
    private float unitSpacing;//单位横向间距
    /**
     * The four plot fields are meaningful only after computeLayout has run at a non-zero view
     * size; before layout getWidth() and getHeight() return 0.
     */
    private float plotLeft;//实际绘图的left
    private float plotBottom;//实际绘图的bottom
    private float plotWidth;//实际绘图的width
    private float plotHeight;//实际绘图的height
    private int mode;// 显示模式：0 日 1一周 2 一月 3自定义
    private boolean showBaseline;//显示轴线
    private boolean showMarkers;//显示标记
    private boolean showXLabels;//显示横坐标label
    private boolean showLeftLabels;//显示左侧label
    private boolean showRightLabels;//显示右侧label
    /**
     * Applied only to bar tops in drawBars; yOf ignores it, so the lines and grid do not scale
     * with it.
     */
    private float heightScale = 1;//y轴高度缩放比例
    private boolean showFirstLine;//显示第一条折线
    private boolean showSecondLine;//显示第二条折线
    private int secondLineColor;
    private int labelColor;
    private int gridColor;
    private TextPaint axisTextPaint;//绘制网格刻度文字的画笔
    /**
     * Number of dashed horizontal lines above the baseline, splitting plotHeight evenly so the top
     * one sits plotHeight above plotBottom.
     */
    private int gridDivisions;//画表格的行数
    private Path firstLinePath;//第一条折线的path
    private Path secondLinePath;//第二条折线的path
    private float markerWidth;//标记宽度
    private float markerHeight;//标记高度
    private boolean showVerticalGrid;//显示垂直网格线
    private int labelGap;//标记与标签间距
    private int[] barGradientColors;//柱渐变色

    private Paint firstLinePaint;
    private Paint secondLinePaint;//画第二条折线的paint
    private Paint barPaint;//画柱的paint
    private Paint barBackgroundPaint;//柱背景线paint
    private Paint firstLineGradientPaint;
    private Paint dotPaint;
    private Paint secondDotPaint;
    private Paint gridPaint;
    /**
     * The setters clear these lists and refill them from the caller's list, so later changes to
     * that list do not reach the chart, although the ChartValue objects themselves are shared.
     */
    private List<ChartValue> firstLineValues = new ArrayList<>();
    private List<ChartValue> secondLineValues = new ArrayList<>();
    private List<ChartValue> histogramValues = new ArrayList<>();
    Canvas cacheCanvas;
    Bitmap cacheBitmap = null;
    /**
     * Usable only inside the constructor; it is recycled right after initPaints and must not be
     * read later.
     */
    private TypedArray styledAttributes;

    public ColumnChartView(Context context) {
        this(context, null);
    }

    public ColumnChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColumnChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        barGradientColors = new int[3];
        styledAttributes = context.obtainStyledAttributes(attrs, Styleables.ColumnChartView);
        // Order matters: readAttributes fills mode and every size and color, loadLabels needs
        // mode, and initPaints needs the colors and widths; the array is recycled only after all
        // of these reads.
        readAttributes();
        loadLabels();
        initPaints();
        styledAttributes.recycle();
    }

    /**
     * 初始化paint
     */
    private void initPaints() {
        firstLinePaint = new Paint();
        firstLinePaint.setStyle(Paint.Style.STROKE);
        firstLinePaint.setAntiAlias(true);
        firstLinePaint.setColor(firstLineColor);
        firstLinePaint.setDither(true);
        // Both line paints stroke at twice lineStrokeWidth; e.g. a 1dp width that is 3 px on the
        // device is drawn 6 px wide.
        firstLinePaint.setStrokeWidth(lineStrokeWidth * 2);
        secondLinePaint = new Paint();
        secondLinePaint.setStyle(Paint.Style.STROKE);
        secondLinePaint.setAntiAlias(true);
        secondLinePaint.setColor(secondLineColor);
        secondLinePaint.setDither(true);
        secondLinePaint.setStrokeWidth(lineStrokeWidth * 2);

        // onDraw strokes the first line with this paint, not firstLinePaint; its shader blends the
        // three gradient colors from left to right.
        firstLineGradientPaint = new Paint();
        firstLineGradientPaint.setStyle(Paint.Style.STROKE);
        firstLineGradientPaint.setAntiAlias(true);
        firstLineGradientPaint.setDither(true);
        firstLineGradientPaint.setStrokeWidth(lineStrokeWidth * 2);

        barPaint = new Paint();
        barPaint.setAntiAlias(true);

        barBackgroundPaint = new Paint();
        barBackgroundPaint.setAntiAlias(true);
        barBackgroundPaint.setColor(barBackgroundColor);

        gridPaint = new Paint();
        gridPaint.setAntiAlias(true);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setTextAlign(Paint.Align.CENTER);
        gridPaint.setColor(gridColor);
        gridPaint.setDither(true);
        gridPaint.setStrokeWidth(DensityUtils.dp2px(getContext(), 1));

        axisTextPaint = new TextPaint();
        axisTextPaint.setAntiAlias(true);
        axisTextPaint.setDither(true);
        axisTextPaint.setTextSize(textSize);
        axisTextPaint.setTextAlign(Paint.Align.CENTER);
        axisTextPaint.setColor(gridColor);

        dotPaint = new Paint();
        dotPaint.setAntiAlias(true);
        dotPaint.setDither(true);
        dotPaint.setStrokeWidth(lineStrokeWidth);
        dotPaint.setStyle(Paint.Style.FILL);
        // First-line dots are filled with gradientStartColor, the color at the left end of the
        // first line's gradient.
        dotPaint.setColor(gradientStartColor);

        secondDotPaint = new Paint();
        secondDotPaint.setAntiAlias(true);
        secondDotPaint.setDither(true);
        secondDotPaint.setStrokeWidth(lineStrokeWidth);
        secondDotPaint.setStyle(Paint.Style.FILL);
        secondDotPaint.setColor(secondLineColor);

        // In drawBars these three colors run from each bar's bottom-left corner to its top-right
        // corner.
        barGradientColors = new int[]{barColorStart, barColorMid, barColorEnd};
        int[] colors = new int[]{gradientStartColor, gradientMidColor, gradientEndColor};
        // getWidth() is still 0 while the constructor runs, so the gradient spans zero width and
        // CLAMP paints every pixel with an edge color until onLayout rebuilds it at the laid-out width.
        LinearGradient linearGradient = new LinearGradient(0, 0, getWidth(), lineStrokeWidth, colors, null, Shader.TileMode.CLAMP);
        firstLineGradientPaint.setShader(linearGradient);
    }

    /**
     * 刷新折线路径
     */
    private void updatePaths() {
        // Must follow computeLayout, because buildCurve places points through xOf and yOf using
        // the current geometry; a path is created only for an enabled line, and onDraw checks the
        // same flags before stroking it.
        if (showFirstLine) {
            firstLinePath = new Path();
        }
        if (showSecondLine) {
            secondLinePath = new Path();
        }
        if (showFirstLine) {
            buildCurve(firstLineValues, firstLinePath);
            new PathMeasure(firstLinePath, false);
        }
        if (showSecondLine) {
            buildCurve(secondLineValues, secondLinePath);
            new PathMeasure(secondLinePath, false);
        }
    }

    /**
     * 根据显示模式加载横坐标标签
     */
    private void loadLabels() {
        // The list is cleared first, so mode 3, or any mode without a case, leaves no labels and
        // drawXLabels draws nothing.
        labels.clear();
        switch (mode) {
            case 0:
                labels.addAll(Arrays.asList(getContext().getResources().getStringArray(R.array.chart_view_day)));
                break;
            case 1:
                labels.addAll(Arrays.asList(getContext().getResources().getStringArray(R.array.chart_view_week)));
                break;
            case 2:
                labels.addAll(Arrays.asList(getContext().getResources().getStringArray(R.array.chart_view_month)));
                break;
        }
    }

    /**
     * Each attribute is read by its position in Styleables.ColumnChartView, so these numbers must
     * follow that array's order; the dp defaults apply when an attribute is missing from the
     * layout.
     */
    private void readAttributes() {
        mode = styledAttributes.getInteger(18, 0);

        paddingTop = styledAttributes.getDimension(16, DensityUtils.dp2px(getContext(), 10));
        paddingBottom = styledAttributes.getDimension(13, DensityUtils.dp2px(getContext(), 10));
        paddingLeft = styledAttributes.getDimension(14, DensityUtils.dp2px(getContext(), 10));
        paddingRight = styledAttributes.getDimension(15, DensityUtils.dp2px(getContext(), 10));

        textSize = styledAttributes.getDimension(42, DensityUtils.dp2px(getContext(), 10));
        labelTextSize = styledAttributes.getDimension(37, DensityUtils.dp2px(getContext(), 10));
        // Dimensions stored as int are truncated, e.g. 7.5 px becomes 7.
        axisStrokeWidth = (int) styledAttributes.getDimension(41, DensityUtils.dp2px(getContext(), 2));
        lineStrokeWidth = (int) styledAttributes.getDimension(12, DensityUtils.dp2px(getContext(), 1));
        styledAttributes.getDimension(2, DensityUtils.dp2px(getContext(), 5));
        barWidth = (int) styledAttributes.getDimension(9, DensityUtils.dp2px(getContext(), 4));
        barCornerRadius = (int) styledAttributes.getDimension(8, DensityUtils.dp2px(getContext(), 50));
        dotRadius = (int) styledAttributes.getDimension(1, DensityUtils.dp2px(getContext(), 2.5f));
        markerWidth = styledAttributes.getDimension(7, DensityUtils.dp2px(getContext(), 5));
        markerHeight = styledAttributes.getDimension(6, DensityUtils.dp2px(getContext(), 5));

        rightLabelWidth = styledAttributes.getDimension(17, DensityUtils.dp2px(getContext(), 15));

        gridDivisions = styledAttributes.getInt(44, 2);

        axisColor = styledAttributes.getColor(40, getResources().getColor(R.color.color_888888));
        firstLineColor = styledAttributes.getColor(11, getResources().getColor(R.color.color_888888));

        gradientStartColor = styledAttributes.getColor(3, getResources().getColor(R.color.color_5CB712));
        gradientMidColor = styledAttributes.getColor(4, getResources().getColor(R.color.color_5CB712));
        gradientEndColor = styledAttributes.getColor(5, getResources().getColor(R.color.color_5CB712));
        secondLineColor = styledAttributes.getColor(23, getResources().getColor(R.color.color_CA1E44));

        barColorStart = styledAttributes.getColor(19, getResources().getColor(R.color.color_1CBCDF));
        barColorMid = styledAttributes.getColor(20, getResources().getColor(R.color.color_1CBCDF));
        barColorEnd = styledAttributes.getColor(21, getResources().getColor(R.color.color_1CBCDF));
        barBackgroundColor = styledAttributes.getColor(22, getResources().getColor(R.color.color_F1F3F8));

        labelColor = styledAttributes.getColor(38, getResources().getColor(R.color.color_888888));
        gridColor = styledAttributes.getColor(38, getResources().getColor(R.color.color_888888));

        // Every visibility flag defaults to false, so a chart declared without these attributes
        // draws only its background.
        showFirstLine = styledAttributes.getBoolean(24, false);
        showSecondLine = styledAttributes.getBoolean(30, false);
        showHistogram = styledAttributes.getBoolean(25, false);
        showBarBackground = styledAttributes.getBoolean(27, false);
        showBaseline = styledAttributes.getBoolean(32, false);
        styledAttributes.getBoolean(34, false);
        styledAttributes.getBoolean(28, false);
        showMarkers = styledAttributes.getBoolean(26, false);
        showDots = styledAttributes.getBoolean(29, false);
        showXLabels = styledAttributes.getBoolean(31, false);
        showLeftLabels = styledAttributes.getBoolean(33, false);
        showRightLabels = styledAttributes.getBoolean(35, false);
        showVerticalGrid = styledAttributes.getBoolean(36, false);
        straightLines = styledAttributes.getBoolean(10, false);

        // Painted over the whole canvas at the start of each onDraw.
        backgroundColor = styledAttributes.getColor(0, ContextCompat.getColor(getContext(), R.color.color_write));
        // Fixed at 5dp with no attribute; it separates the plot, the markers and the x labels
        // vertically.
        labelGap = DensityUtils.dp2px(getContext(), 5);
    }

    /**
     * Call this after changing data or maxValue, because the setters only store values; it
     * recomputes geometry (mode 3 spacing depends on the first line's size), rebuilds the paths
     * and requests a redraw.
     */
    public void refresh() {
        computeLayout();
        updatePaths();
        invalidate();
    }

    /**
     * Null or empty input leaves the list empty; in mode 3 its size also sets unitSpacing at the
     * next computeLayout.
     */
    public void setFirstLineValue(List<ChartValue> firstValue) {
        this.firstLineValues.clear();
        if (firstValue != null && firstValue.size() > 0)
            this.firstLineValues.addAll(firstValue);
    }

    /**
     * Bars are drawn only while this list is non-empty and showHistogram is set.
     */
    public void setHistogramData(List<ChartValue> mHistogramData) {
        histogramValues.clear();
        if (mHistogramData != null && mHistogramData.size() > 0) {
            histogramValues.addAll(mHistogramData);
        }
    }

    /**
     * Top of the y range: a value equal to it rises plotHeight above plotBottom. Bars and grid
     * labels read it on each draw, but lines pick it up only when refresh or onLayout rebuilds the
     * paths.
     */
    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
    }

    /**
     * Reloads the labels and the spacing, but the line paths keep the old spacing until refresh or
     * the next layout rebuilds them.
     */
    public void setMode(int mode) {
        this.mode = mode;
        loadLabels();
        computeLayout();
        invalidate();
    }

    /**
     * Same contract as setFirstLineValue, except that its size never affects spacing.
     */
    public void setSecondLineValue(List<ChartValue> secondValue) {
        this.secondLineValues.clear();
        if (secondValue != null && secondValue.size() > 0)
            this.secondLineValues.addAll(secondValue);
    }

    /**
     * 计算X轴 Y轴的位置
     */
    public void computeLayout() {
        // 计算实际绘制区域的left bottom
        plotLeft = paddingLeft + (showLeftLabels ? rightLabelWidth : 0);
        // Space under the plot holds the markers, then the x labels; e.g. height 400,
        // paddingBottom 20, markerHeight 15, labelGap 15 with both shown gives 400 - 20 - 30 - 25
        // = 325.
        plotBottom = getHeight() - paddingBottom - (showMarkers ? markerHeight + labelGap : 0) - (showXLabels ? paddingBottom / 2 + labelGap : 0);
        // Example: width 1000, side paddings of 10 each and both label columns of 15 give 1000 -
        // 20 - 30 = 950.
        plotWidth = getWidth() - paddingLeft - paddingRight - (showLeftLabels ? rightLabelWidth : 0) - (showRightLabels ? rightLabelWidth : 0);
        // Like plotBottom, this subtracts markerHeight plus labelGap for markers, so the plot top
        // sits at paddingTop.
        plotHeight = getHeight() - paddingTop - paddingBottom - (showMarkers ? markerHeight + labelGap : 0) - (showXLabels ? paddingBottom / 2 + labelGap : 0);

        // Mode 0 spans 1440 minutes, mode 1 six day steps (times 0 to 6) and mode 2 thirty days;
        // e.g. plotWidth 720 gives 0.5 px per minute in mode 0. Any other mode keeps the previous
        // spacing.
        if (mode == 0) {
            unitSpacing = plotWidth / 1440;//day:1min
        } else if (mode == 1) {
            unitSpacing = plotWidth / 6;//week:1day
        } else if (mode == 2) {
            unitSpacing = plotWidth / 30;//month:1day
        } else if (mode == 3) {
            // A time equal to the first line's count lands at plotLeft + plotWidth; with no points
            // the spacing is 0 and every xOf returns plotLeft.
            unitSpacing = firstLineValues.size() == 0 ? 0 : plotWidth / firstLineValues.size();//custom:width/count
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        cacheCanvas = canvas;
        cacheCanvas.drawColor(backgroundColor);
        // Because of this order, bars cover dots and grid lines, and lines cover bars.
        if (showBaseline) drawBaseline(cacheCanvas);
        if (showXLabels) drawXLabels(cacheCanvas);
        if ((showLeftLabels || showRightLabels)) drawGrid(cacheCanvas);
        if (showDots) {
            drawFirstDots(cacheCanvas, firstLineValues);
            drawSecondDots(cacheCanvas, secondLineValues);
        }
        if (histogramValues.size() > 0 && showHistogram) drawBars(cacheCanvas, histogramValues);
        if (showFirstLine) cacheCanvas.drawPath(firstLinePath, firstLineGradientPaint);
        if (showSecondLine) cacheCanvas.drawPath(secondLinePath, secondLinePaint);
        Paint paint = new Paint();
        if (cacheBitmap != null) canvas.drawBitmap(cacheBitmap, 0, 0, paint);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Runs on every layout pass, not only on size changes, so geometry, paths and the gradient
        // always follow the current size.
        super.onLayout(changed, left, top, right, bottom);
        computeLayout();
        updatePaths();
        // Rebuilt here because getWidth() now holds the laid-out width; the gradient spans the
        // whole view from x 0, so a padded line covers only the middle of the color range.
        firstLineGradientPaint.setShader(new LinearGradient(0, 0, getWidth(), lineStrokeWidth, new int[]{gradientStartColor, gradientMidColor, gradientEndColor}, null, Shader.TileMode.CLAMP));
        // A bitmap is created only for a non-zero size that differs from the current one, since
        // Bitmap.createBitmap rejects a zero width or height.
        if (getWidth() > 0 && getHeight() > 0 && (cacheBitmap == null || cacheBitmap.getWidth() != getWidth() || cacheBitmap.getHeight() != getHeight())) {
            cacheBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            cacheCanvas = new Canvas();
            cacheCanvas.setBitmap(cacheBitmap);
        }
    }

    /**
     * 画网格
     */
    private void drawGrid(Canvas canvas) {
        float yIncrement = plotHeight / (float) gridDivisions;
        Path gridLine = new Path();
        // Dashes of 3 px on and 3 px off, offset by 1 px.
        DashPathEffect dashPathEffect = new DashPathEffect(new float[]{(float) 3.0, (float) 3.0, (float) 3.0, (float) 3.0}, (float) 1.0);
        // Counting starts at 1 because the baseline belongs to drawBaseline; gridDivisions of 0 or
        // less skips the loop.
        for (int iLine = 1; iLine <= gridDivisions; iLine++) {
            if (showLeftLabels) {
                // axisTextPaint centers text, so the number is centered on paddingLeft; the 10 px
                // offset lowers the baseline so the text sits roughly level with its line.
                canvas.drawText(String.valueOf((int) (maxValue * iLine / gridDivisions)), paddingLeft, plotBottom - iLine * yIncrement + 10, axisTextPaint);
            }
            if (showRightLabels) {
                // With right labels shown, plotLeft + plotWidth + rightLabelWidth equals
                // getWidth() - paddingRight, so labels are centered on that edge.
                canvas.drawText(String.valueOf((int) (maxValue * iLine / gridDivisions)), plotLeft + plotWidth + rightLabelWidth, (plotBottom - iLine * yIncrement) + 10, axisTextPaint);
            }
            gridLine.moveTo(plotLeft, plotBottom - iLine * yIncrement);
            gridLine.lineTo(plotLeft + plotWidth, plotBottom - iLine * yIncrement);
            gridPaint.setPathEffect(dashPathEffect);
            canvas.drawPath(gridLine, gridPaint);
        }
        if (showVerticalGrid) {
            Path verticalGridLine = new Path();
            // Three lines at one, two and three quarters of plotWidth, running from plotBottom up
            // to the view's top edge; onDraw reaches this only when a side label column is shown.
            for (int iLine = 1; iLine < 4; iLine++) {
                verticalGridLine.moveTo(plotLeft + (plotWidth / 4) * iLine, plotBottom);
                verticalGridLine.lineTo(plotLeft + (plotWidth / 4) * iLine, 0);
                gridPaint.setPathEffect(dashPathEffect);
                canvas.drawPath(verticalGridLine, gridPaint);
            }
        }
    }

    /**
     * 画X轴的标签
     */
    private void drawXLabels(Canvas canvas) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(labelColor);
        paint.setDither(true);
        paint.setTextSize(labelTextSize);
        // The first label is pinned at plotLeft and the last at the right edge in every mode; all
        // labels are centered on their x and drawn below the markers.
        for (int i = 0; i < labels.size(); i++) {
            if (i == 0) {
                canvas.drawText(labels.get(i), plotLeft, plotBottom + paddingBottom / 2 + labelGap, paint);
            } else if (i == labels.size() - 1) {
                canvas.drawText(labels.get(i), plotWidth + plotLeft, plotBottom + paddingBottom / 2 + labelGap, paint);
            } else {
                if (mode == 0) {
                    // Spacing is per minute in mode 0, so 60 * 6 places label i at hour 6i; e.g.
                    // five labels land at 0, 6, 12 and 18 h, with the last at the right edge for
                    // 24 h.
                    canvas.drawText(labels.get(i), plotLeft + i * unitSpacing * 60 * 6, plotBottom + paddingBottom / 2 + labelGap, paint);
                } else if (mode == 2) {
                    // In mode 2 each label steps six days, so label i sits at day 6i.
                    canvas.drawText(labels.get(i), plotLeft + i * unitSpacing * 6, plotBottom + paddingBottom / 2 + labelGap, paint);
                } else
                    canvas.drawText(labels.get(i), plotLeft + i * unitSpacing, plotBottom + paddingBottom / 2 + labelGap, paint);
            }
        }
    }

    /**
     * 画第一条折线的节点
     */
    private void drawFirstDots(Canvas canvas, List<ChartValue> datasets) {
        if (datasets != null && datasets.size() > 0) {
            for (int i = 1; i < datasets.size(); i++) {
                canvas.drawCircle(xOf(datasets.get(i)), yOf(datasets.get(i)), dotRadius, dotPaint);
            }
        }
    }

    /**
     * 绘制曲线路径，将一系列point构成曲线路径。
     * 默认用三阶贝塞尔曲线连接相邻点，直线模式下用直线连接。
     */
    private void buildCurve(List<ChartValue> datasets, Path path) {
        // Reset first so old segments never remain; with fewer than two values nothing follows the
        // reset, because moveTo is issued only when a next point exists.
        path.reset();
        if (datasets != null && datasets.size() > 0) {
            for (int iData = 0; iData < datasets.size(); iData++) {
                ChartValue nowItem = datasets.get(iData);
                float nowX = xOf(nowItem);
                float nowY = yOf(nowItem);
                if (iData != datasets.size() - 1) {
                    ChartValue nextItem = datasets.get(iData + 1);
                    float nextX = xOf(nextItem);
                    float nextY = yOf(nextItem);
                    // Both control points share midX and take the current and next y, so each
                    // segment leaves and enters its points horizontally; e.g. from (0,100) to
                    // (40,20) the controls are (20,100) and (20,20).
                    float midX = (nowX + nextX) / 2;
                    if (iData == 0) {
                        path.moveTo(nowX, nowY);
                    }
                    if (straightLines) {
                        path.lineTo(nextX, nextY);
                    } else {
                        path.cubicTo(midX, nowY, midX, nextY, nextX, nextY);
                    }
                }
            }
        }
    }

    /**
     * 画柱
     */
    private void drawBars(Canvas canvas, List<ChartValue> datasets) {
        for (int i = 0; i < datasets.size(); i++) {
            // For positive values a marker is drawn below the baseline, markerWidth wide and
            // centered on the bar's x, from plotBottom + markerHeight down to plotBottom +
            // markerHeight + labelGap.
            if (datasets.get(i).getValue() > 0 && showMarkers) {
                float markerLeft = xOf(datasets.get(i)) - markerWidth / 2;
                float markerRadius = plotBottom + markerHeight + labelGap;
                RectF rectF = new RectF(markerLeft, plotBottom + markerHeight, markerLeft + markerWidth, markerRadius);
                canvas.drawRoundRect(rectF, barCornerRadius, barCornerRadius, barPaint);
            }
            if (showBarBackground) {
                // barWidth / 2 is integer division, so an odd width puts the extra pixel on the
                // right: width 5 at x 100 spans 98 to 103.
                float left = xOf(datasets.get(i)) - barWidth / 2;
                // The background runs from the view's top edge to plotBottom and is drawn before
                // the bar, so the bar covers it.
                RectF rectF = new RectF(left, 0, left + barWidth, plotBottom);
                canvas.drawRoundRect(rectF, barCornerRadius, barCornerRadius, barBackgroundPaint);
            }
            float left = xOf(datasets.get(i)) - barWidth / 2;
            float fraction = maxValue == 0 ? 1f : maxValue;
            // Example: maxValue 100, value 40, plotHeight 200, plotBottom 300 and heightScale 1
            // give top 220; a value above maxValue rises past the plot top.
            float top = plotBottom - (datasets.get(i).getValue() / fraction) * plotHeight * heightScale;
            RectF rectF = new RectF(left, top, left + barWidth, plotBottom);
            // Rebuilt for each bar because its endpoints are that bar's corners; taller bars
            // stretch the same colors over more height.
            LinearGradient linearGradient = new LinearGradient(left, plotBottom, left + barWidth, top, barGradientColors, null, Shader.TileMode.CLAMP);
            barPaint.setShader(linearGradient);
            canvas.drawRoundRect(rectF, barCornerRadius, barCornerRadius, barPaint);
        }
    }

    /**
     * Example in mode 1: plotLeft 25 and unitSpacing 100 map time 3 to x 325.
     */
    private float xOf(ChartValue item) {
        return plotLeft + item.getTime() * unitSpacing;
    }

    /**
     * 画轴线
     */
    private void drawBaseline(Canvas canvas) {
        // The stroke is centered on plotBottom, so half of axisStrokeWidth extends below the plot.
        Paint axisLine = new Paint();
        axisLine.setStyle(Paint.Style.STROKE);
        axisLine.setAntiAlias(true);
        axisLine.setDither(true);
        axisLine.setStrokeWidth(axisStrokeWidth);
        axisLine.setColor(axisColor);
        canvas.drawLine(plotLeft, plotBottom, plotLeft + plotWidth, plotBottom, axisLine);
    }

    /**
     * Measured upward from plotBottom because screen y grows downward: maxValue 100, value 25,
     * plotHeight 200 and plotBottom 300 give 250.
     */
    private float yOf(ChartValue item) {
        float fraction = maxValue == 0 ? 1f : maxValue;
        return plotBottom - (1f * item.getValue() / fraction) * plotHeight;
    }

    /**
     * Set in readAttributes with a 2dp default.
     */
    private int axisStrokeWidth;//轴的宽度

    /**
     * onDraw calls this together with drawFirstDots whenever showDots is set, whether or not
     * either line is shown.
     */
    private void drawSecondDots(Canvas canvas, List<ChartValue> datasets) {
        if (datasets != null && datasets.size() > 0) {
            for (int i = 1; i < datasets.size(); i++) {
                // secondDotPaint uses the second line color.
                canvas.drawCircle(xOf(datasets.get(i)), yOf(datasets.get(i)), dotRadius, secondDotPaint);
            }
        }
    }

    /**
     * 数据
     */
    public static class ChartValue {
        /**
         * value is scaled against maxValue on y; time is in the unit chosen by mode: minutes in
         * mode 0, days in modes 1 and 2, and in mode 3 steps of plotWidth divided by the first
         * line's count.
         */
        private int value;
        private int time;

        public void setValue(int value) {
            this.value = value;
        }

        public int getTime() {
            return time;
        }

        @Override
        public String toString() {
            return "ValueBean{" + "data=" + value + ", time=" + time + '}';
        }

        public int getValue() {
            return value;
        }

        public void setTime(int time) {
            this.time = time;
        }
    }
}
