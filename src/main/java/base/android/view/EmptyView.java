/*
 * Placeholder view whose text in the tv_content child takes its colour from the current theme. The
 * child is looked up in onFinishInflate, so the view must be inflated from a layout that contains
 * that id before setContent is called. While attached it listens on EventBus for theme changes and
 * recolours the text.
 */
package base.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.manager.event.ThemeChangedEvent;
import com.manager.loader.ColorManager;

import de.greenrobot.event.EventBus;

import lanbetra.toolbox.full.resources.ColorIds;
import lanbetra.toolbox.full.resources.ViewIds;

public class EmptyView extends LinearLayout {
	private TextView textView;
	private Context context;

	public EmptyView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public EmptyView(Context context) {
		super(context);
	}

	public EmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		this.initViews();
	}

	private void initViews() {
		// context is set only here, so setContent(int) also depends on inflation having finished.
		this.context = getContext();
		this.textView = (TextView) findViewById(ViewIds.tv_content);
		this.textView.setTextColor(ColorManager.getInstance().getColor(ColorIds.empty_view_tv_color));
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Registration is paired with unregistering in onDetachedFromWindow, so the bus does not
		// deliver theme events to a detached view.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Runs on the main thread for each theme change while the view is attached. Any error while
	 * recolouring is ignored.
	 */
	public void onEventMainThread(ThemeChangedEvent event) {
		try {
			if (this.textView != null)
				this.textView.setTextColor(ColorManager.getInstance().getColor(ColorIds.empty_view_tv_color));
		} catch (Exception e) {
		}
	}

	public void setContent(String content) {
		this.textView.setText(content);
	}

	public void setContent(int contentRes) {
		String content = this.context.getResources().getString(contentRes);
		this.textView.setText(content);
	}

}
