/*
 * Describes who or what an event in the game log belongs to: either a player taken from
 * PlayerData, or a table-level subject given by a string resource, optionally with extra text.
 * getSubjectNameString builds the display text from the resource and the extra name. getColor
 * picks a color resource from the id, which is the player's rank for players and a negative marker
 * for table and new-hand subjects.
 */
package com.melsaro.mobilepoker.model;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;

public class EventSubject {

    public static final int SUBJECT_NAME_HAND = R.string.subject_name_hand_number;
    public static final int SUBJECT_NAME_TOURNAMENT = R.string.subject_name_tournament;
    public static final int SUBJECT_NAME_DEALER = R.string.subject_name_dealer;
    public static final int SUBJECT_NAME_BETTING_ROUND_1 = R.string.subject_name_betting_round_1;
    public static final int SUBJECT_NAME_BETTING_ROUND_2 = R.string.subject_name_betting_round_2;
    public static final int SUBJECT_NAME_BETTING_ROUND_3 = R.string.subject_name_betting_round_3;
    public static final int SUBJECT_NAME_BETTING_ROUND_4 = R.string.subject_name_betting_round_4;
    public static final int SUBJECT_NAME_DRAWING_ROUND_1 = R.string.subject_name_drawing_round_1;
    public static final int SUBJECT_NAME_DRAWING_ROUND_2 = R.string.subject_name_drawing_round_2;
    public static final int SUBJECT_NAME_DRAWING_ROUND_3 = R.string.subject_name_drawing_round_3;
    public static final int SUBJECT_NAME_NEW_HAND = R.string.subject_name_new_hand;

    /**
     * Marker id for new-hand subjects; callers pass it through the (nameResId, id) constructor,
     * and getColor maps it to its own color.
     */
    public static final int NEW_HAND_EVENT_ID = -2;

    /**
     * Id given to every table-level subject built without an explicit id, so getColor returns the
     * table color for them.
     */
    private static final int TABLE_COLOR_ID = -1;

    private int id;
    private String name;
    private int nameResId;

    /**
     * Player subject: nameResId stays 0, so the display text is just the player's name, and the
     * rank selects the color.
     */
    public EventSubject(PlayerData playerData) {
        this.name = playerData.getName();
        this.id = playerData.getRank();
    }

    public EventSubject(int nameResId) {
        this.nameResId = nameResId;
        this.id = TABLE_COLOR_ID;
    }

    public EventSubject(int nameResId, String name) {
        this.nameResId = nameResId;
        this.name = name;
        this.id = TABLE_COLOR_ID;
    }

    public EventSubject(int nameResId, int id) {
        this.nameResId = nameResId;
        this.id = id;
    }

    /**
     * Starts from the resource text when nameResId is nonzero, then appends name directly with no
     * separator; a resource text "Round " with name "3" yields "Round 3". Returns null when
     * neither part is present.
     */
    public String getSubjectNameString(Context context) {
        String eventSubjectName = (nameResId != 0) ? context.getString(nameResId) : null;
        if (!TextUtils.isEmpty(name)) {
            if (TextUtils.isEmpty(eventSubjectName)) {
                eventSubjectName = name;
            } else {
                eventSubjectName += name;
            }
        }

        return eventSubjectName;
    }

    /**
     * Ranks 0 to 9 each get a distinct color; any other id is logged and falls back to blue, the
     * same color as rank 0.
     */
    public int getColor() {
        switch (id) {
            case NEW_HAND_EVENT_ID:
                return R.color.new_hand_event;
            case TABLE_COLOR_ID:
                return R.color.table_event;
            case 0:
                return R.color.blue;
            case 1:
                return R.color.red;
            case 2:
                return R.color.orange;
            case 3:
                return R.color.green;
            case 4:
                return R.color.purple;
            case 5:
                return R.color.yellow;
            case 6:
                return R.color.pink;
            case 7:
                return R.color.indigo;
            case 8:
                return R.color.cyan;
            case 9:
                return R.color.lime;
            default:
                Log.e("EventSubject", "Unknown color for player rank: " + id);
        }
        return R.color.blue;
    }
}
