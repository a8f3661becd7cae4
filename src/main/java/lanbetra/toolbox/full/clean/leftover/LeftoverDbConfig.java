/*
 * Fixed paths for the leftover database: the app's folder under the device data directory, with
 * filepath.db inside it.
 */
package lanbetra.toolbox.full.clean.leftover;

import android.os.Environment;

public interface LeftoverDbConfig {
    public static final String dataDir = Environment.getDataDirectory().getAbsolutePath() + "/data/clean.booster.phone/";
    public static final String dbPath = (dataDir + "filepath.db");
}
