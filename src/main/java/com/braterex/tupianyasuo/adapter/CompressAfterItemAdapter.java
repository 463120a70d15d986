/*
 * Inflates one item layout per position and binds it by loading the path at that position into its
 * image; the list is kept by reference, so the caller's later edits show once the adapter is
 * notified.
 */
package com.braterex.tupianyasuo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.braterex.tupianyasuo.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * One grid item per path; Glide loads the image from that path.
 */
public class CompressAfterItemAdapter extends RecyclerView.Adapter<CompressAfterItemAdapter.ViewHolder> {
    private Context context;
    private ArrayList<String> paths;

    public CompressAfterItemAdapter(Context context, ArrayList<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_compress_after, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Glide cancels any earlier load into the same reused view before this one.
        Glide.with(context).load(paths.get(position)).into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        ViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder, not on every bind.
            imageView = itemView.findViewById(R.id.image);
        }
    }
}
