/*
 * Progress bar with its maximum fixed at 100, so a percent can be used directly as progress.
 */
package com.melsaro.mobilepoker.ui.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Horizontal 0-100 progress bar.
 */
public class RoundedProgressBar extends ProgressBar {

    public RoundedProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
    }

    public void setPercent(int percent) {
        // Out-of-range input is clamped: 130 shows a full bar and -5 an empty one.
        setProgress(Math.max(0, Math.min(100, percent)));
    }
}
