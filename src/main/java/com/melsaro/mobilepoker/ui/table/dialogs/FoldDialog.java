package com.melsaro.mobilepoker.ui.table.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;
import com.melsaro.mobilepoker.ui.table.callbacks.FoldDialogCallback;

/**
 * Warns that checking is free before a fold. The callback is not kept across recreation; the
 * controls hand a fresh one on every setup while the dialog is shown.
 */
public class FoldDialog extends StockAlertDialogFragment {
    private static final String TAG = "FoldDialog";

    private FoldDialogCallback foldDialogCallback;

    public static boolean isFoldDialogShown(FragmentManager fragmentManager) {
        return fragmentManager.findFragmentByTag(TAG) != null;
    }

    public static void showFoldDialog(FragmentManager fragmentManager, FoldDialogCallback foldDialogCallback) {
        FoldDialog dialog = (FoldDialog) fragmentManager.findFragmentByTag(TAG);
        if (dialog == null) {
            dialog = new FoldDialog();
        }
        dialog.foldDialogCallback = foldDialogCallback;
        if (!dialog.isAdded()) {
            try {
                dialog.show(fragmentManager, TAG);
            } catch (Exception e) {
                Log.d(TAG, String.valueOf(e.getMessage()));
            }
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.table_confirm_dialog_layout;
    }

    @Override
    protected Dialog onDialogViewCreated(View view, AlertDialog.Builder builder, Bundle savedInstanceState) {
        ((TextView) view.findViewById(R.id.confirm_message)).setText(R.string.table_fold_dialog_message);
        TextView fold = view.findViewById(R.id.confirm_positive);
        TextView check = view.findViewById(R.id.confirm_negative);
        fold.setText(R.string.table_fold);
        check.setText(R.string.table_check);
        fold.setOnClickListener(v -> {
            if (foldDialogCallback != null) {
                foldDialogCallback.fold();
            }
            dismiss();
        });
        check.setOnClickListener(v -> {
            if (foldDialogCallback != null) {
                foldDialogCallback.check();
            }
            dismiss();
        });
        return builder.create();
    }
}
