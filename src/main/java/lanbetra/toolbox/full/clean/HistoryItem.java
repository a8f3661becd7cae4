/*
 * Models a cleaner entry that can be resolved against installed packages. resolveInstalled tries
 * the candidate package names in paths, and the first installed one is kept as the result and
 * marks the item cleaned, which also checks it. checked and cleaned are public fields, so writing
 * them directly bypasses the coupling that setCleaned keeps.
 */
package lanbetra.toolbox.full.clean;

import android.content.Context;
import android.text.TextUtils;

import base.util.PackageUtil;
import base.util.ui.listview.ChildItem;

import java.util.ArrayList;
import java.util.List;

/**
 * List entry for the cleaner. getId returns the size in bytes, so two items of equal size share an
 * id.
 */
public class HistoryItem implements ChildItem {
    public static final String TAG = "az";
    public List<HistoryItem> children;
    /**
     * Candidate package names that resolveInstalled tries in order; null skips the search.
     */
    public String[] paths;
    public String query;
    public String resultPath;
    public long sizeBytes;
    public String summary;
    public String title;
    public boolean enabled = false;
    public String iconUri;
    public boolean locked = false;
    public boolean special = false;
    public boolean cleaned;
    public boolean checked;
    public int index;

    public HistoryItem(String title) {
        this.title = title;
        // Always non-null after construction, and starts empty.
        this.children = new ArrayList();
        // special is set only for the exact title "9". A null title throws NullPointerException
        // here.
        if (title.equals("9")) {
            this.special = true;
        }
    }

    /**
     * True when an installed package is found in paths. The first such package becomes the result
     * path, and the item is marked cleaned and checked.
     */
    public boolean resolveInstalled(Context mContext) {
        // Stays false; the return value comes from the cleaned and result-path check below.
        boolean exists = false;
        if (this.paths != null) {
            int i = 0;
            // The first installed candidate becomes the result
            while (i < this.paths.length) {
                if (!PackageUtil.isPackageInstalled(mContext, this.paths[i])) {
                    i++;
                } else {
                    setResultPath(this.paths[i]);
                    setCleaned(true);
                    break;
                }
            }
        }
        // Also true when an earlier call already left cleaned set with a non-empty result path.
        if (isCleaned() && !TextUtils.isEmpty(getResultPath())) {
            return true;
        }
        return exists;
    }

    /**
     * Cleaning sets the checked state to the same value.
     */
    public boolean setCleaned(boolean isCleaned) {
        this.cleaned = isCleaned;
        setChecked(isCleaned);
        // Returns the state read back, which equals the argument.
        return isCleaned();
    }

    public boolean isCleaned() {
        return this.cleaned;
    }

    public String getResultPath() {
        return this.resultPath;
    }

    public boolean setChecked(boolean isChecked) {
        this.checked = isChecked;
        return isChecked();
    }

    public boolean isChecked() {
        return this.checked;
    }

    public void setResultPath(String resultPath) {
        this.resultPath = resultPath;
    }

    @Override
    public String getTitle() {
        return this.title;
    }

    @Override
    public long getId() {
        return this.sizeBytes;
    }
}
