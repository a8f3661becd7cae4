/*
 * Holds the container that a type-0 row's custom view is added into.
 */
package lanbetra.toolbox.full.result;

import android.widget.RelativeLayout;

class ContainerHolder {
    RelativeLayout container;
}
