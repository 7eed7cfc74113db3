/*
 * Guards PutawayActivity's image picker behind camera and storage permissions.
 * needPermissionWithPermissionCheck either proceeds at once or asks the system.
 * onRequestPermissionsResult, fed from the activity's callback, proceeds only if every permission
 * was granted; otherwise it calls the never-ask-again or the denied callback.
 */
package ui.manage;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class PutawayActivityPermissionsDispatcher {
    /**
     * The request code matched in onRequestPermissionsResult; results under any other code are
     * ignored.
     */
    private static final int REQUEST_NEEDPERMISSION = 1;

    private static final String[] PERMISSION_NEEDPERMISSION = new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private PutawayActivityPermissionsDispatcher() {
    }

    static void needPermissionWithPermissionCheck(PutawayActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_NEEDPERMISSION)) {
            target.needPermission();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_NEEDPERMISSION, REQUEST_NEEDPERMISSION);
        }
    }

    static void onRequestPermissionsResult(PutawayActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_NEEDPERMISSION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.needPermission();
                } else {
                    // After a denial, false here means the system will not show the prompt again,
                    // which is routed to the never-ask-again callback.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEEDPERMISSION)) {
                        target.OnNeverAskAgain();
                    } else {
                        target.OnPermissionDenied();
                    }
                }
                break;
            default:
                break;
        }
    }
}
