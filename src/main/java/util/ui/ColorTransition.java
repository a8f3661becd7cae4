package util.ui;

import java.util.Timer;

/**
 * Moves a listener between three colors in about five timed steps, on a java.util.Timer thread.
 */
public class ColorTransition {

    private int[] colorOne; // rgb components of color mode 1
    private int[] colorTwo; // rgb components of color mode 2
    private int[] colorThree; // rgb components of color mode 3
    int[] target = null;
    int[] current;
    private Timer timer = null;
    private int mode = 1;

    int step = 0;
    private ColorListener listener = null;
    int stepRed = 0;
    int stepGreen = 0;
    int stepBlue = 0;
    boolean repeating = false;

    public ColorTransition(int color1, int color2, int color3) {
        // Order is reversed: color3 becomes mode 1 and color1 becomes mode 3.
        colorOne = toRgb(color3);
        colorTwo = toRgb(color2);
        colorThree = toRgb(color1);
        // copy so that transitions do not overwrite the mode 1 color
        current = colorOne.clone();
    }

    /**
     * Converts color code to rgb code
     * @param color color code
     * @return rgb code
     */
    public int[] toRgb(int color) {
        // Alpha is dropped here; applyColor always rebuilds the color as fully opaque.
        int red = (color & 0x00ff0000) >> 16;
        int green = (color & 0x0000ff00) >> 8;
        int blue = (color & 0x000000ff);
        return new int[] { red, green, blue };
    }

    /**
     * Sets listener for receiving color change events
     * @param listener instance of class implementing ColorListener interface
     */
    public void setListener(ColorListener listener) {
        this.listener = listener;
    }

    /**
     * Sets color mode and immediately applies it.
     * @param mode color mode
     */
    public void setColorMode(int mode) {
    	loadTarget(mode);
        applyColor();
    }
    	
    private void loadTarget (int mode) {
	    switch (mode) {
	    case 1:
	        target = colorOne;
	        break;
	    case 2:
	        target = colorTwo;
	        break;
	    case 3:
	        target = colorThree;
	        break;
	    }
	    
	    if (target != null) {
	        // Values are copied rather than aliased, so later steps never overwrite the mode
	        // colors.
	        current[0] = target[0];
	        current[1] = target[1];
	        current[2] = target[2];
	        this.mode = mode;
	    }
    	
    }

    /**
     * Applies current color to the listener
     */
    public void applyColor() {
        if (current == null) {
            return;
        }
        
        if (repeating) {
        	// force the target color in case of animating automatically
        	// to immediately set it in case of using applyColor
        	loadTarget(mode);
        	
        }
        
        // 0x00000000 - 0x01000000 wraps to 0xFF000000, an opaque alpha: current {255, 0, 0} gives
        // 0xFFFF0000.
        int color = 0x00000000 - 0x01000000 + (current[0] << 16) + (current[1] << 8) + current[2];
        if (listener != null) {
            listener.onColorChanged(color);
        }
    }
    
    public void startTransition(int mode) {
    	animateTo(mode, 100);
    }

    /**
     * Starts color transition to given color mode.
     * @param mode transition target color mode
     * @param interval step interval in milliseconds
     */
    public void animateTo(int mode, int interval) {
        if (mode == this.mode) {
            return;
        }
        
        // Mode 4 gets past this check but matches no case, so it returns below with target null.
        if (mode > 4 || mode < 1) {
        	return;
        }

        target = null;
        switch (mode) {
        case 1:
            target = colorOne;
            break;
        case 2:
            target = colorTwo;
            break;
        case 3:
            target = colorThree;
            break;
        }
        
        if (target == null) {
        	return;
        }

        step = 0;
        this.mode = mode;
        // Integer division leaves a remainder: going from 0 to 7 gives a step of 1, so after five
        // steps the value is 5, and the final tick snaps it to 7.
        stepRed = (target[0] - current[0]) / 5;
        stepGreen = (target[1] - current[1]) / 5;
        stepBlue = (target[2] - current[2]) / 5;

        // Only one timer runs at a time; a new transition stops the previous one.
        cancelTimer();
        timer = new Timer();
        ColorTransitionTask colorTransitionTask = new ColorTransitionTask(this);
        // The first tick runs at once. Five ticks add the steps, and the sixth snaps to the
        // target, so with 100 ms the transition ends at about 500 ms.
        timer.schedule(colorTransitionTask, 0, interval);
    }

    /**
     * Cancels the task
     */
    final void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Controls behavior of the instance.
     * When switched to true, applyColor() always resets the current color
     * to the color of the current mode, and a running transition stops
     * at its next step.
     * @param repeating the status indicator
     */
    public void setRepeating(boolean repeating) {
        this.repeating = repeating;
    }
}
