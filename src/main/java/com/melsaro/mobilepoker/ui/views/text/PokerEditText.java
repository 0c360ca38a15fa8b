package com.melsaro.mobilepoker.ui.views.text;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * AppCompatEditText subclass that adds no behaviour; both constructors pass straight through, for
 * code and for XML inflation.
 */
public class PokerEditText extends AppCompatEditText {

    public PokerEditText(Context context) {
        super(context);
    }

    public PokerEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
