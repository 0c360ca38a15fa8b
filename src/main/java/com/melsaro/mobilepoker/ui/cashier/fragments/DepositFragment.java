/*
 * Deposit page of the cashier, built on GatewayFragment. It supplies the deposit gateways, their
 * minimum and maximum amounts, the layout and the submit label. sendRequest sends a DepositRequest
 * with the gateway's entered values. The server's answer arrives in onDepositResponse, which
 * either opens the returned deposit URL or hands the error to the error controller.
 */
package com.melsaro.mobilepoker.ui.cashier.fragments;

import android.text.TextUtils;
import android.widget.Toast;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.PaymentGatewayData;
import com.melsaro.mobilepoker.communication.server.messages.requests.DepositRequest;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.DepositInitiateResponseData;
import com.melsaro.mobilepoker.communication.server.websocket.ErrorType;
import com.melsaro.mobilepoker.ui.service.controlers.DepositCallback;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.util.AndroidUtil;

import java.util.List;

public class DepositFragment extends GatewayFragment implements DepositCallback
{
	/**
	 * Passed along with deposit errors to the error controller.
	 */
	private static final String TAG = "DepositFragment";

	@Override
	protected void sendRequest(String currency, String amount, long stackDataId, int predefinedAmount)
	{
		// The request carries the typed amount, the predefined amount, the stack id and the
		// current gateway field values.
		getStockActivity().sendMessage(DepositRequest.create(amount, predefinedAmount, stackDataId, getGatewayValues()));
		AndroidUtil.hideSoftKeyboard(getStockActivity());
	}

	@Override
	protected List<PaymentGatewayData> getGateways(PokerData pokerData)
	{
		return pokerData.getDepositGateways();
	}

	@Override
	protected double getMinAmountValue(PaymentGatewayData paymentGatewayData)
	{
		return paymentGatewayData.getDepositMin();
	}

	@Override
	protected double getMaxAmountValue(PaymentGatewayData paymentGatewayData)
	{
		return paymentGatewayData.getDepositMax();
	}

	@Override
	public void onDepositResponse(DepositInitiateResponseData depositInitiateResponseData, CurrencyData currencyData)
	{
		// An error code of 0 means success. Any other code is mapped to an ErrorType and reported
		// together with the currency.
		if (depositInitiateResponseData.getErrorCode() == 0)
		{
			startDepositActivity(depositInitiateResponseData);
		}
		else
		{
			ErrorType errorType = ErrorType.getByValue(depositInitiateResponseData.getErrorCode());
			getErrorController().onDepositError(getContext(), getFragmentManager(), errorType, currencyData, TAG);
		}
	}

	private void startDepositActivity(DepositInitiateResponseData depositInitiateResponseData)
	{
		String url = depositInitiateResponseData.getDepositUrl();

		// A successful response with a null or empty URL only shows a short toast, and no page is
		// opened.
		if (TextUtils.isEmpty(url))
		{
			String errorMessage = getResources().getString(R.string.error_while_trying_to_open_url);

			Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
		}
		else
		{
			AndroidUtil.openUrl(getStockActivity(), url);
		}
	}

	@Override
	protected int getLayout(ScreenOrientation screenOrientation)
	{
		return R.layout.deposit_layout;
	}

	@Override
	protected int getSubmitText()
	{
		return R.string.deposit;
	}

}
