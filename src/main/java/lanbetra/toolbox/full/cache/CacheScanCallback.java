/*
 * Receives each file a PathScanner walk finds and sorts it by JunkFileClassifier type into the
 * owning CacheScanner's path lists. It adds sizes to the thumbnail and media byte totals, then
 * passes the file on to the owner's current listener.
 */
package lanbetra.toolbox.full.cache;

import lanbetra.toolbox.full.clean.JunkFileClassifier;

import java.io.File;

class CacheScanCallback implements FileFoundCallback {

    final CacheScanner owner;

    CacheScanCallback(CacheScanner owner) {
        this.owner = owner;
    }

    public void onFileFound(File file) {

        int type = JunkFileClassifier.classifyFile(file);

        if (type == 5) {
            owner.thumbnailFiles.add(file.getAbsolutePath());
            owner.thumbnailBytes += file.length();
        } else if (type == 1) {
            owner.mediaFiles.add(file.getAbsolutePath());
            owner.mediaBytes += file.length();
        } else if (type == 0 || type == 3 || type == 2) {
            owner.cacheFiles.add(file.getAbsolutePath());
        } else if (type == 4) {
            owner.emptyFiles.add(file.getAbsolutePath());
        } else if (type == 6) {
            owner.largeFiles.add(file.getAbsolutePath());
        }

        // The listener hears every type, including codes that no list keeps.
        if (owner.getListener() != null) {
            owner.getListener().onScanned(type, file);
        }
    }
}
