// Stand-in for MPAndroidChart's PieChart (library not served here): a View that keeps its data,
// centre text, description and flags and draws a plain pie (slices, values, labels, a hole with the
// centre text). A tap on a slice highlights it and tells the OnChartValueSelectedListener.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;

public class PieChart extends View {
    private PieData data;
    private CharSequence centerText = "";
    private final Description description = new Description();
    private boolean usePercentValues;
    private boolean rotationEnabled = true;
    private int entryLabelColor = Color.WHITE;
    private float entryLabelTextSize = 13f;
    private Highlight highlight;
    private OnChartValueSelectedListener selectionListener;
    private float phaseY = 1f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PieData getData() {
        return data;
    }

    public void setData(PieData data) {
        this.data = data;
        highlight = null;
        invalidate();
    }

    public CharSequence getCenterText() {
        return centerText;
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
    }

    public Description getDescription() {
        return description;
    }

    public boolean isUsePercentValues() {
        return usePercentValues;
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public boolean isRotationEnabled() {
        return rotationEnabled;
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public void setEntryLabelColor(int color) {
        entryLabelColor = color;
    }

    /** Size in dp. */
    public void setEntryLabelTextSize(float size) {
        entryLabelTextSize = size;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectionListener = listener;
    }

    /** Selects the given slice, or none with null. */
    public void highlightValue(Highlight h) {
        highlight = h;
        invalidate();
    }

    /** Grows the slices from nothing to full over the duration. */
    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.setInterpolator(easing);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phaseY = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float descriptionHeight() {
        String text = description.getText();
        return text == null || text.isEmpty() ? 0f : dp(description.getTextSize()) + dp(4);
    }

    /** The pie's bounding square, left of and above the description line. */
    private void computeOval() {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom() - descriptionHeight();
        float radius = Math.max(0f, Math.min(width, height) / 2f - dp(8));
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        computeOval();
        float radius = oval.width() / 2f;
        if (data != null && radius > 0f) {
            List<PieEntry> entries = data.getDataSet().getValues();
            float sum = data.getYValueSum();
            float start = 270f;
            for (int i = 0; i < entries.size(); i++) {
                PieEntry entry = entries.get(i);
                float sweep = sum == 0f ? 0f : entry.getValue() / sum * 360f * phaseY;
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(data.getDataSet().getColor(i));
                float shift = highlight != null && (int) highlight.getX() == i ? dp(6) : 0f;
                double mid = Math.toRadians(start + sweep / 2f);
                float dx = (float) Math.cos(mid) * shift;
                float dy = (float) Math.sin(mid) * shift;
                oval.offset(dx, dy);
                canvas.drawArc(oval, start, sweep, true, paint);
                oval.offset(-dx, -dy);
                drawSliceTexts(canvas, entry, sum, mid, radius);
                start += sweep;
            }
            paint.setColor(Color.WHITE);
            canvas.drawCircle(oval.centerX(), oval.centerY(), radius * 0.5f, paint);
            paint.setColor(Color.BLACK);
            paint.setTextSize(dp(12));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(centerText.toString(), oval.centerX(), oval.centerY() + dp(4), paint);
        }
        String text = description.getText();
        if (text != null && !text.isEmpty()) {
            paint.setColor(description.getTextColor());
            paint.setTextSize(dp(description.getTextSize()));
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(text, getWidth() - getPaddingRight() - dp(5), getHeight() - getPaddingBottom() - dp(5), paint);
        }
    }

    private void drawSliceTexts(Canvas canvas, PieEntry entry, float sum, double mid, float radius) {
        float x = oval.centerX() + (float) Math.cos(mid) * radius * 0.75f;
        float y = oval.centerY() + (float) Math.sin(mid) * radius * 0.75f;
        float value = usePercentValues && sum != 0f ? entry.getValue() / sum * 100f : entry.getValue();
        String valueText = data.getValueFormatter() != null
                ? data.getValueFormatter().getFormattedValue(value) : String.valueOf(value);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(data.getValueTextColor());
        paint.setTextSize(dp(data.getValueTextSize()));
        canvas.drawText(valueText, x, y, paint);
        if (entry.getLabel() != null) {
            paint.setColor(entryLabelColor);
            paint.setTextSize(dp(entryLabelTextSize));
            canvas.drawText(entry.getLabel(), x, y + dp(entryLabelTextSize) + dp(2), paint);
        }
    }

    /** The index of the slice under the point, or -1. */
    private int sliceAt(float x, float y) {
        if (data == null) {
            return -1;
        }
        computeOval();
        float dx = x - oval.centerX();
        float dy = y - oval.centerY();
        if (Math.hypot(dx, dy) > oval.width() / 2f) {
            return -1;
        }
        float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
        angle = ((angle - 270f) % 360f + 360f) % 360f;
        List<PieEntry> entries = data.getDataSet().getValues();
        float sum = data.getYValueSum();
        float start = 0f;
        for (int i = 0; i < entries.size(); i++) {
            float sweep = sum == 0f ? 0f : entries.get(i).getValue() / sum * 360f;
            if (angle >= start && angle < start + sweep) {
                return i;
            }
            start += sweep;
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int index = sliceAt(event.getX(), event.getY());
            if (index < 0) {
                highlightValue(null);
                if (selectionListener != null) {
                    selectionListener.onNothingSelected();
                }
            } else {
                PieEntry entry = data.getDataSet().getValues().get(index);
                Highlight h = new Highlight(index, entry.getValue(), 0);
                highlightValue(h);
                if (selectionListener != null) {
                    selectionListener.onValueSelected(entry, h);
                }
            }
            performClick();
            return true;
        }
        return super.onTouchEvent(event);
    }
}
