/*
 * Gson target for one online exam's details: the duration string, the questions with their
 * options, and the paper files.
 */
package com.gallanix.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * An online exam: its duration ("h:mm"), its questions and its paper files.
 */
public class OnlineExam {

    /**
     * Kept as text; no code here splits it into hours and minutes.
     */
    @SerializedName("exam_duration")
    private String mExamDuration;
    /**
     * Null when the JSON has no such key; an empty array gives an empty list.
     */
    @SerializedName("question_list")
    private List<QuestionList> mQuestionList;
    @SerializedName("paper_list")
    private List<PaperList> mPaperList;

    public String getmExamDuration() {
        return mExamDuration;
    }

    public List<QuestionList> getmQuestionList() {
        return mQuestionList;
    }

    public List<PaperList> getmPaperList() {
        return mPaperList;
    }
}
