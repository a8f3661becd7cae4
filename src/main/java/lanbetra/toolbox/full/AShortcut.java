/*
 * Shows a list from which the user picks a home-screen shortcut to create, one for the clean
 * screen and one for the boost screen. onCreate attaches the adapter to the list and then builds
 * shortcutItems; icon loading starts in onPostCreate through ShortcutLoadTask, so it runs only
 * after onCreate has finished. A tap turns the chosen item's icon into a bitmap, installs the
 * shortcut through ShortcutUtil, logs a click event and closes the picker. Theme change events
 * redraw the list through the adapter.
 */
package lanbetra.toolbox.full;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import analytics.EventTracker;

import base.util.ui.titlebar.BaseTitlebarActivity;

import clean.booster.phone.R;

import com.manager.event.ThemeChangedEvent;

import lanbetra.toolbox.full.boost.ABoost2;
import lanbetra.toolbox.full.clean.AClean;

import java.util.ArrayList;
import java.util.List;

import util.BitmapUtil;
import util.ShortcutUtil;

public class AShortcut extends BaseTitlebarActivity implements AdapterView.OnItemClickListener {
    public static final String TAG = "lanbetra.toolbox.full.AShortcut";

    List<ShortcutItem> shortcutItems;
    ShortcutAdapter shortcutAdapter;
    private ListView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ga);

        shortcutAdapter = new ShortcutAdapter(this, getApplicationContext());
        listView = (ListView) findViewById(R.id.c5);
        listView.setOnItemClickListener(this);
        listView.setAdapter(shortcutAdapter);
        setupListView(listView);
        initItems();
    }

    /**
     * Each item starts with a null icon and this app's package, and the target activity is given
     * by class name; onItemClick falls back to item.loadBitmap while the icon is still null.
     */
    private void initItems() {
        shortcutItems = new ArrayList<ShortcutItem>();
        ShortcutItem item = new ShortcutItem(this, null, getString(R.string.c6), AClean.class.getName(), getPackageName());
        shortcutItems.add(item);
        item = new ShortcutItem(this, null, getString(R.string.bd), ABoost2.class.getName(), getPackageName());
        shortcutItems.add(item);
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    /**
     * The null check covers an event that arrives before onCreate has built the adapter; any
     * exception from the redraw is swallowed so a theme event cannot crash the picker.
     */
    public void onEventMainThread(ThemeChangedEvent e) {
        try {
            if (shortcutAdapter != null) {
                shortcutAdapter.notifyDataSetChanged();
            }
        } catch (Exception e1) {
            // ignore
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        startIconLoading();
    }

    private void startIconLoading() {
        new ShortcutLoadTask(this).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The item's loaded drawable is preferred and converted to a bitmap; otherwise loadBitmap is
     * tried. If neither yields a bitmap, no shortcut is added and no event is sent, but the
     * activity still finishes, so a tap always closes the picker.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ShortcutItem item = shortcutAdapter.itemAt(position);
        String className = item.getClassName();
        String iconPackage = item.getIconPackage();
        String nameString = item.getLabel();

        Bitmap bitmap = null;
        if (item.icon != null) {
            bitmap = BitmapUtil.toBitmap(item.icon);
        } else {
            bitmap = item.loadBitmap();
        }

        if (bitmap != null) {
            ShortcutUtil.addShortcut(this, ShortcutUtil.resizeIcon(this, bitmap, 48), nameString, iconPackage, className);
            // The event name is the fixed prefix followed by a screen name that EventTracker
            // derives from the target class name.
            EventTracker.sendClickEvent(getContext(), "V1_Shortcut_Create_" + EventTracker.toScreenName(className));
        }

        finish();
    }

    @Override
    public String getPageName() {
        return "v6_pick_shortcut";
    }

    @Override
    public boolean isTitlebarEnabled() {
        return false;
    }

}
