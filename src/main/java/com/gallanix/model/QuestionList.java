package com.gallanix.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A question of an online exam with its four options, and the answer chosen so far.
 */
@SuppressWarnings("unused")
public class QuestionList {

    @SerializedName("que_id")
    private String mQueId;
    @SerializedName("que_title")
    private String mQueTitle;
    @SerializedName("options")
    private List<OptionList> mOptions;
    @SerializedName("ans_id")
    private String mAnsId;
    /**
     * The chosen option's letter, A to D; empty while the question is unanswered.
     */
    @SerializedName("ans_option")
    private String mAnsOption = "";

    public String getmQueTitle() {
        return mQueTitle;
    }

    public List<OptionList> getmOptions() {
        return mOptions;
    }

    public void setmAnsId(String mAnsId) {
        this.mAnsId = mAnsId;
    }

    public String getmAnsOption() {
        return mAnsOption;
    }

    public void setmAnsOption(String mAnsOption) {
        this.mAnsOption = mAnsOption;
    }
}
