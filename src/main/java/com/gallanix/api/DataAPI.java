package com.gallanix.api;

import com.gallanix.api.request.RequestGetOnlineExamDetails;
import com.gallanix.api.request.RequestSubmitAnswer;
import com.gallanix.api.response.ResponseOnlineExamDetails;
import com.gallanix.api.response.ResponseSubmitExam;
import com.google.gson.JsonObject;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HTTP;
import retrofit2.http.POST;

/**
 * The institute's server. The org.json bodies reach it as the JSON objects themselves (see
 * ServiceGenerator).
 */
public interface DataAPI {

    @POST("online_exam_details")
    Call<ResponseOnlineExamDetails> getOnlineExamDetails(@Body RequestGetOnlineExamDetails request);

    @POST("submit_exam")
    Call<ResponseSubmitExam> getSubmitExamResult(@Body RequestSubmitAnswer request);

    /** Body: exam_id, institute_id. */
    @HTTP(method = "DELETE", path = "exam", hasBody = true)
    Call<JsonObject> deleteExam(@Body JSONObject body);

    /** Body: institute_id, search, page. The reply's "data" holds that page of students. */
    @POST("student_list")
    Call<JsonObject> getStudentList(@Body JSONObject body);
}
