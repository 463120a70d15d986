/*
 * Binds the splash screen's two views: the constructor looks up each id in the source view, by
 * default the window's decor view, and stores it in the activity's field, while unbind clears both
 * fields.
 */
package com.braterex.tupianyasuo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braterex.tupianyasuo.R;

public class ShanpingActivity_ViewBinding implements Unbinder {
  private ShanpingActivity target;

  public ShanpingActivity_ViewBinding(ShanpingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShanpingActivity_ViewBinding(ShanpingActivity target, View source) {
    this.target = target;

    target.allads = Utils.findRequiredViewAsType(source, R.id.allads, "field 'allads'", RelativeLayout.class);
    target.shanpingLogo = Utils.findRequiredViewAsType(source, R.id.shanping_image, "field 'shanpingLogo'", ImageView.class);
  }

  @Override
  public void unbind() {
    ShanpingActivity target = this.target;
    // Unbinding can happen only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.allads = null;
    target.shanpingLogo = null;
  }
}
