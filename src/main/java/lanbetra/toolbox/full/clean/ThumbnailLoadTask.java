/*
 * Background job that decodes one file's thumbnail, caches it in the loader's bitmapCache under
 * the file's absolute path, and posts a ThumbnailSetTask to the UI thread. Image files go through
 * decodeSampledBitmap with the useSampling flag, and other files go through decodeBitmap.
 */
package lanbetra.toolbox.full.clean;

import android.app.Activity;
import android.graphics.Bitmap;

import util.FileTypeUtil;

class ThumbnailLoadTask implements Runnable {
    final ThumbnailLoader loader;
    ThumbnailHolder holder;
    boolean useSampling = true;

    ThumbnailLoadTask(ThumbnailLoader thumbnailLoader, ThumbnailHolder holder, boolean useSampling) {
        this.loader = thumbnailLoader;
        this.holder = holder;
        this.useSampling = useSampling;
    }

    @Override
    public void run() {
        if (!this.loader.cancelled) {
            Bitmap bitmap;
            if (FileTypeUtil.isImage(this.holder.fileHolder.getFile().getAbsolutePath())) {
                bitmap = ThumbnailLoader.decodeSampledBitmap(this.loader, this.holder.fileHolder.getFile().getAbsolutePath(), this.useSampling);
            } else {
                bitmap = ThumbnailLoader.decodeBitmap(this.loader, this.holder.fileHolder.getFile());
            }
            // loader.context must be an Activity for this cast and for runOnUiThread.
            Activity mainActivity = (Activity) this.loader.context;
            // cancelled is checked again after decoding, so a cancel during the decode stops both
            // caching and the UI update; a null bitmap is neither cached nor shown.
            if (!this.loader.cancelled && bitmap != null) {
                this.loader.bitmapCache.put(this.holder.fileHolder.getFile().getAbsolutePath(), bitmap);
                mainActivity.runOnUiThread(new ThumbnailSetTask(this.loader, bitmap, this.holder));
            }
        }
    }
}
