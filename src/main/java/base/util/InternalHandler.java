package base.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** handles result messages posted from the background thread */
@SuppressWarnings({ "rawtypes", "unchecked" })
class InternalHandler extends Handler {
	InternalHandler() {
		super(Looper.getMainLooper());
	}

	public void handleMessage(Message msg) {
		AsyncTaskResult result = (AsyncTaskResult) msg.obj;
		switch (msg.what) {
		// Codes: 1 result, 2 progress, 3 cancelled; other codes are ignored.
		case 1:
			// There is only one result
			result.owner.finish(result.data[0]);
			break;
		case 3:
			result.owner.finishCancelled();
			break;
		case 2:
			// Passes the whole data array as the progress varargs.
			result.owner.onProgressUpdate((Object[]) result.data);
			break;
		}
	}
}
