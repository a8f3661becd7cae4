/*
 * A Picasso RequestHandler for "apk" URIs that shows the icon of an APK file on disk. Picasso
 * calls canHandleRequest to pick this handler and then calls load. load takes the file path from
 * the URI, reads the archive's icon with PackageManager, and re-encodes it as PNG bytes so Picasso
 * can decode it like a normal image stream.
 */
package base.util.ui.loader.handler;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;

import base.util.LogUtil;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

class ApkRequestHandler extends RequestHandler {

    public static final String TAG = "a";
    private Context context ;

    public ApkRequestHandler(Context context) {
        this.context = context ;
    }

    /**
     * Matches only the exact scheme "apk". Any exception while reading the scheme yields false, so
     * the request falls through to other handlers.
     */
    @Override
    public boolean canHandleRequest(Request request) {
        boolean value = false ;
        try {
            String scheme = request.uri.getScheme();
            LogUtil.logInfo(TAG,"LD::canHandleRequest scheme " + scheme);
            value =  "apk".equals(scheme);
        }catch(Throwable e){
            e.printStackTrace();
        }
        return value;
    }

    @Override
    public Result load(Request request, int networkPolicy) {
        Result value = null ;
        try {
            String apkSourceDir = request.uri.getPath() ;
            LogUtil.logInfo(TAG,"LD::load path " + apkSourceDir);
            value = new Result(loadApkStream(apkSourceDir), Picasso.LoadedFrom.DISK);
        }catch(Throwable e){
            e.printStackTrace();
        }


        return value;
    }

    /**
     * PNG is lossless, so the quality argument of 100 has no effect. If loadApkIcon returned null,
     * compress throws, the exception is logged, and the stream is null.
     */
    private InputStream loadApkStream(String apkSourceDir) {
        InputStream stream = null ;
        try {
            Bitmap source = loadApkIcon(apkSourceDir);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            source.compress(Bitmap.CompressFormat.PNG, 100, bytes);
            stream = new ByteArrayInputStream(bytes.toByteArray());
        }catch(Exception e){
            LogUtil.logException(getClass().getSimpleName(),e);
        }
        return stream;
    }

    /**
     * Reads package info straight from the archive file, so the APK does not need to be installed.
     * Returns null if the file cannot be parsed or on any error.
     */
    private Bitmap loadApkIcon(String apkSourceDir) {
        Bitmap result = null ;
        try{
            PackageManager packageManager = this.getContext().getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageArchiveInfo(apkSourceDir, PackageManager.GET_ACTIVITIES);
            if (packageInfo != null) {
                ApplicationInfo appInfo = packageInfo.applicationInfo;
                // Points the application info at the archive file so that loadIcon reads its
                // resources from that file.
                if (Build.VERSION.SDK_INT >= 8){
                    appInfo.sourceDir = apkSourceDir;
                    appInfo.publicSourceDir = apkSourceDir;
                }
                // An icon that is not a BitmapDrawable causes a ClassCastException, which is
                // caught below, leaving the result null.
                BitmapDrawable drawable = (BitmapDrawable) appInfo.loadIcon(packageManager);
                result = drawable.getBitmap();
            }
        }catch(Throwable e){
            e.printStackTrace();
        }

        return result;
    }

    private Context getContext() {
        return context;
    }


}
