/*
 * Gson-serialised request body for the online-exam details call, mapping each private field to its
 * JSON key. The page is sent as a JSON number, the other values as strings.
 */
package com.gallanix.api.request;

import com.google.gson.annotations.SerializedName;

/**
 * There are no getters; Gson reads the private fields by reflection when the body is written.
 */
@SuppressWarnings("unused")
public class RequestGetOnlineExamDetails {

    @SerializedName("uid")
    private String mUid;
    @SerializedName("exam_id")
    private String mExamId;
    @SerializedName("institute_id")
    private String mInstituteId;
    @SerializedName("search")
    private String mSearch;
    @SerializedName("page")
    private int mPage;

    public RequestGetOnlineExamDetails(String uid, String examId, String instituteId, String search, int page) {
        mUid = uid;
        mExamId = examId;
        mInstituteId = instituteId;
        mSearch = search;
        mPage = page;
    }
}
