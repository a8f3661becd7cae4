/*
 * Callback that ProgressNumEndListener invokes when a CircleBarView's final fill animation ends.
 */
package util;

/**
 * Told when a CircleBarView run has come to its end.
 */
public interface CircleBarHost {
	void onFinish();
}
