/*
 * Base dialog fragment that binds to the game service while it is started and that keeps the host
 * activity's immersive system UI while the dialog is shown. Once the service connects it builds a
 * real LanguageController, and it forwards to the one-argument onGameServiceConnected hook only
 * when the user is logged in or logging in. It tracks whether the fragment is between onResume and
 * onPause so that dismiss can choose a dismiss that does not throw after state has been saved.
 */
package com.melsaro.mobilepoker.ui.stockUI;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.TranslatableData;
import com.melsaro.mobilepoker.ui.login.LanguageController;
import com.melsaro.mobilepoker.ui.service.controlers.Callback;
import com.melsaro.mobilepoker.ui.service.data.PokerConnection;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.util.AndroidUtil;

public abstract class StockDialogFragment extends DialogFragment implements GameServiceConnection.GameServiceConnectionListener, Callback {
    /**
     * Created in onActivityCreated and set to null in onDestroy; onStart and onStop rely on it
     * already existing.
     */
    private GameServiceConnection gameServiceConnection;
    /**
     * Read from the host StockActivity in onActivityCreated, so it is null before that callback.
     */
    protected ScreenOrientation screenOrientation;
    /**
     * True only between onResume and onPause; dismiss reads it.
     */
    private boolean isSafeToCommit = false;
    /**
     * Starts as LanguageController.Null so getStringTranslation can be called before the service
     * connects without a null check.
     */
    private LanguageController languageController = new LanguageController.Null();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Must run before onStart, which starts this connection.
        gameServiceConnection = new GameServiceConnection(this);
        screenOrientation = getStockActivity().getScreenOrientation();
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The window flags are set here, before the dialog is shown, so they are in place by the
        // time the show listener runs.
        hackImmersiveMode();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    protected StockActivity getStockActivity() {
        return (StockActivity) getActivity();
    }

    /**
     * Keeps the activity's system UI visibility while the dialog is shown: the dialog window is
     * made non-focusable until it is shown, then made focusable again.
     */
    private void hackImmersiveMode() {
        Window window = getDialog().getWindow();
        // Copying the activity's decor visibility flags gives the dialog the same system UI state
        // from the start.
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        window.getDecorView().setSystemUiVisibility(getActivity().getWindow().getDecorView().getSystemUiVisibility());
        // After showing, focus is given back so the dialog can take input, and updateViewLayout
        // applies the changed flags to the window that is already attached; any failure, such as
        // getActivity() returning null, is swallowed.
        getDialog().setOnShowListener(di -> {
            try {
                getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                WindowManager windowManager = (WindowManager)getActivity().getSystemService(Context.WINDOW_SERVICE);
                windowManager.updateViewLayout(getDialog().getWindow().getDecorView(), getDialog().getWindow().getAttributes());
            } catch (Exception ignored) { }
        });
    }

    /**
     * setDialogBackground calls this for both branches, so a subclass can override it to change
     * the drawable.
     */
    protected Drawable getBackground() {
        return ResourcesCompat.getDrawable(getResources(), R.drawable.dialog_background,
                getContext().getTheme());
    }

    /**
     * This method set the background of inflated view. If a view with the id
     * dialog_background is in the layout this method will use that view as
     * the background.
     * @param dialogView view that is used to inflate the main layout of the dialog.
     */
    protected void setDialogBackground(final View dialogView) {
        final View dialogBackground = dialogView.findViewById(R.id.dialog_background);
        if (dialogBackground != null) {
            dialogBackground.setBackground(getBackground());
        } else {
            dialogView.setBackground(getBackground());
        }
    }

    /**
     * Layout resource ID supplied by each concrete dialog.
     */
    protected abstract int getLayout();

    @Override
    public void onResume() {
        super.onResume();
        isSafeToCommit = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isSafeToCommit = false;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Binding in onStart and releasing in onStop ties the service connection to the started
        // state.
        gameServiceConnection.startConnection(getContext(), this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // The soft keyboard is hidden before the connection is released.
        AndroidUtil.hideSoftKeyboard(getStockActivity());
        gameServiceConnection.stopConnection(getContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        gameServiceConnection = null;
    }

    @Override
    public void dismiss() {
        // After onPause the state may already be saved, and a plain dismiss would then fail with
        // IllegalStateException, so dismissAllowingStateLoss is used instead.
        if (isSafeToCommit) {
            super.dismiss();
        } else {
            super.dismissAllowingStateLoss();
        }
    }

    @Override
    public final void onGameServiceConnected(PokerData pokerData, PokerConnection pokerConnection) {
        languageController = new LanguageController(getStockActivity());
        if (pokerConnection.isUserLoggedIn() || pokerConnection.isUserLoggingIn()) {
            onGameServiceConnected(pokerData);
        }
    }

    protected void onGameServiceConnected(PokerData pokerData) { }

    @Override
    public void onGameServiceDisconnected() { }

    /**
     * Before the service connects this returns whatever the Null controller gives.
     */
    protected String getStringTranslation(TranslatableData[] translatableData) {
        return languageController.getStringTranslation(translatableData);
    }
}
