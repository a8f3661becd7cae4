/*
 * No-op hooks for leave-application, close and click events, which AdListenerAdapter invokes.
 */
package lanbetra.luckad.ad.admob;

public class AdInteractionListener {
    public AdInteractionListener() {
    }

    public void onLeftApplication() {
    }

    public void onClosed() {
    }

    public void onClickedCallback() {
    }
}
