package com.melsaro.mobilepoker.ui.stockUI;

import android.view.View;

/**
 * A part of a screen: it finds its views once in initView and shows each update it is given.
 */
public abstract class StockUIController<T> {
    protected final StockActivity stockActivity;

    public StockUIController(StockActivity stockActivity) {
        this.stockActivity = stockActivity;
    }

    public abstract void initView(View view);

    public abstract void updateData(T data);
}
