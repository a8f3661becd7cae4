/*
 * A Picasso RequestHandler for "package" URIs that shows the launcher icon of an installed app.
 * canHandleRequest selects it by scheme. load reads the package name from the URI authority, gets
 * the icon from PackageManager, and re-encodes the bitmap to PNG bytes in memory for Picasso to
 * decode. Errors are caught and give null in place of a stream or result.
 */
package base.util.ui.loader.handler;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import base.util.LogUtil;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

class PackageRequestHandler extends RequestHandler {
    public static final String TAG = "d";

    private Context context ;

    public PackageRequestHandler(Context context) {
        this.context = context ;
    }

    @Override
    public boolean canHandleRequest(Request request) {
        boolean value = false ;
        try {
            String scheme = request.uri.getScheme();
            LogUtil.logInfo(TAG,"LD::canHandleRequest scheme " + scheme);
            value =  "package".equals(scheme);
        }catch(Throwable e){
            e.printStackTrace();
        }
        return value;
    }

    @Override
    public Result load(Request request, int networkPolicy) {
        Result value = null ;
        try {
            String pkgName = request.uri.getAuthority() ;
            LogUtil.logInfo(TAG,"LD::load pkgName " + pkgName);
            value = new Result(loadPackageIconStream(pkgName), Picasso.LoadedFrom.DISK);
        }catch(Throwable e){
            e.printStackTrace();
        }


        return value;
    }

    /**
     * getApplicationInfo throws NameNotFoundException if the package is not installed. That
     * exception, and a non-bitmap icon failing the cast, are logged and give a null stream.
     */
    private InputStream loadPackageIconStream(String pkgName) {
        InputStream stream = null ;
        try {
            ApplicationInfo info = getContext().getPackageManager().getApplicationInfo(pkgName,0);
            BitmapDrawable drawable = (BitmapDrawable) info.loadIcon(getContext().getPackageManager());
            Bitmap source = drawable.getBitmap();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            source.compress(Bitmap.CompressFormat.PNG, 100, bytes);
            stream = new ByteArrayInputStream(bytes.toByteArray());
        }catch(Exception e){
            LogUtil.logException(getClass().getSimpleName(),e);
        }
        return stream;
    }

    private Context getContext() {
        return context;
    }


}
