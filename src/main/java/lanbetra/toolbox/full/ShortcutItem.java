/*
 * Holds one shortcut's label, class name, icon package and icon source. When built, it resolves a
 * Drawable icon from the class name. loadBitmap decodes a Bitmap from iconSource for callers that
 * need one.
 */
package lanbetra.toolbox.full;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import base.util.PackageUtil;
import lanbetra.toolbox.full.widget.box.BoxIconLoader;

public class ShortcutItem {
  final AShortcut shortcut;

  private String iconPackage;

  private String className;

  private String label;

  String iconSource;

  /**
   * Null when BoxIconLoader finds nothing for className. ShortcutAdapter reads it while holding
   * the item's lock.
   */
  Drawable icon;

  public ShortcutItem(AShortcut shortcut, String iconSource, String label, String className, String iconPackage) {
    this.shortcut = shortcut;

    this.iconSource = iconSource;
    this.label = label;
    this.className = className;
    this.iconPackage = iconPackage;
    // The icon is resolved from className at construction. When that gives null, the adapter
    // loads from iconSource instead.
    icon = BoxIconLoader.loadIcon(App.getInstance(), className);
  }

  public Bitmap loadBitmap() {
    Bitmap bitmap = null;
    try {
      if (iconSource.startsWith("drawable")) {
        // Drops the first 11 characters and parses the rest as a resource id. A non-numeric rest
        // throws, is caught, and leaves bitmap null.
        int resId = Integer.parseInt(iconSource.substring(11));
        bitmap = BitmapFactory.decodeResource(shortcut.getResources(), resId);
      } else if (iconSource.startsWith("package")) {
        // "package" sources take the icon from iconPackage, not className.
        bitmap = PackageUtil.getIconBitmap(shortcut.getContext(), iconPackage);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    // Null when iconSource matches neither prefix or when decoding fails.
    return bitmap;
  }

  public String getLabel() {
    return label;
  }

  public String getClassName() {
    return className;
  }

  public String getIconPackage() {
    return iconPackage;
  }
}
