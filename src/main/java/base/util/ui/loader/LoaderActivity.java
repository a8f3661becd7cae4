/*
 * Activity base class whose helpers pass an ImageView and a URI string to the process-wide
 * ImageLoader, obtained through the application context. initLoader and prepareList have empty
 * bodies that subclasses can override.
 */
package base.util.ui.loader;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.ListView;

import base.util.ui.loader.handler.DisplayOptions;
import base.util.ui.loader.handler.ImageLoader;

/**
 * Activity 显示图片，使用此类
 */
public class LoaderActivity extends Activity implements ImageLoadable{
    public void initLoader() {

    }

    public void prepareList(ListView list){
    }
    /**
     * Loads the URI resized to fit the view's measured size, with no placeholder or error image.
     */
    public void displayImage(ImageView imageView, String uri){
        ImageLoader.getInstance(getApplicationContext()).display(imageView,uri);
    }
    public void displayImageWithPlaceholder(ImageView imageView, String uri, Drawable placeholderDrawable){
        ImageLoader.getInstance(getApplicationContext()).displayWithPlaceholder(imageView,uri,placeholderDrawable);
    }
    /**
     * The resource ID serves as both the placeholder shown while loading and the image shown if
     * loading fails.
     */
    public void displayImageWithResource(ImageView imageView, String uri, int resource,DisplayOptions options){
        ImageLoader.getInstance(getApplicationContext()).displayWithResource(imageView, uri, resource,options);
    }


}
