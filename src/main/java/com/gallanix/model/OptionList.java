/*
 * One answer option of a question, read by Gson: its id and title.
 */
package com.gallanix.model;

import com.google.gson.annotations.SerializedName;

public class OptionList {

    @SerializedName("opt_id")
    private String mOptId;
    @SerializedName("opt_title")
    private String mOptTitle;

    public String getmOptId() {
        return mOptId;
    }

    public String getmOptTitle() {
        return mOptTitle;
    }
}
