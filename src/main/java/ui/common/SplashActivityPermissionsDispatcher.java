/*
 * Drives SplashActivity's two permission steps. Storage read and write go through the runtime
 * request dialog, while overlay drawing goes through the system overlay settings screen. Each
 * check calls the matching callback at once when the permission is already held. Otherwise it
 * starts a request whose answer comes back through onRequestPermissionsResult with code 2 or
 * onActivityResult with code 3.
 */
package ui.common;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class SplashActivityPermissionsDispatcher {
  private static final int REQUEST_ONALLOWPERMISSION = 2;

  private static final String[] PERMISSION_ONALLOWPERMISSION = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private static final int REQUEST_ONALLOWSYSTEMALERT = 3;

  private static final String[] PERMISSION_ONALLOWSYSTEMALERT = new String[] {"android.permission.SYSTEM_ALERT_WINDOW"};

  /**
   * Holds only static routing, so no instances are needed.
   */
  private SplashActivityPermissionsDispatcher() {
  }

  static void onAllowPermissionWithPermissionCheck(SplashActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_ONALLOWPERMISSION)) {
      target.onAllowPermission();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_ONALLOWPERMISSION, REQUEST_ONALLOWPERMISSION);
    }
  }

  static void onAllowSystemAlertWithPermissionCheck(SplashActivity target) {
    // Either check passing counts as overlay permission granted; otherwise the app's own overlay
    // settings page opens.
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_ONALLOWSYSTEMALERT) || Settings.canDrawOverlays(target)) {
      target.onAllowSystemAlert();
    } else {
      target.startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + target.getPackageName())), REQUEST_ONALLOWSYSTEMALERT);
    }
  }

  static void onRequestPermissionsResult(SplashActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_ONALLOWPERMISSION:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.onAllowPermission();
      } else {
        // After a denial, if the rationale can no longer be shown, it is treated as never-ask;
        // otherwise it is a plain denial. Other request codes are ignored.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_ONALLOWPERMISSION)) {
          target.onNeverAskPermission();
        } else {
          target.onDeniedPermission();
        }
      }
      break;
      default:
      break;
    }
  }

  static void onActivityResult(SplashActivity target, int requestCode) {
    switch (requestCode) {
      case REQUEST_ONALLOWSYSTEMALERT:
      // The settings screen's result code is not used; the permission is re-checked directly after
      // that screen closes.
      if (PermissionUtils.hasSelfPermissions(target, PERMISSION_ONALLOWSYSTEMALERT) || Settings.canDrawOverlays(target)) {
        target.onAllowSystemAlert();
      } else {
        target.onDeniedSystemAlert();
      }
      break;
      default:
      break;
    }
  }
}
