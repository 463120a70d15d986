/*
 * Adapts Matisse's image loading to Glide.
 */
package com.braterex.tupianyasuo.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zhihu.matisse.engine.ImageEngine;

/**
 * Loads the picker's thumbnails with Glide.
 */
public class MyGlideEngine implements ImageEngine {

    @Override
    public void loadThumbnail(Context context, int resize, ImageView imageView, String path) {
        // Decodes at resize by resize pixels and crops to the centre, so each thumbnail fills its
        // square.
        Glide.with(context).load(path).override(resize, resize).centerCrop().into(imageView);
    }
}
