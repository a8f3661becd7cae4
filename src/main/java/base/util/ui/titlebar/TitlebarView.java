/*
 * A custom titlebar layout that, once inflated, caches its back, title, ad, action and menu
 * children and exposes setters for their visibility, text and colour. setOnClickListener is
 * redirected to those five children, which is how BaseTitlebarFragmentActivity routes their taps
 * to one listener.
 */
package base.util.ui.titlebar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iconics.view.IconicsTextView;

import lanbetra.toolbox.full.resources.ViewIds;

public class TitlebarView extends RelativeLayout {

    private IconicsTextView backView;
    private TextView titleView;
    private IconicsTextView adView;
    private IconicsTextView actionView;
    private IconicsTextView menuView;

    private RelativeLayout container;

    public TitlebarView(Context context) {
        super(context);
    }


    public TitlebarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Child lookups happen here because children exist only after XML inflation. A TitlebarView
     * built in code with no inflated children keeps null fields, and the setters then throw
     * NullPointerException.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    /**
     * Each view found must be of the cast type, or a ClassCastException is thrown.
     */
    private void initViews() {
        container = (RelativeLayout)findViewById(ViewIds.container_rl);
        backView = (IconicsTextView)findViewById(ViewIds.titlebar_back_iv);
        titleView = (TextView) findViewById(ViewIds.title_tv);
        adView = (IconicsTextView)findViewById(ViewIds.ad_iv);
        actionView = (IconicsTextView)findViewById(ViewIds.action_iv);
        menuView = (IconicsTextView)findViewById(ViewIds.menu_iv);
    }


    /**
     * The listener goes to the five children only, not to this layout or the container, so taps on
     * empty titlebar space do nothing.
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        backView.setOnClickListener(listener);
        titleView.setOnClickListener(listener);
        adView.setOnClickListener(listener);
        actionView.setOnClickListener(listener);
        menuView.setOnClickListener(listener);
    }

    /**
     * These setters use GONE, so hidden items release their layout space.
     */
    public void setContainerVisible(boolean visible) {
        container.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setBackVisible(boolean visible) {
        backView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setTitleVisible(boolean visible) {
        titleView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setTitleText(CharSequence text) {
        titleView.setText(text);
    }

    public void setAdVisible(boolean visible) {
        adView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setAdText(String text) {
        adView.setText(text);
    }

    public void setAdTextColor(int color) {
        adView.setTextColor(color);
    }

    public void setActionVisible(boolean visible) {
        actionView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setActionText(String text) {
        actionView.setText(text);
    }

    public void setActionTextColor(int color) {
        actionView.setTextColor(color);
    }

    public void setMenuVisible(boolean visible) {
        menuView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setMenuText(String text) {
        menuView.setText(text);
    }

    public void setMenuTextColor(int color) {
        menuView.setTextColor(color);
    }

}
