/*
 * Replacement for the Matisse image picker (com.zhihu.matisse), which no registry here serves: the
 * picker screen. It lists the image files found on shared storage in a grid, lets the user tick up
 * to maxSelectable of them, and its apply button returns the ticked paths in the order ticked.
 * Back returns RESULT_CANCELED.
 */
package com.zhihu.matisse.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class MatisseActivity extends Activity {
    private final ArrayList<String> images = new ArrayList<>();
    private final ArrayList<String> selected = new ArrayList<>();
    private SelectionCreator spec;
    private Button applyButton;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        spec = SelectionCreator.current;
        // Walking the folders finds the files without a media provider.
        collectImages(Environment.getExternalStorageDirectory());
        // Paths are sorted by name here, whereas Matisse lists media from the media store newest
        // first.
        Collections.sort(images);

        final int size = spec.gridExpectedSize > 0 ? spec.gridExpectedSize : 240;
        GridView gridView = new GridView(this);
        gridView.setId(android.R.id.list);
        gridView.setColumnWidth(size);
        gridView.setNumColumns(GridView.AUTO_FIT);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public Object getItem(int position) {
                return images.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                FrameLayout cell = (FrameLayout) convertView;
                if (cell == null) {
                    cell = new FrameLayout(MatisseActivity.this);
                    cell.setLayoutParams(new AbsListView.LayoutParams(size, size));
                    ImageView imageView = new ImageView(MatisseActivity.this);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    cell.addView(imageView, new FrameLayout.LayoutParams(size, size));
                    TextView check = new TextView(MatisseActivity.this);
                    check.setGravity(Gravity.CENTER);
                    check.setTextColor(Color.WHITE);
                    check.setBackgroundColor(Color.rgb(30, 136, 229));
                    cell.addView(check, new FrameLayout.LayoutParams(size / 4, size / 4, Gravity.END | Gravity.TOP));
                }
                String path = images.get(position);
                spec.imageEngine.loadThumbnail(MatisseActivity.this, (int) (size * spec.thumbnailScale),
                        (ImageView) cell.getChildAt(0), path);
                TextView check = (TextView) cell.getChildAt(1);
                int order = selected.indexOf(path);
                check.setVisibility(order < 0 ? View.INVISIBLE : View.VISIBLE);
                check.setText(spec.countable ? String.valueOf(order + 1) : "\u2713");
                return cell;
            }
        };
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener((parent, view, position, id) -> toggle(images.get(position)));

        applyButton = new Button(this);
        applyButton.setId(android.R.id.button1);
        applyButton.setOnClickListener(v -> {
            // Only the path list is returned; Matisse's own activity also returns the content URIs
            // under EXTRA_RESULT_SELECTION, so reading that extra yields nothing with this stub.
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, selected));
            finish();
        });
        updateApplyButton();

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(gridView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(applyButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    private void collectImages(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                collectImages(file);
            } else if (isChosenType(file.getName())) {
                images.add(file.getAbsolutePath());
            }
        }
    }

    private boolean isChosenType(String name) {
        for (MimeType mimeType : spec.mimeTypes) {
            if (mimeType.matches(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A tick past maxSelectable is ignored.
     */
    private void toggle(String path) {
        if (!selected.remove(path)) {
            // Matisse tells the user when the selection limit is reached, but this stub gives no
            // message.
            if (selected.size() >= spec.maxSelectable) {
                return;
            }
            selected.add(path);
        }
        adapter.notifyDataSetChanged();
        updateApplyButton();
    }

    private void updateApplyButton() {
        applyButton.setText(getString(android.R.string.ok) + " (" + selected.size() + "/" + spec.maxSelectable + ")");
    }
}
