/*
 * Extends the shared lobby summary with ring-game fields read from JSON: seat counts, stakes,
 * buy-in bounds and feature flags. After the full summary arrives, update copies only the three
 * fast-changing numbers from a LiveLobbyRingData. Stakes and flags keep the values first received.
 * Two values can change outside parsing: hasPassword through its setter, and the mixed-table
 * details, which are attached by setMixTableDetailsData.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.ui.table.data.TableSummariesData;
import com.melsaro.mobilepoker.ui.table.data.TableType;

import java.util.ArrayList;
import java.util.List;

/**
 * One ring table of the lobby. The mixed-game details are not in the summary; they are kept here
 * once the server has sent them.
 */
public class RingSummariesData extends TableSummariesData<LiveLobbyRingData> {
    @JsonProperty("PlayerCount")
    int playerCount;
    @JsonProperty("WaitingList")
    int waitingList;
    @JsonProperty("AveragePot")
    long averagePot;
    @JsonProperty("Ante")
    long ante;
    @JsonProperty("Cap")
    long cap;
    /**
     * Buy-in limits in big blinds.
     */
    @JsonProperty("TakeSeatMin")
    int takeSeatMin;
    @JsonProperty("TakeSeatMax")
    int takeSeatMax;
    @JsonProperty("ImSitOnTheTable")
    boolean imSitOnTheTable;
    @JsonProperty("Anonymous")
    boolean anonymous;
    @JsonProperty("HiLo")
    boolean hiLo;
    @JsonProperty("Straddle")
    boolean straddle;
    @JsonProperty("RingBounty")
    boolean ringBounty;
    @JsonProperty("DoubleBoard")
    boolean doubleBoard;
    @JsonProperty("RabbitHunting")
    boolean rabbitHunting;
    @JsonProperty("Jackpot")
    boolean jackpot;
    /**
     * Starts empty, so a table with no "JackpotIds" key yields an empty list rather than null.
     */
    @JsonProperty("JackpotIds")
    List<Integer> jackpotIds = new ArrayList<>();
    @JsonProperty("CallTime")
    boolean callTime;
    /**
     * Null when the reply has no "CallTimeConfiguration" key, so callers check it even if callTime
     * is read first.
     */
    @JsonProperty("CallTimeConfiguration")
    CallTimeConfiguration callTimeConfiguration;
    @JsonProperty("Private")
    boolean isPrivate;
    @JsonProperty("HasPassword")
    boolean hasPassword;
    @JsonProperty("AccessLimited")
    boolean accessLimited;

    /**
     * Null unless setMixTableDetailsData has been called, so readers check for null before use.
     */
    private MixTableDetailsData mixTableDetailsData;

    /**
     * Passes RING to the parent, so every instance made through this no-arg constructor, including
     * those Jackson creates, reports the ring table type.
     */
    public RingSummariesData() {
        super(TableType.RING);
    }

    /**
     * Only player count, waiting list and average pot are refreshed. Ante, cap, seat limits and
     * flags keep the values from the full summary, so a change there needs a new summary.
     */
    @Override
    public void update(LiveLobbyRingData liveData) {
        playerCount = liveData.getPlayerCount();
        waitingList = liveData.getWaitingList();
        averagePot = liveData.getAveragePot();
    }

    /**
     * Doubles whatever getBlind returns: a blind of 25 gives 50. Ante and cap play no part.
     */
    public long calculateBigBlind() {
        return getBlind() * 2;
    }

    public int getPlayerCount() {
        return playerCount;
    }

    public int getWaitingList() {
        return waitingList;
    }

    public long getAveragePot() {
        return averagePot;
    }

    public long getAnte() {
        return ante;
    }

    public long getCap() {
        return cap;
    }

    public int getTakeSeatMin() {
        return takeSeatMin;
    }

    public int getTakeSeatMax() {
        return takeSeatMax;
    }

    public boolean isImSitOnTheTable() {
        return imSitOnTheTable;
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    public boolean isHiLo() {
        return hiLo;
    }

    public boolean isStraddle() {
        return straddle;
    }

    public boolean hasRingBounty() {
        return ringBounty;
    }

    public boolean isDoubleBoard() {
        return doubleBoard;
    }

    public boolean isRabbitHunting() {
        return rabbitHunting;
    }

    public boolean hasJackpot() {
        return jackpot;
    }

    public List<Integer> getJackpotIds() {
        return jackpotIds;
    }

    public boolean isCallTime() {
        return callTime;
    }

    public CallTimeConfiguration getCallTimeConfiguration() {
        return callTimeConfiguration;
    }

    public boolean isPrivate() {
        return isPrivate;
    }

    public boolean hasPassword() {
        return hasPassword;
    }

    public void setHasPassword(boolean hasPassword) {
        this.hasPassword = hasPassword;
    }

    public boolean getAccessLimited() {
        return accessLimited;
    }

    public MixTableDetailsData getMixTableDetailsData() {
        return mixTableDetailsData;
    }

    public void setMixTableDetailsData(MixTableDetailsData mixTableDetailsData) {
        this.mixTableDetailsData = mixTableDetailsData;
    }
}
