/*
 * Shows the call-time description of a ring table. The caller stores the minutes from a
 * CallTimeConfiguration with makeBundle, and the dialog puts them into a formatted string with a
 * single OK button.
 */
package com.melsaro.mobilepoker.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CallTimeConfiguration;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;

/**
 * Explains the call-time rule of a ring table with its configured duration.
 */
public class CallTimeDialog extends StockAlertDialogFragment {
    /**
     * The key carries the class name as a prefix, so it stays apart from other dialogs' argument
     * keys.
     */
    private static final String KEY_MINUTES = "CallTimeDialog.minutes";

    public static Bundle makeBundle(CallTimeConfiguration callTimeConfiguration) {
        Bundle bundle = new Bundle(1);
        // Only the minutes are kept, so the dialog does not hold on to the configuration object.
        bundle.putInt(KEY_MINUTES, callTimeConfiguration.getCallTimeMinutes());
        return bundle;
    }

    @Override
    protected Dialog onDialogViewCreated(View view, AlertDialog.Builder builder, Bundle savedInstanceState) {
        TextView description = view.findViewById(R.id.callTimeTextView);
        // The minutes fill the string's placeholder; a missing key makes getInt return 0.
        description.setText(getString(R.string.call_time_description, getArguments().getInt(KEY_MINUTES)));
        view.findViewById(R.id.okButton).setOnClickListener(v -> dismiss());
        return builder.create();
    }

    @Override
    protected int getLayout() {
        return R.layout.call_time_dialog_layout;
    }
}
