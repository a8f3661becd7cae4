package base.util.ui.loader;

import android.app.ListActivity;

/**
 * 如果需要显示图片(ImageView),请使用此类
 */
public class LoaderListActivity extends ListActivity implements ImageLoadable{

}
