/*
 * Closes the QuickBoostAnimActivity, reached through its BoostAnimEndListener, when the posted
 * delay runs out.
 */
package lanbetra.toolbox.full;

class FinishActivityRunnable implements Runnable {

    final BoostAnimEndListener listener;

    FinishActivityRunnable(BoostAnimEndListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.activity.finish();
    }
}
