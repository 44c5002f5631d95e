/*
 * Holds the logged-in account's details as Gson maps them from keys such as institute_id and
 * batch_id. StudentFragment reads getInstituteId from here for every student-list request. Keys
 * missing from the reply leave their fields null.
 */
package com.gallanix.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class Userdata {

    @SerializedName("email")
    private String mEmail;
    @SerializedName("institute_id")
    private String mInstituteId;
    @SerializedName("institute_name")
    private String mInstituteName;
    @SerializedName("logo")
    private String mLogo;
    @SerializedName("mobileno1")
    private String mMobileno1;
    @SerializedName("mobileno2")
    private String mMobileno2;
    @SerializedName("batch_id")
    private String mBatchId;
    /**
     * Both access flags are boxed Boolean, so an absent key gives null, and a caller that unboxes
     * the value in an if or with ! gets a NullPointerException.
     */
    @SerializedName("access_progress_report")
    private Boolean accessprogressreport;
    @SerializedName("access_pay_fees")
    private Boolean accesspayfees;
    @SerializedName("sir_name")
    private String mSirName;

    public String getEmail() {
        return mEmail;
    }

    public void setEmail(String Email) {
        this.mEmail = Email;
    }

    public String getInstituteId() {
        return mInstituteId;
    }

    public void setInstituteId(String InstituteId) {
        this.mInstituteId = InstituteId;
    }

    public String getInstituteName() {
        return mInstituteName;
    }

    public void setInstituteName(String InstituteName) {
        this.mInstituteName = InstituteName;
    }

    public String getLogo() {
        return mLogo;
    }

    public void setLogo(String Logo) {
        this.mLogo = Logo;
    }

    public String getMobileno1() {
        return mMobileno1;
    }

    public void setMobileno1(String Mobileno1) {
        this.mMobileno1 = Mobileno1;
    }

    public String getMobileno2() {
        return mMobileno2;
    }

    public void setMobileno2(String Mobileno2) {
        this.mMobileno2 = Mobileno2;
    }

    public Boolean getAccessprogressreport() {
        return accessprogressreport;
    }

    public void setAccessprogressreport(Boolean accessprogressreport) {
        this.accessprogressreport = accessprogressreport;
    }

    public Boolean getAccesspayfees() {
        return accesspayfees;
    }

    public void setAccesspayfees(Boolean accesspayfees) {
        this.accesspayfees = accesspayfees;
    }

    public String getSirName() {
        return mSirName;
    }

    public void setSirName(String SirName) {
        this.mSirName = SirName;
    }

    /**
     * The batch id has only an "m"-prefixed getter and no setter, so it is set only when Gson
     * parses the account data.
     */
    public String getmBatchId() {
        return mBatchId;
    }
}
