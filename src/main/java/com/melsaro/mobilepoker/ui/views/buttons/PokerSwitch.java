/*
 * The byUser flag is set only while performClick or onTouchEvent runs. The wrapper installed in
 * setOnCheckedChangeListener passes changes on only while that flag is true.
 */
package com.melsaro.mobilepoker.ui.views.buttons;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.SwitchCompat;

/**
 * Switch whose change listener hears only the user's taps and drags; a setChecked from code
 * changes the state silently, so restoring a saved value sends nothing back.
 */
public class PokerSwitch extends SwitchCompat {
    private boolean byUser;
    private OnCheckedChangeListener userListener;

    public PokerSwitch(Context context) {
        super(context);
    }

    public PokerSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        // Kept so that the wrapper calls the latest listener.
        userListener = listener;
        // Passing null removes the wrapper too, so no listener is left behind.
        super.setOnCheckedChangeListener(listener == null ? null : (button, isChecked) -> {
            if (byUser) {
                userListener.onCheckedChanged(button, isChecked);
            }
        });
    }

    @Override
    public boolean performClick() {
        byUser = true;
        try {
            return super.performClick();
        } finally {
            // Reset in finally, so an exception cannot leave later code-driven changes marked as
            // the user's.
            byUser = false;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        byUser = true;
        try {
            return super.onTouchEvent(event);
        } finally {
            byUser = false;
        }
    }
}
