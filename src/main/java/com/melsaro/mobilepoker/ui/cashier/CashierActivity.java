/*
 * Cashier screen with paged sections, a recent-tables bar and a live cash balance. When the game
 * service connects, it fills the recent bar, shows the balance in the default currency and, on
 * first creation only, loads the cash-register sound. Later balance and recent-table updates come
 * in through the callback methods. Changing page hides the soft keyboard.
 */
package com.melsaro.mobilepoker.ui.cashier;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CurrencyBalanceData;
import com.melsaro.mobilepoker.theme.ThemeType;
import com.melsaro.mobilepoker.ui.common.SectionPagerAdapter;
import com.melsaro.mobilepoker.ui.recentTableBar.RecentBarViewController;
import com.melsaro.mobilepoker.ui.recentTableBar.RecentTableBarCallback;
import com.melsaro.mobilepoker.ui.recentTableBar.RecentTablesData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.AndroidUtil;

import java.util.List;

public class CashierActivity extends StockActivity implements RecentTableBarCallback, CashierCallback, ViewPager.OnPageChangeListener
{
	private PokerTextView balance;
	/**
	 * Starts as the Null variant, so the field is never null before createControllers swaps in the
	 * real controller.
	 */
	RecentBarViewController recentBarViewController = new RecentBarViewController.Null();
	private boolean isFirstCreate = true;

	@Override
	protected void initActivityViews(ScreenOrientation screenOrientation, Bundle savedInstanceState)
	{
		super.initActivityViews(screenOrientation, savedInstanceState);

		// A saved state means the activity was recreated, so the first-open sound is not loaded
		// again.
		if (savedInstanceState != null)
		{
			isFirstCreate = false;
		}

		balance = findViewById(R.id.balance);

		ViewPager pager = findViewById(R.id.pager);
		pager.addOnPageChangeListener(this);
	}

	@Override
	public void onGameServiceConnected(PokerData pokerData)
	{
		super.onGameServiceConnected(pokerData);

		// Fills the bar from the service's current list. Later changes arrive through
		// updateRecentBar.
		recentBarViewController.updateRecentTableBar(pokerData.getRecentTablesList());

		if (isFirstCreate)
		{
			mediaPlayerController.setSongFromRaw(this, R.raw.ka_ching);
		}

		// The balance shown is the cash balance in the player's default currency.
		CurrencyBalanceData cashBalance = pokerData.getCashCurrencyBalance(pokerData.getDefaultCurrency());

		balance.setText(cashBalance.getUserFriendlyValue());
	}

	@Override
	public void playerBalanceChanged(CurrencyBalanceData balance)
	{
		// Updates the label from the callback. The parameter shadows the field, hence
		// this.balance.
		this.balance.setText(balance.getUserFriendlyValue());
	}

	@Override
	public void updateRecentBar(List<RecentTablesData> recentTablesDataList)
	{
		recentBarViewController.updateRecentTableBar(recentTablesDataList);
	}

	@Override
	protected SectionPagerAdapter getSectionPagerAdapter()
	{
		// Supplies the cashier's sections to the pager set up by the base activity.
		return new CashierSectionPagerAdapter(getSupportFragmentManager());
	}

	@Override
	protected int getLayout(ScreenOrientation screenOrientation)
	{
		// Portrait and landscape use different layouts, and both must contain the same view ids.
		if (screenOrientation.isAnyLandscape())
		{
			return R.layout.landscape_cashier_layout;
		}
		else
		{
			return R.layout.portrait_cashier_layout;
		}
	}

	@Override
	protected String getPokerTitle()
	{
		return getResources().getString(R.string.cashier);
	}

	@Override
	protected ThemeType getThemeType()
	{
		return ThemeType.THEME_WITH_ACTION_BAR;
	}

	@Override
	public void createControllers(ScreenOrientation screenOrientation)
	{
		super.createControllers(screenOrientation);
		// The true flag and this activity as callback configure the real recent-tables controller.
		recentBarViewController = new RecentBarViewController(true, this);
	}

	@Override
	public void initControllers(ScreenOrientation screenOrientation, PokerData pokerData)
	{
		super.initControllers(screenOrientation, pokerData);

		// The controller is bound to the RecyclerView only here, after the layout is inflated.
		RecyclerView recentTablesRecyclerView = findViewById(R.id.recent_table_list_recycler_view);
		recentBarViewController.init(this, recentTablesRecyclerView);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{

	}

	@Override
	public void onPageSelected(int position)
	{
		// Keyboard input from the previous page would otherwise stay open over the new page.
		AndroidUtil.hideSoftKeyboard(this);
	}

	@Override
	public void onPageScrollStateChanged(int state)
	{

	}
}
