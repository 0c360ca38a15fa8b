/*
 * Opens the Contact Us screen as a logged-in user and checks that it builds exactly one contact
 * row from the skin's settings. The row must be a text view carrying one link.
 */
package com.melsaro.mobilepoker.ui.contactUs;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextView;

import com.melsaro.mobilepoker.AppHost;
import com.melsaro.mobilepoker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContactUsTest {

    @Test
    public void showsTheSkinsContactsAsLinks() {
        AppHost host = new AppHost().start().logIn("alice", "alice123");
        ViewGroup contacts = host.launch(ContactUsActivity.class).findViewById(R.id.contacts_container);
        assertEquals(1, contacts.getChildCount());
        TextView support = (TextView) contacts.getChildAt(0);
        assertEquals("Support: support@example.com", support.getText().toString());
        // getUrls counts the URL spans in the text, so exactly one means the contact was turned
        // into a link.
        assertEquals(1, support.getUrls().length);
    }
}
