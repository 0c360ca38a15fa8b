package com.melsaro.mobilepoker.ui.views.buttons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * A button that fills from the left by a percentage (0-100) behind its text, showing how far an
 * action (e.g. unlocking a bonus) has progressed.
 */
public class PokerPercentActionButton extends PokerButton {
    private final Paint fillPaint = new Paint();
    private int percent;

    public PokerPercentActionButton(Context context) {
        this(context, null);
    }

    public PokerPercentActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        fillPaint.setColor(0x6633CC33);
    }

    public void setPercent(int percent) {
        this.percent = Math.max(0, Math.min(100, percent));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth() * percent / 100f, getHeight(), fillPaint);
        super.onDraw(canvas);
    }
}
