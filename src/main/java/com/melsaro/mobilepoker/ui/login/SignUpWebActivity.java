/*
 * Shows sign-up as a web page: once the game service connects, it loads the sign-up URL from the
 * server settings into the inherited web view, titled with the sign-up string, with the login
 * check and connection errors turned off.
 */
package com.melsaro.mobilepoker.ui.login;

import android.os.Bundle;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.WebViewActivity;

public class SignUpWebActivity extends WebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, as LoginActivity does.
        disableLoginCheck();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String getPokerTitle() {
        return getResources().getString(R.string.sign_up);
    }

    @Override
    protected void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);
        loadWebView(pokerData.getSettings().getWebSignUpUrl());
    }

    @Override
    protected boolean shouldShowConnectionErrors() {
        return false;
    }
}
