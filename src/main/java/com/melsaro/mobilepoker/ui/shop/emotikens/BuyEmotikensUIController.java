/*
 * Drives the emotiken shop screen: a grid of packages, a label for an empty list, a balance label
 * and a row of redirect buttons. The expected order is initView, setOrientation and init, then
 * updateData and updateBalance as data arrives. Each bound item shows a title, the emotiken count,
 * a price and an image chosen by count. Tapping an item's button either opens the package's buy
 * URL or shows BuyEmotikenPackageDialog for the package ID. The nested Null subclass turns setup
 * and updateData into no-ops.
 */
package com.melsaro.mobilepoker.ui.shop.emotikens;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.EmoticonRedirectButton;
import com.melsaro.mobilepoker.communication.server.messages.data.EmotikenPackageData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CurrencyBalanceData;
import com.melsaro.mobilepoker.ui.common.adapter.AbstractRecyclerViewBinder;
import com.melsaro.mobilepoker.ui.common.adapter.ListRecyclerAdapter;
import com.melsaro.mobilepoker.ui.shop.EmotikenCurrencyType;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockUIController;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.AndroidUtil;
import com.melsaro.mobilepoker.util.EmoticonUtil;

import java.util.List;
import java.util.Locale;

public class BuyEmotikensUIController extends StockUIController<List<EmotikenPackageData>> {

    /**
     * Grid columns: 2 in any portrait orientation and 5 otherwise.
     */
    private static final int SPAN_COUNT_PORTRAIT = 2;
    private static final int SPAN_COUNT_LANDSCAPE = 5;

    /**
     * These three are stored by init; the first two are read when items are bound, and the
     * redirect buttons are read by updateData.
     */
    private EmotikenCurrencyType emotikenCurrencyType;
    private CurrencyData virtualCurrency;
    private List<EmoticonRedirectButton> emoticonRedirectButtons;

    private PokerTextView noEmotikenPackages;
    private ViewGroup shopButtonsContainer;
    private RecyclerView itemsRecyclerView;
    private PokerTextView currentBalanceTextView;
    private ListRecyclerAdapter<EmotikenPackageData> adapter;

    public BuyEmotikensUIController(StockActivity stockActivity) {
        super(stockActivity);
    }

    @Override
    public void initView(View rootView) {
        noEmotikenPackages = rootView.findViewById(R.id.no_emotiken_packages);
        itemsRecyclerView = rootView.findViewById(R.id.itemsRecyclerView);
        currentBalanceTextView = rootView.findViewById(R.id.currentBalanceTextView);
        // Only package item holders are bound; any other holder, such as EmptyViewHolder, is left
        // untouched.
        AbstractRecyclerViewBinder<EmotikenPackageData> viewBinder = new AbstractRecyclerViewBinder<EmotikenPackageData>() {
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, EmotikenPackageData data) {
                if(holder instanceof EmotikenItemFactory.EmotikenPackageItemViewHolder) {
                    onBindEmotikenItem((EmotikenItemFactory.EmotikenPackageItemViewHolder) holder, data);
                }
            }
        };
        adapter = new ListRecyclerAdapter<EmotikenPackageData>(new EmotikenItemFactory(), viewBinder, false);
        itemsRecyclerView.setAdapter(adapter);
        shopButtonsContainer = rootView.findViewById(R.id.redirect_buttons_container);
    }

    public void updateBalance(CurrencyBalanceData balance) {
        currentBalanceTextView.setText(balance.getUserFriendlyValue(true));
    }

    @Override
    public void updateData(List<EmotikenPackageData> data) {
        // Exactly one of the label and the grid is visible. The adapter is still given an empty
        // list so that old items are cleared.
        if (data.isEmpty()) {
            AndroidUtil.showView(noEmotikenPackages);
            AndroidUtil.hideView(itemsRecyclerView);
        } else {
            AndroidUtil.showView(itemsRecyclerView);
            AndroidUtil.hideView(noEmotikenPackages);
        }
        adapter.notify(data);
        // The redirect buttons are rebuilt from scratch on every call, so repeated updates do not
        // stack duplicates.
        shopButtonsContainer.removeAllViews();
        for(EmoticonRedirectButton emoticonRedirectButton : emoticonRedirectButtons) {
            View button = stockActivity.getLayoutInflater().inflate(R.layout.shop_redirect_button, null);
            PokerButton buttonView = button.findViewById(R.id.redirect_button);
            buttonView.setText(emoticonRedirectButton.getDisplayValue());
            // Each listener captures its own button's URL.
            buttonView.setOnClickListener(v -> AndroidUtil.openUrl(stockActivity, emoticonRedirectButton.getUrl()));
            shopButtonsContainer.addView(button);
        }
        shopButtonsContainer.invalidate();
    }

    public void setOrientation(ScreenOrientation orientation) {
        int spanCount = orientation.isAnyPortrait() ? SPAN_COUNT_PORTRAIT : SPAN_COUNT_LANDSCAPE;
        itemsRecyclerView.setLayoutManager(new GridLayoutManager(stockActivity, spanCount));
    }

    private void onBindEmotikenItem(EmotikenItemFactory.EmotikenPackageItemViewHolder holder, final EmotikenPackageData emotikenPackage) {
        holder.title.setText(emotikenPackage.getTitle());
        String currencyName = virtualCurrency != null ? virtualCurrency.getName() : "";
        holder.emotiken.setText(String.format(Locale.getDefault(), "%d %s", emotikenPackage.getEmotikenCount(), currencyName));
        // With valid currency data the amount is formatted with the flag set to true and the
        // prefix is empty, which gives a leading space, " <amount>". With invalid currency data
        // the flag is false, and a non-null display currency such as "EUR" is used as the prefix,
        // giving "EUR <amount>".
        String amount = emotikenPackage.getCurrencyData().getUserFriendlyValue(emotikenPackage.getCost(), !emotikenPackage.getCurrencyData().isInvalid());
        String currency = emotikenPackage.getCurrencyData().isInvalid() && emotikenPackage.getDisplayCurrency() != null ? emotikenPackage.getDisplayCurrency() : "";
        holder.buyButton.setText(String.format(Locale.getDefault(), "%s %s", currency, amount));
        // The listener is set again on every bind because holders are recycled across packages.
        holder.buyButton.setOnClickListener(v -> buyEmotikenPackage(emotikenPackage));
        int imageResId = EmoticonUtil.getDrawableForAmount(emotikenPackage.getEmotikenCount(), emotikenCurrencyType);
        // Drawn with the activity's context, using the same count and currency-type rule as the
        // purchase dialog.
        holder.imageView.setImageDrawable(ContextCompat.getDrawable(stockActivity, imageResId));
    }

    private void buyEmotikenPackage(EmotikenPackageData emotikenPackage) {
        // A non-empty buy URL takes priority and is opened outside the app flow. Only packages
        // without one go through the in-app dialog, which sends the purchase request.
        if (!TextUtils.isEmpty(emotikenPackage.getBuyUrl())) {
            AndroidUtil.openUrl(stockActivity, emotikenPackage.getBuyUrl());
        } else {
            stockActivity.showPokerDialog(BuyEmotikenPackageDialog.class, BuyEmotikenPackageDialog.makeBundle(emotikenPackage.getId()));
        }
    }


    public static class Null extends BuyEmotikensUIController {
        public Null(StockActivity stockActivity) {
            super(stockActivity);
        }

        @Override
        public void setOrientation(ScreenOrientation orientation) {
        }

        @Override
        public void updateData(List<EmotikenPackageData> data) {
        }

        @Override
        public void init(EmotikenCurrencyType emotikenCurrencyType, CurrencyData virtualCurrency, List<EmoticonRedirectButton> emoticonRedirectButtons) {
        }

        @Override
        public void initView(View rootView) {
        }
    }

    /**
     * Must be called before updateData, which iterates the redirect buttons stored here. Each call
     * replaces all three values.
     */
    public void init(EmotikenCurrencyType emotikenCurrencyType, CurrencyData virtualCurrency, List<EmoticonRedirectButton> emoticonRedirectButtons) {
        this.emotikenCurrencyType = emotikenCurrencyType;
        this.virtualCurrency = virtualCurrency;
        this.emoticonRedirectButtons = emoticonRedirectButtons;
    }
}
