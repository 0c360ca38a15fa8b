package com.melsaro.mobilepoker.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.AskQuestionData;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;

/**
 * Shows a question the server puts to the user (ServerMsg ASK_QUESTION).
 */
public class AskQuestionDialog extends StockAlertDialogFragment {
    private static final String TAG = "AskQuestionDialog";
    private static final String QUESTION = "question";

    /**
     * A question that comes while another is shown is dropped.
     */
    public static void show(FragmentManager fragmentManager, AskQuestionData data) {
        if (fragmentManager.findFragmentByTag(TAG) != null) {
            return;
        }
        AskQuestionDialog dialog = new AskQuestionDialog();
        Bundle arguments = new Bundle();
        arguments.putSerializable(QUESTION, data);
        dialog.setArguments(arguments);
        try {
            dialog.show(fragmentManager, TAG);
        } catch (Exception e) {
            Log.d(TAG, String.valueOf(e.getMessage()));
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.stock_message_dialog_layout;
    }

    @Override
    protected Dialog onDialogViewCreated(View view, AlertDialog.Builder builder, Bundle savedInstanceState) {
        AskQuestionData data = (AskQuestionData) getArguments().getSerializable(QUESTION);
        new MessageDialogViews(view).setTexts(data.getTitle(), data.getQuestion(), getString(android.R.string.ok), null)
                .positiveButton.setOnClickListener(v -> dismiss());
        return builder.create();
    }
}
