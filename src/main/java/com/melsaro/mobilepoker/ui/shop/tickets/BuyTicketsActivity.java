/*
 * Shop screen that sells tournament tickets. createControllers builds a BuyTicketsUIController for
 * the current orientation. initControllers binds it to the root view, labels its currency picker
 * and loads the playable currencies, so these steps depend on that order. Ticket lists and
 * purchase results come back through BuyTicketsCallback. A new list replaces the controller's
 * data, while success and insufficient funds only show a short toast. The controller field stays
 * null until createControllers runs.
 */
package com.melsaro.mobilepoker.ui.shop.tickets;

import android.widget.Toast;

import androidx.annotation.NonNull;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.Ticket;
import com.melsaro.mobilepoker.theme.ThemeType;
import com.melsaro.mobilepoker.ui.service.controlers.BuyTicketsCallback;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;

import java.util.List;

/**
 * Shop screen for tournament tickets: the currency picker chooses the tournaments' currency; the
 * tickets are paid with the virtual currency.
 */
public class BuyTicketsActivity extends StockActivity implements BuyTicketsCallback {
    private BuyTicketsUIController buyTicketsUIController;

    @Override
    public void createControllers(@NonNull ScreenOrientation orientation) {
        super.createControllers(orientation);
        buyTicketsUIController = new BuyTicketsUIController(this, orientation);
    }

    @Override
    public void initControllers(@NonNull ScreenOrientation orientation, @NonNull PokerData pokerData) {
        super.initControllers(orientation, pokerData);
        buyTicketsUIController.initView(getRootView());
        // The picker label is set from a string resource before the currencies are loaded; unlike
        // the ring chips screen, no virtual currency is passed.
        buyTicketsUIController.setCurrencyPickerLabel(getString(R.string.shop_tickets_currency));
        buyTicketsUIController.initCurrencies(pokerData.getPlayableCurrencies());
    }

    @Override
    public void onTickets(List<Ticket> tickets) {
        buyTicketsUIController.updateData(tickets);
    }

    /**
     * The bought ticket is not read here; only a toast is shown.
     */
    @Override
    public void onSuccessfullyBoughtTicket(Ticket ticket) {
        Toast.makeText(this, R.string.success, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onNotEnoughFunds() {
        Toast.makeText(this, R.string.ticket_not_enough_money, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected int getLayout(@NonNull ScreenOrientation orientation) {
        return R.layout.activity_buy_tickets;
    }

    @Override
    protected ThemeType getThemeType() {
        return ThemeType.THEME_WITH_ACTION_BAR;
    }

    @Override
    protected String getPokerTitle() {
        return getString(R.string.shop_tickets);
    }
}
