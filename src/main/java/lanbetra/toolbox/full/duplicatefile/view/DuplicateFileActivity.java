/*
 * Without EXTRA_FROM_GUIDE, this activity only opens DuplicateFileGuideActivity and closes.
 * Otherwise it runs DuplicateFileScanner on its own thread, handing it DuplicateFileHandler to
 * report back through; onScanFinished then reads the scanner's groups into the adapter, sorts them
 * by size, fills the summary and shows an ad. Selection lives in each item's selected flag, which
 * updateViews totals through the adapter. Deletes go through confirm dialogs and DeleteFilesTask,
 * and only after the SD-card access check passes.
 */
package lanbetra.toolbox.full.duplicatefile.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import base.util.PermissionUtil;
import base.util.Preferences;
import base.util.ui.listview.ExpandListView;
import base.util.ui.listview.GroupItem;
import base.util.ui.listview.ListPosition;
import base.util.ui.titlebar.BaseTitlebarActivity;

import clean.booster.phone.R;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import lanbetra.luckad.ad.admob.AdInteractionListener;
import lanbetra.luckad.ad.admob.AdmobAdManager;
import lanbetra.luckad.ad.admob.ExitNativeAdManager;
import lanbetra.luckad.ad.admob.NativeAdBase;
import lanbetra.toolbox.full.clean.ProgressViewHelper;
import lanbetra.toolbox.full.duplicatefile.DuplicateFileGroup;
import lanbetra.toolbox.full.duplicatefile.DuplicateFileItem;
import lanbetra.toolbox.full.duplicatefile.DuplicateFileScanner;

import util.ui.EmptyViewHelper;

import java.io.File;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * Finds the sets of identical files and lists each set with its copies. A tap on a copy ticks it,
 * a long press deletes it alone, and the delete button removes every ticked copy. The guide comes
 * first; its action button opens this screen again with EXTRA_FROM_GUIDE.
 */
public class DuplicateFileActivity extends BaseTitlebarActivity implements View.OnClickListener,
        ExpandableListView.OnChildClickListener, AdapterView.OnItemLongClickListener {
    public static final String EXTRA_FROM_GUIDE = "key_duplicate_from_guide";

    Handler handler = new DuplicateFileHandler(this);
    DuplicateFileAdapter adapter;
    DuplicateFileScanner scanner;
    boolean deletingSingle;
    View bottomLayout;
    View summaryView;
    View loadingView;
    ExpandListView listView;
    private TextView selectedText;
    private ViewGroup adLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guide check comes before setContentView, so that path never inflates the layout or
        // creates the scanner; onDestroy's null check covers it.
        if (!getIntent().getBooleanExtra(EXTRA_FROM_GUIDE, false)) {
            startActivity(new Intent(this, DuplicateFileGuideActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.files_duplicate);
        setTitle(R.string.files_duplicate_title);

        bottomLayout = findViewById(R.id.files_dup_bottom);
        summaryView = findViewById(R.id.files_dup_summary);
        loadingView = findViewById(R.id.files_dup_loading);
        selectedText = (TextView) findViewById(R.id.files_dup_selected_tv);
        adLayout = (ViewGroup) findViewById(R.id.files_dup_ad);
        findViewById(R.id.files_dup_delete).setOnClickListener(this);
        listView = (ExpandListView) findViewById(R.id.files_dup_list);
        adapter = new DuplicateFileAdapter(getActivityContext());
        listView.setAdapter(adapter);
        listView.setOnChildClickListener(this);
        listView.setOnItemLongClickListener(this);

        scanner = new DuplicateFileScanner(getAppContext(), handler);
        // The scan runs on a plain thread; onDestroy cancels it.
        new Thread(scanner).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (scanner != null) {
            scanner.cancel();
        }
    }

    Context getActivityContext() {
        return this;
    }

    void onScanStarted() {
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * A hash with a single path is no duplicate, so it gets no group.
     */
    void onScanFinished() {
        loadingView.setVisibility(View.GONE);
        // A hash with paths [a, b, c] becomes a group of three children.
        for (Map.Entry<String, List<String>> entry : scanner.getDuplicateGroups().entrySet()) {
            if (entry.getValue().size() < 2) {
                continue;
            }
            DuplicateFileGroup group = new DuplicateFileGroup(entry.getKey());
            for (String path : entry.getValue()) {
                adapter.addChild(group, new DuplicateFileItem(entry.getKey(), new File(path)));
            }
        }
        // Mode 0 sorts the new groups by size and applies each group's expanded state.
        sortBy(0);
        EmptyViewHelper.attachEmptyView(getContext(), listView, R.string.files_duplicate_empty);

        // Every copy is counted, including the one that would be kept; groups of 3 and 2 copies
        // give 5.
        int fileCount = adapter.getTotalChildCount();
        ProgressViewHelper.setStatusLeftText(summaryView, getString(R.string.gg) + ": " + fileCount);
        ProgressViewHelper.setStatusRightText(summaryView, getString(R.string.iz) + ": " + Formatter.formatFileSize(this, adapter.getTotalSize()));
        // With no files, the bottom bar, the summary and the title-bar menu are all hidden.
        setHasFiles(fileCount > 0);
        updateViews();
        // A filled list and an empty list load the ad with different listeners.
        if (fileCount > 0) {
            loadAd(new DuplicateFileAdListener(this, getAppContext()));
        } else {
            onListEmpty();
        }
    }

    void setHasFiles(boolean hasFiles) {
        bottomLayout.setVisibility(hasFiles ? View.VISIBLE : View.GONE);
        summaryView.setVisibility(hasFiles ? View.VISIBLE : View.GONE);
        setActionMenuVisible(hasFiles);
    }

    void updateViews() {
        // Shows the checked count through files_selected, then two spaces and the checked files'
        // total size.
        selectedText.setText(getString(R.string.files_selected, adapter.getCheckedCount()) + "  "
                + Formatter.formatFileSize(this, adapter.getCheckedSize()));
    }

    void onListEmpty() {
        loadAd(new DuplicateFileEmptyAdListener(this, getAppContext()));
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        DuplicateFileItem item = (DuplicateFileItem) adapter.getChildItem(groupPosition, childPosition);
        // The tick is a plain toggle. Returning true marks the click as handled, so the list does
        // nothing further with it.
        item.selected = !item.selected;
        adapter.notifyDataSetChanged();
        updateViews();
        return true;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The flat position is converted to a packed group/child position; group headers return
        // false, so their long press is not consumed.
        long packed = listView.getExpandableListPosition(position);
        if (ExpandableListView.getPackedPositionType(packed) != ExpandableListView.PACKED_POSITION_TYPE_CHILD) {
            return false;
        }
        DuplicateFileItem item = (DuplicateFileItem) adapter.getChildItem(ExpandableListView.getPackedPositionGroup(packed),
                ExpandableListView.getPackedPositionChild(packed));
        // When access is missing, only the access dialog is shown, and the user has to long-press
        // again after granting it.
        if (!needsSdAccess(item)) {
            new ConfirmDeleteOneDialog(this, item);
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        if (adapter.getCheckedCount() == 0) {
            return;
        }
        // A single ticked copy on a removable card without stored access stops the whole delete
        // and shows the access dialog once.
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                DuplicateFileItem item = (DuplicateFileItem) adapter.getChildItem(g, c);
                if (item.selected && needsSdAccess(item)) {
                    return;
                }
            }
        }
        new ConfirmDeleteAllDialog(this);
    }

    /**
     * A file on a removable card can only be deleted through the card's folder tree. Until the user
     * has picked it in the SD-card access dialog, the delete waits.
     */
    private boolean needsSdAccess(DuplicateFileItem item) {
        // Access counts as granted when any card URI is stored, whichever card it belongs to, or
        // when the file is not on removable storage.
        if (Preferences.getExtSdCardUris(this).length > 0 || !Environment.isExternalStorageRemovable(new File(item.filePath))) {
            return false;
        }
        PermissionUtil.showSdAccessDialog(this, new EmptyDialogCallback(this), new DialogCancelListener(this));
        return true;
    }

    /**
     * Finds the first group containing the item by indexOf and deletes it at that position; an
     * item found in no group leads to no delete.
     */
    static void cleanOne(DuplicateFileActivity activity, DuplicateFileItem item) {
        for (int g = 0; g < activity.adapter.getGroupCount(); g++) {
            int c = ((DuplicateFileGroup) activity.adapter.getGroupAt(g)).items.indexOf(item);
            if (c >= 0) {
                new DeleteFilesTask(activity).execute(new ListPosition(g, c));
                return;
            }
        }
    }

    @Override
    public void onTitlebarViewMenuClick(View view) {
        new SortMenuListener(this, view);
    }

    /**
     * 0 by size, 1 by name, 2 by date. The groups keep their open or closed state.
     */
    void sortBy(int mode) {
        List<GroupItem> groups = adapter.getGroups();
        // The groups are sorted in place and groupIndexMap is then rebuilt, so each key points at
        // its group's new index instead of the old one.
        Collections.sort(groups, new GroupComparator(mode));
        Hashtable<String, Integer> groupIndexMap = adapter.getGroupIndexMap();
        groupIndexMap.clear();
        for (int i = 0; i < groups.size(); i++) {
            groupIndexMap.put(groups.get(i).getKey(), i);
            // The expanded state is stored on each group and re-applied by the group's new index
            // after the move.
            if (((DuplicateFileGroup) groups.get(i)).expanded) {
                listView.expandGroup(i);
            } else {
                listView.collapseGroup(i);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * The first source with a cached native ad fills the ad slot; its listener hides it again.
     */
    private void loadAd(AdInteractionListener clickListener) {
        NativeAdBase source = null;
        // The AdMob source is tried first and gets the caller's listener; the exit-ad source gets
        // an AdCloseListener. When neither has a cached ad, the slot is left as it was.
        if (AdmobAdManager.getInstance(getAppContext()).hasCachedAds()) {
            AdmobAdManager.getInstance(getAppContext()).setListener(clickListener);
            source = AdmobAdManager.getInstance(getAppContext());
        } else if (ExitNativeAdManager.getInstance(getAppContext()).hasCachedAds()) {
            ExitNativeAdManager.getInstance(getAppContext()).setListener(new AdCloseListener(this));
            source = ExitNativeAdManager.getInstance(getAppContext());
        }
        if (source != null) {
            UnifiedNativeAdView adView = (UnifiedNativeAdView) getInflater().inflate(R.layout.dl, null);
            source.inflateAdWithMedia(source.nextAd().getNativeAd(), adView);
            // Old views are removed first, so a second call replaces the ad instead of stacking a
            // new one under it.
            adLayout.removeAllViews();
            adLayout.addView(adView);
            showAd(true);
        }
    }

    /**
     * Shows or hides the ad slot; the ad listeners hide it once the ad was used or closed.
     */
    void showAd(boolean showing) {
        adLayout.setVisibility(showing ? View.VISIBLE : View.GONE);
    }
}
