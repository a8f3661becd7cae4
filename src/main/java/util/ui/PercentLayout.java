/*
 * LinearLayout wrapper that, after inflation, looks up a PercentView, a CustomTextView and two
 * TextViews by id, then forwards colour, text and ratio settings to them. While attached it is
 * registered on the default EventBus, and each ThemeChangedEvent recolours the children from
 * ColorManager. Progress changes go to the PercentView together with a listener built around this
 * layout. A global layout listener is attached to the PercentView during inflation.
 */
package util.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import clean.booster.phone.R;
import com.manager.event.ThemeChangedEvent;
import com.manager.loader.ColorManager;
import de.greenrobot.event.EventBus;

/**
 * 扩展linlayout
 */
public class PercentLayout extends LinearLayout {

	PercentView percentView;
	CustomTextView customTextView;
	TextView summaryTextView;
	TextView detailTextView;
	int percentViewWidth;
	int percentViewHeight;
	
	private long lastUpdateTime = -1;
	private long startTime = -1;
	private boolean attached = false;
    private Context context;
	
	public PercentLayout(Context context) {
		super(context);
		this.context = context;
	}
	public PercentLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public PercentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
	}
	public PercentLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		this.context = context;
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Registration is paired with unregister in onDetachedFromWindow, so the bus holds this
		// view only while it is attached.
		EventBus.getDefault().register(this);
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		EventBus.getDefault().unregister(this);
	}
	
	/**
	 * EventBus delivers this on the main thread because of the method name. Here the suffix gets
	 * the same colour as the main text, unlike the separate colour CustomTextView.init loads, and
	 * the detail text view is not recoloured.
	 */
	public void onEventMainThread(ThemeChangedEvent e) {
		if(percentView != null) {
			percentView.setOverlayColor(ColorManager.getInstance().getColor(R.color.i7));
		}
	    if(customTextView != null) {
	    	customTextView.setTextColor(ColorManager.getInstance().getColor(R.color.i8));
	    	customTextView.setSuffixTextColor(ColorManager.getInstance().getColor(R.color.i8));
	    }
	    if(summaryTextView != null) {
	    	summaryTextView.setTextColor(ColorManager.getInstance().getColor(R.color.ia));
	    }
	}
	
	//设置底背景颜色
	public void setPercentViewUnderlayColor(int color) {
		if(percentView != null) {
			percentView.setUnderlayColor(color);
		}
	}
	
	public void setProgress(int progress) {
		if(percentView != null) {
			percentView.setProgress(progress, new PercentLayoutProgressListener(this), null);
		}
	}
	
	/**
	 * There is no null check, so this requires onFinishInflate to have found the CustomTextView.
	 */
	final void setContentText(String text) {
			customTextView.setCustomText(text);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		initViews();
	}

	private void initViews() {
		percentView = (PercentView) findViewById(R.id.m_);
		customTextView = (CustomTextView) findViewById(R.id.m9);
		summaryTextView = (TextView) findViewById(R.id.uu);
		detailTextView = (TextView) findViewById(R.id.u_);
		
		// percentView and summaryTextView are used right after lookup, so the inflated layout must
		// contain both ids or inflation ends in a NullPointerException.
		summaryTextView.setTextColor(ColorManager.getInstance().getColor(R.color.ia));
		percentView.getViewTreeObserver().addOnGlobalLayoutListener(new PercentLayoutGlobalLayoutListener(this));
	}

	public void setSuffixTextSizeRatio(float ratio) {
		if(customTextView != null) {
			customTextView.setSuffixTextSizeRatio(ratio);
		}
	}

	public void setContentCenterOffsetRatio(float ratio) {
		if(customTextView != null) {
			customTextView.setContentCenterOffsetRatio(ratio);
		}
	}

	public void setSummaryText(String text) {
		if(summaryTextView != null) {
			summaryTextView.setText(text);
		}
	}

}
