package com.melsaro.mobilepoker.ui.table.controllers;

import android.content.Context;
import android.graphics.Rect;
import android.preference.PreferenceManager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Swipe-to-move on the table: a horizontal fling that starts on the table view, seats included,
 * moves to the next (right to left) or previous table, while the stored swipe setting is on. The
 * screen hands it every touch (onTouchEvent) before its views take it.
 */
public class GestureController {
    private static final String SWIPE_TO_MOVE_PREF = "swipe_to_move_pref";
    private static final int MIN_FLING_DISTANCE = 120;

    public interface SwipeListener {
        void onSwipe(boolean toNext);
    }

    public static boolean getSwipeToMoveStatus(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(SWIPE_TO_MOVE_PREF, false);
    }

    public static void putSwipeToMoveStatus(Context context, boolean status) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(SWIPE_TO_MOVE_PREF, status).apply();
    }

    private GestureDetector detector;

    public void init(View view, SwipeListener swipeListener) {
        detector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                Rect table = new Rect();
                if (e1 == null || !view.getGlobalVisibleRect(table) || !table.contains((int) e1.getRawX(), (int) e1.getRawY())) {
                    return false;
                }
                float dx = e2.getX() - e1.getX();
                if (Math.abs(dx) < MIN_FLING_DISTANCE || Math.abs(dx) < Math.abs(e2.getY() - e1.getY())
                        || !getSwipeToMoveStatus(view.getContext())) {
                    return false;
                }
                swipeListener.onSwipe(dx < 0);
                return true;
            }
        });
    }

    public void onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
    }
}
