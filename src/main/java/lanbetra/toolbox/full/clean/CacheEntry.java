/*
 * Plain value holder for one cache record, filled once by the constructor; path, package name,
 * label and size can be read back through getters, while description, kind and position are only
 * stored.
 */
package lanbetra.toolbox.full.clean;

public class CacheEntry {
    private String path;
    private String packageName;
    private String label;
    private long size;
    private String description;
    private int kind;
    private int position;

    public String getLabel() {
        return label;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }

    /**
     * Argument order differs from field order: label comes before path.
     */
    public CacheEntry(String packageName, String label, String path, String description, long size, int kind, int position) {
        this.packageName = packageName;
        this.label = label;
        this.path = path;
        this.description = description;
        this.size = size;
        this.kind = kind;
        this.position = position;
    }

}
