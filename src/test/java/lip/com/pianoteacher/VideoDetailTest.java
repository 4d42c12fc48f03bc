/*
 * Opens the video detail of music 1 the way the music list does and checks likes, favourites,
 * shares, read counts, switching to a recommended video, and comment paging, adding and deleting.
 * openFromList sets the shared detail and comments fields, so every test calls it after login and
 * before using them. Results are checked both on screen and by calling the API service directly.
 */
package lip.com.pianoteacher;

import static lip.com.pianoteacher.MusicListTest.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.JzvdStd;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

import lip.com.pianoteacher.api.ApiRetrofit;
import lip.com.pianoteacher.api.ApiService;
import lip.com.pianoteacher.model.CommentBean;
import lip.com.pianoteacher.model.MusicListBean;
import lip.com.pianoteacher.model.UserInfoBean;
import lip.com.pianoteacher.ui.activity.MainActivity;
import lip.com.pianoteacher.ui.activity.VideoDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** The video detail of music 1, opened as the music list opens it. */
public class VideoDetailTest extends AppTest {

    private final ApiService api = ApiRetrofit.getInstance().getApiService();
    private VideoDetailActivity detail;
    private RecyclerView comments;

    /**
     * Tapping the player view of the first row starts the detail screen, which is launched from
     * that intent; it then waits for the first page of 10 comments and lays the list out so rows
     * can be found.
     */
    private void openFromList() throws Exception {
        MainActivity main = launch(MainActivity.class, null);
        RecyclerView list = (RecyclerView) main.findViewById(R.id.rv_news);
        waitFor(() -> count(list) == 10);
        layout(list);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.video_player).performClick();
        detail = launch(VideoDetailActivity.class, nextStarted(main));
        comments = (RecyclerView) detail.findViewById(R.id.rv_news);
        waitFor(() -> count(comments) == 10);
        layout(comments);
    }

    private String text(int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    /**
     * Reads the comment from the adapter's data rather than from a row view, so it works for rows
     * that are not laid out.
     */
    private String comment(int position) {
        return ((CommentBean) ((BaseQuickAdapter) comments.getAdapter()).getItem(position)).getComment();
    }

    /**
     * A long press opens a confirm dialog and its positive button confirms the deletion; the
     * latest dialog shown is taken as that dialog.
     */
    private void deleteComment(int position) {
        comments.findViewHolderForAdapterPosition(position).itemView.performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** Title, watch count, ad slot, like, favourite, share, read count, recommended switch without comments and its share link. */
    @Test
    public void detailLikesFavoursSharesCountsTheReadAndSwitches() throws Exception {
        UserInfoBean user = login("13800000001");
        openFromList();
        View root = detail.getWindow().getDecorView();
        assertEquals("卡农（钢琴版）", text(R.id.tv_title));
        waitFor(() -> "153次观看".equals(text(R.id.tv_watch_num)));
        // The ad slot is expected to hold exactly one view.
        assertEquals(1, ((ViewGroup) detail.findViewById(R.id.bannerContainer)).getChildCount());

        click(root, R.id.linear_dianzan);
        ImageView like = (ImageView) detail.findViewById(R.id.iv_dianzan);
        // The like icon is recognised by the drawable resource it was created from.
        waitFor(() -> shadowOf(like.getDrawable()).getCreatedFromResId() == R.mipmap.zanlan);
        click(root, R.id.linear_share);
        assertEquals("分享失败", toast());
        ((JzvdStd) detail.findViewById(R.id.jz_video)).startButton.performClick();
        waitFor(() -> "154".equals(api.getMusicDetailData("1").toBlocking().first().data.getReadNum()));
        click(root, R.id.linear_shoucang);
        ImageView favourite = (ImageView) detail.findViewById(R.id.iv_shoucang);
        waitFor(() -> shadowOf(favourite.getDrawable()).getCreatedFromResId() == R.mipmap.shoucanglan);
        waitFor(() -> "154次观看".equals(text(R.id.tv_watch_num)));
        // The user's favourites fetched from the server hold exactly this music.
        List<MusicListBean> favourites = api.getSHouCangMusicListData("", user.getUserId(), user.getToken(), "0", "10")
                .toBlocking().first().data;
        assertEquals(1, favourites.size());
        assertEquals("卡农（钢琴版）", favourites.get(0).getTitle());

        RecyclerView recommended = (RecyclerView) detail.findViewById(R.id.rv_list);
        waitFor(() -> count(recommended) == 10);
        layout(recommended);
        View first = recommended.findViewHolderForAdapterPosition(0).itemView;
        String title = ((TextView) first.findViewById(R.id.tv_title)).getText().toString();
        // Tapping a recommended item switches the same screen in place: the title changes and the
        // comment list empties.
        first.performClick();
        assertEquals(title, text(R.id.tv_title));
        waitFor(() -> count(comments) == 0);
        // The expected watch label is built from music 2's read count as the server reports it.
        String reads = api.getMusicDetailData("2").toBlocking().first().data.getReadNum();
        waitFor(() -> (reads + "次观看").equals(text(R.id.tv_watch_num)));
        click(root, R.id.linear_share);
        List<ShadowLog.LogItem> shares = ShadowLog.getLogsForTag("ShareAction");
        // Only the newest ShareAction log line is checked, and it must carry music 2's share url.
        assertTrue(shares.get(shares.size() - 1).msg.startsWith("share url=" + server.getBaseUrl() + "share/2 "));
    }

    /** The 13 comments in pages of 10, adding one shows it first, long-press deletes one's own. */
    @Test
    public void commentsPageAddAndDeleteOwn() throws Exception {
        login("13800000001");
        openFromList();
        // Scrolls until all 13 comments have loaded in pages of 10.
        MusicListTest.scrollToEnd(comments, 13);

        click(detail.getWindow().getDecorView(), R.id.click_discuss_view);
        ((EditText) detail.findViewById(R.id.ed_discuss)).setText("好曲子");
        click(detail.getWindow().getDecorView(), R.id.tv_send_discuss);
        // After sending, the list shows a first page of 10 again with the new comment at the top.
        waitFor(() -> count(comments) == 10 && "好曲子".equals(comment(0)));
        comments.scrollToPosition(0);
        layout(comments);
        deleteComment(0);
        waitFor(() -> !"好曲子".equals(comment(0)));
        // A page of 20 is large enough to count all comments, which are back to 13 after the
        // deletion.
        assertEquals(13, api.getCommentListData("MATERIAL", "1", "0", "20").toBlocking().first().data.size());
    }

    /** Ownership: deleting another user's comment shows the server's refusal and the comment stays. */
    @Test
    public void deletingAnotherUsersCommentFails() throws Exception {
        login("13800000001");
        openFromList();
        // The newest comment belongs to another user, so the server is expected to refuse its
        // deletion.
        String newest = comment(0);
        deleteComment(0);
        waitFor(() -> "无权删除".equals(toast()));
        // Both the server's first comment and the adapter's first item stay unchanged.
        assertEquals(newest, api.getCommentListData("MATERIAL", "1", "0", "1").toBlocking().first().data.get(0).getComment());
        assertEquals(newest, comment(0));
    }
}
