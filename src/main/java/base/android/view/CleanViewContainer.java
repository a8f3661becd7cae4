/*
 * A LinearLayout that calls drawCallback.onDrawn after it draws its children, so a listener can
 * act once the content is on screen. With no callback set it draws as usual.
 */
package base.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CleanViewContainer extends LinearLayout {
	ContainerListener drawCallback;

    public CleanViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CleanViewContainer(Context context) {
        super(context);
    }
    
    @Override
    protected void dispatchDraw(Canvas canvas) {
    	super.dispatchDraw(canvas);
    	if (drawCallback!=null)  {
    		drawCallback.onDrawn();
    	}
    	
    }
}
