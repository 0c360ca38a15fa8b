/*
 * Shows the shop's ring-chip packages in a grid, filtered to the currency picked in a
 * CurrencyChangeSubController. updateData(List) replaces the stored full list and then filters it
 * by the sub-controller's current selection. onCurrencyChanged re-filters that same stored list
 * without new data arriving. initView must run before either update, since it creates the views
 * and the adapter they write to. initCurrencies stores the currency whose id the buy dialog
 * receives, so it must also run before a buy click.
 */
package com.melsaro.mobilepoker.ui.shop.ring_chips;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalShopCurrencyChangeRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyPackage;
import com.melsaro.mobilepoker.ui.common.adapter.ListRecyclerAdapter;
import com.melsaro.mobilepoker.ui.common.adapter.RecyclerItemType;
import com.melsaro.mobilepoker.ui.common.adapter.RecyclerViewBinder;
import com.melsaro.mobilepoker.ui.dialogs.BuyCurrencyPackageDialog;
import com.melsaro.mobilepoker.ui.shop.CurrencyChangeCallback;
import com.melsaro.mobilepoker.ui.shop.CurrencyChangeSubController;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockUIController;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.AndroidUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Shop Ring Chips
 */
public class BuyRingChipsUIController extends StockUIController<List<CurrencyPackage>> implements CurrencyChangeCallback {
    /**
     * Static, so every instance shares it: each constructor call overwrites it, and initView reads
     * whatever value is current at that moment.
     */
    private static int spanCount;
    private static final int SPAN_COUNT_PORTRAIT = 2;
    private static final int SPAN_COUNT_LANDSCAPE = 3;
    private PokerTextView noRingChipsPackages;
    private RecyclerView currencyPackagesRecyclerView;
    /**
     * Unfiltered list from the last updateData(List). Each currency change filters this list
     * again.
     */
    private final ArrayList<CurrencyPackage> allCurrencyPackages = new ArrayList<>();
    private ListRecyclerAdapter<CurrencyPackage> currencyPackageListRecyclerAdapter;

    /**
     * Handed this controller, whose onCurrencyChanged re-filters the grid.
     */
    CurrencyChangeSubController currencyChangeSubController = new CurrencyChangeSubController(this);
    /**
     * Set only in initCurrencies. buyCurrencyPackage dereferences it, so a buy click before
     * initCurrencies would throw a NullPointerException.
     */
    private CurrencyData virtualCurrency;

    public BuyRingChipsUIController(StockActivity stockActivity, ScreenOrientation currentScreenOrientation) {
        super(stockActivity);

        // Portrait variants give a 2-column grid; every other orientation gives 3.
        if (currentScreenOrientation.isAnyPortrait()) {
            spanCount = SPAN_COUNT_PORTRAIT;
        } else {
            spanCount = SPAN_COUNT_LANDSCAPE;
        }
    }

    private final RecyclerViewBinder<CurrencyPackage> viewBinder = new RecyclerViewBinder<CurrencyPackage>() {

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, CurrencyPackage item, int position) {
            // Other holders, such as the factory's EmptyViewHolder, are left unbound.
            if (holder instanceof CurrencyPackageItemHolderFactory.CurrencyPackageViewHolder) {
                onBindCurrencyPackage((CurrencyPackageItemHolderFactory.CurrencyPackageViewHolder) holder, item);
            }
        }

        @Override
        public int getItemType(int position) {
            // Every row is type ITEM, which CurrencyPackageItemHolderFactory inflates as a package
            // item; a type it does not know would throw there.
            return RecyclerItemType.ITEM;
        }
    };

    /**
     * getCurrency is the currency the price is paid in, because it formats getCostAmount for the
     * button. getCurrencyToBuy is the currency the package yields.
     */
    private void onBindCurrencyPackage(CurrencyPackageItemHolderFactory.CurrencyPackageViewHolder holder, CurrencyPackage currencyPackage) {
        CurrencyData currency = currencyPackage.getCurrency();
        CurrencyData currencyToBuy = currencyPackage.getCurrencyToBuy();

        Context context = holder.amountTextView.getContext();
        holder.packageNameTextView.setText(currencyPackage.getName());
        holder.amountTextView.setText(context.getString(R.string.amount_with_value, currencyPackage.getCurrencyToBuyCount()));
        holder.currencyToBuyTextView.setText(context.getString(R.string.currency_with_value, currencyToBuy.getName()));
        holder.buyButton.setText(currency.getUserFriendlyValue(currencyPackage.getCostAmount(), true));
        // The listener is replaced on every bind, so a recycled holder buys the package it
        // currently shows.
        holder.buyButton.setOnClickListener(v -> buyCurrencyPackage(currencyPackage));
    }

    private void buyCurrencyPackage(CurrencyPackage currencyPackage) {
        stockActivity.showPokerDialog(BuyCurrencyPackageDialog.class,
                BuyCurrencyPackageDialog.makeBundle(currencyPackage.getId(), virtualCurrency.getId()));
    }

    @Override
    public void initView(View rootView) {

        noRingChipsPackages = rootView.findViewById(R.id.no_ring_chips_packages);
        currencyPackagesRecyclerView = rootView.findViewById(R.id.ringChipPackagesRecyclerView);

        // The column count comes from the spanCount set in the constructor.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(currencyPackagesRecyclerView.getContext(), spanCount);
        currencyPackagesRecyclerView.setLayoutManager(layoutManager);

        currencyPackageListRecyclerAdapter = new ListRecyclerAdapter<>(new CurrencyPackageItemHolderFactory(), viewBinder);
        currencyPackagesRecyclerView.setAdapter(currencyPackageListRecyclerAdapter);

        // The sub-controller finds its picker views in the same root view.
        currencyChangeSubController.initView(rootView);
    }

    @Override
    public void updateData(List<CurrencyPackage> data) {
        // Clear then addAll replaces the old contents rather than appending. A null list would
        // throw here.
        allCurrencyPackages.clear();
        allCurrencyPackages.addAll(data);
        // Filters by the picker's current selection. Its getId is called for every package, so the
        // selection must be non-null whenever the stored list is non-empty.
        updateData(currencyChangeSubController.getSelectedCurrency());
    }

    public void initCurrencies(List<CurrencyData> data, CurrencyData selectedCurrency) {
        this.virtualCurrency = selectedCurrency;
        currencyChangeSubController.initCurrencies(data);
        // Tells the local side which currency is selected, using the id of the currency just
        // stored.
        stockActivity.sendLocalMessage(LocalShopCurrencyChangeRequest.create(selectedCurrency.getId()));
    }

    @Override
    public void onCurrencyChanged(CurrencyData selectedCurrency) {
        updateData(selectedCurrency);
    }

    /**
     * Example: packages whose currencyToBuyId is 1, 2 and 1, with selected id 1, yield the first
     * and third packages. No match shows the empty-message text instead of the grid.
     */
    private void updateData(CurrencyData selectedCurrency) {
        final List<CurrencyPackage> currenciesPackages = new ArrayList<>();
        for (CurrencyPackage currencyPackage : allCurrencyPackages) {
            if (currencyPackage.getCurrencyToBuyId() == selectedCurrency.getId()) {
                currenciesPackages.add(currencyPackage);
            }
        }

        if(currenciesPackages.isEmpty()) {
            AndroidUtil.showView(noRingChipsPackages);
            AndroidUtil.hideView(currencyPackagesRecyclerView);
        } else {
            AndroidUtil.showView(currencyPackagesRecyclerView);
            AndroidUtil.hideView(noRingChipsPackages);
        }

        // The adapter gets the filtered list even when it is empty, so stale rows are cleared.
        currencyPackageListRecyclerAdapter.notify(currenciesPackages);
    }
}
