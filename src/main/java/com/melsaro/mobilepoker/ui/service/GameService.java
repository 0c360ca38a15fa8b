/*
 * Runs as a foreground Android service that owns the poker client's shared state and connections,
 * and routes incoming events to one set of controllers. Websocket messages and local requests are
 * first posted to the main looper and then dispatched through messageHandler or
 * localRequestHandler, while HTTP responses are handed to each controller directly; all three
 * paths reach the same actionControllers list. Bound UI components read pokerData and
 * pokerConnection, register callbacks that are matched to controllers by callback type, and send
 * requests back through the send methods. Field declaration order matters, because the controller
 * lists are built from the fields declared above them while the object is being constructed.
 */
package com.melsaro.mobilepoker.ui.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.LocalRequestHandler;
import com.melsaro.mobilepoker.communication.local.requests.LocalRequestHandlerImpl;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalErrorRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalKillAppRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalLogoutRequest;
import com.melsaro.mobilepoker.communication.remoteconfig.RemoteConfig;
import com.melsaro.mobilepoker.communication.server.MessageHandler;
import com.melsaro.mobilepoker.communication.server.MessageHandlerImpl;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.MessageResponse;
import com.melsaro.mobilepoker.communication.server.messages.ResponseType;
import com.melsaro.mobilepoker.communication.server.messages.requests.ConnectWithAuthTokenRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.LiveLobbySelectedRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.TableDetailsRequest;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ErrorData;
import com.melsaro.mobilepoker.communication.server.retrofit.RetrofitMessageRequest;
import com.melsaro.mobilepoker.communication.server.websocket.WebSocketMessageSender;
import com.melsaro.mobilepoker.communication.server.websocket.WebsocketConnectionCallback;
import com.melsaro.mobilepoker.notification.NotificationController;
import com.melsaro.mobilepoker.reconnect.NetworkChangeReceiver;
import com.melsaro.mobilepoker.service.FlavorGameService;
import com.melsaro.mobilepoker.ui.service.controlers.AccountSetReferralController;
import com.melsaro.mobilepoker.ui.service.controlers.ActionController;
import com.melsaro.mobilepoker.ui.service.controlers.AntiBotController;
import com.melsaro.mobilepoker.ui.service.controlers.AppIsReadyController;
import com.melsaro.mobilepoker.ui.service.controlers.AppReadyToLaunchController;
import com.melsaro.mobilepoker.ui.service.controlers.BlindInformationController;
import com.melsaro.mobilepoker.ui.service.controlers.BuyCurrencyPackagesController;
import com.melsaro.mobilepoker.ui.service.controlers.BuyTicketsController;
import com.melsaro.mobilepoker.ui.service.controlers.Callback;
import com.melsaro.mobilepoker.ui.service.controlers.CardSortController;
import com.melsaro.mobilepoker.ui.service.controlers.CashierController;
import com.melsaro.mobilepoker.ui.service.controlers.CasinoController;
import com.melsaro.mobilepoker.ui.service.controlers.ChatMessageController;
import com.melsaro.mobilepoker.ui.service.controlers.CheckIfUserIsLoggedInController;
import com.melsaro.mobilepoker.ui.service.controlers.CheckPasswordController;
import com.melsaro.mobilepoker.ui.service.controlers.ClubSettingsController;
import com.melsaro.mobilepoker.ui.service.controlers.CurrencyController;
import com.melsaro.mobilepoker.ui.service.controlers.CustomizeSkinController;
import com.melsaro.mobilepoker.ui.service.controlers.DealerBountyController;
import com.melsaro.mobilepoker.ui.service.controlers.DefaultController;
import com.melsaro.mobilepoker.ui.service.controlers.DepositController;
import com.melsaro.mobilepoker.ui.service.controlers.EmoticonCountController;
import com.melsaro.mobilepoker.ui.service.controlers.EmotikenBalanceController;
import com.melsaro.mobilepoker.ui.service.controlers.EnableChatController;
import com.melsaro.mobilepoker.ui.service.controlers.ErrorController;
import com.melsaro.mobilepoker.ui.service.controlers.ExternalAlignmentController;
import com.melsaro.mobilepoker.ui.service.controlers.FilterController;
import com.melsaro.mobilepoker.ui.service.controlers.ForgotPasswordController;
import com.melsaro.mobilepoker.ui.service.controlers.GatewayController;
import com.melsaro.mobilepoker.ui.service.controlers.GiftUnlockController;
import com.melsaro.mobilepoker.ui.service.controlers.GiftsController;
import com.melsaro.mobilepoker.ui.service.controlers.GlobalChatController;
import com.melsaro.mobilepoker.ui.service.controlers.HandHistoryController;
import com.melsaro.mobilepoker.ui.service.controlers.HandReplayController;
import com.melsaro.mobilepoker.ui.service.controlers.JackpotController;
import com.melsaro.mobilepoker.ui.service.controlers.KillAppController;
import com.melsaro.mobilepoker.ui.service.controlers.LiveLobbySelectedController;
import com.melsaro.mobilepoker.ui.service.controlers.LobbyController;
import com.melsaro.mobilepoker.ui.service.controlers.LoginFailedController;
import com.melsaro.mobilepoker.ui.service.controlers.LogoutController;
import com.melsaro.mobilepoker.ui.service.controlers.MessageInfoController;
import com.melsaro.mobilepoker.ui.service.controlers.MixTableController;
import com.melsaro.mobilepoker.ui.service.controlers.MuteEmoticonsController;
import com.melsaro.mobilepoker.ui.service.controlers.NavigationController;
import com.melsaro.mobilepoker.ui.service.controlers.NotificationsController;
import com.melsaro.mobilepoker.ui.service.controlers.OpenBuyChipsDialogController;
import com.melsaro.mobilepoker.ui.service.controlers.PerformUserActionController;
import com.melsaro.mobilepoker.ui.service.controlers.PlayNowController;
import com.melsaro.mobilepoker.ui.service.controlers.PlayerCallTimeController;
import com.melsaro.mobilepoker.ui.service.controlers.PlayerInfoController;
import com.melsaro.mobilepoker.ui.service.controlers.PlayerOnlineController;
import com.melsaro.mobilepoker.ui.service.controlers.PreferencesController;
import com.melsaro.mobilepoker.ui.service.controlers.RAFBonusesAndGiftsController;
import com.melsaro.mobilepoker.ui.service.controlers.RabbitHuntingController;
import com.melsaro.mobilepoker.ui.service.controlers.RecentBarController;
import com.melsaro.mobilepoker.ui.service.controlers.RefreshController;
import com.melsaro.mobilepoker.ui.service.controlers.ReinstallController;
import com.melsaro.mobilepoker.ui.service.controlers.RingController;
import com.melsaro.mobilepoker.ui.service.controlers.RingDialogController;
import com.melsaro.mobilepoker.ui.service.controlers.SelfExclusionController;
import com.melsaro.mobilepoker.ui.service.controlers.ServerAvatarController;
import com.melsaro.mobilepoker.ui.service.controlers.ShopEmoticonController;
import com.melsaro.mobilepoker.ui.service.controlers.ShopEmotikenController;
import com.melsaro.mobilepoker.ui.service.controlers.ShowEmptySeatsController;
import com.melsaro.mobilepoker.ui.service.controlers.ShowMackCommandsController;
import com.melsaro.mobilepoker.ui.service.controlers.SitNGoController;
import com.melsaro.mobilepoker.ui.service.controlers.SpinNGoController;
import com.melsaro.mobilepoker.ui.service.controlers.StraddleController;
import com.melsaro.mobilepoker.ui.service.controlers.TableController;
import com.melsaro.mobilepoker.ui.service.controlers.TableGestureController;
import com.melsaro.mobilepoker.ui.service.controlers.TableHistoryLogController;
import com.melsaro.mobilepoker.ui.service.controlers.TicketsController;
import com.melsaro.mobilepoker.ui.service.controlers.TimeBankController;
import com.melsaro.mobilepoker.ui.service.controlers.TournamentDetailController;
import com.melsaro.mobilepoker.ui.service.controlers.TourneyController;
import com.melsaro.mobilepoker.ui.service.controlers.TransactionsHistoryController;
import com.melsaro.mobilepoker.ui.service.controlers.TransferController;
import com.melsaro.mobilepoker.ui.service.controlers.TripleDrawTableController;
import com.melsaro.mobilepoker.ui.service.controlers.UpdateDrawerDataController;
import com.melsaro.mobilepoker.ui.service.controlers.UpdateMenuDataController;
import com.melsaro.mobilepoker.ui.service.controlers.UpdateProfileController;
import com.melsaro.mobilepoker.ui.service.controlers.VerifyController;
import com.melsaro.mobilepoker.ui.service.controlers.WaitListController;
import com.melsaro.mobilepoker.ui.service.controlers.WaitListTableController;
import com.melsaro.mobilepoker.ui.service.controlers.WithdrawController;
import com.melsaro.mobilepoker.ui.service.data.PokerConnection;
import com.melsaro.mobilepoker.ui.service.data.PokerConnectionImpl;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.service.data.PokerDataChangeListener;
import com.melsaro.mobilepoker.ui.service.data.PokerDataImpl;
import com.melsaro.mobilepoker.ui.service.maincontrolers.KillServiceController;
import com.melsaro.mobilepoker.ui.service.maincontrolers.PokerConnectionChangeListener;
import com.melsaro.mobilepoker.ui.service.maincontrolers.PokerConnectionController;
import com.melsaro.mobilepoker.ui.service.maincontrolers.PokerDataController;
import com.melsaro.mobilepoker.ui.service.retrofit.RetrofitMessageHandler;
import com.melsaro.mobilepoker.util.AndroidUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The concrete service must be a FlavorGameService, because LocalBinder casts the running instance
 * to that type.
 */
public abstract class GameService extends Service {
    /**
     * Built from GameService.class rather than getClass(), so the tag stays "GameService" in every
     * subclass.
     */
    private static final String TAG = GameService.class.getSimpleName();

    /**
     * Intent action that makes onStartCommand queue a kill-app request; with the tag above, its
     * value is "GameService.LOCAL_KILL_APP_NOTIFICATION".
     */
    public static final String LOCAL_KILL_APP_NOTIFICATION = TAG + ".LOCAL_KILL_APP_NOTIFICATION";
    /**
     * Returned from onBind, so a bound client can reach the service object itself through
     * getService and call its public methods.
     */
    public class LocalBinder extends Binder {
        public FlavorGameService getService() {
            // Throws ClassCastException if the running subclass is not a FlavorGameService.
            return (FlavorGameService) GameService.this;
        }
    }

    /**
     * Handler on the main looper; callbacks from the websocket and the connection controller, as
     * well as local requests from callers, are posted here so that the request and message
     * handlers run on the main thread in the order they were posted.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    // region all required dependencies
    private final MessageHandler messageHandler = new MessageHandlerImpl();
    private final LocalRequestHandler localRequestHandler = new LocalRequestHandlerImpl();
    private final RetrofitMessageHandler retrofitMessageHandler = new RetrofitMessageHandler();
    /**
     * The single websocket connection, shared by the connection callbacks, sendMessage and the
     * controllers that receive it in their constructors.
     */
    private final WebSocketMessageSender webSocketMessageSender = new WebSocketMessageSender();
    /**
     * Table changes reported by pokerData become server requests: a table becoming active
     * subscribes to its live lobby updates, clearing the active table unsubscribes, and a newly
     * created table triggers a details request. The listener goes through sendMessage, which only
     * uses webSocketMessageSender, already assigned by the time pokerData is constructed.
     */
    private final PokerData pokerData = new PokerDataImpl(new PokerDataChangeListener() {
        @Override
        public void onActiveTableChanged(boolean subscribe, int tableId) {
            if (subscribe) {
                sendMessage(LiveLobbySelectedRequest.subscribe(tableId));
            } else {
                sendMessage(LiveLobbySelectedRequest.unsubscribe());
            }
        }

        @Override
        public void onNewTableCreated(int tableId) {
            sendMessage(TableDetailsRequest.create(tableId));
        }
    });
    /**
     * Connection state shared with the connection controller, the logout and logged-in check
     * controllers, and bound clients through getPokerConnection.
     */
    private final PokerConnection pokerConnection = new PokerConnectionImpl();
    /**
     * Receives the message handler; its fetch is started by the connection controller through
     * fetchRemoteConfig.
     */
    private final RemoteConfig remoteConfig = new RemoteConfig(messageHandler);
    /**
     * Turns connectivity changes into local requests; it is registered in onCreate and
     * unregistered in onDestroy.
     */
    private final NetworkChangeReceiver networkChangeReceiver = new NetworkChangeReceiver(localRequestHandler); // on internet change

    // endregion

    // region controllers
    private NotificationsController notificationsController = new NotificationsController(pokerData, this);
    /**
     * Receives the websocket sender and localRequestHandler, and is placed first in
     * actionControllers.
     */
    private PokerDataController pokerDataController = new PokerDataController(this, pokerData, webSocketMessageSender, localRequestHandler);
    /**
     * This anonymous listener is how the connection controller reaches the rest of the service: it
     * reports errors, opens the websocket, checks connectivity, starts the remote config fetch and
     * sends the auth token after login.
     */
    private PokerConnectionController pokerConnectionController = new PokerConnectionController(pokerConnection, new PokerConnectionChangeListener() {
        @Override
        public void onError(ErrorData errorData) {
            // Errors become LocalErrorRequest objects handled on the main looper, the same path
            // the websocket error callback below uses.
            mainHandler.post(() -> localRequestHandler.handleRequest(LocalErrorRequest.create(errorData)));
        }

        @Override
        public void createWebSocketClientAndConnect(String serverWebSocket) {
            // The ping interval is read from pokerData's server config each time a connection is
            // opened, so later config changes apply to the next connection.
            int serverPingInterval = pokerData.getServerConfigData().getServerPingInterval();
            webSocketMessageSender.connect(serverWebSocket, serverPingInterval, new WebsocketConnectionCallback() {
                @Override
                public void onError(ErrorData errorData) {
                    mainHandler.post(() -> localRequestHandler.handleRequest(LocalErrorRequest.create(errorData)));
                }

                @Override
                public void onMessageReceived(MessageResponse response, ResponseType responseType) {
                    // Each server message is handed to messageHandler on the main looper, which
                    // keeps the messages in the order they were posted.
                    mainHandler.post(() -> messageHandler.handleMessage(response, responseType));
                }
            });
        }

        @Override
        public boolean isNetworkAvailable() {
            // Checks connectivity against this service's context.
            return AndroidUtil.isNetworkAvailable(GameService.this);
        }

        @Override
        public void fetchRemoteConfig() {
            remoteConfig.fetchFromRemote();

        }

        @Override
        public void onUserLoggedIn(String authToken) {
            // Identifies the session to the server over the websocket with the auth token, client
            // name, device name, skin name, device id and platform version; skin and platform
            // version come from the server config in pokerData.
            webSocketMessageSender.sendMessage(ConnectWithAuthTokenRequest.create(authToken,
                    AndroidUtil.getAndroidClientName(), AndroidUtil.getAndroidDeviceName(),
                    pokerData.getServerConfigData().getSkinName(),
                    AndroidUtil.getAndroidDeviceId(GameService.this),
                    pokerData.getServerConfigData().getPlatformVersion()));
        }
    });
    /**
     * Receives this service and is added last to actionControllers.
     */
    private KillServiceController killServiceController
            = new KillServiceController(this);

    /**
     * Runs during construction, after every field above it has been assigned, because Java
     * initializes fields in declaration order. A subclass override of populateControllers
     * therefore runs before the subclass's own fields are set, so it must not depend on them.
     */
    private final List<DefaultController<?>> controllersWithCallback = populateControllers();
    /**
     * Must stay below controllersWithCallback and the four main controller fields, since it copies
     * their current values; if it were declared earlier, it would collect nulls.
     */
    private final List<ActionController> actionControllers = getActionControllers();

    /**
     * One binder instance, returned for every bind.
     */
    private final IBinder mBinder = new LocalBinder();
    // endregion

    @Override
    public void onCreate() {
        super.onCreate();
        Log.v(TAG, "Started service");
        // Promotes the service to the foreground with the app's persistent notification; onDestroy
        // removes it with stopForeground(true).
        startForeground(NotificationController.FOREGROUND_NOTIFICATION_ID, NotificationController.getInstance(this).getForegroundNotification(this));
        // Starts network change delivery; it is paired with unregisterReceiver in onDestroy.
        NetworkChangeReceiver.registerReceiver(this, networkChangeReceiver);
        // Both handlers receive the same list, so server messages and local requests reach the
        // same controllers in the same order.
        messageHandler.init(actionControllers);
        localRequestHandler.init(actionControllers);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent.getAction();
        if (LOCAL_KILL_APP_NOTIFICATION.equals(action)) {
            // The kill-app action is the only one acted on. The request is posted rather than
            // handled inline, so it runs on the main looper after onStartCommand returns.
            mainHandler.post(() -> localRequestHandler.handleRequest(LocalKillAppRequest.create()));
        }
        // With START_NOT_STICKY the system does not recreate the service after killing it, unless
        // something starts or binds it again.
        return Service.START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        Log.v(TAG, "Stopped service");
        // Must run before releaseControllers, which empties the list this call walks; after the
        // clear, the controllers could no longer be reached to drop their callbacks.
        releaseCallbacks();
        releaseControllers();
        // Undoes the registration made in onCreate.
        unregisterReceiver(networkChangeReceiver);
        // Clears every notification, and stopForeground below drops the foreground one.
        NotificationController.getInstance(this).clearAllNotifications(this);
        // The logout request is only queued here. It runs on the main looper after onDestroy
        // returns, through localRequestHandler, which still holds actionControllers.
        mainHandler.post(() -> localRequestHandler.handleRequest(LocalLogoutRequest.create()));
        // Closes the websocket opened through createWebSocketClientAndConnect.
        webSocketMessageSender.disconnect();
        // Passing true also removes the foreground notification started in onCreate.
        stopForeground(true);
        super.onDestroy();
    }

    // region interface
    public PokerData getPokerData() {
        return pokerData;
    }

    public PokerConnection getPokerConnection() {
        return pokerConnection;
    }

    /**
     * Registers one UI callback with every controller whose callback type the object is assignable
     * to. For example, an object implementing two callback interfaces is added to both matching
     * controllers, and one that matches none is ignored. The raw DefaultController loop type is
     * why the unchecked warning is suppressed.
     */
    @SuppressWarnings("unchecked")
    public void setCallback(Callback callback) {
        for (DefaultController controller : controllersWithCallback) {
            if (controller.getCallbackClass().isAssignableFrom(callback.getClass())) {
                controller.addCallback(callback);
            }
        }
    }

    /**
     * Uses the same type match as setCallback, so it removes the object from the same controllers
     * it was added to, as long as the controller list has not been cleared in between.
     */
    public void removeCallback(Callback callback) {
        for (DefaultController controller : controllersWithCallback) {
            if (controller.getCallbackClass().isAssignableFrom(callback.getClass())) {
                controller.removeCallback(callback);
            }
        }
    }

    /**
     * Asks every controller to drop all of its callbacks, whatever their type; called only from
     * onDestroy.
     */
    private void releaseCallbacks() {
        for (DefaultController controller : controllersWithCallback) {
            controller.releaseCallbacks();
        }
    }

    /**
     * Empties controllersWithCallback and nulls the main controller fields. actionControllers
     * keeps its own references, so the handlers initialized with it can still reach those
     * controllers, as the logout request queued in onDestroy does.
     */
    private void releaseControllers() {
        controllersWithCallback.clear();
        killServiceController = null;
        pokerConnectionController = null;
        pokerDataController = null;
        notificationsController = null;
    }

    /**
     * The HTTP address is read from the server config on each call. The response is not routed to
     * one controller: every action controller, in list order, receives it together with the
     * request's message type.
     */
    public void sendRetrofitMessage(RetrofitMessageRequest<?, ?> retrofitMessageRequest) {
        String serverHttpAddress = pokerData.getServerConfigData().getServerHttp();
        retrofitMessageHandler.sendMessage(serverHttpAddress, retrofitMessageRequest, response -> {
            for (ActionController actionController : actionControllers) {
                actionController.handleRetrofitAction(retrofitMessageRequest.getRetrofitMessageType(), response);
            }
        });
    }

    /**
     * Sends directly on the caller's thread, unlike sendLocalMessage, which is posted.
     */
    public void sendMessage(MessageRequest messageRequest) {
        webSocketMessageSender.sendMessage(messageRequest);
    }

    /**
     * Always posted, so even a main-thread caller sees the request handled later, after the
     * current main-looper task finishes.
     */
    public void sendLocalMessage(LocalMessageRequest messageRequest) {
        mainHandler.post(() -> localRequestHandler.handleRequest(messageRequest));
    }
    // endregion

    // region private
    protected ArrayList<DefaultController<?>> populateControllers() {
        // The order of this list carries over into actionControllers, between the three main
        // controllers and killServiceController. Most controllers share the same pokerData; some
        // also receive the websocket sender, the local or message handler, or this service.
        ArrayList<DefaultController<?>> controllers = new ArrayList<>();
        controllers.add(new AppReadyToLaunchController(pokerData));
        controllers.add(new AppIsReadyController());
        controllers.add(new PlayNowController(pokerData));
        controllers.add(new RingController(pokerData));
        controllers.add(new SitNGoController(pokerData));
        controllers.add(new SpinNGoController(pokerData));
        controllers.add(new TourneyController(pokerData));
        controllers.add(new TournamentDetailController(pokerData));
        controllers.add(new LobbyController(pokerData));
        // The no-argument Handler binds to the looper of the thread constructing the service;
        // Android constructs services on the main thread, so replay work posted through it runs
        // there.
        controllers.add(new HandReplayController(pokerData, new Handler(), messageHandler, localRequestHandler));
        // Gets both the websocket sender and localRequestHandler, so it can reach the server and
        // raise local requests.
        controllers.add(new TableController(pokerData, webSocketMessageSender, localRequestHandler));
        controllers.add(new DealerBountyController(pokerData));
        controllers.add(new StraddleController(pokerData));
        controllers.add(new TripleDrawTableController(pokerData));
        controllers.add(new TableHistoryLogController(this, pokerData));
        controllers.add(new RingDialogController());
        controllers.add(new TransactionsHistoryController());
        controllers.add(new VerifyController());
        controllers.add(new WithdrawController(pokerData, localRequestHandler));
        controllers.add(new GiftsController(pokerData));
        controllers.add(new GiftUnlockController());
        controllers.add(new RAFBonusesAndGiftsController(pokerData));
        controllers.add(new WaitListController(pokerData));
        controllers.add(new WaitListTableController(pokerData));
        controllers.add(new PreferencesController());
        controllers.add(new LiveLobbySelectedController(pokerData));
        controllers.add(new CurrencyController(pokerData));
        controllers.add(new FilterController(pokerData));
        controllers.add(new AccountSetReferralController(pokerData));
        controllers.add(new ClubSettingsController(pokerData));
        // Receives pokerConnection as well as pokerData, so logout can act on connection state.
        controllers.add(new LogoutController(pokerData, pokerConnection, localRequestHandler));
        controllers.add(new NavigationController());
        controllers.add(new PerformUserActionController(pokerData, localRequestHandler, webSocketMessageSender));
        controllers.add(new EnableChatController(pokerData));
        controllers.add(new ChatMessageController(pokerData, webSocketMessageSender));
        controllers.add(new TransferController(pokerData));
        controllers.add(new DepositController(pokerData));
        controllers.add(new ShowEmptySeatsController(pokerData));
        controllers.add(new PlayerInfoController(pokerData));
        controllers.add(new ShowMackCommandsController(pokerData));
        controllers.add(new UpdateMenuDataController(pokerData));
        controllers.add(new OpenBuyChipsDialogController(pokerData));
        controllers.add(new UpdateDrawerDataController(pokerData));
        controllers.add(new RecentBarController(pokerData));
        controllers.add(new BlindInformationController());
        // Receives this service directly, like TableHistoryLogController.
        controllers.add(new KillAppController(this));
        controllers.add(new TicketsController());
        controllers.add(new ErrorController());
        controllers.add(new TableGestureController());
        controllers.add(new CustomizeSkinController());
        controllers.add(new MessageInfoController());
        controllers.add(new CheckPasswordController(pokerData));
        controllers.add(new GatewayController(pokerData));
        controllers.add(new HandHistoryController(webSocketMessageSender));
        controllers.add(new SelfExclusionController());
        controllers.add(new CashierController(pokerData));
        controllers.add(new ReinstallController());
        controllers.add(new LoginFailedController());
        // Receives pokerConnection as well as pokerData to determine the logged-in state.
        controllers.add(new CheckIfUserIsLoggedInController(pokerConnection, pokerData));
        controllers.add(new MixTableController(pokerData));
        controllers.add(new PlayerOnlineController());
        controllers.add(new CasinoController());
        controllers.add(new ServerAvatarController());
        controllers.add(new RabbitHuntingController(pokerData));
        controllers.add(new GlobalChatController(pokerData));
        controllers.add(new ShopEmotikenController(pokerData));
        controllers.add(new ShopEmoticonController(pokerData));
        controllers.add(new EmotikenBalanceController(pokerData));
        controllers.add(new MuteEmoticonsController(pokerData));
        controllers.add(new EmoticonCountController(pokerData));
        controllers.add(new CardSortController(pokerData));
        controllers.add(new JackpotController(pokerData));
        controllers.add(new ExternalAlignmentController());
        controllers.add(new BuyTicketsController(pokerData, webSocketMessageSender));
        controllers.add(new BuyCurrencyPackagesController(pokerData, webSocketMessageSender));
        controllers.add(new AntiBotController());
        controllers.add(new RefreshController(pokerData));
        controllers.add(new UpdateProfileController(pokerData));
        controllers.add(new PlayerCallTimeController(pokerData));
        controllers.add(new ForgotPasswordController());
        controllers.add(new TimeBankController(pokerData));

        return controllers;
    }

    /**
     * Private, so subclasses change the dispatch list only through populateControllers. The three
     * main controllers come first, then the controllers from populateControllers, and
     * killServiceController last.
     */
    private List<ActionController> getActionControllers() {
        List<ActionController> list = new ArrayList<>();

        list.add(pokerDataController);
        list.add(pokerConnectionController);
        list.add(notificationsController);
        // Copies the references at construction time; clearing controllersWithCallback later does
        // not shrink this list.
        list.addAll(controllersWithCallback);
        list.add(killServiceController);
        return list;
    }
    // endregion
}
