/*
 * Puts a message view beside a ListView and registers it as the list's empty view, so the ListView
 * switches between itself and the message as its items come and go.
 */
package util.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import base.android.view.EmptyView;

import clean.booster.phone.R;

public class EmptyViewHelper {
   /**
    * Create Empty view and set as emptyView on listview
    */
   public static void attachEmptyView(Context context, ListView listView, int stringId) {
      attachEmptyView(context, listView, context.getString(stringId));
   }
   
   public static void attachEmptyView(Context context, ListView listView, String emptyString)
   {
      // The list must already sit in a ViewGroup parent, or this cast or the later parent calls
      // fail.
      final ViewGroup parent = (ViewGroup) listView.getParent();
      
      final EmptyView emptyView = (EmptyView) LayoutInflater.from(context).inflate(R.layout.cl, null);
      emptyView.setLayoutParams(listView.getLayoutParams());
      emptyView.setGravity(Gravity.CENTER);
      emptyView.setVisibility(View.GONE);
      emptyView.setContent(emptyString);

      final int viewIndex = parent.indexOfChild(listView);
      // Inserting at the list's own index places the message just before the list, with the same
      // layout params.
      parent.addView(emptyView, viewIndex);

      listView.setEmptyView(emptyView);
   }

}
