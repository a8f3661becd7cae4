/*
 * Immutable event carrying one percentage value.
 */
package util;

/**
 * Bus event with the share of memory in use, in percent, for the boost ring.
 */
public class ProgressEvent {
	public final float value;

	public ProgressEvent(float value) {
		this.value = value;
	}
}
