/*
 * Holds the lobby's table filter choices as a Serializable object that Jackson maps to JSON.
 * Limit, speed, stake and variant are each stored as a list of integer codes, and a null or empty
 * list means "any". The setters store at most one code and map the "any" sentinel to null, while
 * the getters return the first code or that sentinel, so a single-choice screen reads back what it
 * wrote. isLimit, isVariant and isSpeed test a table's value against these lists.
 * getResIdForFilterValue turns a code plus a category ID into a display string resource.
 */
package com.melsaro.mobilepoker.ui.lobby.filters;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.table.data.TableType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Filters implements Serializable {

    /**
     * These are header codes for the group rows in the variant list. They are negative, so they
     * never clash with real variant codes.
     */
    public static final int FILTER_DRAW_GAMES_HEADER = -4;
    public static final int FILTER_STUD_GAMES_HEADER = -3;
    public static final int FILTER_OMAHA_HEADER = -2;
    public static final int FILTER_HOLDEM_HEADER = -1;
    /**
     * The "any" sentinels are negative. Setters turn them into a null list, and getters return
     * them for an empty list.
     */
    public static final int FILTER_LIMIT_ANY = -98;
    public static final int FILTER_SPEED_ANY = -99;
    public static final int FILTER_STAKE_ANY = -91;
    public static final int FILTER_VARIANT_ANY = -92;
    /**
     * Codes repeat across categories: 2 is FAST speed, LOW stake and POT limit. So a code only has
     * meaning together with its category ID.
     */
    public static final int FILTER_SPEED_NORMAL = 1;
    public static final int FILTER_SPEED_FAST = 2;
    public static final int FILTER_STAKE_MICRO = 1;
    public static final int FILTER_STAKE_LOW = 2;
    public static final int FILTER_STAKE_MED = 3;
    public static final int FILTER_STAKE_HIGH = 4;
    public static final int FILTER_LIMIT_FIXED = 4;
    public static final int FILTER_LIMIT_POT = 2;
    public static final int FILTER_LIMIT_NO = 1;
    public static final int FILTER_VARIANT_TEXAS_HOLDEM = 1;
    public static final int FILTER_VARIANT_TEXAS_HOLDEM_ROCK = 2;
    public static final int FILTER_VARIANT_TEXAS_HOLDEM_CAP = 3;
    /**
     * Variant codes are not contiguous, and several cap variants sit out of numeric order, such as
     * OMAHA7 = 24 and OMAHA_7_CAP = 27.
     */
    public static final int FILTER_VARIANT_OMAHA = 10;
    public static final int FILTER_VARIANT_OMAHA_HI_LO = 11;
    public static final int FILTER_VARIANT_OMAHA5 = 12;
    public static final int FILTER_VARIANT_OMAHA5_HI_LO = 13;
    public static final int FILTER_VARIANT_OMAHA6 = 14;
    public static final int FILTER_VARIANT_TRI_OMAHA = 15;
    public static final int FILTER_VARIANT_OMAHA_CAP = 16;
    public static final int FILTER_VARIANT_OMAHA7 = 24;
    public static final int FILTER_VARIANT_SEVEN_STUD = 20;
    public static final int FILTER_VARIANT_SEVEN_STUD_HI_LO = 21;
    public static final int FILTER_VARIANT_OMAHA_5_CAP = 22;
    public static final int FILTER_VARIANT_OMAHA_6_CAP = 23;
    public static final int FILTER_VARIANT_OMAHA_7_CAP = 27;
    public static final int FILTER_VARIANT_RAZZ = 25;
    public static final int FILTER_VARIANT_FIVE_CARD_DRAW = 26;
    public static final int FILTER_VARIANT_2_7_TRIPLE_DRAW = 17;
    public static final int FILTER_VARIANT_BADUGI = 18;
    public static final int FILTER_VARIANT_BADEUCEY = 19;
    public static final int FILTER_VARIANT_MIX_TABLE = 100;

    /**
     * These category IDs select the table in getResIdForFilterValue. FiltersRecyclerAdapter also
     * uses them as header ItemIds and as the parent ID of option rows.
     */
    public static final int LIMIT_ID = 0;
    public static final int SPEED_ID = 1;
    public static final int STAKE_ID = 2;
    public static final int PRIVACY_ID = 3;
    public static final int VARIANT_ID = 4;
    /**
     * The JsonProperty names set the JSON keys. The Java field names play no part in the wire
     * format.
     */
    @JsonProperty("HideFull")
    private boolean hideFull;
    @JsonProperty("HideEmpty")
    private boolean hideEmpty;
    @JsonProperty("Limits")
    private List<Integer> limits;
    @JsonProperty("Speeds")
    private List<Integer> speeds;
    @JsonProperty("Stakes")
    private List<Integer> stakes;
    @JsonProperty("Variants")
    private List<Integer> variants;
    @JsonProperty("ShowPrivate")
    private boolean showPrivate;
    /**
     * This is the integer form of TableType, taken from getValue() in the constructor.
     */
    @JsonProperty("TableType")
    private int tableType;
    @JsonProperty("NbSeats")
    private List<Integer> numberOfSeats;

    public Filters(TableType tableType) {
        // The lists start as null and the flags as false, so a new object filters nothing except
        // by table type.
        this.tableType = tableType.getValue();
    }


    public boolean isHideFull() {
        return hideFull;
    }

    public void setHideFull(boolean hideFull) {
        this.hideFull = hideFull;
    }

    public boolean isHideEmpty() {
        return hideEmpty;
    }

    public void setHideEmpty(boolean hideEmpty) {
        this.hideEmpty = hideEmpty;
    }

    public boolean isShowPrivate() {
        return showPrivate;
    }

    public void setShowPrivate(boolean showPrivate) {
        this.showPrivate = showPrivate;
    }

    /**
     * JsonIgnore keeps these derived flags out of the JSON, since Jackson would otherwise treat an
     * isX getter as a property.
     */
    @JsonIgnore
    public boolean isAnyLimit() {
        // A null list and an empty list both count as "any".
        return limits == null || limits.isEmpty();
    }

    @JsonIgnore
    public boolean isAnySpeed() {
        return speeds == null || speeds.isEmpty();
    }

    @JsonIgnore
    public boolean isAnyStake() {
        return stakes == null || stakes.isEmpty();
    }

    @JsonIgnore
    public boolean isAnyVariant() {
        return variants == null || variants.isEmpty();

    }

    /**
     * With limits = [2], isLimit(2) is true and isLimit(1) is false. With limits null, every value
     * passes.
     */
    public boolean isLimit(int limit) {
        if (isAnyLimit()) return true;
        return limits.contains(limit);
    }

    public boolean isVariant(int variant) {
        if (isAnyVariant()) return true;
        return variants.contains(variant);
    }

    public boolean isSpeed(int speed) {
        if (isAnySpeed()) return true;
        return speeds.contains(speed);
    }

    /**
     * Replaces any earlier list with a new one-element list, so extra codes loaded from JSON are
     * dropped.
     */
    public void setLimit(int limit) {
        if (limit == FILTER_LIMIT_ANY) {
            limits = null;
        } else {
            limits = new ArrayList<>();
            limits.add(limit);
        }
    }

    /**
     * Only the first code is returned, so a list of several codes loaded from JSON shows as its
     * first entry.
     */
    public int getLimit() {
        if (limits == null || limits.size() == 0) {
            return FILTER_LIMIT_ANY;
        }

        return limits.get(0);
    }

    public void setSpeed(int speed) {
        if (speed == FILTER_SPEED_ANY) {
            speeds = null;
        } else {
            speeds = new ArrayList<>();
            speeds.add(speed);
        }
    }

    public int getSpeed() {
        if (speeds == null || speeds.size() == 0) {
            return FILTER_SPEED_ANY;
        }

        return speeds.get(0);
    }


    /**
     * Same scheme as setLimit: FILTER_STAKE_ANY clears the list, and any other code becomes the
     * only entry.
     */
    public void setStake(int stake) {
        if (stake == FILTER_STAKE_ANY) {
            stakes = null;
        } else {
            stakes = new ArrayList<>();
            stakes.add(stake);
        }

    }

    public int getStake() {
        if (stakes == null || stakes.size() == 0) {
            return FILTER_STAKE_ANY;
        }
        return stakes.get(0);
    }

    /**
     * Same scheme as setLimit: FILTER_VARIANT_ANY clears the list, and any other code becomes the
     * only entry.
     */
    public void setVariant(int variant) {
        if (variant == FILTER_VARIANT_ANY) {
            variants = null;
        } else {
            variants = new ArrayList<>();
            variants.add(variant);
        }
    }

    public int getVariant() {
        if (variants == null || variants.size() == 0) {
            return FILTER_VARIANT_ANY;
        }
        return variants.get(0);
    }

    public void setTableType(int tableType) {
        this.tableType = tableType;
    }

    public int getTableType() {
        return tableType;
    }

    /**
     * Returns every choice to its constructor state, but tableType is kept.
     */
    public void resetFilter() {
        setLimit(FILTER_LIMIT_ANY);
        setVariant(FILTER_VARIANT_ANY);
        setSpeed(FILTER_SPEED_ANY);
        setStake(FILTER_STAKE_ANY);
        setShowPrivate(false);
        numberOfSeats = null;
        hideEmpty = false;
        hideFull = false;
    }

    /**
     * The type picks which code table applies, so (2, SPEED_ID) gives fast but (2, STAKE_ID) gives
     * low. A value missing from its table, or an unknown type, breaks out of the switch and falls
     * back to R.string.all.
     */
    public static int getResIdForFilterValue(int filterValue, int type) {
        switch (type) {
            case LIMIT_ID:
                if (filterValue == FILTER_LIMIT_ANY) {
                    return R.string.all;
                } else if (filterValue == FILTER_LIMIT_NO) {
                    return R.string.no_limit;
                } else if (filterValue == FILTER_LIMIT_POT) {
                    return R.string.pot_limit;
                } else if (filterValue == FILTER_LIMIT_FIXED) {
                    return R.string.fixed_limit;
                }

                break;
            case SPEED_ID:
                if (filterValue == FILTER_SPEED_ANY) {
                    return R.string.all;
                } else if (filterValue == FILTER_SPEED_FAST) {
                    return R.string.fast;
                } else if (filterValue == FILTER_SPEED_NORMAL) {
                    return R.string.normal;
                }

                break;
            case STAKE_ID:
                if (filterValue == FILTER_STAKE_ANY) {
                    return R.string.all;
                } else if (filterValue == FILTER_STAKE_MICRO) {
                    return R.string.micro;
                } else if (filterValue == FILTER_STAKE_LOW) {
                    return R.string.low;
                } else if (filterValue == FILTER_STAKE_MED) {
                    return R.string.medium;
                } else if (filterValue == FILTER_STAKE_HIGH) {
                    return R.string.high;
                }

                break;
            case PRIVACY_ID:
                // Privacy uses 0 for public, and any other value reads as private. This matches
                // the 1/0 that the adapter stores.
                if (filterValue == 0) {
                    return R.string.public_word;
                } else {
                    return R.string.private_word;
                }
            case VARIANT_ID:
                if (filterValue == FILTER_VARIANT_ANY) {
                    return R.string.all;
                } else if (filterValue == FILTER_VARIANT_TEXAS_HOLDEM) {
                    return R.string.hold_em;
                } else if (filterValue == FILTER_VARIANT_TEXAS_HOLDEM_ROCK) {
                    return R.string.hold_em_rock;
                } else if (filterValue == FILTER_VARIANT_TEXAS_HOLDEM_CAP) {
                    return R.string.hold_em_cap;
                }
                // This chain also covers the four negative header codes, so the group header rows
                // in the variant list get labels too.
                if (filterValue == FILTER_VARIANT_OMAHA) {
                    return R.string.omaha;
                } else if (filterValue == FILTER_VARIANT_OMAHA_HI_LO) {
                    return R.string.omaha_hi_lo;
                } else if (filterValue == FILTER_VARIANT_OMAHA5) {
                    return R.string.omaha5;
                } else if (filterValue == FILTER_VARIANT_OMAHA5_HI_LO) {
                    return R.string.omaha5_hi_lo;
                } else if (filterValue == FILTER_VARIANT_OMAHA6) {
                    return R.string.omaha6;
                } else if (filterValue == FILTER_VARIANT_TRI_OMAHA) {
                    return R.string.tri_omaha;
                } else if (filterValue == FILTER_VARIANT_OMAHA_CAP) {
                    return R.string.omaha_cap;
                } else if (filterValue == FILTER_VARIANT_OMAHA7) {
                    return R.string.omaha7;
                } else if (filterValue == FILTER_VARIANT_SEVEN_STUD) {
                    return R.string.seven_stud;
                } else if (filterValue == FILTER_VARIANT_SEVEN_STUD_HI_LO) {
                    return R.string.seven_stud_hi_lo;
                } else if (filterValue == FILTER_VARIANT_OMAHA_5_CAP) {
                    return R.string.omaha_5_cap;
                } else if (filterValue == FILTER_VARIANT_OMAHA_6_CAP) {
                    return R.string.omaha_6_cap;
                } else if (filterValue == FILTER_VARIANT_OMAHA_7_CAP) {
                    return R.string.omaha_7_cap;
                } else if (filterValue == FILTER_VARIANT_2_7_TRIPLE_DRAW) {
                    return R.string.triple_draw_2_7;
                } else if (filterValue == FILTER_VARIANT_BADEUCEY) {
                    return R.string.badeucey;
                } else if (filterValue == FILTER_VARIANT_BADUGI) {
                    return R.string.badugi;
                } else if (filterValue == FILTER_VARIANT_RAZZ) {
                    return R.string.razz;
                } else if (filterValue == FILTER_VARIANT_FIVE_CARD_DRAW) {
                    return R.string.five_card_draw;
                } else if (filterValue == FILTER_VARIANT_MIX_TABLE) {
                    return R.string.mix_table;
                } else if (filterValue == FILTER_HOLDEM_HEADER) {
                    return R.string.holdem_games;
                } else if (filterValue == FILTER_OMAHA_HEADER) {
                    return R.string.omaha_games;
                } else if (filterValue == FILTER_STUD_GAMES_HEADER) {
                    return R.string.stud_games;
                } else if (filterValue == FILTER_DRAW_GAMES_HEADER) {
                    return R.string.draw_games;
                }

                break;
        }

        return R.string.all;
    }

    /**
     * Only the four category lists and showPrivate count here. hideFull, hideEmpty, numberOfSeats
     * and tableType never make a filter active.
     */
    public boolean isAnyFilterActive() {
        if (!isAnyVariant()) return true;
        if (!isAnySpeed()) return true;
        if (!isAnyLimit()) return true;
        if (!isAnyStake()) return true;
        if (showPrivate) return true;

        return false;
    }
}
