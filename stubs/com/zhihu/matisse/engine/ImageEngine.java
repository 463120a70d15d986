/*
 * Replacement for the Matisse image picker (com.zhihu.matisse), which no registry here serves: how
 * the picker draws its thumbnails, handed in by the app.
 */
package com.zhihu.matisse.engine;

import android.content.Context;
import android.widget.ImageView;

public interface ImageEngine {

    /**
     * Shows the image at path in imageView, scaled to resize pixels square.
     */
    void loadThumbnail(Context context, int resize, ImageView imageView, String path);
}
