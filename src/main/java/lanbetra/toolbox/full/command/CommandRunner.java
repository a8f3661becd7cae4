/*
 * Forwards each method one to one to RunningAppScanner: prepare to scan, run to deleteItems,
 * cancel to setCancelled.
 */
package lanbetra.toolbox.full.command;

import android.content.Context;

import java.util.List;

/**
 * The running-apps scanner under the names the boost screens use: prepare finds the running apps,
 * run stops them.
 */
public class CommandRunner extends RunningAppScanner {

	public CommandRunner(Context context) {
		super(context);
	}

	public void prepare() {
		scan();
	}

	public void run(List... packages) {
		deleteItems(packages);
	}

	public void cancel(boolean cancelled) {
		setCancelled(cancelled);
	}
}
