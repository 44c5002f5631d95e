/*
 * Caches server data in the private "data" preferences file; the student list is stored as the
 * JSON array text and parsed back into Student objects on read.
 */
package com.gallanix.shared;

import android.content.Context;
import android.content.SharedPreferences;

import com.gallanix.model.Student;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Data from the server, kept on the device.
 */
public class DataShared {

    private static final String KEY_STUDENT_LIST = "student_list";

    private SharedPreferences preferences;

    public DataShared(Context context) {
        preferences = context.getSharedPreferences("data", Context.MODE_PRIVATE);
    }

    public void setStudentList(JsonArray students) {
        // apply() writes to disk in the background; a read right after still sees the new value in
        // memory.
        preferences.edit().putString(KEY_STUDENT_LIST, students.toString()).apply();
    }

    public List<Student> getStudentList() {
        // With nothing saved the default "[]" yields an empty list; each stored element keeps only
        // its student_name.
        return new Gson().fromJson(preferences.getString(KEY_STUDENT_LIST, "[]"), new TypeToken<List<Student>>() {
        }.getType());
    }
}
