/*
 * Displays the guide layout and wires up two clickable views: one to GuideButtonListener, which
 * starts AMain2 and finishes, and one to GuideActionListener. The back key takes the same path as
 * the first view, starting AMain2 in a new task and finishing this activity instead of the default
 * back handling.
 */
package lanbetra.toolbox.full.duplicatefile.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import clean.booster.phone.R;

import lanbetra.toolbox.full.home.AMain2;

public class DuplicateFileGuideActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cg);
        findViewById(R.id.ct).setOnClickListener(new GuideButtonListener(this));
        findViewById(R.id.eb).setOnClickListener(new GuideActionListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is consumed, reopening AMain2 in a new task; other keys return false as
        // unhandled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(getApplicationContext(), AMain2.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
            return true;
        }
        return false;
    }
}
