package com.vellalia.sdk.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class IDUtil {
    private static final String PREFS = "vellalia_sdk";
    private static final String KEY_USER_ID = "user_id";

    /**
     * One id for this install: made on the first call, then kept in SharedPreferences.
     */
    public static String getUserId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String userId = prefs.getString(KEY_USER_ID, null);
        if (userId == null) {
            userId = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_USER_ID, userId).apply();
        }
        return userId;
    }
}
