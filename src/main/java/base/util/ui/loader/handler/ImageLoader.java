/*
 * Process-wide entry point that turns a URI string into a Picasso request and displays it in an
 * ImageView. The scheme prefix chooses the source: app resources, APK or installed-package icons
 * through the custom handlers, or Picasso's default loaders. Every display method goes through
 * load, so all images are resized to fit the target view.
 */
package base.util.ui.loader.handler;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import base.util.LogUtil;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import lanbetra.toolbox.full.resources.DrawableIds;

public class ImageLoader {
    public static final String TAG = "e";
    /**
     * Lazily created by getInstance and then reused for the life of the process.
     */
    private static ImageLoader instance ;
    private Picasso picasso ;
    /**
     * A separate Picasso instance with the three custom handlers registered; only apk/package URIs
     * are sent to it.
     */
    private Picasso customPicasso ;
    private Context context ;

    private ImageLoader(Context context) {
        this.context = context ;
        picasso = Picasso.with(context);
        //注册一些bitmap帮助器，来加载自己的资源
        customPicasso =  new Picasso.Builder(getContext())
                                .addRequestHandler(new ApkRequestHandler(getContext()))
                                .addRequestHandler(new PackageRequestHandler(getContext()))
                                .addRequestHandler(new PackageDrawableRequestHandler(getContext()))
                                .build();
    }

    public Context getContext() {
        return context;
    }

    /**
     * The first call decides the context; context arguments on later calls are ignored. The
     * application context is stored, so no Activity is kept alive by the singleton.
     */
    public static ImageLoader getInstance(Context context){
        if (instance == null){
            instance = new ImageLoader(context.getApplicationContext());
        }
        return instance ;
    }

    public void display(ImageView imageView, String uri){
       this.load(uri).into(imageView) ;
    }
    /**
     * fit() defers the load until the target view is measured, so these requests must end in
     * into(ImageView) and not get().
     */
    public RequestCreator load(String uri){
        return buildRequest(uri).fit() ;
    }

    private RequestCreator buildRequest(String uri) {
        RequestCreator creator ;
        LogUtil.logInfo(TAG,"LD::load " + uri);
        if (uri == null){
            creator = picasso.load(DrawableIds.common_default_icon);
        }else if (uri.startsWith("apk")||uri.startsWith("package")||
                uri.startsWith("packageDrawable")){//加载apk和package
            creator = customPicasso.load(uri);
        }else if(uri.startsWith("drawable")){//加载resid
            String[] segments = uri.split("://");
            creator = picasso.load(Integer.parseInt(segments[1]));
        }else{
            creator = picasso.load(uri);
        }
        return creator ;
    }

    /**
     * The placeholder shows while loading and stays if the load fails.
     */
    public void displayWithPlaceholder(ImageView imageView, String uri, Drawable placeholderDrawable){
        this.load(uri)
                .error(placeholderDrawable)
                .placeholder(placeholderDrawable)
                .into(imageView);

    }
    public void displayWithResource(ImageView imageView, String uri, int resource,DisplayOptions options){
        this.load(uri)
                .error(resource)
                .placeholder(resource)
                .into(imageView);
    }

    public void displayWithPlaceholderOptions(ImageView imageView,String uri, Drawable placeholderDrawable, DisplayOptions options){
        this.load(uri)
                .error(placeholderDrawable)
                .placeholder(placeholderDrawable)
                .into(imageView);
    }


}
