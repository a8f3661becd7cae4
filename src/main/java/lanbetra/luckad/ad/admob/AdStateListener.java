package lanbetra.luckad.ad.admob;

/**
 * All methods are no-ops, so subclasses override only the events they need.
 */
public class AdStateListener {
    public AdStateListener() {
    }

    public void onShown() {
    }

    public void onDismissed() {
    }

    public void onClicked() {
    }

    public void onFailed() {
    }
}
