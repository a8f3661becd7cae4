package lanbetra.view;

import base.util.ui.titlebar.TitlebarRefreshable;

/**
 * A page that reloads its content on refresh(); the same thing as TitlebarRefreshable, under the
 * name the paged screens use.
 */
public interface Refreshable extends TitlebarRefreshable {
}
