/*
 * Plain data for one list row, read by ResultAdapter. type picks the layout: 0 draws customView
 * inside a container. 2 draws an ad-style row whose label colour follows highlighted. Any other
 * value draws a tool row whose action view shows only when visible is true. action runs when a
 * tool or ad-style row is tapped, and fields start as null, false or 0.
 */
package lanbetra.toolbox.full.result;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ResultItem {
    private Runnable action;
    private Drawable icon;
    private boolean visible;
    private CharSequence title;
    private CharSequence summary;
    private int type;
    private View customView;
    private boolean highlighted;

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public View getCustomView() {
        return customView;
    }

    public void setCustomView(View customView) {
        this.customView = customView;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public CharSequence getTitle() {
        return title;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public CharSequence getSummary() {
        return summary;
    }

    public void setSummary(CharSequence summary) {
        this.summary = summary;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Runnable getAction() {
        return action;
    }

    public void setAction(Runnable action) {
        this.action = action;
    }
}
