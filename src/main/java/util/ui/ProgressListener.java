/*
 * Callback receiving integer progress values, such as PercentView animation frames.
 */
package util.ui;

public interface ProgressListener {
	void onProgress(int progress);
}
