/*
 * Tests the articles list in the fragment tagged "tab3" against the stub server. The checks cover
 * the first page of 20 rows, a tap that opens WebViewActivity and raises the read count, share,
 * paging to 26 rows, and the retry view after a failed first load. readsOfFirstArticle reads the
 * count straight over HTTP, so the check does not rely on what the list shows.
 */
package lip.com.pianoteacher;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.github.nukc.stateview.StateView;

import java.net.URL;
import java.util.Scanner;

import lip.com.pianoteacher.stubserver.StubApiServer;
import lip.com.pianoteacher.ui.activity.MainActivity;
import lip.com.pianoteacher.ui.activity.WebViewActivity;

import org.junit.Test;

/** The articles tab. */
public class ArticlesTest extends AppTest {

    String readsOfFirstArticle() throws Exception {
        // Asks for a single article, so the regex below meets one readNum field.
        URL url = new URL(server.getBaseUrl() + "api/article/list?majorCateId=news&pageSize=1");
        try (Scanner in = new Scanner(url.openStream(), "UTF-8")) {
            // The "\\A" delimiter makes next() return the whole body as one token. The regex then
            // keeps only the readNum digits; if nothing matches, the whole body comes back and the
            // assertion shows it.
            return in.useDelimiter("\\A").next().replaceAll(".*\"readNum\":\"(\\d+)\".*", "$1");
        }
    }

    /** Paged articles; a tap opens the article's page and counts a read on the server; share. */
    @Test
    public void articlesOpenCountAReadAndPage() throws Exception {
        MainActivity main = launch(MainActivity.class, null);
        click(main.getWindow().getDecorView(), R.id.tab_reward);
        RecyclerView list = (RecyclerView) main.getSupportFragmentManager().findFragmentByTag("tab3")
                .getView().findViewById(R.id.rv_news);
        waitFor(() -> count(list) == 20);
        // Before any tap the server reports 50 reads, so the open below must raise it to 51.
        assertEquals("50", readsOfFirstArticle());

        View row = ResourcesTest.row(list, 0);
        row.performClick();
        Intent web = nextStarted(main);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(server.getBaseUrl() + "article/1", web.getStringExtra("url"));
        // The read is counted by a request that runs after the tap, so the new count is polled
        // for.
        waitFor(() -> "51".equals(readsOfFirstArticle()));
        row.findViewById(R.id.im_share).performClick();
        assertEquals("分享失败", toast());

        // Scrolling to the last of the 20 rows asks for the next page, which brings the list to 26
        // rows.
        list.scrollToPosition(19);
        waitFor(() -> count(list) == 26);
    }

    /** A first load that fails shows the retry view; a tap on it loads the articles. */
    @Test
    public void retryLoadsAfterAFailedFirstLoad() throws Exception {
        // The server stops before launch, so the tab's first request fails.
        server.stop();
        MainActivity main = launch(MainActivity.class, null);
        click(main.getWindow().getDecorView(), R.id.tab_reward);
        ViewGroup tab = (ViewGroup) main.getSupportFragmentManager().findFragmentByTag("tab3").getView();
        RecyclerView list = (RecyclerView) tab.findViewById(R.id.rv_news);
        StateView state = null;
        // The StateView is found by its type among the fragment view's direct children. If there
        // are several, the last one wins; if there is none, state stays null and the wait below
        // fails with a NullPointerException.
        for (int i = 0; i < tab.getChildCount(); i++) {
            if (tab.getChildAt(i) instanceof StateView) {
                state = (StateView) tab.getChildAt(i);
            }
        }
        // The lambda in waitFor needs an effectively final copy.
        StateView retry = state;
        waitFor(() -> retry.getVisibility() == View.VISIBLE);

        // The same port is reused because the app's client still points at it.
        server = StubApiServer.start(server.getPort());
        // The retry view's first child is the part that takes the tap.
        retry.getChildAt(0).performClick();
        waitFor(() -> count(list) == 20);
        assertEquals(View.GONE, retry.getVisibility());
    }
}
