/*
 * Support-library Fragment base class that forwards image display to the shared ImageLoader; the
 * list preparation hooks have empty bodies for subclasses.
 */
package base.util.ui.loader;

import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;

import base.util.ui.loader.handler.ImageLoader;

/**
 * 如果需要显示图片(ImageView),请使用此类
 */
public class LoaderFragment extends Fragment implements ImageLoadable {


    /**
     * getContext() returns null once the fragment is detached, so call this only while it is
     * attached, because getInstance dereferences the context when no loader exists yet.
     */
    public void displayImageWithPlaceholder(ImageView imageView, String uri, Drawable placeholderDrawable){
        ImageLoader.getInstance(getContext()).displayWithPlaceholder(imageView,uri,placeholderDrawable);
    }
    public void prepareExpandableList(ExpandableListView list) {}

    public void prepareList(ListView list){
    }



}
