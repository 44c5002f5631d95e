/*
 * Shows a placeholder screen with one TextView holding the name of the exam passed in the "data"
 * extra.
 */
package com.gallanix;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.gallanix.model.Exam;

/**
 * The result of the exam handed in as "data".
 */
public class ResultActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "data" extra is required: without it the cast yields null and getExamName throws.
        Exam exam = (Exam) getIntent().getSerializableExtra("data");
        TextView textView = new TextView(this);
        textView.setText("Result: " + exam.getExamName());
        setContentView(textView);
    }
}
