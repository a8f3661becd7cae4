/*
 * Animates the drawn sweep towards targetPercent: each draw moves sweepPercent by a share of the
 * remaining gap and requests another draw until they match. setSweepPercent jumps at once and
 * resets the target too.
 */
package util.ui.clockview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

/**
 * Clock view that animates its sweep step by step towards a target percent
 */
public class TargetableClockView extends ClockView{
	protected int targetPercent = 0;
	protected int targetSpeed = 5;
	
	protected int pendingDelta = 0;
	
	public TargetableClockView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTargetPercent(int percentage) {
		this.targetPercent = percentage;
		postInvalidate();
	}

	public void setTargetSpeed(int targetSpeed) {
		if(targetSpeed > 0)
			this.targetSpeed = targetSpeed;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		animateSweep();
	}
	
	protected void animateSweep() {
		// With speed 5 the step is the gap divided by 6: from 0 to 60 the sweep moves 10, then 8,
		// then 7, until a gap under 6 gives step 0 and the sweep snaps to the target.
		int delta = pendingDelta/(targetSpeed+1);
			if(targetPercent == sweepPercent) {
				return;
			}
			if(targetPercent>sweepPercent) {
				pendingDelta = targetPercent - sweepPercent;
				delta = pendingDelta/(targetSpeed+1);
				sweepPercent += delta;
				sweepPercent %= 360;
			} else if(targetPercent<getSweepPercent()){
				pendingDelta = getSweepPercent() - targetPercent;
				delta = pendingDelta/(targetSpeed+1);
				sweepPercent -= delta;
				sweepPercent %= 360;
			}
			if(delta == 0) {
				setSweepPercent(targetPercent);
			}
			invalidate();
		}

	@Override
	public void setSweepPercent(int sweepPercent) {
		super.setSweepPercent(sweepPercent);
		targetPercent = sweepPercent;
		postInvalidate();
	}
}
