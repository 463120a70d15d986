/*
 * Feeds a ViewPager one page per image path in the list. Each page is inflated from adapter_image,
 * and Glide loads that path into its ImageView. The page is added to the container and returned as
 * its own key, which is why isViewFromObject compares by identity. The path list is kept by
 * reference, so getCount reflects later changes to it.
 */
package com.braterex.tupianyasuo.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.braterex.tupianyasuo.R;

import java.util.ArrayList;

public class ImagePageAdapter extends PagerAdapter {
    private ArrayList<String>paths;
    private Context context;

    public ImagePageAdapter (ArrayList<String>paths,Context context){
        this.paths = paths;
        this.context = context;
    }



    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Log.d("ImagePageAdapter","path = "+paths.get(position));
        // Inflated with no parent; instantiateItem adds it to the container itself, and
        // destroyItem removes it.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_image,null);
        ImageView imageView = view.findViewById(R.id.image);

        Glide.with(context).load(paths.get(position)).into(imageView);

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The key object is the page view, so it can be removed directly.
        container.removeView((View) object);
    }
}
