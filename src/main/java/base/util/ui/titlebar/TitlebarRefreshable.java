/*
 * Declares a single no-argument refresh callback for implementers to fill in.
 */
package base.util.ui.titlebar;

public interface TitlebarRefreshable {
    public void refresh();
}
