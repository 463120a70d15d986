/*
 * Attaches views to PersonActivity's fields and click listeners when constructed, and detaches
 * them again in unbind; the constructor must run after the layout is set, since every lookup is
 * required and fails when an id is absent.
 */
package com.braterex.tupianyasuo.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braterex.tupianyasuo.R;

/**
 * Binds title and right_btn into PersonActivity and sends clicks on back and the three entries to
 * onClick(View).
 */
public class PersonActivity_ViewBinding implements Unbinder {
  /**
   * onClick receives the clicked View itself, so the order here only fixes each view's slot in
   * clickViews.
   */
  private static final int[] CLICK_IDS = {R.id.back, R.id.person_user, R.id.person_privacy, R.id.person_help};

  private PersonActivity target;

  private View[] clickViews = new View[CLICK_IDS.length];

  public PersonActivity_ViewBinding(PersonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonActivity_ViewBinding(final PersonActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", ImageButton.class);
    for (int i = 0; i < CLICK_IDS.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, CLICK_IDS[i], "method 'onClick'");
      // The debouncing listener drops further clicks until its reset runs on the main thread, so
      // rapid repeats do not reach onClick twice.
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    }
  }

  @Override
  public void unbind() {
    PersonActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.rightBtn = null;

    for (int i = 0; i < clickViews.length; i++) {
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }
  }
}
