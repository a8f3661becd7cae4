/*
 * ListView whose accessibility, measure and touch overrides each call the stock ListView
 * implementation. Any Throwable, Errors included, is caught, logged at info level and printed
 * instead of being thrown on to the caller.
 */
package base.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ListView;

public class MyListView extends ListView {
	private static final String TAG = MyListView.class.getSimpleName();
    public MyListView(Context context) {
   	    super(context);
    }

    public MyListView(Context context, AttributeSet attrs) {
   	    super(context, attrs);
    }

   public MyListView(Context context, AttributeSet attrs, int defStyle) {
   	    super(context, attrs, defStyle);
   }
   
   public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info){
	   try {
		   super.onInitializeAccessibilityNodeInfo(info);
	   } catch (Throwable h) {
		   // The log line reads "CR::" plus the method name and the caught throwable.
		   Log.i(TAG,"CR::" +"onInitializeAccessibilityNodeInfo" + " " + h);
		   h.printStackTrace();
	   }
   }
   
   public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
	   try {
		   super.onInitializeAccessibilityEvent(event);
	   } catch (Throwable h) {
		   Log.i(TAG,"CR::" +"onInitializeAccessibilityEvent" + " " + h);
		   h.printStackTrace();
	   }
   }
   
   public void onInitializeAccessibilityNodeInfoForItem(View view, int position, AccessibilityNodeInfo info){
	   try {
		   super.onInitializeAccessibilityNodeInfoForItem(view, position, info);
	   } catch (Throwable h) {
		   Log.i(TAG,"CR::" +"onInitializeAccessibilityNodeInfoForItem" + " " + h);
		   h.printStackTrace();
	   }
   }
	
   protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	   try {
		   // After a caught failure, measuring simply returns with whatever the superclass managed
		   // to set before throwing.
		   super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	   } catch (Throwable h) {
		   Log.i(TAG,"CR::" +"onMeasure" + " " + h);
		   h.printStackTrace();
	   }
   }
	
   public boolean onTouchEvent(MotionEvent ev) {
	   // Starts false so a failed touch event is reported as not consumed.
	   boolean result = false;
	   try {
		   result = super.onTouchEvent(ev);
	   } catch (Throwable h) {
		   Log.i(TAG,"CR::" +"onTouchEvent" + " " + h);
		   h.printStackTrace();
	   }
	   return result;
   }
}
