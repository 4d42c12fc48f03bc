package lip.com.pianoteacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.ViewGroup;

import lip.com.pianoteacher.ui.activity.MainActivity;
import lip.com.pianoteacher.ui.dialog.AdDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Back on the main screen asks with AdDialog: cancel stays, confirm leaves. */
public class BackDialogTest extends AppTest {

    /**
     * Presses back and requires the latest dialog to be a showing AdDialog.
     */
    private static Dialog back(MainActivity main) {
        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AdDialog && dialog.isShowing());
        return dialog;
    }

    /** The ad slot stays empty as the stand-in serves no ad; cancel dismisses, confirm finishes. */
    @Test
    public void backShowsTheAdDialog() throws Exception {
        MainActivity main = launch(MainActivity.class, null);
        Dialog dialog = back(main);
        // No ad is served, so the ad container has no children.
        assertEquals(0, ((ViewGroup) dialog.findViewById(R.id.dialog_ad_container)).getChildCount());
        click(dialog.getWindow().getDecorView(), R.id.dialog_ad_btn_cancel);
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());

        // A second back press shows a new dialog; its confirm button finishes the activity.
        click(back(main).getWindow().getDecorView(), R.id.dialog_ad_btn_confirtm);
        assertTrue(main.isFinishing());
    }
}
