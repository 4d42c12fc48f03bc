/*
 * Walks the resources tab from its advert carousel and four category buttons down through courses,
 * albums and a paged material list to a video and a web page. Each step clicks a row, captures the
 * intent the screen started, checks its target and extras, and launches the next screen from that
 * same intent, so the extras a screen sends are the ones the next screen loads with. row and text
 * are package-visible helpers that lay a list out and read a view's text.
 */
package lip.com.pianoteacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import lip.com.pianoteacher.ui.activity.MainActivity;
import lip.com.pianoteacher.ui.activity.MaterialGroupByIdListActivity;
import lip.com.pianoteacher.ui.activity.MaterialGroupListActivity;
import lip.com.pianoteacher.ui.activity.RescouresActivity;
import lip.com.pianoteacher.ui.activity.VideoDetailActivity;
import lip.com.pianoteacher.ui.activity.WebViewActivity;

import org.junit.Test;

/** The resources tab, from its category buttons down to a material. */
public class ResourcesTest extends AppTest {

    /**
     * Measuring and laying out at a fixed 1080x1920 makes the RecyclerView bind view holders;
     * without a layout findViewHolderForAdapterPosition gives null and the itemView read throws,
     * and i must fall within the laid-out rows.
     */
    static View row(RecyclerView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Adverts (rotating on after a cancelled touch), the four categories, courses, albums, paged materials, then a video and a web page. */
    @Test
    public void resourcesLeadFromACategoryToItsMaterials() throws Exception {
        MainActivity main = launch(MainActivity.class, null);
        click(main.getWindow().getDecorView(), R.id.tab_resources);
        ViewGroup carousel = (ViewGroup) main.findViewById(R.id.carousel_advert_rl);
        waitFor(() -> carousel.getChildCount() == 1);
        ViewPager pager = (ViewPager) carousel.findViewById(R.id.carousel_advert_cvp);
        assertEquals(4, pager.getAdapter().getCount());
        // A down followed by a cancel is a touch that never becomes a click; the check after it is
        // that the carousel still rotates on its own.
        pager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 10, 10, 0));
        int shown = pager.getCurrentItem();
        // Advancing the main looper by 2.5 seconds is expected to move the pager exactly one page
        // on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals(shown + 1, pager.getCurrentItem());

        int[] buttons = {R.id.iv_piano, R.id.iv_jta, R.id.iv_ypu, R.id.iv_other};
        // Kept parallel to buttons: button i must start RescouresActivity with categories[i], for
        // example the first button with "001".
        String[] categories = {"001", "002", "008", "099"};
        Intent piano = null;
        for (int i = 0; i < buttons.length; i++) {
            click(main.getWindow().getDecorView(), buttons[i]);
            Intent started = nextStarted(main);
            assertEquals(RescouresActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(categories[i], started.getStringExtra("categoryId"));
            // Only the first intent, the "001" one, is kept for the next step.
            piano = piano == null ? started : piano;
        }

        RescouresActivity category = launch(RescouresActivity.class, piano);
        RecyclerView courses = (RecyclerView) category.findViewById(R.id.rv_news);
        waitFor(() -> count(courses) == 2);
        row(courses, 0).performClick();
        Intent course = nextStarted(category);
        assertEquals(MaterialGroupListActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("1", course.getStringExtra("id"));
        assertEquals("钢琴入门", course.getStringExtra("title"));

        MaterialGroupListActivity albums = launch(MaterialGroupListActivity.class, course);
        RecyclerView albumList = (RecyclerView) albums.findViewById(R.id.rv_news);
        waitFor(() -> count(albumList) == 2);
        row(albumList, 0).performClick();
        Intent album = nextStarted(albums);
        assertEquals("1", album.getStringExtra("id"));

        MaterialGroupByIdListActivity materials = launch(MaterialGroupByIdListActivity.class, album);
        RecyclerView list = (RecyclerView) materials.findViewById(R.id.rv_news);
        // The first page holds 20 materials; row 0 opens a video and row 2 a web page, so each
        // row's kind decides which screen starts.
        waitFor(() -> count(list) == 20);
        row(list, 0).performClick();
        Intent video = nextStarted(materials);
        assertEquals(VideoDetailActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(server.getBaseUrl() + "video/28.mp4", video.getStringExtra("videoUrl"));
        assertEquals("28", video.getStringExtra("id"));
        // A video opened from the material list carries no like flag.
        assertFalse(video.hasExtra("islike"));
        row(list, 2).performClick();
        Intent web = nextStarted(materials);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(server.getBaseUrl() + "material/30", web.getStringExtra("url"));
        // Scrolling to the last of the 20 rows triggers loading the next page, which brings the
        // list to 26.
        list.scrollToPosition(19);
        waitFor(() -> count(list) == 26);

        VideoDetailActivity detail = launch(VideoDetailActivity.class, video);
        View screen = detail.getWindow().getDecorView();
        // The watch count arrives from the server after the screen opens, so it is waited for
        // before the title is checked.
        waitFor(() -> text(screen, R.id.tv_watch_num).equals("684次观看"));
        assertEquals("拜厄钢琴基础教程 第1课", text(screen, R.id.tv_title));
    }
}
