package com.gallanix.util;

import androidx.appcompat.app.AppCompatActivity;

import com.gallanix.progressreport285.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class Utils {

    /**
     * Marks the item itemId in the host screen's bottom navigation.
     */
    public static void setBottomNavigationPostion(AppCompatActivity activity, int itemId) {
        BottomNavigationView navigation = activity.findViewById(R.id.navigation);
        navigation.getMenu().findItem(itemId).setChecked(true);
    }
}
