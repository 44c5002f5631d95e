/*
 * One exam paper file entry, read by Gson.
 */
package com.gallanix.model;

import com.google.gson.annotations.SerializedName;

public class PaperList {

    /** The paper's address. */
    @SerializedName("paper_file")
    private String mPaperFile;

    public String getmPaperFile() {
        return mPaperFile;
    }
}
