/*
 * A Picasso RequestHandler for "packageDrawable" URIs that loads a drawable by name from another
 * package. The package and drawable names are taken from the URI. A helper resolves the drawable,
 * and its bitmap is re-encoded as PNG bytes into a stream that Picasso decodes. Failures are
 * caught and give a null result or null stream instead of an exception.
 */
package base.util.ui.loader.handler;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import base.util.LogUtil;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

class PackageDrawableRequestHandler extends RequestHandler {
    public static final String TAG = "c";
    private Context context ;

    public PackageDrawableRequestHandler(Context context) {
        this.context = context ;
    }

    @Override
    public boolean canHandleRequest(Request request) {
        // Exact, case-sensitive match on the scheme. Unlike the other handlers, an exception here
        // is not caught.
        boolean value = "packageDrawable".equals(request.uri.getScheme());
        LogUtil.logInfo(TAG, "LD::canHandleRequest " + request.uri + " " + value);
        return value;
    }

    @Override
    public Result load(Request request, int networkPolicy) {
        Result value = null ;
        try {
            String uriStr = request.uri.toString();
            String[] parts = uriStr.split("/");
            String pkgName = parts[2];
            String drawableName = parts[3];
            LogUtil.logInfo(TAG, "LD::load pkgName/drawableName " + pkgName + "/" + drawableName);
            value = new Result(loadPackageDrawableStream(pkgName, drawableName), Picasso.LoadedFrom.DISK);
        }catch(Throwable e){
            e.printStackTrace();
        }


        return value;
    }

    /**
     * The resolved drawable must be a BitmapDrawable, otherwise the cast throws. Any exception is
     * logged and null is returned. PNG keeps the bitmap lossless.
     */
    private InputStream loadPackageDrawableStream(String pkgName ,String drawableName) {
        InputStream stream = null ;
        try {
            BitmapDrawable drawable = (BitmapDrawable)com.nostra13.universalimageloader.utils.PackageDrawableUtils.getDrawable(getContext(),pkgName,drawableName);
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
