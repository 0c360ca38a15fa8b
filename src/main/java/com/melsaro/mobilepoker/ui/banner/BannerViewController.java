/*
 * Turns server banner data into clickable images in a RecyclerView and sends each click to an
 * action on the hosting StockActivity. The adapter gets its binding logic from getBinder, and
 * filterBanners chooses which banners reach the list. On a tap, the banner's action value is
 * mapped to a BannerAction, which opens a URL, a lobby tab, the cashier, the settings drawer or a
 * tournament's details.
 */
package com.melsaro.mobilepoker.ui.banner;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalOpenTableDetailsRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.BannerAction;
import com.melsaro.mobilepoker.communication.server.messages.data.BannerData;
import com.melsaro.mobilepoker.ui.cashier.CashierActivity;
import com.melsaro.mobilepoker.ui.common.adapter.AbstractRecyclerViewBinder;
import com.melsaro.mobilepoker.ui.drawer.DrawerActor;
import com.melsaro.mobilepoker.ui.stockUI.PokerActivityCreator;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.table.data.TableType;
import com.melsaro.mobilepoker.util.AndroidUtil;
import com.melsaro.mobilepoker.util.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class BannerViewController
{
	private final StockActivity stockActivity;

	public BannerViewController(StockActivity stockActivity)
	{
		this.stockActivity = stockActivity;
	}

	public AbstractRecyclerViewBinder<BannerData> getBinder()
	{
		return bannerViewBinder;
	}

	/**
	 * One binder instance is shared for every bind, and it keeps no per-item state.
	 */
	private final AbstractRecyclerViewBinder<BannerData> bannerViewBinder = new AbstractRecyclerViewBinder<BannerData>()
	{
		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final BannerData bannerData)
		{
			// Holders of other types are left untouched, so a mixed list can use this binder
			// safely.
			if (viewHolder instanceof BannerViewHolder)
			{
				BannerViewHolder bannerViewHolder = (BannerViewHolder)viewHolder;
				ImageView bannerImageView = bannerViewHolder.bannerImage;
				ImageUtil.setImage(bannerImageView, bannerData.getImg());

				// The listener is set again on each bind, so a recycled view always acts on the
				// banner it currently shows.
				bannerImageView.setOnClickListener(v -> handleAdvertisementClick(bannerData));
			}

		}
	};

	/**
	 * Banner filtering by position
	 * @param banners banners to be filtered
	 * @param bannerFilter list of banner positions allowed
	 * @return banners whose position matches one of the allowed positions
	 */
	public List<BannerData> filterBanners(List<BannerData> banners, List<String> bannerFilter)
	{
		// Input order is kept and matching ignores case. For example, positions ["top", "LOBBY"]
		// with filter ["lobby"] keep only the second banner. An empty filter gives an empty list,
		// and a null position never matches.
		List<BannerData> retVal = new ArrayList<>();

		for (BannerData banner : banners)
		{
			for (String bannerType : bannerFilter)
			{
				if (bannerType.equalsIgnoreCase(banner.getPosition()))
				{
					retVal.add(banner);
					// Stops at the first match, so a banner is added only once even when the
					// filter repeats a position.
					break;
				}
			}
		}



		return retVal;
	}

	private void openTab(TableType tableType)
	{
		// The table type's value is used as the page to activate.
		stockActivity.setActivePage(tableType.getValue());
	}

	private void handleAdvertisementClick(BannerData bannerData)
	{
		BannerAction banerAction = BannerAction.getByValue(bannerData.getAction());

		switch (banerAction)
		{
			case Url:
				// A null or empty URL makes the tap do nothing.
				if (!TextUtils.isEmpty(bannerData.getUrl()))
				{
					AndroidUtil.openUrl(stockActivity, bannerData.getUrl());
				}
				break;
			case Rings:
				openTab(TableType.RING);
				break;
			case SnG:
				openTab(TableType.SIT_N_GO);
				break;
			case Cashier:
				stockActivity.startPokerActivity(PokerActivityCreator.create(stockActivity, CashierActivity.class));
				break;
			case Profile:
				// The settings drawer differs by orientation, so the current orientation picks
				// which one to open.
				if (stockActivity.getScreenOrientation().isAnyLandscape())
				{
					stockActivity.openDrawer(DrawerActor.LOBBY_LANDSCAPE_SETTINGS);
				} else
				{
					stockActivity.openDrawer(DrawerActor.LOBBY_PORTRAIT_SETTINGS);
				}
				break;
			case Tournaments:
				openTab(TableType.TOURNAMENT);
				break;
			case Tournament:
				// Instead of switching tabs, this asks the app to open the details of the
				// tournament with this id.
				LocalMessageRequest localMessageRequest = LocalOpenTableDetailsRequest.create(bannerData.getTournamentId(), TableType.TOURNAMENT);
				stockActivity.sendLocalMessage(localMessageRequest);
				break;
		}
	}
}
