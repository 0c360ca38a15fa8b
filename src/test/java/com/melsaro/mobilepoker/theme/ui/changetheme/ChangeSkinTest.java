/*
 * Drives the theme screen end to end under Robolectric. The single test downloads the one extra
 * theme, checks its image file landed in the theme folder, applies it, and confirms that a later
 * screen's resources serve that image. It then reopens the screen and finds the row marked as
 * selected, with no download, update or progress controls showing. Finally it picks row 0 to
 * return to the default resources. The host is started and logged in when the test object is
 * built, and every asynchronous step is awaited through its waitUntil polling.
 */
package com.melsaro.mobilepoker.theme.ui.changetheme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.AppHost;
import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.theme.ThemeManager;
import com.melsaro.mobilepoker.ui.about.AboutActivity;
import com.melsaro.mobilepoker.ui.lobby.LobbyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ChangeSkinTest {

    /**
     * Built once per test instance, so each test method begins with a fresh host that is already
     * logged in.
     */
    private final AppHost host = new AppHost().start().logIn("alice", "alice123");

    @Test
    public void themeIsDownloadedInstalledAndAppliedThenNotDownloadedAgainAndDefaultComesBack() {
        ChangeSkinActivity changeSkin = host.launch(ChangeSkinActivity.class);
        View dark = themeRow(changeSkin);
        // themeRow runs again on each poll, so the check follows whichever view currently holds
        // position 1 rather than the view captured just above.
        host.waitUntil("the theme's preview", () -> themeRow(changeSkin).findViewById(R.id.theme_wrapper).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, dark.findViewById(R.id.download_theme).getVisibility());
        assertFalse(dark.findViewById(R.id.apply_theme).isEnabled());

        dark.findViewById(R.id.download_theme).performClick();
        host.waitUntil("the theme installed", () -> themeRow(changeSkin).findViewById(R.id.apply_theme).isEnabled());
        // Relies on the activity's getResources returning a ThemeManager; the cast fails the test
        // if it does not.
        ThemeManager themes = (ThemeManager) changeSkin.getResources();
        assertTrue(new File(themes.getThemeFolder("dark"), "lobby_portrait_bg.png").isFile());
        // The extracted file is present while isThemeDownloaded on the archive name reports false;
        // the test expects both at once.
        assertFalse(themes.isThemeDownloaded("dark.zip"));

        themeRow(changeSkin).findViewById(R.id.apply_theme).performClick();
        Intent lobby = shadowOf(changeSkin).getNextStartedActivity();
        assertEquals(LobbyActivity.class.getName(), lobby.getComponent().getClassName());
        // Masks the flags rather than comparing them, so other flags set on the lobby intent do
        // not matter.
        assertTrue((lobby.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // A newly launched screen is used so the applied theme is read from fresh resources.
        ThemeManager applied = (ThemeManager) host.launch(AboutActivity.class).getResources();
        assertEquals("dark", applied.getThemeId());
        // The test treats a BitmapDrawable as the theme's image; the default case at the end
        // expects the opposite.
        assertTrue(applied.getDrawable(R.drawable.lobby_portrait_bg, null) instanceof BitmapDrawable);

        ChangeSkinActivity changeSkinAgain = host.launch(ChangeSkinActivity.class);
        View again = themeRow(changeSkinAgain);
        // On the second visit the row must offer nothing to fetch: the download, update and
        // progress views are all gone and only the selected marker shows.
        assertEquals(View.GONE, again.findViewById(R.id.download_theme).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.update_theme).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.install_progress).getVisibility());
        assertEquals(View.VISIBLE, again.findViewById(R.id.skin_selected).getVisibility());

        ((RecyclerView) changeSkinAgain.findViewById(R.id.poker_theme_list)).findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.apply_theme).performClick();
        // No wait follows the click, so applying the default must take effect before this launch
        // returns; a null theme id means no theme is active.
        ThemeManager stock = (ThemeManager) host.launch(AboutActivity.class).getResources();
        assertNull(stock.getThemeId());
        assertFalse(stock.getDrawable(R.drawable.lobby_portrait_bg, null) instanceof BitmapDrawable);
    }

    /** The row of the world's one theme (row 0 is the app's default theme). */
    private View themeRow(ChangeSkinActivity changeSkin) {
        RecyclerView list = changeSkin.findViewById(R.id.poker_theme_list);
        // Waits for position 1 to be bound, because position 0 is the default theme and would be
        // the only row until the theme list arrives.
        host.waitUntil("the theme rows", () -> list.findViewHolderForAdapterPosition(1) != null);
        return list.findViewHolderForAdapterPosition(1).itemView;
    }
}
