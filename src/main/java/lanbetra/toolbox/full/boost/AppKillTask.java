/*
 * Stops every checked app in the boost fragment's process list from doInBackground. It walks the
 * list from the last row to the first. For each stopped app it adds the memory size to the
 * fragment's freedMemory total and posts two messages to the fragment's handler: a progress
 * message and a row-removal message. onPreExecute calls onBoostStart. onPostExecute and
 * onCancelled both call onBoostFinish, so the fragment's finish step runs whether the walk
 * completes or is cancelled.
 */
package lanbetra.toolbox.full.boost;

import android.os.Message;

import clean.booster.phone.R;

import base.util.LogUtil;
import lanbetra.android.os.ModernAsyncTask;

import java.util.Collections;

class AppKillTask extends ModernAsyncTask<Void, Void, Void> {

	final BoostFragment fragment;

	AppKillTask(BoostFragment fragment) {

		this.fragment = fragment;
	}

	@Override
	protected Void doInBackground(Void... params) {

		try {

			int count = fragment.processAdapter.getCount();

			String prefix = fragment.getString(R.string.tm) + ": ";

			// Walking from the end means removing row i cannot shift the lower indices still to be
			// visited, so each posted index still names the right row.
			for (int i = count - 1; i >= 0; i--) {

				if (isCancelled()) return null;

				AppProcessItem item = fragment.processAdapter.getItemAt(i);

				if (item.isChecked()) {

					fragment.processManager.deleteItems(Collections.singletonList(item.packageName));
					fragment.freedMemory += item.memorySize;
					// progress text naming the app being stopped
					Message msg = fragment.handler.obtainMessage(5);
					msg.obj = prefix + item.label;
					// Progress over the walk of the whole list, as in BoostScanTask.
					msg.arg1 = count - i;
					msg.arg2 = count;
					fragment.handler.sendMessage(msg);
					// remove the stopped app from the list
					msg = fragment.handler.obtainMessage(2);
					msg.arg1 = i;
					fragment.handler.sendMessage(msg);
				}
			}

			Thread.sleep(250);

		} catch (Exception e) {

			LogUtil.logException(BoostFragment.TAG, e);
		}

		return null;
	}

	@Override
	protected void onPreExecute() {

		try {

			fragment.onBoostStart();

		} catch (Throwable ignored) {}
	}

	@Override
	protected void onPostExecute(Void result) {

		try {

			fragment.onBoostFinish();

		} catch (Throwable ignored) {}
	}

	@Override
	protected void onCancelled() {

		try {

			fragment.onBoostFinish();

		} catch (Throwable ignored) {}
	}
}
