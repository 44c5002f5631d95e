package com.gallanix.shared;

import android.content.Context;
import android.content.SharedPreferences;

import com.gallanix.model.User;
import com.google.gson.Gson;

/**
 * The signed-in user, kept on the device by sign-in: the uid, and the user as JSON.
 */
public class UserShared {

    public static final String PREFERENCES = "user";
    public static final String KEY_UID = "uid";
    public static final String KEY_USER = "user";

    private SharedPreferences preferences;

    public UserShared(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public String getUid() {
        return preferences.getString(KEY_UID, "");
    }

    public User getUserData() {
        return new Gson().fromJson(preferences.getString(KEY_USER, null), User.class);
    }
}
