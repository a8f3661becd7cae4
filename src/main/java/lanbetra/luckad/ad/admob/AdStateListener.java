package lanbetra.luckad.ad.admob;

/**
 * All methods are no-ops, so subclasses override only the events they need. Each is named after
 * the ad callback that fires it.
 */
public class AdStateListener {
    public AdStateListener() {
    }

    public void onLeftApplication() {
    }

    public void onOpened() {
    }

    public void onClosed() {
    }

    public void onClicked() {
    }
}
