package com.melsaro.mobilepoker.ui.table.data;

import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.RingSummariesData;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CardData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ChatData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerTurnChangeData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The live state of one table the user has open: the lobby summary it was opened from, the
 * server's description of the table (players, hand, stage), the current turn, the amounts the
 * bet controls hold, and the table's chat and emoticon state.
 */
public class TableData {
    private final int myId;
    private TableSummariesData<?> tableSummariesData;
    private TableInformation tableInformation;
    private PlayerTurnChangeData playerTurnChangeData;
    private CurrencyData currencyData;
    private boolean handReplay;
    private boolean userPressedBigBlind;
    private boolean addOnActive;
    private long checkCallBet;
    private long raiseBet;
    private int emoticonCount;
    private long globalEmoticonTimestamp;
    private long myEmoticonTimestamp;
    private final List<ChatData> chatHistory = new ArrayList<>();
    private final List<CardData> cardsToReplace = new ArrayList<>();

    /**
     * myId is the user's member id. The table information stays an empty one with the table id
     * until the server's arrives.
     */
    public TableData(int tableId, int myId, TableSummariesData<?> tableSummariesData) {
        this.myId = myId;
        this.tableSummariesData = tableSummariesData;
        this.tableInformation = new TableInformation(tableId);
    }

    public TableInformation getTableInformation() {
        return tableInformation;
    }

    public void setTableInformation(TableInformation tableInformation) {
        this.tableInformation = tableInformation;
    }

    public TableSummariesData<?> getTableSummariesData() {
        return tableSummariesData;
    }

    public void setTableSummariesData(TableSummariesData<?> tableSummariesData) {
        this.tableSummariesData = tableSummariesData;
    }

    public PlayerTurnChangeData getPlayerTurnChangeData() {
        return playerTurnChangeData;
    }

    public void setPlayerTurnChangeData(PlayerTurnChangeData playerTurnChangeData) {
        if (playerTurnChangeData != null) {
            playerTurnChangeData.setMyId(myId);
        }
        this.playerTurnChangeData = playerTurnChangeData;
    }

    public CurrencyData getCurrencyData() {
        return currencyData;
    }

    public void setCurrencyData(CurrencyData currencyData) {
        this.currencyData = currencyData;
    }

    public int getMyId() {
        return myId;
    }

    /**
     * Null when no seated player has the id.
     */
    public PlayerData getPlayer(int playerId) {
        for (PlayerData player : tableInformation.getPlayers()) {
            if (player.getId() == playerId) {
                return player;
            }
        }
        return null;
    }

    /**
     * Null while the user has no seat here.
     */
    public PlayerData getMyData() {
        return getPlayer(myId);
    }

    /**
     * Seats the player, or replaces the one with the same id.
     */
    public void putPlayer(PlayerData playerData) {
        removePlayer(playerData.getId());
        tableInformation.getPlayers().add(playerData);
    }

    public void removePlayer(int playerId) {
        Iterator<PlayerData> iterator = tableInformation.getPlayers().iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getId() == playerId) {
                iterator.remove();
            }
        }
    }

    /**
     * The summary's variant until the table information names the hand's own.
     */
    public int getVariant() {
        if (tableInformation.getVariant() == 0 && tableSummariesData != null) {
            return tableSummariesData.getVariant();
        }
        return tableInformation.getVariant();
    }

    public boolean isTournament() {
        return tableSummariesData instanceof TournamentSummaries;
    }

    public boolean isRing() {
        return tableSummariesData instanceof RingSummariesData;
    }

    public boolean isHandReplay() {
        return handReplay;
    }

    public void setHandReplay(boolean handReplay) {
        this.handReplay = handReplay;
    }

    /**
     * True once the user asked to post the big blind on the next hand, so it is not asked again.
     */
    public boolean didUserPressBigBlind() {
        return userPressedBigBlind;
    }

    public void userPressedBigBlind() {
        userPressedBigBlind = true;
    }

    /**
     * A tournament add-on is on offer to the user here.
     */
    public boolean isAddOnActive() {
        return addOnActive;
    }

    public void setAddOnActive(boolean addOnActive) {
        this.addOnActive = addOnActive;
    }

    /**
     * The amount a check/call sends.
     */
    public long getCheckCallBet() {
        return checkCallBet;
    }

    public void setCheckCallBet(long checkCallBet) {
        this.checkCallBet = checkCallBet;
    }

    /**
     * The amount a bet/raise sends.
     */
    public long getRaiseBet() {
        return raiseBet;
    }

    public void setRaiseBet(long raiseBet) {
        this.raiseBet = raiseBet;
    }

    /**
     * How many emoticons the user may still send here.
     */
    public int getEmoticonCount() {
        return emoticonCount;
    }

    public void setEmoticonCount(int emoticonCount) {
        this.emoticonCount = emoticonCount;
    }

    /**
     * When another player's emoticon last arrived, in milliseconds.
     */
    public long getGlobalEmoticonTimestamp() {
        return globalEmoticonTimestamp;
    }

    public void setGlobalEmoticonTimestamp(long globalEmoticonTimestamp) {
        this.globalEmoticonTimestamp = globalEmoticonTimestamp;
    }

    /**
     * When the user's own emoticon last arrived, in milliseconds.
     */
    public long getMyEmoticonTimestamp() {
        return myEmoticonTimestamp;
    }

    public void setMyEmoticonTimestamp(long myEmoticonTimestamp) {
        this.myEmoticonTimestamp = myEmoticonTimestamp;
    }

    public void addChatToHistory(ChatData chatData) {
        chatHistory.add(chatData);
    }

    public List<ChatData> getChatHistory() {
        return chatHistory;
    }

    /**
     * The user's cards picked on the table for the next replacing of a draw game.
     */
    public List<CardData> getCardsToReplace() {
        return cardsToReplace;
    }
}
