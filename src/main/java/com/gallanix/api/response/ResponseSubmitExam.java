/*
 * Gson target for the submit-exam reply, exposing its status and message strings.
 */
package com.gallanix.api.response;

import com.google.gson.annotations.SerializedName;

public class ResponseSubmitExam {

    @SerializedName("status")
    private String mStatus;
    @SerializedName("message")
    private String mMessage;

    public String getStatus() {
        return mStatus;
    }

    public String getMessage() {
        return mMessage;
    }
}
