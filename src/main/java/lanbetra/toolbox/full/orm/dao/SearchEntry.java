/*
 * Plain holder that SearchDao reads from and writes to the rows of the SEARCH table.
 */
package lanbetra.toolbox.full.orm.dao;

/**
 * One file of the search table: its path, its size in bytes, and whether searches leave it out.
 */
public class SearchEntry {
    /**
     * Stays null until the row is inserted, when SearchDao writes the generated row id back
     * through setId.
     */
    private Long id;
    private String path;
    private long size;
    private boolean excluded;

    public SearchEntry() {
    }

    public SearchEntry(Long id, String path, long size, boolean excluded) {
        this.id = id;
        this.path = path;
        this.size = size;
        this.excluded = excluded;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }

    public boolean getExcluded() {
        return excluded;
    }
}
