package base.util.ui.listview;

/**
 * Child row contract: a display title and a numeric id.
 */
public interface ChildItem {
	
	String getTitle();
	
	long getId();
	
}
