// Stand-in for the NumberPickerView library's NumberPickerView (not served here): a vertical wheel
// of whole numbers minValue..maxValue showing the value between its neighbours (wrapping round
// when the range is longer than the three shown rows); a drag moves it row by row and a tap above
// or below the middle steps once, each change reported to the OnValueChangeListener.
package cn.carbswang.android.numberpickerview.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class NumberPickerView extends View {
    public interface OnValueChangeListener {
        void onValueChange(NumberPickerView picker, int oldVal, int newVal);
    }

    private int minValue;
    private int maxValue;
    private int value;
    private Typeface contentTextTypeface;
    private OnValueChangeListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int textColor;
    private final int touchSlop;
    private float offset;
    private float lastY;
    private float dragDistance;

    public NumberPickerView(Context context) {
        this(context, null);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Text colour and size are fixed here (the theme's primary text colour, 20sp), and attrs
        // only reaches View; the library reads its own npv_ attributes from attrs, such as the
        // number of shown rows and the text colours.
        TypedArray a = context.obtainStyledAttributes(new int[] {android.R.attr.textColorPrimary});
        textColor = a.getColor(0, Color.BLACK);
        a.recycle();
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20f,
                getResources().getDisplayMetrics()));
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public int getMinValue() {
        return minValue;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
        if (maxValue < minValue) maxValue = minValue;
        value = clamp(value);
        requestLayout();
        invalidate();
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        if (minValue > maxValue) minValue = maxValue;
        value = clamp(value);
        requestLayout();
        invalidate();
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = clamp(value);
        invalidate();
    }

    public Typeface getContentTextTypeface() {
        return contentTextTypeface;
    }

    public void setContentTextTypeface(Typeface typeface) {
        contentTextTypeface = typeface;
        paint.setTypeface(typeface);
        requestLayout();
        invalidate();
    }

    public void setOnValueChangedListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    private int clamp(int v) {
        return Math.max(minValue, Math.min(maxValue, v));
    }

    private boolean wraps() {
        return maxValue - minValue + 1 > 3;
    }

    /** A third of the view's height once laid out, else what the text needs. */
    private float rowHeight() {
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        return h > 0 ? h / 3f : (paint.descent() - paint.ascent()) * 1.6f;
    }

    private void step(int delta) {
        int old = value;
        int count = maxValue - minValue + 1;
        value = wraps() ? Math.floorMod(value - minValue + delta, count) + minValue : clamp(value + delta);
        if (value != old && listener != null) listener.onValueChange(this, old, value);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float textWidth = Math.max(paint.measureText(String.valueOf(minValue)),
                paint.measureText(String.valueOf(maxValue)));
        int w = (int) Math.ceil(textWidth + paint.getTextSize() * 2f) + getPaddingLeft() + getPaddingRight();
        int h = (int) Math.ceil(rowHeight() * 3f) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float row = rowHeight();
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float centre = -(paint.ascent() + paint.descent()) / 2f;
        int count = maxValue - minValue + 1;
        for (int i = -2; i <= 2; i++) {
            int v = value + i;
            if (wraps()) {
                v = Math.floorMod(v - minValue, count) + minValue;
            } else if (v < minValue || v > maxValue) {
                continue;
            }
            float y = cy + i * row + offset;
            float distance = Math.min(1f, Math.abs(y - cy) / (row * 1.5f));
            paint.setColor(textColor);
            paint.setAlpha((int) (Color.alpha(textColor) * (1f - 0.7f * distance)));
            canvas.drawText(String.valueOf(v), cx, y + centre, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        float row = rowHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                dragDistance = 0f;
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastY;
                lastY = event.getY();
                dragDistance += Math.abs(dy);
                offset += dy;
                while (offset > row / 2f) {
                    offset -= row;
                    step(-1);
                }
                while (offset < -row / 2f) {
                    offset += row;
                    step(1);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (dragDistance < touchSlop) {
                    if (event.getY() < getHeight() / 3f) step(-1);
                    else if (event.getY() > getHeight() * 2f / 3f) step(1);
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                offset = 0f;
                invalidate();
                return true;
            default:
                return true;
        }
    }
}
