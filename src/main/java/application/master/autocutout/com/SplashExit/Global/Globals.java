/*
 * Holds static settings shared by the app's screens, and one helper that stores a string in the
 * default shared preferences.
 */
package application.master.autocutout.com.SplashExit.Global;

import android.content.Context;
import android.preference.PreferenceManager;

public class Globals {

    /**
     * Base address of the app-list service. It points at this machine, where the stand-in of
     * stubs/ answers; set it to reach another server.
     */
    public static String strURL = "http://localhost:8089/";
    public static String APP_ID = "application.master.autocutout.com";

    /**
     * Filled from the app-list answer.
     */
    public static String privacyPolicy;
    public static String accountLink;

    public static void setPrefString(Context context, String key, String value) {
        // apply() returns before the disk write; reads through the same preferences already see
        // the value.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }
}
