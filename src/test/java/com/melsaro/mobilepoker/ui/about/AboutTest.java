/*
 * Checks the About screen's version label, then opens the changelog dialog from the what's-new
 * link. It reads the dialog's two rows, newest first, each holding a version name and change notes
 * joined by a newline.
 */
package com.melsaro.mobilepoker.ui.about;

import static com.melsaro.mobilepoker.AppHost.click;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.AppHost;
import com.melsaro.mobilepoker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @Test
    public void whatsNewShowsTheServersVersionChangelog() {
        AppHost host = new AppHost().start().logIn("alice", "alice123");
        AboutActivity about = host.launch(AboutActivity.class);
        assertEquals("2.3.0.4", ((TextView) about.findViewById(R.id.aboutAppVersion)).getText().toString());

        click(about, R.id.whatsNewTextView);
        // The dialog and its list appear asynchronously, so all three conditions are polled
        // together until the latest dialog holds a list with exactly two children.
        host.waitUntil("the changelog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.versionsRecyclerView) != null
                && ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.versionsRecyclerView)).getChildCount() == 2);
        RecyclerView versions = ShadowDialog.getLatestDialog().findViewById(R.id.versionsRecyclerView);
        assertEquals("2.3.0.4", text(versions, 0, R.id.versionNameTextView));
        assertEquals("Themes can be downloaded from the lobby.\nBet buttons can be customized.", text(versions, 0, R.id.changesTextView));
        assertEquals("2.3.0.3", text(versions, 1, R.id.versionNameTextView));
    }

    /**
     * Indexes the list's laid-out children, not adapter positions, so row must be below
     * getChildCount or getChildAt returns null.
     */
    private static String text(RecyclerView list, int row, int viewId) {
        return ((TextView) list.getChildAt(row).findViewById(viewId)).getText().toString();
    }
}
