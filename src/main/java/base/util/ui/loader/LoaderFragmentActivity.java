/*
 * FragmentActivity base class whose two helpers show an image in an ImageView through the shared
 * ImageLoader. One helper takes a drawable resource and the other a Drawable, each used both while
 * loading and on failure.
 */
package base.util.ui.loader;

import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;

import base.util.ui.loader.handler.DisplayOptions;
import base.util.ui.loader.handler.ImageLoader;

/**
 * FragmentActivity 显示图片，使用此类
 */
public class LoaderFragmentActivity extends FragmentActivity implements ImageLoadable{

    public void displayImageWithResource(ImageView imageView, String uri, int resource,DisplayOptions options){
        ImageLoader.getInstance(getApplicationContext()).displayWithResource(imageView, uri, resource,options);
    }
    /**
     * The same placeholder Drawable is also used as the error image, so a failed load leaves the
     * placeholder in place.
     */
    public void displayImageWithPlaceholder(ImageView imageView, String uri, Drawable placeholderDrawable,DisplayOptions options){
        ImageLoader.getInstance(getApplicationContext()).displayWithPlaceholderOptions(imageView, uri, placeholderDrawable,options);
    }

}
