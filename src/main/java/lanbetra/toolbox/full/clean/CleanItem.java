/*
 * Represents one clean entry with a path, a display title, a byte size and a checked flag that
 * starts as true. An item can hold nested CleanItems. createView builds a vertical layout with one
 * row per nested item, showing its title, formatted size and icon, and a tap on a row opens app
 * settings for that item's path. getId exposes the byte size so that groups can sum it.
 */
package lanbetra.toolbox.full.clean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import clean.booster.phone.R;

import base.util.format.FormatUtils;
import base.util.ui.listview.ChildItem;

import com.manager.loader.ColorManager;

import java.util.ArrayList;
import java.util.List;

public final class CleanItem implements ChildItem {
    public CleanItem(String path) {
        this.path = path;
    	children = new ArrayList<CleanItem>();
    	// The key starts out equal to the path.
    	key = path;
    }

    public void toggle() {
        setChecked(!isChecked());
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public long getId() {
        // Returning the byte size as the id lets CleanGroup add and subtract it in totalSize.
        return size;
    }

    public void addChild(Context context, CleanItem item) {
    	// The context is not used. Items are appended in order, and the same item can be added
    	// twice.
    	children.add(item);
    }
    
    LinearLayout createView(Context context) {
        final LinearLayout root = new LinearLayout(context);
        // The container has no click listener of its own; only the child rows get one.
        root.setOnClickListener(null);
        root.setOrientation(LinearLayout.VERTICAL);

        root.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        ColorManager cm = ColorManager.getInstance();

        for (int i = 0; i < children.size(); i++) {
            final CleanItem item = children.get(i);

            final LayoutInflater inflater = LayoutInflater.from(context);
            // Each row is inflated without a parent and then added to the root in the same order
            // as children.
            final LinearLayout childView = (LinearLayout)inflater.inflate(
                    R.layout.bi, null);

            childView.setBackgroundColor(cm.getColor(R.color.cj));
        
            TextView name = (TextView)childView.findViewById(R.id.sp);
            name.setText(item.getDisplayTitle());
            name.setTextColor(cm.getColor(R.color.ev));

            TextView date = (TextView)childView.findViewById(R.id.ds);
            date.setTextColor(cm.getColor(R.color.eu));
            // This shows the formatted size text, which stays null until setSize has been called
            // on that item.
            date.setText(item.getSizeText());

            final ImageView icon = (ImageView)childView.findViewById(R.id.gt);
            // The item's iconUrl is loaded into the row's icon, with the given drawable as the
            // placeholder.
            base.util.ui.loader.handler.ImageLoader.getInstance(context)
                    .load(item.iconUrl)
                    .placeholder(R.drawable.ka)
                    .into(icon);

            root.addView(childView);

            // Each listener holds its own row's item, so a tap acts on that item rather than on
            // this container.
            childView.setOnClickListener(new CleanItemClickListener(this, context, item));
        }
        return root;
    }

    public String getDisplayTitle() {
        return title;
    }

    public String getSizeText() {
        return sizeText;
    }

    @Override
    public String getTitle() {
        // The path serves as the title; the human-readable name comes from getDisplayTitle.
        return path;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSize(Context context, long size) {
        // Only the display text is set here; the size field that getId returns is left unchanged.
        this.sizeText = FormatUtils.formatSize(context, size);
    }

    boolean checked = true;
    String path;
    String title;
    String iconUrl;
    long size;
    int count;
    String key = null;
    String summary;
    String groupKey;
    int type;

    boolean visible = true;

    int level;

    List<CleanItem> children;

    private boolean selected;

    private String sizeText;
    String subtitle;
}
