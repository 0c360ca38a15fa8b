/*
 * Wires the drawer's avatar and nickname to open the member profile screen and the shop item to
 * open the shop, then fills in the name, verified mark and avatar from profile data. init must run
 * first, since the other methods use the views and activity it stores. Subclasses get the
 * activity, the nickname view and a helper that turns a switch's change into a PokerSwitchAction
 * call.
 */
package com.melsaro.mobilepoker.ui.common;

import android.view.View;
import android.widget.ImageView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.AvatarUploadData;
import com.melsaro.mobilepoker.communication.server.messages.data.MemberProfileMessageData;
import com.melsaro.mobilepoker.ui.memberProfile.MemberProfileActivity;
import com.melsaro.mobilepoker.ui.shop.ShopActivity;
import com.melsaro.mobilepoker.ui.stockUI.PokerActivityCreator;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.views.buttons.PokerSwitch;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.ImageUtil;

/**
 * Base of the lobby and table drawers: the player's avatar and name, which open the member profile
 * screen, and the shop entry. The drawer layouts hold navigation_item_avatar,
 * navigation_item_nickname and navigation_item_shop.
 */
public abstract class SettingsViewController {
    protected StockActivity stockActivity;
    protected PokerTextView playerNickNameTextView;
    private ImageView avatarImageView;
    private View shopItem;

    public void init(StockActivity stockActivity) {
        this.stockActivity = stockActivity;
        avatarImageView = stockActivity.findViewById(R.id.navigation_item_avatar);
        playerNickNameTextView = stockActivity.findViewById(R.id.navigation_item_nickname);
        shopItem = stockActivity.findViewById(R.id.navigation_item_shop);
        // One listener is shared by the avatar and the nickname, so tapping either opens the same
        // screen.
        View.OnClickListener openProfile = v -> stockActivity.startPokerActivity(
                PokerActivityCreator.create(stockActivity, MemberProfileActivity.class));
        avatarImageView.setOnClickListener(openProfile);
        playerNickNameTextView.setOnClickListener(openProfile);
        shopItem.setOnClickListener(v -> stockActivity.startPokerActivity(
                PokerActivityCreator.create(stockActivity, ShopActivity.class)));
    }

    public void showShop(boolean showShop) {
        shopItem.setVisibility(showShop ? View.VISIBLE : View.GONE);
    }

    /**
     * The verified mark shows only where withdrawals need a verified account and the skin shows
     * the status.
     */
    public void updateMemberProfile(String serverHttp, MemberProfileMessageData memberProfileMessageData,
                                    boolean withdrawalRequireVerification, boolean shouldShowVerifiedStatus) {
        playerNickNameTextView.setText(memberProfileMessageData.getUsername());
        // All three must hold: for example, a verified player on a skin that hides the status gets
        // no mark.
        boolean showVerified = withdrawalRequireVerification && shouldShowVerifiedStatus
                && memberProfileMessageData.isVerified();
        // Drawable ids go in left, top, right, bottom order and 0 clears a slot, so the checkmark
        // shows right of the name only while showVerified holds and is removed otherwise.
        playerNickNameTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, showVerified ? R.drawable.checkmark : 0, 0);
        ImageUtil.setAvatarImage(memberProfileMessageData.getAvatar(), serverHttp, avatarImageView,
                stockActivity.getResources().getDrawable(R.drawable.avatar_default));
    }

    /**
     * Same image call as in updateMemberProfile, for a newly uploaded avatar, and it leaves the
     * name untouched.
     */
    public void updateAvatar(AvatarUploadData avatarUploadData, String serverHttp) {
        ImageUtil.setAvatarImage(avatarUploadData.getAvatar(), serverHttp, avatarImageView,
                stockActivity.getResources().getDrawable(R.drawable.avatar_default));
    }

    /**
     * Passes on only the new checked state, so subclass actions do not depend on the button.
     */
    protected void setOnPokerSwitchChangeListener(PokerSwitch pokerSwitch, PokerSwitchAction action) {
        pokerSwitch.setOnCheckedChangeListener((button, isChecked) -> action.onChanged(isChecked));
    }

    /**
     * Callback for one switch, given the state after the change.
     */
    public interface PokerSwitchAction {
        void onChanged(boolean isChecked);
    }
}
