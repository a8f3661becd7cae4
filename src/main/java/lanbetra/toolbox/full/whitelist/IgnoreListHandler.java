/*
 * Handler through which FIgnorelist and its load task update the ignore list on the handler's
 * thread. message.what chooses one of five actions: add a loaded item to the group for its type,
 * start a load, remove a child, refresh, or show progress. Every message is dropped while the
 * owner's adapter is null.
 */
package lanbetra.toolbox.full.whitelist;

import android.os.Handler;
import android.os.Message;

import lanbetra.android.os.ModernAsyncTask;
import lanbetra.toolbox.full.clean.ProgressViewHelper;

import base.util.ui.listview.GroupItem;

class IgnoreListHandler extends Handler {
	final FIgnorelist ignoreList;

	IgnoreListHandler(FIgnorelist ignorelist) {
		// The no-argument Handler constructor binds to the creating thread's looper, so this must
		// be built on a thread that has one.
		super();
		ignoreList = ignorelist;
	}

	@Override
	public void handleMessage(Message message) {
		if (ignoreList.adapter == null)
			return;

		switch (message.what) {
			case 1:
				IgnoreItem ignoreitem = (IgnoreItem) message.obj;
				// The child goes into the group keyed by its type. FIgnorelist builds a group for
				// every type before it loads.
				GroupItem groupitem = ignoreList.groupMap
						.get(Integer.valueOf(ignoreitem.type));
				ignoreList.adapter.addChild(groupitem, ignoreitem);
				break;

			case 0:
				// A new load starts only when no load task is running, so repeated load requests
				// during a load are ignored.
				if (ignoreList.loadTask == null
						|| ignoreList.loadTask.getStatus() != ModernAsyncTask.Status.RUNNING) {
					ignoreList.loadTask = new LoadIgnoreListTask(ignoreList);
					ignoreList.loadTask.execute(new Void[0]);
				}
				break;

			case 2:
				// arg1 and arg2 are passed unchanged as the two arguments of removeChild.
				ignoreList.adapter.removeChild(message.arg1, message.arg2);
				break;

			case 3:
				ignoreList.adapter.refresh();
				break;

			case 5:
				// obj is turned into text through StringBuilder, so a null obj shows as the text
				// null.
				ProgressViewHelper.setTextSafely(ignoreList.statusText,
						new StringBuilder().append(message.obj).toString());
				ProgressViewHelper.setProgressAndMax(ignoreList.progressBar,
						message.arg1, message.arg2);
				// The progress layout shows while arg1 is below arg2, e.g. 3 of 10, and hides once
				// arg1 reaches arg2, e.g. 10 of 10.
				if (message.arg1 < message.arg2)
					ProgressViewHelper.setViewVisible(ignoreList.progressLayout, true);
				else
					ProgressViewHelper.setViewVisible(ignoreList.progressLayout, false);
				break;
		}
	}
}
