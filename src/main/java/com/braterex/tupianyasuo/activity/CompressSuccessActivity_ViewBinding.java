/*
 * Connects the views of the compression result layout to CompressSuccessActivity fields and routes
 * clicks on the right-hand button and the back button into the activity's onClick(View). The
 * constructor looks up each view by id inside a source view and throws when a required view is
 * absent or has the wrong type. It also keeps the two clickable views so unbind can detach their
 * listeners. unbind can run only once: it nulls the target first, so a second call throws
 * IllegalStateException.
 */
package com.braterex.tupianyasuo.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.braterex.tupianyasuo.R;

public class CompressSuccessActivity_ViewBinding implements Unbinder {
  private CompressSuccessActivity target;

  private View rightBtnView;

  private View backView;

  public CompressSuccessActivity_ViewBinding(CompressSuccessActivity target) {
    // With no source given, the search covers the whole window through its decor view, so the
    // activity's content must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public CompressSuccessActivity_ViewBinding(final CompressSuccessActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    target.afterCompressSizeView = Utils.findRequiredViewAsType(source, R.id.after_compress_size, "field 'afterCompressSizeView'", TextView.class);
    target.beforeCompressSizeView = Utils.findRequiredViewAsType(source, R.id.before_compress_size, "field 'beforeCompressSizeView'", TextView.class);
    target.afterNumberProgressBarView = Utils.findRequiredViewAsType(source, R.id.after_number_progress_bar, "field 'afterNumberProgressBarView'", NumberProgressBar.class);
    target.beforeNumberProgressBarView = Utils.findRequiredViewAsType(source, R.id.before_number_progress_bar, "field 'beforeNumberProgressBarView'", NumberProgressBar.class);
    target.compressDetailView = Utils.findRequiredViewAsType(source, R.id.compress_detail, "field 'compressDetailView'", TextView.class);
    target.topTwoView = Utils.findRequiredView(source, R.id.top_two, "field 'topTwoView'");
    target.topThreeView = Utils.findRequiredView(source, R.id.top_three, "field 'topThreeView'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    View view;
    // The right button is both a field and a click source, so it is found once, cast to
    // ImageButton and also kept in rightBtnView for unbinding.
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'rightBtn' and method 'onClick'");
    target.rightBtn = Utils.castView(view, R.id.right_btn, "field 'rightBtn'", ImageButton.class);
    rightBtnView = view;
    // The debouncing listener guards against rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Back has no field, only a click handler, so this object keeps it solely in backView.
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
    CompressSuccessActivity target = this.target;
    // Clearing target before anything else is what makes a second unbind fail here instead of
    // touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.afterCompressSizeView = null;
    target.beforeCompressSizeView = null;
    target.afterNumberProgressBarView = null;
    target.beforeNumberProgressBarView = null;
    target.compressDetailView = null;
    target.topTwoView = null;
    target.topThreeView = null;
    target.recyclerView = null;
    target.rightBtn = null;

    // Listeners are removed so the views stop holding references back into the activity.
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
