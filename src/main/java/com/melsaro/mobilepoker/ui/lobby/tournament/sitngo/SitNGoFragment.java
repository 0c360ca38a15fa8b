/*
 * Lobby fragment that lists Sit & Go tournaments. It picks a landscape or portrait layout and a
 * matching controller from the screen orientation, then forwards data to that controller. On
 * connect it sends the default currency and the SIT_N_GO summaries; later it passes new lists
 * through updateTables and currency changes through onCurrencyChanged. The controller must be
 * created in createControllers before createControllersView, initControllers or any update uses
 * it, since all of them dereference the field.
 */
package com.melsaro.mobilepoker.ui.lobby.tournament.sitngo;

import android.view.View;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.ui.lobby.tournament.SngTournamentCallback;
import com.melsaro.mobilepoker.ui.service.controlers.CurrencyCallback;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;
import com.melsaro.mobilepoker.ui.table.data.TableType;

import java.util.ArrayList;

public class SitNGoFragment extends StockFragment implements SngTournamentCallback, CurrencyCallback {

	private SitNGoFragmentUIController sitNGoFragmentUIController;

	@Override
	protected int getLayout(ScreenOrientation orientation) {
		int layoutId;
		if (orientation.isAnyLandscape()) {
			layoutId = R.layout.landscape_sitngo_lobby_fragment;
		} else {
			layoutId = R.layout.portrait_sitngo_lobby_fragment;
		}
		return layoutId;
	}

	@Override
	public void onGameServiceConnected(PokerData pokerData) {
		super.onGameServiceConnected(pokerData);
		// The currency is set first so it is in place when rows from this list are bound.
		sitNGoFragmentUIController.setCurrency(pokerData.getDefaultCurrency());
		sitNGoFragmentUIController.updateData(pokerData.getTableSummariesDataList(TableType.SIT_N_GO));
	}

	@Override
	public void updateTables(ArrayList<TournamentSummaries> tournaments) {
		sitNGoFragmentUIController.updateData(tournaments);
	}

	@Override
	public void onCurrencyChanged(CurrencyData currencyData) {
		sitNGoFragmentUIController.setCurrency(currencyData);
	}

	@Override
	public void createControllers(ScreenOrientation orientation) {
		// This uses the same isAnyLandscape test as getLayout, so for the same orientation the
		// inflated layout and the controller's row holders match.
		if (orientation.isAnyLandscape()) {
			sitNGoFragmentUIController = new LandscapeSitNGoFragmentUIController(getStockActivity(), TableType.SIT_N_GO);
		} else {
			sitNGoFragmentUIController = new PortraitSitNGoFragmentUIController(getStockActivity(), TableType.SIT_N_GO);
		}
	}

	@Override
	public void createControllersView(View fragmentContainer) {
		super.createControllersView(fragmentContainer);
		sitNGoFragmentUIController.initView(fragmentContainer);
	}

	@Override
	public void initControllers(ScreenOrientation orientation, PokerData pokerData) {
		// The refresh timeout reaches the adapter only if createControllersView has already run,
		// because init skips it while the adapter is null.
		sitNGoFragmentUIController.init(pokerData.getSettings().getTableRefreshSeconds(), pokerData.getDefaultCurrency());
	}

}
