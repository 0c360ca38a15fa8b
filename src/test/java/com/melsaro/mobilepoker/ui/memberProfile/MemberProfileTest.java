/*
 * Exercises the member profile screen against a running server host, covering form rules, avatar
 * upload from the gallery and avatar choice from the server's list. Each test instance gets a host
 * logged in as alice, launches MemberProfileActivity and drives it with clicks and faked activity
 * results. host.waitUntil polls until the server's answer shows in the UI or in the shared poker
 * data. Avatar checks read the stored image back over HTTP from the address built by avatarUrl.
 */
package com.melsaro.mobilepoker.ui.memberProfile;

import static com.melsaro.mobilepoker.AppHost.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.AppHost;
import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.ProfileFormElementData;
import com.melsaro.mobilepoker.ui.pick_avatar.PickServerAvatarActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class MemberProfileTest {

    /**
     * JUnit builds a new instance for each test method, so every test starts from its own started,
     * logged-in host.
     */
    private final AppHost host = new AppHost().start().logIn("alice", "alice123");

    @Test
    public void formFollowsTheServerAndSaveKeepsItsRules() {
        MemberProfileActivity profile = host.launch(MemberProfileActivity.class);
        // The form's fields come from the server's profile description and are filled from alice's
        // profile. Email is shown but locked, while LastName stays editable.
        assertEquals("Alice", field(profile, "FirstName").getText().toString());
        assertFalse(field(profile, "Email").isEnabled());
        assertTrue(field(profile, "LastName").isEnabled());

        // A digit in a first name breaks the field's format rule. The save must then stop with
        // that field's format error as a toast and the progress bar left hidden.
        field(profile, "FirstName").setText("4lice");
        click(profile, R.id.saveButton);
        assertEquals(ProfileFormElementData.Element.FIRST_NAME.getFormatError(profile), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, profile.findViewById(R.id.update_progressBar).getVisibility());

        field(profile, "FirstName").setText("Alicia");
        click(profile, R.id.saveButton);
        // A valid change is sent to the server, and the success toast is awaited rather than
        // asserted at once because the reply arrives asynchronously.
        host.waitUntil("the profile saved", () -> profile.getString(R.string.profile_updated_msg).equals(ShadowToast.getTextOfLatestToast()));
        // A freshly launched screen shows "Alicia", so the value came back from the server and not
        // from the old screen's field.
        assertEquals("Alicia", field(host.launch(MemberProfileActivity.class), "FirstName").getText().toString());
    }

    @Test
    public void pickedGalleryImageIsUploadedScaledDown() throws Exception {
        MemberProfileActivity profile = host.launch(MemberProfileActivity.class);
        click(profile, R.id.pickFromGalleryButton);
        // The gallery intent is taken from Robolectric's record of started activities and answered
        // below as the picker would.
        Intent picker = shadowOf(profile).getNextStartedActivity();
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The content resolver serves a 1024×640 PNG for the picked URI, and the screen reads the
        // image from there.
        shadowOf(profile.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png(1024, 640)));
        shadowOf(profile).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picked));

        BufferedImage stored = ImageIO.read(new URL(avatarUrl(profile)));
        // The stored avatar is expected at 512×320, half of 1024×640, which keeps the 1.6 aspect
        // ratio.
        assertEquals(512, stored.getWidth());
        assertEquals(320, stored.getHeight());
    }

    @Test
    public void serverAvatarTappedBecomesTheMembersAvatar() throws Exception {
        MemberProfileActivity profile = host.launch(MemberProfileActivity.class);
        click(profile, R.id.pickFromServerButton);
        PickServerAvatarActivity picker = host.follow(profile, PickServerAvatarActivity.class);
        RecyclerView avatars = picker.findViewById(R.id.avatarsRecyclerView);
        // Waits until all six server avatars are bound and the third row's image has loaded as a
        // bitmap, so its tap has something to pick.
        host.waitUntil("the server's avatars", () -> avatars.getChildCount() == 6
                && ((ImageView) avatars.getChildAt(2).findViewById(R.id.imageView)).getDrawable() instanceof BitmapDrawable);
        // Index 2 is the third avatar, which the check below matches against avatars/3.png on the
        // server.
        avatars.getChildAt(2).findViewById(R.id.imageView).performClick();
        host.waitUntil("the picker closed", picker::isFinishing);

        BufferedImage stored = ImageIO.read(new URL(avatarUrl(profile)));
        try (InputStream offered = new URL(host.service.getPokerData().getServerConfigData().getServerHttp() + "avatars/3.png").openStream()) {
            // One pixel at (5, 5) is compared, which is enough to tell the server's avatar images
            // apart.
            assertEquals(ImageIO.read(offered).getRGB(5, 5), stored.getRGB(5, 5));
        }
    }

    /** Waits for the server's new avatar of the member and gives its address. */
    private String avatarUrl(MemberProfileActivity profile) {
        // The member's avatar is an empty string until the server stores one, so the wait ends
        // when the upload or pick has been recorded.
        host.waitUntil("the new avatar", () -> !host.service.getPokerData().getMemberProfile().getAvatar().isEmpty());
        // The avatar value is a path relative to the server's HTTP base, so the two are joined
        // into a full URL.
        return host.service.getPokerData().getServerConfigData().getServerHttp() + host.service.getPokerData().getMemberProfile().getAvatar();
    }

    private static EditText field(MemberProfileActivity profile, String element) {
        // Profile fields are found by a tag equal to the element's name inside the form container.
        return profile.findViewById(R.id.user_data_container).findViewWithTag(element);
    }

    private static byte[] png(int width, int height) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A blank RGB image is enough, because only its size matters to the scaling check.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }
}
