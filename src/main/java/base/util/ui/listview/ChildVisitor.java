/*
 * Called by forEachChildReverse once per child, with its group and child positions.
 */
package base.util.ui.listview;

public interface ChildVisitor {
	public void visitChild(int groupPos , int childPos);
}
