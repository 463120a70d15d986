/*
 * Connects CompressActivity to its layout by finding the required views by id and storing them in
 * the activity's fields. Clicks on left, right, back and save are routed to target.onClick through
 * DebouncingOnClickListener, which drops repeat taps that arrive too quickly. unbind() reverses
 * all of this and may be called only once.
 */
package com.braterex.tupianyasuo.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braterex.tupianyasuo.R;

public class CompressActivity_ViewBinding implements Unbinder {
  private CompressActivity target;

  private View leftView;

  private View rightView;

  private View backView;

  private View saveView;

  @UiThread
  public CompressActivity_ViewBinding(CompressActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompressActivity_ViewBinding(final CompressActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the field in the message.
    target.geshiAllView = Utils.findRequiredViewAsType(source, R.id.geshi_all, "field 'geshiAllView'", LinearLayout.class);
    target.saveAllView = Utils.findRequiredViewAsType(source, R.id.save_all, "field 'saveAllView'", LinearLayout.class);
    target.zhiliangAllView = Utils.findRequiredViewAsType(source, R.id.zhiliang_all, "field 'zhiliangAllView'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.left, "field 'leftView' and method 'onClick'");
    target.leftView = Utils.castView(view, R.id.left, "field 'leftView'", ImageButton.class);
    // The view is also kept here so that unbind can clear its click listener.
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right, "field 'rightView' and method 'onClick'");
    target.rightView = Utils.castView(view, R.id.right, "field 'rightView'", ImageButton.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // back and save have no field in the activity, so the only references to them are kept here
    // for unbind.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "method 'onClick'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CompressActivity target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.geshiAllView = null;
    target.saveAllView = null;
    target.zhiliangAllView = null;
    target.viewPager = null;
    target.leftView = null;
    target.rightView = null;

    // The listeners are removed so these views no longer call into the activity after unbinding.
    leftView.setOnClickListener(null);
    leftView = null;
    rightView.setOnClickListener(null);
    rightView = null;
    backView.setOnClickListener(null);
    backView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
