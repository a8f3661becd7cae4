/*
 * Declares a one-method callback, onComplete, taking no arguments and returning nothing.
 */
package lanbetra.toolbox.full.boost;

public interface ScanCompleteListener {

	void onComplete();
}
