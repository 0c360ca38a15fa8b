/*
 * Base activity that shows web content in a WebView with a loader view over it. initActivityViews
 * finds both views, sets up the WebView, and attaches a client that hides the loader when a page
 * finishes and logs load errors. loadWebView loads a URL at most once per instance, and saved
 * WebView state is written in onSaveInstanceState and restored in onCreate so a recreated activity
 * does not load the page again. Back and the up button move through the WebView history first.
 */
package com.melsaro.mobilepoker.ui.stockUI;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.theme.ThemeType;

public abstract class WebViewActivity extends StockActivity {

    protected static final String TAG = "WebViewActivity";
    /**
     * Resolves to "WebViewActivity_web_view_state", the key for the nested WebView bundle.
     */
    protected static final String WEB_VIEW_STATE = TAG + "_web_view_state";

    protected WebView webView;
    protected View loader;
    /**
     * Set by the first loadWebView call or by a state restore, so later loadWebView calls do
     * nothing.
     */
    protected boolean alreadyLoaded = false;

    @Override
    protected ThemeType getThemeType() {
        return ThemeType.THEME_WITH_ACTION_BAR;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on webView having been assigned during super.onCreate; marking the activity as
        // loaded stops a restored page from being fetched again.
        if (savedInstanceState != null) {
            Bundle bundle = savedInstanceState.getBundle(WEB_VIEW_STATE);
            webView.restoreState(bundle);
            alreadyLoaded = true;
        }
    }

    @Override
    protected void initActivityViews(ScreenOrientation screenOrientation, Bundle bundle) {
        super.initActivityViews(screenOrientation, bundle);
        webView = findViewById(R.id.webView);
        loader = findViewById(R.id.loader);

        // A transparent background lets the layout behind show while the page loads.
        webView.setBackgroundColor(Color.TRANSPARENT);

        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        // Pages loaded over https may not pull http resources.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        webView.getSettings().setJavaScriptEnabled(true);
        // The client gets the loader so it can hide it once a page has finished.
        webView.setWebViewClient(new PokerWebViewClient(loader));
    }

    private static class PokerWebViewClient extends WebViewClient {
        private final View loader;

        private PokerWebViewClient(View loader) {
            this.loader = loader;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            loader.setVisibility(View.GONE);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
            super.onReceivedError(view, req, rerr);
            // getDescription is called only from Android M on; older versions log the error's
            // toString instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Log.d(TAG, rerr.getDescription().toString());
            } else {
                Log.d(TAG, rerr.toString());
            }
        }
    }


    protected void loadWebView(String webViewUrl) {
        if (!alreadyLoaded) {
            alreadyLoaded = true;
            webView.loadUrl(webViewUrl);
            // A null URL is logged as the text "null", because Log rejects a null message.
            webViewUrl = webViewUrl != null ? webViewUrl : "null";
            Log.d(TAG, webViewUrl);
        }
    }

    @Override
    protected int getLayout(ScreenOrientation screenOrientation) {
        return R.layout.activity_webview;
    }

    @Override
    public void onBackPressed() {
        // When the page has history, back steps through it; only with no history left does the
        // activity handle back and then call onGoingBack.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
            onGoingBack();
        }
    }

    protected void onGoingBack() {

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        Bundle bundle = new Bundle();
        // The WebView state goes into its own bundle under WEB_VIEW_STATE, which onCreate reads
        // back.
        webView.saveState(bundle);
        outState.putBundle(WEB_VIEW_STATE, bundle);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's home button takes the same path as the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
