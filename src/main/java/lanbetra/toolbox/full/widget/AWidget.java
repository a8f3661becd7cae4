/*
 * Runs the widget screen, which shows memory use on a clock view above a ViewPager of tool and
 * plugin tabs. After creation it registers itself with BoostManager as the cooling listener and
 * starts cooling; onCoolFinish then writes the used-memory percent to the clock. The boost button
 * installs a WidgetBoostCallback and starts a scan. That callback plays the scan animation with
 * animationListener, and when the animation ends a PercentUpdateTask is posted to show the percent
 * text. Destroying the screen, like a finished scan, broadcasts a memory request to the app's
 * CommandReceiver.
 */
package lanbetra.toolbox.full.widget;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.BatteryManager;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import base.android.view.SlidingTabLayout;
import base.util.ViewMarginsUtil;
import base.util.ui.titlebar.BaseTitlebarFragmentActivity;

import clean.booster.phone.R;

import com.manager.loader.ColorManager;

import lanbetra.toolbox.full.ASplash;
import lanbetra.toolbox.full.WaveView;
import lanbetra.toolbox.full.boost.BoostManager;
import lanbetra.toolbox.full.boost.CoolingListener;

import util.ActivityUtil;
import util.ui.CustomTextView;
import util.ui.clockview.RotatableClockView;

public class AWidget extends BaseTitlebarFragmentActivity implements View.OnClickListener, CoolingListener{

	public static final String TAG = "AWidget";

	RotatableClockView clockView;
	TextView statusText;
	CustomTextView percentText;
	private WaveView waveView;

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.h6);
		
		ActivityUtil.setup(this);
		
		// 使用隔页缓存的ViewPager
		viewPager = (ViewPager) findViewById(R.id.ln);
		
		// A limit of two keeps both pages alive, since the adapter supplies only two.
		viewPager.setOffscreenPageLimit(2);
	
		// WidgetPagerAdapter supplies FWidgetTools at position 0 and FWidgetPlugins at position 1.
		pagerAdapter = new WidgetPagerAdapter(this, getSupportFragmentManager(), viewPager);
		viewPager.setAdapter(pagerAdapter);
		

		initSlidingTabs();
		
		clockView = (RotatableClockView) findViewById(R.id.cs);
		clockView.setStartAngleOffset(90);
		clockView.setColorText(Color.WHITE);
		clockView.setColorOverlay(ColorManager.getInstance().getColor(R.color.mm));
		clockView.setColorUnderlay(ColorManager.getInstance().getColor(R.color.mo));
		// The clock starts at 0 with its text hidden; onCoolFinish and PercentUpdateTask later set
		// the target.
		clockView.setTargetPercent(0);
		clockView.setTextVisible(false);
		
		statusText = (TextView) findViewById(R.id.bv);
		statusText.setText(R.string.tk);
		
		percentText = (CustomTextView) findViewById(R.id.ul);
		percentText.setTextColor(ColorManager.getInstance().getColor(R.color.mn));
		percentText.setSuffixTextColor(ColorManager.getInstance().getColor(R.color.mn));
		percentText.setSuffixTextSizeRatio(0.5f);
		// Half of 45 dp converted to pixels; at density 2 that is 90 px, halved to 45.
		percentText.setTextSize(ViewMarginsUtil.dpToPx(getContext(), 45)/2);	
		percentText.setSuffixText("%");
		percentText.setContentCenter(true);
		// PercentUpdateTask shows this text after a boost.
		percentText.setVisibility(View.INVISIBLE);
		
		// These three views are handled by onClick below: one finishes, one starts a scan, and one
		// opens ASplash.
		findViewById(R.id.wi).setOnClickListener(this);
		findViewById(R.id.au).setOnClickListener(this);
		findViewById(R.id.vo).setOnClickListener(this);
		
		waveView = (WaveView) findViewById(R.id.vg);
		waveView.setAmplitudeRatio(0.08f);
		waveView.setWaveLengthRatio(1.2f);
		waveView.setWaterLevelRatio(0.92f);
		waveView.setShowWave(true);
		
	}
	
	@Override
	protected void initSlidingTabs() {
		tabLayout = (SlidingTabLayout) findViewById(R.id.qb);
		tabLayout.setBackgroundColor(ColorManager.getInstance().getColor(R.color.eb));
		if (tabLayout != null) {
			tabLayout.setCustomTabView(R.layout.gw, android.R.id.text1);
			tabLayout.setDistributeEvenly(true);
			// Share tabs with ViewPager
			tabLayout.setViewPager(viewPager);
		}
	}
	
	
	/**
	 * @desc 主题切换更新view show
	 * 
	 * @param event
	 *            ThemeChangedEvent
	 */
	public void onEventMainThread(com.manager.event.ThemeChangedEvent event) {
		// Reapplies the theme colors to views built in onCreate; any exception, including one from
		// a null tabLayout, is swallowed here.
		try {

			if (clockView != null) {
				clockView.setColorOverlay(ColorManager.getInstance().getColor(R.color.mm));
				clockView.setColorUnderlay(ColorManager.getInstance().getColor(R.color.mo));
				clockView.invalidate();
			}
			if(percentText != null){
				percentText.setTextColor(ColorManager.getInstance().getColor(R.color.mn));
				percentText.setSuffixTextColor(ColorManager.getInstance().getColor(R.color.mn));
			}
			tabLayout.setBackgroundColor(ColorManager.getInstance().getColor(R.color.eb));
		} catch (Exception e) {
		}

	}
	
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);

		// The listener is set first and cooling then starts; onCoolFinish later sets the clock's
		// target percent.
		BoostManager.getInstance(getContext()).setCoolListener(this);
		BoostManager.getInstance(getContext()).startCooling();
		
		initTitlebarView();
	}
		
	public void initTitlebarView() {
		// A null receiver returns the last sticky ACTION_BATTERY_CHANGED intent without
		// registering anything; a missing level reads as 0.
		Intent battery = getContext().registerReceiver(null,
				new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
		((TextView)(findViewById(R.id.vr))).setText(level + "%" +getString(R.string.tj)
				);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();

		
		// real trigger
		Intent commandIntent = new Intent(
				"clean.booster.phone_command_request_memory")
				.setComponent(new ComponentName(getContext().getPackageName(),
						"lanbetra.toolbox.full.receiver.CommandReceiver"));
		// Sends an explicit broadcast to this app's CommandReceiver by component name, the same
		// request WidgetBoostCallback sends when a scan finishes.
		sendBroadcast(commandIntent);
	}
	
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.wi) {
			finish();
		}else if (v.getId() == R.id.au) {
			
			// A fresh WidgetBoostCallback is set as the scan listener before each scan, so its
			// onScanStart animation targets this activity.
			BoostManager.getInstance(getContext()).setScanListener(new WidgetBoostCallback(this));
			BoostManager.getInstance(getContext()).startScan();

		}else if (v.getId() == R.id.vo) {
			// Opens ASplash in a new task and then closes this screen.
			Intent intent = new Intent(this,ASplash.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			
			finish();
		}
	}

	@Override
	public void onCoolStart() {
		
	}


	@Override
	public void onCoolFinish() {
		// Used share, truncated, as PercentUpdateTask shows after a boost. For example, 1500
		// available of 4000 total gives 62.
		int usedPercent = (int) ((BoostManager.getInstance(getContext()).totalMemory-BoostManager.getInstance(getContext()).availableMemory)*100.0F/BoostManager.getInstance(getContext()).totalMemory);
		clockView.setTargetPercent(usedPercent);
	}
	
	/**
	 * Built with the activity itself and reused by WidgetBoostCallback for every scan animation;
	 * when an animation ends it resets the clock and schedules PercentUpdateTask.
	 */
	Animation.AnimationListener animationListener = new WidgetAnimationListener(this);

	@Override
	public boolean useOwnLayout() {
		return true;
	}
	
	@Override
	public boolean showTitlebar() {
		return false;
	}
	
	@Override
	public String getPageName() {
		return "v6_1x1_widget";
	}
	
}
