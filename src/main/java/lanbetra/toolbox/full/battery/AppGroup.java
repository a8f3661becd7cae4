/*
 * Holds a priority and a mutable item list. getItems returns the live list, so callers add and
 * remove items on it directly.
 */
package lanbetra.toolbox.full.battery;

import lanbetra.toolbox.full.boost.AppProcessItem;

import java.util.ArrayList;
import java.util.List;

public class AppGroup {
    private int priority;
    private List<AppProcessItem> items;
    
    public AppGroup(int priority) {
        this.priority = priority;
        this.items = new ArrayList<AppProcessItem>();
    }
    
	public List<AppProcessItem> getItems() {
		return items;
	}
}
