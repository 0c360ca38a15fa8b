/*
 * Shows and edits the member's profile: an avatar plus one text field for each known form element
 * the server sends, built at runtime inside a container. Each field is tagged with its element
 * name, which lets saving, state saving and rebuilding find it again. Save validates every
 * editable field, fills an UpdateProfileData builder and sends an UpdateProfileRequest. The reply
 * arrives through onProfileUpdated, which stores the new data and refreshes the screen. On
 * recreation, the profile (holding the user's current field text) and the avatar base URL come
 * from saved state instead of PokerData.
 */
package com.melsaro.mobilepoker.ui.memberProfile;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.MemberProfileMessageData;
import com.melsaro.mobilepoker.communication.server.messages.data.ProfileFormElementData;
import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.communication.server.messages.data.UpdateProfileData;
import com.melsaro.mobilepoker.communication.server.messages.requests.UpdateProfileRequest;
import com.melsaro.mobilepoker.theme.ThemeType;
import com.melsaro.mobilepoker.ui.pick_avatar.PickServerAvatarActivity;
import com.melsaro.mobilepoker.ui.service.controlers.UpdateProfileCallback;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.PokerActivityCreator;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;
import com.melsaro.mobilepoker.ui.views.text.PokerEditText;
import com.melsaro.mobilepoker.util.ImageUtil;

import java.util.regex.Pattern;

public class MemberProfileActivity extends StockActivity implements UpdateProfileCallback {
    private static final String KEY_AVATAR = "avatar_key";
    private static final String KEY_MEMBER_PROFILE = "member_profile_key";
    private final String TAG = "MemberProfileActivity";
    private LinearLayout container;
    private PokerButton saveButton;
    private PokerButton pickFromGalleryButton;
    private PokerButton pickFromServerButton;
    private AppCompatImageView userAvatar;
    private MemberProfileMessageData memberProfileMessageData;
    private ProgressBar progressBar;
    private String avatarServerUrl;
    /**
     * True only on a fresh start, so values restored from saved state are not overwritten by
     * PokerData.
     */
    private boolean shouldSetData;

    @Override
    protected void initActivityViews(ScreenOrientation screenOrientation, Bundle savedInstanceState) {
        super.initActivityViews(screenOrientation, savedInstanceState);
        shouldSetData = savedInstanceState == null;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString(KEY_AVATAR, avatarServerUrl);
        // storeFormElementsData copies the text typed so far into the profile before it is
        // serialized, so the user's edits survive recreation.
        outState.putSerializable(KEY_MEMBER_PROFILE, storeFormElementsData(memberProfileMessageData));
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        avatarServerUrl = savedInstanceState.getString(KEY_AVATAR);
        memberProfileMessageData = (MemberProfileMessageData) savedInstanceState.getSerializable(KEY_MEMBER_PROFILE);
    }

    @Override
    public void initControllers(ScreenOrientation screenOrientation, PokerData pokerData) {
        super.initControllers(screenOrientation, pokerData);

        if (shouldSetData) {
            // The avatar base address is the HTTP address from the server config.
            avatarServerUrl = pokerData.getServerConfigData().getServerHttp();
            memberProfileMessageData = pokerData.getMemberProfile();
        }
        initViews();
        initAvatarButtonsVisibility(pokerData.getSettings());
        // Rebuilds the form from whichever profile is current: the one from PokerData on a fresh
        // start, or the restored one.
        initMemberProfileData(memberProfileMessageData, avatarServerUrl);

        pickFromGalleryButton.setOnClickListener(v -> ImageUtil.openImagePicker(this, ACTIVITY_REQUEST_PICK_FILE));
        pickFromServerButton.setOnClickListener(v -> startPokerActivity(PokerActivityCreator.create(this, PickServerAvatarActivity.class)));
        saveButton.setOnClickListener(v -> onSave(memberProfileMessageData));
    }

    @Override
    public void onProfileUpdated(MemberProfileMessageData memberProfileMessageData, String avatarServerUrl) {
        // Hides the progress bar that onSave showed, now that the server has replied.
        progressBar.setVisibility(View.GONE);
        this.avatarServerUrl = avatarServerUrl;
        this.memberProfileMessageData = memberProfileMessageData;
        // Fields already in the container keep their current text; only the avatar, the save
        // button and any new elements are refreshed.
        initMemberProfileData(memberProfileMessageData, avatarServerUrl);
        Toast.makeText(this, getString(R.string.profile_updated_msg), Toast.LENGTH_LONG).show();
    }

    @Override
    protected ThemeType getThemeType() {
        return ThemeType.THEME_WITH_ACTION_BAR;
    }

    @Override
    protected String getPokerTitle() {
        return getString(R.string.member_profile);
    }

    private void initViews() {
        progressBar = findViewById(R.id.update_progressBar);
        userAvatar = findViewById(R.id.user_avatar);
        saveButton = findViewById(R.id.saveButton);
        pickFromGalleryButton = findViewById(R.id.pickFromGalleryButton);
        pickFromServerButton = findViewById(R.id.pickFromServerButton);
        container = findViewById(R.id.user_data_container);
    }

    private void initAvatarButtonsVisibility(SettingsData settingsData) {
        pickFromServerButton.setVisibility(settingsData.shouldUseServerAvatars() ? View.VISIBLE : View.GONE);
        pickFromGalleryButton.setVisibility(settingsData.shouldUseLocalAvatarUpload() ? View.VISIBLE : View.GONE);
    }

    private void initMemberProfileData(MemberProfileMessageData memberProfileMessageData, String avatarServerUrl) {
        Drawable defaultAvatar = getResources().getDrawable(R.drawable.avatar_default);
        ImageUtil.setAvatarImage(memberProfileMessageData.getAvatar(), avatarServerUrl, userAvatar, defaultAvatar);

        saveButton.setVisibility(getSaveButtonVisibility(memberProfileMessageData));
        // Index in the full element list; the field at this position gets Done on the keyboard and
        // every other field gets Next.
        int lastElementPosition = memberProfileMessageData.getProfileFormElements().size() - 1;
        for (int position = 0; position < memberProfileMessageData.getProfileFormElements().size(); position++) {
            ProfileFormElementData profileFormElementData = memberProfileMessageData.getProfileFormElements().get(position);
            if (profileFormElementData.getElement() != ProfileFormElementData.Element.UNKNOWN) {
                // The tag lookup keeps a second call from adding a duplicate field for the same
                // element.
                if (container.findViewWithTag(profileFormElementData.getElement().getElementName()) == null) {
                    // Stored element data, such as text saved across recreation, wins. When it is
                    // empty, the value is taken from the member profile itself.
                    String text = profileFormElementData.getElementData().isEmpty() ? profileFormElementData.getMemberProfileElementData(memberProfileMessageData)
                            : profileFormElementData.getElementData();
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.topMargin = (int) getResources().getDimension(R.dimen.padding_normal);
                    PokerEditText textInput = new PokerEditText(this);
                    textInput.setLayoutParams(layoutParams);
                    textInput.setTag(profileFormElementData.getElement().getElementName());
                    // Read-only elements are still shown, but disabled.
                    textInput.setEnabled(!profileFormElementData.isReadOnly());
                    textInput.setHint(profileFormElementData.getElement().getHint());
                    textInput.setText(text);
                    textInput.setInputType(InputType.TYPE_CLASS_TEXT);
                    textInput.setImeOptions(position == lastElementPosition ? EditorInfo.IME_ACTION_DONE : EditorInfo.IME_ACTION_NEXT);
                    container.addView(textInput);
                }
            }
        }
    }

    /**
     * Visible when at least one known element is editable; a form with only read-only or UNKNOWN
     * elements hides the button.
     */
    private int getSaveButtonVisibility(MemberProfileMessageData memberProfileMessageData) {
        int saveButtonVisibility = View.GONE;
        for (ProfileFormElementData data : memberProfileMessageData.getProfileFormElements()) {
            if (data.getElement() != ProfileFormElementData.Element.UNKNOWN) {
                if (!data.isReadOnly()) {
                    saveButtonVisibility = View.VISIBLE;
                    break;
                }
            }
        }
        return saveButtonVisibility;
    }

    private void onSave(MemberProfileMessageData memberProfileMessageData) {
        UpdateProfileData.Builder dataBuilder = new UpdateProfileData.Builder();
        // Only editable known elements are checked and sent. The first invalid one shows a toast
        // and returns, so no request goes out.
        for (ProfileFormElementData formElement : memberProfileMessageData.getProfileFormElements()) {
            if (!formElement.isReadOnly() && formElement.getElement() != ProfileFormElementData.Element.UNKNOWN) {
                Pattern pattern = Pattern.compile(formElement.getRegex());
                // Found by the same tag used when the field was created; trimming means input of
                // only spaces counts as empty.
                String inputText = ((PokerEditText) container.findViewWithTag(formElement.getElement()
                        .getElementName())).getText().toString().trim();
                if (handleInvalidInput(formElement, inputText, pattern)) return;
                formElement.buildData(dataBuilder, inputText);
            }
        }
        progressBar.setVisibility(View.VISIBLE);
        sendMessage(UpdateProfileRequest.updateProfile(dataBuilder));
    }

    /**
     * Returns true after showing a toast for the first rule broken. The regex is checked before
     * the mandatory rule, so empty input that fails a set regex shows the format error. With an
     * empty regex, a mandatory field holding "  " trims to "" and shows the empty error.
     */
    private boolean handleInvalidInput(ProfileFormElementData formElement, String inputText, Pattern pattern) {
        if (!formElement.getRegex().isEmpty() && !pattern.matcher(inputText).matches()) {
            Toast.makeText(this, formElement.getElement().getFormatError(this), Toast.LENGTH_LONG).show();
            return true;
        }
        if (formElement.isMandatory()) {
            if (inputText.isEmpty()) {
                Toast.makeText(this, formElement.getElement().getEmptyError(this), Toast.LENGTH_LONG).show();
                return true;
            }
        }
        return false;
    }

    /**
     * Writes each field's trimmed text back into its element and returns the same, now changed,
     * object. Elements with no field in the container keep their data.
     */
    private MemberProfileMessageData storeFormElementsData(MemberProfileMessageData memberProfileMessageData) {
        for (ProfileFormElementData data : memberProfileMessageData.getProfileFormElements()) {
            PokerEditText editText = container.findViewWithTag(data.getElement()
                    .getElementName());
            if (editText != null) {
                data.setElementData(editText.getText().toString().trim());
            }
        }
        return memberProfileMessageData;
    }

    @Override
    protected int getLayout(ScreenOrientation screenOrientation) {
        return R.layout.activity_member_profile;
    }
}
