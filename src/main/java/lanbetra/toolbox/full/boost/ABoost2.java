/*
 * BoostPagerAdapter gets the activity, the fragment manager and the pager, and supplies
 * BoostFragment as the single page. The activity itself only sets up the layout and the title bar.
 */
package lanbetra.toolbox.full.boost;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import base.util.ui.titlebar.BaseTitlebarFragmentActivity;

import clean.booster.phone.R;

/**
 * Phone boost screen: one pager page, BoostFragment. The title bar action offers the one-tap boost
 * shortcut.
 */
public class ABoost2 extends BaseTitlebarFragmentActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.boost_activity);
		setTitle(R.string.bd);

		viewPager = (ViewPager) findViewById(R.id.boost_pager);
		pagerAdapter = new BoostPagerAdapter(this, getSupportFragmentManager(), viewPager);
		viewPager.setAdapter(pagerAdapter);
	}

	/**
	 * Dialogs shown from this screen use the activity as their context.
	 */
	public Context getDialogContext() {
		return this;
	}

	@Override
	public void onTitlebarActionClick(View view) {
		new ShortcutDialogCallback(this);
	}

	@Override
	public String getPageName() {
		return "v6_boost";
	}
}
