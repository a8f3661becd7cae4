/*
 * Deletes checked list entries during a clean. A list walk calls visitChild for each position, and
 * each checked item is routed by its group key to the scanner that owns it. A handler message then
 * hands the positions back to the UI thread, and the item's size is added to the task's totals.
 * The activity's commands list, adapter and handler are shared with the scan and the UI.
 */
package lanbetra.toolbox.full.clean;

import android.os.Message;

import base.util.ui.listview.ChildVisitor;

import lanbetra.toolbox.full.command.AbstractCacheScanner;
import lanbetra.toolbox.full.command.RunningAppScanner;
import lanbetra.toolbox.full.command.LeftoverScanner;
import lanbetra.toolbox.full.command.ApkFileScanner;
import lanbetra.toolbox.full.command.CacheFolderScanner;
import lanbetra.toolbox.full.command.ThumbnailScanner;
import lanbetra.toolbox.full.command.PackageCacheScanner;
import lanbetra.toolbox.full.command.TempFileScanner;

import java.util.ArrayList;
import java.util.List;

/**
 * Deletes one checked child per visit. It runs on the worker thread from CleanTask.
 */
class DeleteChildVisitor implements ChildVisitor {
    /**
     * Gives access to the activity and to the running task's removedSize and cancellation state.
     */
    final CleanTask task;

    DeleteChildVisitor(CleanTask task) {
        this.task = task;
    }

    @Override
    public void visitChild(int group, int child) {
        // Checked on every child, so stop and cancel take effect between items.
        if (task.cleanActivity.exiting) {
            // Returning only ends this visit; later children make the same check and also return.
            return;
        }
        if (task.isCancelled()) {
            return;
        }
        // Indexes are checked against the current counts. Out-of-range pairs are skipped.
        if (group < task.cleanActivity.adapter.getGroupCount() && child < task.cleanActivity.adapter.getGroupAt(group).getChildCount()) {
            final CleanItem item = (CleanItem)task.cleanActivity.adapter.getChildItem(group, child);
            if (item != null && item.isChecked()) {
                // The group key decides which scanner deletes the item and whether runningAppsSize
                // drops.
                final String groupName = task.cleanActivity.adapter.getGroupAt(group).getKey();
                // Each group tag maps to a fixed command index: temp 1, leftovers 2, APK files 3,
                // thumbnails 4, empty folders 5. The commands list order must match.
                if (RunningAppScanner.TAG.equals(groupName)) {
                    // Each delete gets its own one-element list, wrapped in a one-element array,
                    // which is the shape deleteItems takes.
                    final List<String> files = new ArrayList<String>();
                    files.add(item.getTitle());
                    // Running apps use the scanner field set by the scan task, not an entry of
                    // commands.
                    task.cleanActivity.runningAppScanner.deleteItems(new List[] {files});
                } else if (PackageCacheScanner.TAG.equals(groupName)) {
                    // This entry cleans the system cache through command 0 with no file list.
                    if ("key_system_cache".equals(item.getTitle())) {
                        // The flag is set before the delete call, so it is already visible while
                        // command 0 runs.
                        AClean.setCleanFlag(true);
                        ((AbstractCacheScanner) task.cleanActivity.commands.get(0)).deleteItems(new List[0]);
                    } else {
                        final List<String> files = new ArrayList<String>();
                        // An item with children deletes only its checked children's paths.
                        // Otherwise it deletes its own path.
                        if (item.children != null && item.children.size() > 0) {
                            for (CleanItem childItem : item.children) {
                                if (childItem.checked) {
                                    files.add(childItem.getTitle());
                                }
                            }
                        } else {
                            files.add(item.getTitle());
                        }
                        // If no child is checked, the item is skipped before any message is sent
                        // or size is counted.
                        if (files.size() <= 0) {
                            return;
                        }
                        ((AbstractCacheScanner) task.cleanActivity.commands.get(task.cleanActivity.commandIndex)).deleteItems(new List[] {files});
                    }
                } else if (TempFileScanner.TAG.equals(groupName)) {
                    final List<String> files = new ArrayList<String>();
                    files.add(item.getTitle());
                    ((AbstractCacheScanner) task.cleanActivity.commands.get(1)).deleteItems(new List[] {files});
                } else if (ThumbnailScanner.TAG.equals(groupName)) {
                    final List<String> files = new ArrayList<String>();
                    files.add(item.getTitle());
                    ((AbstractCacheScanner) task.cleanActivity.commands.get(4)).deleteItems(new List[] {files});
                } else if (CacheFolderScanner.TAG.equals(groupName)) {
                    final List<String> files = new ArrayList<String>();
                    files.add(item.getTitle());
                    ((AbstractCacheScanner) task.cleanActivity.commands.get(5)).deleteItems(new List[] {files});
                } else if (ApkFileScanner.TAG.equals(groupName)) {
                    final List<String> files = new ArrayList<String>();
                    files.add(item.getTitle());
                    ((AbstractCacheScanner) task.cleanActivity.commands.get(3)).deleteItems(new List[] {files});
                } else if (LeftoverScanner.TAG.equals(groupName)) {
                    final List<String> files = new ArrayList<String>();
                    files.add(item.getTitle());
                    ((AbstractCacheScanner) task.cleanActivity.commands.get(2)).deleteItems(new List[] {files});
                }

                // Message 2 carries the group and child positions for the handler on the UI
                // thread.
                final Message msg = task.cleanActivity.handler.obtainMessage(2);
                msg.arg1 = group;
                msg.arg2 = child;
                // Sent after the delete call, and also for group keys that match no branch, so
                // such items still reach the handler and add to removedSize.
                task.cleanActivity.handler.sendMessage(msg);

                // 使用缓存清理累计节省了多少
                task.removedSize += item.size;
                // Only running-apps items lower runningAppsSize.
                if (RunningAppScanner.TAG.equals(groupName)) {
                    // Keeps runningAppsSize, which onItemFound summed, in step with what was
                    // deleted.
                    task.cleanActivity.runningAppsSize -= item.size;
                }
            }
        }
    }
}
