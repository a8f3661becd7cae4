/*
 * A one-method hook that lets a caller react to an ad click.
 */
package lanbetra.luckad.ad.listener;

/**
 * Single callback; AdListenerAdapter invokes it when the user leaves the app.
 */
public interface AdClickCallback {

    public void onAdClicked();
}
