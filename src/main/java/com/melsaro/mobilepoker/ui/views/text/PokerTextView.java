package com.melsaro.mobilepoker.ui.views.text;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * AppCompatTextView subclass that adds no behaviour; both constructors pass straight through, for
 * code and for XML inflation.
 */
public class PokerTextView extends AppCompatTextView {

    public PokerTextView(Context context) {
        super(context);
    }

    public PokerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
