/*
 * Maps the server's integer variant, wager-type and speed codes to localized titles, resource ids
 * and game-rule flags, and keeps per-user table settings in the app's default shared preferences.
 * Every method is static and holds no state of its own. Each setting is a get/put pair on one key,
 * and the getter supplies a default until a value has been stored. The variant predicates build on
 * one another: the single-code checks feed the card-enlarging and card-sorting rules.
 */
package com.melsaro.mobilepoker.util;

import android.content.Context;
import android.preference.PreferenceManager;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.RingSummariesData;
import com.melsaro.mobilepoker.communication.server.messages.data.Ticket;
import com.melsaro.mobilepoker.ui.table.data.TableData;

import java.util.List;

public class PokerUtil {

    /**
     * Preference key strings. Renaming one leaves any stored value under the old key unread, so
     * its getter falls back to its default.
     */
    private static final String MUSIC_BACKGROUND_VOLUME = "music_background_volume";
    private static final String SOUNDS_VOLUME = "music_other_sounds_volume";
    private static final String KEEP_SCREEN_ON_PREF = "keep_screen_on_pref";
    private static final String AUTO_POST_BIG_BLIND_PREF = "auto_post_big_blind_pref";
    private static final String WARN_FOLD_PREF = "warn_fold_pref";
    private static final String NEVER_RABBIT_HUNT_PREF = "never_rabbit_hunt_pref";
    private static final String SHOW_EMPTY_SEAT_PREF = "show_empty_seat_pref";
    private static final String STACKS_BBS_RING = "stacks_bbs_ring";
    private static final String STACKS_BBS_TOURNAMENT = "stacks_bbs_tournament";
    private static final String MUTE_PREF = "mute_pref";
    private static final String ALL_IN_CONFIRMATION = "all_in_confirmation";
    private static final String FOUR_COLOR_DECK = "four_color_deck";
    /**
     * Wager-type codes, matched against the wagerType argument by getLimitTitle and the isLimit*
     * checks. LIMIT_ANY has a title but no predicate of its own.
     */
    private static final int LIMIT_FIXED = 4;
    private static final int LIMIT_POT = 2;
    private static final int LIMIT_NO = 1;
    private static final int LIMIT_ANY = 7;

    /**
     * Resolves a variant code to its localized name with a switch on fixed codes. Any other code
     * returns an empty string rather than throwing. For example, 15 yields "" here, while
     * getPlayNowVariantTitle maps it to tri_omaha.
     */
    public static String getVariantTitle(Context context, int variant_id) {
        String title;
        switch (variant_id) {
            case 1:
                title = context.getString(R.string.hold_em);
                break;
            case 3:
                title = context.getString(R.string.hold_em_cap);
                break;
            case 2:
                title = context.getString(R.string.hold_em_rock);
                break;
            case 26:
                title = context.getString(R.string.five_card_draw);
                break;
            case 10:
                title = context.getString(R.string.omaha);
                break;
            case 12:
                title = context.getString(R.string.omaha5);
                break;
            case 14:
                title = context.getString(R.string.omaha6);
                break;
            case 24:
                title = context.getString(R.string.omaha7);
                break;
            case 100:
                title = context.getString(R.string.mix_table);
                break;
            case 18:
                title = context.getString(R.string.badugi);
                break;
            case 16:
                title = context.getString(R.string.omaha_cap);
                break;
            case 11:
                title = context.getString(R.string.omaha_hi_lo);
                break;
            case 13:
                title = context.getString(R.string.omaha5_hi_lo);
                break;
            case 17:
                title = context.getString(R.string.triple_draw_2_7);
                break;
            case 19:
                title = context.getString(R.string.badeucey);
                break;
            case 20:
                title = context.getString(R.string.seven_stud);
                break;
            case 21:
                title = context.getString(R.string.seven_stud_hi_lo);
                break;
            default:
                title = "";
        }
        return title;
    }

    /**
     * Returns a string resource id rather than text, so the caller resolves it with a Context.
     * isHiLo changes the result only for codes 10 and 12; for example, (12, true) gives
     * omaha5_hi_lo. Any code outside 1, 10, 12, 15 and 100 throws IllegalStateException, so a code
     * such as 3, which getVariantTitle accepts, fails here.
     */
    public static int getPlayNowVariantTitle(int variant, boolean isHiLo) {
        switch (variant) {
            case 1:
                return R.string.hold_em;
            case 10:
                return isHiLo ? R.string.omaha_hi_lo : R.string.omaha;
            case 12:
                return isHiLo ? R.string.omaha5_hi_lo : R.string.omaha5;
            case 15:
                return R.string.tri_omaha;
            case 100:
                return R.string.mix_table;
            default:
                throw new IllegalStateException("Must add title for new variant!");
        }
    }

    /**
     * Looks up the short wager label through the resources. For example, wagerType 2 (LIMIT_POT)
     * gives the pl string, while an unlisted value such as 3 gives "".
     */
    public static String getLimitTitle(Context context, int wagerType) {
        String title;
        switch (wagerType) {
            case LIMIT_NO:
                title = context.getResources().getString(R.string.nl);
                break;
            case LIMIT_POT:
                title = context.getResources().getString(R.string.pl);
                break;
            case LIMIT_FIXED:
                title = context.getResources().getString(R.string.fl);
                break;
            case LIMIT_ANY:
                title = context.getResources().getString(R.string.al);
                break;
            default:
                title = "";
        }
        return title;
    }

    /**
     * True only for codes 10 and 12. Codes 11 and 13, which getVariantTitle labels as hi-lo Omaha,
     * return false.
     */
    public static boolean isOmahaOrOmaha5(int variant) {
        return isOmaha(variant) || isOmaha5(variant);
    }

    public static boolean isLimitNoLimit(int wagerType) {
        return wagerType == LIMIT_NO;
    }

    public static boolean isLimitPot(int wagerType) {
        return wagerType == LIMIT_POT;
    }

    public static boolean isLimitFixed(int wagerType) {
        return wagerType == LIMIT_FIXED;
    }

    public static boolean isOmaha(int variant) {
        return variant == 10;
    }

    public static boolean isOmaha5(int variant) {
        return variant == 12;
    }

    public static boolean isOmaha6(int variant) {
        return variant == 14;
    }

    public static boolean isHoldem(int variant) {
        return variant == 1;
    }

    /**
     * Tests the same code, 2, as isHoldemRock, so the two methods always agree.
     */
    public static boolean isAnyRockGame(int variant) {
        return variant == 2;
    }

    /**
     * True for codes 1, 2 and 3. It is private and used only by getShouldEnlargeCards.
     */
    private static boolean isAnyHoldem(int variant) {
        return isHoldem(variant) || isHoldemRock(variant) || isHoldemCap(variant);
    }

    public static boolean isHoldemCap(int variant) {
        return variant == 3;
    }

    public static boolean isHoldemRock(int variant) {
        return variant == 2;
    }

    /**
     * Matches codes 20 and 21, the two variants getVariantTitle names as seven-card stud.
     */
    public static boolean isAny7CardStud(int variant) {
        return variant == 20 || variant == 21;
    }

    /**
     * Reads the variant from tableData and returns true for codes 17, 26, 18 and 19. tableData
     * must not be null.
     */
    public static boolean shouldShowGameRoundName(TableData tableData) {
        return tableData.getVariant() == 17 || tableData.getVariant() == 26 || tableData.getVariant() == 18 || tableData.getVariant() == 19;
    }

    /**
     * speedFast selects the fast label; false gives the normal one.
     */
    public static String getSpeedTitle(Context context, boolean speedFast) {
        if (speedFast) {
            return context.getResources().getString(R.string.fast);
        } else {
            return context.getResources().getString(R.string.normal);
        }
    }

    /**
     * Defaults to true when the key has never been written.
     */
    public static boolean getKeepScreenOnStatus(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEEP_SCREEN_ON_PREF, true);
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so a
     * getter called right after this sees the new value.
     */
    public static void putKeepScreenOnStatus(Context context, boolean isKeepScreenOn) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(KEEP_SCREEN_ON_PREF, isKeepScreenOn).apply();
    }

    /**
     * Defaults to false, so sound is on until the user mutes it.
     */
    public static boolean getMuteStatus(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(MUTE_PREF, false);
    }

    public static void putMuteStatus(Context context, boolean isMuted) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(MUTE_PREF, isMuted).apply();
    }

    /**
     * Defaults to true when nothing has been stored.
     */
    public static boolean getAutoPostBigBlind(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(AUTO_POST_BIG_BLIND_PREF, true);
    }

    public static void putAutoPostBigBlind(Context context, boolean autoPostBlindStatus) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(AUTO_POST_BIG_BLIND_PREF, autoPostBlindStatus).apply();
    }

    /**
     * Pairs with getWarnFoldStatus, which defaults to true.
     */
    public static void putWarnFoldStatus(Context context, boolean warnOnFoldStatus) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(WARN_FOLD_PREF, warnOnFoldStatus).apply();
    }

    public static void putNeverRabbitHuntStatus(Context context, boolean neverRabbitHuntStatus) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(NEVER_RABBIT_HUNT_PREF, neverRabbitHuntStatus).apply();
    }

    /**
     * Defaults to true when nothing has been stored.
     */
    public static boolean getWarnFoldStatus(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(WARN_FOLD_PREF, true);
    }

    /**
     * Defaults to false when nothing has been stored.
     */
    public static boolean getNeverRabbitHuntStatus(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(NEVER_RABBIT_HUNT_PREF, false);
    }

    /**
     * Pairs with getShowEmptySeatStatus, which defaults to false.
     */
    public static void putShowEmptySeatStatus(Context context, boolean showEmptySeats) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(SHOW_EMPTY_SEAT_PREF, showEmptySeats).apply();
    }

    public static boolean getShowEmptySeatStatus(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(SHOW_EMPTY_SEAT_PREF, false);
    }

    /**
     * Ring and tournament have separate keys, so each setting can differ from the other.
     */
    public static void putBBsRingStatus(Context context, boolean status) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(STACKS_BBS_RING, status).apply();
    }

    public static boolean getBBsRingStatus(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(STACKS_BBS_RING, false);
    }

    public static void putBBsTournamentStatus(Context context, boolean status) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(STACKS_BBS_TOURNAMENT, status).apply();
    }

    public static boolean getBBsTournamentStatus(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(STACKS_BBS_TOURNAMENT, false);
    }

    /**
     * Stores the int exactly as given, with no clamping.
     */
    public static void putBackgroundMusicVolume(Context context, int volume) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(MUSIC_BACKGROUND_VOLUME, volume).apply();
    }

    /**
     * Defaults to 100 until a volume has been saved.
     */
    public static int getBackgroundMusicVolume(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(MUSIC_BACKGROUND_VOLUME, 100);
    }

    public static void putSoundsVolume(Context context, int volume) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(SOUNDS_VOLUME, volume).apply();
    }

    /**
     * Defaults to 100, like the background volume, and is read independently of it.
     */
    public static int getSoundsVolume(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(SOUNDS_VOLUME, 100);
    }

    public static void putFourColorDeck(Context context, boolean fourColorDeck) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(FOUR_COLOR_DECK, fourColorDeck).apply();
    }

    /**
     * Defaults to false when nothing has been stored.
     */
    public static boolean getFourColorDeck(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(FOUR_COLOR_DECK, false);
    }

    public static void putAllInConfirmation(Context context, boolean allInConfirmationStatus) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(ALL_IN_CONFIRMATION, allInConfirmationStatus).apply();
    }

    /**
     * Defaults to false when nothing has been stored.
     */
    public static boolean getAllInConfirmation(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(ALL_IN_CONFIRMATION, false);
    }

    /**
     * Returns false at once for tournamentId 0, a null list or an empty list. Otherwise it scans
     * the tickets in order and returns true on the first whose id equals tournamentId. For
     * example, id 42 with ticket ids [7, 42] returns true at the second ticket.
     */
    public static boolean hasTicketForTournament(int tournamentId, List<Ticket> availableTickets) {
        if (tournamentId != 0 && availableTickets != null && !availableTickets.isEmpty()) {
            for (Ticket ticket : availableTickets) {

                if (ticket.getId() == tournamentId) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True for codes 1, 2, 3 and 10. Code 12 returns false even though isOmahaOrOmaha5 groups it
     * with 10.
     */
    public static boolean getShouldEnlargeCards(int variant) {
        return isAnyHoldem(variant) || isOmaha(variant);
    }

    /**
     * Only the stud codes 20 and 21 return true.
     */
    public static boolean shouldNotUseSideCards(int variant) {
        return isAny7CardStud(variant);
    }

    /**
     * True for codes 10, 12 and 14 through their predicates, plus the listed literal codes 24, 16,
     * 15, 11, 13, 22, 23 and 27. Hold'em codes 1 to 3 and stud codes 20 and 21 return false.
     */
    public static boolean shouldSortCards(int variant) {
        return isOmaha(variant) || isOmaha5(variant) || isOmaha6(variant)
                || variant == 24
                || variant == 16
                || variant == 15
                || variant == 11
                || variant == 13
                || variant == 22
                || variant == 23
                || variant == 27;
    }

    /**
     * True only when the summary's variant is 100, the mix-table code. data must not be null.
     */
    public static boolean shouldDisplayInfoInLobby(RingSummariesData data) {
        return isMix(data.getVariant());
    }

    private static boolean isMix(int variant) {
        return variant == 100;
    }

    /**
     * Maps speed codes 1 to 6 to the matching lobby_item_color resource id. Any other value, 0
     * included, falls back to the framework's white. The context argument is not read.
     */
    public static int getLobbyColorId(int speed, Context context) {
        switch (speed) {
            case 1:
                return R.color.lobby_item_color_1;
            case 2:
                return R.color.lobby_item_color_2;
            case 3:
                return R.color.lobby_item_color_3;
            case 4:
                return R.color.lobby_item_color_4;
            case 5:
                return R.color.lobby_item_color_5;
            case 6:
                return R.color.lobby_item_color_6;
            default:
                return android.R.color.white;
        }
    }
}
