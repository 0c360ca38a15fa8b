/*
 * Turns a request to show a table's details into a navigation event. The table type picks which
 * details page to open. The table id is then stored in the shared PokerData, and only after that
 * are the navigation callbacks notified, so the stored id is already in place when a screen
 * reacts.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalTableIdData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalUserInteractionNavigationData.NavigationItemType;
import com.melsaro.mobilepoker.ui.service.data.PokerData;

/**
 * Opens the details screen of a sit-n-go, spin-n-go or tournament; the screen reads which one from
 * the store.
 */
public class TournamentDetailController extends DefaultController<NavigationCallback> {

    private final PokerData pokerData;

    public TournamentDetailController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleOpenTableDetails(LocalTableIdData data) {
        NavigationItemType navigation;
        // A missing type ends the request with nothing stored and nothing sent.
        if (data.getTableType() == null) {
            return;
        }
        switch (data.getTableType()) {
            case SIT_N_GO:
                navigation = NavigationItemType.OPEN_SIT_N_GO_TABLE_DETAILS;
                break;
            case SPIN_N_GO:
                navigation = NavigationItemType.OPEN_SPIN_N_GO_TABLE_DETAILS;
                break;
            case TOURNAMENT:
                navigation = NavigationItemType.OPEN_TOURNAMENT_TABLE_DETAILS;
                break;
            // Any other table type is ignored, leaving the stored details id unchanged.
            default:
                return;
        }
        pokerData.setActiveTableDetailsSummariesId(data.getTableId());
        dispatchData(c -> c.onUserInteraction(navigation, null));
    }
}
