package com.melsaro.mobilepoker.ui.table.customViews;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.TextViewCompat;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CardData;
import com.melsaro.mobilepoker.util.PokerUtil;

/**
 * One playing card drawn as rank and suit text on a plain card shape; a face-down card shows the
 * card back. The prefix names the theme's card set; the placeholder art draws every set alike.
 */
public class CardView extends AppCompatTextView {
    private static final String RANKS = "??23456789TJQKA";
    private static final String[] SUITS = {"\u2663", "\u2666", "\u2665", "\u2660"};

    private boolean fourColors;

    public CardView(Context context) {
        this(context, null);
    }

    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setMaxLines(1);
        setIncludeFontPadding(false);
        // Cards are drawn from 12dp (recent bar) to table size; the text follows the card.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this, 4, 16, 1, TypedValue.COMPLEX_UNIT_SP);
        setBackgroundResource(R.drawable.card_back);
        fourColors = PokerUtil.getFourColorDeck(context);
    }

    /**
     * Four-colour decks draw diamonds blue and clubs green.
     */
    public void setFourColors(boolean fourColors) {
        this.fourColors = fourColors;
    }

    public void setCardDrawable(String prefix, CardData cardData) {
        setVisibility(VISIBLE);
        setAlpha(cardData.isFaded() ? 0.4f : 1f);
        int value = cardData.getValue();
        int suit = cardData.getSuit();
        if (cardData.isHidden() || value >= RANKS.length() || suit < 0 || suit >= SUITS.length) {
            setText("");
            setBackgroundResource(R.drawable.card_back);
            return;
        }
        setBackgroundResource(R.drawable.card_face);
        String rank = value == 10 ? "10" : String.valueOf(RANKS.charAt(value));
        setText(rank + SUITS[suit]);
        setTextColor(getSuitColor(suit));
    }

    private int getSuitColor(int suit) {
        switch (suit) {
            case 0:
                return fourColors ? Color.rgb(0, 128, 0) : Color.BLACK;
            case 1:
                return fourColors ? Color.BLUE : Color.RED;
            case 2:
                return Color.RED;
            default:
                return Color.BLACK;
        }
    }
}
