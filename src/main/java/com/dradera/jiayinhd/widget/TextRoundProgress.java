/*
 * Draws a grey full ring, then an orange arc over it whose sweep follows the clamped progress,
 * then the percentage text centred in the ring. setProgress stores the value and asks for a
 * redraw, and onDraw works out every size again from the smaller side of the padded area at each
 * draw.
 */
package com.dradera.jiayinhd.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring filled clockwise from the top to the progress (0 to 100), with the percentage written
 * in the middle.
 */
public class TextRoundProgress extends View {

    private static final int RING_COLOR = Color.parseColor("#E6E6E6");
    private static final int PROGRESS_COLOR = Color.parseColor("#FF9933");

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public TextRoundProgress(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setColor(PROGRESS_COLOR);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setProgress(int progress) {
        // Values outside 0..100 are clamped, e.g. 150 becomes 100 and -5 becomes 0, so the arc
        // never sweeps past a full circle.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        float diameter = Math.min(w, h);
        // Nothing is drawn when the padding leaves no room.
        if (diameter <= 0) {
            return;
        }
        // The stroke is a tenth of the diameter, and the radius takes off one stroke so the
        // stroke's outer edge touches the bounds: a 200 px square gives stroke 20 and r 90, so the
        // outer edge lies at 90 + 10 = 100.
        float stroke = diameter / 10f;
        float cx = getPaddingLeft() + w / 2f;
        float cy = getPaddingTop() + h / 2f;
        float r = (diameter - stroke) / 2f;
        oval.set(cx - r, cy - r, cx + r, cy + r);

        ringPaint.setStrokeWidth(stroke);
        ringPaint.setColor(RING_COLOR);
        canvas.drawCircle(cx, cy, r, ringPaint);
        ringPaint.setColor(PROGRESS_COLOR);
        // The arc starts at -90 degrees, the top, and sweeps 360 * progress / 100; progress 25
        // gives 90 degrees, a quarter turn to the right-hand side.
        canvas.drawArc(oval, -90, 360f * progress / 100f, false, ringPaint);

        textPaint.setTextSize(r * 0.6f);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Ascent is negative and descent positive, so subtracting their half-sum from cy moves the
        // baseline down until the glyphs' vertical middle sits on the centre.
        canvas.drawText(progress + "%", cx, cy - (fm.ascent + fm.descent) / 2f, textPaint);
    }
}
