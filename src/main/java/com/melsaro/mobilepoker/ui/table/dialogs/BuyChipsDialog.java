/*
 * Buy-in dialog for a ring table. show stores the table id in the arguments, so the id survives
 * recreation. onDialogViewCreated wires the views, keeps the buy button disabled, and sends a
 * BuyChipsRequest for the current amount on click. Once the game service connects,
 * onGameServiceConnected works out the range from the table summary, the user's current stack and
 * the cash balance. It then sizes the seek bar so each notch is one step. getAmount turns the bar
 * position back into an amount, and showAmount displays it whenever the bar moves.
 */
package com.melsaro.mobilepoker.ui.table.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.RingSummariesData;
import com.melsaro.mobilepoker.communication.server.messages.requests.BuyChipsRequest;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CurrencyBalanceData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;
import com.melsaro.mobilepoker.ui.table.data.TableData;

/**
 * Buy-in at a ring table: an amount between the table's minimum and maximum buy-in (in big
 * blinds, less the stack the user already has there), no more than the cash balance, chosen in
 * big-blind steps.
 */
public class BuyChipsDialog extends StockAlertDialogFragment {
    private static final String TAG = "BuyChipsDialog";
    private static final String TABLE_ID = "table_id";

    private TextView rangeText;
    private TextView amountText;
    private SeekBar seekBar;
    private View buyButton;
    /**
     * Lowest amount that can be bought. It is also the amount at seek-bar position 0.
     */
    private long minimum;
    /**
     * Amount per seek-bar notch. It stays 1 until the service connects, so it is never zero in
     * getAmount.
     */
    private long step = 1;
    private CurrencyData currencyData;

    public static void show(FragmentManager fragmentManager, int tableId) {
        BuyChipsDialog dialog = (BuyChipsDialog) fragmentManager.findFragmentByTag(TAG);
        if (dialog == null) {
            dialog = new BuyChipsDialog();
        }
        if (!dialog.isAdded()) {
            Bundle arguments = new Bundle();
            arguments.putInt(TABLE_ID, tableId);
            dialog.setArguments(arguments);
            try {
                dialog.show(fragmentManager, TAG);
            } catch (Exception e) {
                Log.d(TAG, String.valueOf(e.getMessage()));
            }
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.buy_chips_dialog_layout;
    }

    @Override
    protected Dialog onDialogViewCreated(View view, AlertDialog.Builder builder, Bundle savedInstanceState) {
        int tableId = getArguments().getInt(TABLE_ID);
        rangeText = view.findViewById(R.id.buy_chips_range_text);
        amountText = view.findViewById(R.id.buy_chips_amount_text);
        seekBar = view.findViewById(R.id.buy_chips_seek_bar);
        buyButton = view.findViewById(R.id.buy_chips_button);
        // Enabled only after onGameServiceConnected has found that some amount fits the range.
        buyButton.setEnabled(false);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Also runs when the progress is set from code, so the label follows setProgress
                // in onGameServiceConnected.
                showAmount();
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        buyButton.setOnClickListener(v -> {
            // The amount is read at click time from the current bar position.
            getStockActivity().sendMessage(BuyChipsRequest.create(tableId, getAmount()));
            dismiss();
        });
        view.findViewById(R.id.buy_chips_cancel).setOnClickListener(v -> dismiss());
        return builder.create();
    }

    @Override
    protected void onGameServiceConnected(PokerData pokerData) {
        TableData tableData = pokerData.getTableData(getArguments().getInt(TABLE_ID));
        // Closes the dialog if the table is gone, is not a ring table, or has no currency, since
        // no range can be worked out then.
        if (tableData == null || !(tableData.getTableSummariesData() instanceof RingSummariesData)
                || tableData.getCurrencyData() == null) {
            dismiss();
            return;
        }
        RingSummariesData ring = (RingSummariesData) tableData.getTableSummariesData();
        currencyData = tableData.getCurrencyData();
        // At least 1, so the division that sizes the seek bar never divides by zero.
        step = Math.max(1, ring.calculateBigBlind());
        PlayerData me = tableData.getMyData();
        // A user without a seat counts as having a stack of 0.
        long stack = me != null ? me.getMoney() : 0;
        CurrencyBalanceData balance = pokerData.getCashCurrencyBalance(currencyData);
        // Minimum and maximum are in big blinds, minus what the user already has. Example: step
        // 10, min 40, max 100, stack 150, balance 2000 gives minimum max(10, 400-150) = 250 and
        // maximum min(1000-150, 2000) = 850.
        minimum = Math.max(step, ring.getTakeSeatMin() * step - stack);
        // With no balance data the cap is 0. The maximum can also go negative when the stack is
        // already above the table maximum.
        long maximum = Math.min(ring.getTakeSeatMax() * step - stack, balance != null ? balance.getValue() : 0);
        // A negative maximum is shown as 0.
        rangeText.setText(getString(R.string.table_buy_chips_range, currencyData.getUserFriendlyValue(minimum, true),
                currencyData.getUserFriendlyValue(Math.max(maximum, 0), true),
                balance != null ? balance.getUserFriendlyValue(true) : "0"));
        // When nothing fits, the bar is pinned at 0 and both the bar and the button are disabled.
        boolean canBuy = maximum >= minimum;
        buyButton.setEnabled(canBuy);
        seekBar.setEnabled(canBuy);
        // Whole steps only. (850-250)/10 = 60 notches. A maximum of 855 also gives 60, so the top
        // amount is 850.
        seekBar.setMax(canBuy ? (int) ((maximum - minimum) / step) : 0);
        // Starts at the largest amount that can be bought.
        seekBar.setProgress(seekBar.getMax());
        showAmount();
    }

    private long getAmount() {
        // Example: 250 + 60 * 10 = 850.
        return minimum + seekBar.getProgress() * step;
    }

    private void showAmount() {
        // Skipped until the service has supplied the currency needed for formatting.
        if (currencyData != null) {
            amountText.setText(currencyData.getUserFriendlyValue(getAmount(), true));
        }
    }
}
