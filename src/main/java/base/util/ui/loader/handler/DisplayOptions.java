/*
 * Holds image display settings for scrolling lists. The three-argument constructor delegates with
 * a null scroll listener, and the constructors and handleScroll have empty bodies.
 */
package base.util.ui.loader.handler;

import android.widget.AbsListView;

/**
 * 设置显示图片选项
 */
public class DisplayOptions {


    public DisplayOptions(ImageLoader imageLoader, boolean pauseOnScroll, boolean displayWhenScrollStops) {
        this(imageLoader, pauseOnScroll, displayWhenScrollStops, null);
    }
    public DisplayOptions(ImageLoader imageLoader,boolean pauseOnScroll, boolean displayWhenScrollStops, AbsListView.OnScrollListener onScrollListener) {
    }

    public void handleScroll(final AbsListView view, final int scrollState){
    }

}
