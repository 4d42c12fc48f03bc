/*
 * Tests the music list of the first tab (fragment "tab0", view rv_news) against the stub server:
 * paging, refresh, share, like and the video detail intent. open launches MainActivity and lays
 * the list out at 1080x1920 so rows get view holders. scrollToEnd scrolls to the last row and
 * waits for a given count, which is how loading more is triggered. One test counts requests with
 * an RxJava IO scheduler hook; resetHooks clears it after each test.
 */
package lip.com.pianoteacher;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import lip.com.pianoteacher.api.ApiRetrofit;
import lip.com.pianoteacher.model.MusicListBean;
import lip.com.pianoteacher.model.UserInfoBean;
import lip.com.pianoteacher.stubserver.StubApiServer;
import lip.com.pianoteacher.ui.activity.LoginActivity;
import lip.com.pianoteacher.ui.activity.MainActivity;
import lip.com.pianoteacher.ui.activity.VideoDetailActivity;
import lip.com.pianoteacher.utils.AESUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import rx.plugins.RxJavaHooks;

/** The music list of the first tab: pages, refresh, like, share and opening the detail. */
public class MusicListTest extends AppTest {

    private MainActivity main;
    private RecyclerView list;

    @After
    public void resetHooks() {
        // RxJavaHooks are global and static, so a hook left set would keep counting in later
        // tests.
        RxJavaHooks.reset();
    }

    private void open() throws Exception {
        main = launch(MainActivity.class, null);
        list = (RecyclerView) main.findViewById(R.id.rv_news);
        waitFor(() -> count(list) == 10);
        // Robolectric does not lay out this list on its own here; without measure and layout,
        // findViewHolderForAdapterPosition answers null.
        layout(list);
    }

    protected static void layout(View view) {
        // Exact specs fix the list at 1080 by 1920 pixels, whatever the content.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    protected static void scrollToEnd(RecyclerView list, int rows) throws Exception {
        // Each scroll is followed by a layout so the list really moves and binds rows. The last
        // layout binds the newly loaded rows for later row() calls.
        list.scrollToPosition(0);
        layout(list);
        // With 10 rows this scrolls to position 9, the last row.
        list.scrollToPosition(count(list) - 1);
        layout(list);
        waitFor(() -> count(list) == rows);
        layout(list);
    }

    private View row(int position, int id) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** Load more, share, like logged out, then refresh as the user who logged in, and the detail intent. */
    @Test
    public void listRefreshesSharesAndOpensTheDetail() throws Exception {
        open();
        // One page of 10 more brings the list from 10 to 20.
        scrollToEnd(list, 20);
        click(main.getWindow().getDecorView(), R.id.tab_music);
        // Tapping the music tab again puts the list back to its first 10 rows, so paging is tested
        // a second time from the start.
        waitFor(() -> count(list) == 10);
        scrollToEnd(list, 20);
        list.scrollToPosition(0);
        layout(list);
        row(0, R.id.linear_share).performClick();
        assertEquals("分享失败", toast());
        row(0, R.id.linear_zan).performClick();
        // A like by a guest leads to the login screen.
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());

        UserInfoBean user = login("13800000001");
        // Music 1 is liked directly through the API, so the refreshed first row must show it
        // liked.
        ApiRetrofit.getInstance().getApiService().operateLike("MATERIAL", user.getUserId(), user.getToken(), "1")
                .toBlocking().first();
        ((SwipeRefreshLayout.OnRefreshListener) main.getSupportFragmentManager().findFragmentByTag("tab0")).onRefresh();
        waitFor(() -> count(list) == 10);
        layout(list);
        row(0, R.id.video_player).performClick();
        Intent detail = nextStarted(main);
        assertEquals(VideoDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail gets the plain id "1", the video URL on the server and the like state "1".
        assertEquals("1", detail.getStringExtra("id"));
        assertEquals(server.getBaseUrl() + "video/1.mp4", detail.getStringExtra("videoUrl"));
        assertEquals("1", detail.getStringExtra("islike"));
    }

    /** A logged-in like reaches the server for the music's plain id and refreshes the row. */
    @Test
    public void likeLikesTheMusicOnTheServer() throws Exception {
        UserInfoBean user = login("13800000001");
        open();
        row(0, R.id.linear_zan).performClick();
        // Asking the server as this user for one item of "recommend" from offset 0 shows whether
        // the first music is now liked.
        waitFor(() -> "1".equals(ApiRetrofit.getInstance().getApiService().getMusicListData("recommend",
                user.getUserId(), user.getToken(), "0", "1").toBlocking().first().data.get(0).getIslike()));
        waitFor(() -> "1".equals(((MusicListBean) ((BaseQuickAdapter) list.getAdapter()).getItem(0)).getIslike()));
        // The row is updated in place; the list still holds 10 items.
        assertEquals(10, count(list));
    }

    /** Paging: a load more that fails is asked again at the same offset once the server answers. */
    @Test
    public void failedPageIsAskedAgain() throws Exception {
        open();
        server.stop();
        list.scrollToPosition(9);
        layout(list);
        // The app logs the failed request under the "KLog" tag. Finding a ConnectException there
        // shows the page request has failed before the server restarts.
        waitFor(() -> ShadowLog.getLogsForTag("KLog").stream().anyMatch(log -> log.msg.contains("ConnectException")));
        server = StubApiServer.start(server.getPort());
        scrollToEnd(list, 20);
        // Item 10 is the first of the second page. Its decrypted id "11" shows the asked-again
        // page started at offset 10 and skipped nothing.
        assertEquals("11", AESUtils.decrypt(((MusicListBean) ((BaseQuickAdapter) list.getAdapter()).getItem(10)).getMaterialId()));
    }

    /** Paging: pages are asked at item offsets 0, 10, 20; after the short last page no more asks. */
    @Test
    @SuppressWarnings("unchecked")
    public void pagesFollowItemOffsetsAndStopAfterTheLast() throws Exception {
        AtomicInteger asks = new AtomicInteger();
        // The hook runs each time the app asks for the IO scheduler, which the test uses to count
        // page requests; the assertion expects 3.
        RxJavaHooks.setOnIOScheduler(scheduler -> {
            asks.incrementAndGet();
            return scheduler;
        });
        open();
        scrollToEnd(list, 20);
        // The third page is a short one of 7 items, bringing the list to 27.
        scrollToEnd(list, 27);
        // A further scroll after the short last page must not ask again, so the count stays at 3.
        scrollToEnd(list, 27);
        assertEquals(3, asks.get());

        List<String> shown = new ArrayList<>();
        for (MusicListBean music : (List<MusicListBean>) ((BaseQuickAdapter) list.getAdapter()).getData()) {
            shown.add(music.getTitle());
        }
        List<String> all = new ArrayList<>();
        for (MusicListBean music : ApiRetrofit.getInstance().getApiService()
                .getMusicListData("recommend", "", "", "0", "27").toBlocking().first().data) {
            all.add(music.getTitle());
        }
        assertEquals(all, shown);
    }
}
