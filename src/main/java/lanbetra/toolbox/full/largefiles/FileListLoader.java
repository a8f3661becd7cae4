/*
 * onPreExecute shows the loading view; doInBackground runs the media-index scan and then the
 * storage walk, both calling onScanned, which collects FileHolders, and sorts them. onPostExecute
 * hides the loading view, replaces activity.fileList with the result and calls onLoadFinished.
 */
package lanbetra.toolbox.full.largefiles;

import android.graphics.drawable.Drawable;
import android.view.View;

import base.util.storage.PathConfig;

import lanbetra.android.os.ModernAsyncTask;
import lanbetra.toolbox.full.cache.CacheScanner;
import lanbetra.toolbox.full.cache.MediaFileScanner;
import lanbetra.toolbox.full.cache.ScanListener;
import lanbetra.toolbox.full.duplicatefile.MimeTypeRegistry;
import lanbetra.toolbox.full.iconicdroid.Toolbox;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Finds the files over LARGE_SIZE on the external storage, first through the media index, then by
 * walking the storage for what the index lacks, and hands them to the activity biggest first.
 */
class FileListLoader extends ModernAsyncTask<Void, Void, List<FileHolder>> implements ScanListener {
    /** 10 MB, from which the junk scan also counts a file as large */
    static final long LARGE_SIZE = 10485760L;

    final LargeFilesActivity activity;
    /**
     * Filled on the loader's thread; contains, going by FileHolder.equals, keeps a file found by
     * both scans from being listed twice.
     */
    private final List<FileHolder> holders = new ArrayList<FileHolder>();
    private MimeTypeRegistry mimeTypes;

    FileListLoader(LargeFilesActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        activity.loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    protected List<FileHolder> doInBackground(Void... params) {
        // Set before the scans run, so their onScanned calls can look up icons.
        mimeTypes = MimeTypeRegistry.getInstance(activity.getAppContext());
        MediaFileScanner.getInstance(activity.getAppContext()).scanLargeFiles(LARGE_SIZE, this);
        // The walk runs second, so a file the index already gave is dropped as a repeat.
        CacheScanner.getInstance(activity.getAppContext()).scanLarge(PathConfig.rootPath, this);
        Collections.sort(holders, new FileHolderComparator(this));
        return holders;
    }

    /**
     * Both scanners report here, on the loader's thread. The walk reports every file it meets, so
     * the size is checked here.
     */
    @Override
    public void onScanned(int type, File file) {
        // A file of exactly 10,485,760 bytes is skipped; one byte more is kept. Directories are
        // skipped too.
        if (!file.isFile() || file.length() <= LARGE_SIZE) {
            return;
        }
        FileHolder holder = new FileHolder(file, getIcon(file));
        if (!holders.contains(holder)) {
            holders.add(holder);
        }
    }

    private Drawable getIcon(File file) {
        Drawable icon = mimeTypes == null ? null : mimeTypes.getIcon(mimeTypes.getMimeType(file.getName()));
        // Without a registered icon, the disc for key "1" is used, always the same colour.
        return icon != null ? icon : Toolbox.getIconDrawable(activity.getAppContext(), "1");
    }

    @Override
    protected void onPostExecute(List<FileHolder> result) {
        activity.loadingView.setVisibility(View.GONE);
        // Cleared before adding, so a reload replaces the list instead of appending to it.
        activity.fileList.clear();
        activity.fileList.addAll(result);
        activity.onLoadFinished();
    }
}
