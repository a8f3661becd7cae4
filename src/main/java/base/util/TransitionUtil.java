/*
 * Turns off an activity's transition animation by calling overridePendingTransition reflectively
 * with -1 for both animations, returning silently if the call cannot be made.
 */
package base.util;

import android.content.Context;

import java.lang.reflect.Method;

public class TransitionUtil {

    public static void disableActivityTransition(Context act) {
        if (android.os.Build.VERSION.SDK_INT < 5) {
            return;
        }
        try {
            // The method is looked up on the runtime class, so a Context without it throws
            // NoSuchMethodException, which the catch below swallows.
            Method method = act.getClass().getMethod("overridePendingTransition",
                    new Class[]{int.class, int.class});
            if (method == null) {
                return;
            }
            method.invoke(act,
                    new Object[]{new Integer(-1), new Integer(-1)});

        } catch (Exception localException) {
        }
    }

}
