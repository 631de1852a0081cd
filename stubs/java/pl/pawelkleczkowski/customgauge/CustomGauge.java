// Stand-in for the CustomGauge library's CustomGauge (not served here): a ring starting at the
// top with a faint full track and, over it, an arc for value's share of startValue..endValue
// (clockwise for a positive share, anticlockwise for a negative one, as when endValue < startValue).
package pl.pawelkleczkowski.customgauge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CustomGauge extends View {
    private static final float START_ANGLE = 270f;
    private static final float SWEEP_ANGLE = 360f;

    private int startValue;
    private int endValue = 100;
    private int value;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public CustomGauge(Context context) {
        this(context, null);
    }

    /**
     * attrs reach only View here; the library's own gauge attributes (angles, colours, stroke
     * width, values) are never read, so every gauge uses the fixed angles and colours of this
     * class.
     */
    public CustomGauge(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public int getStartValue() {
        return startValue;
    }

    public void setStartValue(int startValue) {
        this.startValue = startValue;
        invalidate();
    }

    public int getEndValue() {
        return endValue;
    }

    public void setEndValue(int endValue) {
        this.endValue = endValue;
        invalidate();
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(w, h);
        if (size <= 0f) return;
        float stroke = Math.max(4f * getResources().getDisplayMetrics().density, size * 0.05f);
        float cx = getPaddingLeft() + w / 2f, cy = getPaddingTop() + h / 2f, r = (size - stroke) / 2f;
        rect.set(cx - r, cy - r, cx + r, cy + r);
        paint.setStrokeWidth(stroke);
        paint.setColor(0x4DFFFFFF);
        canvas.drawArc(rect, START_ANGLE, SWEEP_ANGLE, false, paint);
        float share = endValue == startValue ? 0f : (value - startValue) / (float) (endValue - startValue);
        share = Math.max(-1f, Math.min(1f, share));
        if (share != 0f) {
            paint.setColor(Color.WHITE);
            canvas.drawArc(rect, START_ANGLE, SWEEP_ANGLE * share, false, paint);
        }
    }
}
