// Stand-in for sign-in, which is not part of this code: it puts a signed-in user where
// com.gallanix.shared.UserShared reads it.
package com.gallanix.stub;

import android.content.Context;

import com.gallanix.model.Userdata;
import com.gallanix.shared.UserShared;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

public class SignIn {

    public static void signIn(Context context, String uid, String instituteId) {
        Userdata userdata = new Userdata();
        userdata.setInstituteId(instituteId);
        JsonObject user = new JsonObject();
        user.add("userdata", new Gson().toJsonTree(userdata));
        context.getSharedPreferences(UserShared.PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString(UserShared.KEY_UID, uid)
                .putString(UserShared.KEY_USER, user.toString())
                .commit();
    }
}
