package com.privimex.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * The logged-in user's session, written at login.
 */
public class UserSessionManager {
    public static final String PREFER_NAME = "UserSession";
    public static final String KEY_USERID = "userid";
    private final SharedPreferences pref;

    public UserSessionManager(Context context) {
        // Must use the same preferences name that login writes, or no user id is found.
        pref = context.getSharedPreferences(PREFER_NAME, Context.MODE_PRIVATE);
    }

    public HashMap<String, String> getUserDetails() {
        HashMap<String, String> user = new HashMap<>();
        // This is null rather than empty when no user is stored.
        user.put(KEY_USERID, pref.getString(KEY_USERID, null));
        return user;
    }
}
