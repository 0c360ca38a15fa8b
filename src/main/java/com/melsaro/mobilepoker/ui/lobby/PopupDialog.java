/*
 * Shows a server-sent announcement popup with an optional banner, title, optional description and
 * an optional register button for a tournament. makeBundle copies these fields from SettingsData
 * into the dialog arguments. onDialogViewCreated reads them back under the same keys to build the
 * view. Empty fields hide their views. A non-zero tournament id turns the register button into a
 * request to open that tournament's details.
 */
package com.melsaro.mobilepoker.ui.lobby;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalOpenTableDetailsRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;
import com.melsaro.mobilepoker.ui.table.data.TableType;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.ImageUtil;

public class PopupDialog extends StockAlertDialogFragment {

    private static final String TAG = "PopupDialog";
    /**
     * Keys are prefixed with the TAG so they stay distinct from other arguments in the same
     * Bundle.
     */
    private static final String POPUP_URL_EXTRAS = TAG + "url_extras";
    private static final String POPUP_TITLE_EXTRAS = TAG + "title_extras";
    private static final String POPUP_DESCRIPTION_EXTRAS = TAG + "description_extras";
    private static final String POPUP_ID_TOURNAMENT_EXTRAS = TAG + "id_tournament_extras";

    /**
     * Copies only the four fields the dialog displays, so the dialog does not keep a reference to
     * SettingsData.
     */
    public static Bundle makeBundle(SettingsData settingsData) {
        Bundle bundle = new Bundle();
        bundle.putString(POPUP_URL_EXTRAS, settingsData.getPopupBannerUrl());
        bundle.putString(POPUP_TITLE_EXTRAS, settingsData.getPopupTitle());
        bundle.putString(POPUP_DESCRIPTION_EXTRAS, settingsData.getPopupDescription());
        bundle.putInt(POPUP_ID_TOURNAMENT_EXTRAS, settingsData.getPopupIdTournament());
        return bundle;
    }

    @Override
    protected Dialog onDialogViewCreated(View v, AlertDialog.Builder builder, Bundle savedInstanceState) {
        Bundle extras = getArguments();

        // Init the banner
        ImageView banner = v.findViewById(R.id.popupDialogBanner);
        String bannerUrl = extras.getString(POPUP_URL_EXTRAS);
        // A null or empty banner URL hides the ImageView with GONE, so no space is left for it.
        if (!TextUtils.isEmpty(bannerUrl)) {
            banner.setVisibility(View.VISIBLE);
            ImageUtil.setImage(banner, bannerUrl);
        } else {
            banner.setVisibility(View.GONE);
        }

        // Init the title
        PokerTextView title = v.findViewById(R.id.popupTitle);
        title.setText(extras.getString(POPUP_TITLE_EXTRAS));

        // Init the description
        PokerTextView description = v.findViewById(R.id.popupDescription);
        String descriptionText = extras.getString(POPUP_DESCRIPTION_EXTRAS);
        if (TextUtils.isEmpty(descriptionText)) {
            description.setVisibility(View.GONE);
        } else {
            description.setText(descriptionText);
            description.setVisibility(View.VISIBLE);
        }

        // Init the register button
        PokerButton button = v.findViewById(R.id.popupRegisterBtn);
        // Zero, also the default when the key is missing, means no tournament, so the register
        // button is hidden.
        int tournamentId = extras.getInt(POPUP_ID_TOURNAMENT_EXTRAS, 0);
        if(tournamentId == 0) {
            button.setVisibility(View.GONE);
        } else {
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(v1 -> {
                // Asks the hosting activity to open the tournament's details locally, then closes
                // the popup so it does not stay over the details screen.
                getStockActivity().sendLocalMessage(LocalOpenTableDetailsRequest.create(tournamentId, TableType.TOURNAMENT));
                dismiss();
            });
        }

        // Init the cancel button
        ImageView popupCancel = v.findViewById(R.id.popupCancel);
        // The close icon's background is set in code from the current theme, so it follows the
        // dialog context's theme.
        popupCancel.setBackground(ResourcesCompat.getDrawable(getContext().getResources(),
                R.drawable.top_bar_exit, getContext().getTheme()));
        popupCancel.setOnClickListener(v1 -> dismiss());

        return builder.create();
    }

    @Override
    protected int getLayout() {
        return R.layout.popup_dialog_layout;
    }
}
