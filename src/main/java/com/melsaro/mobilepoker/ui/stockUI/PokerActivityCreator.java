/*
 * Builds the Intent-plus-Bundle pairs that StockActivity starts, choosing launch flags by target
 * class. create looks up flags for the class, and the overload without a bundle passes null.
 * restartLobby skips that table and always opens the lobby in a fresh task.
 */
package com.melsaro.mobilepoker.ui.stockUI;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.melsaro.mobilepoker.ui.changePassword.ChangePasswordActivity;
import com.melsaro.mobilepoker.ui.forgotPassword.ForgotPasswordActivity;
import com.melsaro.mobilepoker.ui.lobby.LobbyActivity;

public class PokerActivityCreator {

    public static <T extends FragmentActivity> StockActivity.PokerActivityCreationData create(Context context, Class<T> activityClass) {
        return create(context, activityClass, null);
    }

    public static <T extends FragmentActivity> StockActivity.PokerActivityCreationData create(Context context, Class<T> activityClass, Bundle bundle) {
        Intent intent = getIntent(context, activityClass);
        Integer flags = getActivityFlags(activityClass);
        // Classes with no entry keep the Intent's default flags. setFlags replaces flags rather
        // than adding to them.
        if (flags != null) {
            intent.setFlags(flags);
        }

        return new StockActivity.PokerActivityCreationData(intent, bundle);
    }

    public static <T extends FragmentActivity> StockActivity.PokerActivityCreationData restartLobby(Context context) {
        Intent intent = getIntent(context, LobbyActivity.class);
        // NEW_TASK with CLEAR_TASK removes every activity in the task. By contrast, create for
        // LobbyActivity only clears activities above an existing lobby.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        return new StockActivity.PokerActivityCreationData(intent, null);
    }

    public static <T extends FragmentActivity> Intent getIntent(Context context, Class<T> activityClass) {
        return new Intent(context, activityClass);
    }

    /**
     * Compares classes by identity, so subclasses of these activities get null and no flags. For
     * example, LauncherActivity maps to NEW_TASK|CLEAR_TASK, which restarts from the launcher with
     * an empty back stack.
     */
    private static <T extends FragmentActivity> Integer getActivityFlags(Class<T> activityClass) {
        if (activityClass == LobbyActivity.class) {
            return Intent.FLAG_ACTIVITY_CLEAR_TOP;
        } else if (activityClass == ChangePasswordActivity.class || activityClass == ForgotPasswordActivity.class) {
            return Intent.FLAG_ACTIVITY_SINGLE_TOP;
        } else if (activityClass == LauncherActivity.class) {
            return Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        } else {
            return null;
        }
    }
}
