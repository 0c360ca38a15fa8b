/*
 * Shows the About screen. It puts the build's version string into the version text and opens the
 * version changelog dialog when "What's new?" is tapped. It uses the action-bar theme and one
 * layout for every orientation.
 */
package com.melsaro.mobilepoker.ui.about;

import android.os.Bundle;

import com.melsaro.mobilepoker.BuildConfig;
import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.theme.ThemeType;
import com.melsaro.mobilepoker.ui.dialogs.version_changelog.VersionChangelogDialog;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

public class AboutActivity extends StockActivity
{


	@Override
	protected void initActivityViews(ScreenOrientation screenOrientation, Bundle savedInstanceState)
	{
		super.initActivityViews(screenOrientation, savedInstanceState);

		// The version text comes from the generated BuildConfig constant, so it always matches the
		// installed build.
		PokerTextView aboutAppVersion = findViewById(R.id.aboutAppVersion);
		aboutAppVersion.setText(BuildConfig.APP_VERSION);

		/**
		 * "What's new?" handling
		 */
		findViewById(R.id.whatsNewTextView)
				.setOnClickListener( (view) -> showPokerDialog(VersionChangelogDialog.class));


	}

	@Override
	protected String getPokerTitle()
	{
		return getResources().getString(R.string.about);
	}

	@Override
	protected ThemeType getThemeType()
	{
		return ThemeType.THEME_WITH_ACTION_BAR;
	}



	/**
	 * The orientation is ignored, so portrait and landscape share one layout.
	 */
	@Override
	protected int getLayout(ScreenOrientation screenOrientation)
	{
		return R.layout.about_activity_layout;
	}
}
