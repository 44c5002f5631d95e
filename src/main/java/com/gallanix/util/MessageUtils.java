/*
 * Small helpers for a short toast and for an OK-only alert whose button runs a callback.
 */
package com.gallanix.util;

import android.content.Context;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

public class MessageUtils {

    public interface OnOkClickListener {
        void onOkClick();
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The listener is called directly, so it must not be null; closing the dialog without pressing
     * OK does not call it.
     */
    public static void showAlert(Context context, String message, final OnOkClickListener listener) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> listener.onOkClick())
                .show();
    }
}
