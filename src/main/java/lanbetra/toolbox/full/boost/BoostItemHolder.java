/*
 * Keeps one boost list row's layouts, icon, title and check box together with the owning
 * BoostFragment, so the row's views are looked up once.
 */
package lanbetra.toolbox.full.boost;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class BoostItemHolder {

    final BoostFragment fragment;
    LinearLayout rowLayout;
    LinearLayout itemLayout;
    ImageView icon;
    TextView title;
    CheckBox checkBox;

    BoostItemHolder(BoostFragment fragment) {
        this.fragment = fragment;
    }
}
