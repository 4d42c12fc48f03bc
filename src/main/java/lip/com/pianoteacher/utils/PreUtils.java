/*
 * Reads long values from the private "config" shared preferences, through the context UIUtils
 * supplies; a missing key returns defValue.
 */
package lip.com.pianoteacher.utils;

import android.content.Context;

public class PreUtils {

    private static final String PREFS = "config";

    public static long getLong(String key, long defValue) {
        return UIUtils.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).getLong(key, defValue);
    }
}
