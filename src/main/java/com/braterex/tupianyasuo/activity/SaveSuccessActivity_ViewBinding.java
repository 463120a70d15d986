/*
 * Fills SaveSuccessActivity's view fields from a root view and wires clicks, keeping the two
 * clicked views so unbind can remove their listeners and clear every field it set. Lookups are
 * required, so the layout must already be set when the constructor runs.
 */
package com.braterex.tupianyasuo.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braterex.tupianyasuo.R;

/**
 * Binds title, right_btn, image and path into SaveSuccessActivity. Clicks on right_btn and back go
 * to onClick(View).
 */
public class SaveSuccessActivity_ViewBinding implements Unbinder {
  private SaveSuccessActivity target;

  private View rightBtnView;

  private View backView;

  public SaveSuccessActivity_ViewBinding(SaveSuccessActivity target) {
    // Uses the decor view as the root, which holds the content layout only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public SaveSuccessActivity_ViewBinding(final SaveSuccessActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
    target.pathView = Utils.findRequiredViewAsType(source, R.id.path, "field 'pathView'", TextView.class);
    View view;
    // right_btn serves both as a field and as a click source, so one lookup feeds both and the
    // description names both for the error message.
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'rightBtn' and method 'onClick'");
    // Throws if the view is not an ImageButton.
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
    SaveSuccessActivity target = this.target;
    // Clearing target first makes a second unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.imageView = null;
    target.pathView = null;
    target.rightBtn = null;

    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
