package com.melsaro.mobilepoker.ui.table.data;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * What ring and tournament summaries share. Each summary carries its TableType, so a list of any
 * kind can be stored under the right type. L is the live-lobby update the summary takes.
 */
public abstract class TableSummariesData<L> {
    @JsonProperty("Id")
    private int id;
    @JsonProperty("Name")
    private String name;
    @JsonProperty("TableType")
    private TableType tableType;
    @JsonProperty("Color")
    private int color;
    @JsonProperty("Currency")
    private int currency;
    @JsonProperty("MaxPlayers")
    private int maxPlayers;
    @JsonProperty("Limit")
    private int limit;
    @JsonProperty("Variant")
    private int variant;
    @JsonProperty("Fast")
    private boolean fast;
    /**
     * The small blind; the big blind is twice it.
     */
    @JsonProperty("Blind")
    private long blind;
    @JsonProperty("Run2Times")
    private boolean run2Times;

    protected TableSummariesData(TableType tableType) {
        this.tableType = tableType;
    }

    public abstract void update(L liveData);

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public TableType getTableType() {
        return tableType;
    }

    public int getColor() {
        return color;
    }

    public int getCurrency() {
        return currency;
    }

    public int getMaxPlayers() {
        return maxPlayers;
    }

    public int getLimit() {
        return limit;
    }

    public int getVariant() {
        return variant;
    }

    public boolean isFast() {
        return fast;
    }

    public long getBlind() {
        return blind;
    }

    public boolean isRun2Times() {
        return run2Times;
    }

    public void setRun2Times(boolean run2Times) {
        this.run2Times = run2Times;
    }
}
