/*
 * Drives the poker table's command bar from the current table state. setupControls clears
 * everything, then picks one mode: hand replay, show/muck, the player's own turn, pre-action
 * checkboxes while waiting, pay big blind, or hidden. Drawing is left to abstract hooks that a
 * subclass implements. Bet amounts are computed here, such as seek bar limits, quick-bet buttons
 * scaled by two big blinds or by the pot, and clamped raises. They are written into TableData as
 * the check/call and raise bets, which the click handlers later send as bid requests through the
 * activity. The inner listeners are bound to one TableData and use the shared stockActivity, so
 * init must run before any request can be sent.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.FragmentManager;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalDiscardCardsRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalOnHandReplayPlayPauseRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalOnHandReplaySkipNextRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalOnHandReplayStopRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalShowMackCommandsRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.communication.server.messages.requests.BidRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.PayBBOnNextHandRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.ShowCardsRequest;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerTurnChangeData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums.GameStatus;
import com.melsaro.mobilepoker.ui.customize.buttons.CustomizedPassiveButton;
import com.melsaro.mobilepoker.ui.customize.buttons.CustomizedSettingsData;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.table.callbacks.AllInConfirmationDialogCallback;
import com.melsaro.mobilepoker.ui.table.callbacks.FoldDialogCallback;
import com.melsaro.mobilepoker.ui.table.data.TableData;
import com.melsaro.mobilepoker.ui.table.dialogs.AllInConfirmationDialog;
import com.melsaro.mobilepoker.ui.table.dialogs.FoldDialog;
import com.melsaro.mobilepoker.util.FormattingUtil;
import com.melsaro.mobilepoker.util.PokerUtil;

public abstract class GameControlsController {
    /**
     * Gap in milliseconds between repeated clicks while a command button is held; used by
     * performClickOnView.
     */
    private final static long repeatIntervalInMilliseconds = 50;
    /**
     * Delay in milliseconds between the press and the first repeated click.
     */
    private final static long initialRepeatDelay = 500;

    /**
     * Set only by init. Every server request and local message sent from the click handlers goes
     * through it; the Null subclass passes null here.
     */
    StockActivity stockActivity;
    /**
     * Rebuilt on every setupControls call that passes the replay and fast-exit checks, and bound
     * to that call's TableData.
     */
    FoldDialogCallback foldDialogCallback;

    /**
     * Rebuilt alongside the fold callback. handleAllInConfirmation hands it to the confirmation
     * dialog, so a confirmation acts on the TableData of the latest setup pass.
     */
    private AllInConfirmationDialogCallback allInConfirmationDialogCallback;

    public GameControlsController() {
    }

    /**
     * Only the activity is kept; the settings argument is not stored.
     */
    public void init(StockActivity stockActivity, SettingsData settingsData) {
        this.stockActivity = stockActivity;
    }

    /**
     * Order matters: the reset runs first so every mode starts from a blank bar. A replay returns
     * before the table name is set. The table name is set before the fast-exit check, so a
     * sitting-out player still sees it. The dialog callbacks are refreshed before a mode is
     * chosen, so an open dialog acts on the new data.
     */
    public void setupControls(StockActivity activity, FragmentManager fragmentManager, TableData tableData, CustomizedSettingsData customizedSettingsData) {
        resetAllControls();

        if (shouldSetupHandReplay(tableData)) {
            setupHandReplayCommands(tableData, customizedSettingsData);
            return;
        }

        setupTableName(tableData);

        // Returns early when turn data or the local player's seat is missing, or when the player
        // sits out. The fold and all-in callbacks then keep the ones from the previous pass.
        if (shouldFastExitFromCommandsSetup(tableData)) {
            fastExitFromSetupControls();
            return;
        }

        setupAndShowFoldDialogIfNeeded(tableData, fragmentManager);
        setupAndShowAllInDialogIfNeeded(tableData, fragmentManager);

        // Checked in priority order. A show-card prompt wins over the player's turn, which wins
        // over pre-actions; the big blind offer comes only when none apply. The show-card case
        // only posts a local message and draws nothing here.
        if (isShowCard(tableData)) {
            activity.sendLocalMessage(LocalShowMackCommandsRequest.create());
        } else if (isMyTurn(tableData)) {
            setupActiveControls(activity, tableData, customizedSettingsData);
        } else if (shouldShowPassiveCommands(tableData)) {
            setupPassiveControls(activity, tableData, customizedSettingsData);
        } else if (shouldShowBigBlind(tableData)) {
            // When PokerUtil reports auto-post for this context, the request goes out at once and
            // the press is recorded, so later passes fall through to the final branch instead.
            if (PokerUtil.getAutoPostBigBlind(activity)) {
                requestBigBlind(tableData);
            } else {
                setupPayBigBlindControls(tableData, customizedSettingsData);
            }
        } else {
            fastExitFromSetupControls();
        }
    }

    /**
     * Shows the replay bar and wires it to a listener for this TableData. setupControls returns
     * right after, so no other command set is built during a replay.
     */
    private void setupHandReplayCommands(TableData tableData, CustomizedSettingsData customizedSettingsData) {
        showHandReplayCommands();
        setupHandReplayCommandsListener(new GameCommandsClickListener(tableData, customizedSettingsData));
    }

    /**
     * With visible false no view is hidden here; instead the hide-cards request is sent to the
     * server. Returns when the table or its information is missing, because both paths read the
     * table id and hand number from it.
     */
    public void showMackCommands(boolean visible, TableData tableData, CustomizedSettingsData customizedSettingsData) {
        if (tableData == null || tableData.getTableInformation() == null) {
            return;
        }

        if (visible) {
            setupMackControls(tableData, customizedSettingsData);
        } else {
            requestHideCards(tableData);
        }
    }

    /**
     * The callback is replaced on every pass. If FoldDialog reports a dialog already shown,
     * showFoldDialog is called again with the new callback so its buttons act on the current
     * TableData.
     */
    private void setupAndShowFoldDialogIfNeeded(TableData tableData, FragmentManager fragmentManager) {
        foldDialogCallback = createFoldDialogCallback(tableData);
        if (FoldDialog.isFoldDialogShown(fragmentManager)) {
            FoldDialog.showFoldDialog(fragmentManager, foldDialogCallback);
        }
    }

    /**
     * Same pattern as the fold dialog, but passes null as the action, whereas
     * handleAllInConfirmation passes CHECK or RAISE.
     */
    private void setupAndShowAllInDialogIfNeeded(TableData tableData, FragmentManager fragmentManager) {
        allInConfirmationDialogCallback = createAllInConfirmationCallback(tableData);
        if (AllInConfirmationDialog.isDialogShown(fragmentManager)) {
            AllInConfirmationDialog.showDialog(fragmentManager, allInConfirmationDialogCallback, null);
        }
    }

    private boolean shouldSetupHandReplay(TableData tableData) {
        return tableData != null && tableData.isHandReplay();
    }

    /**
     * && binds tighter than ||, so the last term reads "my data present and sitting out". A null
     * getMyData alone does not force an early exit; getPlayer(getMyId()) being null does.
     */
    private boolean shouldFastExitFromCommandsSetup(TableData tableData) {
        return tableData == null ||
                tableData.getPlayerTurnChangeData() == null ||
                tableData.getPlayer(tableData.getMyId()) == null ||
                tableData.getMyData() != null && tableData.getMyData().isSitOut();
    }

    /**
     * Only reached after shouldFastExitFromCommandsSetup has ruled out null turn data, as is
     * isMyTurn below.
     */
    private boolean isShowCard(TableData tableData) {
        return tableData.getPlayerTurnChangeData().isShowCard();
    }

    private boolean isMyTurn(TableData tableData) {
        return tableData.getPlayerTurnChangeData().isMyTurn();
    }

    /**
     * True only for a player who is in the hand, has not folded, holds cards and is not all-in. A
     * null getMyData gives false, which sends setupControls on to the big blind check.
     */
    private boolean shouldShowPassiveCommands(TableData tableData) {
        PlayerData myData = tableData.getMyData();
        return myData != null &&
                myData.isPlaying() &&
                !myData.isHasFold() &&
                myData.getCardDatas() != null &&
                !myData.isAllIn();
    }

    /**
     * Reached only when no other mode applies. It stays false once requestBigBlind has called
     * userPressedBigBlind on this TableData.
     */
    private boolean shouldShowBigBlind(TableData tableData) {
        return !tableData.didUserPressBigBlind();
    }

    /**
     * Clicks from these views go to requestShowCards or requestHideCards, each preceded by the
     * subclass hook.
     */
    private void setupMackControls(TableData tableData, CustomizedSettingsData customizedSettingsData) {
        showMackCommands();
        setupMackCommandsListener(new GameCommandsClickListener(tableData, customizedSettingsData));
    }

    /**
     * The listener's pay-big-blind case calls onBigBlindClicked and then requestBigBlind.
     */
    private void setupPayBigBlindControls(TableData tableData, CustomizedSettingsData customizedSettingsData) {
        showBigBlindCommands();
        setupBigBlindCommandsListener(new GameCommandsClickListener(tableData, customizedSettingsData));
    }

    private void setupPassiveControls(Context context, TableData tableData, CustomizedSettingsData customizedSettingsData) {
        showPassiveCommands();

        // Cleared after the view is shown so state from an earlier pass does not leak; the flags
        // computed below are then passed to handlePassiveUi.
        resetPassiveCommandsUI();

        long highestBet = tableData.getPlayerTurnChangeData().getTheHighestBet();
        long moneyBid = tableData.getMyData().getMoneyBid();

        PlayerTurnChangeData.PreActionStatus preActionStatus = tableData.getPlayerTurnChangeData().getPreActionStatus();
        // True when someone has bet more than the player has put in, meaning a call is owed rather
        // than a check.
        boolean isHighestBetBetterThanMoneyBid = highestBet > moneyBid;
        // Maps the stored pre-action onto three flags: CALL_ANY sets the first, FOLD and
        // CHECK_FOLD set the second, and CALL and CHECK set the third. NOT_SET leaves all three
        // false.
        boolean isCheckCall = preActionStatus == PlayerTurnChangeData.PreActionStatus.CALL_ANY;
        boolean isCheckFold = preActionStatus == PlayerTurnChangeData.PreActionStatus.FOLD ||
                preActionStatus == PlayerTurnChangeData.PreActionStatus.CHECK_FOLD;
        boolean isCallCheck = preActionStatus == PlayerTurnChangeData.PreActionStatus.CALL ||
                preActionStatus == PlayerTurnChangeData.PreActionStatus.CHECK;

        // Amount still owed, capped at the player's stack. For example, a highest bet of 400, an
        // amount already bid of 100 and a stack of 250 give 300, which is capped to 250.
        long betDifference = highestBet - moneyBid;
        if (betDifference > tableData.getMyData().getMoney()) {
            betDifference = tableData.getMyData().getMoney();
        }

        // Holds the formatted, capped call amount from above. This overload takes no blind or
        // context, unlike the ones in setupActiveControls.
        String maximumRaise = tableData.getCurrencyData().getUserFriendlyValueWitRespectToTournament(betDifference);

        handlePassiveUi(context, isHighestBetBetterThanMoneyBid, tableData.getMyData().hasAlreadyPlayedInThisRound(),
                maximumRaise, isCheckCall, isCheckFold, isCallCheck);

        // Clicks on the pre-action checkboxes record the choice in the turn data, which this
        // method reads again on the next pass.
        setupPassiveCommandsListener(new GameCommandsClickListener(tableData, customizedSettingsData));
    }

    private void setupActiveControls(Context context, TableData tableData, CustomizedSettingsData customizedSettingsData) {
        // Listeners are installed before the branch, so both the card-replace views and the
        // betting views route to this TableData.
        setupActiveCommandsListener(new GameCommandsClickListener(tableData, customizedSettingsData), new GameCommandsSeekBarListener(tableData));

        GameStatus gameStatus = GameStatus.getByValue(tableData.getTableInformation().getStatus());

        // In a draw round only the replace commands are shown, and no check/call or raise bet is
        // stored into TableData.
        if (gameStatus.isCardReplacing()) {
            showCardReplaceCommands();
        } else {
            showActiveCommands();

            long bb = tableData.getTableSummariesData().getBlind();

            PlayerTurnChangeData playerTurnChangeData = tableData.getPlayerTurnChangeData();

            long minimumRaise = playerTurnChangeData.getMinimumRaise();
            long maximumRaise = playerTurnChangeData.getMaximumRaise();
            long minimumBet = playerTurnChangeData.getMinimumBet();

            // The slider range runs from the minimum raise to the maximum raise; the big blind is
            // passed as well.
            setCommandSeekBarLimitValues(maximumRaise, minimumRaise, bb);

            // Builds the three quick-bet buttons. Their amounts are recomputed on click by the
            // listener using the same preflop test.
            handlePreBetButtons(tableData, bb, customizedSettingsData);

            // A negative minimum bet means the player cannot cover the call. Both stored bets then
            // become the maximum raise, so check/call and raise send the same amount, and the
            // all-in layout shows the balance.
            if (playerHasNoEnoughMoneyForHand(tableData)) {
                onCheckCallChanged(tableData, maximumRaise);
                onRaiseChanged(tableData, maximumRaise);

                String playerBalance = tableData.getCurrencyData().getUserFriendlyValueWitRespectToTournament(
                        playerTurnChangeData.getPlayerBalance(), tableData.getTableSummariesData().getBlind(), stockActivity);

                setupAllInUI(context, playerBalance);
            } else {
                long playerAlreadyBet = playerTurnChangeData.getPlayerAlreadyBet();

                onCheckCallChanged(tableData, minimumBet);

                // A check is free when nothing is owed: the minimum bet is 0, or it equals what
                // the player already put in (for example, a big blind of 20 facing a minimum bet
                // of 20).
                boolean showCheck = false;

                if (minimumBet == 0 || minimumBet == playerAlreadyBet) {
                    showCheck = true;
                }

                // The cannot-raise test must come first. Both tests are true when the minimum
                // raise is 0, and only a zero maximum raise removes the raise instead of turning
                // it into all-in.
                if (playerCantRaise(tableData)) {
                    onPlayerCantRaise();
                } else if (playerCanOnlyAllIn(tableData)) {
                    onRaiseChanged(tableData, maximumRaise);

                    String playerBalance = tableData.getCurrencyData().getUserFriendlyValueWitRespectToTournament(
                            playerTurnChangeData.getPlayerBalance(), tableData.getTableSummariesData().getBlind(), stockActivity);

                    setupOnlyAllInUI(context, maximumRaise, playerBalance);
                } else {
                    // Normal case: the raise starts at the minimum raise and the slider can move
                    // it up to the maximum.
                    onRaiseChanged(tableData, minimumRaise);

                    String minimalBetRaise = tableData.getCurrencyData().getUserFriendlyValueWitRespectToTournament(
                            minimumRaise, tableData.getTableSummariesData().getBlind(), stockActivity);

                    String sevenStudBet = tableData.getCurrencyData().getUserFriendlyValueWitRespectToTournament(
                            playerTurnChangeData.getSevenStudDoubleBet(), tableData.getTableSummariesData().getBlind(), stockActivity);

                    boolean isPokerLimitFixed = PokerUtil.isLimitFixed(tableData.getTableSummariesData().getLimit());

                    // In fixed limit the slider is disabled, so the raise stays at the minimum
                    // raise stored just above.
                    if (isPokerLimitFixed) {
                        enableBetSeekBar(false);
                    }

                    setupBetRaise(context, showCheck, playerTurnChangeData.getSevenStudDoubleBet(), minimumRaise, minimalBetRaise, sevenStudBet);
                }


                // The call label shows only the extra amount owed. A minimum bet of 60 with 20
                // already in shows 40, and 0 or an equal amount shows a check.
                String minimumBidFormatted = tableData.getCurrencyData().getUserFriendlyValueWitRespectToTournament(
                        minimumBet - playerAlreadyBet, tableData.getTableSummariesData().getBlind(), stockActivity);
                setupCheckCallUI(context, showCheck, playerTurnChangeData.isBringIn(), minimumBidFormatted);
            }
        }
    }

    /**
     * Skipped when there are no table summaries; the abstract overload receives only the name.
     */
    private void setupTableName(TableData tableData) {
        if (tableData != null && tableData.getTableSummariesData() != null) {
            String tableSummaryDataName = tableData.getTableSummariesData().getName();
            setupTableName(tableSummaryDataName);
        }
    }

    /**
     * The dialog's check sends the stored check/call bet and its fold sends a fold. Both then set
     * the turn's player id to -1 and call fastExitFromSetupControls.
     */
    private FoldDialogCallback createFoldDialogCallback(final TableData tableData) {
        return new FoldDialogCallback() {
            @Override
            public void check() {
                GameControlsController.this.onBidCheck(tableData);
            }

            @Override
            public void fold() {
                GameControlsController.this.onBidFold(tableData);
            }
        };
    }

    /**
     * Confirming calls onBidRaise or onBidCheck directly. This skips handleAllInConfirmation, so
     * the confirmation is not raised a second time.
     */
    private AllInConfirmationDialogCallback createAllInConfirmationCallback(final TableData tableData) {
        return new AllInConfirmationDialogCallback() {
            @Override
            public void onRaise() {
                GameControlsController.this.onBidRaise(tableData);
            }

            @Override
            public void onCheck() {
                GameControlsController.this.onBidCheck(tableData);
            }
        };
    }

    /**
     * A negative minimum bet is the signal this class uses for a call the player cannot afford; 0
     * means a check.
     */
    private boolean playerHasNoEnoughMoneyForHand(TableData tableData) {
        PlayerTurnChangeData playerTurnChangeData = tableData.getPlayerTurnChangeData();
        return playerTurnChangeData.getMinimumBet() < 0;
    }

    /**
     * Both limits at 0 means no raise of any size is possible.
     */
    private boolean playerCantRaise(TableData tableData) {
        PlayerTurnChangeData playerTurnChangeData = tableData.getPlayerTurnChangeData();
        return playerTurnChangeData.getMinimumRaise() == 0 &&
                playerTurnChangeData.getMaximumRaise() == 0;
    }

    /**
     * True when there is no minimum raise, or when a pot-limit game of the Omaha variants
     * PokerUtil groups has a minimum raise equal to the whole balance. setupActiveControls tests
     * playerCantRaise first, but handleAllInConfirmation calls this alone, so a turn with both
     * limits at 0 counts as all-in there.
     */
    private boolean playerCanOnlyAllIn(TableData tableData) {
        PlayerTurnChangeData playerTurnChangeData = tableData.getPlayerTurnChangeData();
        boolean isPokerLimitPot = PokerUtil.isLimitPot(tableData.getTableSummariesData().getLimit());
        boolean isPokerOmahaOr5Card = PokerUtil.isOmahaOrOmaha5(tableData.getVariant());

        return playerTurnChangeData.getMinimumRaise() == 0 ||
                (isPokerOmahaOr5Card && isPokerLimitPot && playerTurnChangeData.getMinimumRaise() == playerTurnChangeData.getPlayerBalance());
    }

    /**
     * Preflop buttons are used only while the bet to match is at most two big blinds. With a big
     * blind of 10, a minimum bet of 20 keeps the preflop set and 30 switches to the pot-based
     * post-flop set. The click listener's isPreFlopLimp uses the same test, so labels and amounts
     * match.
     */
    private void handlePreBetButtons(TableData tableData, long bb, CustomizedSettingsData customizedSettingsData) {
        PlayerTurnChangeData playerTurnChangeData = tableData.getPlayerTurnChangeData();
        GameStatus gameStatus = GameStatus.getByValue(tableData.getTableInformation().getStatus());
        boolean isPreflop = gameStatus == GameStatus.PRE_FLOP;
        boolean isCheckNotPossible = playerTurnChangeData.getMinimumBet() > 2 * bb;

        // Converted to double because button multipliers are fractional and the targets are
        // computed in double.
        double balance = playerTurnChangeData.getPlayerBalance();
        double maxBet = playerTurnChangeData.getMaximumRaise();
        double minBet = playerTurnChangeData.getMinimumRaise();
        double pot = playerTurnChangeData.getPot();

        if (isPreflop && !isCheckNotPossible) {
            showPreFlopCommands(tableData, customizedSettingsData, balance, maxBet, minBet, bb);
        } else {
            showPostFlopCommands(tableData, customizedSettingsData, balance, maxBet, minBet, pot);
        }
    }

    private void showPostFlopCommands(TableData tableData, CustomizedSettingsData customizedSettingsData, double balance, double maxBet, double minBet, double pot) {
        CustomizedPassiveButton postFlopButton1;
        CustomizedPassiveButton postFlopButton2;
        CustomizedPassiveButton postFlopButton3;

        // No-limit tables use their own three post-flop buttons; every other limit uses the
        // general set.
        if (PokerUtil.isLimitNoLimit(tableData.getTableSummariesData().getLimit())) {
            postFlopButton1 = customizedSettingsData.getPostFlopNlButton1();
            postFlopButton2 = customizedSettingsData.getPostFlopNlButton2();
            postFlopButton3 = customizedSettingsData.getPostFlopNlButton3();
        } else {
            postFlopButton1 = customizedSettingsData.getPostFlopButton1();
            postFlopButton2 = customizedSettingsData.getPostFlopButton2();
            postFlopButton3 = customizedSettingsData.getPostFlopButton3();
        }

        // Each target is the multiplier times the pot. A negative multiplier, which
        // calculateWantedPot treats as all-in, gives a negative target that always passes the
        // balance test.
        double requiredPot1 = postFlopButton1.getMultiplier() * pot;
        double requiredPot2 = postFlopButton2.getMultiplier() * pot;
        double requiredPot3 = postFlopButton3.getMultiplier() * pot;

        boolean button1Enabled = balance >= requiredPot1;
        boolean button2Enabled = balance >= requiredPot2;
        boolean button3Enabled = balance >= requiredPot3;

        // If the largest target exceeds the balance, that one button is swapped for the post-flop
        // all-in button and enabled. Buttons are tested in the order 3, 2, 1 and only the first
        // match swaps, so ties go to 3. Example: pot 100, multipliers 0.5, 1 and 2, balance 150
        // give targets 50, 100 and 200, so button 3 becomes all-in.
        boolean needToShowOnlyAllIn = false;
        if (requiredPot3 >= requiredPot1 && requiredPot3 >= requiredPot2 && !button3Enabled) {
            postFlopButton3 = CustomizedPassiveButton.getPostFlopAllIn();
            button3Enabled = true;
            needToShowOnlyAllIn = true;
        }

        if (requiredPot2 >= requiredPot1 && requiredPot2 >= requiredPot3 && !button2Enabled && !needToShowOnlyAllIn) {
            postFlopButton2 = CustomizedPassiveButton.getPostFlopAllIn();
            button2Enabled = true;
            needToShowOnlyAllIn = true;
        }

        if (requiredPot1 >= requiredPot2 && requiredPot1 >= requiredPot3 && !button1Enabled && !needToShowOnlyAllIn) {
            postFlopButton1 = CustomizedPassiveButton.getPostFlopAllIn();
            button1Enabled = true;
            needToShowOnlyAllIn = true;
        }

        // Without a swap, each button also needs its target between the minimum and maximum raise;
        // a negative target stays enabled. Example: a minimum raise of 60 disables the 50 button.
        // After a swap, the other two buttons keep only the balance test.
        if (!needToShowOnlyAllIn) {
            button1Enabled &= requiredPot1 <= maxBet && requiredPot1 >= minBet || requiredPot1 < 0;
            button2Enabled &= requiredPot2 <= maxBet && requiredPot2 >= minBet || requiredPot2 < 0;
            button3Enabled &= requiredPot3 <= maxBet && requiredPot3 >= minBet || requiredPot3 < 0;
        }

        onShowPostFlopCommand1(button1Enabled, postFlopButton1);
        onShowPostFlopCommand2(button2Enabled, postFlopButton2);
        onShowPostFlopCommand3(button3Enabled, postFlopButton3);
    }

    /**
     * Targets scale two big blinds by each multiplier, so a big blind of 10 and a multiplier of 3
     * give 60. Unlike the post-flop set, no button is swapped for all-in here; a button outside
     * balance or range is simply disabled.
     */
    private void showPreFlopCommands(TableData tableData, CustomizedSettingsData customizedSettingsData, double balance, double maxBet, double minBet, long bb) {
        CustomizedPassiveButton preFlopButton1;
        CustomizedPassiveButton preFlopButton2;
        CustomizedPassiveButton preFlopButton3;

        if (PokerUtil.isLimitNoLimit(tableData.getTableSummariesData().getLimit())) {
            preFlopButton1 = customizedSettingsData.getPreFlopNlButton1();
            preFlopButton2 = customizedSettingsData.getPreFlopNlButton2();
            preFlopButton3 = customizedSettingsData.getPreFlopNlButton3();
        } else {
            preFlopButton1 = customizedSettingsData.getPreFlopButton1();
            preFlopButton2 = customizedSettingsData.getPreFlopButton2();
            preFlopButton3 = customizedSettingsData.getPreFlopButton3();
        }


        double requiredPot1 = 2 * bb * preFlopButton1.getMultiplier();
        double requiredPot2 = 2 * bb * preFlopButton2.getMultiplier();
        double requiredPot3 = 2 * bb * preFlopButton3.getMultiplier();

        boolean button1Enabled = isButtonEnabled(balance, requiredPot1, maxBet, minBet);
        boolean button2Enabled = isButtonEnabled(balance, requiredPot2, maxBet, minBet);
        boolean button3Enabled = isButtonEnabled(balance, requiredPot3, maxBet, minBet);

        onShowPreFlopCommand1(button1Enabled, preFlopButton1);
        onShowPreFlopCommand2(button2Enabled, preFlopButton2);
        onShowPreFlopCommand3(button3Enabled, preFlopButton3);
    }

    /**
     * A check/call counts as all-in when the call cannot be covered; a raise counts as all-in when
     * only an all-in raise is possible. The dialog is shown only outside draw rounds and when
     * PokerUtil reports the confirmation setting on; otherwise the bid goes out at once.
     */
    private void handleAllInConfirmation(TableData tableData, AllInConfirmationDialog.Action action) {
        boolean isAllIn;

        GameStatus gameStatus = GameStatus.getByValue(tableData.getTableInformation().getStatus());

        if (action == AllInConfirmationDialog.Action.CHECK) {
            isAllIn = playerHasNoEnoughMoneyForHand(tableData);
        } else {
            isAllIn = playerCanOnlyAllIn(tableData);
        }

        if (isAllIn && !gameStatus.isCardReplacing() && PokerUtil.getAllInConfirmation(stockActivity)) {
            AllInConfirmationDialog.showDialog(stockActivity.getSupportFragmentManager(), allInConfirmationDialogCallback, action);
        } else {
            if (action == AllInConfirmationDialog.Action.CHECK) {
                onBidCheck(tableData);
            } else {
                onBidRaise(tableData);
            }
        }
    }

    /**
     * Sends the stored check/call bet, then sets the turn's player id to -1 and hides the
     * controls. The fold, raise and double-raise helpers below follow the same send, clear and
     * hide order.
     */
    private void onBidCheck(TableData tableData) {
        requestCheck(tableData);
        tableData.getPlayerTurnChangeData().setIdPlayer(-1);
        fastExitFromSetupControls();
    }

    private void onBidFold(TableData tableData) {
        requestFold(tableData);
        tableData.getPlayerTurnChangeData().setIdPlayer(-1);
        fastExitFromSetupControls();
    }

    private void onBidRaise(TableData tableData) {
        requestRaise(tableData);
        tableData.getPlayerTurnChangeData().setIdPlayer(-1);
        fastExitFromSetupControls();
    }

    /**
     * Sends the seven-stud double bet straight from the turn data, bypassing both the stored raise
     * bet and the all-in confirmation.
     */
    private void onBidDoubleRaise(TableData tableData) {
        stockActivity.sendMessage(BidRequest.createBid(
                tableData.getTableInformation().getId(),
                tableData.getTableInformation().getHandNumber(),
                tableData.getPlayerTurnChangeData().getSevenStudDoubleBet()));
        tableData.getPlayerTurnChangeData().setIdPlayer(-1);
        fastExitFromSetupControls();
    }

    /**
     * Only the stored value changes. requestCheck reads it later, so it must be set before the
     * check/call button can be pressed.
     */
    private void onCheckCallChanged(TableData tableData, long newValue) {
        tableData.setCheckCallBet(newValue);
    }

    /**
     * The amount requestRaise sends; the plus and minus buttons step from it by one big blind.
     */
    private void onRaiseChanged(TableData tableData, long newValue) {
        tableData.setRaiseBet(newValue);
    }

    /**
     * Posted as a local message rather than to the server; the trailing false selects replacing
     * the chosen cards.
     */
    private void onReplaceSelectedCards(TableData tableData) {
        stockActivity.sendLocalMessage(LocalDiscardCardsRequest.create(
                tableData.getTableInformation().getId(),
                tableData.getTableInformation().getHandNumber(),
                false));
    }

    /**
     * Same message with the flag true, for keeping every card.
     */
    private void onReplaceNoCards(TableData tableData) {
        stockActivity.sendLocalMessage(LocalDiscardCardsRequest.create(
                tableData.getTableInformation().getId(),
                tableData.getTableInformation().getHandNumber(),
                true));
    }

    /**
     * Ticking records the current highest bet and stores FOLD if a bet is already owed, otherwise
     * CHECK_FOLD. Example: a highest bet of 50 against 20 already bid gives FOLD. Unticking resets
     * both values to 0 and NOT_SET.
     */
    private void onCheckFoldPreAction(boolean isChecked, PlayerTurnChangeData playerTurnChangeData, PlayerData playerData) {
        if (isChecked) {
            playerTurnChangeData.setPreActionMoneyBalance(playerTurnChangeData.getTheHighestBet());
            if (playerTurnChangeData.getTheHighestBet() > playerData.getMoneyBid()) {
                playerTurnChangeData.setPreActionStatus(PlayerTurnChangeData.PreActionStatus.FOLD);
            } else {
                playerTurnChangeData.setPreActionStatus(PlayerTurnChangeData.PreActionStatus.CHECK_FOLD);
            }
        } else {
            playerTurnChangeData.setPreActionMoneyBalance(0);
            playerTurnChangeData.setPreActionStatus(PlayerTurnChangeData.PreActionStatus.NOT_SET);
        }
    }

    /**
     * Same shape as check/fold: ticking stores CALL when a bet is owed and CHECK when nothing is
     * owed.
     */
    private void onCheckCallPreAction(boolean isChecked, PlayerTurnChangeData playerTurnChangeData, PlayerData playerData) {
        if (isChecked) {
            playerTurnChangeData.setPreActionMoneyBalance(playerTurnChangeData.getTheHighestBet());
            if (playerTurnChangeData.getTheHighestBet() > playerData.getMoneyBid()) {
                playerTurnChangeData.setPreActionStatus(PlayerTurnChangeData.PreActionStatus.CALL);
            } else {
                playerTurnChangeData.setPreActionStatus(PlayerTurnChangeData.PreActionStatus.CHECK);
            }
        } else {
            playerTurnChangeData.setPreActionMoneyBalance(0);
            playerTurnChangeData.setPreActionStatus(PlayerTurnChangeData.PreActionStatus.NOT_SET);
        }
    }

    /**
     * Unlike the other two pre-actions, CALL_ANY does not depend on whether a bet is currently
     * owed.
     */
    private void onCallAnyPreAction(boolean isChecked, PlayerTurnChangeData playerTurnChangeData) {
        if (isChecked) {
            playerTurnChangeData.setPreActionMoneyBalance(playerTurnChangeData.getTheHighestBet());
            playerTurnChangeData.setPreActionStatus(PlayerTurnChangeData.PreActionStatus.CALL_ANY);
        } else {
            playerTurnChangeData.setPreActionMoneyBalance(0);
            playerTurnChangeData.setPreActionStatus(PlayerTurnChangeData.PreActionStatus.NOT_SET);
        }
    }

    /**
     * A count of zero or less disables the replace command; a positive count is passed to the
     * enable hook.
     */
    public void discardCardCountChanged(int newCount) {
        if (newCount > 0) {
            enableCardReplaceCommand(newCount);
        } else {
            disableCardReplaceCommand();
        }
    }

    /**
     * Show and hide both target the current table and hand from the table information.
     */
    private void requestShowCards(TableData tableData) {
        stockActivity.sendMessage(ShowCardsRequest.showCards(tableData.getTableInformation().getId(),
                tableData.getTableInformation().getHandNumber()));
    }

    private void requestHideCards(TableData tableData) {
        stockActivity.sendMessage(ShowCardsRequest.hideCards(tableData.getTableInformation().getId(),
                tableData.getTableInformation().getHandNumber()));
    }

    /**
     * Only the table id is sent, with no hand number, since the payment applies to the next hand.
     */
    private void requestBigBlindNextHand(TableData tableData) {
        stockActivity.sendMessage(PayBBOnNextHandRequest.create(tableData.getTableInformation().getId()));
    }

    /**
     * Unlike the other requests, the table id is taken from the turn data rather than from the
     * table information.
     */
    private void requestFold(TableData tableData) {
        PlayerTurnChangeData playerTurnChangeData = tableData.getPlayerTurnChangeData();
        stockActivity.sendMessage(BidRequest.createFold(playerTurnChangeData.getIdTable(),
                tableData.getTableInformation().getHandNumber()));
    }

    private void requestCheck(TableData tableData) {
        stockActivity.sendMessage(BidRequest.createBid(tableData.getTableInformation().getId(),
                tableData.getTableInformation().getHandNumber(),
                tableData.getCheckCallBet()));
    }

    private void requestRaise(TableData tableData) {
        stockActivity.sendMessage(BidRequest.createBid(tableData.getTableInformation().getId(),
                tableData.getTableInformation().getHandNumber(),
                tableData.getRaiseBet()));
    }

    /**
     * Records the press locally so shouldShowBigBlind hides the offer on later passes.
     */
    private void requestBigBlind(TableData tableData) {
        requestBigBlindNextHand(tableData);
        tableData.userPressedBigBlind();
    }

    /**
     * Uses the preflop button's multiplier in an unraised preflop and the post-flop one otherwise.
     * A negative multiplier means all-in and returns max. Otherwise the base is two big blinds
     * preflop or the pot after: pot 300 with 0.75 gives 225, and a big blind of 10 with 2.5 gives
     * 50. The cast truncates toward zero.
     */
    private long calculateWantedPot(boolean isPreFlop, CustomizedPassiveButton button1,
                                    CustomizedPassiveButton button2, long max, long bb, long pot) {
        long wantedPot;

        double multiplier;
        if (isPreFlop) {
            multiplier = button1.getMultiplier();
        } else {
            multiplier = button2.getMultiplier();
        }

        boolean isAllIn = multiplier < 0;
        if (isAllIn) {
            wantedPot = max;
        } else {
            double totalPot = isPreFlop ? 2 * bb : pot;
            wantedPot = (long) (totalPot * multiplier);
        }
        return wantedPot;
    }

    /**
     * Same free-check rule as in setupActiveControls; the fold button uses it to avoid folding
     * when a check costs nothing.
     */
    protected boolean playerCanCheck(PlayerTurnChangeData playerTurnChangeData) {
        long minimumBet = playerTurnChangeData.getMinimumBet();

        return minimumBet == 0 || minimumBet == playerTurnChangeData.getPlayerAlreadyBet();
    }

    /**
     * Auto-repeat for held buttons: the first repeat fires 500 ms after the press, then every 50
     * ms. The runnable reposts itself with no exit condition, so the only thing that stops it is
     * removeCallbacksAndMessages(null) on the view's handler, which onTouch does on ACTION_UP or
     * ACTION_CANCEL and before each new press.
     */
    private void performClickOnView(final View view) {
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.performClick();
                view.postDelayed(this, repeatIntervalInMilliseconds);
            }
        }, initialRepeatDelay);
    }

    /**
     * Clamps to the range from min to max, applying min last, so min wins if it exceeds max.
     * Example with max 500 and min 40: 600 gives 500, 20 gives 40, and 120 stays 120.
     */
    private long getValidPot(long wantedPot, long max, long min) {
        long correctPot;

        if (wantedPot > max) {
            correctPot = max;
        } else {
            correctPot = wantedPot;
        }

        if (correctPot < min) {
            correctPot = min;
        }
        return correctPot;
    }

    /**
     * && binds tighter than ||, so a negative required amount, as from an all-in multiplier,
     * enables the button regardless of balance and range.
     */
    private boolean isButtonEnabled(double balance, double requiredPot, double maxBet, double minBet) {
        return (balance >= requiredPot) && (requiredPot <= maxBet && requiredPot >= minBet) || requiredPot < 0;
    }

    protected abstract void disableCardReplaceCommand();

    protected abstract void enableBetSeekBar(boolean enable);

    protected abstract void enableCardReplaceCommand(int cardCount);

    /**
     * Called both when setup finds nothing to show and right after every bid is sent.
     */
    protected abstract void fastExitFromSetupControls();

    /**
     * isHighestBetBetterThanMoneyBid is true when a call is owed, and maximumRaise carries the
     * formatted, stack-capped call amount.
     */
    protected abstract void handlePassiveUi(Context context, boolean isHighestBetBetterThanMoneyBid, boolean playerHasPlayedInThisRound,
                                            String maximumRaise, boolean isCheckCall, boolean isCheckFold, boolean isCallCheck);

    protected abstract void onBigBlindClicked();

    protected abstract void onCallAnyPreActionChecked(boolean isChecked);

    protected abstract void onCheckCallPreActionChecked(boolean isChecked);

    protected abstract void onCheckFoldPreActionChecked(boolean isChecked);

    /**
     * Receives an amount already clamped by getValidPot from plus, minus or a quick-bet button.
     * This class does not write that amount to TableData's raise bet; the slider path does.
     */
    protected abstract void onCommandPotChanged(long correctPot);

    public abstract void onHandReplayNext();

    public abstract void onHandReplayPaused();

    public abstract void onHandReplayStarted();

    public abstract void onHandReplayStopped();

    protected abstract void onHideCardsClicked();

    /**
     * Called when fold is pressed while a check is free; no fold request is sent in that case.
     */
    protected abstract void onPlayerCanCheck();

    protected abstract void onPlayerCantRaise();

    protected abstract void onProgressChanged(Context context, boolean canCheck, String minimumBidFormatted);

    protected abstract void onShowCardsClicked();

    protected abstract void onShowPostFlopCommand1(boolean isButton1Enabled, CustomizedPassiveButton postFlopButton1);

    protected abstract void onShowPostFlopCommand2(boolean isButton2Enabled, CustomizedPassiveButton postFlopButton2);

    protected abstract void onShowPostFlopCommand3(boolean isButton3Enabled, CustomizedPassiveButton postFlopButton3);

    protected abstract void onShowPreFlopCommand1(boolean isButton1Enabled, CustomizedPassiveButton preFlopButton1);

    protected abstract void onShowPreFlopCommand2(boolean isButton2Enabled, CustomizedPassiveButton preFlopButton2);

    protected abstract void onShowPreFlopCommand3(boolean isButton3Enabled, CustomizedPassiveButton preFlopButton3);

    /**
     * First call of every setupControls pass.
     */
    protected abstract void resetAllControls();

    protected abstract void resetPassiveCommandsUI();

    protected abstract void setCommandSeekBarLimitValues(long maxBet, long minBet, long bb);

    protected abstract void setupActiveCommandsListener(GameCommandsClickListener clickListener, GameCommandsSeekBarListener seekBarListener);

    protected abstract void setupAllInUI(Context context, String playerBalance);

    /**
     * correctPot is the raise to show. doubleRaiseBet and sevenStudBet carry the seven-stud double
     * bet, raw and formatted.
     */
    protected abstract void setupBetRaise(Context context, boolean canCheck, double doubleRaiseBet, long correctPot,
                                          String minimumBidFormatted, String sevenStudBet);

    protected abstract void setupBigBlindCommandsListener(GameCommandsClickListener clickListener);

    protected abstract void setupCheckCallUI(Context context, boolean canCheck, boolean isBringIn, String minimumBidFormatted);

    protected abstract void setupHandReplayCommandsListener(GameCommandsClickListener clickListener);

    protected abstract void setupMackCommandsListener(GameCommandsClickListener clickListener);

    /**
     * maxBet is the maximum raise, which both stored bets were set to just before this call.
     */
    protected abstract void setupOnlyAllInUI(Context context, long maxBet, String playerBalance);

    protected abstract void setupPassiveCommandsListener(GameCommandsClickListener clickListener);

    protected abstract void setupTableName(String tableSummaryDataName);

    protected abstract void showActiveCommands();

    protected abstract void showBigBlindCommands();

    protected abstract void showCardReplaceCommands();

    protected abstract void showHandReplayCommands();

    protected abstract void showMackCommands();

    protected abstract void showPassiveCommands();

    /**
     * A new instance is made for each setup pass, fixed to that pass's TableData and button
     * settings. It serves both click and touch, and the touch path turns a held press into
     * repeated clicks.
     */
    protected class GameCommandsClickListener implements View.OnClickListener, View.OnTouchListener {
        private final CustomizedSettingsData customizedSettingsData;
        private final TableData tableData;

        GameCommandsClickListener(TableData tableData, CustomizedSettingsData customizedSettingsData) {
            this.tableData = tableData;
            this.customizedSettingsData = customizedSettingsData;
        }

        @Override
        public void onClick(View v) {
            // The replay buttons are installed without turn data, so they are served before it is read.
            switch (v.getId()) {
                case R.id.game_commands_hand_replay_stop:
                    stockActivity.sendLocalMessage(LocalOnHandReplayStopRequest.create());
                    return;
                case R.id.game_commands_hand_replay_play_pause:
                    stockActivity.sendLocalMessage(LocalOnHandReplayPlayPauseRequest.create());
                    return;
                case R.id.game_commands_hand_replay_skip_next:
                    stockActivity.sendLocalMessage(LocalOnHandReplaySkipNextRequest.create());
                    return;
            }
            // Everything below reads the turn data, table summaries and table information.
            PlayerTurnChangeData playerTurnChangeData = tableData.getPlayerTurnChangeData();

            long bb = tableData.getTableSummariesData().getBlind();
            long max = playerTurnChangeData.getMaximumRaise();
            long min = playerTurnChangeData.getMinimumRaise();
            long pot = playerTurnChangeData.getPot();

            GameStatus gameStatus = GameStatus.getByValue(tableData.getTableInformation().getStatus());
            boolean isPreFlop = gameStatus == GameStatus.PRE_FLOP;
            // Same unraised-preflop test as handlePreBetButtons, so a quick-bet button's amount
            // follows the set its label came from.
            boolean isCheckNotPossible = playerTurnChangeData.getMinimumBet() > 2 * bb;
            boolean isPreFlopLimp = isPreFlop && !isCheckNotPossible;

            CustomizedPassiveButton button1;
            CustomizedPassiveButton button2;
            CustomizedPassiveButton button3;
            CustomizedPassiveButton postFlopButton1;
            CustomizedPassiveButton postFlopButton2;
            CustomizedPassiveButton postFlopButton3;

            // Picks both the preflop and post-flop sets by limit; calculateWantedPot then uses one
            // button from each pair.
            if (PokerUtil.isLimitNoLimit(tableData.getTableSummariesData().getLimit())) {
                postFlopButton1 = customizedSettingsData.getPostFlopNlButton1();
                postFlopButton2 = customizedSettingsData.getPostFlopNlButton2();
                postFlopButton3 = customizedSettingsData.getPostFlopNlButton3();
                button1 = customizedSettingsData.getPreFlopNlButton1();
                button2 = customizedSettingsData.getPreFlopNlButton2();
                button3 = customizedSettingsData.getPreFlopNlButton3();
            } else {
                button1 = customizedSettingsData.getPreFlopButton1();
                button2 = customizedSettingsData.getPreFlopButton2();
                button3 = customizedSettingsData.getPreFlopButton3();
                postFlopButton1 = customizedSettingsData.getPostFlopButton1();
                postFlopButton2 = customizedSettingsData.getPostFlopButton2();
                postFlopButton3 = customizedSettingsData.getPostFlopButton3();
            }

            long wantedPot;
            long correctPot;
            // isChecked stays false for any view that is not a CheckBox; only the three pre-action
            // cases use it.
            boolean isChecked = false;

            if (v instanceof CheckBox) {
                isChecked = ((CheckBox) v).isChecked();
            }

            switch (v.getId()) {
                case R.id.game_commands_pay_big_blind:
                    GameControlsController.this.onBigBlindClicked();
                    requestBigBlind(tableData);
                    break;
                case R.id.game_commands_show_cards:
                    GameControlsController.this.onShowCardsClicked();
                    requestShowCards(tableData);
                    break;
                case R.id.game_commands_hide_cards:
                    GameControlsController.this.onHideCardsClicked();
                    requestHideCards(tableData);
                    break;
                case R.id.game_commands_check_call:
                    GameControlsController.this.handleAllInConfirmation(tableData, AllInConfirmationDialog.Action.CHECK);
                    break;
                // When a check is free, the fold request is not sent and the subclass hook is
                // called instead.
                case R.id.game_commands_fold:
                    if (playerCanCheck(playerTurnChangeData)) {
                        GameControlsController.this.onPlayerCanCheck();
                    } else {
                        GameControlsController.this.onBidFold(tableData);
                    }
                    break;
                case R.id.game_commands_bet_raise:
                    GameControlsController.this.handleAllInConfirmation(tableData, AllInConfirmationDialog.Action.RAISE);
                    break;
                case R.id.game_commands_double_raise:
                    GameControlsController.this.onBidDoubleRaise(tableData);
                    break;
                // Steps the raise down one big blind. If clamping pushed it back up, the step fell
                // below the minimum, so the check/call UI is refreshed and the raise is left
                // unchanged. Example: raise 40, big blind 20 and minimum 40 give a wanted amount
                // of 20, clamped to 40.
                case R.id.game_commands_minus:
                    wantedPot = tableData.getRaiseBet() - bb;
                    correctPot = getValidPot(wantedPot, max, min);
                    if (correctPot > wantedPot) {
                        long minimumBet = playerTurnChangeData.getMinimumBet();
                        long playerAlreadyBet = playerTurnChangeData.getPlayerAlreadyBet();
                        boolean showCheck = true;

                        // Same free-check rule as playerCanCheck, written inverted.
                        if (minimumBet != 0 && minimumBet != playerAlreadyBet) {
                            showCheck = false;
                        }

                        String minimumBidFormatted = tableData.getCurrencyData().getUserFriendlyValueWitRespectToTournament(
                                minimumBet - playerAlreadyBet, tableData.getTableSummariesData().getBlind(), stockActivity);
                        setupCheckCallUI(v.getContext(), showCheck, playerTurnChangeData.isBringIn(), minimumBidFormatted);
                    } else {
                        GameControlsController.this.onCommandPotChanged(correctPot);
                    }
                    break;
                case R.id.game_commands_plus:
                    // Steps up one big blind; getValidPot caps the result at the maximum raise.
                    wantedPot = tableData.getRaiseBet() + bb;
                    correctPot = getValidPot(wantedPot, max, min);
                    GameControlsController.this.onCommandPotChanged(correctPot);
                    break;
                // Quick-bet buttons go through the same clamp as plus and minus, so an all-in
                // multiplier returns max and it stays max.
                case R.id.game_commands_1:
                    wantedPot = calculateWantedPot(isPreFlopLimp, button1, postFlopButton1, max, bb, pot);
                    correctPot = getValidPot(wantedPot, max, min);
                    GameControlsController.this.onCommandPotChanged(correctPot);
                    break;
                case R.id.game_commands_2:
                    wantedPot = calculateWantedPot(isPreFlopLimp, button2, postFlopButton2, max, bb, pot);
                    correctPot = getValidPot(wantedPot, max, min);
                    GameControlsController.this.onCommandPotChanged(correctPot);
                    break;
                case R.id.game_commands_3:
                    wantedPot = calculateWantedPot(isPreFlopLimp, button3, postFlopButton3, max, bb, pot);
                    correctPot = getValidPot(wantedPot, max, min);
                    GameControlsController.this.onCommandPotChanged(correctPot);
                    break;
                // The view hook runs first, then the pre-action is recorded in the turn data,
                // where setupPassiveControls reads it on the next pass.
                case R.id.game_commands_passive_check_fold:
                    GameControlsController.this.onCheckFoldPreActionChecked(isChecked);
                    GameControlsController.this.onCheckFoldPreAction(isChecked, playerTurnChangeData, tableData.getMyData());
                    break;
                case R.id.game_commands_passive_call_any:
                    GameControlsController.this.onCallAnyPreActionChecked(isChecked);
                    GameControlsController.this.onCallAnyPreAction(isChecked, playerTurnChangeData);
                    break;
                case R.id.game_commands_passive_call_check:
                    GameControlsController.this.onCheckCallPreActionChecked(isChecked);
                    GameControlsController.this.onCheckCallPreAction(isChecked, playerTurnChangeData, tableData.getMyData());
                    break;
                // Both replace commands send a local discard message; none of them touches the
                // stored bets.
                case R.id.game_commands_replace_selected:
                    GameControlsController.this.onReplaceSelectedCards(tableData);
                    break;
                case R.id.game_commands_replace_none:
                    GameControlsController.this.onReplaceNoCards(tableData);
                    break;
                default:
                    break;
            }
        }

        /**
         * A press fires one click at once and starts the repeat; release or cancel drops
         * everything queued on the view's handler.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                // Allow for multiple clicks, if the user just keeps the item pressed
                v.getHandler().removeCallbacksAndMessages(null); // Get rid of clicks that are in the queue if the user has been long-clicking
                v.performClick(); // Against lint warning / tts
                // Starts the delayed repeat; it runs until ACTION_UP or ACTION_CANCEL clears the handler queue.
                performClickOnView(v);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                v.getHandler().removeCallbacksAndMessages(null);
            }
            return true; // Disable long click
        }
    }

    /**
     * Turns slider moves and typed amounts into a clamped raise, stores it in TableData, refreshes
     * either the bet/raise UI or the check/call UI, and returns the formatted text.
     */
    public class GameCommandsSeekBarListener {
        private final TableData tableData;

        GameCommandsSeekBarListener(TableData tableData) {
            this.tableData = tableData;
        }

        /**
         * Because getValidPot never returns less than min, correctPot exceeds wantedPot only when
         * the wanted amount was pushed up to the minimum. Example: min 40, max 400 and wanted 30
         * give 40, so the check/call UI shows minimum bet minus amount already bet. Otherwise the
         * bet/raise UI shows the clamped amount.
         */
        public String onCustomSliderProgressChanged(Context context, long wantedPot) {
            long minimumBet = tableData.getPlayerTurnChangeData().getMinimumBet();
            long playerAlreadyBet = tableData.getPlayerTurnChangeData().getPlayerAlreadyBet();
            long doubleBB = tableData.getTableSummariesData().getBlind() * 2;

            long maxBet = tableData.getPlayerTurnChangeData().getMaximumRaise();
            long minBet = tableData.getPlayerTurnChangeData().getMinimumRaise();

            long correctPot = getValidPot(wantedPot, maxBet, minBet);

            // canCheck also needs the clamped amount to equal exactly two big blinds.
            boolean canCheck = (minimumBet == 0 || minimumBet == playerAlreadyBet) && (correctPot == doubleBB);

            // Stored before either branch, so even the check/call branch leaves the clamped
            // minimum as the raise bet.
            onRaiseChanged(tableData, correctPot);

            String minimumBidFormatted;
            if (correctPot <= wantedPot) {
                minimumBidFormatted = tableData.getCurrencyData().getUserFriendlyValueWitRespectToTournament(
                        correctPot, tableData.getTableSummariesData().getBlind(), stockActivity);
                String sevenStudBet = tableData.getCurrencyData().getUserFriendlyValueWitRespectToTournament(
                        tableData.getPlayerTurnChangeData().getSevenStudDoubleBet(), tableData.getTableSummariesData().getBlind(), stockActivity);
                setupBetRaise(context, canCheck, tableData.getPlayerTurnChangeData().getSevenStudDoubleBet(), correctPot, minimumBidFormatted, sevenStudBet);
                onProgressChanged(context, canCheck, minimumBidFormatted);
            } else {
                minimumBidFormatted = tableData.getCurrencyData().getUserFriendlyValueWitRespectToTournament(
                        minimumBet - playerAlreadyBet, tableData.getTableSummariesData().getBlind(), stockActivity);
                setupCheckCallUI(context, canCheck, tableData.getPlayerTurnChangeData().isBringIn(), minimumBidFormatted);
            }
            return minimumBidFormatted;
        }

        /**
         * Typed text is parsed, converted from display units by CurrencyData and floored at the
         * minimum raise. After that floor getValidPot returns max, the amount itself or min, none
         * above the floored amount, so typed input never reaches the check/call branch. The big
         * blind symbol is stripped before returning.
         */
        public String onTextChanged(Context context, String text) {
            long min = tableData.getPlayerTurnChangeData().getMinimumRaise();
            long wantedPot = Math.max(tableData.getCurrencyData().getValueFromUserFriendly(FormattingUtil.getValueFromString(text).doubleValue()), min);
            String formattedAmount = onCustomSliderProgressChanged(context, wantedPot);
            return CurrencyData.removeBigBlindSymbolFromEnd(formattedAmount);
        }
    }

    /**
     * Do-nothing controller: every hook has an empty body, so the base-class logic still runs but
     * nothing is drawn.
     */
    public static class Null extends GameControlsController {
        @Override
        public void init(StockActivity stockActivity, SettingsData settingsData) {
            // Ignores both arguments and passes null, so stockActivity stays null.
            super.init(null, null);
        }

        @Override
        protected void resetAllControls() {

        }

        @Override
        public void onHandReplayStarted() {

        }

        @Override
        public void onHandReplayNext() {

        }

        @Override
        public void onHandReplayStopped() {

        }

        @Override
        public void onHandReplayPaused() {

        }

        @Override
        protected void showCardReplaceCommands() {

        }

        /**
         * Overridden to skip the count check entirely, so neither replace hook is called.
         */
        @Override
        public void discardCardCountChanged(int cardCount) {
        }

        @Override
        protected void setCommandSeekBarLimitValues(long maxBet, long minBet, long bb) {

        }

        @Override
        protected void showBigBlindCommands() {

        }

        @Override
        protected void showHandReplayCommands() {

        }

        @Override
        protected void showMackCommands() {

        }

        @Override
        protected void showPassiveCommands() {

        }

        @Override
        protected void handlePassiveUi(Context context, boolean isHighestBetBetterThanMoneyBid, boolean playerHasPlayedInThisRound, String maximumRaise, boolean isCheckCall, boolean isCheckFold, boolean isCallCheck) {

        }

        @Override
        protected void resetPassiveCommandsUI() {

        }

        @Override
        protected void setupAllInUI(Context context, String playerBalance) {

        }

        @Override
        protected void setupPassiveCommandsListener(GameCommandsClickListener clickListener) {

        }

        @Override
        protected void setupMackCommandsListener(GameCommandsClickListener clickListener) {

        }

        @Override
        protected void setupCheckCallUI(Context context, boolean canCheck, boolean isBringIn, String minimumBidFormatted) {

        }

        @Override
        protected void onPlayerCantRaise() {

        }

        @Override
        protected void setupOnlyAllInUI(Context context, long maxBet, String playerBalance) {

        }

        @Override
        protected void setupBetRaise(Context context, boolean canCheck, double doubleRaiseBet, long correctPot, String minimumBidFormatted, String sevenStudBet) {

        }

        @Override
        protected void onPlayerCanCheck() {

        }

        @Override
        protected void onShowPostFlopCommand3(boolean isButton3Enabled, CustomizedPassiveButton postFlopButton3) {

        }

        @Override
        protected void onShowPostFlopCommand1(boolean isButton1Enabled, CustomizedPassiveButton postFlopButton1) {

        }

        @Override
        protected void onShowPostFlopCommand2(boolean isButton2Enabled, CustomizedPassiveButton postFlopButton2) {

        }

        @Override
        protected void setupTableName(String tableSummaryDataName) {

        }

        @Override
        protected void setupActiveCommandsListener(GameCommandsClickListener clickListener, GameCommandsSeekBarListener seekBarListener) {

        }

        @Override
        protected void showActiveCommands() {

        }

        @Override
        protected void setupHandReplayCommandsListener(GameCommandsClickListener clickListener) {

        }

        @Override
        protected void setupBigBlindCommandsListener(GameCommandsClickListener clickListener) {

        }



        @Override
        protected void fastExitFromSetupControls() {

        }

        @Override
        protected void onCommandPotChanged(long correctPot) {

        }

        @Override
        protected void onProgressChanged(Context context, boolean canCheck, String minimumBidFormatted) {

        }

        @Override
        protected void enableBetSeekBar(boolean enable) {

        }

        @Override
        protected void onCallAnyPreActionChecked(boolean isChecked) {

        }

        @Override
        protected void onCheckCallPreActionChecked(boolean isChecked) {

        }

        @Override
        protected void onCheckFoldPreActionChecked(boolean isChecked) {

        }

        @Override
        protected void onShowPreFlopCommand3(boolean isButton3Enabled, CustomizedPassiveButton preFlopButton3) {

        }

        @Override
        protected void onShowPreFlopCommand1(boolean isButton1Enabled, CustomizedPassiveButton preFlopButton1) {

        }
        @Override
        protected void onShowPreFlopCommand2(boolean isButton2Enabled, CustomizedPassiveButton preFlopButton2) {

        }

        @Override
        protected void onShowCardsClicked() {

        }

        @Override
        protected void onHideCardsClicked() {

        }

        @Override
        protected void onBigBlindClicked() {

        }

        @Override
        protected void enableCardReplaceCommand(int cardCount) {

        }

        @Override
        protected void disableCardReplaceCommand() {

        }
    }
}
