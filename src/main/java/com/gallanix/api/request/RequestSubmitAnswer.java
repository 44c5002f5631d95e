/*
 * Gson-serialised body for submitting an exam: user, exam and institute ids plus the question list
 * with each question's chosen answer.
 */
package com.gallanix.api.request;

import com.gallanix.model.QuestionList;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

@SuppressWarnings("unused")
public class RequestSubmitAnswer {

    @SerializedName("uid")
    private String mUid;
    @SerializedName("exam_id")
    private String mExamId;
    @SerializedName("institute_id")
    private String mInstituteId;
    /** Every question, each with its answer id and letter. */
    @SerializedName("question_list")
    private ArrayList<QuestionList> mQuestionList;

    /**
     * The list is stored as given, so answers set on its QuestionList objects before the call is
     * made are the ones sent.
     */
    public RequestSubmitAnswer(String uid, String examId, String instituteId, ArrayList<QuestionList> questionList) {
        mUid = uid;
        mExamId = examId;
        mInstituteId = instituteId;
        mQuestionList = questionList;
    }
}
