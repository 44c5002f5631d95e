package com.gallanix.model;

import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user, as sign-in keeps it.
 */
public class User {

    @SerializedName("userdata")
    private Userdata mUserdata;

    public Userdata getUserdata() {
        return mUserdata;
    }
}
