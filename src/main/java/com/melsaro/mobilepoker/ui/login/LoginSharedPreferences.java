/*
 * Stores the last user name and a password in a private shared-preferences file. Each getter
 * returns an empty string when nothing was saved, and each setter writes with apply.
 */
package com.melsaro.mobilepoker.ui.login;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The last user name, and the password while "remember me" or biometric login keeps it.
 */
public class LoginSharedPreferences {
    private static final String PREFS_NAME = "login_prefs";
    private static final String USER_NAME = "user_name";
    private static final String PASSWORD = "password";

    public String getUserName(Context context) {
        return getPreferences(context).getString(USER_NAME, "");
    }

    public void setUserName(Context context, String userName) {
        getPreferences(context).edit().putString(USER_NAME, userName).apply();
    }

    public String getPassword(Context context) {
        return getPreferences(context).getString(PASSWORD, "");
    }

    public void setPassword(Context context, String password) {
        getPreferences(context).edit().putString(PASSWORD, password).apply();
    }

    /**
     * All four accessors open the same file by name, so a value written by one instance's setter
     * is read by any instance's getter.
     */
    private SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
