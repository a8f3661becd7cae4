// Stand-in for the skin loader's event, posted on the EventBus when the skin changes.
package com.manager.event;

public class ThemeChangedEvent {
}
