/*
 * Opens moment 16, the first row of the moments tab, as a logged-in user and checks the intent the
 * tap starts. It then drives MomentDetailActivity: header text, the photo grid, like and
 * favourite, share, and posting a comment. The like and favourite icons are checked with shows,
 * which compares the resource a drawable was loaded from. The favourite is also confirmed on the
 * server.
 */
package lip.com.pianoteacher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import lip.com.pianoteacher.api.ApiRetrofit;
import lip.com.pianoteacher.model.MomentListBean;
import lip.com.pianoteacher.model.UserInfoBean;
import lip.com.pianoteacher.ui.activity.MainActivity;
import lip.com.pianoteacher.ui.activity.MomentDetailActivity;

import org.junit.Test;

/** The moment detail opened from the moments list. */
public class MomentDetailTest extends AppTest {

    static boolean shows(View screen, int id, int resId) {
        // getCreatedFromResId gives the resource id the drawable was loaded from, so the check
        // answers true only when the view shows that exact drawable.
        return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId() == resId;
    }

    /** Header, photos, like, favourite, share and comments of moment 16. */
    @Test
    public void momentDetailShowsPhotosLikesFavouritesAndComments() throws Exception {
        UserInfoBean user = login("13800000001");
        MainActivity main = launch(MainActivity.class, null);
        // momentList switches to the moments tab and waits for its 10 rows; row 0 is moment 16.
        ResourcesTest.row(MomentsTest.momentList(main), 0).performClick();
        Intent intent = nextStarted(main);
        assertEquals(MomentDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("16", intent.getStringExtra("id"));
        // The detail gets both the id string and the whole bean.
        assertEquals("16", ((MomentListBean) intent.getSerializableExtra("beanInfo")).getId());

        MomentDetailActivity detail = launch(MomentDetailActivity.class, intent);
        View screen = detail.getWindow().getDecorView();
        assertEquals("吉他阿明", ResourcesTest.text(screen, R.id.tv_name));
        assertEquals("这周的练习目标：音阶提速到120", ResourcesTest.text(screen, R.id.tv_title));
        RecyclerView comments = (RecyclerView) screen.findViewById(R.id.rv_news);
        // The server holds 3 comments for moment 16, so posting one below makes 4.
        waitFor(() -> count(comments) == 3);

        GridView grid = (GridView) screen.findViewById(R.id.girdview);
        // Passing the adapter's view for position 0 stands for a tap on the first photo.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        Intent photo = nextStarted(detail);
        // The photo viewer gets every photo URL of the moment (only one here) and the index that
        // was tapped.
        assertArrayEquals(new String[]{server.getBaseUrl() + "img/moment/16_1.png"}, photo.getStringArrayExtra("images"));
        assertEquals(0, photo.getIntExtra("position", -1));

        click(screen, R.id.linear_dianzan);
        // The icons switch to their highlighted drawables only after the server answers, so each
        // is polled.
        waitFor(() -> shows(screen, R.id.iv_zan, R.mipmap.zanlan));
        click(screen, R.id.linear_shoucang);
        waitFor(() -> shows(screen, R.id.iv_shoucang, R.mipmap.shoucanglan));
        // The user's favourite moments, asked from offset 0 with a page size of 10, must start
        // with moment 16.
        assertEquals("16", ApiRetrofit.getInstance().getApiService().getSHouCangMonent(user.getUserId(), user.getToken(),
                "", "0", "10").toBlocking().first().data.get(0).getId());
        click(screen, R.id.linear_share);
        assertEquals("分享失败", toast());

        // Tapping here opens the comment box before text can be entered and sent.
        click(screen, R.id.click_discuss_view);
        ((EditText) screen.findViewById(R.id.ed_discuss)).setText("我也来练");
        click(screen, R.id.tv_send_discuss);
        waitFor(() -> count(comments) == 4);
    }
}
