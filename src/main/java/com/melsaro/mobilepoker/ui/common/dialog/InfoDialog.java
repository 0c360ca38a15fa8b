/*
 * Dialog fragment whose text travels in its arguments bundle, built by makeBundle, so the text is
 * restored along with the fragment. The layout's OK button dismisses it.
 */
package com.melsaro.mobilepoker.ui.common.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;

/**
 * Shows one text with an OK button.
 */
public class InfoDialog extends StockAlertDialogFragment {
    private static final String KEY_TEXT = "InfoDialog.text";

    public static Bundle makeBundle(String text) {
        // Capacity 1, for the single text entry.
        Bundle bundle = new Bundle(1);
        bundle.putString(KEY_TEXT, text);
        return bundle;
    }

    @Override
    protected Dialog onDialogViewCreated(View view, AlertDialog.Builder builder, Bundle savedInstanceState) {
        TextView text = view.findViewById(R.id.infoTextView);
        // Needs arguments from makeBundle; without them getArguments() returns null and this line
        // throws.
        text.setText(getArguments().getString(KEY_TEXT));
        view.findViewById(R.id.okButton).setOnClickListener(v -> dismiss());
        return builder.create();
    }

    @Override
    protected int getLayout() {
        return R.layout.info_dialog_layout;
    }
}
