/*
 * Builds the file-count text from the clean_leftover_files plural resource. count is passed twice:
 * once to pick the plural form and once to fill in the number.
 */
package lanbetra.toolbox.full.clean.leftover;

import android.content.Context;

import clean.booster.phone.R;

public class LeftoverFormatter {
  /**
   * The file count as text for the leftover delete confirmation, for example "12 files".
   */
  public static String format(Context context, int count) {
    return context.getResources().getQuantityString(R.plurals.clean_leftover_files, count, count);
  }
}
