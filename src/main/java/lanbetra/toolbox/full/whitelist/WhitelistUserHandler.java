/*
 * Applies list and progress updates on the handler's looper thread, keyed by msg.what: 0 starts a
 * WhitelistLoadTask, 1 to 4 add, remove, clear and sort adapter entries, and 5 updates the status
 * text and progress bar.
 */
package lanbetra.toolbox.full.whitelist;

import android.os.Handler;
import android.os.Message;

import lanbetra.android.os.ModernAsyncTask;
import lanbetra.toolbox.full.clean.ProgressViewHelper;

class WhitelistUserHandler extends Handler {
	
	final WhitelistUserFragment fragment;
	
	WhitelistUserHandler(WhitelistUserFragment whitelistUserFragment){
		fragment = whitelistUserFragment;
	}
	
	@Override
	public void handleMessage(Message msg) {
		// Messages are dropped until the fragment has an adapter.
		if (fragment.listAdapter == null)
			return;
		
		switch (msg.what) {
			
		case 0: {
			// Starts a new load only when there is no task or the current task's status is not
			// RUNNING, so repeated 0 messages don't stack loads.
			if (fragment.loadTask == null || fragment.loadTask.getStatus() != ModernAsyncTask.Status.RUNNING) {
				fragment.loadTask = new WhitelistLoadTask(fragment);
				fragment.loadTask.execute();
			}
			break;
		}
		case 1: {
			WhitelistUserEntry entry = (WhitelistUserEntry) msg.obj;
			fragment.listAdapter.addEntry(entry);
			break;
		}
		case 2: {
			// arg1 is the position to remove.
			fragment.listAdapter.removeEntry(msg.arg1);
			break;
		}
		case 3: {
			fragment.listAdapter.clearEntries();
			break;
		}
		case 4: {
			fragment.listAdapter.sortEntries();
			break;
		}
		case 5: {
			ProgressViewHelper.setStatusLeftText(fragment.statusText,  msg.obj+"");
			ProgressViewHelper.setProgressAndMax(fragment.progressBar, msg.arg1, msg.arg2);
			// arg1 is the progress and arg2 the maximum; for example, 10 of 10 hides the progress
			// layout and 3 of 10 shows it.
			if (msg.arg1 >= msg.arg2) {
				ProgressViewHelper.setViewVisible(fragment.progressLayout, false);
			} else {
				ProgressViewHelper.setViewVisible(fragment.progressLayout, true);
			}
			break;
		}
		}
		
	}

}
