/*
 * Binds the table's settings drawer controls to the stored preferences, local messages and server
 * requests that they drive. init looks up every control and sets its starting state and handler.
 * Switches kept on the device are read from and written to PokerUtil or GestureController storage.
 * The auto-muck, world run-it-twice and jump-to-table switches only send server requests; their
 * checked state comes later from updateMemberProfile. The table run-it-twice switch is wired by
 * setupTableR2TControls. All of these update methods use fields that init assigns, so init must
 * run first; the nested Null class turns every call into a no-op.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalUserInteractionPerformActionData;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalBBsRingRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalBBsTournamentRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalCardSortRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalShowEmptySeatsRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalSwipeToMoveRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalUserInteractionRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.AvatarUploadData;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.MemberProfileMessageData;
import com.melsaro.mobilepoker.communication.server.messages.requests.SetAutoMuckRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.SetJumpToTableRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.SetRunItTwiceRequest;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CurrencyBalanceData;
import com.melsaro.mobilepoker.model.LobbyDrawerSettings;
import com.melsaro.mobilepoker.ui.common.SettingsViewController;
import com.melsaro.mobilepoker.ui.drawer.DrawerActor;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.table.data.CardSortType;
import com.melsaro.mobilepoker.ui.table.data.TableData;
import com.melsaro.mobilepoker.ui.views.buttons.PokerSwitch;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.AndroidUtil;
import com.melsaro.mobilepoker.util.PokerUtil;

import java.util.List;

/**
 * Subclasses must supply updateBalance; everything else about the table drawer is handled here on
 * top of the shared SettingsViewController behaviour.
 */
public abstract class TableSettingsViewController extends SettingsViewController {
    /**
     * Kept as fields, unlike most switches, because updateMemberProfile later sets their checked
     * state from the server's preferences; init attaches listeners but does not set them.
     */
    private PokerSwitch autoMuckSwitchCompat;
    private PokerSwitch run2TimesSwitchCompat;
    /**
     * Found in init but given its value and listener only in setupTableR2TControls, once table
     * data is available.
     */
    private PokerSwitch tableRun2TimesSwitchCompat;
    private PokerSwitch jumpToTableSwitchCompat;

    private RadioGroup cardSortTypeRadioGroup;
    private PokerTextView cardSortTextView;

    /**
     * Copy of the lobby's card sorting setting; while false, updateCardSortingVisibility ignores
     * every call.
     */
    private boolean cardSortingEnabled;

    /**
     * cardSortingEnabled is read after initCardSort because updateCardSortingVisibility touches
     * the radio group and text view that initCardSort assigns. When sorting is disabled, that call
     * does nothing, so both views keep the visibility the layout gives them.
     */
    public void init(StockActivity stockActivity, LobbyDrawerSettings lobbyDrawerSettings, CardSortType cardSortType) {
        super.init(stockActivity);
        // The drawer controls below are searched inside this view, while the settings and home
        // buttons are looked up on the activity itself.
        View view = stockActivity.findViewById(R.id.nav_view_left);
        initSettingsButton();
        initHomeButton();
        initLeaveTable(view);
        initKeepScreenOn(stockActivity, view);
        initAutoMuck(view);
        initWorldRun2Times(view);
        initMute(stockActivity, view);
        initJumpToTable(view);
        initWornFold(stockActivity, view);
        initShowEmptySeat(stockActivity, view);
        initSwipeToMove(stockActivity, view);
        initAutoPostBigBlind(stockActivity, view);
        initNeverRabbitHunt(stockActivity, view);
        initCardSort(view, cardSortType);
        initBBsRing(view);
        initBBsTournament(view);
        cardSortingEnabled = lobbyDrawerSettings.isCardSortingEnabled();
        updateCardSortingVisibility(cardSortingEnabled);
        initTableRun2Times(view);
        initAllInConfirmation(view);
    }

    private void initLeaveTable(View view) {
        view.findViewById(R.id.navigation_item_leave_table_button).setOnClickListener(v -> {
            // The GO_BACK action is sent to the app locally before the drawer is closed.
            stockActivity.sendLocalMessage(LocalUserInteractionRequest.perform(LocalUserInteractionPerformActionData.PerformActionType.GO_BACK));
            stockActivity.closeDrawer();
        });
    }

    private void initHomeButton() {
        ImageView homeButton = stockActivity.findViewById(R.id.navigation_home_button);
        homeButton.setBackground(stockActivity.getResources().getDrawable(R.drawable.top_bar_add));
        homeButton.setOnClickListener(v -> stockActivity.sendLocalMessage(LocalUserInteractionRequest.perform(LocalUserInteractionPerformActionData.PerformActionType.GO_HOME)));
    }

    private void initSettingsButton() {
        ImageView settingsButton = stockActivity.findViewById(R.id.navigation_open_settings);
        settingsButton.setBackground(stockActivity.getResources().getDrawable(R.drawable.top_bar_settings));
        settingsButton.setOnClickListener(v -> {
            // Only a regular landscape orientation opens the landscape settings drawer; any other
            // orientation falls to the portrait drawer.
            if (stockActivity.getScreenOrientation().isRegularLandscape()) {
                stockActivity.openDrawer(DrawerActor.TABLE_LANDSCAPE_SETTINGS);
            } else {
                stockActivity.openDrawer(DrawerActor.TABLE_PORTRAIT_SETTINGS);
            }
        });
    }

    private void initAutoMuck(View view) {
        autoMuckSwitchCompat = view.findViewById(R.id.navigation_item_auto_muck);
        // Nothing is stored on the device for this switch; the new value is sent straight to the
        // server as the auto-muck preference.
        setOnPokerSwitchChangeListener(autoMuckSwitchCompat, isCheck -> stockActivity.sendMessage(SetAutoMuckRequest.create(isCheck)));
    }

    private void initKeepScreenOn(AppCompatActivity activity, View view) {
        PokerSwitch keepScreenOnSwitchCompat = view.findViewById(R.id.navigation_item_keep_screen_on);
        // The saved status is applied to the switch and the window flag before the listener is
        // attached, so restoring it sends nothing back to storage.
        if (PokerUtil.getKeepScreenOnStatus(activity)) {
            keepScreenOnSwitchCompat.setChecked(true);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            keepScreenOnSwitchCompat.setChecked(false);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        // Each flip stores the new status first, then sets or clears the window flag, then
        // recreates the activity; storing before recreate() means the stored value is already the
        // new one when the recreated screen reads it.
        setOnPokerSwitchChangeListener(keepScreenOnSwitchCompat, isCheck -> {
            if (isCheck) {
                PokerUtil.putKeepScreenOnStatus(activity, true);
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else {
                PokerUtil.putKeepScreenOnStatus(activity, false);
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
            activity.recreate();
        });
    }

    private void initWorldRun2Times(View view) {
        run2TimesSwitchCompat = view.findViewById(R.id.navigation_item_run_2_times_world);
        // This run-it-twice request carries no table id, unlike the ones in changeRunItTwice,
        // which name the current table.
        setOnPokerSwitchChangeListener(run2TimesSwitchCompat, isCheck -> {
            if (isCheck) {
                stockActivity.sendMessage(SetRunItTwiceRequest.createSetRunItTwiceOn());
            } else {
                stockActivity.sendMessage(SetRunItTwiceRequest.createSetRunItTwiceOff());
            }
        });
    }

    private void initMute(AppCompatActivity activity, View view) {
        PokerSwitch muteSwitchCompat = view.findViewById(R.id.navigation_item_mute);
        muteSwitchCompat.setChecked(PokerUtil.getMuteStatus(activity));
        setOnPokerSwitchChangeListener(muteSwitchCompat, isCheck -> PokerUtil.putMuteStatus(activity, isCheck));
    }

    private void initJumpToTable(View view) {
        jumpToTableSwitchCompat = view.findViewById(R.id.navigation_item_jump_to_table);
        setOnPokerSwitchChangeListener(jumpToTableSwitchCompat, isCheck -> stockActivity.sendMessage(SetJumpToTableRequest.create(isCheck)));
    }

    private void initWornFold(AppCompatActivity activity, View view) {
        PokerSwitch warnFoldSwitchCompat = view.findViewById(R.id.navigation_item_warn_fold);
        warnFoldSwitchCompat.setChecked(PokerUtil.getWarnFoldStatus(activity));
        setOnPokerSwitchChangeListener(warnFoldSwitchCompat, isCheck -> PokerUtil.putWarnFoldStatus(activity, isCheck));
    }

    private void initShowEmptySeat(AppCompatActivity activity, View view) {
        PokerSwitch showEmptySeatSwitchCompat = view.findViewById(R.id.navigation_item_show_empty_seat);
        showEmptySeatSwitchCompat.setChecked(PokerUtil.getShowEmptySeatStatus(activity));
        // The new value is both saved and sent in a local message, so listeners get it without
        // reading storage.
        setOnPokerSwitchChangeListener(showEmptySeatSwitchCompat, isCheck -> {
            PokerUtil.putShowEmptySeatStatus(activity, isCheck);
            stockActivity.sendLocalMessage(LocalShowEmptySeatsRequest.create(isCheck));
        });
    }

    private void initSwipeToMove(AppCompatActivity activity, View view) {
        PokerSwitch swipeToMoveSwitchCompat = view.findViewById(R.id.navigation_item_swipe_to_move);
        // Swipe-to-move state lives in GestureController storage rather than PokerUtil.
        swipeToMoveSwitchCompat.setChecked(GestureController.getSwipeToMoveStatus(activity));
        setOnPokerSwitchChangeListener(swipeToMoveSwitchCompat, isChecked -> {
            GestureController.putSwipeToMoveStatus(activity, isChecked);
            stockActivity.sendLocalMessage(LocalSwipeToMoveRequest.create(isChecked));
        });
    }

    private void initAutoPostBigBlind(StockActivity activity, View view) {
        PokerSwitch autoPostBigBlindSwitchCompat = view.findViewById(R.id.navigation_item_auto_post_big_blind);
        autoPostBigBlindSwitchCompat.setChecked(PokerUtil.getAutoPostBigBlind(activity));
        setOnPokerSwitchChangeListener(autoPostBigBlindSwitchCompat, isChecked -> PokerUtil.putAutoPostBigBlind(activity, isChecked));
    }

    private void initTableRun2Times(View view) {
        tableRun2TimesSwitchCompat = view.findViewById(R.id.navigation_item_run_2_times_table);
    }

    private void initBBsTournament(View view) {
        PokerSwitch tournamentBBsSwitchCompat = view.findViewById(R.id.navigation_item_bbs_tournament);
        tournamentBBsSwitchCompat.setChecked(PokerUtil.getBBsTournamentStatus(view.getContext()));
        // LocalBBsTournamentRequest carries no value, so the status is stored before the message
        // goes out; a receiver that needs the new value has to read it from storage.
        setOnPokerSwitchChangeListener(tournamentBBsSwitchCompat, isChecked -> {
            PokerUtil.putBBsTournamentStatus(view.getContext(), isChecked);
            stockActivity.sendLocalMessage(LocalBBsTournamentRequest.create());
        });
    }

    private void initBBsRing(View view) {
        PokerSwitch ringBBsSwitchCompat = view.findViewById(R.id.navigation_item_bbs_ring);
        ringBBsSwitchCompat.setChecked(PokerUtil.getBBsRingStatus(view.getContext()));
        // Same order as the tournament switch: store first, then send the value-less
        // LocalBBsRingRequest.
        setOnPokerSwitchChangeListener(ringBBsSwitchCompat, isChecked -> {
            PokerUtil.putBBsRingStatus(view.getContext(), isChecked);
            stockActivity.sendLocalMessage(LocalBBsRingRequest.create());
        });
    }

    private void initCardSort(View view, CardSortType cardSortType) {
        cardSortTypeRadioGroup = view.findViewById(R.id.cardSortTypeRadioGroup);
        cardSortTextView = view.findViewById(R.id.cardSortTextView);
        // The starting button is checked before the listener is attached, so the initial selection
        // does not send a LocalCardSortRequest. For example, HIGH_TO_LOW checks
        // sortHighToLowRadioButton; a later tap on sortBySuitRadioButton sends BY_SUIT.
        cardSortTypeRadioGroup.check(getRadioButtonId(cardSortType));
        cardSortTypeRadioGroup.setOnCheckedChangeListener((group, checkedId) -> stockActivity.sendLocalMessage(LocalCardSortRequest.create(getCardSortType(checkedId))));
    }

    /**
     * Both the radio group and its label are shown or hidden together. With sorting enabled,
     * passing false hides both, and passing true shows them again.
     */
    public void updateCardSortingVisibility(boolean showCardSorting) {
        if (cardSortingEnabled) {
            if (showCardSorting) {
                AndroidUtil.showView(cardSortTypeRadioGroup);
                AndroidUtil.showView(cardSortTextView);
            } else {
                AndroidUtil.hideView(cardSortTypeRadioGroup);
                AndroidUtil.hideView(cardSortTextView);
            }
        }
    }

    /**
     * Shows the table's current run-it-twice value; only the user's flip sends it to the server.
     */
    public void setupTableR2TControls(final TableData tableData) {
        // The current table value is read before the listener is attached, so setting the switch
        // here does not send a request.
        boolean isRun2Times = tableData.getTableSummariesData().isRun2Times();

        tableRun2TimesSwitchCompat.setChecked(isRun2Times);
        // The listener holds this tableData, so later flips go to this table's id and update this
        // table's summary.
        setOnPokerSwitchChangeListener(tableRun2TimesSwitchCompat, isChecked -> changeRunItTwice(isChecked, tableData));
    }

    /**
     * The request names the table by id, and the table summary is updated to match, so the model
     * agrees with the switch. For example, switching on for table 42 sends an "on" request for 42
     * and sets isRun2Times to true.
     */
    private void changeRunItTwice(boolean isRun2Times, TableData tableData) {
        if (isRun2Times) {
            stockActivity.sendMessage(SetRunItTwiceRequest.createSetRunItTwiceOn(tableData.getTableInformation().getId()));
            tableData.getTableSummariesData().setRun2Times(true);
        } else {
            stockActivity.sendMessage(SetRunItTwiceRequest.createSetRunItTwiceOff(tableData.getTableInformation().getId()));
            tableData.getTableSummariesData().setRun2Times(false);
        }
    }

    private int getRadioButtonId(CardSortType cardSortType) {
        // A null cardSortType would throw a NullPointerException at this switch; DEFAULT and any
        // other value select sortDefaultRadioButton.
        switch (cardSortType) {
            case BY_SUIT:
                return R.id.sortBySuitRadioButton;
            case HIGH_TO_LOW:
                return R.id.sortHighToLowRadioButton;
            case LOW_TO_HIGH:
                return R.id.sortLowToHighRadioButton;
            default:
                return R.id.sortDefaultRadioButton;
        }
    }

    /**
     * This is the reverse of getRadioButtonId; any id outside the three sort buttons, including
     * the default button's, gives CardSortType.DEFAULT.
     */
    private CardSortType getCardSortType(int radioButtonId) {
        switch (radioButtonId) {
            case R.id.sortBySuitRadioButton:
                return CardSortType.BY_SUIT;
            case R.id.sortHighToLowRadioButton:
                return CardSortType.HIGH_TO_LOW;
            case R.id.sortLowToHighRadioButton:
                return CardSortType.LOW_TO_HIGH;
            default:
                return CardSortType.DEFAULT;
        }
    }

    private void initNeverRabbitHunt(StockActivity activity, View view) {
        PokerSwitch neverRabbitHuntSwitchCompat = view.findViewById(R.id.navigation_item_never_rabbit_hunt);
        // Never-rabbit-hunt is kept on the device only; flipping it stores the value and sends
        // nothing.
        neverRabbitHuntSwitchCompat.setChecked(PokerUtil.getNeverRabbitHuntStatus(activity));
        setOnPokerSwitchChangeListener(neverRabbitHuntSwitchCompat, isChecked -> PokerUtil.putNeverRabbitHuntStatus(activity, isChecked));
    }

    private void initAllInConfirmation(View view) {
        PokerSwitch allInConfirmationSwitchCompat = view.findViewById(R.id.navigation_item_allin_confirmation);
        // All-in confirmation is likewise stored on the device only, using the drawer view's
        // context.
        allInConfirmationSwitchCompat.setChecked(PokerUtil.getAllInConfirmation(view.getContext()));
        setOnPokerSwitchChangeListener(allInConfirmationSwitchCompat, isChecked -> PokerUtil.putAllInConfirmation(view.getContext(), isChecked));
    }

    @Override
    public void updateMemberProfile(String serverHttp, MemberProfileMessageData memberProfileMessageData,
                                    boolean withdrawalRequireVerification, boolean shouldShowVerifiedStatus) {
        super.updateMemberProfile(serverHttp, memberProfileMessageData, withdrawalRequireVerification, shouldShowVerifiedStatus);
        // The nickname's compound drawables are cleared only when the skin does not show the
        // verified status.
        if (!shouldShowVerifiedStatus) {
            playerNickNameTextView.setCompoundDrawables(null, null, null, null);
        }
        // These three preferences arrive from the server, and their switches get their state only
        // here. init must have run first or the switch fields are still null.
        boolean isAutoMuckStatus = memberProfileMessageData.getPreferencesMessageData().isAutoMuck();
        boolean isRunItTwiceStatus = memberProfileMessageData.getPreferencesMessageData().isRunItTwice();
        boolean isJumpToTableStatus = memberProfileMessageData.getPreferencesMessageData().isJumpToTable();

        autoMuckSwitchCompat.setChecked(isAutoMuckStatus);
        run2TimesSwitchCompat.setChecked(isRunItTwiceStatus);
        jumpToTableSwitchCompat.setChecked(isJumpToTableStatus);

    }

    /**
     * Implementations decide how the balances and the current currency are shown in the drawer.
     */
    public abstract void updateBalance(List<CurrencyBalanceData> currencyBalanceData, CurrencyData currentCurrencyData);

    /**
     * A do-nothing implementation: every method it overrides has an empty body, including init and
     * setOnPokerSwitchChangeListener, so no views are bound and calls through it have no effect.
     */
    public static class Null extends TableSettingsViewController {

        @Override
        public void init(StockActivity stockActivity) {

        }

        @Override
        public void updateBalance(List<CurrencyBalanceData> currencyBalanceData, CurrencyData currentCurrencyData) {

        }

        @Override
        public void updateMemberProfile(String screenName, MemberProfileMessageData memberProfileMessageData, boolean isOperator, boolean isLanguageChanged) {

        }

        @Override
        public void updateCardSortingVisibility(boolean showCardSorting) {

        }

        @Override
        public void init(StockActivity stockActivity, LobbyDrawerSettings lobbyDrawerSettings, CardSortType cardSortType) {

        }

        @Override
        protected void setOnPokerSwitchChangeListener(PokerSwitch pokerSwitchCompat, PokerSwitchAction action) {

        }

        @Override
        public void updateAvatar(AvatarUploadData avatarUploadData, String serverHttp) {

        }

        @Override
        public void setupTableR2TControls(TableData tableData) {

        }

        @Override
        public void showShop(boolean isShow) {

        }
    }
}
