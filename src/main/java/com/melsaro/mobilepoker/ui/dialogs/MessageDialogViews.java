package com.melsaro.mobilepoker.ui.dialogs;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melsaro.mobilepoker.R;

/**
 * The views of R.layout.stock_message_dialog_layout, which the app's simple message and question
 * dialogs share: a title, a message, an optional text input and up to two buttons.
 */
public class MessageDialogViews {
    public final TextView title;
    public final TextView message;
    public final EditText input;
    public final TextView positiveButton;
    public final TextView negativeButton;

    public MessageDialogViews(View view) {
        title = view.findViewById(R.id.dialog_title);
        message = view.findViewById(R.id.dialog_message);
        input = view.findViewById(R.id.dialog_input);
        positiveButton = view.findViewById(R.id.dialog_positive_button);
        negativeButton = view.findViewById(R.id.dialog_negative_button);
    }

    /**
     * Sets the texts; an empty one hides its view, and no negative text hides that button.
     */
    public MessageDialogViews setTexts(CharSequence titleText, CharSequence messageText, CharSequence positiveText,
                                       CharSequence negativeText) {
        setText(title, titleText);
        setText(message, messageText);
        setText(positiveButton, positiveText);
        setText(negativeButton, negativeText);
        return this;
    }

    private static void setText(TextView view, CharSequence text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}
