/*
 * Shows each reported progress value as the layout's content text, in decimal.
 */
package util.ui;

final class PercentLayoutProgressListener implements ProgressListener{

	final PercentLayout layout;
	
	PercentLayoutProgressListener(PercentLayout layout) {
		this.layout = layout;
	}
	@Override
	public void onProgress(int progress) {
		layout.setContentText(progress + "");
	}

}
