/*
 * Hosts the start screen's layout and places StudentFragment in its container on first creation,
 * tagged with StudentFragment.Tag.
 */
package com.gallanix;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.gallanix.fragment.StudentFragment;
import com.gallanix.progressreport285.R;

/**
 * The start screen: the bottom navigation, with the student list above it.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Only on a fresh start: after recreation the fragment manager restores the fragment
        // itself, and adding another would put a second list in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, new StudentFragment(), StudentFragment.Tag)
                    .commit();
        }
    }
}
