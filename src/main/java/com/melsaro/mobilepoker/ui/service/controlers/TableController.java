/*
 * Drives the user's open tables between the store, the server and the table screen. Local requests
 * (join, play-now, switch, leave, discard, password) change which tables the store holds and which
 * one is active, and send the matching server requests. A server hand event is first decoded as a
 * TableEvent to find its table, then applied to that table's TableData in the store, and only then
 * passed to the screen, and only if that table is active. Most paths end by redrawing the
 * recent-tables bar, because any open table can change its tile. A turn change carries the stored
 * pre-action forward and may answer the turn with a bid.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;
import com.melsaro.mobilepoker.communication.local.requests.LocalRequestHandler;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalDiscardCardsData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalSetTablePasswordData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalTableIdData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalUserInteractionNavigationData.NavigationItemType;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalCreateNotificationRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalUserInteractionRequest;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.MessageResponse;
import com.melsaro.mobilepoker.communication.server.messages.data.AvatarUploadData;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.LiveLobbySelectedData;
import com.melsaro.mobilepoker.communication.server.messages.data.MemberProfileMessageData;
import com.melsaro.mobilepoker.communication.server.messages.data.RingSummariesData;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.communication.server.messages.requests.BidRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.DiscardCardsRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.LeaveTableRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.TableDetailsRequest;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.ServerMessageResponseType;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.AskPlayerRebuyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CardData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CardDiscardData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CommunityCardsData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CurrencyBalanceData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.GameStatusChangedData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.HandStrengthData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBidActionData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBuyChipsData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerStatusData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerTurnChangeData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerTurnChangeData.PreActionStatus;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PotData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ReturnBackMoneyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.RevealCardData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.TournamentEndResultData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.WinnerData;
import com.melsaro.mobilepoker.communication.server.websocket.MessageSender;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.table.callbacks.TableCallback;
import com.melsaro.mobilepoker.ui.table.data.CardConfig;
import com.melsaro.mobilepoker.ui.table.data.TableData;
import com.melsaro.mobilepoker.ui.table.data.TableInformation;
import com.melsaro.mobilepoker.ui.table.data.TableSummariesData;
import com.melsaro.mobilepoker.ui.table.data.TableType;
import com.melsaro.mobilepoker.util.JsonUtil;
import com.melsaro.mobilepoker.util.TournamentUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * The tables the user has open: opens, switches and leaves them, keeps each one's TableData
 * current with the server's hand events, and calls the table screen back for the active table.
 * The recent-tables bar hears of every table; a turn that reaches no screen becomes a notification,
 * and the pre-action the user ticked is carried out when the turn comes.
 */
public class TableController extends DefaultController<TableCallback> {

    /**
     * The store holding every open table's TableData, the active table id, summaries, currencies
     * and settings. This controller mutates the TableData objects it gets from the store directly.
     */
    private final PokerData pokerData;
    /**
     * Outgoing server requests: leave, discard, table password, and the bids sent by pre-actions.
     */
    private final MessageSender<MessageRequest> messageSender;
    /**
     * Local requests back into the service: screen navigation and turn notifications.
     */
    private final LocalRequestHandler localRequestHandler;

    public TableController(PokerData pokerData, MessageSender<MessageRequest> messageSender,
                           LocalRequestHandler localRequestHandler) {
        this.pokerData = pokerData;
        this.messageSender = messageSender;
        this.localRequestHandler = localRequestHandler;
    }

    // region opening and leaving
    @Override
    protected void handleJoinTable(LocalTableIdData data) {
        // A join without a type defaults to ring. The type only selects which summary list the
        // store searches for the id.
        TableType tableType = data.getTableType() != null ? data.getTableType() : TableType.RING;
        // The summary may be null when the store has none for that id; openTable then falls back
        // to the default currency.
        openTable(data.getTableId(), pokerData.getTableSummariesData(tableType, data.getTableId()));
    }

    /**
     * The play-now choices pick the table: same game, size and blinds, a free seat, the most
     * players.
     */
    @Override
    protected void handleJoinPlayNowTable() {
        // Linear scan keeping the fullest matching table that still has a free seat. A tie keeps
        // the earlier table because the comparison is strict. Example, all matching: 3/6, 5/6,
        // 6/6, 5/9 gives the 5/6 table, because 6/6 is full and the later 5/9 does not beat 5.
        RingSummariesData best = null;
        for (Object summary : pokerData.getTableSummariesDataList(TableType.PLAY_NOW)) {
            // Every entry of the play-now list must be a RingSummariesData, or this cast throws.
            RingSummariesData ring = (RingSummariesData) summary;
            if (ring.getPlayerCount() < ring.getMaxPlayers() && matchesPlayNow(ring)
                    && (best == null || ring.getPlayerCount() > best.getPlayerCount())) {
                best = ring;
            }
        }
        // With no match nothing opens, no screen is told and the active table stays as it was.
        if (best != null) {
            openTable(best.getId(), best);
        }
    }

    private boolean matchesPlayNow(RingSummariesData ring) {
        // No saved filters means every table matches.
        if (pokerData.getPlayNowFilters() == null) {
            return true;
        }
        // Each null filter part is a wildcard, and each set part must match exactly. Game type
        // compares variant and hi-lo, the player filter compares the table's maximum seats, and
        // buy-in compares its low blind with the table's blind. Example: a buy-in with low blind 2
        // only matches tables whose blind is 2.
        return (pokerData.getPlayNowFilters().getGameType() == null
                || (pokerData.getPlayNowFilters().getGameType().getVariant() == ring.getVariant()
                && pokerData.getPlayNowFilters().getGameType().isHiLo() == ring.isHiLo()))
                && (pokerData.getPlayNowFilters().getNumberOfPlayer() == null
                || pokerData.getPlayNowFilters().getNumberOfPlayer().getNumberOfPlayer() == ring.getMaxPlayers())
                && (pokerData.getPlayNowFilters().getBuyIn() == null
                || pokerData.getPlayNowFilters().getBuyIn().getBlindLow() == ring.getBlind());
    }

    /**
     * A new table asks the server for its state, the active one is followed in the live lobby (both
     * through the store's listener), and the table screen opens.
     */
    private void openTable(int tableId, TableSummariesData<?> summariesData) {
        // The result is dereferenced at once, so the store must return a TableData for this id.
        TableData table = pokerData.getTableDataForce(tableId, summariesData);
        // The currency is only filled in when missing; a later INFO_TABLE or INFO_CURRENCY
        // replaces it. A null summary, such as an MTT assignment whose tournament the store lacks,
        // uses the default currency.
        if (table.getCurrencyData() == null) {
            table.setCurrencyData(tableCurrency(table, summariesData != null
                    ? pokerData.getCurrencyForId(summariesData.getCurrency()) : pokerData.getDefaultCurrency()));
        }
        // The id is set before navigating, so the table screen opens with this table already
        // active.
        pokerData.setActiveTableId(tableId);
        localRequestHandler.handleRequest(LocalUserInteractionRequest.navigate(NavigationItemType.POKER_TABLE_ACTIVITY, null));
        // The bar is redrawn so the opened table's tile shows at once.
        dispatchRecentBar();
    }

    @Override
    protected void handleSwitchTable(LocalTableIdData data) {
        // Switching to a table the store does not hold is ignored, so this path only makes a known
        // table active.
        if (pokerData.getTableData(data.getTableId()) != null) {
            pokerData.setActiveTableId(data.getTableId());
            dispatchRecentBar();
        }
    }

    /**
     * With no table id, the active table is left. The last one closes the table screen; otherwise
     * it shows the table that became active.
     */
    @Override
    protected void handleLeaveTable(LocalTableIdData data) {
        int tableId = data != null ? data.getTableId() : pokerData.getActiveTableId();
        // When the store's leaveTable returns false, no request goes to the server and nothing is
        // dispatched. The store is updated before the server is told; a table it no longer holds
        // makes later events for that id fail the lookup and get dropped.
        if (!pokerData.leaveTable(tableId)) {
            return;
        }
        messageSender.sendMessage(LeaveTableRequest.create(tableId));
        // The check runs after leaving. Empty means that was the last table, so the screen is
        // closed instead of the bar being redrawn.
        if (pokerData.getTableIds().isEmpty()) {
            dispatchData(TableCallback::onLeftAllTables);
        } else {
            dispatchRecentBar();
        }
    }

    /**
     * The replace buttons of a draw game: the cards picked on the table go, or none.
     */
    @Override
    protected void handleDiscardCards(LocalDiscardCardsData data) {
        TableData table = pokerData.getTableData(data.getTableId());
        if (table == null) {
            return;
        }
        List<CardData> cards = data.isStandPat() ? new ArrayList<>() : table.getCardsToReplace();
        // The request goes out before the selection is cleared, and the hand number is narrowed to
        // int for it. The selection is cleared on stand pat as well, so the next draw round starts
        // with nothing picked.
        messageSender.sendMessage(DiscardCardsRequest.create(data.getTableId(), (int) data.getHandNumber(), cards));
        table.getCardsToReplace().clear();
    }

    @Override
    protected void handleSetTablePassword(LocalSetTablePasswordData data) {
        // The password is sent as a table-details request; its outcome arrives later as server
        // messages, not through this method.
        messageSender.sendMessage(TableDetailsRequest.create(data.getTableId(), data.getPassword()));
    }
    // endregion

    // region lobby and account messages
    @Override
    protected void handleTableOpened(RingSummariesData ringSummariesData) {
        // Only a summary of a table the store holds concerns the table screen. The flag passed is
        // true on this path and false on the live-lobby path.
        if (pokerData.getTableData(ringSummariesData.getId()) != null) {
            dispatchData(c -> c.onRingSummaryChanged(ringSummariesData, true));
        }
    }

    @Override
    protected void handleLiveLobbySelected(LiveLobbySelectedData liveLobbySelectedData) {
        // The store's ring summary is sent rather than the live message, so the screen gets the
        // object the store keeps current.
        RingSummariesData ring = pokerData.getRingSummaries(liveLobbySelectedData.getId());
        if (ring != null && pokerData.getTableData(ring.getId()) != null) {
            dispatchData(c -> c.onRingSummaryChanged(ring, false));
        }
    }

    @Override
    protected void handlePlayerBalance(PlayerBalanceData data) {
        TableData active = pokerData.getActiveTable();
        // Balances are shown in the active table's currency, or in the default currency when no
        // table is active.
        CurrencyData currency = active != null ? active.getCurrencyData() : pokerData.getDefaultCurrency();
        // The store's whole balance list is sent; the message's own data is not read.
        dispatchData(c -> c.updatePlayerBalance(pokerData.getCurrencyBalanceList(), currency));
    }

    @Override
    protected void handleMemberProfile(MemberProfileMessageData data) {
        // The profile goes with the current formatted time and the chat and four-colour-deck
        // settings the screen uses.
        dispatchData(c -> c.updateMemberProfile(data, serverDate(), pokerData.getSettings().isChatEnabled(), pokerData.isFourColorDeck()));
    }

    @Override
    protected void handleAvatarUpload(AvatarUploadData data) {
        // Sent together with the server HTTP base taken from the store's server configuration.
        dispatchData(c -> c.updateAvatarImage(data, pokerData.getServerConfigData().getServerHttp()));
    }
    // endregion

    // region hand events
    /**
     * The hand's events by ServerMsg code. Each payload carries IdTable; events of a table that is
     * not open are dropped.
     */
    @Override
    protected void handleOtherServerMessage(int serverMessageType, MessageResponse response) {
        // An MTT table assignment is handled before the open-table lookup, because it is the
        // message that opens the table. The tournament summary, when found, supplies the currency.
        if (serverMessageType == ServerMessageResponseType.MTT_TABLE_ASSIGNED) {
            TableEvent event = response.getData(TableEvent.class);
            openTable(event.tableId, pokerData.getAnyTournamentSummaries(event.tournamentId));
            return;
        }
        // INFO_TABLE carries a whole TableInformation rather than a TableEvent, so it takes its
        // own decoding path.
        if (serverMessageType == ServerMessageResponseType.INFO_TABLE) {
            tableInformation(response.getData(TableInformation.class));
            return;
        }
        // Every other event is decoded as a TableEvent first to get IdTable. Several cases then
        // decode the same payload again into their own data class.
        TableEvent event = response.getData(TableEvent.class);
        // A payload that fails to decode, or an event for a table the store does not hold, is
        // dropped before any state changes.
        TableData table = event == null ? null : pokerData.getTableData(event.tableId);
        if (table == null) {
            return;
        }
        // Cases below mutate this TableInformation in place, so the TableData stays current for
        // background tables whose events are not dispatched.
        TableInformation info = table.getTableInformation();
        switch (serverMessageType) {
            case ServerMessageResponseType.INFO_TOURNAMENT:
                dispatch(table, c -> c.tournamentInfo(table, playerCount(table), getCardConfig(table), serverDate()));
                break;
            case ServerMessageResponseType.INFO_PLAYER:
                // The player from the payload is handed to putPlayer as decoded, and the screen
                // redraws from the table data.
                table.putPlayer(event.player);
                dispatch(table, c -> c.updateTableInfoData(table));
                break;
            case ServerMessageResponseType.INFO_CURRENCY:
                // Only the Currency subtree is decoded. If that gives null, the old currency
                // stays, but the screen is still told.
                CurrencyData currency = JsonUtil.fromNode(response.getData(JsonNode.class).path("Currency"),
                        JsonUtil.getMapper().constructType(CurrencyData.class));
                if (currency != null) {
                    // Passed through tableCurrency so that a tournament table's currency is
                    // flagged as chips.
                    table.setCurrencyData(tableCurrency(table, currency));
                }
                dispatch(table, c -> c.updateTableInfoData(table));
                break;
            case ServerMessageResponseType.HAND_START:
            case ServerMessageResponseType.HAND_START_WITH_PLAYERS:
            case ServerMessageResponseType.HAND_START_WITH_BALANCES:
                handStart(table, event);
                break;
            case ServerMessageResponseType.DEALER:
                // Only the seat is stored; the callback receives just the hand number.
                info.setDealerSeat(event.dealerSeat);
                dispatch(table, c -> c.dealer(info.getHandNumber()));
                break;
            case ServerMessageResponseType.GAME_STATUS_CHANGED:
                GameStatusChangedData statusChanged = response.getData(GameStatusChangedData.class);
                info.setStatus(statusChanged.getStatus());
                // Each status change clears every player's already-played flag, the same reset
                // handStart does, so acting flags start fresh for the new stage.
                for (PlayerData player : info.getPlayers()) {
                    player.setAlreadyPlayedInThisRound(false);
                }
                dispatch(table, c -> c.gameStatusChanged(table, statusChanged));
                break;
            case ServerMessageResponseType.BID_ANTE:
            case ServerMessageResponseType.BID_SMALL_BLIND:
            case ServerMessageResponseType.BID_BIG_BLIND:
            case ServerMessageResponseType.BID_CHECK:
            case ServerMessageResponseType.BID_BET:
            case ServerMessageResponseType.BID_CALL:
            case ServerMessageResponseType.BID_RAISE:
            case ServerMessageResponseType.BID_ALL_IN:
            case ServerMessageResponseType.BID_ROCK:
            case ServerMessageResponseType.BID_STRADDLE:
                // All ten bid kinds share one state update; bid() then picks the callback method
                // by message type.
                bid(table, serverMessageType, response.getData(PlayerBidActionData.class));
                break;
            case ServerMessageResponseType.FOLD:
                // A fold by an unknown player id changes no state, but it still reaches the screen
                // and the bar.
                PlayerData folded = table.getPlayer(event.playerId);
                if (folded != null) {
                    folded.setHasFold(true);
                }
                dispatch(table, c -> c.fold(table, playerCount(table), false));
                dispatchRecentBar();
                break;
            case ServerMessageResponseType.PLAYER_TURN_CHANGE:
                playerTurnChange(table, response.getData(PlayerTurnChangeData.class));
                break;
            case ServerMessageResponseType.SEND_CARD_HIDDEN:
                // Hidden cards are spread by each card's IdPlayer. The private and all-cards
                // messages below give every card to the user instead.
                sendCards(table, event.cards, false);
                break;
            case ServerMessageResponseType.SEND_ALL_CARDS_TO_PLAYER:
            case ServerMessageResponseType.PLAYER_PRIVATE_DATA:
                sendCards(table, event.cards, true);
                break;
            case ServerMessageResponseType.REVEAL_CARD:
                RevealCardData revealed = response.getData(RevealCardData.class);
                PlayerData revealing = table.getPlayer(revealed.getPlayerId());
                // Revealed cards replace whatever cards were stored for that player.
                if (revealing != null) {
                    revealing.setCardDatas(revealed.getCards());
                }
                dispatch(table, c -> c.revealCard(revealed, getCardConfig(table)));
                break;
            case ServerMessageResponseType.CARD_DISCARD:
                CardDiscardData discarded = response.getData(CardDiscardData.class);
                PlayerData discarding = table.getPlayer(discarded.getPlayerId());
                // An empty or missing discard list leaves the player's stored cards as they were,
                // so a discard of nothing does not clear the hand.
                if (discarding != null && discarded.getCards() != null && !discarded.getCards().isEmpty()) {
                    discarding.setCardDatas(discarded.getCards());
                }
                dispatch(table, c -> c.cardDiscard(discarded));
                break;
            case ServerMessageResponseType.RETURN_BACK_MONEY:
                ReturnBackMoneyData returned = response.getData(ReturnBackMoneyData.class);
                PlayerData returnedTo = table.getPlayer(returned.getPlayerId());
                if (returnedTo != null) {
                    // Money takes the server's value, and the bid shrinks by the returned amount,
                    // floored at 0. Example: bid 500, returned 200 gives 300; returned 700 gives 0
                    // rather than -200.
                    returnedTo.setMoney(returned.getMoney());
                    returnedTo.setMoneyBid(Math.max(0, returnedTo.getMoneyBid() - returned.getAmount()));
                }
                dispatch(table, c -> c.returnBackMoney(table, returned));
                break;
            case ServerMessageResponseType.MOVE_TO_POT:
                // The local pot is the previous pot plus every player's bid, and each bid is
                // zeroed. A positive Pot from the server wins over it. Example: pot 100 with bids
                // 50 and 30 sums to 180, but a payload Pot of 200 is stored instead. An absent Pot
                // reads as 0, so the local sum is used.
                long pot = info.getPot();
                for (PlayerData player : info.getPlayers()) {
                    pot += player.getMoneyBid();
                    player.setMoneyBid(0);
                }
                info.setPot(event.pot > 0 ? event.pot : pot);
                dispatch(table, c -> c.moveToPot(table));
                break;
            case ServerMessageResponseType.COMMUNITY_CARDS:
                CommunityCardsData board = response.getData(CommunityCardsData.class);
                // The board is replaced wholesale by the cards in the message.
                info.setCommunityCards(board.getCards());
                dispatch(table, c -> c.communityCards(board));
                break;
            case ServerMessageResponseType.POT_RESULT:
                PotData pots = response.getData(PotData.class);
                // The pot becomes the sum of all listed pots, replacing the earlier value.
                // Example: [300, 120] gives 420. getPots() must be non-null.
                long total = 0;
                for (Long amount : pots.getPots()) {
                    total += amount;
                }
                info.setPot(total);
                dispatch(table, c -> c.potResult(table, pots, getCardConfig(table)));
                break;
            case ServerMessageResponseType.WINNER_BY_FOLD:
            case ServerMessageResponseType.WINNER_BY_STRONGEST_HAND:
            case ServerMessageResponseType.WINNER_BY_SPLIT:
                winner(table, serverMessageType, response.getData(WinnerData.class));
                break;
            case ServerMessageResponseType.POT_SPLIT:
                dispatch(table, c -> c.splitPot(table));
                break;
            case ServerMessageResponseType.ROCK_PLAYER:
                dispatch(table, c -> c.rockPlayer(table));
                break;
            case ServerMessageResponseType.ASK_SHOW_CARD:
                dispatch(table, c -> c.askShowCard(table, pokerData.getCustomizedSettingsData()));
                break;
            case ServerMessageResponseType.PLAYER_BUY_CHIPS:
                PlayerBuyChipsData bought = response.getData(PlayerBuyChipsData.class);
                PlayerData buyer = table.getPlayer(bought.getPlayerId());
                if (buyer != null) {
                    // Only the stack is updated; the bought amount stays in the message for the
                    // screen to show.
                    buyer.setMoney(bought.getMoney());
                }
                dispatch(table, c -> c.playerBuyChips(table, bought));
                break;
            case ServerMessageResponseType.PLAYER_TAKE_SEAT:
                playerTakeSeat(table, event.player);
                break;
            case ServerMessageResponseType.PLAYER_LEAVE:
                playerLeave(table, event.playerId);
                break;
            case ServerMessageResponseType.PLAYER_STATUS:
                PlayerStatusData status = response.getData(PlayerStatusData.class);
                // The player may be null for an unknown id; the callback then receives null for
                // it.
                PlayerData player = table.getPlayer(status.getPlayerId());
                if (player != null) {
                    player.setSitOut(status.isSitOut());
                }
                dispatch(table, c -> c.playerStatus(table, table.getMyData(), status, player, getCardConfig(table),
                        pokerData.getSettings(), serverDate()));
                dispatchRecentBar();
                break;
            case ServerMessageResponseType.RUNNING_TWICE:
            case ServerMessageResponseType.PLAYER_SET_RUN_IT_TWICE:
            case ServerMessageResponseType.BLIND_LEVEL:
            case ServerMessageResponseType.MUCKED_CARDS:
            case ServerMessageResponseType.BOUNTY_RING_COLLECT:
            case ServerMessageResponseType.BOUNTY_RING_AWARD:
            case ServerMessageResponseType.TIME_BANK_STATUS:
            case ServerMessageResponseType.TIME_BANK_USING:
            case ServerMessageResponseType.REPLACE_CARDS_PERIOD_OVER:
            case ServerMessageResponseType.PLAYER_TURN_CARDS_RETURN_CHANGE:
                // These events change no local state here; the screen just redraws from the
                // current table data.
                dispatch(table, c -> c.updateTableInfoData(table));
                break;
            case ServerMessageResponseType.GAME_PAUSE:
                // Reads TimePause and Paused straight from the TableEvent decode.
                dispatch(table, c -> c.gamePause(event.timePause, playerCount(table), event.paused));
                break;
            case ServerMessageResponseType.DEALER_TIP_STATUS:
                dispatch(table, c -> c.dealerTipStatus(event.status));
                break;
            case ServerMessageResponseType.HAND_STRENGTH:
                HandStrengthData strength = response.getData(HandStrengthData.class);
                dispatch(table, c -> c.handStrengthChanged(strength));
                break;
            case ServerMessageResponseType.SECOND_HAND_STRENGTH:
                HandStrengthData secondStrength = response.getData(HandStrengthData.class);
                dispatch(table, c -> c.secondHandStrengthChanged(secondStrength));
                break;
            case ServerMessageResponseType.ASK_PLAYER_REBUY:
                AskPlayerRebuyData rebuy = response.getData(AskPlayerRebuyData.class);
                CurrencyBalanceData balance = pokerData.getCashCurrencyBalance(table.getCurrencyData());
                // The rebuy counts as affordable when the cash balance in the table's currency
                // covers the asked amount. Example: balance 1000 with amount 1000 gives true;
                // balance 999 gives false. The balance must be non-null, because its value is
                // read.
                dispatch(table, c -> c.askPlayerReBuy(table, rebuy, balance, balance.getValue() >= rebuy.getAmount()));
                break;
            case ServerMessageResponseType.ASK_PLAYER_ADD_ON:
                // The add-on flag is set before dispatch, so both the screen and the bar tile see
                // it.
                table.setAddOnActive(true);
                dispatch(table, c -> c.askPlayerAddOn(table));
                dispatchRecentBar();
                break;
            case ServerMessageResponseType.ASK_PLAYER_RE_ENTRY:
                // Re-entry is offered only when the store knows the tournament; otherwise nothing
                // is shown.
                TournamentSummaries tournament = pokerData.getAnyTournamentSummaries(event.tournamentId);
                if (tournament != null) {
                    dispatch(table, c -> c.askPlayerReEntry(tournament, pokerData.getCurrencyForId(tournament.getCurrency())));
                }
                break;
            case ServerMessageResponseType.TOURNAMENT_END_RESULT:
                TournamentEndResultData result = response.getData(TournamentEndResultData.class);
                dispatch(table, c -> c.playerDroppedOutOfTournament(result, table.getCurrencyData(), false));
                break;
            case ServerMessageResponseType.GAME_END:
            case ServerMessageResponseType.END_OF_HAND:
                handEnd(table);
                break;
            // Unknown codes change nothing, even for an open table.
            default:
                break;
        }
    }

    private void tableInformation(TableInformation information) {
        // Information for a table the store does not hold is dropped.
        TableData table = information == null ? null : pokerData.getTableData(information.getId());
        if (table == null) {
            return;
        }
        // The server's snapshot replaces the table information object wholesale, so anything
        // applied from earlier events is overwritten.
        table.setTableInformation(information);
        TableSummariesData<?> summary = table.getTableSummariesData();
        // The currency is set after the information, so tableCurrency sees the snapshot's
        // tournament id. With a summary it is recomputed on every snapshot; without one a currency
        // already set is kept, and only a missing one is filled with the default.
        if (summary != null) {
            table.setCurrencyData(tableCurrency(table, pokerData.getCurrencyForId(summary.getCurrency())));
        } else if (table.getCurrencyData() == null) {
            table.setCurrencyData(tableCurrency(table, pokerData.getDefaultCurrency()));
        }
        // The stored turn, and any pre-action ticked with it, is discarded; a fresh snapshot
        // starts with no pending turn.
        table.setPlayerTurnChangeData(null);
        // The name is empty when no summary is known.
        String tableName = summary != null ? summary.getName() : "";
        dispatch(table, c -> c.tableInformation(table, table.getMyData(),
                pokerData.getCashCurrencyBalance(table.getCurrencyData()), pokerData.isFourColorDeck(),
                getCardConfig(table), pokerData.getSettings(), tableName, pokerData.getCustomizedSettingsData()));
        dispatchRecentBar();
    }

    /**
     * Tournament tables count chips, not money.
     */
    private CurrencyData tableCurrency(TableData table, CurrencyData currency) {
        // The tournament flag is set on a new CurrencyData built from the one passed in, not on
        // the passed object itself.
        CurrencyData copy = new CurrencyData(currency);
        // Chips whenever the table reports tournament play or its information has a positive
        // tournament id. Example: a ring table with tournament id 0 stays money.
        copy.setTournament(table.isTournament() || table.getTableInformation().getTournamentId() > 0);
        return copy;
    }

    private void handStart(TableData table, TableEvent event) {
        TableInformation info = table.getTableInformation();
        // Per-hand reset: new hand number, pot 0 and an empty board.
        info.setHandNumber(event.handNumber);
        info.setPot(0);
        info.setCommunityCards(new ArrayList<>());
        // Clearing the stored turn also drops any pre-action left from the previous hand.
        table.setPlayerTurnChangeData(null);
        // Players from the payload are merged first, so the reset below covers newcomers too. A
        // hand start without Players keeps the current list.
        if (event.players != null) {
            for (PlayerData player : event.players) {
                table.putPlayer(player);
            }
        }
        for (PlayerData player : info.getPlayers()) {
            player.setCardDatas(null);
            player.setHasFold(false);
            player.setAllIn(false);
            player.setMoneyBid(0);
            player.setAlreadyPlayedInThisRound(false);
            // Everyone not sitting out is marked playing for the new hand.
            player.setPlaying(!player.isSitOut());
        }
        dispatch(table, c -> c.handStart(table, event.handNumber));
        PlayerData me = table.getMyData();
        if (me != null) {
            // The user's stack is sent separately, and only when the user is seated.
            dispatch(table, c -> c.updatePlayerMoneyOnTheTable(table, event.handNumber, me.getMoney()));
        }
        dispatchRecentBar();
    }

    private void handEnd(TableData table) {
        table.setPlayerTurnChangeData(null);
        PlayerData me = table.getMyData();
        TournamentSummaries tournament = pokerData.getAnyTournamentSummaries(table.getTableInformation().getTournamentId());
        // Re-entry is offered when the user is seated with no money left and the table's
        // tournament allows re-entry. Example: money 0 in a re-entry tournament gives true; money
        // 0 where no tournament summary is found gives false.
        boolean needReEntry = me != null && me.getMoney() == 0 && tournament != null && tournament.isReEntry();
        dispatch(table, c -> c.handEnd(table, pokerData.getCustomizedSettingsData(), playerCount(table), needReEntry));
        dispatchRecentBar();
    }

    private void bid(TableData table, int serverMessageType, PlayerBidActionData data) {
        PlayerData player = table.getPlayer(data.getPlayerId());
        if (player != null) {
            // The server's bid and stack replace the local values. All-in stays set for the rest
            // of the hand once BID_ALL_IN arrives, until handStart clears it.
            player.setMoneyBid(data.getMoneyBid());
            player.setMoney(data.getMoney());
            player.setAlreadyPlayedInThisRound(true);
            player.setAllIn(player.isAllIn() || serverMessageType == ServerMessageResponseType.BID_ALL_IN);
        }
        dispatch(table, c -> {
            // This switch mirrors the caller's case list. Any type that is not one of the first
            // nine cases lands in default and is shown as a straddle, so a new bid type needs its
            // own case here.
            switch (serverMessageType) {
                case ServerMessageResponseType.BID_ANTE:
                    c.bidAnte(table, data);
                    break;
                case ServerMessageResponseType.BID_SMALL_BLIND:
                    c.bidSmallBlind(table, data);
                    break;
                case ServerMessageResponseType.BID_BIG_BLIND:
                    c.bidBigBlind(table, data);
                    break;
                case ServerMessageResponseType.BID_CHECK:
                    c.bidCheck(table, data);
                    break;
                case ServerMessageResponseType.BID_BET:
                    c.bidBet(table, data);
                    break;
                case ServerMessageResponseType.BID_CALL:
                    c.bidCall(table, data);
                    break;
                case ServerMessageResponseType.BID_RAISE:
                    c.bidRaise(table, data);
                    break;
                case ServerMessageResponseType.BID_ALL_IN:
                    c.bidAllIn(table, data);
                    break;
                case ServerMessageResponseType.BID_ROCK:
                    c.bidRock(table, data);
                    break;
                default:
                    c.bidStraddle(table, data);
                    break;
            }
        });
    }

    private void winner(TableData table, int serverMessageType, WinnerData data) {
        PlayerData player = table.getPlayer(data.getPlayerId());
        if (player != null) {
            player.setMoney(data.getMoney());
            // Winning cards replace the stored ones only when the message carries some, so a win
            // by fold keeps whatever cards were known.
            if (data.getCards() != null && !data.getCards().isEmpty()) {
                player.setCardDatas(data.getCards());
            }
        }
        dispatch(table, c -> {
            // Strongest hand is the fallback branch for any other winner type.
            if (serverMessageType == ServerMessageResponseType.WINNER_BY_FOLD) {
                c.winnerByFold(table, data);
            } else if (serverMessageType == ServerMessageResponseType.WINNER_BY_SPLIT) {
                c.winnerBySplit(table, data);
            } else {
                c.winnerByStrongestHand(table, data);
            }
        });
    }

    /**
     * Cards go to the players they are dealt to (IdPlayer of each card); mine=true: all are the
     * user's own.
     */
    private void sendCards(TableData table, List<CardData> cards, boolean mine) {
        // A message without Cards changes nothing and is not dispatched.
        if (cards == null) {
            return;
        }
        // toMe starts true for the user's own card messages. For hidden cards it turns true once
        // any card lands on the user's entry. Example: hidden cards for players 7 and 9, with the
        // user as 9, gives true; cards for 7 and 8 gives false.
        boolean sendMe = mine;
        for (PlayerData player : table.getTableInformation().getPlayers()) {
            List<CardData> playerCards = new ArrayList<>();
            for (CardData card : cards) {
                if (mine ? player.getId() == table.getMyId() : card.getPlayerId() == player.getId()) {
                    playerCards.add(card);
                }
            }
            // Players with no card in this message keep their old cards. Those that received cards
            // are marked playing.
            if (!playerCards.isEmpty()) {
                player.setCardDatas(playerCards);
                player.setPlaying(true);
                sendMe |= player.getId() == table.getMyId();
            }
        }
        // Copied into an effectively final local so the lambda can capture it.
        boolean toMe = sendMe;
        dispatch(table, c -> c.sendCardHidden(cards, table.getTableInformation().getHandNumber(), getCardConfig(table), toMe));
        dispatchRecentBar();
    }

    private void playerTakeSeat(TableData table, PlayerData player) {
        // A payload without Player is ignored.
        if (player == null) {
            return;
        }
        table.putPlayer(player);
        boolean me = player.getId() == table.getMyId();
        if (me) {
            // For the user's own seat, the player's rank is saved as the seat id of this table.
            pokerData.saveSeatIdForTable(table.getTableInformation().getId(), player.getRank());
        }
        // The count is taken after putPlayer, so it includes the newcomer. The flag passed next is
        // true with three or more players.
        int count = playerCount(table);
        CurrencyBalanceData balance = pokerData.getCashCurrencyBalance(table.getCurrencyData());
        dispatch(table, c -> c.playerTakeSeat(table, player, balance, count > 2, me, count, getCardConfig(table), serverDate()));
        dispatchRecentBar();
    }

    private void playerLeave(TableData table, int playerId) {
        // The player is looked up before removal, so the screen still gets the leaving player's
        // data. An unknown id is ignored entirely.
        PlayerData leaving = table.getPlayer(playerId);
        if (leaving == null) {
            return;
        }
        table.removePlayer(playerId);
        boolean me = playerId == table.getMyId();
        // playerCount runs inside the lambda after removal, so it excludes the leaver.
        dispatch(table, c -> c.playerLeave(table, leaving, playerCount(table), me, getCardConfig(table),
                pokerData.getSettings(), serverDate()));
        dispatchRecentBar();
    }

    /**
     * A pre-action ticked on an earlier turn stays with the hand until the user's turn, where it
     * is carried out.
     */
    private void playerTurnChange(TableData table, PlayerTurnChangeData turn) {
        PlayerTurnChangeData previous = table.getPlayerTurnChangeData();
        table.setPlayerTurnChangeData(turn);
        // The previous turn's pre-action and the balance recorded with it are copied onto the new
        // turn, so a tick survives other players' turns. A null previous turn, after handStart or
        // INFO_TABLE, carries nothing.
        if (previous != null) {
            turn.setPreActionStatus(previous.getPreActionStatus());
            turn.setPreActionMoneyBalance(previous.getPreActionMoneyBalance());
        }
        boolean toMe = turn.isMyTurn();
        // When a pre-action answers the turn, IdPlayer becomes -1. isMyTurn() is then asked again
        // below, so the screen and the notification check see the turn after that change.
        if (toMe && runPreAction(table, turn)) {
            turn.setIdPlayer(-1);
        }
        boolean shown = dispatch(table, c -> c.playerTurnChange(table, pokerData.getCustomizedSettingsData(), turn.isMyTurn()));
        // A turn of the user that no screen took, because the table is inactive or no callback
        // received it, becomes a notification naming the table.
        if (turn.isMyTurn() && !shown) {
            String tableName = table.getTableSummariesData() != null ? table.getTableSummariesData().getName() : "";
            localRequestHandler.handleRequest(LocalCreateNotificationRequest.playerTurnChange(
                    table.getTableInformation().getId(), tableName));
        }
        dispatchRecentBar();
    }

    /**
     * True when the pre-action answered the turn.
     */
    private boolean runPreAction(TableData table, PlayerTurnChangeData turn) {
        PreActionStatus preAction = turn.getPreActionStatus();
        if (preAction == null || preAction == PreActionStatus.NOT_SET) {
            return false;
        }
        // The tick is used up before the switch, so it acts on one turn at most. That includes
        // CHECK or CALL returning false, which drops the tick.
        turn.setPreActionStatus(PreActionStatus.NOT_SET);
        int tableId = table.getTableInformation().getId();
        int handNumber = table.getTableInformation().getHandNumber();
        // free means nothing is owed: either the minimum is 0 or it equals what the user already
        // bet. Example: minimum 40 with 40 already in is free; minimum 40 with 20 in is not.
        boolean free = turn.getMinimumBet() == 0 || turn.getMinimumBet() == turn.getPlayerAlreadyBet();
        // The highest bet must still equal the balance recorded with the tick. A raise since then
        // cancels CHECK and CALL and leaves the turn to the user.
        boolean unchanged = turn.getTheHighestBet() == turn.getPreActionMoneyBalance();
        // A negative minimum bet makes the call amount the maximum raise. Example: minimum -1 with
        // maximum raise 250 gives 250; minimum 40 gives 40.
        long call = turn.getMinimumBet() < 0 ? turn.getMaximumRaise() : turn.getMinimumBet();
        switch (preAction) {
            case FOLD:
                messageSender.sendMessage(BidRequest.createFold(turn.getIdTable(), handNumber));
                return true;
            case CHECK_FOLD:
                // When free, CHECK_FOLD sends a bid of the minimum, which is 0 or the amount
                // already in; otherwise it folds.
                messageSender.sendMessage(free ? BidRequest.createBid(tableId, handNumber, turn.getMinimumBet())
                        : BidRequest.createFold(turn.getIdTable(), handNumber));
                return true;
            case CHECK:
            case CALL:
                if (unchanged) {
                    messageSender.sendMessage(BidRequest.createBid(tableId, handNumber, call));
                    return true;
                }
                return false;
            case CALL_ANY:
                // CALL_ANY calls whatever the amount, ignoring any raise since the tick.
                messageSender.sendMessage(BidRequest.createBid(tableId, handNumber, call));
                return true;
            // Any other status leaves the turn to the user.
            default:
                return false;
        }
    }
    // endregion

    // region helpers
    /**
     * Only the active table is on screen; true when a screen got the call.
     */
    private boolean dispatch(TableData table, Consumer<TableCallback> action) {
        // The && short-circuits: for a non-active table dispatchData is never called, so
        // background tables only update their TableData.
        return table.getTableInformation().getId() == pokerData.getActiveTableId() && dispatchData(action);
    }

    private void dispatchRecentBar() {
        // The bar goes to every registered callback, whichever table the event belongs to.
        dispatchData(c -> c.updateRecentBar(pokerData.getRecentTablesList()));
    }

    private static int playerCount(TableData table) {
        // Counts every entry in the table's player list, whatever its sitting-out or playing
        // state.
        return table.getTableInformation().getPlayers().size();
    }

    private static String serverDate() {
        // Formats the device's current clock with TournamentUtil; no time from the server is
        // involved.
        return TournamentUtil.millisToDateTime(System.currentTimeMillis());
    }

    private CardConfig getCardConfig(TableData table) {
        // The card layout is picked by the table's variant.
        return pokerData.getCardConfig(table.getVariant());
    }

    /**
     * The payload of the hand events that have no data class of their own; each uses the keys it
     * needs.
     */
    private static class TableEvent {
        /**
         * A key absent from a payload leaves its field at the Java default (0, false, null), and
         * handlers rely on this. Example: MOVE_TO_POT falls back to its own sum when Pot reads 0.
         */
        @JsonProperty("IdTable")
        int tableId;
        @JsonProperty("IdPlayer")
        int playerId;
        @JsonProperty("IdTournament")
        int tournamentId;
        @JsonProperty("HandNumber")
        int handNumber;
        @JsonProperty("DealerSeat")
        int dealerSeat;
        @JsonProperty("Pot")
        long pot;
        @JsonProperty("TimePause")
        long timePause;
        @JsonProperty("Paused")
        boolean paused;
        @JsonProperty("Status")
        String status;
        @JsonProperty("Player")
        PlayerData player;
        /**
         * When a hand start carries no Players, this stays null and handStart keeps the current
         * player list.
         */
        @JsonProperty("Players")
        List<PlayerData> players;
        @JsonProperty("Cards")
        List<CardData> cards;
    }
    // endregion
}
