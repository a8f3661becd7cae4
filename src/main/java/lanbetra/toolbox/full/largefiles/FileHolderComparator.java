/*
 * Orders file holders by size, largest first, and breaks ties by file name using the default
 * locale's collation.
 */
package lanbetra.toolbox.full.largefiles;

import java.text.Collator;
import java.util.Comparator;

class FileHolderComparator implements Comparator {
    final FileListLoader owner;

    FileHolderComparator(FileListLoader loader) {
        this.owner = loader;
    }

    public int compare(Object first, Object second) {
        return compareHolders((FileHolder) first, (FileHolder) second);
    }

    public int compareHolders(FileHolder first, FileHolder second) {
        // Example: sizes 500 and 2000 return 1, so the 2000-byte file sorts ahead; equal sizes
        // fall through to the name comparison.
        if (first.getFile().length() != second.getFile().length()) {
            // Larger files first
            return second.getFile().length() > first.getFile().length() ? 1 : -1;
        }
        return Collator.getInstance().compare(first.getFile().getName(), second.getFile().getName());
    }
}
