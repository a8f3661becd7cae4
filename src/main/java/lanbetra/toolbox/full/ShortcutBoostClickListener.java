/*
 * On click, starts ASplash from the boost activity and then finishes the boost activity.
 */
package lanbetra.toolbox.full;

import android.content.Intent;
import android.view.View;

class ShortcutBoostClickListener implements View.OnClickListener {
  final AShortcutBoost boost;

  ShortcutBoostClickListener(AShortcutBoost boost) {
    this.boost = boost;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent(boost, ASplash.class);
    boost.startActivity(intent);
    boost.finish();
  }
}
