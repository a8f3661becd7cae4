/*
 * Wraps a caller's dialog button callback, forwarding both buttons to it when one was given; after
 * a positive press it also opens the system document-tree picker with request code 21, the code
 * PermissionUtil.saveSdAccess checks.
 */
package base.util;

import android.app.Activity;
import android.content.Intent;

import com.afollestad.materialdialogs.MaterialDialog;

final class SdAccessCallback extends MaterialDialog.ButtonCallback {
    final Activity activity;
    final MaterialDialog.ButtonCallback callback;

    SdAccessCallback(MaterialDialog.ButtonCallback callback, Activity activity) { 
      this.callback = callback;
      this.activity = activity;
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        if(callback!=null){
            callback.onNegative(dialog);
        }
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        // The base handler runs first, then the caller's callback, and only then is the picker
        // launched.
        super.onPositive(dialog);
        if(callback!=null){
            callback.onPositive(dialog);
        }
        try {
            Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
            // A failed launch, such as no app handling the action, is printed instead of thrown.
            activity.startActivityForResult(intent, 21);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
