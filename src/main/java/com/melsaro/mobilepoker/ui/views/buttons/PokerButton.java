package com.melsaro.mobilepoker.ui.views.buttons;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * AppCompatButton subclass that adds no behaviour; both constructors pass straight through, for
 * code and for XML inflation.
 */
public class PokerButton extends AppCompatButton {

    public PokerButton(Context context) {
        super(context);
    }

    public PokerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
