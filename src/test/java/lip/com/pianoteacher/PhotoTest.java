package lip.com.pianoteacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import lip.com.pianoteacher.view.photoview.PhotoActivity;

import org.junit.Test;

/** The photo viewer the moment screens open. */
public class PhotoTest extends AppTest {

    /** It opens at the tapped photo of the list given, and a tap closes it. */
    @Test
    public void opensAtThePositionAndClosesOnTap() {
        // Three urls, so the pager must hold 3 pages; position 2 asks for the last of them.
        String[] images = {server.getBaseUrl() + "img/moment/16_0.png", server.getBaseUrl() + "img/moment/16_1.png",
                server.getBaseUrl() + "img/moment/16_2.png"};
        Activity photo = launch(PhotoActivity.class, new Intent(context, PhotoActivity.class)
                .putExtra("images", images).putExtra("position", 2));
        ViewPager pager = (ViewPager) photo.findViewById(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
        // The page view taken first is enough, since a tap on any page must finish the screen.
        pager.getChildAt(0).performClick();
        assertTrue(photo.isFinishing());
    }
}
