// Stand-in for the skin loader's LoaderListener: a screen that reloads its content when the skin
// changes.
package com.manager.callback;

public interface LoaderListener {
	void loadContent();
}
