/*
 * Callback handed the target progress once a PercentView animation ends.
 */
package util.ui;

public interface FinishListener {
	void onFinished(int progress);
}
