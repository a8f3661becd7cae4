package lanbetra.toolbox.full.boost;

import lanbetra.toolbox.full.battery.WakeListener;

class BoostPlusAnimListener implements com.b.a.b_2 {

	final BoostPlusAnimWindow window;
	final WakeListener callback;

	BoostPlusAnimListener(BoostPlusAnimWindow window, WakeListener callback) {

		this.window = window;
		this.callback = callback;
	}

	@Override
	public void d(com.b.a.a_2 animation) {

	}

	/**
	 * Clears the animating flag before restoring the icon tint, then notifies the callback if one
	 * was given.
	 */
	@Override
	public void b(com.b.a.a_2 animation) {

		window.animating = false;

		window.iconView.setColorFilter(window.getIconColorFilter());

		if ( callback != null) callback.onWake();
	}

	@Override
	public void a(com.b.a.a_2 animation) {

	}

	@Override
	public void c(com.b.a.a_2 animation) {

	}

}
