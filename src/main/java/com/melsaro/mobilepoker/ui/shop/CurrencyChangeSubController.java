package com.melsaro.mobilepoker.ui.shop;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The currency picker of a shop page (R.id.currency_picker with its label
 * R.id.currency_picker_label). The spinner reports its first selection by itself once it is laid
 * out, so a filled picker always tells the callback of the currency it shows.
 */
public class CurrencyChangeSubController {
    private final CurrencyChangeCallback callback;
    private final List<CurrencyData> currencies = new ArrayList<>();
    private Spinner picker;
    private PokerTextView label;

    public CurrencyChangeSubController(CurrencyChangeCallback callback) {
        this.callback = callback;
    }

    public void initView(View rootView) {
        picker = rootView.findViewById(R.id.currency_picker);
        label = rootView.findViewById(R.id.currency_picker_label);
        picker.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                callback.onCurrencyChanged(currencies.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    public void initCurrencies(List<CurrencyData> data) {
        currencies.clear();
        currencies.addAll(data);
        List<String> names = new ArrayList<>();
        for (CurrencyData currency : currencies) {
            names.add(currency.getName());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(picker.getContext(), android.R.layout.simple_spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        picker.setAdapter(adapter);
    }

    /**
     * Null while the picker holds no currency.
     */
    public CurrencyData getSelectedCurrency() {
        int position = picker.getSelectedItemPosition();
        return position >= 0 && position < currencies.size() ? currencies.get(position) : null;
    }

    public void setLabelText(String text) {
        label.setText(text);
    }
}
