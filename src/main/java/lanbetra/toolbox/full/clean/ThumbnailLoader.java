/*
 * Loads thumbnails for file rows. loadThumbnail looks first in a strong cache and then in a
 * soft-reference cache; on a miss it queues a ThumbnailLoadTask on a pausable executor. The static
 * decode helpers turn a file into a bitmap: images are sampled down toward THUMBNAIL_SIZE,
 * archives use their app icon and other files a video frame. A purge task posted to a handler is
 * pushed back on every request. pause, resume and clearCaches let the owning screen control
 * background work and memory.
 */
package lanbetra.toolbox.full.clean;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.provider.MediaStore;
import android.widget.ImageView;

import base.util.PackageUtil;

import lanbetra.toolbox.full.filemanager.PausableExecutor;
import lanbetra.toolbox.full.filemanager.files.FileHolder;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Decodes file thumbnails on a worker thread. Up to 40 bitmaps stay in bitmapCache, older ones in
 * softCache; both are emptied 120 s after the last request.
 */
public class ThumbnailLoader {
    private static final long PURGE_DELAY = 120000L;
    private static final int THUMBNAIL_SIZE = 96;

    final Context context;
    boolean cancelled = false;
    /**
     * Every read and clear here locks on this object.
     */
    final ThumbnailCache bitmapCache = new ThumbnailCache(this, 20, 0.75f, true);
    /**
     * A concurrent map, so it is used without a lock; the soft references let the collector
     * reclaim bitmaps when memory runs low.
     */
    final Map<String, SoftReference<Bitmap>> softCache = new ConcurrentHashMap<String, SoftReference<Bitmap>>();
    private final PausableExecutor executor = new PausableExecutor(1);
    /**
     * A no-argument Handler binds to the looper of the thread that builds the loader, so the
     * loader has to be created on a thread that has one.
     */
    private final Handler purgeHandler = new Handler();
    private final PurgeTimerTask purgeTask = new PurgeTimerTask(this);

    public ThumbnailLoader(Context context) {
        this.context = context;
    }

    /**
     * A cached bitmap is shown at once; otherwise the view is tagged with the file's path and
     * filled when the decode is done.
     */
    public void loadThumbnail(FileHolder fileHolder, ImageView imageView) {
        // Removing the pending purge before posting keeps only one purge queued. The caches are
        // therefore emptied PURGE_DELAY after the most recent request, not the first.
        purgeHandler.removeCallbacks(purgeTask);
        purgeHandler.postDelayed(purgeTask, PURGE_DELAY);

        String path = fileHolder.getFile().getAbsolutePath();
        Bitmap bitmap;
        synchronized (bitmapCache) {
            bitmap = bitmapCache.get(path);
        }
        // A soft reference whose bitmap has already been collected counts as a miss.
        if (bitmap == null) {
            SoftReference<Bitmap> reference = softCache.get(path);
            bitmap = reference != null ? reference.get() : null;
        }
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
            // The file holder also keeps the bitmap as its icon, even on a cache hit.
            fileHolder.setIcon(new BitmapDrawable(context.getResources(), bitmap));
            return;
        }
        // The tag is set before the task is queued, so it is in place before any decode can
        // finish.
        imageView.setTag(path);
        executor.execute(new ThumbnailLoadTask(this, new ThumbnailHolder(this, imageView, fileHolder), true));
    }

    /**
     * Decodes not yet started wait until resume; one already running finishes.
     */
    public void pause() {
        executor.pause();
    }

    public void resume() {
        executor.resume();
    }

    public void clearCaches() {
        // bitmapCache is cleared under its lock; softCache is concurrent and needs no lock.
        synchronized (bitmapCache) {
            bitmapCache.clear();
        }
        softCache.clear();
    }

    /**
     * With sampled set, the image is read at the largest power-of-two reduction still at least
     * THUMBNAIL_SIZE pixels wide and high.
     */
    static Bitmap decodeSampledBitmap(ThumbnailLoader loader, String path, boolean sampled) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (sampled) {
            // This first pass only reads the image's width and height into options; no pixels are
            // decoded.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int sampleSize = 1;
            // Example: for a 1000x600 image, 500x300 passes, so the size becomes 2; 250x150
            // passes, so it becomes 4; 125x75 fails on the height. inSampleSize stays 4, giving
            // about 250x150.
            while (options.outWidth / (sampleSize * 2) >= THUMBNAIL_SIZE
                    && options.outHeight / (sampleSize * 2) >= THUMBNAIL_SIZE) {
                sampleSize *= 2;
            }
            options.inSampleSize = sampleSize;
            options.inJustDecodeBounds = false;
        }
        // When sampled is false, the options keep their defaults and the full-size image is
        // decoded. BitmapFactory returns null for a file it can't decode.
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * An archive shows its app icon, a video a frame; other files have no thumbnail.
     */
    static Bitmap decodeBitmap(ThumbnailLoader loader, File file) {
        String path = file.getAbsolutePath();
        // The extension test ignores case, so ".APK" also counts as an archive.
        if (path.toLowerCase().endsWith(".apk")) {
            // An archive that can't be read gives a null ApplicationInfo, and then no thumbnail.
            ApplicationInfo info = PackageUtil.getArchiveAppInfo(loader.context, path);
            return info == null ? null
                    : PackageUtil.drawableToBitmap(loader.context, info.loadIcon(loader.context.getPackageManager()));
        }
        // Every path that is not an archive goes to the video thumbnailer at MINI_KIND, which
        // returns null for a file it can't read as video.
        return ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
    }
}
