/*
 * Base activity for the poker screens, tying each one to a game service connection, sound
 * playback, an optional drawer, a page pager and app update prompts. onCreate sets up the window,
 * volume, layout, background and toolbar, then creates the GameServiceConnection, which is started
 * in onStart and stopped in onStop. When the service reports a connection, the login state is
 * checked, controllers are built and initialised, connection status is reported and the update
 * check runs; otherwise the user is logged out and sent to the launcher. Navigation events from
 * the service become dialogs or activity starts, each preceded by onUserNavigate. Subclasses
 * supply the layout and theme type and override the protected hooks.
 */
package com.melsaro.mobilepoker.ui.stockUI;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalUserInteractionNavigationData;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalErrorRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalLogoutRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalUserInteractionRequest;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.MessageInfoData;
import com.melsaro.mobilepoker.communication.server.messages.requests.AvatarUploadRequest;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.AskQuestionData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ErrorData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.GovIdData;
import com.melsaro.mobilepoker.communication.server.retrofit.RetrofitMessageRequest;
import com.melsaro.mobilepoker.communication.server.websocket.ErrorType;
import com.melsaro.mobilepoker.installers.AppUpdateCallback;
import com.melsaro.mobilepoker.installers.AppUpdateManager;
import com.melsaro.mobilepoker.theme.ThemeManager;
import com.melsaro.mobilepoker.theme.ThemeType;
import com.melsaro.mobilepoker.theme.ui.anim.AnimationLocation;
import com.melsaro.mobilepoker.theme.ui.anim.ThemeAnimationUIController;
import com.melsaro.mobilepoker.ui.common.ErrorViewController;
import com.melsaro.mobilepoker.ui.common.SectionPagerAdapter;
import com.melsaro.mobilepoker.ui.common.SectionPagerUIController;
import com.melsaro.mobilepoker.ui.dialogs.AskQuestionDialog;
import com.melsaro.mobilepoker.ui.dialogs.MessageInfoDialog;
import com.melsaro.mobilepoker.ui.drawer.DrawerActor;
import com.melsaro.mobilepoker.ui.drawer.DrawerManager;
import com.melsaro.mobilepoker.ui.lobby.JoinTablePasswordDialog;
import com.melsaro.mobilepoker.ui.lobby.tournament.tourney.tournamentDetails.TournamentDetailsActivity;
import com.melsaro.mobilepoker.ui.mediaplayer.MediaPlayerController;
import com.melsaro.mobilepoker.ui.service.controlers.ErrorCallback;
import com.melsaro.mobilepoker.ui.service.controlers.KillAppCallback;
import com.melsaro.mobilepoker.ui.service.controlers.MessageInfoCallback;
import com.melsaro.mobilepoker.ui.service.controlers.NavigationCallback;
import com.melsaro.mobilepoker.ui.service.data.PokerConnection;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.table.PokerTableActivity;
import com.melsaro.mobilepoker.ui.table.dialogs.LeaveTableDialog;
import com.melsaro.mobilepoker.util.AlertDialogFactory;
import com.melsaro.mobilepoker.util.AlertDialogFragment;
import com.melsaro.mobilepoker.util.AndroidUtil;
import com.melsaro.mobilepoker.util.ImageUtil;
import com.melsaro.mobilepoker.util.PokerUtil;

/**
 * Most UI controllers start as their Null variants and are replaced in createControllers once the
 * service connects, so calls made before then go to the Null objects.
 */
public abstract class StockActivity extends AppCompatActivity implements GameServiceConnection.GameServiceConnectionListener, NavigationCallback, KillAppCallback, StockInterface, ErrorCallback, MessageInfoCallback, AppUpdateCallback {
	/**
	 * Request code checked in onActivityResult; a successful pick is turned into an avatar upload.
	 */
	public static final int ACTIVITY_REQUEST_PICK_FILE = 0;
	private static final String DRAWER_ACTOR = "DRAWER_ACTOR";
	/**
	 * Extra key under which startPokerActivity nests the caller's bundle; getIntentBundle reads it
	 * back in the started activity.
	 */
	private static final String START_ACTIVITY_BUNDLE = "START_ACTIVITY_BUNDLE";
	protected ScreenOrientation screenOrientation;
	protected ErrorViewController errorViewController = new ErrorViewController.Null();
	protected DrawerManager drawerManager = new DrawerManager.Null();
	protected ImmersiveModeController immersiveModeController = new ImmersiveModeController.Null();
	/**
	 * Two separate players: this one for short sounds and the background one for music, each with
	 * its own stored volume from PokerUtil.
	 */
	protected MediaPlayerController mediaPlayerController = new MediaPlayerController();
	protected MediaPlayerController backgroundMediaPlayerController = new MediaPlayerController();
	protected ThemeAnimationUIController themeAnimationController = new ThemeAnimationUIController.Null();
	private final ScreenOrientationController screenOrientationController = new ScreenOrientationController();
	private final InstallNewAppUIController installNewAppUIController = new InstallNewAppUIController();
	private SectionPagerUIController sectionPagerUIController = new SectionPagerUIController.Null();
	private SectionPagerAdapter sectionPagerAdapter = null;
	/**
	 * Created in onCreate and set to null in onDestroy, so the send methods check it and silently
	 * drop messages afterwards.
	 */
	private GameServiceConnection gameServiceConnection;
	/**
	 * Name of the drawer actor that was open when onStop destroyed the drawer, or null; saved in
	 * instance state and handed to drawerManager.restoreState after the next connection.
	 */
	private String currentlyOpenedDrawerName = "";
	/**
	 * Cleared by disableLoginCheck so onGameServiceConnected proceeds even with no logged-in user.
	 */
	private boolean checkIfLoggedIn = true;
	private boolean playSounds = true;
	/**
	 * Recreated on every service connection; null before the first one, which is why onStop checks
	 * it.
	 */
	private AppUpdateManager appUpdateManager;
	/**
	 * Cached instance passed back into ThemeManager.getThemeManager on each getResources call;
	 * reset to null in onStop.
	 */
	private ThemeManager themeManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window flags are set before super.onCreate; with immersive mode off the fullscreen flag
		// is cleared, otherwise the window is handed to a controller whose onResume runs on every
		// resume.
		if (shouldEnableImmersiveMode()) {
			immersiveModeController = new ImmersiveModeController(getWindow());
		} else {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		super.onCreate(savedInstanceState);

		//for setting background music and sounds volume
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// Orientation is read once per creation and the same value drives layout, background,
		// views and later the controllers.
		screenOrientation = screenOrientationController.getScreenOrientation(this);
		mediaPlayerController.setVolume(PokerUtil.getSoundsVolume(this));
		backgroundMediaPlayerController.setVolume(PokerUtil.getBackgroundMusicVolume(this));
		// Content view must be set before setBackground and setToolbar, since both look views up
		// in the root view.
		setContentView(getLayout(screenOrientation));
		setBackground(screenOrientation);

		setToolbar(getThemeType());
		initActivityViews(screenOrientation, savedInstanceState);
		gameServiceConnection = new GameServiceConnection(this);
	}

	/**
	 * Runs only for THEME_WITH_ACTION_BAR; the layout must then contain poker_toolbar or an
	 * IllegalStateException is thrown, and getPokerTitle must be overridden because its default
	 * throws.
	 */
	private void setToolbar(ThemeType themeType) {
		if (themeType == ThemeType.THEME_WITH_ACTION_BAR) {
			final Toolbar toolbar = getRootView().findViewById(R.id.poker_toolbar);
			if (toolbar != null) {
				toolbar.setNavigationIcon(R.drawable.baseline_keyboard_arrow_left_white_36);
				toolbar.setBackground(null);
				toolbar.setTitle(getPokerTitle());
				setSupportActionBar(toolbar);
			} else {
				throw new IllegalStateException("Must implement toolbar!");
			}
		}
	}

	/**
	 * No-op when no support action bar was installed, as with themes other than
	 * THEME_WITH_ACTION_BAR.
	 */
	protected void setPokerTitle(String title) {
		if (getSupportActionBar() != null)
			getSupportActionBar().setTitle(title);
	}

	protected String getPokerTitle() {
		throw new IllegalStateException("Must implement toolbar title!");
	}

	@Override
	protected void onResume() {
		super.onResume();
		immersiveModeController.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The connection is started on each start and paired with stopConnection in onStop.
		gameServiceConnection.startConnection(this, this);
		// A paused background player is resumed; if it is no longer created, for example after
		// release in onStop, a fresh one is built with the stored volume.
		if (backgroundMediaPlayerController.isCreated()) {
			if (backgroundMediaPlayerController.isPaused()) {
				backgroundMediaPlayerController.continuePlaying();
			}
		} else {
			backgroundMediaPlayerController = new MediaPlayerController();
			backgroundMediaPlayerController.setVolume(PokerUtil.getBackgroundMusicVolume(this));
		}
		if (! mediaPlayerController.isCreated()) {
			mediaPlayerController = new MediaPlayerController();
			mediaPlayerController.setVolume(PokerUtil.getSoundsVolume(this));
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		gameServiceConnection.stopConnection(this);
		// Pausing keeps the background player for onStart to resume; otherwise both players are
		// released and onStart recreates them.
		if (shouldPauseMedialPlayerOnStop()) {
			backgroundMediaPlayerController.pause();
		} else {
			backgroundMediaPlayerController.release();
			mediaPlayerController.release();
		}
		// The drawer is torn down on every stop; only the open actor's name survives, so
		// initControllers can reopen it after the next connection.
		DrawerActor drawerActor = drawerManager.destroy();
		drawerManager = new DrawerManager.Null();
		currentlyOpenedDrawerName = drawerActor != null ? drawerActor.name() : null;

		//AppUpdate stop
		if(appUpdateManager != null)
			appUpdateManager.onStop(this);
		// Drops the cached theme manager so the next getResources call passes null to
		// getThemeManager.
		themeManager = null;
		installNewAppUIController.onStop(this);
	}

	public ScreenOrientation getScreenOrientation() {
		return screenOrientation;
	}

	public void sendLocalMessage(final LocalMessageRequest request) {
		if (gameServiceConnection != null) {
			gameServiceConnection.sendLocalMessage(request);
		}
	}

	public void sendMessage(final MessageRequest request) {
		if (gameServiceConnection != null) {
			gameServiceConnection.sendTextMessage(request);
		}
	}

	public void sendRetrofitMessage(final RetrofitMessageRequest<?, ?> request) {
		if(gameServiceConnection != null){
			gameServiceConnection.sendRetrofitMessage(request);
		}
	}

	/**
	 * Packs the ErrorType's numeric value and the text into ErrorData and sends it to the service
	 * as a local error request.
	 */
	public void sendError(ErrorType errorType, String errorText) {
		ErrorData errorData = new ErrorData();
		errorData.setErrorCode(errorType.getValue());
		errorData.setErrorText(errorText);

		sendLocalMessage(LocalErrorRequest.create(errorData));
	}

	@Override
	public void onBroadcastMessage(final MessageInfoData messageInfoData) {
		// Goes through showPokerDialog, so the drawer closes and a click sounds before the dialog
		// appears.
		showPokerDialog(MessageInfoDialog.class, MessageInfoDialog.makeBundle(messageInfoData));
	}

	@Override
	public void onServerAskQuestion(final AskQuestionData data) {
		AskQuestionDialog.show(getSupportFragmentManager(), data);
	}

	@Override
	public void onSubmitGovId(final GovIdData data) {
		// Only a successful submission shows a toast; a failed result is ignored here.
		if (data.isSuccess()) {
			Toast.makeText(StockActivity.this, R.string.governmend_id_sent, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onUserInteraction() {
		super.onUserInteraction();
		// Every touch or key interaction is reported to the service as a local message.
		sendLocalMessage(LocalUserInteractionRequest.create());
	}

	protected void setBackground(final ScreenOrientation screenOrientation) {
		// Landscape variants of the orientation pick the landscape drawable; resources come from
		// the overridden getResources, which returns the ThemeManager.
		Drawable drawable = screenOrientation.isAnyLandscape() ?
				getResources().getDrawable(R.drawable.lobby_landscape_bg, getTheme()) :
				getResources().getDrawable(R.drawable.lobby_portrait_bg, getTheme());
		getRootView().setBackground(drawable);
	}

	/**
	 * Final so subclasses extend it through the one-argument overload. Proceeds when the login
	 * check is disabled or the user is logged in or logging in; for example, with the check on and
	 * the user neither, a logout request is sent and the launcher opens. onLoggedIn runs only for
	 * a completed login.
	 */
	@Override
	public final void onGameServiceConnected(final PokerData pokerData, final PokerConnection pokerConnection) {
		if (!checkIfLoggedIn || pokerConnection.isUserLoggedIn() || pokerConnection.isUserLoggingIn()) {
			if (pokerConnection.isUserLoggedIn()) {
				onLoggedIn();
			}
			// Creation must come before initialisation because initControllers calls into the
			// instances that createControllers just built.
			createControllers(screenOrientation);
			initControllers(screenOrientation, pokerData);

			// Reports the current link state to the error view, as CONNECTION_RETRIEVED_UI when
			// alive and CONNECTION_LOST_UI otherwise.
			error(pokerConnection.isConnectionAlive() ? ErrorType.CONNECTION_RETRIEVED_UI : ErrorType.CONNECTION_LOST_UI, null);

			onGameServiceConnected(pokerData);

			// Runs after the subclass hook, so getAnimationLocation may rely on state that hook
			// set.
			themeAnimationController.updateData(getAnimationLocation());

			//AppUpdate
			appUpdateManager = new AppUpdateManager(this, this,
					pokerData.getAppUpdateData().isForce());

			// A finished download shows the install dialog only when the install controller allows
			// it; otherwise the manager is asked to resume the download from the server's URL.
			if(appUpdateManager.isAppDownloaded(this)){
				if(installNewAppUIController.shouldShowDialog()){
					showInstallDialog(pokerData.getAppUpdateData().isForce());
				}
			}else{
				//ask to continue downloading an app
				appUpdateManager.resumeInstall(this, pokerData.getAppUpdateData().getUrl());
			}
		} else {
			sendLocalMessage(LocalLogoutRequest.create());
			startPokerActivity(PokerActivityCreator.create(this, LauncherActivity.class));
		}
	}

	/**
	 * Do some additional work after game service connected successfully
	 */
	protected void onGameServiceConnected(final PokerData pokerData) {
	}

	@Override
	public void onGameServiceDisconnected() {
	}

	@Override
	public void onUserInteraction(final LocalUserInteractionNavigationData.NavigationItemType navItemType, final Bundle bundle) {
		// Every navigation closes an open drawer and plays a click first; item types not listed
		// here do nothing more.
		onUserNavigate();
		switch (navItemType) {
			case SHOW_PASSWORD_DIALOG:
				showPokerDialog(JoinTablePasswordDialog.class, bundle);
				break;
			case FINISH_ACTIVITY:
				finish();
				break;
			case SHOW_LEAVE_TABLE_DIALOG:
				showPokerDialog(LeaveTableDialog.class);
				break;
			case OPEN_SIT_N_GO_TABLE_DETAILS:
			case OPEN_TOURNAMENT_TABLE_DETAILS:
			case OPEN_SPIN_N_GO_TABLE_DETAILS:
				startPokerActivity(PokerActivityCreator.create(this, TournamentDetailsActivity.class));
				break;
			case POKER_TABLE_ACTIVITY:
				startPokerActivity(PokerActivityCreator.create(this, PokerTableActivity.class));
				break;
			// Both launcher cases start the launcher and finish this activity, differing only in
			// the success-registration flag: true here, false below.
			case LAUNCHER_ACTIVITY_REGISTRATION_SUCCESS: {
				Bundle launcherActivityBundle = new Bundle();
				launcherActivityBundle.putBoolean(LauncherActivity.SHOW_SUCCESS_REGISTRATION, true);
				startPokerActivity(PokerActivityCreator.create(this, LauncherActivity.class, launcherActivityBundle));
				finish();
			}
			break;
			case LAUNCHER_ACTIVITY: {
				Bundle launcherActivityBundle = new Bundle();
				launcherActivityBundle.putBoolean(LauncherActivity.SHOW_SUCCESS_REGISTRATION, false);
				startPokerActivity(PokerActivityCreator.create(this, LauncherActivity.class, launcherActivityBundle));
				finish();
			}
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the file-pick request with RESULT_OK is handled; a null bitmap is skipped,
		// otherwise it is sent to the server as an avatar upload.
		switch (requestCode) {
			case ACTIVITY_REQUEST_PICK_FILE:
				if (resultCode == Activity.RESULT_OK) {
					Bitmap bitmap = ImageUtil.getImageFromIntent(this, data);
					if (bitmap != null) {
						sendMessage(AvatarUploadRequest.create(bitmap));
					}
				}
				break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing the connection turns later send calls into no-ops.
		gameServiceConnection = null;
		backgroundMediaPlayerController.release();
		mediaPlayerController.release();
		themeAnimationController.cancelAnimation();
	}

	@Override
	public void onKillApplication() {
		// Finishes this activity and removes its whole task.
		finishAndRemoveTask();
	}

	@Override
	public void error(ErrorType errorType, ErrorData errorData) {
		// The subclass's shouldShowConnectionErrors choice is passed to the controller with each
		// error.
		errorViewController.onError(errorType, errorData, this, shouldShowConnectionErrors());
	}

	/**
	 * Returns -1 when the layout has no pager or no adapter was supplied; otherwise the controller
	 * maps the current position to a page id.
	 */
	protected int getPageId() {
		ViewPager pager = findViewById(R.id.pager);
		if (pager != null && sectionPagerAdapter != null) {
			return sectionPagerUIController.getPageId(pager.getCurrentItem());
		} else return -1;
	}

	/**
	 * Reverse of getPageId, with the same -1 result when there is no pager or adapter.
	 */
	protected int getPagePosition(int pageId) {
		ViewPager pager = findViewById(R.id.pager);
		if (pager != null && sectionPagerAdapter != null) {
			return sectionPagerUIController.getPagePosition(pageId);
		} else return -1;
	}

	/**
	 * Skips when already on the page; otherwise scrolls with animation, so the layout must contain
	 * R.id.pager.
	 */
	public void setActivePage(final int pageId) {
		if (pageId == getPageId()) {
			return;
		}

		ViewPager pager = findViewById(R.id.pager);
		pager.setCurrentItem(getPagePosition(pageId), true);
	}

	protected boolean isPageIdValid(int pageId) {
		// -1 is the sentinel that getPageId and getPagePosition return when there is no pager.
		return pageId != -1;
	}

	/**
	 * Screens that skip the login check also allow the install-update dialog to be shown.
	 */
	protected void disableLoginCheck() {
		checkIfLoggedIn = false;
		installNewAppUIController.enableDialog();
	}

	protected void disableSounds() {
		playSounds = false;
	}

	protected boolean shouldShowConnectionErrors() {
		return true;
	}

	protected void initActivityViews(ScreenOrientation screenOrientation, Bundle savedInstanceState) {
		// The adapter is read here so createControllers later knows whether to build a pager
		// controller.
		sectionPagerAdapter = getSectionPagerAdapter();
		installNewAppUIController.initViews(savedInstanceState);
	}

	public View getRootView() {
		return findViewById(android.R.id.content);
	}

	protected abstract int getLayout(ScreenOrientation screenOrientation);

	protected SectionPagerAdapter getSectionPagerAdapter() {
		return null;
	}

	/**
	 * Returns true when no network was found and the no-network dialog was shown, false otherwise.
	 */
	protected boolean showNoNetworkDialogIfNeeded() {
		if (!AndroidUtil.isNetworkAvailable(this)) {
			FragmentManager fragmentManager = getSupportFragmentManager();
			AlertDialogFactory.showDialog(this, AlertDialogFactory.NO_NETWORK_TAG, fragmentManager);
			return true;
		}
		return false;
	}

	protected void showAuthenticatingDialog() {
		Resources resources = getResources();
		String authenticatingMessage = resources.getString(R.string.authenticating);
		// Created and cancelled by the same AUTHENTICATING type, so cancelAuthenticatingDialog
		// closes this dialog.
		AlertDialogFragment.createIndeterminate(this, authenticatingMessage, AlertDialogFragment.IndeterminateDialogType.AUTHENTICATING);
	}

	protected void cancelAuthenticatingDialog() {
		AlertDialogFragment.cancelIndeterminate(this, AlertDialogFragment.IndeterminateDialogType.AUTHENTICATING);
	}

	protected boolean shouldPauseMedialPlayerOnStop() {
		return false;
	}

	protected void onLoggedIn() {
	}

	/**
	 * Called on every service connection and builds fresh instances; the drawer is built only when
	 * shouldEnableDrawer is true and the pager controller only when an adapter exists.
	 */
	@Override
	public void createControllers(ScreenOrientation screenOrientation) {
		errorViewController = new ErrorViewController();
		if (shouldEnableDrawer()) {
			drawerManager = new DrawerManager();
		}
		if(sectionPagerAdapter != null)
			sectionPagerUIController = new SectionPagerUIController();
		themeAnimationController = new ThemeAnimationUIController(this);
	}

	@Override
    public void initControllers(ScreenOrientation screenOrientation, PokerData pokerData) {
        // Default drawer actors are null unless overridden; restoreState then reopens the drawer
        // remembered at the last stop.
        drawerManager.init(this, getDefaultDrawerActor(screenOrientation), getDefaultDrawerActorRight(screenOrientation));
        drawerManager.restoreState(currentlyOpenedDrawerName, screenOrientation);
        sectionPagerUIController.init(sectionPagerAdapter, this, pokerData.getSettings(), pokerData.getDefaultCurrency().getId(),
				screenOrientation);
		themeAnimationController.initView(getRootView());
    }

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saving the drawer name lets onRestoreInstanceState refill it, so the drawer reopens
		// after recreation.
		outState.putString(DRAWER_ACTOR, currentlyOpenedDrawerName);
		installNewAppUIController.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		currentlyOpenedDrawerName = savedInstanceState.getString(DRAWER_ACTOR);
	}

	protected boolean shouldEnableDrawer() {
		return false;
	}

	protected boolean shouldEnableImmersiveMode() {
		return true;
	}

	protected DrawerActor getDefaultDrawerActor(ScreenOrientation screenOrientation) {
		return null;
	}

	protected DrawerActor getDefaultDrawerActorRight(ScreenOrientation screenOrientation) {
		return null;
	}

	/**
	 * Shared by navigation, dialogs and activity starts: closes an open drawer and plays a click.
	 */
	protected void onUserNavigate() {
		if (drawerManager.isDrawerOpen()) {
			drawerManager.closeDrawer();
		}
		playSound("click.mp3");
	}

	/**
	 * Backup id 0 means no fallback; playBackgroundMusic loops on the background player.
	 */
	public void playSound(String soundPath) {playSound(soundPath, 0, false, false);}
	public void playSound(String soundPath, int backupSoundResId) {playSound(soundPath, backupSoundResId, false, false);}
	public void playBackgroundMusic(String soundPath) {playSound(soundPath, 0, true, true);}

	/**
	 * The theme resolves the sound's path; with no path a non-zero backup raw resource is played
	 * on the sound player instead. For example playSound("click.mp3") with no themed file plays
	 * nothing, since its backup id is 0. disableSounds turns all of this off.
	 */
	public void playSound(String soundPath, int backupSoundResId, boolean shouldLoop, boolean isBackgroundMusic) {
		if (playSounds) {
			String path = getResources().getThemeSoundPath(soundPath);
			if (path != null) {
				if (isBackgroundMusic) {
					backgroundMediaPlayerController.playSoundFromPath(this, path, shouldLoop);
				} else {
					mediaPlayerController.playSoundFromPath(this, path, shouldLoop);
				}
			} else if (backupSoundResId != 0) {
				mediaPlayerController.setSongFromRaw(this, backupSoundResId);
			}
		}
	}

	public void setBackgroundMusicVolume(final int volume) {
		backgroundMediaPlayerController.setVolume(volume);
	}

	public void setSoundsVolume(final int volume) {
		mediaPlayerController.setVolume(volume);
	}

	public void openDrawer(DrawerActor actor) {
		drawerManager.openDrawer(actor);
		playSound("click.mp3");
	}

	public void closeDrawer() {
		drawerManager.closeDrawer();
		playSound("click.mp3");
	}

	public void startPokerActivity(PokerActivityCreationData pokerActivityCreationData) {
		onUserNavigate();

		Intent intent = pokerActivityCreationData.intent;
		// The optional bundle is nested under START_ACTIVITY_BUNDLE rather than merged into the
		// extras.
		if (pokerActivityCreationData.bundle != null) {
			intent.putExtra(START_ACTIVITY_BUNDLE, pokerActivityCreationData.bundle);
		}
		startActivity(intent);
	}

	protected final Bundle getIntentBundle() {
		return getIntent().getBundleExtra(START_ACTIVITY_BUNDLE);
	}

	public <T extends StockDialogFragment> void showPokerDialog(@NonNull Class<T> clazz) {
		showPokerDialog(clazz, null);
	}

	/**
	 * The tag is the class's simple name, so at most one fragment per class is found; an existing
	 * one is reused, a new one needs a no-argument constructor, and a failure in show is only
	 * logged.
	 */
	public <T extends StockDialogFragment> void showPokerDialog(@NonNull Class<T> clazz, Bundle bundle) {
		onUserNavigate();

		FragmentManager fragmentManager = getSupportFragmentManager();
		String tag = clazz.getSimpleName();
		StockDialogFragment stockDialogFragment = (StockDialogFragment) fragmentManager.findFragmentByTag(tag);
		if (stockDialogFragment == null) {
			try {
				stockDialogFragment = clazz.newInstance();
			} catch (IllegalAccessException | InstantiationException e) {
				throw new IllegalStateException("Class does not exist!");
			}
		}
		if (!stockDialogFragment.isAdded()) {
			stockDialogFragment.setArguments(bundle);
			try {
				stockDialogFragment.show(fragmentManager, tag);
			} catch (Exception e) {
				Log.d(tag, e.getMessage());
			}
		}
	}

	/**
	 * No-op when no fragment with that class's tag exists.
	 */
	public <T extends StockDialogFragment> void dismissPokerDialog(@NonNull Class<T> clazz) {
		FragmentManager fragmentManager = getSupportFragmentManager();
		String tag = clazz.getSimpleName();
		StockDialogFragment stockDialogFragment = (StockDialogFragment) fragmentManager.findFragmentByTag(tag);
		if (stockDialogFragment != null) {
			stockDialogFragment.dismiss();
		}
	}

	@Override
	public ThemeManager getResources() {
		// Configuration and metrics come from super.getResources to avoid recursing into this
		// override; the previous manager is passed in and the result cached.
		themeManager = ThemeManager.getThemeManager(this, super.getResources().getConfiguration(),
				super.getResources().getDisplayMetrics(), themeManager);
		return themeManager;
	}

	/**
	 * Shows the dialog for installing the downloaded app update
	 */
	protected void showInstallDialog(boolean force) {
		// Relies on appUpdateManager, which exists only after the service has connected.
		String downloadPath = appUpdateManager.getFilePathForDownloadedFile(this);
		Uri filePath = appUpdateManager.getUriForDownloadedFile(this);
		installNewAppUIController.showInstallFinishedDialog(this, downloadPath, filePath, force);
	}

    /*
	AppUpdateCallback
	 */
	@Override
	public void onDownloadComplete(boolean force) {
		showInstallDialog(force);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every menu item plays a click; the toolbar's home arrow acts as back.
		playSound("click.mp3");
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	protected abstract ThemeType getThemeType();

	protected AnimationLocation getAnimationLocation() {return null;}

	/**
	 * Intent is required; the bundle may be null, in which case startPokerActivity adds no extra.
	 */
	public static class PokerActivityCreationData {
		final Intent intent;
		final Bundle bundle;

		public PokerActivityCreationData(@NonNull final Intent intent, final Bundle bundle) {
			this.intent = intent;
			this.bundle = bundle;
		}
	}
}
