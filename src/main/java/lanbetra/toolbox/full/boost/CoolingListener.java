/*
 * CoolTask calls onCoolStart before its work and onCoolFinish after it.
 */
package lanbetra.toolbox.full.boost;

public interface CoolingListener {

	void onCoolStart();

	void onCoolFinish();
}
