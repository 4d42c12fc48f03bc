/*
 * Helpers that all go through the context MyApp.getContext() returns, so callers pass none: a
 * short toast, a colour from a resource id, and a string array resource.
 */
package lip.com.pianoteacher.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import lip.com.pianoteacher.app.MyApp;

public class UIUtils {

    public static Context getContext() {
        return MyApp.getContext();
    }

    public static void showToast(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static int getColor(int colorId) {
        return ContextCompat.getColor(getContext(), colorId);
    }

    public static String[] getStringArr(int arrId) {
        return getContext().getResources().getStringArray(arrId);
    }
}
