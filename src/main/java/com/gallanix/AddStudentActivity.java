/*
 * Shows a placeholder screen whose only content is a TextView naming the student screen and
 * echoing the "type" extra it was opened with.
 */
package com.gallanix;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Adds a student; opened with "type" = "add".
 */
public class AddStudentActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setText("Student (" + getIntent().getStringExtra("type") + ")");
        setContentView(textView);
    }
}
