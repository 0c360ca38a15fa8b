/*
 * Implements the view side of GameControlsController's hooks for the command panel. Each show
 * method calls showOnly to make one panel visible, while fastExitFromSetupControls and
 * resetAllControls hide them all. init must run first, because it finds every view and ends in
 * resetAllControls. The setup listener methods wire each panel's buttons to the given click
 * listener. For bet sizing, setCommandSeekBarLimitValues fixes the slider range, and the slider
 * and amount field report amounts to the stored seek-bar listener. settingProgress keeps slider
 * moves made by code from being reported back, and freeCheck, set in setupCheckCallUI, decides
 * whether setupBetRaise says bet or raise.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.ui.customize.buttons.CustomizedPassiveButton;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.table.dialogs.FoldDialog;
import com.melsaro.mobilepoker.util.FormattingUtil;
import com.melsaro.mobilepoker.util.PokerUtil;

/**
 * The command panel of the table layout (table_game_commands): one panel of views per kind of
 * command, shown one at a time. The slider runs from the minimum to the maximum raise in steps of
 * the blind; every amount change ends in GameCommandsSeekBarListener, which stores the raise.
 */
public class GameControlsUIController extends GameControlsController {
    /**
     * Every panel the command area can show. showOnly walks this array, so a panel left out of it
     * would not be hidden with the others.
     */
    private View[] panels;
    private View activePanel;
    private View passivePanel;
    private View bigBlindPanel;
    private View mackPanel;
    private View handReplayPanel;
    private View cardReplacePanel;
    private TextView tableName;
    private TextView checkCall;
    private TextView betRaise;
    private TextView doubleRaise;
    private TextView replaceSelected;
    private TextView handReplayPlayPause;
    /**
     * The three preset buttons, indexed 0 to 2 to match the first, second and third pre-flop and
     * post-flop commands.
     */
    private TextView[] presets;
    /**
     * Enabled and disabled together by enableBetSeekBar: slider, amount field, plus, minus and the
     * three presets.
     */
    private View[] betSizing;
    private SeekBar seekBar;
    private EditText amount;
    private CheckBox checkFold;
    private CheckBox callAny;
    private CheckBox callCheck;

    /**
     * Set in setupActiveCommandsListener and null before then, which onCommandPotChanged checks
     * for.
     */
    private GameCommandsSeekBarListener seekBarListener;
    /**
     * Slider range in chips. Progress 0 is minBet, each progress unit adds step, and any amount
     * past maxBet is clamped to it.
     */
    private long minBet;
    private long maxBet;
    /**
     * Starts at 1, and setCommandSeekBarLimitValues sets it only to a positive big blind or 1,
     * because the slider maths divides by it.
     */
    private long step = 1;
    /**
     * True while code moves the slider, so the change listener does not report that move as a user
     * amount.
     */
    private boolean settingProgress;
    /** Nothing to call in this turn: a raise is a bet. */
    private boolean freeCheck;

    @Override
    public void init(StockActivity stockActivity, SettingsData settingsData) {
        super.init(stockActivity, settingsData);
        activePanel = stockActivity.findViewById(R.id.game_commands_active);
        passivePanel = stockActivity.findViewById(R.id.game_commands_passive);
        bigBlindPanel = stockActivity.findViewById(R.id.game_commands_big_blind);
        mackPanel = stockActivity.findViewById(R.id.game_commands_mack);
        handReplayPanel = stockActivity.findViewById(R.id.game_commands_hand_replay);
        cardReplacePanel = stockActivity.findViewById(R.id.game_commands_card_replace);
        panels = new View[]{activePanel, passivePanel, bigBlindPanel, mackPanel, handReplayPanel, cardReplacePanel};
        tableName = stockActivity.findViewById(R.id.table_name_text_view);
        checkCall = stockActivity.findViewById(R.id.game_commands_check_call);
        betRaise = stockActivity.findViewById(R.id.game_commands_bet_raise);
        doubleRaise = stockActivity.findViewById(R.id.game_commands_double_raise);
        replaceSelected = stockActivity.findViewById(R.id.game_commands_replace_selected);
        handReplayPlayPause = stockActivity.findViewById(R.id.game_commands_hand_replay_play_pause);
        presets = new TextView[]{stockActivity.findViewById(R.id.game_commands_1),
                stockActivity.findViewById(R.id.game_commands_2), stockActivity.findViewById(R.id.game_commands_3)};
        seekBar = stockActivity.findViewById(R.id.game_commands_seek_bar);
        amount = stockActivity.findViewById(R.id.game_commands_amount);
        betSizing = new View[]{seekBar, amount, stockActivity.findViewById(R.id.game_commands_plus),
                stockActivity.findViewById(R.id.game_commands_minus), presets[0], presets[1], presets[2]};
        checkFold = stockActivity.findViewById(R.id.game_commands_passive_check_fold);
        callAny = stockActivity.findViewById(R.id.game_commands_passive_call_any);
        callCheck = stockActivity.findViewById(R.id.game_commands_passive_call_check);
        // Runs last, because it touches the panels, betRaise, doubleRaise and the betSizing views
        // found above.
        resetAllControls();
    }

    private void showOnly(View panel) {
        for (View view : panels) {
            // A null argument matches no panel, so showOnly(null) hides every panel.
            view.setVisibility(view == panel ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Looks up each id in the activity and gives all of them the one shared listener.
     */
    private void setClickListener(View.OnClickListener listener, int... ids) {
        for (int id : ids) {
            stockActivity.findViewById(id).setOnClickListener(listener);
        }
    }

    @Override
    protected void resetAllControls() {
        // Hides all panels and restores what an earlier turn may have changed: freeCheck off,
        // bet/raise shown, double raise hidden and the sizing controls enabled.
        showOnly(null);
        freeCheck = false;
        betRaise.setVisibility(View.VISIBLE);
        doubleRaise.setVisibility(View.GONE);
        enableBetSeekBar(true);
    }

    @Override
    protected void fastExitFromSetupControls() {
        showOnly(null);
    }

    @Override
    protected void showActiveCommands() {
        showOnly(activePanel);
    }

    @Override
    protected void showPassiveCommands() {
        showOnly(passivePanel);
    }

    @Override
    protected void showBigBlindCommands() {
        showOnly(bigBlindPanel);
    }

    @Override
    protected void showMackCommands() {
        showOnly(mackPanel);
    }

    @Override
    protected void showHandReplayCommands() {
        showOnly(handReplayPanel);
    }

    @Override
    protected void showCardReplaceCommands() {
        showOnly(cardReplacePanel);
        // The replace button opens disabled, with a count of 0, until enableCardReplaceCommand
        // reports a count.
        disableCardReplaceCommand();
    }

    @Override
    protected void setupTableName(String tableSummaryDataName) {
        tableName.setText(tableSummaryDataName);
    }

    @Override
    protected void setupActiveCommandsListener(GameCommandsClickListener clickListener, GameCommandsSeekBarListener seekBarListener) {
        // Kept for onCommandPotChanged; the slider and amount listeners below use the parameter
        // directly.
        this.seekBarListener = seekBarListener;
        // One listener serves fold, check/call, bet/raise, double raise, the presets, both
        // card-replace buttons, plus and minus.
        setClickListener(clickListener, R.id.game_commands_fold, R.id.game_commands_check_call, R.id.game_commands_bet_raise,
                R.id.game_commands_double_raise, R.id.game_commands_1, R.id.game_commands_2, R.id.game_commands_3,
                R.id.game_commands_replace_selected, R.id.game_commands_replace_none, R.id.game_commands_plus, R.id.game_commands_minus);
        // Held +/- repeat; the touch listener fires the clicks itself.
        stockActivity.findViewById(R.id.game_commands_plus).setOnTouchListener(clickListener);
        stockActivity.findViewById(R.id.game_commands_minus).setOnTouchListener(clickListener);
        // A user drag maps progress to min(minBet + progress * step, maxBet); with minBet 40 and
        // step 20, progress 3 reports 100.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (!settingProgress) {
                    seekBarListener.onCustomSliderProgressChanged(bar.getContext(), Math.min(minBet + progress * step, maxBet));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        // On Done with non-empty text, the listener's reply replaces the typed text. Returning
        // false leaves the action unconsumed, so the editor's default handling still runs.
        amount.setOnEditorActionListener((v, actionId, event) -> {
            String text = v.getText().toString().trim();
            if (actionId == EditorInfo.IME_ACTION_DONE && !text.isEmpty()) {
                v.setText(seekBarListener.onTextChanged(v.getContext(), text));
            }
            return false;
        });
    }

    @Override
    protected void setCommandSeekBarLimitValues(long maxBet, long minBet, long bb) {
        this.maxBet = maxBet;
        this.minBet = minBet;
        // A big blind of 0 or less falls back to a step of 1, so the divisions here and in
        // onCommandPotChanged never divide by zero.
        this.step = bb > 0 ? bb : 1;
        settingProgress = true;
        // The maximum is the number of steps rounded up, so the last step reaches maxBet. With
        // minBet 40, maxBet 1010 and step 20, (970 + 19) / 20 gives 49, and 40 + 980 = 1020 is
        // then clamped back to 1010 by the listener. A negative range gives a maximum of 0.
        seekBar.setMax((int) Math.max(0, (maxBet - minBet + step - 1) / step));
        seekBar.setProgress(0);
        settingProgress = false;
        // The amount field is emptied for the new range.
        amount.setText("");
    }

    @Override
    protected void onCommandPotChanged(long correctPot) {
        settingProgress = true;
        // Snaps the pot to the nearest step: correctPot 135, minBet 40 and step 20 give (95 + 10)
        // / 20 = 5, the position of 140.
        seekBar.setProgress((int) ((correctPot - minBet + step / 2) / step));
        settingProgress = false;
        // The listener gets the exact pot, not the snapped slider value; the null check covers a
        // call made before setupActiveCommandsListener.
        if (seekBarListener != null) {
            seekBarListener.onCustomSliderProgressChanged(stockActivity, correctPot);
        }
    }

    @Override
    protected void onProgressChanged(Context context, boolean canCheck, String minimumBidFormatted) {
        // The field is not overwritten while it has focus, so a value the user is typing survives
        // slider moves.
        if (!amount.hasFocus()) {
            // Shown without the trailing big-blind symbol.
            amount.setText(CurrencyData.removeBigBlindSymbolFromEnd(minimumBidFormatted));
        }
    }

    @Override
    protected void enableBetSeekBar(boolean enable) {
        // Turned on by resetAllControls and off by setupOnlyAllInUI and onPlayerCantRaise.
        for (View view : betSizing) {
            view.setEnabled(enable);
        }
    }

    @Override
    protected void setupCheckCallUI(Context context, boolean canCheck, boolean isBringIn, String minimumBidFormatted) {
        // setupBetRaise reads this, so its label depends on this method having run earlier in the
        // turn.
        freeCheck = canCheck;
        if (canCheck) {
            checkCall.setText(R.string.table_check);
        } else {
            checkCall.setText(context.getString(isBringIn ? R.string.table_bring_in_with_amount : R.string.table_call_with_amount, minimumBidFormatted));
        }
    }

    @Override
    protected void setupBetRaise(Context context, boolean canCheck, double doubleRaiseBet, long correctPot, String minimumBidFormatted, String sevenStudBet) {
        betRaise.setVisibility(View.VISIBLE);
        // Either flag makes the button a bet, so a turn that setupCheckCallUI marked as free to
        // check says bet even when canCheck here is false.
        betRaise.setText(context.getString(canCheck || freeCheck ? R.string.table_bet_with_amount : R.string.table_raise_with_amount, minimumBidFormatted));
        // The double raise shows only for a positive doubleRaiseBet, labelled with the
        // sevenStudBet text.
        doubleRaise.setVisibility(doubleRaiseBet > 0 ? View.VISIBLE : View.GONE);
        doubleRaise.setText(context.getString(R.string.table_bet_with_amount, sevenStudBet));
    }

    @Override
    protected void setupAllInUI(Context context, String playerBalance) {
        // When calling means going all-in, the call button carries the balance, and raising is
        // removed through onPlayerCantRaise.
        checkCall.setText(context.getString(R.string.table_all_in_with_amount, playerBalance));
        onPlayerCantRaise();
    }

    @Override
    protected void setupOnlyAllInUI(Context context, long maxBet, String playerBalance) {
        // Here the raise button itself becomes the all-in, and the sizing controls are disabled.
        betRaise.setText(context.getString(R.string.table_all_in_with_amount, playerBalance));
        enableBetSeekBar(false);
    }

    @Override
    protected void onPlayerCantRaise() {
        // The raise button is hidden, unlike in setupOnlyAllInUI, where it stays as the all-in.
        betRaise.setVisibility(View.GONE);
        enableBetSeekBar(false);
    }

    @Override
    protected void onPlayerCanCheck() {
        // With the fold warning setting on, the player answers in FoldDialog and
        // foldDialogCallback gets the choice; with it off, the fold goes straight through.
        if (PokerUtil.getWarnFoldStatus(stockActivity)) {
            FoldDialog.showFoldDialog(stockActivity.getSupportFragmentManager(), foldDialogCallback);
        } else {
            foldDialogCallback.fold();
        }
    }

    /**
     * A preset without a label of its own is named by its multiplier: of the big blind pre-flop,
     * of the pot after.
     */
    private void showPreset(int index, boolean enabled, CustomizedPassiveButton button, boolean preFlop) {
        double multiplier = button.getMultiplier();
        String label = button.getLabel();
        if (label == null) {
            // A negative multiplier gives the all-in label. Otherwise, pre-flop passes the
            // multiplier as it is (2.5 stays 2.5), and post-flop passes it times 100 (0.5 becomes
            // 50).
            label = multiplier < 0 ? stockActivity.getString(R.string.table_all_in)
                    : stockActivity.getString(preFlop ? R.string.table_preset_bb : R.string.table_preset_pot,
                    FormattingUtil.getFormattedValue(preFlop ? multiplier : multiplier * 100, false));
        }
        presets[index].setText(label);
        // A disabled preset keeps its label and place; it is not hidden.
        presets[index].setEnabled(enabled);
    }

    @Override
    protected void onShowPreFlopCommand1(boolean isButton1Enabled, CustomizedPassiveButton preFlopButton1) {
        showPreset(0, isButton1Enabled, preFlopButton1, true);
    }

    @Override
    protected void onShowPreFlopCommand2(boolean isButton2Enabled, CustomizedPassiveButton preFlopButton2) {
        showPreset(1, isButton2Enabled, preFlopButton2, true);
    }

    @Override
    protected void onShowPreFlopCommand3(boolean isButton3Enabled, CustomizedPassiveButton preFlopButton3) {
        showPreset(2, isButton3Enabled, preFlopButton3, true);
    }

    @Override
    protected void onShowPostFlopCommand1(boolean isButton1Enabled, CustomizedPassiveButton postFlopButton1) {
        showPreset(0, isButton1Enabled, postFlopButton1, false);
    }

    @Override
    protected void onShowPostFlopCommand2(boolean isButton2Enabled, CustomizedPassiveButton postFlopButton2) {
        showPreset(1, isButton2Enabled, postFlopButton2, false);
    }

    @Override
    protected void onShowPostFlopCommand3(boolean isButton3Enabled, CustomizedPassiveButton postFlopButton3) {
        showPreset(2, isButton3Enabled, postFlopButton3, false);
    }

    @Override
    protected void setupPassiveCommandsListener(GameCommandsClickListener clickListener) {
        // The pre-action boxes send their clicks to the same shared listener as the buttons.
        setClickListener(clickListener, R.id.game_commands_passive_check_fold, R.id.game_commands_passive_call_any,
                R.id.game_commands_passive_call_check);
    }

    @Override
    protected void resetPassiveCommandsUI() {
        // Clears all three pre-action ticks.
        checkFold.setChecked(false);
        callAny.setChecked(false);
        callCheck.setChecked(false);
    }

    @Override
    protected void handlePassiveUi(Context context, boolean isHighestBetBetterThanMoneyBid, boolean playerHasPlayedInThisRound,
                                   String maximumRaise, boolean isCheckCall, boolean isCheckFold, boolean isCallCheck) {
        // When isHighestBetBetterThanMoneyBid is true, the first box offers fold alone and the
        // call box names maximumRaise. Otherwise they read check/fold and check.
        checkFold.setText(isHighestBetBetterThanMoneyBid ? R.string.table_fold : R.string.table_check_fold);
        callCheck.setText(isHighestBetBetterThanMoneyBid ? context.getString(R.string.table_call_with_amount, maximumRaise)
                : context.getString(R.string.table_check));
        // The ticks are restored from the given pre-action flags.
        callAny.setChecked(isCheckCall);
        checkFold.setChecked(isCheckFold);
        callCheck.setChecked(isCallCheck);
    }

    /**
     * The three pre-actions exclude each other: ticking one unticks the other two.
     */
    private void keepOnlyChecked(CheckBox checked) {
        for (CheckBox box : new CheckBox[]{checkFold, callAny, callCheck}) {
            if (box != checked) {
                box.setChecked(false);
            }
        }
    }

    @Override
    protected void onCheckFoldPreActionChecked(boolean isChecked) {
        // Only a tick clears the other two boxes; unticking leaves them as they were.
        if (isChecked) {
            keepOnlyChecked(checkFold);
        }
    }

    @Override
    protected void onCallAnyPreActionChecked(boolean isChecked) {
        if (isChecked) {
            keepOnlyChecked(callAny);
        }
    }

    @Override
    protected void onCheckCallPreActionChecked(boolean isChecked) {
        if (isChecked) {
            keepOnlyChecked(callCheck);
        }
    }

    @Override
    protected void setupBigBlindCommandsListener(GameCommandsClickListener clickListener) {
        setClickListener(clickListener, R.id.game_commands_pay_big_blind);
    }

    @Override
    protected void onBigBlindClicked() {
        // Paying the big blind, showing or hiding cards, and stopping a replay all end by hiding
        // every panel.
        fastExitFromSetupControls();
    }

    @Override
    protected void setupMackCommandsListener(GameCommandsClickListener clickListener) {
        setClickListener(clickListener, R.id.game_commands_show_cards, R.id.game_commands_hide_cards);
    }

    @Override
    protected void onShowCardsClicked() {
        fastExitFromSetupControls();
    }

    @Override
    protected void onHideCardsClicked() {
        fastExitFromSetupControls();
    }

    @Override
    protected void setupHandReplayCommandsListener(GameCommandsClickListener clickListener) {
        setClickListener(clickListener, R.id.game_commands_hand_replay_stop, R.id.game_commands_hand_replay_play_pause,
                R.id.game_commands_hand_replay_skip_next);
    }

    @Override
    public void onHandReplayStarted() {
        showHandReplayCommands();
        // A replay starts out playing, so the toggle offers pause; onHandReplayPaused switches it
        // to play.
        handReplayPlayPause.setText(R.string.table_replay_pause);
    }

    @Override
    public void onHandReplayPaused() {
        handReplayPlayPause.setText(R.string.table_replay_play);
    }

    /**
     * Stepping to the next replay action leaves the panel unchanged.
     */
    @Override
    public void onHandReplayNext() {
    }

    @Override
    public void onHandReplayStopped() {
        fastExitFromSetupControls();
    }

    @Override
    protected void enableCardReplaceCommand(int cardCount) {
        // The button is enabled and shows the given count.
        replaceSelected.setEnabled(true);
        replaceSelected.setText(stockActivity.getString(R.string.table_replace_with_count, cardCount));
    }

    @Override
    protected void disableCardReplaceCommand() {
        replaceSelected.setEnabled(false);
        // Back to disabled with a count of 0, as when the panel opens.
        replaceSelected.setText(stockActivity.getString(R.string.table_replace_with_count, 0));
    }
}
