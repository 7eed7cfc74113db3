/*
 * Runs the runtime check for camera and storage before AddGoodsActivity opens the picture picker.
 * If all three permissions are already granted, it calls needPermission at once. Otherwise it
 * requests them, and the activity forwards the result back here, which routes to needPermission,
 * onNeverAskAgain or onPermissionDenied.
 */
package ui.manage;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class AddGoodsActivityPermissionsDispatcher {
  private static final int REQUEST_NEEDPERMISSION = 0;

  private static final String[] PERMISSION_NEEDPERMISSION = new String[] {"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private AddGoodsActivityPermissionsDispatcher() {
  }

  static void needPermissionWithPermissionCheck(@NonNull AddGoodsActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_NEEDPERMISSION)) {
      target.needPermission();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_NEEDPERMISSION, REQUEST_NEEDPERMISSION);
    }
  }

  static void onRequestPermissionsResult(@NonNull AddGoodsActivity target, int requestCode,
      @NonNull int[] grantResults) {
    switch (requestCode) {
      case REQUEST_NEEDPERMISSION:
      if (PermissionUtils.verifyPermissions(grantResults)) {
          target.needPermission();
      } else {
        // After a denial, a false rationale flag means the user chose not to be asked again, so
        // the never-ask path is taken.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEEDPERMISSION)) {
          target.onNeverAskAgain();
        } else {
          target.onPermissionDenied();
        }
      }
      break;
      default:
      break;
    }
  }
}
