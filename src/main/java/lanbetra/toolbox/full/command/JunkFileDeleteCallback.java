/*
 * Deletes each reported file that JunkFileClassifier.classifyFile does not map to -1, and adds its
 * length and a count of one to the totals kept on the SystemCacheScanner.
 */
package lanbetra.toolbox.full.command;

import lanbetra.toolbox.full.clean.JunkFileClassifier;
import lanbetra.toolbox.full.cache.FileFoundCallback;

import base.util.FileUtil;

import java.io.File;

class JunkFileDeleteCallback implements FileFoundCallback {

    final SystemCacheScanner deleter;

    JunkFileDeleteCallback(SystemCacheScanner deleter) {
        this.deleter = deleter;
    }

    @Override
    public void onFileFound(File file) {
        final int classified = JunkFileClassifier.classifyFile(file);
        if (classified != -1) {
            // The length is read before deletePath, because File.length() reports 0 once the file
            // is gone.
            deleter.deletedSize += file.length();
            deleter.deletedCount++;
            FileUtil.deletePath(file);
        }
    }
}
