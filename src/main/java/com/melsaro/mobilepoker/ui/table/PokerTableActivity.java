/*
 * Runs the poker table on top of StockActivity and reacts to game service events through many
 * callback interfaces. Most handlers first check that the event's table is the active one in
 * PokerData. They then log a line to the info bar and the history, redraw from TableData, and,
 * where seating or the turn changes, rebuild the command panel. Taps on seats and on the sit-out,
 * buy-chips, wait-list, straddle and time-bank controls go out as server or local requests for the
 * active table. pokerData is null until initControllers, and until then getActiveTable and
 * isActive report no table.
 */
package com.melsaro.mobilepoker.ui.table;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalUserInteractionPerformActionData;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalJoinTableRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalOpenBuyChipsDialogRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalSwitchTableRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalUserInteractionRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.AvatarUploadData;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.MemberProfileMessageData;
import com.melsaro.mobilepoker.communication.server.messages.data.RingSummariesData;
import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.communication.server.messages.requests.BuyChipsRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.RabbitHuntingRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.SitOutRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.StraddleRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.TakeSeatRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.TimeBankRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.WaitingListRequest;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.AskPlayerRebuyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CardData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CardDiscardData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CommunityCardsData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CurrencyBalanceData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.GameStatusChangedData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.HandStrengthData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.JackpotWonData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBidActionData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBuyChipsData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerStatusData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PotData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ReturnBackMoneyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.RevealCardData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.TournamentEndResultData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.WinnerData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums.GameStatus;
import com.melsaro.mobilepoker.model.EventSubject;
import com.melsaro.mobilepoker.notification.NotificationController;
import com.melsaro.mobilepoker.theme.ThemeType;
import com.melsaro.mobilepoker.ui.customize.buttons.CustomizedSettingsData;
import com.melsaro.mobilepoker.ui.dialogs.TournamentReEntryDialog;
import com.melsaro.mobilepoker.ui.drawer.DrawerActor;
import com.melsaro.mobilepoker.ui.jackpot.JackpotViewController;
import com.melsaro.mobilepoker.ui.mediaplayer.MediaPlayerController;
import com.melsaro.mobilepoker.ui.recentTableBar.RecentBarViewController;
import com.melsaro.mobilepoker.ui.recentTableBar.RecentTablesData;
import com.melsaro.mobilepoker.ui.service.controlers.OpenBuyChipsDialogCallback;
import com.melsaro.mobilepoker.ui.service.controlers.RabbitHuntingCallback;
import com.melsaro.mobilepoker.ui.service.controlers.RefreshCallback;
import com.melsaro.mobilepoker.ui.service.controlers.ShowEmptySeatsCallback;
import com.melsaro.mobilepoker.ui.service.controlers.ShowMackCommandsCallback;
import com.melsaro.mobilepoker.ui.service.controlers.WaitListTableCallback;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.table.callbacks.HandReplayCallback;
import com.melsaro.mobilepoker.ui.table.callbacks.JackpotCallback;
import com.melsaro.mobilepoker.ui.table.callbacks.TableCallback;
import com.melsaro.mobilepoker.ui.table.chat.ChatFragment;
import com.melsaro.mobilepoker.ui.table.chat.GifChatFragment;
import com.melsaro.mobilepoker.ui.table.controllers.GameControlsController;
import com.melsaro.mobilepoker.ui.table.controllers.GameControlsUIController;
import com.melsaro.mobilepoker.ui.table.controllers.GestureController;
import com.melsaro.mobilepoker.ui.table.controllers.TableHistoryUIController;
import com.melsaro.mobilepoker.ui.table.controllers.TableSettingsUIController;
import com.melsaro.mobilepoker.ui.table.controllers.TableSettingsViewController;
import com.melsaro.mobilepoker.ui.table.controllers.TableUIController;
import com.melsaro.mobilepoker.ui.table.data.CardConfig;
import com.melsaro.mobilepoker.ui.table.data.TableData;
import com.melsaro.mobilepoker.ui.table.data.TableType;
import com.melsaro.mobilepoker.ui.table.dialogs.BuyChipsDialog;
import com.melsaro.mobilepoker.util.PokerUtil;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The table screen. It always shows the active table of the service (PokerData): every table
 * event redraws it from its TableData, which the service keeps current, and sets up the command
 * panel; events of the user's other open tables only reach the recent-tables bar.
 */
public class PokerTableActivity extends StockActivity implements TableCallback, ShowMackCommandsCallback,
        RefreshCallback, ShowEmptySeatsCallback, RabbitHuntingCallback, OpenBuyChipsDialogCallback,
        WaitListTableCallback, HandReplayCallback, JackpotCallback, TableUIController.Listener {

    /**
     * These controllers start as Null variants and are replaced in createControllers, so handlers
     * that fire earlier reach do-nothing objects.
     */
    private GameControlsController gameControlsController = new GameControlsController.Null();
    private TableSettingsViewController tableSettingsViewController = new TableSettingsViewController.Null();
    private RecentBarViewController recentBarViewController = new RecentBarViewController.Null();
    /**
     * Unlike the others it starts as a real instance, and createControllers builds a fresh one.
     */
    private JackpotViewController jackpotViewController = new JackpotViewController();
    /**
     * These three are created once per activity instance and initialised later, in
     * initActivityViews.
     */
    private final TableUIController tableUIController = new TableUIController();
    private final TableHistoryUIController tableHistoryUIController = new TableHistoryUIController();
    private final GestureController gestureController = new GestureController();
    /**
     * Set in initControllers; before that, getActiveTable returns null and both isActive checks
     * return false.
     */
    private PokerData pokerData;
    /**
     * Deck colouring passed along with every card config; onGameServiceConnected, tableInformation
     * and updateMemberProfile set it.
     */
    private boolean fourColors;
    /**
     * Id of the table whose history is on screen; -1 means none yet, so the first showTable always
     * clears the history and the info line.
     */
    private int shownTableId = -1;
    /** Players whose fold of this hand is in the history (the fold event does not name them). */
    private final Set<Integer> loggedFolds = new HashSet<>();
    /**
     * Chat, GIF chat and history panels, in the same order as the tab ids below; a tab makes its
     * own panel visible and hides the others.
     */
    private View[] sidePanels;

    @Override
    protected int getLayout(ScreenOrientation screenOrientation) {
        return R.layout.activity_poker_table;
    }

    @Override
    protected ThemeType getThemeType() {
        return ThemeType.THEME_NO_ACTION_BAR;
    }

    @Override
    protected boolean shouldEnableDrawer() {
        return true;
    }

    @Override
    protected DrawerActor getDefaultDrawerActor(ScreenOrientation screenOrientation) {
        return screenOrientation.isRegularLandscape() ? DrawerActor.TABLE_LANDSCAPE_SETTINGS : DrawerActor.TABLE_PORTRAIT_SETTINGS;
    }

    @Override
    protected void setBackground(ScreenOrientation screenOrientation) {
        getRootView().setBackgroundResource(R.drawable.table_felt);
    }

    @Override
    protected void initActivityViews(ScreenOrientation screenOrientation, Bundle savedInstanceState) {
        super.initActivityViews(screenOrientation, savedInstanceState);
        // This activity is the listener, so it receives seat clicks and discard count changes.
        tableUIController.init(this, this);
        // A swipe only moves the recent-tables bar; this screen shows another table only when
        // updateRecentBar sees a new active table id.
        gestureController.init(findViewById(R.id.table_view), toNext -> {
            if (toNext) {
                recentBarViewController.moveToNextTable();
            } else {
                recentBarViewController.moveToPreviousTable();
            }
        });
        // Fragments are added only on a fresh start; after recreation the fragment manager
        // restores them, and adding them again would duplicate them.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.table_chat_container, new ChatFragment())
                    .add(R.id.table_gif_chat_container, new GifChatFragment())
                    .commit();
        }
        sidePanels = new View[]{findViewById(R.id.table_chat_container), findViewById(R.id.table_gif_chat_container),
                findViewById(R.id.table_history_list)};
        int[] tabs = {R.id.table_tab_chat, R.id.table_tab_emoticons, R.id.table_tab_history};
        // Each listener captures its own panel; index i of tabs matches index i of sidePanels.
        for (int i = 0; i < tabs.length; i++) {
            View panel = sidePanels[i];
            findViewById(tabs[i]).setOnClickListener(v -> {
                for (View view : sidePanels) {
                    view.setVisibility(view == panel ? View.VISIBLE : View.GONE);
                }
            });
        }
        tableHistoryUIController.init(findViewById(R.id.table_history_list));
        ((RecyclerView) findViewById(R.id.recent_table_list_recycler_view))
                .setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // Each button acts on whatever table is active at click time; with no service data yet the
        // click does nothing.
        findViewById(R.id.table_sit_out_button).setOnClickListener(v -> {
            TableData tableData = getActiveTable();
            if (tableData != null && tableData.getMyData() != null) {
                int tableId = tableData.getTableInformation().getId();
                // Toggles: a seated player who is sitting out sends sit-in, anyone else sends
                // sit-out.
                sendMessage(tableData.getMyData().isSitOut() ? SitOutRequest.sitIn(tableId) : SitOutRequest.sitOut(tableId));
            }
        });
        findViewById(R.id.table_buy_chips_button).setOnClickListener(v -> {
            TableData tableData = getActiveTable();
            if (tableData != null) {
                // Sent as a local request to the service rather than straight to the server.
                sendLocalMessage(LocalOpenBuyChipsDialogRequest.create(tableData.getTableInformation().getId()));
            }
        });
        findViewById(R.id.table_wait_list_button).setOnClickListener(v -> {
            TableData tableData = getActiveTable();
            if (tableData != null) {
                sendMessage(WaitingListRequest.join(tableData.getTableInformation().getId()));
                // The waiting-list notice is shown at once, without waiting for any reply.
                tableUIController.showInfo(getString(R.string.table_on_waiting_list));
            }
        });
        findViewById(R.id.table_straddle_check).setOnClickListener(v -> {
            TableData tableData = getActiveTable();
            if (tableData != null) {
                // The checkbox's state after the click is sent, so a tick requests straddling and
                // an untick withdraws it.
                sendMessage(StraddleRequest.create(tableData.getTableInformation().getId(), ((CheckBox) v).isChecked()));
            }
        });
        findViewById(R.id.game_commands_time_bank).setOnClickListener(v -> {
            TableData tableData = getActiveTable();
            if (tableData != null) {
                // The current hand number goes with the request, tying the time bank to that hand.
                sendMessage(TimeBankRequest.create(tableData.getTableInformation().getId(),
                        tableData.getTableInformation().getHandNumber()));
            }
        });
        // A turn notification that started this activity switches to its table.
        openTableFromNotification(getIntent());
    }

    /**
     * The swipe sees every touch before the views take it, so a swipe that starts on a seat moves too.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The gesture controller's result is ignored, so every touch still reaches the views.
        gestureController.onTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current for later reads of this intent.
        setIntent(intent);
        openTableFromNotification(intent);
        // Redraws whatever table is active right now.
        redraw();
    }

    /**
     * The turn notification names the table that waits for the user; it becomes the active one.
     */
    private void openTableFromNotification(Intent intent) {
        // -1 means no table id; it is also the default when the extra is absent.
        int tableId = intent.getIntExtra(NotificationController.NOTIFICATION_TABLE_ID, -1);
        if (tableId != -1) {
            // The extra is removed so a second pass over the same Intent object sends no second
            // switch.
            intent.removeExtra(NotificationController.NOTIFICATION_TABLE_ID);
            sendLocalMessage(LocalSwitchTableRequest.create(tableId));
        }
    }

    @Override
    public void createControllers(ScreenOrientation screenOrientation) {
        super.createControllers(screenOrientation);
        gameControlsController = new GameControlsUIController();
        tableSettingsViewController = new TableSettingsUIController();
        // The bar's view is attached later, in initControllers.
        recentBarViewController = new RecentBarViewController(true, this);
        jackpotViewController = new JackpotViewController();
    }

    @Override
    public void initControllers(ScreenOrientation screenOrientation, PokerData pokerData) {
        super.initControllers(screenOrientation, pokerData);
        // Stored for every later lookup; handlers that run before this see a null pokerData.
        this.pokerData = pokerData;
        gameControlsController.init(this, pokerData.getSettings());
        tableSettingsViewController.init(this, pokerData.getSettings().getLobbyDrawerSettings(), pokerData.getCardSortType());
        recentBarViewController.init(this, findViewById(R.id.recent_table_list_recycler_view));
        jackpotViewController.init(this);
    }

    @Override
    protected void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);
        TableData tableData = pokerData.getActiveTable();
        // Without an active table there is nothing to show, so the screen closes.
        if (tableData == null) {
            finish();
            return;
        }
        SettingsData settings = pokerData.getSettings();
        recentBarViewController.updateRecentTableBar(pokerData.getRecentTablesList());
        tableSettingsViewController.showShop(settings.isShopDialogEnabled());
        tableSettingsViewController.updateMemberProfile(pokerData.getServerConfigData().getServerHttp(), pokerData.getMemberProfile(),
                settings.isWithdrawalRequireVerification(), settings.shouldShowVerifiedStatus());
        // The balance is shown in the active table's currency.
        tableSettingsViewController.updateBalance(pokerData.getCurrencyBalanceList(), tableData.getCurrencyData());
        // Read before showTable, which applies it together with the card config.
        fourColors = pokerData.isFourColorDeck();
        showTable(tableData, pokerData.getCustomizedSettingsData());
        playSound(MediaPlayerController.TABLE_OPEN_SOUND);
    }

    @Override
    public void onBackPressed() {
        if (drawerManager.isDrawerOpen()) {
            closeDrawer();
        } else {
            // Back is passed to the service as a GO_BACK user interaction; the default back
            // handling is never called here.
            sendLocalMessage(LocalUserInteractionRequest.perform(LocalUserInteractionPerformActionData.PerformActionType.GO_BACK));
        }
    }

    private TableData getActiveTable() {
        return pokerData != null ? pokerData.getActiveTable() : null;
    }

    private boolean isActive(TableData tableData) {
        // Compares ids, so any TableData of the same table counts as active, whichever object it
        // is.
        return tableData != null && pokerData != null && tableData.getTableInformation().getId() == pokerData.getActiveTableId();
    }

    private boolean isActive(int tableId) {
        // Id form, for events that carry only a table id.
        return pokerData != null && tableId == pokerData.getActiveTableId();
    }

    /**
     * Everything the table shows, for a table that is (again) the one on screen.
     */
    private void showTable(TableData tableData, CustomizedSettingsData customizedSettingsData) {
        // Switching tables clears the history and the info line, while showing the same table
        // again keeps them: shownTableId 7 with table 9 clears, 7 with 7 keeps.
        if (shownTableId != tableData.getTableInformation().getId()) {
            tableHistoryUIController.clear();
            tableUIController.showInfo("");
        }
        shownTableId = tableData.getTableInformation().getId();
        int variant = tableData.getVariant();
        tableUIController.setCardConfig(pokerData.getCardConfig(variant), fourColors);
        // setupTableR2TControls runs only when the table has summaries.
        if (tableData.getTableSummariesData() != null) {
            tableSettingsViewController.setupTableR2TControls(tableData);
        }
        tableSettingsViewController.updateCardSortingVisibility(PokerUtil.shouldSortCards(variant));
        // redraw draws getActiveTable, not the argument; all callers pass the active table.
        redraw();
        // The controls use the passed table and customized settings.
        gameControlsController.setupControls(this, getSupportFragmentManager(), tableData, customizedSettingsData);
    }

    private void redraw() {
        TableData tableData = getActiveTable();
        if (tableData == null) {
            return;
        }
        tableUIController.drawTable(tableData);
        PlayerData me = tableData.getMyData();
        // Ring tables are recognised by the type of their summaries; other summaries, or none,
        // give false and hide the ring-only buttons.
        boolean ring = tableData.getTableSummariesData() instanceof RingSummariesData;
        RingSummariesData ringSummaries = ring ? (RingSummariesData) tableData.getTableSummariesData() : null;
        TextView sitOut = findViewById(R.id.table_sit_out_button);
        // Sit-out shows only for a seated user (getMyData non-null), and its label follows the
        // current sit-out state.
        sitOut.setVisibility(me != null ? View.VISIBLE : View.GONE);
        sitOut.setText(me != null && me.isSitOut() ? R.string.table_sit_in : R.string.table_sit_out);
        findViewById(R.id.table_buy_chips_button).setVisibility(me != null && ring ? View.VISIBLE : View.GONE);
        // Shown only to an unseated user at a full ring table: with 9 of 9 players it appears,
        // with 8 of 9 it stays hidden. ringSummaries is non-null here because ring is tested
        // first.
        findViewById(R.id.table_wait_list_button).setVisibility(me == null && ring
                && ringSummaries.getPlayerCount() >= ringSummaries.getMaxPlayers() ? View.VISIBLE : View.GONE);
        // Only for a seated user at a ring table whose summaries allow straddles.
        findViewById(R.id.table_straddle_check).setVisibility(me != null && ring && ringSummaries.isStraddle() ? View.VISIBLE : View.GONE);
    }

    private void redrawWithControls(TableData tableData) {
        // Both the redraw and the controls are skipped for any table other than the active one.
        if (isActive(tableData)) {
            redraw();
            // Here the customized settings come from pokerData rather than from an event.
            gameControlsController.setupControls(this, getSupportFragmentManager(), tableData, pokerData.getCustomizedSettingsData());
        }
    }

    private void redrawIfActive(TableData tableData) {
        if (isActive(tableData)) {
            redraw();
        }
    }

    /**
     * The latest event, shown on the table and kept in the table history.
     */
    private void logEvent(EventSubject subject, String action) {
        String name = subject.getSubjectNameString(this);
        // Without a name the line is the action alone; with an empty action (hand start) it is the
        // name alone; otherwise it is "name action".
        String line = name == null ? action : action.isEmpty() ? name : name + " " + action;
        tableUIController.showInfo(line);
        // The history keeps the subject together with the text.
        tableHistoryUIController.add(subject, line);
    }

    private EventSubject subject(TableData tableData, int playerId) {
        PlayerData player = tableData.getPlayer(playerId);
        // A player no longer at the table gives an id-0 subject with an empty name, so the event
        // is still logged.
        return player != null ? new EventSubject(player) : new EventSubject(0, "");
    }

    private void showBid(TableData tableData, PlayerBidActionData data, int textResId, String sound) {
        if (isActive(tableData)) {
            // The amount is formatted for the table by TableUIController.formatMoney and put into
            // the action's string.
            logEvent(subject(tableData, data.getPlayerId()),
                    getString(textResId, TableUIController.formatMoney(this, tableData, data.getMoneyBid())));
            // Blinds and antes pass no sound.
            if (sound != null) {
                playSound(sound);
            }
            redraw();
        }
    }

    private void showWinner(TableData tableData, WinnerData winnerData) {
        if (isActive(tableData)) {
            logEvent(subject(tableData, winnerData.getPlayerId()),
                    getString(R.string.table_player_wins, TableUIController.formatMoney(this, tableData, winnerData.getAmount())));
            redraw();
        }
    }

    private void ask(String message, Runnable onYes, Runnable onNo) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(R.string.yes, (dialog, which) -> onYes.run())
                .setNegativeButton(R.string.no, (dialog, which) -> {
                    // onNo may be null when No should only close the dialog.
                    if (onNo != null) {
                        onNo.run();
                    }
                })
                .show();
    }

    // TableUIController.Listener

    @Override
    public void onFreeSeatClicked(int seat) {
        TableData tableData = getActiveTable();
        if (tableData != null) {
            // The seat number goes with the active table's id.
            sendMessage(TakeSeatRequest.create(tableData.getTableInformation().getId(), seat));
        }
    }

    @Override
    public void onDiscardCountChanged(int count) {
        // Passes the number of cards chosen for discard straight to the command panel.
        gameControlsController.discardCardCountChanged(count);
    }

    // TableCallback

    @Override
    public void onLeftAllTables() {
        finish();
    }

    @Override
    public void closeTable() {
        finish();
    }

    @Override
    public void updateRecentBar(List<RecentTablesData> recentTablesDataList) {
        recentBarViewController.updateRecentTableBar(recentTablesDataList);
        TableData tableData = getActiveTable();
        // The bar changes with the active table, e.g. after a switch from the bar or a swipe.
        if (tableData != null && tableData.getTableInformation().getId() != shownTableId) {
            // Because the ids differ, showTable also clears the previous table's history.
            showTable(tableData, pokerData.getCustomizedSettingsData());
        }
    }

    @Override
    public void onRingSummaryChanged(RingSummariesData ringSummariesData, boolean firstArrived) {
        // Summaries carry the table id, so they are matched by id.
        if (isActive(ringSummariesData.getId())) {
            redraw();
        }
    }

    @Override
    public void updatePlayerBalance(List<CurrencyBalanceData> currencyBalanceDataList, CurrencyData currencyData) {
        TableData tableData = getActiveTable();
        // Uses the active table's currency when there is a table, otherwise the currency the event
        // supplies.
        tableSettingsViewController.updateBalance(currencyBalanceDataList, tableData != null ? tableData.getCurrencyData() : currencyData);
    }

    @Override
    public void playerDroppedOutOfTournament(TournamentEndResultData endResultData, CurrencyData currencyData, boolean needApprove) {
        // Without currency data the prize is shown as the raw number.
        String prize = currencyData != null ? currencyData.getUserFriendlyValue(endResultData.getPrize(), true)
                : String.valueOf(endResultData.getPrize());
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.table_tournament_finished, endResultData.getPlace(), prize))
                .setPositiveButton(R.string.ok, null)
                .show();
    }

    @Override
    public void askPlayerReEntry(TournamentSummaries tournamentSummaries, CurrencyData currencyData) {
        TournamentReEntryDialog.show(getSupportFragmentManager(), tournamentSummaries, currencyData);
    }

    @Override
    public void updatePlayerMoneyOnTheTable(TableData tableData, int handId, long playerStackValue) {
        // The stack value is not read; the redraw takes it from TableData.
        redrawIfActive(tableData);
    }

    @Override
    public void tableInformation(TableData tableData, PlayerData me, CurrencyBalanceData meBalance, boolean fourColors,
                                 CardConfig config, SettingsData settingsData, String tableName, CustomizedSettingsData customizedSettingsData) {
        // Stored even for a table that is not active, so it applies once that table is shown.
        this.fourColors = fourColors;
        if (isActive(tableData)) {
            showTable(tableData, customizedSettingsData);
        }
    }

    @Override
    public void handStart(TableData tableData, int handId) {
        if (isActive(tableData)) {
            // A new hand resets the record of which folds were logged.
            loggedFolds.clear();
            // The empty action makes logEvent print only the subject's name.
            logEvent(new EventSubject(EventSubject.SUBJECT_NAME_HAND, String.valueOf(handId)), "");
            redraw();
        }
    }

    @Override
    public void handEnd(TableData tableData, CustomizedSettingsData customizedSettingsData, int playerOnTable, boolean needReEntry) {
        if (isActive(tableData)) {
            playSound(MediaPlayerController.HAND_END_SOUND);
            redraw();
            // The controls are rebuilt with the customized settings this event carries, not those
            // in pokerData.
            gameControlsController.setupControls(this, getSupportFragmentManager(), tableData, customizedSettingsData);
        }
    }

    @Override
    public void dealer(int handId) {
        redraw();
    }

    @Override
    public void playerLeave(TableData tableData, PlayerData leavingPlayer, int playerOnTable, boolean me, CardConfig config,
                            SettingsData settingsData, String onlineServerDate) {
        if (isActive(tableData)) {
            logEvent(new EventSubject(leavingPlayer), getString(R.string.table_player_left));
            redrawWithControls(tableData);
        }
    }

    @Override
    public void playerTakeSeat(TableData tableData, PlayerData playerData, CurrencyBalanceData balanceData, boolean playersOnTableMore2,
                               boolean me, int playerOnTable, CardConfig cardConfig, String onlineServerDate) {
        if (!isActive(tableData)) {
            return;
        }
        logEvent(new EventSubject(playerData), getString(R.string.table_player_sat_down));
        redrawWithControls(tableData);
        // When the user takes a seat at a ring table with no chips, the buy-chips flow starts at
        // once.
        if (me && tableData.isRing() && playerData.getMoney() == 0) {
            sendLocalMessage(LocalOpenBuyChipsDialogRequest.create(tableData.getTableInformation().getId()));
        }
    }

    @Override
    public void playerTurnChange(TableData tableData, CustomizedSettingsData customizedSettingsData, boolean turnChangedToMe) {
        if (isActive(tableData)) {
            redraw();
            gameControlsController.setupControls(this, getSupportFragmentManager(), tableData, customizedSettingsData);
        }
    }

    @Override
    public void potResult(TableData tableData, PotData potData, CardConfig cardConfig) {
        redrawIfActive(tableData);
    }

    @Override
    public void communityCards(CommunityCardsData communityCardsData) {
        if (isActive(communityCardsData.getTableId())) {
            redraw();
        }
    }

    @Override
    public void sendCardHidden(List<CardData> cardDataList, int handId, CardConfig cardConfig, boolean sendMe) {
        // A card config sent with the event is applied before the redraw.
        if (cardConfig != null) {
            tableUIController.setCardConfig(cardConfig, fourColors);
        }
        redraw();
    }

    @Override
    public void revealCard(RevealCardData revealCardData, CardConfig cardConfig) {
        if (isActive(revealCardData.getTableId())) {
            redraw();
        }
    }

    @Override
    public void playerStatus(TableData tableData, PlayerData me, PlayerStatusData playerStatusData, PlayerData player,
                             CardConfig cardConfig, SettingsData settingsData, String onlineServerDate) {
        redrawWithControls(tableData);
    }

    @Override
    public void playerBuyChips(TableData tableData, PlayerBuyChipsData playerBuyChipsData) {
        redrawWithControls(tableData);
    }

    @Override
    public void moveToPot(TableData tableData) {
        redrawIfActive(tableData);
    }

    @Override
    public void handStrengthChanged(HandStrengthData handStrengthData) {
        if (isActive(handStrengthData.getTableId())) {
            // Hand strength only replaces the info line; it is not added to the history.
            tableUIController.showInfo(handStrengthData.getHandStrength());
        }
    }

    @Override
    public void secondHandStrengthChanged(HandStrengthData handStrengthData) {
        if (isActive(handStrengthData.getTableId())) {
            // The second board's strength is wrapped in its own string.
            tableUIController.showInfo(getString(R.string.table_second_board, handStrengthData.getHandStrength()));
        }
    }

    @Override
    public void splitPot(TableData tableData) {
        redrawIfActive(tableData);
    }

    @Override
    public void gamePause(long timePause, int playerOnTable, boolean gamePaused) {
        // An unpause clears the info line.
        tableUIController.showInfo(gamePaused ? getString(R.string.table_game_paused) : "");
    }

    @Override
    public void dealerTipStatus(String dealerTipStatus) {
        tableUIController.showInfo(dealerTipStatus);
    }

    @Override
    public void rockPlayer(TableData tableData) {
        redrawIfActive(tableData);
    }

    @Override
    public void returnBackMoney(TableData tableData, ReturnBackMoneyData returnBackMoneyData) {
        redrawIfActive(tableData);
    }

    @Override
    public void tournamentInfo(TableData tableData, int playerOnTable, CardConfig cardConfig, String onlineServerDate) {
        if (isActive(tableData)) {
            // The card config sent with the tournament info replaces the current one before the
            // redraw.
            tableUIController.setCardConfig(cardConfig, fourColors);
            redraw();
        }
    }

    @Override
    public void gameStatusChanged(TableData tableData, GameStatusChangedData gameStatusChangedData) {
        if (isActive(tableData)) {
            // The history names every round; the table itself only those of draw games.
            int roundName = getRoundName(GameStatus.getByValue(gameStatusChangedData.getStatus()));
            // A status without a round name (0) is neither logged nor shown.
            if (roundName != 0) {
                tableHistoryUIController.add(new EventSubject(roundName), getString(roundName));
                if (PokerUtil.shouldShowGameRoundName(tableData)) {
                    tableUIController.showInfo(getString(roundName));
                }
            }
            redraw();
        }
    }

    /**
     * Maps the four betting rounds and the three drawing rounds to EventSubject name constants;
     * every other status gives 0, which gameStatusChanged treats as no round.
     */
    private int getRoundName(GameStatus status) {
        switch (status) {
            case PRE_FLOP:
                return EventSubject.SUBJECT_NAME_BETTING_ROUND_1;
            case FLOP:
                return EventSubject.SUBJECT_NAME_BETTING_ROUND_2;
            case TURN:
                return EventSubject.SUBJECT_NAME_BETTING_ROUND_3;
            case RIVER:
                return EventSubject.SUBJECT_NAME_BETTING_ROUND_4;
            case DRAWING_ROUND_1:
                return EventSubject.SUBJECT_NAME_DRAWING_ROUND_1;
            case DRAWING_ROUND_2:
                return EventSubject.SUBJECT_NAME_DRAWING_ROUND_2;
            case DRAWING_ROUND_3:
                return EventSubject.SUBJECT_NAME_DRAWING_ROUND_3;
            default:
                return 0;
        }
    }

    @Override
    public void cardDiscard(CardDiscardData cardDiscardData) {
        if (isActive(cardDiscardData.getTableId())) {
            // getActiveTable is the discarding table here, since the id check has just passed.
            logEvent(subject(getActiveTable(), cardDiscardData.getPlayerId()),
                    getString(R.string.table_player_replaced, cardDiscardData.getCount()));
            redraw();
        }
    }

    @Override
    public void winnerByFold(TableData tableData, WinnerData winnerData) {
        showWinner(tableData, winnerData);
    }

    @Override
    public void winnerByStrongestHand(TableData tableData, WinnerData winnerData) {
        showWinner(tableData, winnerData);
    }

    @Override
    public void winnerBySplit(TableData tableData, WinnerData winnerData) {
        showWinner(tableData, winnerData);
    }

    @Override
    public void askPlayerAddOn(TableData tableData) {
        int tableId = tableData.getTableInformation().getId();
        // No sends nothing.
        ask(getString(R.string.table_ask_add_on), () -> sendMessage(BuyChipsRequest.addOn(tableId)), null);
    }

    @Override
    public void askPlayerReBuy(TableData tableData, AskPlayerRebuyData askPlayerRebuyData, CurrencyBalanceData balanceData, boolean enoughChips) {
        int tableId = tableData.getTableInformation().getId();
        // Ring tables get the buy-chips dialog; on other tables a rebuy is offered only when
        // enoughChips is true, and otherwise nothing is shown.
        if (tableData.isRing()) {
            BuyChipsDialog.show(getSupportFragmentManager(), tableId);
        } else if (enoughChips) {
            // Chips are shown in table money and the price in the balance's currency, or as a raw
            // number without balance data.
            ask(getString(R.string.table_ask_rebuy, TableUIController.formatMoney(this, tableData, askPlayerRebuyData.getChips()),
                    balanceData != null ? pokerData.getCurrencyForId(balanceData.getCurrencyId()).getUserFriendlyValue(askPlayerRebuyData.getAmount(), true)
                            : String.valueOf(askPlayerRebuyData.getAmount())),
                    () -> sendMessage(BuyChipsRequest.rebuy(tableId)), null);
        }
    }

    @Override
    public void fold(TableData tableData, int playerOnTable, boolean error) {
        if (isActive(tableData)) {
            // The fold event names no player, so every player flagged as folded is checked; add
            // returns false for one already logged, so each fold is logged once per hand. If
            // players 3 and 5 have folded and 3 was logged earlier, only 5 is logged now.
            for (PlayerData player : tableData.getTableInformation().getPlayers()) {
                if (player.isHasFold() && loggedFolds.add(player.getId())) {
                    logEvent(new EventSubject(player), getString(R.string.table_folds));
                }
            }
            playSound(MediaPlayerController.FOLD_SOUND);
            redraw();
        }
    }

    @Override
    public void bidSmallBlind(TableData tableData, PlayerBidActionData playerBidActionData) {
        showBid(tableData, playerBidActionData, R.string.table_posts_small_blind, null);
    }

    @Override
    public void bidBigBlind(TableData tableData, PlayerBidActionData playerBidActionData) {
        showBid(tableData, playerBidActionData, R.string.table_posts_big_blind, null);
    }

    @Override
    public void bidAnte(TableData tableData, PlayerBidActionData playerBidActionData) {
        showBid(tableData, playerBidActionData, R.string.table_posts_ante, null);
    }

    @Override
    public void bidStraddle(TableData tableData, PlayerBidActionData playerBidActionData) {
        showBid(tableData, playerBidActionData, R.string.table_straddles, MediaPlayerController.BET_RAISE_SOUND);
    }

    @Override
    public void bidCall(TableData tableData, PlayerBidActionData playerBidActionData) {
        showBid(tableData, playerBidActionData, R.string.table_calls, MediaPlayerController.CALL_SOUND);
    }

    @Override
    public void bidCheck(TableData tableData, PlayerBidActionData playerBidActionData) {
        if (isActive(tableData)) {
            logEvent(subject(tableData, playerBidActionData.getPlayerId()), getString(R.string.table_checks));
            redraw();
        }
    }

    @Override
    public void bidBet(TableData tableData, PlayerBidActionData playerBidActionData) {
        showBid(tableData, playerBidActionData, R.string.table_bets, MediaPlayerController.BET_RAISE_SOUND);
    }

    @Override
    public void bidRaise(TableData tableData, PlayerBidActionData playerBidActionData) {
        showBid(tableData, playerBidActionData, R.string.table_raises, MediaPlayerController.BET_RAISE_SOUND);
    }

    @Override
    public void bidAllIn(TableData tableData, PlayerBidActionData playerBidActionData) {
        showBid(tableData, playerBidActionData, R.string.table_goes_all_in, MediaPlayerController.ALL_IN_SOUND);
    }

    @Override
    public void bidRock(TableData tableData, PlayerBidActionData playerBidActionData) {
        showBid(tableData, playerBidActionData, R.string.table_bets, MediaPlayerController.BET_RAISE_SOUND);
    }

    @Override
    public void askShowCard(TableData tableData, CustomizedSettingsData customizedSettingsData) {
        if (isActive(tableData)) {
            gameControlsController.setupControls(this, getSupportFragmentManager(), tableData, customizedSettingsData);
        }
    }

    @Override
    public void updateTableInfoData(TableData tableData) {
        redrawIfActive(tableData);
    }

    @Override
    public void updateMemberProfile(MemberProfileMessageData memberProfileMessageData, String onlineServerTime, boolean chatEnabled, boolean fourColors) {
        // Stored before the redraw below.
        this.fourColors = fourColors;
        if (pokerData != null) {
            SettingsData settings = pokerData.getSettings();
            tableSettingsViewController.updateMemberProfile(pokerData.getServerConfigData().getServerHttp(), memberProfileMessageData,
                    settings.isWithdrawalRequireVerification(), settings.shouldShowVerifiedStatus());
        }
        redraw();
    }

    @Override
    public void updateAvatarImage(AvatarUploadData avatarUploadData, String serverHttp) {
        tableSettingsViewController.updateAvatar(avatarUploadData, serverHttp);
    }

    // Other table callbacks

    @Override
    public void onShowMackCommands(boolean shouldShow, TableData activeTable, CustomizedSettingsData customizedData) {
        gameControlsController.showMackCommands(shouldShow, activeTable, customizedData);
    }

    @Override
    public void refresh(TableData tableData, PlayerData playerData, CurrencyBalanceData currencyBalanceData, boolean isBigBlind,
                        CardConfig cardConfig, SettingsData settingsData, String serverHttp, CustomizedSettingsData customizedData) {
        // The card config is applied for any table; the redraw and the controls only for the
        // active one.
        tableUIController.setCardConfig(cardConfig, fourColors);
        redrawWithControls(tableData);
    }

    @Override
    public void onShowEmptySeatsChanged(TableData tableData, CurrencyBalanceData currencyBalanceData, CardConfig cardConfig,
                                        SettingsData settingsData, String serverHttp, CustomizedSettingsData customizedData) {
        // The card config is applied for any table; the redraw only for the active one.
        tableUIController.setCardConfig(cardConfig, fourColors);
        redrawIfActive(tableData);
    }

    @Override
    public void offerRabbitHunting(TableData tableData) {
        int tableId = tableData.getTableInformation().getId();
        // A stored choice to never rabbit hunt declines at once without asking; otherwise each
        // answer is sent to the server.
        if (PokerUtil.getNeverRabbitHuntStatus(this)) {
            sendMessage(RabbitHuntingRequest.create(tableId, false));
        } else {
            ask(getString(R.string.table_ask_rabbit_hunting), () -> sendMessage(RabbitHuntingRequest.create(tableId, true)),
                    () -> sendMessage(RabbitHuntingRequest.create(tableId, false)));
        }
    }

    @Override
    public void rabbitHuntingStarted(PlayerData playerData) {
        // Logged without a table check, since the event carries only the player.
        logEvent(new EventSubject(playerData), getString(R.string.table_rabbit_hunting_started));
    }

    @Override
    public void openBuyChipsDialog(TableData tableData, CurrencyBalanceData currencyBalanceData) {
        // Only the table id goes to the dialog; the balance argument is not passed on.
        BuyChipsDialog.show(getSupportFragmentManager(), tableData.getTableInformation().getId());
    }

    @Override
    public void onWaitingPlayerSeated(RingSummariesData ringSummariesData, boolean showActionButton) {
        if (showActionButton) {
            // With the action button, the user may join the freed table as a ring table; without
            // it, the notice appears only when that table is the active one.
            ask(getString(R.string.table_seat_free_at, ringSummariesData.getName()),
                    () -> sendLocalMessage(LocalJoinTableRequest.create(ringSummariesData.getId(), TableType.RING)), null);
        } else if (isActive(ringSummariesData.getId())) {
            tableUIController.showInfo(getString(R.string.table_seat_free_here));
        }
    }

    @Override
    public void onHandReplayStarted() {
        TableData tableData = getActiveTable();
        if (tableData != null) {
            // The controls are rebuilt for the active table before the replay mode is entered.
            gameControlsController.setupControls(this, getSupportFragmentManager(), tableData, pokerData.getCustomizedSettingsData());
        }
        gameControlsController.onHandReplayStarted();
    }

    @Override
    public void onHandReplayPaused() {
        gameControlsController.onHandReplayPaused();
    }

    @Override
    public void onHandReplayNext() {
        gameControlsController.onHandReplayNext();
    }

    @Override
    public void onHandReplayStopped() {
        gameControlsController.onHandReplayStopped();
        // After the replay, the active table and its controls are drawn again.
        redrawWithControls(getActiveTable());
    }

    @Override
    public void onJackpotWon(JackpotWonData jackpotWonData, CurrencyData currencyData) {
        if (pokerData != null) {
            // The active table's id goes along with the win.
            jackpotViewController.onJackpotWon(jackpotWonData, currencyData, pokerData.getActiveTableId(), true);
        }
    }
}
