// Stand-in for the skin loader's UiListener: marks a screen that shows skinned views.
package com.manager.callback;

public interface UiListener {
}
