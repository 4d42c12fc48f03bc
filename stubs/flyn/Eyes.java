// Stand-in for the "Eyes" status bar helper (flyn.Eyes): colours the window's status bar.
package flyn;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

public class Eyes {

    private Eyes() {
    }

    /** Sets the status bar colour on API 21 and up; does nothing below. */
    public static void setStatusBarColor(Activity activity, int color) {
        // Eyes also tints API 19-20; this stub doesn't.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }
}
