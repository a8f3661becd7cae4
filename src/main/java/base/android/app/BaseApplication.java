/*
 * Keeps the running Application in a static field set in onCreate, so code without a Context can
 * reach the app context. getContext throws before onCreate runs.
 */
package base.android.app;

import android.app.Application;
import android.content.Context;

public class BaseApplication extends Application {
    protected static BaseApplication instance;

    public static Context getContext() {
        return instance.getApplicationContext();
    }
    public static BaseApplication getInstance() {
        return instance;
    }
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
