/*
 * Loads the stored ignore entries in the background and feeds them to the list one at a time.
 * onPreExecute calls the owner's onLoadStart. doInBackground reads every row from
 * IgnoreDatabaseHelper and posts one IgnoreItem per existing path to the owner's handler as a what
 * 1 message. onPostExecute calls onLoadFinish, expands every group and attaches the empty view.
 * Each phase logs and swallows its own exceptions.
 */
package lanbetra.toolbox.full.whitelist;

import android.content.ContentValues;
import android.os.Message;

import clean.booster.phone.R;

import com.manager.loader.ColorManager;

import base.util.LogUtil;

import lanbetra.android.os.ModernAsyncTask;

import java.io.File;
import java.util.List;

import util.ui.EmptyViewHelper;

class LoadIgnoreListTask extends ModernAsyncTask<Void, Void, Void> {
	final FIgnorelist owner;

	LoadIgnoreListTask(FIgnorelist ignorelist) {
		super();
		owner = ignorelist;
	}

	@Override
	protected Void doInBackground(Void... params) {
		try {
			List<ContentValues> data =
					IgnoreDatabaseHelper.getInstance(owner.getContext()).getAllItems();
			
			for (int i = 0; i < data.size(); i++) {
				final ContentValues contentValues = data.get(i);

				String path = contentValues.getAsString("path");
				// Rows whose path no longer exists are skipped but stay in the database.
				File ignorefile = new File(path);
				
				if (ignorefile.exists()) {
					// Items reach the adapter through the handler, since this method runs on a
					// background thread.
					Message message = owner.handler.obtainMessage(1);
					message.obj = new IgnoreItem(path,
							contentValues.getAsString("describe"),
							contentValues.getAsInteger("category"), true);
					owner.handler.sendMessage(message);
				}
			}
		} catch (Exception exception) {
			LogUtil.logException(FIgnorelist.TAG, exception);
		}
		
		return null;
	}

	@Override
	protected void onPreExecute() {
		try {
			owner.onLoadStart();
		} catch (Exception exception) {
			LogUtil.logException(FIgnorelist.TAG, exception);
		}
	}

	@Override
	protected void onPostExecute(Void result) {
		try {
			owner.onLoadFinish();
			// Expands every group the adapter holds when loading ends.
			for (int i = 0; i < owner.adapter.getGroupCount(); i++)
				owner.listView.expandGroup(i);

			EmptyViewHelper.attachEmptyView(owner.getContext(),
					owner.listView, R.string.ge);
			owner.listView.getEmptyView().setBackgroundColor(ColorManager.getInstance()
					.getColor(R.color.a1));
		} catch (Exception exception) {
			LogUtil.logException(FIgnorelist.TAG, exception);
		}
	}
}
