/*
 * Builds one text line per contact from the skin settings each time service data arrives, clearing
 * the old lines first so contacts are not doubled. Linkify.ALL turns web addresses, email
 * addresses and phone numbers in each line into taps. The screen uses the action bar theme and one
 * layout for both orientations.
 */
package com.melsaro.mobilepoker.ui.contactUs;

import android.text.util.Linkify;
import android.widget.LinearLayout;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.ContactData;
import com.melsaro.mobilepoker.theme.ThemeType;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

/**
 * Lists the operator's contacts from the skin settings; addresses, phone numbers and links open
 * the matching app when tapped.
 */
public class ContactUsActivity extends StockActivity {

    @Override
    public void initControllers(ScreenOrientation screenOrientation, PokerData pokerData) {
        super.initControllers(screenOrientation, pokerData);

        LinearLayout container = findViewById(R.id.contacts_container);
        // Rebuilt on every service connection.
        container.removeAllViews();
        // Contacts keep the order of the settings list; an empty list leaves the container empty.
        for (ContactData contact : pokerData.getSettings().getSkinSettingsData().contacts) {
            PokerTextView contactView = new PokerTextView(this);
            contactView.setTextAppearance(R.style.LobbyText);
            // Bottom padding only, to space the lines apart.
            contactView.setPadding(0, 0, 0, (int) getResources().getDimension(R.dimen.padding_normal));
            contactView.setAutoLinkMask(Linkify.ALL);
            // For example, name Support with a phone number as value reads "Support: " followed by
            // the number, which the auto-link mask makes tappable.
            contactView.setText(contact.getName() + ": " + contact.getValue());
            container.addView(contactView);
        }
    }

    @Override
    protected String getPokerTitle() {
        return getString(R.string.contact_us);
    }

    @Override
    protected ThemeType getThemeType() {
        return ThemeType.THEME_WITH_ACTION_BAR;
    }

    @Override
    protected int getLayout(ScreenOrientation screenOrientation) {
        return R.layout.contact_us_layout;
    }
}
