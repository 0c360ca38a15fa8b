/*
 * Shows one tournament's details, read from PokerData's store by the id of the summary the lobby
 * marked active, and lets the player register or unregister. onGameServiceConnected resolves the
 * id, the table type and the currency, hides the tabs the settings turn off, asks the server for
 * the tournament information and draws a tab. Each later list update, arriving through any of the
 * three callbacks, re-reads the summary and redraws the current tab. showTab rebuilds the rows
 * container from scratch on every call, so the drawing depends only on the summary, the currency
 * and currentTab.
 */
package com.melsaro.mobilepoker.ui.lobby.tournament.tourney.tournamentDetails;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalFetchTablesRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentInformationData;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.communication.server.messages.requests.TournamentInformationRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.TournamentRegistrationRequest;
import com.melsaro.mobilepoker.theme.ThemeType;
import com.melsaro.mobilepoker.ui.dialogs.TournamentRegistrationDialog;
import com.melsaro.mobilepoker.ui.lobby.filters.Filters;
import com.melsaro.mobilepoker.ui.lobby.tournament.RegularTournamentCallback;
import com.melsaro.mobilepoker.ui.lobby.tournament.SngTournamentCallback;
import com.melsaro.mobilepoker.ui.lobby.tournament.SpinNGoTournamentCallback;
import com.melsaro.mobilepoker.ui.lobby.tournament.tourney.TourneyStatus;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.table.data.TableType;
import com.melsaro.mobilepoker.util.PokerUtil;
import com.melsaro.mobilepoker.util.TournamentUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Details of the tournament, sit-n-go or spin-n-go the player opened from the lobby (PokerData's
 * active details id): the tabs the settings ask for (info, players and prizes, structure, tables)
 * and a register / unregister button while registration is open.
 */
public class TournamentDetailsActivity extends StockActivity implements RegularTournamentCallback,
        SngTournamentCallback, SpinNGoTournamentCallback {
    /**
     * Tab indexes: each one is also the position of its view id in TAB_IDS and of its flag in the
     * shown array built on service connection, so the three orders must match.
     */
    private static final int TAB_INFO = 0;
    private static final int TAB_PLAYERS = 1;
    private static final int TAB_STRUCTURE = 2;
    private static final int TAB_TABLES = 3;
    private static final int[] TAB_IDS = {R.id.tab_info, R.id.tab_players, R.id.tab_structure, R.id.tab_tables};

    /**
     * Stays null until the service connects, which is why updateTables checks it before reading
     * the store.
     */
    private PokerData pokerData;
    private int tournamentId;
    private TableType tableType;
    private TournamentSummaries tournament;
    private CurrencyData currency;
    /**
     * A value of -1 means no tab has been drawn yet. The first service connection then picks the
     * first visible tab, while a later connection keeps the tab the player chose.
     */
    private int currentTab = -1;
    private LinearLayout rows;

    @Override
    protected void initActivityViews(ScreenOrientation screenOrientation, Bundle savedInstanceState) {
        super.initActivityViews(screenOrientation, savedInstanceState);
        rows = findViewById(R.id.details_rows);
        for (int tab = 0; tab < TAB_IDS.length; tab++) {
            // Copying the loop index into a final local gives each listener its own tab number.
            final int selected = tab;
            findViewById(TAB_IDS[tab]).setOnClickListener(v -> showTab(selected));
        }
        findViewById(R.id.register_button).setOnClickListener(v -> onRegisterClicked());
    }

    @Override
    protected void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);
        this.pokerData = pokerData;
        // This is the id of the summary opened from the lobby. The store that holds it decides the
        // table type: sit-n-go is checked first, then spin-n-go, and anything else counts as a
        // regular tournament.
        tournamentId = pokerData.getActiveTableDetailsSummariesId();
        if (pokerData.getSitNGoSummaries(tournamentId) != null) {
            tableType = TableType.SIT_N_GO;
        } else if (pokerData.getSpinNGoSummaries(tournamentId) != null) {
            tableType = TableType.SPIN_N_GO;
        } else {
            tableType = TableType.TOURNAMENT;
        }
        tournament = pokerData.getAnyTournamentSummaries(tournamentId);
        // With no summary under that id there is nothing to show, so the screen closes before any
        // tab or request is set up.
        if (tournament == null) {
            finish();
            return;
        }
        // A CurrencyData built from the tournament's currency and flagged for tournaments formats
        // the buy-in, the guaranteed prize and the prizes.
        currency = new CurrencyData(pokerData.getCurrencyForId(tournament.getCurrency()));
        currency.setTournament(true);
        SettingsData settings = pokerData.getSettings();
        boolean[] shown = {settings.shouldHaveTournamentInfoTab(), settings.shouldHavePlayersAndPrizesTab(),
                settings.shouldHaveTournamentStructureTab(), settings.shouldHaveTournamentTablesTab()};
        int firstTab = TAB_INFO;
        // Walking from the last tab down to the first leaves firstTab at the lowest visible index.
        // For example, with info hidden and the others shown, it ends at TAB_PLAYERS. If no tab is
        // shown it stays TAB_INFO.
        for (int tab = TAB_IDS.length - 1; tab >= 0; tab--) {
            findViewById(TAB_IDS[tab]).setVisibility(shown[tab] ? View.VISIBLE : View.GONE);
            if (shown[tab]) {
                firstTab = tab;
            }
        }
        // The players, structure and tables tabs read the tournament information, so it is
        // requested on every connection; until it arrives those tabs draw no rows.
        sendMessage(TournamentInformationRequest.create(tournamentId));
        showTab(currentTab == -1 ? firstTab : currentTab);
    }

    /**
     * Any list update may concern this tournament (the lists are filtered, so it is read from the
     * store). A refreshed summary comes without the information, which is asked for again.
     */
    @Override
    public void updateTables(ArrayList<TournamentSummaries> tournaments) {
        TournamentSummaries summaries = pokerData != null ? pokerData.getAnyTournamentSummaries(tournamentId) : null;
        if (summaries != null) {
            // A request goes out only when the store holds a different summary object that lacks
            // information. The same object, or one that already carries the information, sends
            // nothing.
            if (summaries != tournament && summaries.getTournamentInformationData() == null) {
                sendMessage(TournamentInformationRequest.create(tournamentId));
            }
            tournament = summaries;
            // While currentTab is still -1, showTab returns without drawing.
            showTab(currentTab);
        }
    }

    private void onRegisterClicked() {
        if (tournament.getImRegistered()) {
            // Unregistering is sent straight to the server, followed by a local request to fetch
            // the tables of this tournament's type again.
            sendMessage(TournamentRegistrationRequest.unregister(tournamentId));
            sendLocalMessage(LocalFetchTablesRequest.create(tableType));
        } else {
            // Registering goes through TournamentRegistrationDialog, which is given the tournament
            // id and the table type's value.
            Bundle bundle = new Bundle(2);
            bundle.putInt(TournamentRegistrationDialog.TOURNAMENT_ID, tournamentId);
            bundle.putInt(TournamentRegistrationDialog.KEY_TABLE_TYPE, tableType.getValue());
            TournamentRegistrationDialog.show(getSupportFragmentManager(), bundle);
        }
    }

    /**
     * Redraws the whole screen for one tab: the title, the tab selection, the register button and
     * the rows. Nothing happens before a summary is loaded or while tab is negative.
     */
    private void showTab(int tab) {
        if (tournament == null || tab < 0) {
            return;
        }
        currentTab = tab;
        setPokerTitle(tournament.getName());
        for (int i = 0; i < TAB_IDS.length; i++) {
            findViewById(TAB_IDS[i]).setSelected(i == tab);
        }
        TourneyStatus status = TourneyStatus.getByValue(tournament.getStatus2());
        // The button shows only in these two states. A status value TourneyStatus does not know
        // maps to HIDDEN and so hides the button.
        boolean canRegister = status == TourneyStatus.REGISTRATION_OPEN || status == TourneyStatus.RUNNING_WITH_LATE_REGISTRATION;
        TextView register = findViewById(R.id.register_button);
        register.setVisibility(canRegister ? View.VISIBLE : View.GONE);
        // The label follows the registration flag, so the same button also unregisters.
        register.setText(tournament.getImRegistered() ? R.string.unregister : R.string.register);

        // Old rows are removed because each call rebuilds the list from scratch.
        rows.removeAllViews();
        TournamentInformationData information = tournament.getTournamentInformationData();
        switch (tab) {
            case TAB_INFO:
                addInfoRows();
                break;
            case TAB_PLAYERS:
                // Without the tournament information this tab, like the structure and tables tabs,
                // stays empty.
                if (information != null) {
                    for (TournamentInformationData.Players player : information.getPlayerDatas()) {
                        addRow(getString(R.string.details_player_row, player.getName(), player.getNbChips()));
                    }
                    List<Long> prizes = information.getPrizes();
                    // Places are numbered from 1: the first entry in the prize list is shown as
                    // place 1, the second as place 2.
                    for (int place = 0; place < prizes.size(); place++) {
                        addRow(getString(R.string.details_prize_row, place + 1,
                                currency.getUserFriendlyValue(prizes.get(place), true)));
                    }
                }
                break;
            case TAB_STRUCTURE:
                if (information != null) {
                    for (TournamentInformationData.BlindLevel level : information.getBlindLevels()) {
                        addRow(getString(R.string.details_level_row, level.getLevel(), level.getSmallBlind(),
                                level.getBigBlind(), level.getAnte(), level.getMinutes()));
                    }
                }
                break;
            case TAB_TABLES:
                if (information != null) {
                    for (TournamentInformationData.Table table : information.getTables()) {
                        addRow(getString(R.string.details_table_row, table.getIdTable(), table.getNbPlayers()));
                    }
                }
                break;
        }
    }

    /**
     * Adds rows in a fixed order: game and limit, buy-in (or ticket-only), registered over maximum
     * players, the guaranteed prize only when above zero, the start date only for regular
     * tournaments, then the player's registration state.
     */
    private void addInfoRows() {
        addRow(getString(R.string.details_game, getString(Filters.getResIdForFilterValue(tournament.getVariant(), Filters.VARIANT_ID)),
                PokerUtil.getLimitTitle(this, tournament.getLimit())));
        addRow(getString(R.string.details_buy_in, tournament.isRegistrationOnlyTickets()
                ? getString(R.string.ticket_only) : tournament.getBuyInTitle(currency)));
        addRow(getString(R.string.details_players, tournament.getNbPlayerRegistered(), tournament.getMaxPlayers()));
        if (tournament.getPrizeGuaranteed() > 0) {
            addRow(getString(R.string.details_guaranteed, currency.getUserFriendlyValue(tournament.getPrizeGuaranteed())));
        }
        if (!tournament.isSitNGoOrSpinNGoTournament()) {
            addRow(getString(R.string.details_start, TournamentUtil.dateToLobbyString(TournamentUtil.parseDate(tournament.getDateStarting()))));
        }
        addRow(getString(tournament.getImRegistered() ? R.string.details_registered : R.string.details_not_registered));
    }

    private void addRow(String text) {
        TextView row = new TextView(this);
        // setPadding takes pixels, so each row gets 8 pixels above and below whatever the screen
        // density.
        row.setPadding(0, 8, 0, 8);
        row.setTextColor(ContextCompat.getColor(this, R.color.lobby_text));
        row.setText(text);
        rows.addView(row);
    }

    @Override
    protected String getPokerTitle() {
        return getString(R.string.tournament_details);
    }

    @Override
    protected ThemeType getThemeType() {
        return ThemeType.THEME_WITH_ACTION_BAR;
    }

    @Override
    protected int getLayout(ScreenOrientation screenOrientation) {
        return R.layout.tournament_details_activity;
    }
}
