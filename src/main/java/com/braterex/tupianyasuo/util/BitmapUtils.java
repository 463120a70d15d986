package com.braterex.tupianyasuo.util;

import android.graphics.BitmapFactory;

public class BitmapUtils {

    /**
     * Reads only the bounds, so no pixels are decoded. ints[0] is the width and ints[1] the height.
     */
    public static int[] getImageWidthHeight(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new int[]{options.outWidth, options.outHeight};
    }

    public static float getHeightRatioWidth(String path) {
        int[] size = getImageWidthHeight(path);
        return size[1] / (float) size[0];
    }

    public static float getWidthRatioHeight(String path) {
        int[] size = getImageWidthHeight(path);
        return size[0] / (float) size[1];
    }
}
