/*
 * Checks that a confirmed self-exclusion period reaches the server and that the server's answer is
 * shown. The test picks a period, confirms in the alert dialog, waits for the status text, and
 * then expects an end date seven days ahead with the button disabled.
 */
package com.melsaro.mobilepoker.ui.selfExclude;

import static com.melsaro.mobilepoker.AppHost.click;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.melsaro.mobilepoker.AppHost;
import com.melsaro.mobilepoker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SelfExcludeTest {

    @Test
    public void confirmedPeriodIsSentAndTheServersAnswerShown() {
        AppHost host = new AppHost().start().logIn("alice", "alice123");
        SelfExcludeActivity screen = host.launch(SelfExcludeActivity.class);
        ((RadioGroup) screen.findViewById(R.id.self_exclude_periods)).check(7);
        click(screen, R.id.self_exclude_button);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        TextView status = screen.findViewById(R.id.self_exclude_status);
        // The status stays empty until the server answers.
        host.waitUntil("the server's answer", () -> status.getText().length() > 0);
        // The expected end date is today plus seven days, formatted with "MMM dd" in the default
        // locale as the status string shows it.
        String day = new SimpleDateFormat("MMM dd", Locale.getDefault()).format(new Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(7)));
        assertTrue(status.getText().toString(), status.getText().toString().startsWith(screen.getString(R.string.self_excluded_until, day)));
        // After the exclusion is accepted, the button is disabled so that a second request cannot
        // be made.
        assertFalse(screen.findViewById(R.id.self_exclude_button).isEnabled());
    }
}
