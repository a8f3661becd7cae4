/*
 * Value object pairing the ImageView to fill with the FileHolder whose thumbnail it shows, plus
 * the loader; ThumbnailLoadTask and ThumbnailSetTask pass it along.
 */
package lanbetra.toolbox.full.clean;

import android.widget.ImageView;

import lanbetra.toolbox.full.filemanager.files.FileHolder;

class ThumbnailHolder {
    final ThumbnailLoader loader;
    public ImageView imageView;
    public FileHolder fileHolder;

    public ThumbnailHolder(ThumbnailLoader thumbnailLoader, ImageView image, FileHolder file) {
        this.loader = thumbnailLoader;
        this.imageView = image;
        this.fileHolder = file;
    }
}
