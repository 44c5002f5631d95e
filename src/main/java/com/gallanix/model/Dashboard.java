/*
 * Carries one dashboard reply as Gson fills it. Each private field takes its value from the JSON
 * key in its @SerializedName, so the key string decides what is read, not the field or accessor
 * name. Counts and quotas, such as SMS, email, audio, student and exam totals, arrive as strings
 * that the caller must parse. Any key missing from the reply leaves its field null, including the
 * lists of batches, exams, gallery items, materials and students. Accessor names mix an "m" prefix
 * with plain names, so callers must use each getter's exact name.
 */
package com.gallanix.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Unused-member warnings are silenced for the whole class, since some members are reached only
 * through Gson reflection and not by direct calls.
 */
@SuppressWarnings("unused")
public class Dashboard {

    @SerializedName("aboutus")
    private String aboutus;
    @SerializedName("chart")
    private ChartModel chartModel;
    /**
     * Allocated and used SMS counts are both strings. A caller working out what remains must parse
     * each one, and Integer.parseInt throws on a null or non-numeric value.
     */
    @SerializedName("allocate_sms")
    private String mAllocateSms;
    @SerializedName("used_sms")
    private String mUsedSms;
    @SerializedName("batch")
    private List<Batch> mBatch;
    /**
     * These single names sit beside the matching lists. Whichever of these keys a reply leaves out
     * stays null here.
     */
    @SerializedName("batch_name")
    private String mBatchName;
    @SerializedName("board_name")
    private String mBoardName;
    @SerializedName("exam")
    private List<Exam> mExam;
    @SerializedName("facebook")
    private String mFacebook;
    @SerializedName("gallery")
    private List<Gallery> mGallery;
    @SerializedName("institute_name")
    private String mInstituteName;
    @SerializedName("last_login")
    private String mLastLogin;
    @SerializedName("linkedin")
    private String mLinkedin;
    @SerializedName("logo")
    private String mLogo;
    @SerializedName("material")
    private List<Material> mMaterial;
    @SerializedName("medium_name")
    private String mMediumName;
    /**
     * Dashboard totals are held as text, e.g. "25" rather than 25, so an empty or null value needs
     * handling before any arithmetic.
     */
    @SerializedName("no_of_batch")
    private String mNoOfBatch;
    @SerializedName("no_of_exam")
    private String mNoOfExam;
    @SerializedName("no_of_material")
    private String mNoOfMaterial;
    @SerializedName("no_of_student")
    private String mNoOfStudent;
    @SerializedName("standard_name")
    private String mStandardName;
    @SerializedName("stream_name")
    private String mStreamName;
    @SerializedName("student")
    private List<Student> mStudent;
    @SerializedName("student_name")
    private String mStudentName;
    @SerializedName("subject_name")
    private String mSubjectName;
    @SerializedName("twitter")
    private String mTwitter;
    @SerializedName("user_type")
    private String mUserType;
    @SerializedName("website")
    private String mWebsite;
    /**
     * These two keys have getters further down but no setters, so only deserialization fills them.
     */
    @SerializedName("notification_used")
    private String mNotificationUsed;
    @SerializedName("sms_used_paid")
    private String mSmsUsedPaid;

    public String getAboutus() {
        return aboutus;
    }

    public void setAboutus(String aboutus) {
        this.aboutus = aboutus;
    }

    /**
     * Chart data nested under the "chart" key; it is null when the reply has none.
     */
    public ChartModel getChartModel() {
        return chartModel;
    }

    public void setChartModel(ChartModel chartModel) {
        this.chartModel = chartModel;
    }

    /**
     * Gson ignores accessor names, so the "m"-prefixed getters and setters can be renamed without
     * changing parsing; only callers are affected.
     */
    public String getmAllocateSms() {
        return mAllocateSms;
    }

    public void setmAllocateSms(String mAllocateSms) {
        this.mAllocateSms = mAllocateSms;
    }

    public String getmUsedSms() {
        return mUsedSms;
    }

    public void setmUsedSms(String mUsedSms) {
        this.mUsedSms = mUsedSms;
    }

    public String getmNoOfStudent() {
        return mNoOfStudent;
    }

    public void setmNoOfStudent(String mNoOfStudent) {
        this.mNoOfStudent = mNoOfStudent;
    }

    public String getmNoOfBatch() {
        return mNoOfBatch;
    }

    public void setmNoOfBatch(String mNoOfBatch) {
        this.mNoOfBatch = mNoOfBatch;
    }

    public String getmNoOfMaterial() {
        return mNoOfMaterial;
    }

    public void setmNoOfMaterial(String mNoOfMaterial) {
        this.mNoOfMaterial = mNoOfMaterial;
    }

    public String getmNoOfExam() {
        return mNoOfExam;
    }

    public void setmNoOfExam(String mNoOfExam) {
        this.mNoOfExam = mNoOfExam;
    }

    public List<Batch> getmBatch() {
        return mBatch;
    }

    public void setmBatch(List<Batch> mBatch) {
        this.mBatch = mBatch;
    }

    public String getBatchName() {
        return mBatchName;
    }

    public void setBatchName(String mBatchName) {
        this.mBatchName = mBatchName;
    }

    public String getBoardName() {
        return mBoardName;
    }

    public void setBoardName(String mBoardName) {
        this.mBoardName = mBoardName;
    }

    public List<Exam> getExam() {
        return mExam;
    }

    public void setExam(List<Exam> Exam) {
        this.mExam = Exam;
    }

    public String getFacebook() {
        return mFacebook;
    }

    public void setFacebook(String Facebook) {
        this.mFacebook = Facebook;
    }

    public List<Gallery> getGallery() {
        return mGallery;
    }

    public void setGallery(List<Gallery> mGallery) {
        this.mGallery = mGallery;
    }

    public String getInstituteName() {
        return mInstituteName;
    }

    public void setInstituteName(String InstituteName) {
        this.mInstituteName = InstituteName;
    }

    public String getLastLogin() {
        return mLastLogin;
    }

    public void setLastLogin(String LastLogin) {
        this.mLastLogin = LastLogin;
    }

    public String getLinkedin() {
        return mLinkedin;
    }

    public void setLinkedin(String Linkedin) {
        this.mLinkedin = Linkedin;
    }

    public String getLogo() {
        return mLogo;
    }

    public void setLogo(String Logo) {
        this.mLogo = Logo;
    }

    public List<Material> getMaterial() {
        return mMaterial;
    }

    public void setMaterial(List<Material> Material) {
        this.mMaterial = Material;
    }

    public String getMediumName() {
        return mMediumName;
    }

    public void setMediumName(String MediumName) {
        this.mMediumName = MediumName;
    }

    public String getStandardName() {
        return mStandardName;
    }

    public void setStandardName(String StandardName) {
        this.mStandardName = StandardName;
    }

    public String getStreamName() {
        return mStreamName;
    }

    public void setStreamName(String StreamName) {
        this.mStreamName = StreamName;
    }

    public List<Student> getStudent() {
        return mStudent;
    }

    public void setStudent(List<Student> Student) {
        this.mStudent = Student;
    }

    public String getStudentName() {
        return mStudentName;
    }

    public void setStudentName(String StudentName) {
        this.mStudentName = StudentName;
    }

    public String getSubjectName() {
        return mSubjectName;
    }

    public void setSubjectName(String SubjectName) {
        this.mSubjectName = SubjectName;
    }

    public String getTwitter() {
        return mTwitter;
    }

    public void setTwitter(String Twitter) {
        this.mTwitter = Twitter;
    }

    public String getUserType() {
        return mUserType;
    }

    public void setUserType(String UserType) {
        this.mUserType = UserType;
    }

    public String getWebsite() {
        return mWebsite;
    }

    public void setWebsite(String Website) {
        this.mWebsite = Website;
    }
    /**
     * Fields from here down have getters only, except the online exam, which also has a setter.
     * Their values therefore come solely from Gson parsing a reply.
     */
    @SerializedName("online_exam")
    private OnlineExam mOnlineExam;
    @SerializedName("email_allocate")
    private String mAllocateEmail;
    @SerializedName("email_used")
    private String mUsedEmail;
    @SerializedName("audio_allocate")
    private String mAllocateAudio;
    @SerializedName("audio_used")
    private String mUsedAudio;
    /**
     * The field keeps the key's underscore name, and its getter, getAdmin_message, repeats it.
     */
    @SerializedName("admin_message")
    private AdminMessage admin_message;
    /**
     * Filled from the "user_photo" key, even though the field and its getter say student photo.
     */
    @SerializedName("user_photo")
    private String mStudentPhoto;
    /**
     * Gson matches the mixed-case "no_of_materialVideo" key exactly, so a reply that spells it any
     * other way leaves this field null.
     */
    @SerializedName("no_of_materialVideo")
    private String mNoOfMaterialVideo;

    public OnlineExam getmOnlineExam() {
        return mOnlineExam;
    }

    public void setmOnlineExam(OnlineExam mOnlineExam) {
        this.mOnlineExam = mOnlineExam;
    }

    public String getmAllocateEmail() {
        return mAllocateEmail;
    }

    public String getmUsedEmail() {
        return mUsedEmail;
    }

    public String getmAllocateAudio() {
        return mAllocateAudio;
    }

    public String getmUsedAudio() {
        return mUsedAudio;
    }

    public AdminMessage getAdmin_message() {
        return admin_message;
    }

    public String getmSmsUsedPaid() {
        return mSmsUsedPaid;
    }

    public String getmNotificationUsed() {
        return mNotificationUsed;
    }

    public String getmStudentPhoto() {
        return mStudentPhoto;
    }

    public String getmNoOfMaterialVideo() {
        return mNoOfMaterialVideo;
    }
}
