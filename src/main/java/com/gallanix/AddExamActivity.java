package com.gallanix;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.gallanix.model.Exam;

/**
 * Adds or edits an exam; opened with "type" = "edit" and the exam as "data".
 */
public class AddExamActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Exam exam = (Exam) getIntent().getSerializableExtra("data");
        TextView textView = new TextView(this);
        textView.setText("Exam (" + getIntent().getStringExtra("type") + "): " + exam.getExamName());
        setContentView(textView);
    }
}
