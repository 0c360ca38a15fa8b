/*
 * Dialog shown before a fold while checking would also be possible. The positive button calls fold
 * and the negative button calls check, and both then close the dialog. showFoldDialog reuses the
 * fragment registered under the tag and always replaces its callback, but shows the dialog only if
 * that fragment is not yet added. A second call while the dialog is up therefore just updates
 * where the clicks go. With a null callback, either button only closes the dialog.
 */
package com.melsaro.mobilepoker.ui.table.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.dialogs.MessageDialogViews;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;
import com.melsaro.mobilepoker.ui.table.callbacks.FoldDialogCallback;

/**
 * Warns that checking is free before a fold. The callback is not kept across recreation; the
 * controls hand a fresh one on every setup while the dialog is shown.
 */
public class FoldDialog extends StockAlertDialogFragment {
    private static final String TAG = "FoldDialog";

    private FoldDialogCallback foldDialogCallback;

    /**
     * True while a fragment with this tag is registered with the manager.
     */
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
                // A failing show is only logged, and the dialog then stays hidden.
                Log.d(TAG, String.valueOf(e.getMessage()));
            }
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.stock_message_dialog_layout;
    }

    @Override
    protected Dialog onDialogViewCreated(View view, AlertDialog.Builder builder, Bundle savedInstanceState) {
        MessageDialogViews views = new MessageDialogViews(view).setTexts(null, getString(R.string.table_fold_dialog_message),
                getString(R.string.table_fold), getString(R.string.table_check));
        views.positiveButton.setOnClickListener(v -> {
            if (foldDialogCallback != null) {
                foldDialogCallback.fold();
            }
            dismiss();
        });
        views.negativeButton.setOnClickListener(v -> {
            if (foldDialogCallback != null) {
                foldDialogCallback.check();
            }
            dismiss();
        });
        return builder.create();
    }
}
