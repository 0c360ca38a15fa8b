/*
 * Drives the ring-game lobby list. initView builds a two-list adapter that mixes table summaries
 * with banner rows: table rows are bound through the viewBinder field and banner rows through the
 * banner controller's binder. Subclasses supply the holder factory, the per-row binding and the
 * banner filter tags, and can reuse setCommonFields and setupIcons for the fields every row layout
 * shares. updateBannersAndData filters the banners and switches banner mixing on or off before
 * handing both lists to updateData. The adapter exists only after initView, and currencyData must
 * be set through init or setCurrency before any row is bound.
 */
package com.melsaro.mobilepoker.ui.lobby.ring;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalJoinTableRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.BannerData;
import com.melsaro.mobilepoker.communication.server.messages.data.CallTimeConfiguration;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.RingSummariesData;
import com.melsaro.mobilepoker.ui.banner.BannerViewController;
import com.melsaro.mobilepoker.ui.common.adapter.AbstractRecyclerViewBinder;
import com.melsaro.mobilepoker.ui.common.adapter.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.common.adapter.RecyclerItemType;
import com.melsaro.mobilepoker.ui.common.adapter.TwoListRecyclerAdapter;
import com.melsaro.mobilepoker.ui.dialogs.CallTimeDialog;
import com.melsaro.mobilepoker.ui.dialogs.LobbyLegendDialog;
import com.melsaro.mobilepoker.ui.dialogs.mix_table.MixTableDetailsDialog;
import com.melsaro.mobilepoker.ui.jackpot.JackpotsInfoDialog;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockUIController;
import com.melsaro.mobilepoker.ui.table.data.TableType;
import com.melsaro.mobilepoker.util.AndroidUtil;
import com.melsaro.mobilepoker.util.PokerUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

abstract class RingGameFragmentUIController extends StockUIController<Object> {
    /**
     * Formats the stake title and the average pot in setCommonFields; it stays null until init or
     * setCurrency runs, and binding a row before then throws.
     */
    protected CurrencyData currencyData;
    /**
     * Null until initView runs; updateData and updateBannersAndData dereference it, so they must
     * not be called earlier.
     */
    private TwoListRecyclerAdapter<RingSummariesData, BannerData> recyclerAdapter;
    /**
     * One binder for all table-row holders, dispatching on holder type; a holder matching neither
     * branch, such as EmptyItemViewHolder, is left as inflated.
     */
    private final AbstractRecyclerViewBinder<RingSummariesData> viewBinder = new AbstractRecyclerViewBinder<RingSummariesData>() {
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, RingSummariesData model) {
            if (holder instanceof RingItemHolderFactory.CommonItemViewHolder) {
                onBindItem((RingItemHolderFactory.CommonItemViewHolder) holder, model);
            } else if (holder instanceof RingItemHolderFactory.EmptyViewHolder) {
                onBindEmptyView((RingItemHolderFactory.EmptyViewHolder) holder);
            }
        }
    };

    /**
     * Built in the constructor, so its binder already exists when initView passes it to the
     * adapter.
     */
    private final BannerViewController bannerViewController;


    public RingGameFragmentUIController(StockActivity stockActivity) {
        super(stockActivity);
        bannerViewController = new BannerViewController(stockActivity);
    }


    /**
     * The refresh timeout reaches the adapter only if initView has already created it; before that
     * only the currency is kept.
     */
    public void init(int refreshTimeout, CurrencyData currencyData) {
        this.currencyData = currencyData;
        if (recyclerAdapter != null) {
            recyclerAdapter.setRefreshTimeout(refreshTimeout);
        }
    }

    @Override
    public void initView(View view) {
        // A fresh adapter is made on each initView call, and this method sets no timeout on it, so
        // init has to run after initView for the timeout to apply.
        recyclerAdapter = new TwoListRecyclerAdapter<>(getItemHolderFactory(), viewBinder, bannerViewController.getBinder());

        RecyclerView recyclerView = view.findViewById(R.id.table_item_list_recycler_view);
        recyclerView.setAdapter(recyclerAdapter);

        setupRecyclerView(recyclerView, view.getContext());
    }

    /**
     * Every icon is explicitly shown or hidden because row views are recycled and would otherwise
     * keep the previous table's state; for example, ante 0 hides the ante icon and ante 5 shows
     * it. Click listeners are set even on hidden icons.
     */
    protected void setupIcons(final RingSummariesData item, ViewGroup container) {
        container.findViewById(R.id.lobby_icon_anonymous).setVisibility(item.isAnonymous() ? View.VISIBLE : View.GONE);
        container.findViewById(R.id.lobby_icon_max).setVisibility(item.getCap() > 0 ? View.VISIBLE : View.GONE);
        container.findViewById(R.id.lobby_icon_hilo).setVisibility(item.isHiLo() ? View.VISIBLE : View.GONE);
        container.findViewById(R.id.lobby_icon_fast).setVisibility(item.isFast() ? View.VISIBLE : View.GONE);
        container.findViewById(R.id.lobby_icon_straddle).setVisibility(item.isStraddle() ? View.VISIBLE : View.GONE);
        container.findViewById(R.id.lobby_icon_rock).setVisibility(PokerUtil.isAnyRockGame(item.getVariant()) ? View.VISIBLE : View.GONE);
        container.findViewById(R.id.lobby_icon_dealer_bounty).setVisibility(item.hasRingBounty() ? View.VISIBLE : View.GONE);
        container.findViewById(R.id.lobby_icon_double_board).setVisibility(item.isDoubleBoard() ? View.VISIBLE : View.GONE);
        container.findViewById(R.id.lobby_icon_ante).setVisibility(item.getAnte() > 0 ? View.VISIBLE : View.GONE);
        container.findViewById(R.id.lobby_icon_rabbit_hunting).setVisibility(item.isRabbitHunting() ? View.VISIBLE : View.GONE);
        container.findViewById(R.id.lobby_icon_jackpot).setVisibility(item.hasJackpot() ? View.VISIBLE : View.GONE);
        // The lambda captures this item's id, so rebinding the row replaces it with the new
        // table's id.
        container.findViewById(R.id.lobby_icon_jackpot).setOnClickListener(view -> displayJackpotInfoPopup(item.getId()));
        container.findViewById(R.id.lobby_icon_call_time).setVisibility(item.isCallTime() ? View.VISIBLE : View.GONE);
        container.findViewById(R.id.lobby_icon_call_time).setOnClickListener(view -> displayCallTimePopup(item.getCallTimeConfiguration()));
    }

    private void displayCallTimePopup(CallTimeConfiguration callTimeConfiguration) {
        stockActivity.showPokerDialog(CallTimeDialog.class, CallTimeDialog.makeBundle(callTimeConfiguration));
    }

    private void displayJackpotInfoPopup(int gameId) {
        stockActivity.showPokerDialog(JackpotsInfoDialog.class, JackpotsInfoDialog.makeBundle(gameId));
    }

    /**
     * A tap asks for a join of this table as a RING table through a local message; a long press
     * opens the legend dialog instead.
     */
    protected void setCommonFields(final RingItemHolderFactory.CommonItemViewHolder holder, final RingSummariesData item) {
        holder.itemContainer.setOnClickListener(view -> stockActivity.sendLocalMessage(LocalJoinTableRequest.create(item.getId(), TableType.RING)));
        holder.itemContainer.setOnLongClickListener(v -> {
            stockActivity.showPokerDialog(LobbyLegendDialog.class);
            // Returning true consumes the long press so the normal click does not also fire.
            return true;
        });

        // Four seated of nine gives "4/9"; the default locale decides how the digits are written.
        holder.playerNumber.setText(String.format(Locale.getDefault(), "%d/%d",
                item.getPlayerCount(),
                item.getMaxPlayers()));
        holder.gameName.setText(item.getName());

        // Both branches reset the drawable and the listener so a recycled row never keeps the info
        // icon or the dialog tap from an earlier table.
        if (PokerUtil.shouldDisplayInfoInLobby(item)) {
            holder.gameName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.lobby_club_info_icon, 0);
            holder.gameName.setOnClickListener((view) -> stockActivity.showPokerDialog(MixTableDetailsDialog.class, MixTableDetailsDialog.makeBundle(item.getId(), true)));
        } else {
            holder.gameName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            holder.gameName.setOnClickListener(null);
        }

        // The item's colour value is first mapped to a colour resource id and then resolved to an
        // actual colour through the view's resources.
        int lobbyColorId = PokerUtil.getLobbyColorId(item.getColor(), holder.gameName.getContext());
        int nameColor = holder.gameName.getContext().getResources().getColor(lobbyColorId);
        holder.gameName.setTextColor(nameColor);

        holder.gameStakes.setText(currencyData.getStakeTitle(item.getBlind()));
        holder.avgPot.setText(currencyData.getUserFriendlyValue(item.getAveragePot()));

        holder.playIconSitting.setVisibility(item.isImSitOnTheTable() ? View.VISIBLE : View.GONE);
        // The bar is split from seated, max and waiting counts together.
        holder.playerProgressBar.setNumberOfSections(item.getPlayerCount(), item.getMaxPlayers(), item.getWaitingList());

        // Three waiting players show "+3"; zero or a negative count hides the label.
        if (item.getWaitingList() > 0) {
            holder.playersWaitingIndicator.setText("+" + item.getWaitingList());
            AndroidUtil.showView(holder.playersWaitingIndicator);
        } else {
            AndroidUtil.hideView(holder.playersWaitingIndicator);
        }
    }

    private void onBindEmptyView(RingItemHolderFactory.EmptyViewHolder holder) {
        holder.title.setText(R.string.no_tables_available);
    }

    /**
     * Vertical list whose dividers follow the layout manager's orientation; fixed size tells the
     * RecyclerView that content changes do not resize the view itself.
     */
    private void setupRecyclerView(RecyclerView recyclerView, Context context) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, layoutManager.getOrientation());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(dividerItemDecoration);
        // banner rows are never kept in the recycled pool
        recyclerView.getRecycledViewPool().setMaxRecycledViews(RecyclerItemType.BANNER_ITEM, 0);
    }

    /**
     * A null banner list keeps whatever secondary list the adapter already holds; the table items
     * are always handed over.
     */
    void updateData(List<RingSummariesData> items, List<BannerData> banners) {
        if (banners != null) {
            recyclerAdapter.setSecondaryList(banners);
        }
        recyclerAdapter.notifyWithDelay(items, true);
    }

    /**
     * Banners are mixed in only when at least one survives the subclass filters and repeatBanner
     * is positive: two matching banners with repeat 5 enable mixing with repeat 5, while repeat 0
     * or no match disables it and passes null banners.
     */
    void updateBannersAndData(List<BannerData> banners, int repeatBanner, List<RingSummariesData> ringItems) {
        List<BannerData> filteredBanner = bannerViewController.filterBanners(banners, getFiltersForBanners());

        if (!filteredBanner.isEmpty() && repeatBanner > 0) {
            recyclerAdapter.setEnableBannerAdapter(true);
            recyclerAdapter.setRepeatBannerItem(repeatBanner);
            updateData(ringItems, filteredBanner);
        } else {
            recyclerAdapter.setEnableBannerAdapter(false);
            updateData(ringItems, null);
        }
    }

    /**
     * Only swaps the field; rows already on screen keep their old stake and pot text until they
     * are bound again.
     */
    public void setCurrency(CurrencyData currencyData) {
        this.currencyData = currencyData;
    }

    /**
     * Called by viewBinder for every row whose holder is a CommonItemViewHolder or a subclass of
     * it.
     */
    protected abstract void onBindItem(RingItemHolderFactory.CommonItemViewHolder itemHolder, RingSummariesData item);

    /**
     * Asked once per initView call to build the adapter.
     */
    protected abstract ItemHolderFactory getItemHolderFactory();

    /**
     * Tags passed to the banner controller's filter on each updateBannersAndData call.
     */
    protected abstract List<String> getFiltersForBanners();

    /**
     * Data arrives through the list-based updateData, so this generic hook does nothing.
     */
    @Override
    public void updateData(Object item) {

    }

    /**
     * Passes no activity and overrides init, initView, both list update paths and setCurrency with
     * empty bodies, so calls on it change nothing; setupIcons and setCommonFields are inherited
     * unchanged.
     */
    public static class Null extends RingGameFragmentUIController {
        public Null() {
            super(null);
        }

        @Override
        protected void onBindItem(RingItemHolderFactory.CommonItemViewHolder itemHolder, RingSummariesData ringSummariesData) {

        }

        @Override
        protected ItemHolderFactory getItemHolderFactory() {
            // Never asked for here, since this class's initView builds no adapter.
            return null;
        }

        @Override
        protected List<String> getFiltersForBanners() {
            return new ArrayList<>();
        }

        @Override
        public void init(int refreshTime, CurrencyData currencyData) {
        }

        @Override
        public void initView(View view) {

        }

        @Override
        void updateData(List<RingSummariesData> items, List<BannerData> banners) {

        }

        @Override
        void updateBannersAndData(List<BannerData> banners, int repeatBanner, List<RingSummariesData> ringItems) {

        }

        @Override
        public void setCurrency(CurrencyData currencyData) {
        }
    }
}
