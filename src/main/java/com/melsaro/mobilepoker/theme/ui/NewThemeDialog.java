/*
 * Shows a dialog that announces a theme, with its display name in the title and a preview image
 * from the theme server. The theme and server URL travel in the fragment arguments: makeBundle
 * packs them and onDialogViewCreated reads them back without null checks, so the bundle must be
 * set as arguments before the view is created. Cancel only dismisses the dialog. OK opens the
 * skin-change screen through the hosting StockActivity and then dismisses.
 */
package com.melsaro.mobilepoker.theme.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AlertDialog;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.PokerTheme;
import com.melsaro.mobilepoker.theme.ui.changetheme.ChangeSkinActivity;
import com.melsaro.mobilepoker.ui.stockUI.PokerActivityCreator;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.ImageUtil;

public class NewThemeDialog extends StockAlertDialogFragment {

    private static final String THEME_ARG = "themeArgument";
    private static final String SERVER_URL_ARG = "serverURL";

    /**
     * The keys used here must match the ones read in onDialogViewCreated. The theme is stored as a
     * Serializable.
     */
    public static Bundle makeBundle(PokerTheme theme, String serverURL) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(THEME_ARG, theme);
        bundle.putString(SERVER_URL_ARG, serverURL);

        return bundle;
    }

    @Override
    protected @LayoutRes
    int getLayout() {
        return R.layout.new_theme_layout;
    }

    @Override
    protected Dialog onDialogViewCreated(View view, AlertDialog.Builder builder, Bundle savedInstanceState) {
        // Both values come from makeBundle. If the theme is missing, the title lookup below has no
        // display name to read.
        PokerTheme pokerTheme = (PokerTheme) getArguments().getSerializable(THEME_ARG);
        String serverUrl = getArguments().getString(SERVER_URL_ARG);

        ImageView themeImage = view.findViewById(R.id.themeImage);
        ProgressBar themeImageProgressBar = view.findViewById(R.id.themeImageProgressBar);
        View cancelButton = view.findViewById(R.id.cancelButton);
        PokerButton okButton = view.findViewById(R.id.okButton);
        PokerTextView titleView = view.findViewById(R.id.title);

        titleView.setText(getContext().getResources().getString(R.string.try_out_the_new_theme, pokerTheme.getDisplayName()));
        cancelButton.setOnClickListener(v -> dismiss());

        // The activity is fetched and launched before dismiss(), so getStockActivity is called
        // while the fragment is still attached.
        okButton.setOnClickListener(v -> {
            StockActivity stockActivity = getStockActivity();
            stockActivity.startPokerActivity(PokerActivityCreator.create(stockActivity, ChangeSkinActivity.class));
            dismiss();
        });

        // The progress bar stays visible and the image stays hidden until this listener fires. It
        // then hides the spinner and shows the loaded drawable.
        ImageUtil.setThemeImage(themeImage, pokerTheme.getImageUrl(), serverUrl,
                (drawable, model, target, dataSource, isFirstResource) -> {
                    themeImageProgressBar.setVisibility(View.GONE);

                    themeImage.setVisibility(View.VISIBLE);
                    themeImage.setImageDrawable(drawable);

                    return false;
                });

        return builder.create();
    }
}
