/*
 * Holds the views of one inflated child row so that getChildView can rebind recycled rows through
 * the view's tag without new findViewById lookups. The constructor looks up each field by id from
 * the row view and then lets the adapter apply its theme.
 */
package lanbetra.toolbox.full.duplicatefile.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import clean.booster.phone.R;

class ChildViewHolder {
    final DuplicateFileAdapter adapter;

    public LinearLayout rootLayout;
    public ImageView thumbView;
    public TextView nameText;
    public TextView dateText;
    public TextView pathText;
    public TextView sizeText;
    public CheckBox checkBox;
    public LinearLayout checkLayout;
    public LinearLayout infoLayout;

    public ChildViewHolder(DuplicateFileAdapter adapter, View v) {
        this.adapter = adapter;
        this.rootLayout = (LinearLayout) v.findViewById(R.id.bg);
        this.thumbView = (ImageView) v.findViewById(R.id.et);
        this.nameText = (TextView) v.findViewById(R.id.ev);
        this.dateText = (TextView) v.findViewById(R.id.ex);
        this.pathText = (TextView) v.findViewById(R.id.ew);
        this.sizeText = (TextView) v.findViewById(R.id.eu);
        this.checkBox = (CheckBox) v.findViewById(R.id.cf);
        this.checkLayout = (LinearLayout) v.findViewById(R.id.cg);
        this.infoLayout = (LinearLayout) v.findViewById(R.id.hl);
        // Theming runs once here, per inflated row, not on each bind, because the holder is reused
        // for as long as its view is recycled.
        adapter.bindChildTheme(this);
    }
}
