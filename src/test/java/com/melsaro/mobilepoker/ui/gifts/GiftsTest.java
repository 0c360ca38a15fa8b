/*
 * Tests the gifts dialog opened from the lobby drawer. Its pager holds four pages: bonus gifts and
 * rake-back, which share the points balance, then tickets and refer bonuses. open logs in, taps
 * the drawer item and polls until the dialog and its view exist. page waits for the pager adapter,
 * selects a position and polls the dialog's child fragments for the resumed page of the requested
 * class. Unlocks go through GameServerStandIn, and the tests wait until the pages reflect the
 * reply.
 */
package com.melsaro.mobilepoker.ui.gifts;

import static com.melsaro.mobilepoker.AppHost.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.melsaro.mobilepoker.AppHost;
import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.standin.GameServerStandIn;
import com.melsaro.mobilepoker.ui.lobby.LobbyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GiftsTest {

    private final AppHost host = new AppHost().start();
    /**
     * Set inside open's wait lambda; page and every later lookup need open to have run first.
     */
    private GiftsDialog dialog;

    @Test
    public void giftsShowProgressAndPointsAndOneWithEnoughPointsUnlocks() {
        open();
        View rakeBack = page(1, RakeBackGiftsFragment.class);
        host.waitUntil("the rake-back gift", () -> texts(rakeBack).contains("Rakeback\n$38"));
        // The rake-back gift needs 500 points while 120 are held, so its unlock button must stay
        // disabled.
        assertFalse("500 points needed, 120 held", rakeBack.findViewById(R.id.unlockButton).isEnabled());

        View gifts = page(0, BonusGiftsFragment.class);
        assertEquals("Your points: 120", text(gifts, R.id.gifts_your_points));
        assertTrue(texts(gifts).contains("Deposit bonus\n$0\nUnlock (100%)"));
        gifts.findViewById(R.id.unlockButton).performClick();
        // The balance must fall from 120 to 20 after the unlock.
        host.waitUntil("the points taken", () -> "Your points: 20".equals(text(gifts, R.id.gifts_your_points)));
        // The unlocked gift was the only one on this page, so the empty message becomes visible.
        host.waitUntil("the unlocked gift gone", () -> gifts.findViewById(R.id.no_gifts_message).getVisibility() == View.VISIBLE);
        assertEquals("Unlocked: $20", ShadowToast.getTextOfLatestToast());
        // The rake-back page, fetched earlier, must update its points without being selected
        // again.
        host.waitUntil("the other tab updated", () -> "Your points: 20".equals(text(rakeBack, R.id.gifts_your_points)));
        // Exactly one item decoration after the refresh, so updating must not add another divider.
        assertEquals("one divider after the update", 1, ((RecyclerView) rakeBack.findViewById(R.id.gifts_recycler_view)).getItemDecorationCount());
    }

    @Test
    public void myTicketsAndReferBonusesShowAndABonusUnlocks() {
        // The trailing "-" appends the bonus to the list, as in JSON Pointer. It is set before
        // open so the login loads it.
        GameServerStandIn.setWorld("/accounts/0/rafBonuses/-", "{\"IdMember\": 1001, \"Username\": \"alice\", \"Currency\": 1,"
                + " \"Unlocked\": false, \"ExpectedAmount\": 500, \"Progress\": 0}");
        open();
        View tickets = page(2, TicketsFragment.class);
        host.waitUntil("the ticket", () -> texts(tickets).contains("Sunday Special ticket\n$11\n1"));

        View bonuses = page(3, ReferBonusFragment.class);
        host.waitUntil("carol's bonus", () -> texts(bonuses).contains("carol\n50%\n$10"));
        RecyclerView list = bonuses.findViewById(R.id.bonus_recycler_view);
        // Two rows are expected, the other user's bonus and the user's own; the second row's
        // unlock button stays disabled.
        host.waitUntil("alice's own bonus", () -> list.getChildCount() == 2);
        assertFalse("no referrer gift to unlock", list.getChildAt(1).findViewById(R.id.unlock_refer_bonus).isEnabled());
        // findViewById returns the first match in the tree, which is the first row's button.
        View unlock = bonuses.findViewById(R.id.unlock_refer_bonus);
        assertTrue(unlock.isEnabled());
        unlock.performClick();
        // After unlocking, the row shows 100% and its button becomes disabled.
        host.waitUntil("the bonus unlocked", () -> texts(bonuses).contains("carol\n100%"));
        assertFalse(bonuses.findViewById(R.id.unlock_refer_bonus).isEnabled());
        assertEquals("Unlocked: $10", ShadowToast.getTextOfLatestToast());
    }

    /** Opens the gifts from the lobby drawer, as alice. */
    private void open() {
        host.logIn("alice", "alice123");
        LobbyActivity lobby = host.launch(LobbyActivity.class);
        AppHost.click(lobby, R.id.navigation_item_gifts);
        // The assignment inside the condition keeps the dialog for the later helpers.
        host.waitUntil("the gifts dialog", () ->
                (dialog = (GiftsDialog) lobby.getSupportFragmentManager().findFragmentByTag("GiftsDialog")) != null && dialog.getView() != null);
    }

    private View page(int position, Class<? extends Fragment> type) {
        // Waits for the adapter so that the position is set only once pages exist.
        host.waitUntil("the pages", () -> ((ViewPager) dialog.getView().findViewById(R.id.gifts_pager)).getAdapter() != null);
        ((ViewPager) dialog.getView().findViewById(R.id.gifts_pager)).setCurrentItem(position);
        View[] view = new View[1];
        host.waitUntil(type.getSimpleName(), () -> {
            for (Fragment fragment : dialog.getChildFragmentManager().getFragments()) {
                if (type.isInstance(fragment) && fragment.isResumed()) {
                    view[0] = fragment.getView();
                }
            }
            return view[0] != null;
        });
        return view[0];
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
