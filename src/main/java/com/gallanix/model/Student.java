/*
 * A student as Gson reads it; only student_name is kept.
 */
package com.gallanix.model;

import com.google.gson.annotations.SerializedName;

public class Student {

    @SerializedName("student_name")
    private String mStudentName;

    public String getStudentName() {
        return mStudentName;
    }
}
