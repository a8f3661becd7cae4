/*
 * Each field equals the R.string id it names, and getString turns it into text.
 */
package lanbetra.toolbox.full.resources;

import clean.booster.phone.R;

/**
 * String ids the shared views read by name.
 */
public final class StringIds {
    public static final int home = R.string.home;
    public static final int loading = R.string.loading;
    public static final int more = R.string.more;
}
