package base.util;

import android.app.Activity;
import android.content.Intent;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Wraps an optional callback and forwards both overrides to it when it is non-null.
 */
final class SdAccessCallback extends com.afollestad.materialdialogs.j {
    final Activity activity;
    final com.afollestad.materialdialogs.j callback;

    SdAccessCallback(com.afollestad.materialdialogs.j callback, Activity activity) { 
      this.callback = callback;
      this.activity = activity;
    }

    @Override
    public void a(MaterialDialog dialog) {
        if(callback!=null){
            callback.a(dialog);
        }
    }

    @Override
    public void b(MaterialDialog dialog) {
        super.b(dialog);
        if(callback!=null){
            callback.b(dialog);
        }
        // Then opens the system folder picker; the chosen tree comes back to the activity's
        // onActivityResult with request code 21.
        try {
            Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
            activity.startActivityForResult(intent, 21);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
