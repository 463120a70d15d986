/*
 * Guards MainActivity's click handler behind the storage read and write permissions.
 * onClickWithPermissionCheck runs the click immediately when both are held; otherwise it stores
 * the click in the static PENDING_ONCLICK and asks the system. onRequestPermissionsResult, called
 * from the activity, replays the stored click when the grant results verify. Otherwise it shows
 * the rationale toast, and in both cases it clears the pending request.
 */
package com.braterex.tupianyasuo.activity;

import android.view.View;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class MainActivityPermissionsDispatcher {
  private static final String[] PERMISSION_ONCLICK = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private static final int REQUEST_ONCLICK = 0;

  /**
   * Holds one pending click at a time; a new request replaces an earlier one.
   */
  private static GrantableRequest PENDING_ONCLICK;

  private MainActivityPermissionsDispatcher() {
  }

  static void onClickWithPermissionCheck(MainActivity target, View view) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_ONCLICK)) {
      target.onClick(view);
    } else {
      PENDING_ONCLICK = new MainActivityOnClickPermissionRequest(target, view);
      // Request code 0 is the one onRequestPermissionsResult matches; results with other codes are
      // ignored.
      ActivityCompat.requestPermissions(target, PERMISSION_ONCLICK, REQUEST_ONCLICK);
    }
  }

  static void onRequestPermissionsResult(MainActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_ONCLICK:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        if (PENDING_ONCLICK != null) {
          PENDING_ONCLICK.grant();
        }
      } else  {
        target.showRationaleForStorage();
      }
      // Cleared in both outcomes so a later result cannot replay an old click.
      PENDING_ONCLICK = null;
      break;
      default:
      break;
    }
  }

  private static final class MainActivityOnClickPermissionRequest implements GrantableRequest {
    /**
     * Held weakly so a pending request does not keep a destroyed activity alive; each action
     * returns quietly once the activity is gone.
     */
    private final WeakReference<MainActivity> weakTarget;

    private final View view;

    private MainActivityOnClickPermissionRequest(MainActivity target, View view) {
      this.weakTarget = new WeakReference<MainActivity>(target);
      this.view = view;
    }

    @Override
    public void proceed() {
      MainActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_ONCLICK, REQUEST_ONCLICK);
    }

    @Override
    public void cancel() {
      MainActivity target = weakTarget.get();
      if (target == null) return;
      target.showRationaleForStorage();
    }

    @Override
    public void grant() {
      MainActivity target = weakTarget.get();
      if (target == null) return;
      // Replays the original click, and the activity's own permission check now passes.
      target.onClick(view);
    }
  }
}
