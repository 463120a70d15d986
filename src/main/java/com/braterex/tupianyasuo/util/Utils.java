/*
 * Static helpers for a permission check and the display width.
 */
package com.braterex.tupianyasuo.util;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class Utils {

    public static boolean isHasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static int getScreenWidth(Context context) {
        // Width in pixels of the current display metrics, so it follows rotation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
