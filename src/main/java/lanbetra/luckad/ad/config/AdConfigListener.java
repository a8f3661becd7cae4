/*
 * Declares no methods; AdConfig stores one instance of it through setListener.
 */
package lanbetra.luckad.ad.config;

public interface AdConfigListener {
}
