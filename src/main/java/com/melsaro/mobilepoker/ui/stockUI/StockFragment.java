/*
 * Base fragment that inflates a layout chosen for the activity's current screen orientation and
 * runs controller hooks in a fixed order. During onCreateView it calls createControllers and then
 * createControllersView with the inflated view. The game service connection runs from onStart to
 * onStop, and when it connects initControllers runs every time, while the one-argument
 * onGameServiceConnected hook runs only when the user is logged in or logging in.
 */
package com.melsaro.mobilepoker.ui.stockUI;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.melsaro.mobilepoker.communication.server.messages.data.TranslatableData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ErrorData;
import com.melsaro.mobilepoker.communication.server.websocket.ErrorType;
import com.melsaro.mobilepoker.ui.login.LanguageController;
import com.melsaro.mobilepoker.ui.service.controlers.ErrorCallback;
import com.melsaro.mobilepoker.ui.service.data.PokerConnection;
import com.melsaro.mobilepoker.ui.service.data.PokerData;

public abstract class StockFragment extends Fragment implements GameServiceConnection.GameServiceConnectionListener, StockInterface, ErrorCallback {
    /**
     * The field initializer keeps this non-null before onCreate, which creates a new instance in
     * its place.
     */
    private GameServiceConnection gameServiceConnection = new GameServiceConnection(this);
    private LanguageController languageController = new LanguageController.Null();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gameServiceConnection = new GameServiceConnection(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        gameServiceConnection.startConnection(getContext(), this);
    }

    @Override
    public void onStop() {
        super.onStop();
        gameServiceConnection.stopConnection(getContext());
    }

    /**
     * Inflates the layout returned by {@link #getLayout(ScreenOrientation)} for the current
     * screen orientation, then creates the controllers and their views.
     *
     * @param inflater is layoutInflater.
     * @param container take view_group.
     * @param savedInstanceState if need take state of recreate fragment.
     * @return view_group is layout of fragment.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The orientation is read from the activity each time the view is created, so a recreated
        // fragment picks the layout that matches the new orientation.
        ScreenOrientation screenOrientation = getStockActivity().getScreenOrientation();
        View view = inflater.inflate(getLayout(screenOrientation), container, false);
        // Controllers are created before createControllersView so they exist when the inflated
        // view is bound to them.
        createControllers(screenOrientation);
        createControllersView(view);
        return view;
    }

    @Override
    public void onGameServiceConnected(PokerData pokerData, PokerConnection pokerConnection) {
        // Runs on every connection, whether or not the user is logged in.
        initControllers(getStockActivity().getScreenOrientation(), pokerData);
        if (pokerConnection.isUserLoggedIn() || pokerConnection.isUserLoggingIn()) {
            onGameServiceConnected(pokerData);
        }
    }

    protected void onGameServiceConnected(PokerData pokerData) { }

    @Override
    public void onGameServiceDisconnected() { }

    @Override
    public void onDestroy() {
        super.onDestroy();
        gameServiceConnection = null;
    }

    @Override
    public void createControllers(ScreenOrientation screenOrientation) {
    }

    @Override
    public void initControllers(ScreenOrientation screenOrientation, PokerData pokerData) {
        languageController = new LanguageController(getStockActivity());
    }

    protected void createControllersView(View view) { }

    @Override
    public void error(ErrorType errorType, ErrorData errorData) {

    }

    protected String getStringTranslation(TranslatableData[] translatableData) {
        return languageController.getStringTranslation(translatableData);
    }

    protected StockActivity getStockActivity() {
        return (StockActivity) getActivity();
    }

    protected abstract int getLayout(ScreenOrientation screenOrientation);
}
