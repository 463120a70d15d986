/*
 * Binds the views of a ZoomActivity, found under a root view, to its fields and routes clicks from
 * four of them to the activity's onClick. The constructor does the lookups and attaches the
 * listeners. unbind reverses this by clearing the activity's fields and detaching the listeners.
 * It may run only once, because the cleared target field is how a second call is caught.
 */
package com.braterex.tupianyasuo.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braterex.tupianyasuo.R;

public class ZoomActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null means the bindings are already cleared.
   */
  private ZoomActivity target;

  /**
   * The clickable views are kept here only so unbind can detach their listeners later.
   */
  private View leftView;

  private View rightView;

  /**
   * Back and save get no field on the activity, so this binding holds the only reference to them.
   */
  private View backView;

  private View saveView;

  @UiThread
  public ZoomActivity_ViewBinding(ZoomActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZoomActivity_ViewBinding(final ZoomActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the quoted text only names the
    // member in that error.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // Looked up once as a plain View so it can be cast into the field and also kept raw for
    // unbind.
    view = Utils.findRequiredView(source, R.id.left, "field 'leftView' and method 'onClick'");
    target.leftView = Utils.castView(view, R.id.left, "field 'leftView'", ImageButton.class);
    leftView = view;
    // All four listeners call the same target.onClick, so that method must tell the views apart by
    // the view it is passed.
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
    target.zoomTypeAllView = Utils.findRequiredViewAsType(source, R.id.zoom_type_all, "field 'zoomTypeAllView'", LinearLayout.class);
    target.widthHeightExplainView = Utils.findRequiredViewAsType(source, R.id.width_height_explain, "field 'widthHeightExplainView'", TextView.class);
    target.widthView = Utils.findRequiredViewAsType(source, R.id.width, "field 'widthView'", EditText.class);
    target.heightView = Utils.findRequiredViewAsType(source, R.id.height, "field 'heightView'", EditText.class);
    target.saveAllView = Utils.findRequiredViewAsType(source, R.id.save_all, "field 'saveAllView'", LinearLayout.class);
    // Only a click handler is wanted here, so the view is looked up without being cast into a
    // field.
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
    ZoomActivity target = this.target;
    // Checked before anything is cleared, so a second call fails without touching the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.leftView = null;
    target.rightView = null;
    target.zoomTypeAllView = null;
    target.widthHeightExplainView = null;
    target.widthView = null;
    target.heightView = null;
    target.saveAllView = null;

    // The anonymous listeners capture the activity, so detaching them lets the views stop holding
    // it.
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
