/*
 * scan is a blocking, depth-first call. walk goes into each real directory, then calls onFileFound
 * for that entry, so the root itself is never reported. setCancelled can be called from another
 * thread: cancelled is volatile and is checked before every entry and every callback.
 */
package lanbetra.toolbox.full.cache;

import android.content.Context;

import java.io.File;

/**
 * Walks a directory tree and hands every file and directory below the root to the listener. A
 * directory is reported after its contents, so a listener that deletes files sees it emptied.
 * scan returns when the walk is over or cancelled.
 */
public class PathScanner {
	private FileFoundCallback listener;
	private boolean running = false;
	private volatile boolean cancelled = false;

	/**
	 * The walk needs nothing from the context.
	 */
	public PathScanner(Context context) {
	}

	public void setListener(FileFoundCallback listener) {
		this.listener = listener;
	}

	public boolean isRunning() {
		return running;
	}

	/**
	 * Nothing here clears the flag, so a cancelled scanner stays cancelled until
	 * setCancelled(false) is called.
	 */
	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}

	public void scan(String root) {
		running = true;
		try {
			walk(new File(root));
		} finally {
			// Reset in finally, so isRunning is false again even when walk throws.
			running = false;
		}
	}

	private void walk(File dir) {
		File[] files = dir.listFiles();
		// listFiles gives null when the path is not a directory or cannot be read, and such a
		// branch is skipped.
		if (files == null) {
			return;
		}
		for (int i = 0; i < files.length && !cancelled; i++) {
			File file = files[i];
			// Links to directories are not followed, so a loop cannot keep the walk going.
			if (file.isDirectory() && !isLink(file)) {
				walk(file);
			}
			if (listener != null && !cancelled) {
				listener.onFileFound(file);
			}
		}
	}

	private boolean isLink(File file) {
		try {
			// Compares the file's canonical path with its canonical parent plus its name. e.g.
			// a/link pointing at b resolves to b, not a/link, so it counts as a link. Any failure
			// also counts as a link, so that entry is not followed.
			File resolved = new File(file.getParentFile().getCanonicalFile(), file.getName());
			return !file.getCanonicalFile().equals(resolved);
		} catch (Exception e) {
			return true;
		}
	}
}
