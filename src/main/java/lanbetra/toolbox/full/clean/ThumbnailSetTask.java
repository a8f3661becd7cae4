/*
 * UI-thread step that puts a decoded bitmap into a holder's ImageView and stores it as the
 * FileHolder's icon, provided the loader is not cancelled and still has a context.
 */
package lanbetra.toolbox.full.clean;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import base.util.ViewMarginsUtil;

class ThumbnailSetTask implements Runnable {
    final ThumbnailLoader loader;
    private Bitmap bitmap = null;
    private ThumbnailHolder holder = null;

    public ThumbnailSetTask(ThumbnailLoader thumbnailLoader, Bitmap bitmap, ThumbnailHolder holder) {
        this.loader = thumbnailLoader;
        this.bitmap = bitmap;
        this.holder = holder;
    }

    @Override
    public void run() {
        try {
            if (this.bitmap != null && this.loader.context != null && !this.loader.cancelled) {
                // A tagged view only takes the bitmap of the file it is bound to
                if (this.holder.imageView.getTag() != null) {
                    if (this.holder.imageView.getTag().equals(this.holder.fileHolder.getFile().getAbsolutePath())) {
                        this.holder.imageView.setImageBitmap(this.bitmap);
                        this.holder.fileHolder.setIcon(new BitmapDrawable(this.bitmap));
                    }
                } else {
                    this.holder.imageView.setImageBitmap(this.bitmap);
                    this.holder.fileHolder.setIcon(new BitmapDrawable(this.bitmap));
                }
            }
        } catch (Exception e) {
            // If the update throws, the view falls back to the default icon.
            this.holder.imageView.setImageDrawable(ViewMarginsUtil.getDefaultIcon());
        } finally {
            // Dropping the holder releases the view and file references once the run completes.
            this.holder = null;
        }
    }
}
