/*
 * Container that routes the back key, and the extra key code checked below, to a stored key
 * listener and consumes the event, leaving other keys to normal dispatch.
 */
package util.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * 悬浮窗的消息处理
 */
public class FloatingWindowView extends RelativeLayout {

	View.OnKeyListener keyListener = null;

	public FloatingWindowView(Context context) {
		super(context);
	}

	public FloatingWindowView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FloatingWindowView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {

		// key code 176 is handled like the back key
		if (KeyEvent.KEYCODE_BACK == event.getKeyCode()
				|| 176 == event.getKeyCode()) {
			// The listener is called for both the down and the up event and always receives
			// KEYCODE_BACK as the code; without a listener these keys go to normal dispatch.
			if (keyListener != null) {
				keyListener.onKey(this, KeyEvent.KEYCODE_BACK, event);
				return true;
			}
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	public void setOnKeyListener(View.OnKeyListener l) {

		keyListener = l;
		super.setOnKeyListener(l);

	}
}
