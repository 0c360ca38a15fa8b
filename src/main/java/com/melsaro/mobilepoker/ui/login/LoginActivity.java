/*
 * Runs the login screen. The game service connection enables the login button, applies server
 * settings to the screen's links and banners, and asks whether the user is already logged in. The
 * answer leads to one of three outcomes: the lobby opens, an update dialog appears, or a biometric
 * or remembered-password login is offered. Login sends the trimmed username, the password (typed
 * or stored) and device details as a token request. Success ends in onAppReady, and failures
 * re-enable the button. The loginButton enabled flag is shared state that stops a second request
 * while one is in flight, and AppUpdateManager callbacks drive the version, progress and install
 * dialogs.
 */
package com.melsaro.mobilepoker.ui.login;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.res.ResourcesCompat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.melsaro.mobilepoker.BuildConfig;
import com.melsaro.mobilepoker.PokerApplication;
import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.biometric.PokerBiometricCallback;
import com.melsaro.mobilepoker.biometric.PokerBiometricManager;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalCheckIfUserIsLoggedInRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalKillAppRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.communication.server.retrofit.login.GameTokenApiRequest;
import com.melsaro.mobilepoker.installers.AppUpdateManager;
import com.melsaro.mobilepoker.installers.InstallerCallback;
import com.melsaro.mobilepoker.installers.InstallerPhase;
import com.melsaro.mobilepoker.theme.ThemeType;
import com.melsaro.mobilepoker.ui.forgotPassword.ForgotPasswordActivity;
import com.melsaro.mobilepoker.ui.lobby.LobbyActivity;
import com.melsaro.mobilepoker.ui.service.controlers.AppIsReadyCallback;
import com.melsaro.mobilepoker.ui.service.controlers.CheckIfUserIsLoggedInCallback;
import com.melsaro.mobilepoker.ui.service.controlers.LoginFailedCallback;
import com.melsaro.mobilepoker.ui.service.controlers.ReinstallCallback;
import com.melsaro.mobilepoker.ui.service.data.LoginStatus;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.LauncherActivity;
import com.melsaro.mobilepoker.ui.stockUI.PokerActivityCreator;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;
import com.melsaro.mobilepoker.ui.views.text.PokerEditText;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.AlertDialogFactory;
import com.melsaro.mobilepoker.util.AlertDialogFragment;
import com.melsaro.mobilepoker.util.AndroidUtil;

public class LoginActivity extends StockActivity implements AppIsReadyCallback, ReinstallCallback,
        ActivityCompat.OnRequestPermissionsResultCallback, LoginFailedCallback,
        CheckIfUserIsLoggedInCallback, PokerBiometricCallback, AlertDialogFragment.AlertDialogCallback,
        InstallerCallback {
    private static final String TAG = LoginActivity.class.getSimpleName();

    /**
     * Both tags identify dialogs in the fragment manager, so the progress dialog can later be
     * cancelled by tag.
     */
    private static final String VERSION_DIALOG_TAG = TAG + "_version";
    private static final String PROGRESS_DIALOG_TAG = TAG + "_progress";

    private final LanguageViewController languageViewController = new LanguageViewController();
    private final LoginSharedPreferences loginSharedPreferences = new LoginSharedPreferences();
    private final PokerBiometricManager pokerBiometricManager = new PokerBiometricManager();

    private PokerEditText userNameEditText;
    private PokerEditText passwordEditText;
    private PokerTextView welcomeMessageTextView;
    private CheckBox rememberMe;
    private PokerButton loginButton;

    /**
     * Holds the latest download progress dialog and is null until a download starts, so progress
     * updates are dropped before then.
     */
    private AlertDialogFragment progressDialog;

    /**
     * Created only when an update flow starts, so every use checks for null or runs after
     * startUpdateFlow.
     */
    private AppUpdateManager appUpdateManager;

    /**
     * Both values come from the server config in onGameServiceConnected and go into every login
     * request; the button stays disabled until they are set.
     */
    private String skinName;

    private int platform;

    /**
     * Set in initBiometrics from the server flag and device support; onAppReady uses it to decide
     * whether to store a typed password when remember-me is unchecked.
     */
    private boolean biometricsSupported = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        disableLoginCheck();
        disableSounds();

        super.onCreate(savedInstanceState);

        // Clears keep-screen-on, so the device can sleep while this screen waits for input.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void setBackground(ScreenOrientation screenOrientation) {
        final Drawable backgroundDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.sign_up_bg,
                getTheme());
        getRootView().setBackground(backgroundDrawable);
    }

    @Override
    protected void initActivityViews(ScreenOrientation screenOrientation, Bundle savedInstanceState) {
        super.initActivityViews(screenOrientation, savedInstanceState);

        userNameEditText = findViewById(R.id.input_user_name);
        passwordEditText = findViewById(R.id.input_password);
        welcomeMessageTextView = findViewById(R.id.login_welcome_message);
        // Prefills the last saved username and places the cursor after it.
        userNameEditText.setText(loginSharedPreferences.getUserName(this));
        userNameEditText.setSelection(userNameEditText.getText().length());
        // The keyboard's Done action on the password field submits like the button; other actions
        // return false so default handling still runs.
        passwordEditText.setOnEditorActionListener((TextView textView, int actionId, KeyEvent keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                login(false);
                return true;
            } else {
                return false;
            }
        });

        loginButton = findViewById(R.id.btn_login);
        loginButton.setOnClickListener((View v) -> login(false));
        // Stays disabled until onGameServiceConnected, and login() returns at once while it is
        // disabled, so no request goes out before skinName and platform exist.
        loginButton.setEnabled(false);

        rememberMe = findViewById(R.id.remember_me);

        PokerTextView termsAndConditions = findViewById(R.id.terms_and_conditions_link);
        // Makes the HTML anchor set in handleTermsAndConditions clickable.
        termsAndConditions.setMovementMethod(LinkMovementMethod.getInstance());

        PokerTextView version = findViewById(R.id.loginAppVersion);
        version.setText(BuildConfig.APP_VERSION);
    }

    @Override
    public void initControllers(ScreenOrientation screenOrientation, PokerData pokerData) {
        final SettingsData settingsData = pokerData.getSettings();

        languageViewController.init(getRootView(), this,
                settingsData.getDefaultLanguage(), settingsData.getLanguages());
        pokerBiometricManager.init(this, this);
    }

    @Override
    public void onAppReady() {
        loginSharedPreferences.setUserName(this, userNameEditText.getText().toString().trim());
        // The password is stored if remember-me is checked, or if a typed password exists and
        // biometrics are supported so a later biometric login can reuse it. After a biometric
        // login the field is empty, so with remember-me hidden and unchecked the stored password
        // is kept, not overwritten.
        if (rememberMe.isChecked() || (!TextUtils.isEmpty(passwordEditText.getText()) && biometricsSupported)) {
            loginSharedPreferences.setPassword(this, passwordEditText.getText().toString());
        }

        // finish() removes the login screen, so pressing back in the lobby does not return here.
        startPokerActivity(PokerActivityCreator.create(this, LobbyActivity.class));
        finish();
    }

    @Override
    public void onReinstall(String version, boolean force) {
        // Offers the update only when enabled, but treats the attempt as a failed login either
        // way, so the button works again.
        if (PokerApplication.pokerAppConfiguration.isPokerUpdateEnabled()) {
            startUpdateFlow(version, force);
        }
        loginFailed();
    }

    @Override
    public void onLoginFailed(int errorId, String errorDescription) {
        loginFailed();
    }

    @Override
    public void onCheckIfUserIsLoggedInResponse(LoginStatus loginStatus, boolean isBiometricEnabled,
                                                boolean isUpdated, boolean isForce, String version) {
        // Any status other than these three is ignored.
        if (loginStatus == LoginStatus.LOGIN_STATUS_LOGGED_IN) {
            onAppReady();
            // The biometric prompt is cancelled because no further login is needed.
            pokerBiometricManager.cancel();
        } else if (loginStatus == LoginStatus.LOGIN_STATUS_LOGGED_OUT) {
            loginFailed();

            if (isUpdated && PokerApplication.pokerAppConfiguration.isPokerUpdateEnabled()) {
                // This manager is used only for cleanUp; startUpdateFlow then replaces it with a
                // new one.
                appUpdateManager = new AppUpdateManager(this, this, isForce);
                appUpdateManager.cleanUp(this);

                startUpdateFlow(version, isForce);
            } else {
                // Biometrics or the remember-me fallback are set up only when no update is
                // pending.
                initBiometrics(isBiometricEnabled);
            }
        } else if (loginStatus == LoginStatus.LOGIN_STATUS_IN_PROGRESS) {
            // A login is already running, so only the waiting dialog is shown and the biometric
            // prompt is cancelled to avoid a second request.
            showAuthenticatingDialog();
            pokerBiometricManager.cancel();
        }
    }

    /**
     * Re-enables login, closes the waiting dialog and shows the no-network dialog if it applies.
     */
    private void loginFailed() {
        loginButton.setEnabled(true);
        cancelAuthenticatingDialog();
        showNoNetworkDialogIfNeeded();
    }

    private void startUpdateFlow(String version, boolean force) {
        // On a forced update the button stops logging in: it shows the install dialog if the
        // package is already downloaded, otherwise it restarts this flow.
        if (force) {
            loginButton.setOnClickListener((v) -> {
                if (appUpdateManager.isAppDownloaded(this)) {
                    showInstallDialog(true);
                } else {
                    startUpdateFlow(version, true);
                }
            });
        }

        appUpdateManager = new AppUpdateManager(this, this, force);

        // If resumeInstall does not pick up an earlier install, the version dialog asks the user;
        // the version travels as the dialog tag and returns to the button callbacks.
        if (!appUpdateManager.resumeInstall(this, version)) {
            createVersionDialog(version, force).show(getSupportFragmentManager(), VERSION_DIALOG_TAG);
        }
    }

    @Override
    public void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);

        skinName = pokerData.getServerConfigData().getSkinName();
        platform = pokerData.getServerConfigData().getPlatformVersion();

        // Login is possible only now that skinName and platform are known.
        loginButton.setEnabled(true);

        handleRegistrationSuccessful(pokerData.getSettings().isEmailMustBeVerified());
        handleTermsAndConditions(pokerData.getSettings().shouldShowTermsAndConditions(),
                pokerData.getSettings().getTermsAndConditionsLink());
        handleBetaBanner(pokerData.getSettings().isVersionBeta());
        handleForgotPassword(pokerData.getSettings().shouldShowForgotPassword());
        handleSignUp(pokerData.getSettings().shouldShowSignUp());

        // Once game service is connected and login activity is shown request for login status
        sendLocalMessage(LocalCheckIfUserIsLoggedInRequest.create());

        final String welcomeMsg = pokerData.getSettings().getWelcome();
        // A null or empty message hides the view.
        if (welcomeMsg != null && !welcomeMsg.isEmpty()) {
            welcomeMessageTextView.setText(welcomeMsg);
            welcomeMessageTextView.setVisibility(View.VISIBLE);
        } else {
            welcomeMessageTextView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        // The manager exists only after an update flow started.
        if (appUpdateManager != null) {
            appUpdateManager.onStop(this);
        }
    }

    @Override
    protected void onDestroy() {
        if (pokerBiometricManager != null) {
            pokerBiometricManager.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The local message asks the service to kill the app before normal back handling closes
        // the screen.
        sendLocalMessage(LocalKillAppRequest.create());
        super.onBackPressed();
    }

    @Override
    protected ThemeType getThemeType() {
        return ThemeType.THEME_NO_ACTION_BAR;
    }

    private void initBiometrics(boolean isBiometricEnabled) {
        final String username = loginSharedPreferences.getUserName(this);
        final String password = loginSharedPreferences.getPassword(this);

        // Both the server flag and device support are required.
        biometricsSupported = isBiometricEnabled && pokerBiometricManager.isSupported(this);

        if (biometricsSupported) {
            // The prompt appears only when no login is running and both a username and a password
            // are stored; for example, a stored username with an empty stored password leaves
            // manual entry.
            if (loginButton.isEnabled() && !TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
                pokerBiometricManager.showBiometricDialog(this);
            }
        } else {
            // Without biometrics the stored password is prefilled and remember-me starts checked
            // exactly when it is non-empty. The listener is attached after setChecked, so that
            // first change does not clear anything; unchecking later erases the stored password at
            // once.
            passwordEditText.setText(password);
            rememberMe.setVisibility(View.VISIBLE);
            rememberMe.setChecked(!TextUtils.isEmpty(passwordEditText.getText()));
            rememberMe.setOnCheckedChangeListener((v, checked) -> {
                if (!checked) {
                    loginSharedPreferences.setPassword(this, "");
                }
            });
        }
    }

    private void handleForgotPassword(boolean shouldShowForgotPassword) {
        // The link is shown and wired only when the server setting allows it.
        final PokerTextView forgotPasswordButton = findViewById(R.id.link_forgot_password);
        if (shouldShowForgotPassword) {
            forgotPasswordButton.setVisibility(View.VISIBLE);
            forgotPasswordButton.setOnClickListener((v) -> changePassword());
        } else {
            forgotPasswordButton.setVisibility(View.GONE);
        }
    }

    private void handleSignUp(boolean shouldShowSignUp) {
        // Sign-up opens the web sign-up screen and is hidden unless the server setting allows it.
        final PokerTextView signUpButton = findViewById(R.id.btn_sign_up);
        if (shouldShowSignUp) {
            signUpButton.setVisibility(View.VISIBLE);
            signUpButton.setOnClickListener((v) ->
                    startPokerActivity(PokerActivityCreator.create(this, SignUpWebActivity.class)));
        } else {
            signUpButton.setVisibility(View.GONE);
        }
    }

    private void handleBetaBanner(boolean isBeta) {
        final View betaBanner = findViewById(R.id.betaVersionImageView);
        // The beta banner is hidden for non-beta versions.
        betaBanner.setVisibility(isBeta ? View.VISIBLE : View.GONE);
    }

    private void handleTermsAndConditions(boolean shouldShowTerms, String termsAndConditionsLink) {
        final PokerTextView termsAndConditions = findViewById(R.id.terms_and_conditions_link);
        if (!TextUtils.isEmpty(termsAndConditionsLink)) {
            // Builds an anchor around the server link; the ampersand is escaped so Html.fromHtml
            // renders "Terms & Conditions". Without a link, the string resource is shown.
            final String htmlLink = "<a href='" + termsAndConditionsLink + "'>Terms &amp; Conditions</a>.";
            termsAndConditions.setText(Html.fromHtml(htmlLink));
        } else {
            termsAndConditions.setText(R.string.terms_and_conditions_link);
        }
        termsAndConditions.setVisibility(shouldShowTerms ? View.VISIBLE : View.GONE);
        // The label and the link are always shown or hidden together.
        findViewById(R.id.terms_and_conditions_label).setVisibility(shouldShowTerms ? View.VISIBLE : View.GONE);
    }

    private void handleRegistrationSuccessful(boolean isEmailVerificationRequired) {
        // The registration-success dialog is one-shot: the flag is reset in the bundle, so a later
        // check of the same bundle finds false.
        if (getIntentBundle() != null && getIntentBundle().getBoolean(LauncherActivity.SHOW_SUCCESS_REGISTRATION, false)) {
            getIntentBundle().putBoolean(LauncherActivity.SHOW_SUCCESS_REGISTRATION, false);
            AlertDialogFactory.showDialog(this, AlertDialogFactory.REGISTRATION_SUCCESS_TAG,
                    getSupportFragmentManager(), isEmailVerificationRequired);
        }
    }

    /**
     * The enabled button doubles as an in-flight guard: it is disabled on entry, re-enabled on
     * each early return, and otherwise re-enabled only by loginFailed.
     */
    private void login(boolean biometricsLogin) {
        if (loginButton.isEnabled()) {
            loginButton.setEnabled(false);
            AndroidUtil.hideSoftKeyboard(this);

            if (showNoNetworkDialogIfNeeded()) {
                loginButton.setEnabled(true);
                return;
            }

            if (!validate(biometricsLogin)) {
                loginButton.setEnabled(true);
                return;
            }

            showAuthenticatingDialog();

            // Sends the trimmed username; the password is sent untrimmed, either as typed or, for
            // biometric login, as stored.
            sendRetrofitMessage(GameTokenApiRequest.getInstance(
                    userNameEditText.getText().toString().trim(),
                    !biometricsLogin ? passwordEditText.getText().toString() :
                            loginSharedPreferences.getPassword(this),
                    AndroidUtil.getAndroidClientName(),
                    AndroidUtil.getAndroidDeviceName(),
                    AndroidUtil.getAndroidDeviceId(this),
                    platform,
                    skinName));
        }
    }

    private void changePassword() {
        // showNoNetworkDialogIfNeeded returns true when it showed a dialog, and the screen opens
        // only otherwise.
        if (!showNoNetworkDialogIfNeeded()) {
            startPokerActivity(PokerActivityCreator.create(this, ForgotPasswordActivity.class));
        }
    }

    /**
     * Checks every field without stopping early, so both errors can show together. The password
     * check is skipped for biometric login because the field is cleared and the stored password is
     * used.
     */
    private boolean validate(boolean biometricsLogin) {
        boolean valid = true;

        final String userName = userNameEditText.getText().toString();
        final String password = passwordEditText.getText().toString();

        if (TextUtils.isEmpty(userName)) {
            userNameEditText.setError(getResources().getString(R.string.invalid_user_name));
            valid = false;
        }

        if (TextUtils.isEmpty(password) && !biometricsLogin) {
            passwordEditText.setError(getResources().getString(R.string.invalid_password));
            valid = false;
        }

        return valid;
    }

    @Override
    public void biometricsSuccessful() {
        // The field is cleared before login(true), so the stored password is sent and onAppReady
        // does not store anything from the field.
        passwordEditText.setText("");
        login(true);
    }

    /**
     * The progress dialog is determinate, with its value pushed from onInstallProgress.
     */
    private AlertDialogFragment createProgressDialog() {
        return new AlertDialogFragment.Builder()
                .setTitle(getResources().getString(R.string.app_downloading))
                .setIsProgressDialog(true)
                .setIsIndeterminate(false)
                .build();
    }

    /**
     * An optional update is cancelable and offers Later (negative), Download now (second positive,
     * with progress) and background download (positive). A forced update offers only a download
     * button and cannot be cancelled. The tag carries the version back to the click callbacks.
     */
    private AlertDialogFragment createVersionDialog(String version, boolean force) {
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder()
                .setMessage(getResources()
                        .getString(force ? R.string.version_dialog_message : R.string.version_dialog_message_optional))
                .setTitle(getResources().getString(R.string.version_title))
                .setCancelable(!force)
                .setTag(version);

        if (!force) {
            builder.setNegativeBtnString(R.string.later);
            builder.setSecondPositiveBtnString(R.string.download_now);
            builder.setPositiveBtnString(R.string.download_app_background);
        } else {
            builder.setSecondPositiveBtnString(R.string.download_app);
        }

        return builder.build();
    }

    @Override
    public void onPositiveButtonClick(String version) {
        if (appUpdateManager != null) {
            appUpdateManager.startInstall(this, version, true);
        }
    }

    @Override
    public void onSecondPositiveButtonClick(String version) {
        // The progress dialog is shown before the install starts, so the first progress callback
        // has a target.
        progressDialog = createProgressDialog();
        progressDialog.show(getSupportFragmentManager(), PROGRESS_DIALOG_TAG);

        if (appUpdateManager != null) {
            appUpdateManager.startInstall(this, version, false);
        }
    }

    @Override
    public void onInstallCanceled(String version) {
        // Closes the progress dialog by its tag, whether or not it is showing.
        AlertDialogFragment.cancel(getSupportFragmentManager(), PROGRESS_DIALOG_TAG);
    }

    @Override
    public void onInstallProgress(String version, int downloaded, InstallerPhase installerPhase) {
        if (progressDialog != null) {
            progressDialog.updateProgress(downloaded);
        }
    }

    @Override
    public void onInstallResume(String version, boolean alreadyDownloaded) {
        // A resumed install that still has to download reopens the progress dialog; an already
        // downloaded one opens nothing here.
        if (!alreadyDownloaded) {
            progressDialog = createProgressDialog();
            progressDialog.show(getSupportFragmentManager(), PROGRESS_DIALOG_TAG);
        }
    }

    @Override
    public void onInstallError(String version, Exception e) {
        // The progress dialog is closed and the exception is reported to Crashlytics.
        AlertDialogFragment.cancel(getSupportFragmentManager(), PROGRESS_DIALOG_TAG);
        FirebaseCrashlytics.getInstance().recordException(e);
    }

    @Override
    public void onInstallFinished(String version) {
        // Whether the install is forced comes from the manager's own flag.
        showInstallDialog(appUpdateManager.isForce());
    }

    @Override
    protected void showInstallDialog(boolean isForce) {
        // The progress dialog is closed before the install prompt appears.
        AlertDialogFragment.cancel(getSupportFragmentManager(), PROGRESS_DIALOG_TAG);
        super.showInstallDialog(isForce);
    }

    @Override
    public void biometricsCanceledByUser() {
        // Do nothing..
    }

    @Override
    public void biometricsError(String error) {
        // Do nothing..
    }

    @Override
    protected int getLayout(ScreenOrientation screenOrientation) {
        // The same layout is used for every orientation.
        return R.layout.login_activity;
    }

    @Override
    protected boolean shouldEnableImmersiveMode() {
        // Immersive mode and connection error display are both turned off for this screen.
        return false;
    }

    @Override
    protected boolean shouldShowConnectionErrors() {
        return false;
    }
}
