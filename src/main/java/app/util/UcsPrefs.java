/*
 * Gives static access to one lazily created SharedPreferences file named "ucs.sdk". It wraps typed
 * reads that take defaults and writes that are applied asynchronously.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

public class UcsPrefs {
    public static SharedPreferences prefs;

    /**
     * Synchronized so only one instance is created. Once it is cached, the context passed on later
     * calls is not used.
     */
    public static synchronized SharedPreferences getPrefs(Context context) {
        if (prefs == null) {
            // On API 24+ the preferences live in device-protected storage
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                prefs = context.createDeviceProtectedStorageContext().getSharedPreferences("ucs.sdk", Context.MODE_PRIVATE);
            } else {
                // Taking the application context keeps the static cache from referencing the
                // caller's own context.
                Context ctx = context.getApplicationContext();
                prefs = ctx.getSharedPreferences("ucs.sdk", Context.MODE_PRIVATE);
            }
        }
        return prefs;
    }

    public static int getInt(String key, int defValue, Context context){
        return getPrefs(context).getInt(key, defValue);
    }
    public static long getLong(String key, long defValue, Context context){
        return getPrefs(context).getLong(key, defValue);
    }
    public static String getString(String key, String defValue, Context context){
        return getPrefs(context).getString(key, defValue);
    }


    public static void putInt(String key, int value, Context context) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // write failure is not reported here.
        getPrefs(context).edit().putInt(key, value).apply();
    }

    public static void putLong(String key, long value, Context context) {
        getPrefs(context).edit().putLong(key, value).apply();
    }

    public static void putString(String key, String value, Context context) {
        getPrefs(context).edit().putString(key, value).apply();
    }
}
