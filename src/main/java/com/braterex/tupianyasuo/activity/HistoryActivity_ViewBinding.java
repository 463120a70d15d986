/*
 * Binds the history screen's title, empty-state text, grid and right button to HistoryActivity
 * fields. Clicks on the right button and on the back view go to the activity's onClick(View),
 * which switches on the view id. Lookups throw when a required id is missing or has another type.
 * unbind clears the fields, removes both listeners and can be called only once.
 */
package com.braterex.tupianyasuo.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braterex.tupianyasuo.R;

public class HistoryActivity_ViewBinding implements Unbinder {
  private HistoryActivity target;

  private View rightBtnView;

  private View backView;

  public HistoryActivity_ViewBinding(HistoryActivity target) {
    // Without an explicit source, views are searched in the window's decor view, so the content
    // view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public HistoryActivity_ViewBinding(final HistoryActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    target.toastView = Utils.findRequiredViewAsType(source, R.id.empty_toast, "field 'toastView'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    View view;
    // The same view object is stored as rightBtn and in rightBtnView; the latter is only for
    // removing its listener later.
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'rightBtn' and method 'onClick'");
    target.rightBtn = Utils.castView(view, R.id.right_btn, "field 'rightBtn'", ImageButton.class);
    rightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    HistoryActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.toastView = null;
    target.recyclerView = null;
    target.rightBtn = null;

    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
