/*
 * Shows the large files in a checkable list with their count and total size, and deletes the
 * checked ones. FileListLoader starts from onCreate, and onLoadFinished then redraws the list, the
 * summary and the ad slot. A tap on delete first passes the removable-card check, then goes to
 * deleteSelected either directly or through the confirm dialog. Each file deleted is also removed
 * through PathDeleter and from the adapter. The toast reports how many files went and how much
 * space they freed.
 */
package lanbetra.toolbox.full.largefiles;

import android.os.Bundle;
import android.os.Environment;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import base.util.FileUtil;
import base.util.PermissionUtil;
import base.util.Preferences;
import base.util.ToastHelper;
import base.util.ui.titlebar.BaseTitlebarActivity;

import clean.booster.phone.R;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import lanbetra.luckad.ad.admob.AdInteractionListener;
import lanbetra.luckad.ad.admob.AdmobAdManager;
import lanbetra.luckad.ad.admob.ExitNativeAdManager;
import lanbetra.luckad.ad.admob.NativeAdBase;
import lanbetra.toolbox.full.orm.PathDeleter;

import util.ui.EmptyViewHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the large files on the external storage, biggest first, and deletes the checked ones after
 * ConfirmDialog (or at once once the user turned the question off).
 */
public class LargeFilesActivity extends BaseTitlebarActivity implements View.OnClickListener {

    /**
     * Raw list whose items are cast to FileHolder wherever they are read. deleteSelected passes
     * the same index i to adapter.removeItem, so this list and the adapter positions must stay in
     * the same order.
     */
    List fileList = new ArrayList();
    FileListAdapter adapter;
    /**
     * Starts true for each new activity. While it is false, onClick deletes at once without
     * asking.
     */
    boolean showConfirm = true;
    View loadingView;
    private ListView listView;
    private TextView summaryText;
    private TextView selectedText;
    private View bottomLayout;
    private ViewGroup adLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.files_large);
        setTitle(R.string.files_large_title);

        loadingView = findViewById(R.id.files_large_loading);
        summaryText = (TextView) findViewById(R.id.files_large_summary_tv);
        selectedText = (TextView) findViewById(R.id.files_large_selected_tv);
        bottomLayout = findViewById(R.id.files_large_bottom);
        adLayout = (ViewGroup) findViewById(R.id.files_large_ad);
        findViewById(R.id.files_large_delete).setOnClickListener(this);
        listView = (ListView) findViewById(R.id.files_large_list);
        adapter = new FileListAdapter(this);
        listView.setAdapter(adapter);

        // The list starts empty, and the views are only filled when onLoadFinished is called.
        new FileListLoader(this).execute();
    }

    void onLoadFinished() {
        adapter.notifyDataSetChanged();
        EmptyViewHelper.attachEmptyView(getContext(), listView, R.string.files_large_empty);
        updateSummary();
        // An empty result gets the empty-list ad listener, and any other result gets the normal
        // one.
        loadAd(fileList.isEmpty() ? new LargeFilesEmptyAdClickListener(this, getAppContext())
                : new LargeFilesAdClickListener(this, getAppContext()));
    }

    void updateSummary() {
        // The first line uses the adapter's getAllSize for every listed file, and the second uses
        // getTotalSize for the checked ones. Formatter turns the byte counts into text such as
        // "1.50 MB".
        summaryText.setText(getString(R.string.files_large_summary, fileList.size(), Formatter.formatFileSize(this, adapter.getAllSize())));
        selectedText.setText(getString(R.string.files_selected, adapter.getSelectedCount()) + "  "
                + Formatter.formatFileSize(this, adapter.getTotalSize()));
        // With nothing listed, the bottom bar with the delete button is hidden.
        bottomLayout.setVisibility(fileList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        // Nothing happens when no file is checked. A true result from requestSdAccess means the
        // access dialog opened instead, so the user must tap delete again afterwards.
        if (adapter.getSelectedCount() == 0 || requestSdAccess()) {
            return;
        }
        if (showConfirm) {
            new ConfirmDialog(this);
        } else {
            deleteSelected();
        }
    }

    /**
     * A file on a removable card can only be deleted through the card's folder tree. Until the user
     * has picked it in the SD-card access dialog, the delete waits.
     */
    private boolean requestSdAccess() {
        // Any stored card URI counts as enough access, and the selected files are not checked in
        // that case.
        if (Preferences.getExtSdCardUris(this).length > 0) {
            return false;
        }
        for (int i = 0; i < fileList.size(); i++) {
            FileHolder holder = (FileHolder) fileList.get(i);
            // One checked file on removable storage stops the whole delete, even when all the
            // other checked files are on internal storage.
            if (holder.isSelected() && Environment.isExternalStorageRemovable(holder.getFile())) {
                PermissionUtil.showSdAccessDialog(this, null, null);
                return true;
            }
        }
        return false;
    }

    void deleteSelected() {
        int count = 0;
        long size = 0;
        // Walks from the end because removeItem(i) shifts the later positions. Walking forward,
        // removing item 2 would move item 3 into slot 2, and the loop would skip it.
        for (int i = fileList.size() - 1; i >= 0; i--) {
            FileHolder holder = (FileHolder) fileList.get(i);
            if (!holder.isSelected()) {
                continue;
            }
            // The length is read before the delete, because a file that no longer exists reports
            // 0. A failed delete keeps the item in the list and adds nothing to count or size.
            long length = holder.getFile().length();
            if (FileUtil.deleteWithContext(holder.getFile(), getAppContext())) {
                // Runs only after the file itself is gone.
                PathDeleter.getInstance(this).deleteByPath(holder.getFile().getPath(), false);
                adapter.removeItem(i);
                count++;
                size += length;
            }
        }
        // For example, deleting files of 300 MB and 200 MB gives count 2 and a size of 500 MB in
        // the ek message. A count of 0 shows gy instead.
        ToastHelper.makeText(this, count == 0 ? getString(R.string.gy)
                : getString(R.string.ek, count + "", Formatter.formatFileSize(this, size)), Toast.LENGTH_SHORT).show();
        // An emptied list loads the ad again with the same empty-list listener that onLoadFinished
        // picks for an empty load.
        if (fileList.isEmpty()) {
            loadAd(new LargeFilesEmptyAdClickListener(this, getAppContext()));
        }
    }

    /**
     * The first source with a cached native ad fills the ad slot; its listener hides it again.
     */
    private void loadAd(AdInteractionListener clickListener) {
        NativeAdBase source = null;
        // AdmobAdManager wins when both sources have cached ads, and it gets the listener passed
        // in. ExitNativeAdManager always gets a LargeFilesAdCloseListener instead.
        if (AdmobAdManager.getInstance(getAppContext()).hasCachedAds()) {
            AdmobAdManager.getInstance(getAppContext()).setListener(clickListener);
            source = AdmobAdManager.getInstance(getAppContext());
        } else if (ExitNativeAdManager.getInstance(getAppContext()).hasCachedAds()) {
            ExitNativeAdManager.getInstance(getAppContext()).setListener(new LargeFilesAdCloseListener(this));
            source = ExitNativeAdManager.getInstance(getAppContext());
        }
        if (source != null) {
            UnifiedNativeAdView adView = (UnifiedNativeAdView) getInflater().inflate(R.layout.dl, null);
            // nextAd is only called on a source whose hasCachedAds just returned true.
            source.inflateAdWithMedia(source.nextAd().getNativeAd(), adView);
            // The old views are cleared first, so loading again after the list empties shows one
            // ad instead of adding a second.
            adLayout.removeAllViews();
            adLayout.addView(adView);
            showAd(true);
        }
    }

    void showAd(boolean show) {
        adLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
