/*
 * Declares no methods, so implementing it adds a type but no behaviour.
 */
package lanbetra.luckad.ad.admob;

public interface AdMarker {
}
