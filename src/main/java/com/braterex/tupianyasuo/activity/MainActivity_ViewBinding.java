/*
 * Attaches one debounced click listener to each of the five home-screen buttons. Every listener
 * routes to MainActivity.onClick(View), which switches on the clicked view's id. No activity
 * fields are set; each view is kept here only so unbind can remove its listener. The constructor
 * throws when any of the five ids is missing from the source view, and unbind throws if called
 * twice.
 */
package com.braterex.tupianyasuo.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braterex.tupianyasuo.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * The five view references below serve only to detach listeners during unbind.
   */
  private View zhiliangYasuoView;

  private View suofangView;

  private View caijianView;

  private View historyView;

  private View settingView;

  public MainActivity_ViewBinding(MainActivity target) {
    // Without an explicit source, the buttons are searched in the window's decor view, so the
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each button gets its own listener instance, but all call the same handler with the clicked
    // view, so the id decides the action.
    view = Utils.findRequiredView(source, R.id.main_zhiliang_yasuo, "method 'onClick'");
    zhiliangYasuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_suofang, "method 'onClick'");
    suofangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_caijian, "method 'onClick'");
    caijianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_history, "method 'onClick'");
    historyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_setting, "method 'onClick'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call fail immediately.
    this.target = null;

    // Removing the listeners drops their references to the activity.
    zhiliangYasuoView.setOnClickListener(null);
    zhiliangYasuoView = null;
    suofangView.setOnClickListener(null);
    suofangView = null;
    caijianView.setOnClickListener(null);
    caijianView = null;
    historyView.setOnClickListener(null);
    historyView = null;
    settingView.setOnClickListener(null);
    settingView = null;
  }
}
