/*
 * Holds one exam exactly as Gson reads it from the server, every value as a string, including ids,
 * date and time. It has no setters, so its content only comes from JSON. Being Serializable lets a
 * screen put it into an Intent as the "data" extra, from which AddExamActivity and ResultActivity
 * read it back.
 */
package com.gallanix.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An exam of the institute; passed to other screens as an Intent extra.
 */
public class Exam implements Serializable {

    /**
     * Ids are kept as strings, the same form request bodies send them in.
     */
    @SerializedName("exam_id")
    private String mExamId;
    @SerializedName("institute_id")
    private String mInstituteId;
    @SerializedName("exam_name")
    private String mExamName;
    @SerializedName("batch_name")
    private String mBatchName;
    /**
     * Date and time stay in the server's text form; nothing here parses them.
     */
    @SerializedName("exam_date")
    private String mExamDate;
    @SerializedName("exam_time")
    private String mExamTime;
    @SerializedName("medium_name")
    private String mMediumName;
    @SerializedName("stream_name")
    private String mStreamName;
    @SerializedName("standard_name")
    private String mStandardName;
    @SerializedName("subject_name")
    private String mSubjectName;

    /**
     * Getters return the fields unchanged, null for any key absent from the JSON.
     */
    public String getExamId() {
        return mExamId;
    }

    public String getInstituteId() {
        return mInstituteId;
    }

    public String getExamName() {
        return mExamName;
    }

    public String getBatchName() {
        return mBatchName;
    }

    public String getExamDate() {
        return mExamDate;
    }

    public String getExamTime() {
        return mExamTime;
    }

    public String getMediumName() {
        return mMediumName;
    }

    public String getStreamName() {
        return mStreamName;
    }

    public String getStandardName() {
        return mStandardName;
    }

    public String getSubjectName() {
        return mSubjectName;
    }
}
