/*
 * Callback that resetRotation invokes after a rotation ends and resets.
 */
package util.ui.clockview;

public interface RotateListener {
	void onRotationComplete();
}
