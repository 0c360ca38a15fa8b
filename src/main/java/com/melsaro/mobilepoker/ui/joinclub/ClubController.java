/*
 * Drives the lobby's club panel from views found in the activity. createClubBundleFromSettings
 * copies the club fields from SettingsData into a Bundle. updateDataFromSettings uses that Bundle
 * to pick between the join form and the member view. Join and leave clicks send
 * AccountSetReferralRequest messages, and the server's answers come back through the on* methods
 * as toasts and panel changes.
 */
package com.melsaro.mobilepoker.ui.joinclub;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.communication.server.messages.requests.AccountSetReferralRequest;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.util.ImageUtil;

/**
 * The lobby's club panel: when clubs are enabled it shows the player's club with a leave button,
 * or a referral-code field to join one.
 */
public class ClubController {
    /**
     * Keys shared by createClubBundleFromSettings and updateDataFromSettings; both sides must
     * match.
     */
    private static final String KEY_ENABLED = "club_enabled";
    private static final String KEY_CLUB_ID = "club_id";
    private static final String KEY_CLUB_NAME = "club_name";
    private static final String KEY_CLUB_LOGO = "club_logo";

    /**
     * The outer panel and two inner sections; exactly one inner section is visible while clubs are
     * enabled.
     */
    private View clubContainer;
    private View joinContainer;
    private View memberContainer;
    private TextView clubName;
    private ImageView clubLogo;
    private EditText referralInput;

    /**
     * Builds the Bundle that updateDataFromSettings reads; a missing boolean there reads as false
     * and hides the panel.
     */
    public static Bundle createClubBundleFromSettings(SettingsData settings) {
        Bundle bundle = new Bundle(4);
        bundle.putBoolean(KEY_ENABLED, settings.isClubEnabled());
        bundle.putString(KEY_CLUB_ID, settings.getClubId());
        bundle.putString(KEY_CLUB_NAME, settings.getClubName());
        bundle.putString(KEY_CLUB_LOGO, settings.getClubLogo());
        return bundle;
    }

    /**
     * Has to run before updateDataFromSettings or any on* callback, since those use the fields set
     * here.
     */
    public void init(StockActivity activity) {
        clubContainer = activity.findViewById(R.id.club_container);
        joinContainer = activity.findViewById(R.id.club_join_container);
        memberContainer = activity.findViewById(R.id.club_member_container);
        clubName = activity.findViewById(R.id.club_name);
        clubLogo = activity.findViewById(R.id.club_logo);
        referralInput = activity.findViewById(R.id.club_referral_input);
        activity.findViewById(R.id.club_join_button).setOnClickListener(v -> {
            // The code is trimmed, and a blank entry sends nothing, so only non-empty codes reach
            // the server.
            String referral = referralInput.getText().toString().trim();
            if (!referral.isEmpty()) {
                activity.sendMessage(AccountSetReferralRequest.join(referral));
            }
        });
        // Leaving sends a request only; the panel switches in onLeave once the answer arrives.
        activity.findViewById(R.id.club_leave_button).setOnClickListener(v -> activity.sendMessage(AccountSetReferralRequest.leave()));
    }

    public void updateDataFromSettings(StockActivity activity, String serverHttp, Bundle bundle) {
        // Clubs disabled: the whole panel is hidden and the rest is skipped.
        if (!bundle.getBoolean(KEY_ENABLED)) {
            clubContainer.setVisibility(View.GONE);
            return;
        }
        clubContainer.setVisibility(View.VISIBLE);
        // Membership is decided only by a non-empty club id; the name and logo do not affect it.
        boolean inClub = !TextUtils.isEmpty(bundle.getString(KEY_CLUB_ID));
        joinContainer.setVisibility(inClub ? View.GONE : View.VISIBLE);
        memberContainer.setVisibility(inClub ? View.VISIBLE : View.GONE);
        if (inClub) {
            clubName.setText(bundle.getString(KEY_CLUB_NAME));
            String logo = bundle.getString(KEY_CLUB_LOGO);
            if (!TextUtils.isEmpty(logo)) {
                // The logo value is treated as a path appended to serverHttp; with an empty logo
                // the ImageView is left as it was.
                ImageUtil.setImage(clubLogo, serverHttp + logo);
            }
        }
    }

    public void onJoinToClub(StockActivity activity, String clubId, String referral) {
        // The field is cleared only after the server confirms the join; the member view itself is
        // not switched here.
        referralInput.setText("");
        Toast.makeText(activity, activity.getString(R.string.club_joined, referral), Toast.LENGTH_SHORT).show();
    }

    public void onNoChange(StockActivity activity) {
        Toast.makeText(activity, R.string.club_no_change, Toast.LENGTH_SHORT).show();
    }

    public void onClubNotFound(StockActivity activity, String referral) {
        // The toast names the referral code the server could not match.
        Toast.makeText(activity, activity.getString(R.string.club_not_found, referral), Toast.LENGTH_SHORT).show();
    }

    public void onLeave(StockActivity activity, String clubId) {
        // Switches to the join form at once, without waiting for new settings.
        memberContainer.setVisibility(View.GONE);
        joinContainer.setVisibility(View.VISIBLE);
        Toast.makeText(activity, R.string.club_left, Toast.LENGTH_SHORT).show();
    }

    /**
     * Portrait has no club panel.
     */
    public static class Null extends ClubController {
        @Override
        public void init(StockActivity activity) {
        }

        @Override
        public void updateDataFromSettings(StockActivity activity, String serverHttp, Bundle bundle) {
        }

        @Override
        public void onJoinToClub(StockActivity activity, String clubId, String referral) {
        }

        @Override
        public void onNoChange(StockActivity activity) {
        }

        @Override
        public void onClubNotFound(StockActivity activity, String referral) {
        }

        @Override
        public void onLeave(StockActivity activity, String clubId) {
        }
    }
}
