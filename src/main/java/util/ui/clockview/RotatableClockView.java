package util.ui.clockview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

/**
 * Clock view that spins its start angle on each draw until the rotation completes
 */
public class RotatableClockView extends ColorfulClockView{
	private RotateListener rotateListener = null; 
	private String rotateText = null; 
	private int initialAngleOffset;
	private int rotateAngle = 0;
	private int rotateTurns = 0;
	
	
	public RotatableClockView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public int setRotateTurns(int rotateTurns) {
		return this.rotateTurns = rotateTurns;
	}
	
	public int setRotateAngle(int rotateAngle) {
		return this.rotateAngle = rotateAngle;
	}

	public RotateListener getRotateListener() {
		return rotateListener;
	}

	public void setRotateListener(RotateListener rotateListener) {
		this.rotateListener = rotateListener;
	}

	public int getRotateAngle() {
		return rotateAngle;
	}

	@Override
	public String getText() {
		if(null!=getRotateText())
			return getRotateText();
		return super.getText();
	}
	
	public String getRotateText() {
		return rotateText;
	}

	public void setRotateText(String text) {
		this.rotateText = text;
	}

	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		updateRotation();
	}

	/**
	 * Runs only once a positive rotate angle is set. Each draw turns the start angle back by that
	 * step, and the step grows by 1 per frame up to 20. After 200 frames the rotation resets to
	 * the start angle the first frame found.
	 */
	protected void updateRotation() {
		if(getRotateAngle() > 0) {
			if(getRotateTurns() == 0)
				initialAngleOffset = getStartAngleOffset();
			setStartAngleOffset(getStartAngleOffset() - getRotateAngle() );
			if(getRotateAngle() < 20)
				advanceRotateAngle();
			else
				setRotateAngle(20);
			
			if(getRotateTurns()<200)
				advanceRotateTurns();
			else
				resetRotation();
			invalidate();

		}
	}

	private int advanceRotateAngle() {
		return setRotateAngle(getRotateAngle()+1);
	}

	public int getRotateTurns() {
		return rotateTurns;
	}

	private int advanceRotateTurns() {
		return setRotateTurns(getRotateTurns()+1);
	}
	
	/**
	 * Target, step, counters and text are cleared before the listener is notified, so the listener
	 * can start a new rotation.
	 */
	public void resetRotation() {
		setStartAngleOffset(initialAngleOffset);
		setTargetPercent(0);
		setRotateAngle(0);
		setRotateTurns(0);
		setRotateText(null);
		postInvalidate();
		if(getRotateListener() != null) {
			getRotateListener().onRotationComplete();
		}
	}
}
