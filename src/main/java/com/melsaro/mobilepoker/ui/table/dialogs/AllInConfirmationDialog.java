/*
 * Confirmation dialog shown before an all-in move. showDialog reuses the fragment already
 * registered under the tag if there is one, and always replaces its callback. Only when an action
 * is given and the fragment is not yet added does it store the action's name in the arguments and
 * show the dialog. onDialogViewCreated reads that name back and sends the positive button to
 * onCheck or onRaise. Both buttons close the dialog. The callback is a plain field and is not
 * saved, so after recreation it stays null until showDialog is called again.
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
import com.melsaro.mobilepoker.ui.table.callbacks.AllInConfirmationDialogCallback;

/**
 * Asks before an all-in move. The action (check/call or raise) is kept in the arguments, so a
 * re-show with a null action only swaps the callback.
 */
public class AllInConfirmationDialog extends StockAlertDialogFragment {
    private static final String TAG = "AllInConfirmationDialog";
    private static final String ACTION = "action";

    public enum Action {
        CHECK, RAISE
    }

    private AllInConfirmationDialogCallback callback;

    /**
     * True while a fragment with this tag is registered, whether or not it is visible yet.
     */
    public static boolean isDialogShown(FragmentManager fragmentManager) {
        return fragmentManager.findFragmentByTag(TAG) != null;
    }

    public static void showDialog(FragmentManager fragmentManager, AllInConfirmationDialogCallback callback, Action action) {
        AllInConfirmationDialog dialog = (AllInConfirmationDialog) fragmentManager.findFragmentByTag(TAG);
        if (dialog == null) {
            dialog = new AllInConfirmationDialog();
        }
        dialog.callback = callback;
        // A null action, or a dialog that is already added, only swaps the callback. The stored
        // action and the visible dialog stay as they are.
        if (action != null && !dialog.isAdded()) {
            Bundle arguments = new Bundle();
            arguments.putString(ACTION, action.name());
            dialog.setArguments(arguments);
            try {
                dialog.show(fragmentManager, TAG);
            } catch (Exception e) {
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
        Action action = Action.valueOf(getArguments().getString(ACTION));
        MessageDialogViews views = new MessageDialogViews(view).setTexts(null, getString(R.string.table_all_in_confirmation_message),
                getString(R.string.table_all_in), getString(R.string.cancel));
        views.positiveButton.setOnClickListener(v -> {
            // With no callback, for example after recreation, the positive button only closes the
            // dialog.
            if (callback != null) {
                if (action == Action.CHECK) {
                    callback.onCheck();
                } else {
                    callback.onRaise();
                }
            }
            dismiss();
        });
        views.negativeButton.setOnClickListener(v -> dismiss());
        return builder.create();
    }
}
