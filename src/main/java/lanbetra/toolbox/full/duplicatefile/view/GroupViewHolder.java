/*
 * Holds the views of one inflated group header so that getGroupView can rebind recycled headers
 * through the view's tag; the constructor looks up each view by id and has the adapter apply its
 * theme once, at creation.
 */
package lanbetra.toolbox.full.duplicatefile.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import clean.booster.phone.R;

import com.iconics.view.IconicsImageView;

public class GroupViewHolder {

    final DuplicateFileAdapter adapter;

    public LinearLayout container;
    public TextView sizeText;
    public IconicsImageView iconView;
    public TextView countText;
    public View dividerView;

    public GroupViewHolder(DuplicateFileAdapter adapter, View v) {
        this.adapter = adapter;
        this.container = (LinearLayout) v.findViewById(R.id.bh);
        this.sizeText = (TextView) v.findViewById(R.id.fv);
        this.iconView = (IconicsImageView) v.findViewById(R.id.h6);
        this.countText = (TextView) v.findViewById(R.id.d7);
        this.dividerView = v.findViewById(R.id.fu);
        adapter.bindGroupTheme(this);
    }
}
