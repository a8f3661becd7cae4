/*
 * Leftover group for the grouped list. It holds child items in insertion order and keeps a running
 * total of their getId values as its size. Setting its checked flag pushes the same flag down to
 * every child. Expansion state is not stored.
 */
package lanbetra.toolbox.full.clean.leftover;

import java.util.ArrayList;
import java.util.List;

import base.util.ui.listview.ChildItem;
import base.util.ui.listview.GroupItem;

public final class LeftoverGroup implements GroupItem {
  private List<ChildItem> children;
  private boolean checked;

  public String label;
  public int count;
  public String name;
  public String detail;

  private long totalSize;

  public LeftoverGroup(String name) {
    this.name = name;
    this.children = new ArrayList<ChildItem>();
  }

  public boolean isChecked() {
    return this.checked;
  }

  public void setChecked(boolean checked) {
    this.checked = checked;
    // Each child is cast to LeftoverItem, so adding any other ChildItem type makes this throw.
    for (int i = 0; i < getChildCount(); i++) {
      ((LeftoverItem) getChildAt(i)).setChecked(isChecked());
    }
  }

  public List<ChildItem> getChildren() {
    return this.children;
  }

  public long getSize() {
    return this.totalSize;
  }

  @Override
  public int getChildCount() {
    return this.children.size();
  }

  @Override
  public ChildItem getChildAt(int i) {
    return this.children.get(i);
  }

  @Override
  public String getKey() {
    return this.name;
  }

  @Override
  public void addChild(ChildItem childItem) {
    // The total grows only when add reports success, keeping it equal to the sum over the
    // children.
    if (this.children.add(childItem)) {
      this.totalSize += childItem.getId();
    }
  }

  @Override
  public ChildItem removeChildAt(int i) {
    ChildItem removed = this.children.remove(i);
    // Subtracting the removed child's value keeps getSize in step with the list; an out-of-range
    // index throws before the total changes.
    this.totalSize -= removed.getId();
    return removed;
  }

  @Override
  public void setExpanded(boolean expanded) {
  }
}
