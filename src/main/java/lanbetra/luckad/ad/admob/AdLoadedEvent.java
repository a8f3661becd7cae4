/*
 * Empty marker event posted on the EventBus the first time an exit native ad loads.
 */
package lanbetra.luckad.ad.admob;

public class AdLoadedEvent {
}
