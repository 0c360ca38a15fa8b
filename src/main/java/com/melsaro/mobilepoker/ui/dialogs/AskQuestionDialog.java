package com.melsaro.mobilepoker.ui.dialogs;

import android.util.Log;

import androidx.fragment.app.FragmentManager;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.AskQuestionData;

/**
 * Shows a question the server puts to the user (ServerMsg ASK_QUESTION), as a message.
 */
public class AskQuestionDialog extends MessageInfoDialog {
    private static final String TAG = "AskQuestionDialog";

    /**
     * A question that comes while another is shown is dropped.
     */
    public static void show(FragmentManager fragmentManager, AskQuestionData data) {
        if (fragmentManager.findFragmentByTag(TAG) != null) {
            return;
        }
        AskQuestionDialog dialog = new AskQuestionDialog();
        dialog.setArguments(makeBundle(data.getTitle(), data.getQuestion()));
        try {
            dialog.show(fragmentManager, TAG);
        } catch (Exception e) {
            Log.d(TAG, String.valueOf(e.getMessage()));
        }
    }
}
