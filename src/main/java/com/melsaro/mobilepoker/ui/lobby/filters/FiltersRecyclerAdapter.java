/*
 * Builds the flat list of filter rows for an expandable RecyclerView and hands it to the base
 * adapter through notify. Each category adds a header row carrying the current value from Filters,
 * followed by its option rows. updateTypeAndFilters keeps the filters and page settings it
 * receives so resetData can rebuild the same list later. Calling resetData first would pass null
 * filters into getFilterItems. updateItem copies one category's current value from Filters into
 * its header row and refreshes that position.
 */
package com.melsaro.mobilepoker.ui.lobby.filters;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.model.LobbyFilterSettings;
import com.melsaro.mobilepoker.ui.common.adapter.ExpandableRecyclerAdapter;
import com.melsaro.mobilepoker.ui.common.adapter.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.common.adapter.RecyclerViewBinder;

import java.util.ArrayList;
import java.util.List;

public class FiltersRecyclerAdapter extends ExpandableRecyclerAdapter<FilterItem> {

    private LobbyFilterSettings lobbyFilterSettings;
    private boolean isPlayNowAndRingPage;
    private Filters filters;

    public FiltersRecyclerAdapter(ItemHolderFactory factory, RecyclerViewBinder<FilterItem> viewBinder) {
        super(factory, viewBinder);
        // The base adapter's refresh timeout is set to zero, the value passed to
        // setRefreshTimeout.
        setRefreshTimeout(0);
    }

    public void updateTypeAndFilters(Filters filters, boolean isPlayNowAndRingPage, LobbyFilterSettings lobbyFilterSettings) {
        // All three are stored before notify, so a later resetData rebuilds from the same inputs.
        this.filters = filters;
        this.isPlayNowAndRingPage = isPlayNowAndRingPage;
        this.lobbyFilterSettings = lobbyFilterSettings;

        notify(getFilterItems(filters, isPlayNowAndRingPage, lobbyFilterSettings));
    }

    public void resetData() {
        this.notify(getFilterItems(filters, isPlayNowAndRingPage, lobbyFilterSettings));
    }

    public void updateItem(int position, Filters filters, FilterItem listItem) {
        // ItemId is matched against the category IDs, so only header rows belong here. An option
        // row with ItemId 2 would be treated as STAKE, and any ItemId above 4 throws.
        switch (listItem.ItemId) {
            case Filters.LIMIT_ID:
                listItem.filterValue = filters.getLimit();
                break;
            case Filters.SPEED_ID:
                listItem.filterValue = filters.getSpeed();
                break;
            case Filters.STAKE_ID:
                listItem.filterValue = filters.getStake();
                break;
            case Filters.PRIVACY_ID:
                // Privacy is stored as 1 for private and 0 for public, the encoding
                // getResIdForFilterValue expects for PRIVACY_ID.
                listItem.filterValue = filters.isShowPrivate() ? 1 : 0;
                break;
            case Filters.VARIANT_ID:
                listItem.filterValue = filters.getVariant();
                break;
            default:
                throw new IllegalArgumentException("Must implement new variant id!");
        }
        // Calls the base class updateItem(position, item) to refresh the one row with its new
        // value.
        updateItem(position, listItem);
    }

    private List<FilterItem> getFilterItems(Filters filters, boolean isPlayNowAndRingPage, LobbyFilterSettings lobbyFilterSettings) {
        ArrayList<FilterItem> items = new ArrayList<>();

        // Each header uses its category ID as ItemId and NO_PARENT as subHeaderId, which makes it
        // expandable (EXPANDABLE_ITEM). It carries the current value so it can show the selection.
        items.add(new FilterItem(R.string.game_type, Filters.VARIANT_ID, filters.getVariant(), NO_PARENT));
        // Each create method appends options right after its header, so the flat order is header,
        // options, next header. The base adapter receives the rows in exactly this order.
        createVariantFilterOptions(items);

        items.add(new FilterItem(R.string.limit, Filters.LIMIT_ID, filters.getLimit(), NO_PARENT));
        createLimitFilterOptions(items);

        items.add(new FilterItem(R.string.speed, Filters.SPEED_ID, filters.getSpeed(), NO_PARENT));
        createSpeedFilterOptions(items);

        items.add(new FilterItem(R.string.stake, Filters.STAKE_ID, filters.getStake(), NO_PARENT));
        createStakeFilterOptions(items);

        // The privacy section is added only off the play-now and ring page, when the settings show
        // privacy and private tables are not already listed in the main lobby.
        if (!isPlayNowAndRingPage && lobbyFilterSettings.isShowPrivacy() && !lobbyFilterSettings.isShowPrivateTablesInMainLobby()) {
            items.add(new FilterItem(R.string.privacy, Filters.PRIVACY_ID, filters.isShowPrivate() ? 1 : 0, NO_PARENT));
            createPrivacyFilterOptions(items);
        }

        return items;
    }

    private void createVariantFilterOptions(ArrayList<FilterItem> items) {
        // Option rows pass 0 as the name ID and carry their code in filterValue. Their ItemIds
        // count up from 0 within the variant category.
        items.add(new FilterItem(0, 0, Filters.FILTER_VARIANT_ANY, Filters.VARIANT_ID, true, true));
        // Group header rows are marked as sub headers but disabled. The "any" row and the
        // mix-table row are sub headers that stay enabled.
        items.add(new FilterItem(0, 1, Filters.FILTER_HOLDEM_HEADER, Filters.VARIANT_ID, true, false));
        items.add(new FilterItem(0, 2, Filters.FILTER_VARIANT_TEXAS_HOLDEM, Filters.VARIANT_ID));
        items.add(new FilterItem(0, 3, Filters.FILTER_VARIANT_TEXAS_HOLDEM_ROCK, Filters.VARIANT_ID));
        items.add(new FilterItem(0, 4, Filters.FILTER_VARIANT_TEXAS_HOLDEM_CAP, Filters.VARIANT_ID));
        items.add(new FilterItem(0, 5, Filters.FILTER_OMAHA_HEADER, Filters.VARIANT_ID, true, false));
        items.add(new FilterItem(0, 6, Filters.FILTER_VARIANT_OMAHA, Filters.VARIANT_ID));
        items.add(new FilterItem(0, 7, Filters.FILTER_VARIANT_OMAHA_HI_LO, Filters.VARIANT_ID));
        items.add(new FilterItem(0, 8, Filters.FILTER_VARIANT_OMAHA5, Filters.VARIANT_ID));
        items.add(new FilterItem(0, 9, Filters.FILTER_VARIANT_OMAHA5_HI_LO, Filters.VARIANT_ID));
        items.add(new FilterItem(0, 10, Filters.FILTER_VARIANT_OMAHA6, Filters.VARIANT_ID));
        items.add(new FilterItem(0, 11, Filters.FILTER_VARIANT_OMAHA7, Filters.VARIANT_ID));
        items.add(new FilterItem(0, 12, Filters.FILTER_VARIANT_OMAHA_CAP, Filters.VARIANT_ID));
        items.add(new FilterItem(0, 13, Filters.FILTER_VARIANT_OMAHA_5_CAP, Filters.VARIANT_ID));
        items.add(new FilterItem(0, 14, Filters.FILTER_VARIANT_OMAHA_6_CAP, Filters.VARIANT_ID));
        items.add(new FilterItem(0, 15, Filters.FILTER_VARIANT_OMAHA_7_CAP, Filters.VARIANT_ID));
        items.add(new FilterItem(0, 16, Filters.FILTER_VARIANT_TRI_OMAHA, Filters.VARIANT_ID));
        items.add(new FilterItem(0, 17, Filters.FILTER_STUD_GAMES_HEADER, Filters.VARIANT_ID, true, false));
        items.add(new FilterItem(0, 18, Filters.FILTER_VARIANT_SEVEN_STUD, Filters.VARIANT_ID));
        items.add(new FilterItem(0, 19, Filters.FILTER_VARIANT_SEVEN_STUD_HI_LO, Filters.VARIANT_ID));
        items.add(new FilterItem(0, 20, Filters.FILTER_VARIANT_RAZZ, Filters.VARIANT_ID));
        items.add(new FilterItem(0, 21, Filters.FILTER_DRAW_GAMES_HEADER, Filters.VARIANT_ID, true, false));
        items.add(new FilterItem(0, 22, Filters.FILTER_VARIANT_BADUGI, Filters.VARIANT_ID));
        items.add(new FilterItem(0, 23, Filters.FILTER_VARIANT_2_7_TRIPLE_DRAW, Filters.VARIANT_ID));
        items.add(new FilterItem(0, 24, Filters.FILTER_VARIANT_FIVE_CARD_DRAW, Filters.VARIANT_ID));
        items.add(new FilterItem(0, 25, Filters.FILTER_VARIANT_BADEUCEY, Filters.VARIANT_ID));
        items.add(new FilterItem(0, 26, Filters.FILTER_VARIANT_MIX_TABLE, Filters.VARIANT_ID, true, true));
    }

    private void createLimitFilterOptions(ArrayList<FilterItem> items) {
        // Limit options number their ItemIds from 1, unlike the variant options, which start at 0.
        items.add(new FilterItem(0, 1, Filters.FILTER_LIMIT_ANY, Filters.LIMIT_ID));
        items.add(new FilterItem(0, 2, Filters.FILTER_LIMIT_NO, Filters.LIMIT_ID));
        items.add(new FilterItem(0, 3, Filters.FILTER_LIMIT_POT, Filters.LIMIT_ID));
        items.add(new FilterItem(0, 4, Filters.FILTER_LIMIT_FIXED, Filters.LIMIT_ID));
    }

    private void createStakeFilterOptions(ArrayList<FilterItem> items) {
        items.add(new FilterItem(0, 1, Filters.FILTER_STAKE_ANY, Filters.STAKE_ID));
        items.add(new FilterItem(0, 2, Filters.FILTER_STAKE_MICRO, Filters.STAKE_ID));
        items.add(new FilterItem(0, 3, Filters.FILTER_STAKE_LOW, Filters.STAKE_ID));
        items.add(new FilterItem(0, 4, Filters.FILTER_STAKE_MED, Filters.STAKE_ID));
        items.add(new FilterItem(0, 5, Filters.FILTER_STAKE_HIGH, Filters.STAKE_ID));

    }

    private void createSpeedFilterOptions(ArrayList<FilterItem> items) {
        items.add(new FilterItem(0, 1, Filters.FILTER_SPEED_ANY, Filters.SPEED_ID));
        // Fast is listed before normal, even though its code (2) is higher.
        items.add(new FilterItem(0, 2, Filters.FILTER_SPEED_FAST, Filters.SPEED_ID));
        items.add(new FilterItem(0, 3, Filters.FILTER_SPEED_NORMAL, Filters.SPEED_ID));

    }

    private void createPrivacyFilterOptions(ArrayList<FilterItem> items) {
        // The private option (1) is listed before the public option (0).
        items.add(new FilterItem(0, 1, 1, Filters.PRIVACY_ID));
        items.add(new FilterItem(0, 2, 0, Filters.PRIVACY_ID));
    }
}
