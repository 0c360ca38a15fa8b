/*
 * Robolectric tests that open the lobby through LobbyHost and check everything around the table
 * lists against GameServerStandIn. Each test seeds the server world with setWorld before t.open
 * when it needs a setting. Later changes arrive through sendToAll or through a second connection
 * taking a seat. The tests act on views by id and follow started activities through the
 * Robolectric shadow of the lobby. They use t.host.waitUntil wherever a result comes back from the
 * server asynchronously. The private helpers counts and text read label values by id.
 */
package com.melsaro.mobilepoker.ui.lobby;

import static com.melsaro.mobilepoker.AppHost.click;
import static com.melsaro.mobilepoker.AppHost.texts;
import static com.melsaro.mobilepoker.ui.lobby.LobbyHost.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.standin.GameServerStandIn;
import com.melsaro.mobilepoker.theme.ui.NewThemeDialog;
import com.melsaro.mobilepoker.theme.ui.changetheme.ChangeSkinActivity;
import com.melsaro.mobilepoker.ui.about.AboutActivity;
import com.melsaro.mobilepoker.ui.cashier.CashierActivity;
import com.melsaro.mobilepoker.ui.changePassword.ChangePasswordActivity;
import com.melsaro.mobilepoker.ui.common.dialog.InfoDialog;
import com.melsaro.mobilepoker.ui.contactUs.ContactUsActivity;
import com.melsaro.mobilepoker.ui.customize.buttons.CustomizeButtonsActivity;
import com.melsaro.mobilepoker.ui.customize.skin.CustomizeSkinActivity;
import com.melsaro.mobilepoker.ui.dialogs.LogoutDialog;
import com.melsaro.mobilepoker.ui.dialogs.RakebackLevelDialog;
import com.melsaro.mobilepoker.ui.gifts.GiftsDialog;
import com.melsaro.mobilepoker.ui.lobby.ring.RingGameFragment;
import com.melsaro.mobilepoker.ui.lobby.tournament.tourney.tournamentDetails.TournamentDetailsActivity;
import com.melsaro.mobilepoker.ui.mediaplayer.MediaVolumeControlDialog;
import com.melsaro.mobilepoker.ui.selfExclude.SelfExcludeActivity;
import com.melsaro.mobilepoker.ui.shop.ShopActivity;
import com.melsaro.mobilepoker.ui.table.data.TableType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The lobby around its lists: chat, counts, drawers, banners, club, links, its dialogs and Back. */
@RunWith(RobolectricTestRunner.class)
public class LobbyScreenTest {

    /**
     * JUnit builds a new instance for each test method, so every test gets its own LobbyHost.
     * t.host carries the wait, launch and follow helpers used below.
     */
    private final LobbyHost t = new LobbyHost();

    @Test
    public void chatPreviewPlayerCountsAndHandHistoryFollowTheServer() throws Exception {
        LobbyActivity lobby = t.open();
        // Waits for the two chat lines the preview starts with, so the next check can tell the new
        // message apart from the history.
        t.host.waitUntil("the chat", () -> text(lobby, R.id.lobby_chat_preview).equals("bob: Good luck all\ncarol: Sunday Special tonight"));
        // Pushes a chat message to every connected client. The endsWith check below requires the
        // preview to append it after the existing lines, not replace them.
        GameServerStandIn.sendToAll(1001, "{\"IdTable\":0,\"IdPlayer\":1002,\"Message\":\"gg\",\"Sender\":{\"Name\":\"bob\"}}");
        t.host.waitUntil("bob's message", () -> text(lobby, R.id.lobby_chat_preview).endsWith("tonight\nbob: gg"));

        // all, ring, tournament, idle, then the tables with two or more players
        assertEquals("11 10 3 1 2", counts(lobby));
        // A second account takes seat 2 at table 4. This moves three counts: all players go from
        // 11 to 12, ring players from 10 to 11, and tables with two or more players from 2 to 3,
        // as table 4 goes from one player to two. The tournament and idle counts stay at 3 and 1.
        LobbyHost.send(LobbyHost.connect("carol", "carol123"), "TakeSeat", "{\"IdTable\":4,\"Seat\":2}");
        // The longer 20000 ms limit allows for the seat going through the server before the counts
        // refresh.
        t.host.waitUntil("carol counted", 20000, () -> counts(lobby).equals("12 11 3 1 3"));

        // Hand history shows each hand as one line of number, table and time; texts joins them in
        // view order.
        click(lobby, R.id.navigation_item_hand_history);
        t.host.waitUntil("the hands", () -> texts(lobby.findViewById(R.id.hand_history_container))
                .equals("#9001 Oak 2024-01-05 20:15\n#9002 Oak 2024-01-05 20:17\n"));
    }

    @Test
    public void profileDrawerShowsBalancesAndRakebackAndEachItemOpensItsScreen() {
        // Both skin settings are set before the lobby opens, so the drawer has a leaderboard item
        // with this link.
        GameServerStandIn.setWorld("/skinSettings/showLeaderboard", "true");
        GameServerStandIn.setWorld("/skinSettings/leaderboardLink", "\"http://127.0.0.1:18080/leaderboard\"");
        LobbyActivity lobby = t.open();
        // The balance container reads as label and value pairs: $2500 available and nothing in
        // play.
        assertEquals("Available\n$2500\nIn play\n$0\nLoyalty points\n120.0\nPlay chips:\n100000\n",
                texts(lobby.findViewById(R.id.navigation_item_portrait_balance_container)));
        // Rakeback shows the current level, the progress as a percentage, and the next level.
        assertEquals("Rakeback\nSilver (10%)\n40%\nGold (15%)\n", texts(lobby.findViewById(R.id.rakebackContainer)));

        // Pairs each drawer item id with the activity it must start. Because the ids are boxed
        // into Object arrays, they need the Integer cast when read back.
        Object[][] screens = {{R.id.navigation_item_shop, ShopActivity.class}, {R.id.navigation_item_cashier, CashierActivity.class},
                {R.id.navigation_item_change_skin, ChangeSkinActivity.class}, {R.id.navigation_item_customize_skin, CustomizeSkinActivity.class},
                {R.id.navigation_item_customize_buttons, CustomizeButtonsActivity.class},
                {R.id.navigation_item_change_password, ChangePasswordActivity.class}, {R.id.navigation_item_contact_us, ContactUsActivity.class},
                {R.id.navigation_item_self_exclusion, SelfExcludeActivity.class}, {R.id.navigation_item_about, AboutActivity.class}};
        for (Object[] screen : screens) {
            click(lobby, (Integer) screen[0]);
            // getNextStartedActivity removes the intent it returns, so each pass reads only the
            // activity started by its own click.
            assertEquals(((Class<?>) screen[1]).getName(), shadowOf(lobby).getNextStartedActivity().getComponent().getClassName());
        }
        // The leaderboard item starts a link intent rather than an app screen, so the data string
        // is checked instead of a class name.
        click(lobby, R.id.navigation_item_leaderboard);
        assertEquals("http://127.0.0.1:18080/leaderboard", shadowOf(lobby).getNextStartedActivity().getDataString());
        // These items open dialog fragments rather than activities. The rakeback container itself
        // is clickable and opens the level dialog.
        Object[][] dialogs = {{R.id.navigation_item_gifts, GiftsDialog.class}, {R.id.navigation_item_media_volume, MediaVolumeControlDialog.class},
                {R.id.navigation_item_logout, LogoutDialog.class}, {R.id.rakebackContainer, RakebackLevelDialog.class}};
        for (Object[] dialog : dialogs) {
            click(lobby, (Integer) dialog[0]);
            // The cast is unchecked because the array holds Object. t.dialog is handed the dialog
            // class that the click must have opened.
            t.dialog(lobby, (Class<? extends DialogFragment>) dialog[1]);
        }
        // The level list fills asynchronously, so the test waits for all four levels, with the
        // current one labelled by its rate.
        t.host.waitUntil("the levels", () -> texts(t.dialog(lobby, RakebackLevelDialog.class)).contains("Bronze\nSilver (10%)\nGold\nPlatinum"));
    }

    @Test
    @Config(qualifiers = "land")
    public void theClubPanelJoinsAndLeavesAClub() {
        // Types a referral code and joins. The server's answer fills in the club name, and the
        // member panel replaces the join panel.
        LobbyActivity lobby = t.open();
        ((EditText) lobby.findViewById(R.id.club_referral_input)).setText("ACES");
        click(lobby, R.id.club_join_button);
        t.host.waitUntil("in the club", () -> "Aces Club".equals(text(lobby, R.id.club_name)) && lobby.findViewById(R.id.club_member_container).isShown());
        // The toast is checked only after the wait has confirmed the join.
        assertEquals("You joined the club ACES", ShadowToast.getTextOfLatestToast());
        // Leaving brings the join panel back, followed by its own toast.
        click(lobby, R.id.club_leave_button);
        t.host.waitUntil("out of the club", () -> lobby.findViewById(R.id.club_join_container).isShown());
        assertEquals("You left the club", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void casinoAndExternalAlignmentOpenTheirLinks() {
        // The first casino tile opens its game link at once, so no wait is needed. The alignment
        // link below comes back from the server later.
        LobbyActivity lobby = t.open();
        ((ViewGroup) lobby.findViewById(R.id.casino_container)).getChildAt(0).performClick();
        assertEquals("http://127.0.0.1:18080/casino/blackjack", shadowOf(lobby).getNextStartedActivity().getDataString());
        click(lobby, R.id.external_alignment_button);
        // peekNextStartedActivity leaves the intent queued, so the following
        // getNextStartedActivity still returns it.
        t.host.waitUntil("the alignment link", () -> shadowOf(lobby).peekNextStartedActivity() != null);
        assertEquals("http://127.0.0.1:18080/alignment/alice", shadowOf(lobby).getNextStartedActivity().getDataString());
    }

    @Test
    public void bannersOpenALinkAPageAndATournament() {
        GameServerStandIn.setWorld("/settings/BannersMobilesEvery", "1");
        // Each of the three banners uses a different action. As the clicks below check, 0 opens
        // its Url, 2 moves the pager to its second page, and 6 opens TournamentDetailsActivity for
        // TournamentId 301.
        GameServerStandIn.setWorld("/settings/Banners", "[{\"Img\":\"a.png\",\"Position\":\"top\",\"Action\":0,\"Url\":\"http://127.0.0.1:18080/promo\"},"
                + "{\"Img\":\"b.png\",\"Position\":\"top\",\"Action\":2},{\"Img\":\"c.png\",\"Position\":\"top\",\"Action\":6,\"TournamentId\":301}]");
        LobbyActivity lobby = t.open();
        RecyclerView list = t.list(TableType.RING, RingGameFragment.class);
        t.waitForRow(list, "Rotation");
        // Cutting each line at its first space keeps the table names and leaves the banner rows
        // empty. This gives the children 0 Oak, 1 banner a, 2 Birch, 3 banner b, 4 Rotation and 5
        // banner c.
        assertEquals("a banner after each table", "Oak\n\nBirch\n\nRotation\n\n", rows(list).replaceAll(" .*", ""));
        // Child 1 is the first banner, the one with the plain link action.
        list.getChildAt(1).performClick();
        assertEquals("http://127.0.0.1:18080/promo", shadowOf(lobby).getNextStartedActivity().getDataString());
        // Child 5 is the last banner; the tournament it names becomes the active details summary.
        list.getChildAt(5).performClick();
        t.host.follow(lobby, TournamentDetailsActivity.class);
        assertEquals(301, t.data().getActiveTableDetailsSummariesId());
        // Child 3 is the middle banner. It switches the lobby pager to index 1 instead of starting
        // an activity.
        list.getChildAt(3).performClick();
        t.host.waitUntil("the sit-n-go page", () -> ((ViewPager) lobby.findViewById(R.id.pager)).getCurrentItem() == 1);
    }

    @Test
    public void thePopupWelcomeAndNewThemeDialogsShowOnce() {
        GameServerStandIn.setWorld("/settings/ShowPopup", "true");
        GameServerStandIn.setWorld("/settings/PopupTitle", "\"Sunday Special\"");
        // The popup expires one hour from now, counted in epoch seconds, so it is still due when
        // the lobby opens.
        GameServerStandIn.setWorld("/settings/PopupExpirationDate", String.valueOf(System.currentTimeMillis() / 1000 + 3600));
        // Promoting the first theme brings up the new-theme dialog.
        GameServerStandIn.setWorld("/themes/0/promoted", "true");
        LobbyActivity lobby = t.open();
        // After the first open, all three dialogs are present together: the popup with its title,
        // the welcome info and the theme offer.
        assertEquals("Sunday Special", ((TextView) t.dialog(lobby, PopupDialog.class).findViewById(R.id.popupTitle)).getText().toString());
        assertEquals("Welcome to the card room.", ((TextView) t.dialog(lobby, InfoDialog.class).findViewById(R.id.infoTextView)).getText().toString());
        assertEquals("Try out the new theme Dark", ((TextView) t.dialog(lobby, NewThemeDialog.class).findViewById(R.id.title)).getText().toString());
        // A second launch in the same test must find none of the three fragment tags, so each
        // dialog is shown only once.
        LobbyActivity again = t.host.launch(LobbyActivity.class);
        for (String dialog : new String[]{"PopupDialog", "InfoDialog", "NewThemeDialog"}) {
            assertNull(dialog, again.getSupportFragmentManager().findFragmentByTag(dialog));
        }
    }

    @Test
    public void backClosesAnOpenDrawerThenAsksBeforeLeaving() {
        LobbyActivity lobby = t.open();
        // Opens the filter drawer, so the first Back has something to close.
        click(lobby, R.id.filter_menu_item);
        lobby.onBackPressed();
        // The first Back only closes the drawer; no exit confirmation appears yet.
        assertNull(lobby.getSupportFragmentManager().findFragmentByTag("ConfirmExitDialog"));
        lobby.onBackPressed();
        // The second Back asks for confirmation. Confirming must finish the lobby and make the
        // app's service stop itself.
        t.dialog(lobby, ConfirmExitDialog.class).findViewById(R.id.exitButton).performClick();
        t.host.waitUntil("the app ended", () -> lobby.isFinishing() && shadowOf(t.host.service).isStoppedBySelf());
    }

    /**
     * Reads the five count labels in the order the comment in the first test lists them and joins
     * their values, for example 11 10 3 1 2.
     */
    private static String counts(LobbyActivity lobby) {
        StringBuilder counts = new StringBuilder();
        for (int id : new int[]{R.id.navigation_item_players_online_all, R.id.navigation_item_players_online_ring,
                R.id.navigation_item_players_online_tournament, R.id.navigation_item_players_online_idles, R.id.navigation_item_tables_count}) {
            // A space goes in only before the second and later values, so the result has no
            // leading space.
            counts.append(counts.length() > 0 ? " " : "").append(text(lobby, id));
        }
        return counts.toString();
    }

    /**
     * Reads a TextView's text by id. It throws a ClassCastException if the id belongs to another
     * kind of view, and a NullPointerException if the id is not found.
     */
    private static String text(LobbyActivity lobby, int id) {
        return ((TextView) lobby.findViewById(id)).getText().toString();
    }
}
