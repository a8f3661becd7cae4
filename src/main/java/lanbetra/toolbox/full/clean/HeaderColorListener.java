/*
 * Bridges a ColorListener callback to the clean activity; arg1 carries the color and arg2 is
 * always 0.
 */
package lanbetra.toolbox.full.clean;

import util.ui.ColorListener;

class HeaderColorListener implements ColorListener {

	final AClean activity;

	HeaderColorListener(AClean activity) {
		this.activity = activity;
	}

	@Override
	public void onColorChanged(int color) {
		// Sends the color as message 5 so the header is updated on the handler's thread.
		activity.handler.sendMessage(activity.handler.obtainMessage(
				5, color, 0));
	}
}
