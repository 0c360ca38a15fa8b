/*
 * Tests the two customization screens. The four-colour-deck switch must be saved, shown checked
 * when the screen reopens, and change a card's text colour. The bet button editor must refuse a
 * non-numeric multiplier and otherwise store labels and multipliers in the service's PokerData.
 * The pokerData field is read from the same host's service, so it sees the values cached for the
 * tables.
 */
package com.melsaro.mobilepoker.ui.customize;

import static com.melsaro.mobilepoker.AppHost.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.melsaro.mobilepoker.AppHost;
import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CardData;
import com.melsaro.mobilepoker.ui.customize.buttons.CustomizeButtonsActivity;
import com.melsaro.mobilepoker.ui.customize.buttons.CustomizedPassiveButton;
import com.melsaro.mobilepoker.ui.customize.skin.CustomizeSkinActivity;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.table.customViews.CardView;
import com.melsaro.mobilepoker.util.JsonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CustomizeTest {

    private final AppHost host = new AppHost().start().logIn("alice", "alice123");
    /**
     * Depends on the host field being initialized on the line above, so these two fields must stay
     * in this order.
     */
    private final PokerData pokerData = host.service.getPokerData();

    @Test
    public void fourColourDeckIsKeptForTheTableAndTheCards() {
        CustomizeSkinActivity customize = host.launch(CustomizeSkinActivity.class);
        customize.findViewById(R.id.four_color_deck_switch).performClick();
        host.waitUntil("the choice cached for the tables", pokerData::isFourColorDeck);
        // The toast is checked only after the cached value appears, so the save has finished by
        // then.
        assertEquals(customize.getString(R.string.customize_saved), ShadowToast.getTextOfLatestToast());

        CustomizeSkinActivity again = host.launch(CustomizeSkinActivity.class);
        assertTrue(((CompoundButton) again.findViewById(R.id.four_color_deck_switch)).isChecked());
        CardView club = new CardView(again);
        club.setCardDrawable("", JsonUtil.fromJson("{\"Value\":5,\"Suit\":0}", CardData.class));
        // A CardView built on the reopened screen must draw this card with the green rgb(0, 128,
        // 0) once four colours are on.
        assertEquals(Color.rgb(0, 128, 0), club.getCurrentTextColor());
    }

    @Test
    public void betButtonsAreSavedForTheTableAndABadNumberIsRefused() {
        CustomizeButtonsActivity customize = host.launch(CustomizeButtonsActivity.class);
        // The multiplier field starts at 2.0 before any edit.
        assertEquals("2.0", input(customize, "preFlopButton1multiplier").getText().toString());
        input(customize, "preFlopButton1multiplier").setText("x");
        click(customize, R.id.saveButton);
        // No wait precedes this check, so "x" must be refused on the device without saving.
        assertEquals(customize.getString(R.string.buttons_bad_multiplier), ShadowToast.getTextOfLatestToast());

        input(customize, "preFlopButton1multiplier").setText("2.2");
        input(customize, "postFlopNlButton3label").setText("Shove");
        // Both a negative multiplier and an empty label are accepted on save.
        input(customize, "postFlopNlButton3multiplier").setText("-1");
        input(customize, "postFlopButton2label").setText("");
        click(customize, R.id.saveButton);
        host.waitUntil("the presets cached for the tables", () -> "Shove".equals(pokerData.getCustomizedSettingsData().getPostFlopNlButton3().getLabel()));
        assertEquals(2.2, pokerData.getCustomizedSettingsData().getPreFlopButton1().getMultiplier(), 1e-9);
        assertEquals(-1, pokerData.getCustomizedSettingsData().getPostFlopNlButton3().getMultiplier(), 1e-9);
        CustomizedPassiveButton unnamed = pokerData.getCustomizedSettingsData().getPostFlopButton2();
        // The emptied label is stored as null, while the button keeps its multiplier of 0.75.
        assertNull(unnamed.getLabel());
        assertEquals(0.75, unnamed.getMultiplier(), 1e-9);

        // A relaunched editor must read the saved label back in.
        assertEquals("Shove", input(host.launch(CustomizeButtonsActivity.class), "postFlopNlButton3label").getText().toString());
    }

    /**
     * Each input is found by a tag naming its field under buttons_container; findViewWithTag
     * returns null if no view has the tag.
     */
    private static EditText input(CustomizeButtonsActivity customize, String tag) {
        return customize.findViewById(R.id.buttons_container).findViewWithTag(tag);
    }
}
