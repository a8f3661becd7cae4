/*
 * Event naming the screen class to open, posted by ResultHelper.showResult.
 */
package lanbetra.toolbox.full.result;

public class OpenScreenEvent {
    public Class<?> targetClass;

    public OpenScreenEvent(Class<?> cls) {
        targetClass = cls;
    }
}
