/*
 * Splits its padded width into equal rounded sections with a fixed gap between them. It paints the
 * first taken ones in one colour (orange when waiting is above 0, else green) and the rest in a
 * dim colour. setNumberOfSections stores the counts and asks for a redraw.
 */
package com.melsaro.mobilepoker.ui.table.customViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.melsaro.mobilepoker.R;

/**
 * A row of rounded sections, one per seat: taken seats filled, free seats dim. Seats are drawn in
 * the waiting colour while players wait for a seat.
 */
public class RoundedSectionProgressBar extends View {
    private static final float GAP_DP = 2f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int taken;
    private int sections;
    private int waiting;

    public RoundedSectionProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNumberOfSections(int taken, int sections, int waiting) {
        this.taken = taken;
        this.sections = sections;
        this.waiting = waiting;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Zero or negative sections draw nothing, and this also keeps the width division below
        // from dividing by zero.
        if (sections <= 0) {
            return;
        }
        float gap = GAP_DP * getResources().getDisplayMetrics().density;
        // Example: 300px of content, 6 sections and a 4px gap (2dp at density 2) give (300 − 20) /
        // 6 ≈ 46.7px each.
        float width = (getWidth() - getPaddingLeft() - getPaddingRight() - gap * (sections - 1)) / sections;
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom();
        // A radius of half the height rounds each end into a semicircle.
        float radius = (bottom - top) / 2;
        int takenColor = ContextCompat.getColor(getContext(), waiting > 0 ? R.color.orange : R.color.green);
        int freeColor = ContextCompat.getColor(getContext(), R.color.inactiveSkinColorAlpha);
        for (int i = 0; i < sections; i++) {
            float left = getPaddingLeft() + i * (width + gap);
            rect.set(left, top, left + width, bottom);
            // A taken count at or above sections fills every section.
            paint.setColor(i < taken ? takenColor : freeColor);
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
    }
}
