/*
 * Sizes are formatted by repeated division by 1024; paths are built under a folder named by
 * IMAGE_DIR in external storage.
 */
package com.braterex.tupianyasuo.util;

import android.os.Environment;

import java.io.File;
import java.text.DecimalFormat;

/**
 * File sizes, and the app's own folder on shared storage where copies are written.
 */
public class FileUtil {
    private static final String IMAGE_DIR = "tupianyasuo";
    private static final String[] UNITS = {"B", "KB", "MB", "GB"};

    /**
     * 0 when the file is absent.
     */
    public static long getFileSize(File file) {
        return file.exists() ? file.length() : 0;
    }

    /**
     * Example: 1536 gives "1.5KB".
     */
    public static String formatFileSize(long size) {
        double value = size;
        int unit = 0;
        // Stops at GB, so 2^40 bytes gives 1024GB rather than a larger unit.
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        // The pattern drops trailing zeros: 1024 gives 1KB and 1100 gives 1.07KB.
        return new DecimalFormat("0.##").format(value) + UNITS[unit];
    }

    public static String getImageDir() {
        File dir = new File(Environment.getExternalStorageDirectory(), IMAGE_DIR);
        if (!dir.exists()) {
            // Creates the folder, with its parents, whenever it is missing.
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    public static String getImagePath(String fileName) {
        return new File(getImageDir(), fileName).getAbsolutePath();
    }
}
