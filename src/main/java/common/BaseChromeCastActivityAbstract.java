/*
 * Base activity that reads this package's version name and declares card reload and purchase start
 * for subclasses.
 */
package common;

import android.app.Activity;
import android.content.pm.PackageManager;

public abstract class BaseChromeCastActivityAbstract extends Activity {

    public String getVersionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Empty string if the lookup fails.
            return "";
        }
    }

    public abstract void reloadCards();

    public abstract void startPurchase();
}
