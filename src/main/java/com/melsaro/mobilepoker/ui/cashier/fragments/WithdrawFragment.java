/*
 * Withdrawal version of the gateway form. It supplies the withdraw gateways and their withdraw
 * limits, and sends the amount text with the chosen gateway's field values. The server's answer
 * comes in through requestWithdrawalResponse.
 */
package com.melsaro.mobilepoker.ui.cashier.fragments;

import android.text.TextUtils;
import android.widget.Toast;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.PaymentGatewayData;
import com.melsaro.mobilepoker.communication.server.messages.requests.WithdrawRequest;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.RequestWithdrawalResponseData;
import com.melsaro.mobilepoker.ui.cashier.WithdrawCallback;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.util.AndroidUtil;

import java.util.List;

/**
 * Withdraw page of the cashier: the same gateway form as the deposit, with the withdrawal limits.
 * The reply is shown as a toast, and the skin may have the withdrawal page opened.
 */
public class WithdrawFragment extends GatewayFragment implements WithdrawCallback {

    @Override
    protected void sendRequest(String currency, String amount, long stackDataId, int predefinedAmount) {
        // The currency and the two zero arguments are not used; the request carries only the
        // amount text and the gateway values.
        getStockActivity().sendMessage(WithdrawRequest.create(amount, getGatewayValues()));
        AndroidUtil.hideSoftKeyboard(getStockActivity());
    }

    @Override
    protected List<PaymentGatewayData> getGateways(PokerData pokerData) {
        return pokerData.getWithdrawGateways();
    }

    @Override
    protected double getMinAmountValue(PaymentGatewayData paymentGatewayData) {
        // These limits are the ones the base class shows and checks the amount against before
        // sending.
        return paymentGatewayData.getWithdrawMin();
    }

    @Override
    protected double getMaxAmountValue(PaymentGatewayData paymentGatewayData) {
        return paymentGatewayData.getWithdrawMax();
    }

    @Override
    public void requestWithdrawalResponse(RequestWithdrawalResponseData data, CurrencyData currencyData, boolean shouldOpenWithdrawalUrl) {
        // An error message means the request failed. It is shown for longer than the success
        // toast, and no page is opened.
        if (data.getErrorMessage() != null) {
            Toast.makeText(getContext(), data.getErrorMessage(), Toast.LENGTH_LONG).show();
            return;
        }
        Toast.makeText(getContext(), R.string.withdrawal_request_sent, Toast.LENGTH_SHORT).show();
        // The page opens only when the caller asks for it and the reply actually carries a URL.
        if (shouldOpenWithdrawalUrl && !TextUtils.isEmpty(data.getWithdrawalUrl())) {
            AndroidUtil.openUrl(getStockActivity(), data.getWithdrawalUrl());
        }
    }

    /**
     * The deposit's gateway form serves the withdrawal too.
     */
    @Override
    protected int getLayout(ScreenOrientation screenOrientation) {
        return R.layout.deposit_layout;
    }

    @Override
    protected int getSubmitText() {
        return R.string.withdraw;
    }
}
