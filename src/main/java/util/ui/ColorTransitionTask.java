package util.ui;

import java.util.TimerTask;

/**
 * One tick of a color transition, run on the owner's Timer thread.
 */
class ColorTransitionTask extends TimerTask {

    final ColorTransition owner;

    ColorTransitionTask(ColorTransition instance) {
    	super();
    	owner = instance;
    }

    @Override
    public void run() {
        if (owner.current == null || owner.target == null) {
            owner.cancelTimer();
            return;
        }

        // if the mode is repeating background
        if (owner.repeating) {
            // In repeating mode, applyColor reloads the mode's color, so the transition jumps
            // there and the timer stops after one tick.
            owner.applyColor();
            owner.cancelTimer();
            return;
        }

        //If step variable is greater than 5, the end of transition has been reached
        //In this case set current to target and cancel the timer
        if (++owner.step > 5) {
        	
            if (owner.target != null) {
                owner.current[0] = owner.target[0];
                owner.current[1] = owner.target[1];
                owner.current[2] = owner.target[2];
                owner.applyColor();
            }
            owner.cancelTimer();
            return;
        }
        //Update current color using the color increments for each component
        if (!owner.repeating) {
            owner.current[0] += owner.stepRed;
            owner.current[1] += owner.stepGreen;
            owner.current[2] += owner.stepBlue;
        }

        owner.applyColor();
    }
}
