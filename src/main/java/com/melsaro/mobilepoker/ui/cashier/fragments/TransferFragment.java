/*
 * Cashier transfer page. A tap checks that a receiver is named and that the amount parses to a
 * positive long, then sends a local transfer request. The reply comes back through onTransfer;
 * when funds are sufficient it sends the real transfer to the server with the receiver's name.
 * onTransferMoneyResponse confirms the result in a toast.
 */
package com.melsaro.mobilepoker.ui.cashier.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalTransferRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.requests.TransferMoneyRequest;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.TransferMoneyData;
import com.melsaro.mobilepoker.ui.service.controlers.TransferCallback;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;
import com.melsaro.mobilepoker.ui.views.text.PokerEditText;
import com.melsaro.mobilepoker.util.AndroidUtil;

/**
 * Transfer page of the cashier: the amount (whole units of the default currency) goes first to
 * the service, which checks it against the cash balance; only an amount within the balance is
 * sent to the server, for the player named.
 */
public class TransferFragment extends StockFragment implements TransferCallback {
    private PokerEditText receiverEditText;
    private PokerEditText amountEditText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        receiverEditText = view.findViewById(R.id.transfer_receiver);
        amountEditText = view.findViewById(R.id.transfer_amount);
        view.findViewById(R.id.transfer_submit).setOnClickListener(v -> submit());
        return view;
    }

    private void submit() {
        // Only emptiness is checked here. The name is not trimmed into the field, and it is
        // trimmed again when the request is built.
        if (receiverEditText.getText().toString().trim().isEmpty()) {
            receiverEditText.setError(getString(R.string.invalid_field));
            return;
        }
        long amount;
        try {
            // Long.parseLong takes no decimal point, so "1.5", like an empty box, throws and
            // becomes 0.
            amount = Long.parseLong(amountEditText.getText().toString().trim());
        } catch (NumberFormatException e) {
            amount = 0;
        }
        // Zero, negative and unparseable amounts all stop here with the same error.
        if (amount <= 0) {
            amountEditText.setError(getString(R.string.invalid_field));
            return;
        }
        // The receiver is not sent yet; it is read again from the box when the funds check comes
        // back.
        getStockActivity().sendLocalMessage(LocalTransferRequest.create(amount));
    }

    @Override
    public void onTransfer(int currencyId, long amount, boolean notEnoughFunds) {
        // An amount over the balance is marked on the amount box, and nothing reaches the server.
        if (notEnoughFunds) {
            amountEditText.setError(getString(R.string.transfer_not_enough_funds));
            return;
        }
        // The receiver text is read at reply time, so an edit made while waiting changes who the
        // request names.
        getStockActivity().sendMessage(TransferMoneyRequest.create(receiverEditText.getText().toString().trim(), currencyId, amount));
        AndroidUtil.hideSoftKeyboard(getStockActivity());
    }

    @Override
    public void onTransferMoneyResponse(TransferMoneyData data, CurrencyData currencyData) {
        // Only the amount is cleared, so the same receiver can be sent another transfer.
        amountEditText.setText("");
        Toast.makeText(getContext(), getString(R.string.transfer_success,
                currencyData.getUserFriendlyValue(data.getAmount(), true), data.getReceiverName()), Toast.LENGTH_SHORT).show();
    }

    @Override
    protected int getLayout(ScreenOrientation screenOrientation) {
        return R.layout.transfer_layout;
    }
}
