/*
 * A checkable list child that holds one leftover path and its byte size; the path doubles as the
 * title.
 */
package lanbetra.toolbox.full.clean.leftover;

import base.util.ui.listview.ChildItem;

/**
 * One path a removed app left behind, with its size in bytes.
 */
public class LeftoverItem implements ChildItem {
  private String path;
  private long size;
  /**
   * Starts false and changes only through setChecked.
   */
  private boolean checked;

  public LeftoverItem(String path, long size) {
    this.path = path;
    this.size = size;
  }

  public String getPath() {
    return this.path;
  }

  @Override
  public String getTitle() {
    return this.path;
  }

  @Override
  public long getId() {
    // The byte size serves as the id, so two items of the same size share an id.
    return this.size;
  }

  public boolean isChecked() {
    return this.checked;
  }

  public void setChecked(boolean checked) {
    this.checked = checked;
  }
}
