// Stand-in for the MPAndroidChart library's BarChart (not served here): draws the bars of its data
// on the left axis' range (its set minimum/maximum, else zero to the data's extremes), the x
// labels at the entries' x values through the x axis' formatter and y labels at even steps through
// the left axis' formatter. Sizes set on the chart's parts are in dp. No touch gestures, no
// legend and no right axis are drawn.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.TreeSet;

public class BarChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private Description description = new Description();
    private BarData data;
    private final float[] extraOffsets = new float[4];
    private boolean fitBars;
    private boolean touchEnabled = true;
    private boolean pinchZoom;
    private boolean doubleTapToZoom = true;
    private final ValueFormatter valueLabels = new ValueFormatter();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    // content area and value ranges of the current draw
    private float left, top, right, bottom, xMin, xMax, yMin, yMax;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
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

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public BarData getData() {
        return data;
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    /** Extra space (dp) around the drawn chart. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets[0] = left;
        extraOffsets[1] = top;
        extraOffsets[2] = right;
        extraOffsets[3] = bottom;
    }

    /** When on, the x range is widened by half a bar on each side so no bar is cut. */
    public void setFitBars(boolean enabled) {
        fitBars = enabled;
    }

    /**
     * The three touch flags are stored but never read, so turning them on changes nothing here;
     * the library's chart drags, pinch-zooms and double-tap-zooms when they are on.
     */
    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoom = enabled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) return;
        float d = getResources().getDisplayMetrics().density;

        TreeSet<Float> xs = new TreeSet<>();
        float dataYMin = 0f, dataYMax = 0f;
        for (BarDataSet set : data.getDataSets()) {
            for (BarEntry e : set.getEntries()) {
                xs.add(e.getX());
                dataYMin = Math.min(dataYMin, e.getY());
                dataYMax = Math.max(dataYMax, e.getY());
            }
        }
        if (xs.isEmpty()) return;
        float half = fitBars ? data.getBarWidth() / 2f : 0f;
        xMin = xs.first() - half;
        xMax = xs.last() + half;
        if (xMax <= xMin) xMax = xMin + 1f;
        // Without a set minimum or maximum, the data's extremes are used as they are; the
        // library's YAxis widens an automatic range by its top and bottom space, 10% each by
        // default.
        yMin = axisLeft.isAxisMinimumCustom() ? axisLeft.getAxisMinimum() : dataYMin;
        yMax = axisLeft.isAxisMaximumCustom() ? axisLeft.getAxisMaximum() : dataYMax;
        if (yMax <= yMin) yMax = yMin + 1f;
        float step = niceStep((yMax - yMin) / 5f);
        int firstStep = (int) Math.ceil(yMin / step - 1e-4);
        int lastStep = (int) Math.floor(yMax / step + 1e-4);

        float gap = 4f * d;
        paint.setTextSize(axisLeft.getTextSize() * d);
        float yTextHeight = paint.descent() - paint.ascent();
        float yLabelWidth = 0f;
        for (int i = firstStep; i <= lastStep; i++) {
            String label = axisLeft.getValueFormatter().getFormattedValue(i * step);
            yLabelWidth = Math.max(yLabelWidth, paint.measureText(label));
        }
        paint.setTextSize(xAxis.getTextSize() * d);
        float xTextHeight = paint.descent() - paint.ascent();
        boolean xAtBottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        boolean xLabels = xAxis.isEnabled();

        left = getPaddingLeft() + extraOffsets[0] * d + (axisLeft.isEnabled() ? yLabelWidth + gap : 0f);
        top = getPaddingTop() + extraOffsets[1] * d
                + (xLabels && !xAtBottom ? xTextHeight + gap : yTextHeight / 2f);
        right = getWidth() - getPaddingRight() - extraOffsets[2] * d - gap;
        bottom = getHeight() - getPaddingBottom() - extraOffsets[3] * d
                - (xLabels && xAtBottom ? xTextHeight + gap : yTextHeight / 2f);
        if (right <= left || bottom <= top) return;

        // grid lines
        paint.setStyle(Paint.Style.STROKE);
        paint.setShader(null);
        paint.setStrokeWidth(d);
        paint.setColor(Color.LTGRAY);
        if (xAxis.isEnabled() && xAxis.isDrawGridLinesEnabled()) {
            for (float x : xs) canvas.drawLine(mapX(x), top, mapX(x), bottom, paint);
        }
        if (axisLeft.isEnabled() && axisLeft.isDrawGridLinesEnabled()) {
            for (int i = firstStep; i <= lastStep; i++) {
                canvas.drawLine(left, mapY(i * step), right, mapY(i * step), paint);
            }
        }

        // bars, clipped to the content area
        canvas.save();
        canvas.clipRect(left, top, right, bottom);
        float halfBar = data.getBarWidth() / 2f;
        float base = clampY(0f);
        for (BarDataSet set : data.getDataSets()) {
            for (BarEntry e : set.getEntries()) {
                float bl = mapX(e.getX() - halfBar), br = mapX(e.getX() + halfBar);
                float baseY = mapY(base), valueY = mapY(clampY(e.getY()));
                float bt = Math.min(baseY, valueY), bb = Math.max(baseY, valueY);
                if (bb > bt) {
                    paint.setStyle(Paint.Style.FILL);
                    if (set.hasGradient()) {
                        paint.setShader(new LinearGradient(0f, baseY, 0f, valueY,
                                set.getGradientStartColor(), set.getGradientEndColor(), Shader.TileMode.CLAMP));
                    } else {
                        paint.setShader(null);
                        paint.setColor(set.getColor());
                    }
                    canvas.drawRect(bl, bt, br, bb, paint);
                    paint.setShader(null);
                }
                if (set.getBarBorderWidth() > 0f) {
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(set.getBarBorderWidth() * d);
                    paint.setColor(set.getBarBorderColor());
                    canvas.drawRect(bl, bt, br, bb, paint);
                }
            }
        }
        canvas.restore();

        // values above the bars
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        for (BarDataSet set : data.getDataSets()) {
            if (!set.isDrawValuesEnabled()) continue;
            // Here value labels use a fixed 9 dp, the x axis' text colour and a plain formatter;
            // the library uses each data set's own value text size, colour and formatter.
            paint.setTextSize(9f * d);
            paint.setColor(xAxis.getTextColor());
            for (BarEntry e : set.getEntries()) {
                canvas.drawText(valueLabels.getFormattedValue(e.getY()), mapX(e.getX()),
                        mapY(clampY(e.getY())) - gap, paint);
            }
        }

        // axis lines
        paint.setStyle(Paint.Style.STROKE);
        if (xAxis.isEnabled() && xAxis.isDrawAxisLineEnabled()) {
            paint.setColor(xAxis.getAxisLineColor());
            paint.setStrokeWidth(xAxis.getAxisLineWidth() * d);
            float y = xAtBottom ? bottom : top;
            canvas.drawLine(left, y, right, y, paint);
        }
        if (axisLeft.isEnabled() && axisLeft.isDrawAxisLineEnabled()) {
            paint.setColor(axisLeft.getAxisLineColor());
            paint.setStrokeWidth(axisLeft.getAxisLineWidth() * d);
            canvas.drawLine(left, top, left, bottom, paint);
        }

        // labels
        paint.setStyle(Paint.Style.FILL);
        if (xLabels) {
            paint.setTextSize(xAxis.getTextSize() * d);
            paint.setColor(xAxis.getTextColor());
            paint.setTextAlign(Paint.Align.CENTER);
            float baseline = xAtBottom ? bottom + gap - paint.ascent() : top - gap - paint.descent();
            for (float x : xs) {
                canvas.drawText(xAxis.getValueFormatter().getFormattedValue(x), mapX(x), baseline, paint);
            }
        }
        if (axisLeft.isEnabled()) {
            paint.setTextSize(axisLeft.getTextSize() * d);
            paint.setColor(axisLeft.getTextColor());
            paint.setTextAlign(Paint.Align.RIGHT);
            float centre = -(paint.ascent() + paint.descent()) / 2f;
            for (int i = firstStep; i <= lastStep; i++) {
                String label = axisLeft.getValueFormatter().getFormattedValue(i * step);
                canvas.drawText(label, left - gap, mapY(i * step) + centre, paint);
            }
        }
        if (description.isEnabled() && description.getText() != null && !description.getText().isEmpty()) {
            paint.setTextSize(description.getTextSize() * d);
            paint.setColor(description.getTextColor());
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), getWidth() - getPaddingRight() - gap,
                    getHeight() - getPaddingBottom() - gap, paint);
        }
    }

    private float mapX(float x) {
        return left + (x - xMin) / (xMax - xMin) * (right - left);
    }

    private float mapY(float y) {
        return bottom - (y - yMin) / (yMax - yMin) * (bottom - top);
    }

    private float clampY(float y) {
        return Math.max(yMin, Math.min(yMax, y));
    }

    /** A step of 1, 2 or 5 times a power of ten, not below raw. */
    private static float niceStep(float raw) {
        if (raw <= 0f) return 1f;
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double n = raw / magnitude;
        double nice = n <= 1 ? 1 : n <= 2 ? 2 : n <= 5 ? 5 : 10;
        return (float) (nice * magnitude);
    }
}
