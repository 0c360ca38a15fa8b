/*
 * Walks through each shop screen as a logged-in user and checks purchases that succeed and ones
 * that are refused. open logs in and launches a screen, and row waits for the list row showing a
 * given text. buy taps a button, waits for the named dialog fragment to fill with data, presses
 * its buy button and returns the dialog's text. Balances are set in the server world through
 * GameServerStandIn.setWorld, and outcomes are read from toasts and from the text of rows and
 * balances. Every wait goes through host.waitUntil because server replies arrive asynchronously.
 */
package com.melsaro.mobilepoker.ui.shop;

import static com.melsaro.mobilepoker.AppHost.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.AppHost;
import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.standin.GameServerStandIn;
import com.melsaro.mobilepoker.ui.dialogs.BuyCurrencyPackageDialog;
import com.melsaro.mobilepoker.ui.shop.chat_bubbles.BuyChatBubblesActivity;
import com.melsaro.mobilepoker.ui.shop.chat_bubbles.ChatBubbleInfoDialog;
import com.melsaro.mobilepoker.ui.shop.emoticons.BuyEmoticonActivity;
import com.melsaro.mobilepoker.ui.shop.emoticons.EmoticonInfoDialog;
import com.melsaro.mobilepoker.ui.shop.emotikens.BuyEmotikenPackageDialog;
import com.melsaro.mobilepoker.ui.shop.emotikens.BuyEmotikensActivity;
import com.melsaro.mobilepoker.ui.shop.ring_chips.BuyRingChipsActivity;
import com.melsaro.mobilepoker.ui.shop.tickets.BuyTicketDialog;
import com.melsaro.mobilepoker.ui.shop.tickets.BuyTicketsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShopTest {
    /** carol's emotikens (the virtual currency) in the stand-in's world */
    private static final String CAROL_EMOTIKENS = "/accounts/2/balances/1/Cash";

    /**
     * The host is started without a login, so each test can sign in as the user whose balances it
     * needs.
     */
    private final AppHost host = new AppHost().start();

    @Test
    public void emoticonWithoutEnoughEmotikensIsRefusedAndWithThemItUnlocks() {
        BuyEmoticonActivity shop = open("carol", "carol123", BuyEmoticonActivity.class);
        // The crown emoticon's row is found by its cost, 500.
        View crown = row(shop, R.id.itemsRecyclerView, "500");
        buy(shop, crown.findViewById(R.id.statusImageView), EmoticonInfoDialog.class, R.id.buyButton);
        host.waitUntil("the refusal", () -> "Not enough emotikens".equals(ShadowToast.getTextOfLatestToast()));
        // A refused purchase leaves the cost visible, which marks the emoticon as still locked.
        assertEquals(View.VISIBLE, crown.findViewById(R.id.costTextView).getVisibility());

        GameServerStandIn.setWorld(CAROL_EMOTIKENS, "800");
        buy(shop, crown.findViewById(R.id.statusImageView), EmoticonInfoDialog.class, R.id.buyButton);
        // The balance drops from 800 to 300 after the 500-emotiken emoticon.
        host.waitUntil("the new balance", () -> "300".equals(text(shop, R.id.emoticonBalanceTextView)));
        // The row is looked up again because the list may rebind its rows after the purchase. A
        // hidden cost marks the emoticon as unlocked.
        host.waitUntil("the emoticon unlocked", () -> row(shop, R.id.itemsRecyclerView, "500").findViewById(R.id.costTextView).getVisibility() == View.GONE);
    }

    @Test
    public void chatBubbleWithoutEnoughEmotikensIsRefusedAndWithThemItUnlocks() {
        BuyChatBubblesActivity shop = open("carol", "carol123", BuyChatBubblesActivity.class);
        View bubble = row(shop, R.id.chatBubbleItemsRecyclerView, "Well played");
        buy(shop, bubble.findViewById(R.id.item_bubble_status_ImageView), ChatBubbleInfoDialog.class, R.id.buyButton);
        host.waitUntil("the refusal", () -> "Not enough emotikens".equals(ShadowToast.getTextOfLatestToast()));

        GameServerStandIn.setWorld(CAROL_EMOTIKENS, "800");
        buy(shop, bubble.findViewById(R.id.item_bubble_status_ImageView), ChatBubbleInfoDialog.class, R.id.buyButton);
        // A balance of 500 left from 800 means the bubble cost 300.
        host.waitUntil("the new balance", () -> "500".equals(text(shop, R.id.bubbleBalanceTextView)));
        host.waitUntil("the bubble unlocked", () -> row(shop, R.id.chatBubbleItemsRecyclerView, "Well played")
                .findViewById(R.id.item_bubble_cost_TextView).getVisibility() == View.GONE);
    }

    @Test
    public void emotikenPackageIsBoughtOrItsPageOpens() {
        BuyEmotikensActivity shop = open("alice", "alice123", BuyEmotikensActivity.class);
        assertEquals("100000", text(shop, R.id.currentBalanceTextView));
        // Chest has no in-app purchase. Its buy button opens the shop page for package 2 in a
        // browser intent.
        row(shop, R.id.itemsRecyclerView, "Chest").findViewById(R.id.buyButton).performClick();
        Intent page = shadowOf(shop).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(GameServerStandIn.HTTP_BASE + "shop/emotikens/2", page.getDataString());

        // Pouch is bought through its dialog instead of a web page.
        buy(shop, row(shop, R.id.itemsRecyclerView, "Pouch").findViewById(R.id.buyButton),
                BuyEmotikenPackageDialog.class, R.id.emotiken_dialog_buyButton);
        host.waitUntil("the success", () -> "Success".equals(ShadowToast.getTextOfLatestToast()));
        // The test expects alice's 100000 emotikens to rise by 1000 after the Pouch, and it checks
        // only the start of the text.
        host.waitUntil("the new balance", () -> text(shop, R.id.currentBalanceTextView).startsWith("101000"));
    }

    @Test
    public void ticketIsBoughtWithEnoughEmotikensAndRefusedWithout() {
        BuyTicketsActivity shop = open("bob", "bob123", BuyTicketsActivity.class);
        // Bob's shop opens on the Dollars currency, and his balance there decides both ticket
        // outcomes.
        assertEquals("Dollars", ((Spinner) shop.findViewById(R.id.currency_picker)).getSelectedItem());
        buy(shop, row(shop, R.id.ticketsRecyclerView, "Weekly Turbo ticket").findViewById(R.id.buyButton), BuyTicketDialog.class, R.id.buyButton);
        host.waitUntil("the refusal", () -> "Not enough money for this ticket".equals(ShadowToast.getTextOfLatestToast()));

        buy(shop, row(shop, R.id.ticketsRecyclerView, "Sunday Special ticket").findViewById(R.id.buyButton), BuyTicketDialog.class, R.id.buyButton);
        host.waitUntil("the success", () -> "Success".equals(ShadowToast.getTextOfLatestToast()));
        // The held ticket shows in its row as a count of 1 out of a limit of 3.
        host.waitUntil("the ticket held", () -> texts(row(shop, R.id.ticketsRecyclerView, "Sunday Special ticket")).contains("Qty: 1 / 3"));
    }

    @Test
    public void ringChipsAreBoughtWithEnoughFundsAndRefusedWithout() {
        BuyRingChipsActivity shop = open("bob", "bob123", BuyRingChipsActivity.class);
        assertEquals("Dollars", ((Spinner) shop.findViewById(R.id.currency_picker)).getSelectedItem());
        String shown = buy(shop, row(shop, R.id.ringChipPackagesRecyclerView, "Ring chips 10").findViewById(R.id.buyButton),
                BuyCurrencyPackageDialog.class, R.id.buyButton);
        // The dialog shows the balance before the buy, 20000 here.
        assertTrue(shown, shown.contains("Your balance: 20000"));
        host.waitUntil("the success", () -> "Success".equals(ShadowToast.getTextOfLatestToast()));

        shown = buy(shop, row(shop, R.id.ringChipPackagesRecyclerView, "Ring chips 100").findViewById(R.id.buyButton),
                BuyCurrencyPackageDialog.class, R.id.buyButton);
        // The next dialog shows 19000, so the first package cost 1000 and the larger package is
        // then refused.
        assertTrue(shown, shown.contains("Your balance: 19000"));
        host.waitUntil("the refusal", () -> "Not enough funds".equals(ShadowToast.getTextOfLatestToast()));
    }

    private <A extends Activity> A open(String user, String password, Class<A> screen) {
        host.logIn(user, password);
        return host.launch(screen);
    }

    /** The shown row of the list (on the current page) that holds this text. */
    private View row(FragmentActivity screen, int listId, String text) {
        // A one-element array lets the polling lambda hand the row it found back to this method.
        View[] row = new View[1];
        host.waitUntil("a row with " + text, () -> {
            View root = screen.findViewById(android.R.id.content);
            // On paged screens only the resumed fragment's list is the one shown, so its view is
            // searched in place of the activity's content.
            for (Fragment page : screen.getSupportFragmentManager().getFragments()) {
                if (page.isResumed() && page.getView() != null && page.getView().findViewById(listId) != null) {
                    root = page.getView();
                }
            }
            RecyclerView list = root.findViewById(listId);
            for (int i = 0; i < list.getChildCount(); i++) {
                // Matching the text followed by a newline makes it end there, so "Ring chips 10"
                // does not pick the "Ring chips 100" row. When several rows match, the last one
                // wins.
                if (texts(list.getChildAt(i)).contains(text + "\n")) {
                    row[0] = list.getChildAt(i);
                }
            }
            return row[0] != null;
        });
        return row[0];
    }

    /** Taps the item's button, waits for its dialog to fill, taps the dialog's buy button; returns what it showed. */
    private String buy(FragmentActivity screen, View button, Class<? extends DialogFragment> dialogType, int buyId) {
        // Clearing old toasts stops an earlier success or refusal from ending the next wait early.
        ShadowToast.reset();
        assertTrue(button.performClick());
        DialogFragment[] dialog = new DialogFragment[1];
        host.waitUntil(dialogType.getSimpleName(), () -> {
            // Each dialog fragment is shown under a tag equal to its class's simple name.
            dialog[0] = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(dialogType.getSimpleName());
            return dialog[0] != null && dialog[0].getDialog() != null && dialog[0].getDialog().isShowing()
                    && texts(dialog[0].getDialog().getWindow().getDecorView()).contains(": ");
        });
        View buy = dialog[0].getDialog().findViewById(buyId);
        // The dialog's text is taken before the tap, since it closes afterwards.
        String shown = texts(dialog[0].getDialog().getWindow().getDecorView());
        buy.performClick();
        // The next step waits until the dialog has been dismissed or is no longer showing.
        host.waitUntil("the dialog closed", () -> dialog[0].getDialog() == null || !dialog[0].getDialog().isShowing());
        return shown;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
