/*
 * Message, question or progress dialog whose whole setup lives in its arguments. The Builder fills
 * a Bundle, and build attaches it as the fragment's arguments. onCreateDialog then rebuilds the
 * AlertDialog from those arguments every time the fragment is created. The progress value is held
 * in a field, saved with the instance state and pushed to the bar by updateProgress. The static
 * helpers show and cancel spinner dialogs, using the type's name as the fragment tag. cancel
 * flushes pending transactions first so that it can find a dialog that has just been shown.
 */
package com.melsaro.mobilepoker.util;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * A message, question or progress dialog built from its arguments, so it survives recreation.
 * Positive and second-positive clicks go to the hosting activity when it is an
 * AlertDialogCallback, with the tag given to the Builder; the negative button only closes.
 */
public class AlertDialogFragment extends DialogFragment {
    private static final String TITLE = "title";
    private static final String MESSAGE = "message";
    private static final String POSITIVE = "positive";
    private static final String SECOND_POSITIVE = "second_positive";
    private static final String NEGATIVE = "negative";
    private static final String PROGRESS_DIALOG = "progress_dialog";
    private static final String INDETERMINATE = "indeterminate";
    private static final String CANCELABLE = "cancelable";
    private static final String TAG = "tag";
    private static final String PROGRESS = "progress";

    /**
     * Each value's name is the fragment tag for its spinner, which allows one spinner per type.
     */
    public enum IndeterminateDialogType {
        AUTHENTICATING,
        CONNECTION
    }

    public interface AlertDialogCallback {
        void onPositiveButtonClick(String tag);

        void onSecondPositiveButtonClick(String tag);
    }

    /**
     * Null for dialogs without progress and before onCreateDialog has run.
     */
    private ProgressBar progressBar;
    /**
     * Last progress received. It is applied when the bar is created, so an earlier updateProgress
     * is not lost.
     */
    private int progress;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Every instance from the Builder has arguments.
        Bundle arguments = requireArguments();
        // Restores the progress saved by onSaveInstanceState after recreation.
        if (savedInstanceState != null) {
            progress = savedInstanceState.getInt(PROGRESS);
        }
        String tag = arguments.getString(TAG);
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setTitle(arguments.getString(TITLE))
                .setMessage(arguments.getString(MESSAGE));
        if (arguments.getBoolean(PROGRESS_DIALOG)) {
            boolean indeterminate = arguments.getBoolean(INDETERMINATE);
            // The indeterminate style is a spinner. Otherwise a horizontal 0-100 bar is used.
            progressBar = new ProgressBar(requireContext(), null,
                    indeterminate ? android.R.attr.progressBarStyle : android.R.attr.progressBarStyleHorizontal);
            progressBar.setIndeterminate(indeterminate);
            progressBar.setMax(100);
            progressBar.setProgress(progress);
            // 24 dp converted to pixels. At density 2.0 this gives 48 px on the sides and 24 px at
            // the top and bottom.
            int padding = (int) (24 * getResources().getDisplayMetrics().density);
            progressBar.setPadding(padding, padding / 2, padding, padding / 2);
            builder.setView(progressBar);
        }
        // getInt returns 0 for an unset key, so a button is added only when a string id was given.
        if (arguments.getInt(POSITIVE) != 0) {
            // The activity is looked up at click time, so the current host receives the click
            // after recreation.
            builder.setPositiveButton(arguments.getInt(POSITIVE), (d, which) -> {
                if (getActivity() instanceof AlertDialogCallback) {
                    ((AlertDialogCallback) getActivity()).onPositiveButtonClick(tag);
                }
            });
        }
        if (arguments.getInt(SECOND_POSITIVE) != 0) {
            // The second positive action uses the neutral button slot.
            builder.setNeutralButton(arguments.getInt(SECOND_POSITIVE), (d, which) -> {
                if (getActivity() instanceof AlertDialogCallback) {
                    ((AlertDialogCallback) getActivity()).onSecondPositiveButtonClick(tag);
                }
            });
        }
        if (arguments.getInt(NEGATIVE) != 0) {
            // A null listener leaves the default behaviour, so the button only closes the dialog.
            builder.setNegativeButton(arguments.getInt(NEGATIVE), null);
        }
        // Cancelable unless the Builder set false.
        setCancelable(arguments.getBoolean(CANCELABLE, true));
        return builder.create();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(PROGRESS, progress);
    }

    /**
     * Can be called before the dialog exists; the value is applied when the bar is created.
     */
    public void updateProgress(int progress) {
        this.progress = progress;
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }
    }

    /**
     * Shows a spinner with the message, not cancelable, once per type.
     */
    public static void createIndeterminate(FragmentActivity activity, String message, IndeterminateDialogType type) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // Does nothing after the state is saved or while a spinner of this type is already shown.
        if (fragmentManager.isStateSaved() || fragmentManager.findFragmentByTag(type.name()) != null) {
            return;
        }
        // Shown at once, so a cancel right after it finds the dialog.
        new Builder().setMessage(message)
                .setIsProgressDialog(true)
                .setIsIndeterminate(true)
                .setCancelable(false)
                .build()
                .showNow(fragmentManager, type.name());
    }

    /**
     * Finds the spinner by the same type-name tag that createIndeterminate used.
     */
    public static void cancelIndeterminate(FragmentActivity activity, IndeterminateDialogType type) {
        cancel(activity.getSupportFragmentManager(), type.name());
    }

    /**
     * Closes the DialogFragment registered under the tag, if there is one; any other fragment is
     * left alone.
     */
    public static void cancel(FragmentManager fragmentManager, String tag) {
        try {
            // Runs committed but pending transactions, so a dialog whose show is still queued can
            // be found.
            fragmentManager.executePendingTransactions();
        } catch (IllegalStateException ignored) {
            // Already executing transactions: the lookup below sees what is committed.
        }
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        // Dismissing with state loss allowed also works after the state has been saved.
        if (fragment instanceof DialogFragment) {
            ((DialogFragment) fragment).dismissAllowingStateLoss();
        }
    }

    public static class Builder {
        /**
         * Each setter writes one key, so a repeated call overwrites the earlier value.
         */
        private final Bundle arguments = new Bundle();

        public Builder setTitle(String title) {
            arguments.putString(TITLE, title);
            return this;
        }

        public Builder setMessage(String message) {
            arguments.putString(MESSAGE, message);
            return this;
        }

        public Builder setPositiveBtnString(@StringRes int text) {
            arguments.putInt(POSITIVE, text);
            return this;
        }

        public Builder setSecondPositiveBtnString(@StringRes int text) {
            arguments.putInt(SECOND_POSITIVE, text);
            return this;
        }

        public Builder setNegativeBtnString(@StringRes int text) {
            arguments.putInt(NEGATIVE, text);
            return this;
        }

        public Builder setIsProgressDialog(boolean progressDialog) {
            arguments.putBoolean(PROGRESS_DIALOG, progressDialog);
            return this;
        }

        public Builder setIsIndeterminate(boolean indeterminate) {
            arguments.putBoolean(INDETERMINATE, indeterminate);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            arguments.putBoolean(CANCELABLE, cancelable);
            return this;
        }

        /**
         * Handed back to the AlertDialogCallback with each click.
         */
        public Builder setTag(String tag) {
            arguments.putString(TAG, tag);
            return this;
        }

        /**
         * Hands the collected settings to a new fragment as its arguments.
         */
        public AlertDialogFragment build() {
            AlertDialogFragment fragment = new AlertDialogFragment();
            fragment.setArguments(arguments);
            return fragment;
        }
    }
}
