/*
 * Callback passed to freeStorageAndNotify. When the system reports that removal has finished, it
 * counts down the latch that PackageCacheScanner.freeStorage waits on, whatever the success flag;
 * onTransact only defers to the stub.
 */
package lanbetra.toolbox.full.command;

import android.content.pm.IPackageDataObserver;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.concurrent.CountDownLatch;

class RemoveDataObserver extends IPackageDataObserver.Stub {
	final PackageCacheScanner owner;
	final CountDownLatch latch;
	
	RemoveDataObserver(PackageCacheScanner scanner, CountDownLatch removeLatch)
    {
		owner = scanner;
        latch = removeLatch;
    }

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		return super.onTransact(code, data, reply, flags);
	}

	@Override
	public void onRemoveCompleted(String packageName, boolean succeeded) {
		latch.countDown();
	}

}
