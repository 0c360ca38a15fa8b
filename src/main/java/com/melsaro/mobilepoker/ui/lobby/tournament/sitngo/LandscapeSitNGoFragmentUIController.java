/*
 * Landscape variant of the Sit & Go lobby controller. It keeps all of the base controller's row
 * binding and tap handling and only supplies the landscape item holder factory.
 */
package com.melsaro.mobilepoker.ui.lobby.tournament.sitngo;

import com.melsaro.mobilepoker.ui.common.adapter.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.table.data.TableType;

public class LandscapeSitNGoFragmentUIController extends SitNGoFragmentUIController {

	public LandscapeSitNGoFragmentUIController(StockActivity stockActivity, TableType tableType) {
		super(stockActivity, tableType);
	}

	@Override
	protected ItemHolderFactory getItemHolderFactory() {
		return new LandscapeSitNGoItemHolderFactory();
	}
}
