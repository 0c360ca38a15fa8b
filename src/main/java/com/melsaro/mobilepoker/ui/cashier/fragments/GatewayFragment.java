/*
 * Shared form behind the cashier's deposit and withdraw pages. When the service connects it reads
 * the default currency and the subclass's gateways, fills the spinner and selects the first
 * gateway. Selecting a gateway shows its limits and rebuilds one input per field. A submit checks
 * the amount against those limits and each field against its rules, stores the entries on the
 * field objects, and passes control to the subclass's sendRequest. The subclass then reads the
 * entries back through getGatewayValues. The fields and fieldViews lists have to stay paired by
 * index the whole time.
 */
package com.melsaro.mobilepoker.ui.cashier.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.fragment.app.FragmentManager;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.PaymentGatewayData;
import com.melsaro.mobilepoker.communication.server.messages.data.PaymentGatewayFieldData;
import com.melsaro.mobilepoker.communication.server.websocket.ErrorType;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;
import com.melsaro.mobilepoker.ui.views.text.PokerEditText;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.AlertDialogFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A payment gateway form: the user picks one of the gateways, fills in the fields it asks for and
 * an amount inside its limits (in the currency's smallest unit), and the subclass sends the
 * request. The layout holds gateway_spinner, gateway_limits, gateway_fields, gateway_amount and
 * gateway_submit.
 */
public abstract class GatewayFragment extends StockFragment {
    /**
     * The request carries no gateway of its own, so the chosen one goes with the field values.
     */
    public static final String GATEWAY_ID = "GatewayId";

    private Spinner gatewaySpinner;
    private PokerTextView limitsTextView;
    private LinearLayout fieldsLayout;
    private PokerEditText amountEditText;
    private PokerButton submitButton;

    private final ErrorController errorController = new ErrorController();
    /**
     * Starts as an empty list rather than null, so the spinner listener and the empty check are
     * safe before the service connects.
     */
    private List<PaymentGatewayData> gateways = new ArrayList<>();
    /**
     * Null until a gateway is selected. submit returns while it is null, so nothing is sent when
     * there are no gateways.
     */
    private PaymentGatewayData gateway;
    /**
     * Copies of the chosen gateway's fields (they keep the entries) and, at the same index, the
     * view the user fills in.
     */
    private final List<PaymentGatewayFieldData> fields = new ArrayList<>();
    private final List<View> fieldViews = new ArrayList<>();
    /**
     * It is set before any gateway can be selected, so the gateway check in submit also keeps the
     * unguarded currency calls from running before the service connects.
     */
    private CurrencyData currency;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        gatewaySpinner = view.findViewById(R.id.gateway_spinner);
        limitsTextView = view.findViewById(R.id.gateway_limits);
        fieldsLayout = view.findViewById(R.id.gateway_fields);
        amountEditText = view.findViewById(R.id.gateway_amount);
        submitButton = view.findViewById(R.id.gateway_submit);
        submitButton.setText(getSubmitText());
        submitButton.setOnClickListener(v -> submit());
        gatewaySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View item, int position, long id) {
                // The spinner can report its current item again, for example after a new adapter
                // is set. The identity check stops that from rebuilding the fields and wiping what
                // the user has typed.
                if (gateways.get(position) != gateway) {
                    selectGateway(gateways.get(position));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        return view;
    }

    @Override
    protected void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);
        currency = pokerData.getDefaultCurrency();
        gateways = getGateways(pokerData);
        // Reset on every connect, so an empty gateway list leaves no stale gateway for submit to
        // use.
        gateway = null;

        List<String> names = new ArrayList<>();
        for (PaymentGatewayData data : gateways) {
            names.add(data.getName());
        }
        gatewaySpinner.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_dropdown_item, names));
        // With no gateways there is nothing to submit, so the button is disabled and the limits
        // line shows the no-methods text instead.
        submitButton.setEnabled(!gateways.isEmpty());
        if (gateways.isEmpty()) {
            limitsTextView.setText(R.string.no_payment_methods);
        } else {
            selectGateway(gateways.get(0));
        }
    }

    private void selectGateway(PaymentGatewayData gateway) {
        this.gateway = gateway;
        // Both limits are formatted in the default currency. submit reuses this text as the
        // amount's error message.
        limitsTextView.setText(getString(R.string.amount_limits,
                currency.getUserFriendlyValue(getMinAmountValue(gateway), true),
                currency.getUserFriendlyValue(getMaxAmountValue(gateway), true)));

        // All three are cleared together so that index i in fields and fieldViews always refers to
        // the same field of the current gateway.
        fieldsLayout.removeAllViews();
        fields.clear();
        fieldViews.clear();
        for (PaymentGatewayFieldData data : gateway.getFields()) {
            PaymentGatewayFieldData field = new PaymentGatewayFieldData(data);
            String hint = getStringTranslation(field.getHints());
            View input;
            // A gateway's amount field is paired with the amount box. That pairing makes submit
            // store the trimmed amount text as that field's value.
            if (field.isAmountField()) {
                // The amount box below stands for the gateway's own amount field.
                input = amountEditText;
            } else if (PaymentGatewayFieldData.DROPDOWN.equals(field.getTypeOfView())) {
                // A spinner cannot show a hint, so a dropdown field gets a label above it instead.
                PokerTextView label = new PokerTextView(requireContext());
                label.setText(hint);
                fieldsLayout.addView(label);
                Spinner spinner = new Spinner(requireContext());
                spinner.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_dropdown_item, field.getValues()));
                input = spinner;
            } else {
                PokerEditText editText = new PokerEditText(requireContext());
                editText.setHint(hint);
                editText.setInputType(field.getParsedInputType());
                input = editText;
            }
            // The amount box already belongs to the layout. Adding it to fieldsLayout would make
            // Android throw, because a view can have only one parent.
            if (input != amountEditText) {
                fieldsLayout.addView(input, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            }
            fields.add(field);
            fieldViews.add(input);
        }
    }

    private void submit() {
        if (gateway == null) {
            return;
        }
        // The amount is parsed as a decimal and then converted by the currency into a long. That
        // long is what the gateway limits are compared with.
        String amount = amountEditText.getText().toString().trim();
        long value;
        try {
            value = currency.getValueFromUserFriendly(Double.parseDouble(amount));
        } catch (NumberFormatException e) {
            // Text that cannot be parsed, such as an empty box, becomes -1. The value <= 0 check
            // below then rejects it.
            value = -1;
        }
        // Zero is rejected even when the gateway's minimum would allow it.
        if (value < getMinAmountValue(gateway) || value > getMaxAmountValue(gateway) || value <= 0) {
            amountEditText.setError(limitsTextView.getText());
            return;
        }

        // Fields are checked in order and the loop stops at the first bad one, so no request is
        // sent. Entries already stored are simply overwritten on the next submit.
        for (int i = 0; i < fields.size(); i++) {
            PaymentGatewayFieldData field = fields.get(i);
            View input = fieldViews.get(i);
            String entry;
            if (input instanceof Spinner) {
                Object item = ((Spinner) input).getSelectedItem();
                // A spinner with no selection counts as an empty entry, which fails only when the
                // field is required.
                entry = item == null ? "" : item.toString();
            } else {
                entry = ((EditText) input).getText().toString().trim();
            }
            boolean missing = field.isRequired() && entry.isEmpty();
            // The regex applies only to non-empty entries and must match the whole entry. For
            // example, with a rule of four digits, "12345" is refused.
            boolean mismatch = !entry.isEmpty() && !TextUtils.isEmpty(field.getRegex()) && !entry.matches(field.getRegex());
            if (missing || mismatch) {
                // Only a text box can show an error marker. A refused spinner entry just stops the
                // submit with nothing shown.
                if (input instanceof EditText) {
                    ((EditText) input).setError(getString(R.string.invalid_field));
                }
                return;
            }
            field.setCurrentValue(entry);
        }
        // Sends the amount text as typed, not the converted value.
        sendRequest(currency.getCode(), amount, 0, 0);
    }

    /**
     * The chosen gateway's id and each of its fields' name with the user's entry.
     */
    protected Map<String, String> getGatewayValues() {
        // A LinkedHashMap keeps the gateway id first and the fields in their display order. If two
        // fields share a name, the later entry wins.
        Map<String, String> values = new LinkedHashMap<>();
        // Assumes a selected gateway. That holds when this is reached from sendRequest, because
        // submit has already checked the gateway.
        values.put(GATEWAY_ID, String.valueOf(gateway.getId()));
        for (PaymentGatewayFieldData field : fields) {
            values.put(field.getFieldName(), field.getCurrentValue());
        }
        return values;
    }

    protected ErrorController getErrorController() {
        return errorController;
    }

    /**
     * stackDataId and predefinedAmount are 0: this form has no predefined amounts.
     */
    protected abstract void sendRequest(String currency, String amount, long stackDataId, int predefinedAmount);

    protected abstract List<PaymentGatewayData> getGateways(PokerData pokerData);

    protected abstract double getMinAmountValue(PaymentGatewayData paymentGatewayData);

    protected abstract double getMaxAmountValue(PaymentGatewayData paymentGatewayData);

    protected abstract int getSubmitText();

    /**
     * Tells the user why the server refused a deposit, in a dialog with the currency's limit.
     */
    public static class ErrorController {

        /**
         * The limits in the message come from the currency's deposit min and max, not from the
         * chosen gateway. Error types other than the three handled here get a generic message. The
         * tag names both the dialog and the fragment transaction.
         */
        public void onDepositError(Context context, FragmentManager fragmentManager, ErrorType errorType, CurrencyData currency, String tag) {
            String message;
            if (errorType == ErrorType.DEPOSIT_REQUEST_AMOUNT_TOO_SMALL) {
                message = context.getString(R.string.deposit_amount_too_small) + " "
                        + context.getString(R.string.minimum_with_value, currency.getUserFriendlyValue(currency.getDepositMin(), true));
            } else if (errorType == ErrorType.DEPOSIT_REQUEST_AMOUNT_TOO_BIG) {
                message = context.getString(R.string.deposit_amount_too_big) + " "
                        + context.getString(R.string.maximum_with_value, currency.getUserFriendlyValue(currency.getDepositMax(), true));
            } else if (errorType == ErrorType.DEPOSIT_REQUEST_RESTRICTED) {
                message = context.getString(R.string.deposit_request_restricted);
            } else {
                message = context.getString(R.string.something_went_wrong);
            }
            new AlertDialogFragment.Builder().setMessage(message).setPositiveBtnString(android.R.string.ok).setTag(tag)
                    .build().show(fragmentManager, tag);
        }
    }
}
