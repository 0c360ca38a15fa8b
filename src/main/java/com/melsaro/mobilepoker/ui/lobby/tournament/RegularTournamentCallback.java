/*
 * Declares how a screen receives an updated list of tournament summaries;
 * TournamentDetailsActivity implements it next to the sit-n-go and spin-n-go callbacks.
 */
package com.melsaro.mobilepoker.ui.lobby.tournament;

import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.ui.service.controlers.Callback;

import java.util.ArrayList;

public interface RegularTournamentCallback extends Callback {
    void updateTables(ArrayList<TournamentSummaries> tournaments);
}
