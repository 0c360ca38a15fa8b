/*
 * Cashier verify page: submit sends the trimmed id, and onGovIdSubmitted shows whether the server
 * accepted it.
 */
package com.melsaro.mobilepoker.ui.cashier.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.requests.SubmitGovIdRequest;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.GovIdData;
import com.melsaro.mobilepoker.ui.service.controlers.VerifyCallback;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;
import com.melsaro.mobilepoker.ui.views.text.PokerEditText;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

/**
 * Verify page of the cashier: sends a government id number and shows the server's answer.
 */
public class VerifyFragment extends StockFragment implements VerifyCallback {
    private PokerEditText govIdEditText;
    private PokerTextView statusTextView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        govIdEditText = view.findViewById(R.id.verify_gov_id);
        statusTextView = view.findViewById(R.id.verify_status);
        view.findViewById(R.id.verify_submit).setOnClickListener(v -> submit());
        return view;
    }

    private void submit() {
        String govId = govIdEditText.getText().toString().trim();
        // A blank or whitespace-only id is marked on the box, and nothing is sent.
        if (govId.isEmpty()) {
            govIdEditText.setError(getString(R.string.invalid_field));
            return;
        }
        // The button stays enabled, so every tap sends another request.
        getStockActivity().sendMessage(SubmitGovIdRequest.create(govId));
    }

    @Override
    public void onGovIdSubmitted(GovIdData data) {
        // The status text is replaced on each reply, so it always shows the latest answer.
        statusTextView.setText(data.isSuccess() ? R.string.governmend_id_sent : R.string.government_id_refused);
    }

    @Override
    protected int getLayout(ScreenOrientation screenOrientation) {
        return R.layout.verify_layout;
    }
}
