/*
 * Gson target for the online-exam details reply: a status string and the list of OnlineExam
 * entries under "data".
 */
package com.gallanix.api.response;

import com.gallanix.model.OnlineExam;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseOnlineExamDetails {

    @SerializedName("status")
    private String mStatus;
    /**
     * Stays null when the reply has no "data" key.
     */
    @SerializedName("data")
    private List<OnlineExam> mData;

    public String getStatus() {
        return mStatus;
    }

    public List<OnlineExam> getData() {
        return mData;
    }
}
