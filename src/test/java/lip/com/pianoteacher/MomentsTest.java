/*
 * Tests the moments tab, tagged "tab2", against the stub server. Its static helpers are also used
 * by MomentDetailTest: momentList opens the tab and waits for the first 10 rows, shown reads the
 * adapter's data, onServer reads the first 20 moments straight from the API, and confirmDelete
 * long-presses a row and accepts the dialog. The tests cover paging from 10 to 16 rows, like,
 * share, deleting the user's own moment, posting through AddMomentActivity with the result passed
 * back, and the refused delete of another user's moment.
 */
package lip.com.pianoteacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import lip.com.pianoteacher.api.ApiRetrofit;
import lip.com.pianoteacher.model.MomentListBean;
import lip.com.pianoteacher.model.UserInfoBean;
import lip.com.pianoteacher.ui.activity.AddMomentActivity;
import lip.com.pianoteacher.ui.activity.LoginActivity;
import lip.com.pianoteacher.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** The moments tab: paging, like, share, delete and posting a moment. */
public class MomentsTest extends AppTest {

    static RecyclerView momentList(MainActivity main) throws Exception {
        click(main.getWindow().getDecorView(), R.id.tab_micro);
        RecyclerView list = (RecyclerView) main.getSupportFragmentManager().findFragmentByTag("tab2")
                .getView().findViewById(R.id.rv_news);
        // The first page holds 10 moments; waiting for them makes every caller start from a loaded
        // list.
        waitFor(() -> count(list) == 10);
        return list;
    }

    /**
     * Keeps the list's order; any element that is not a MomentListBean throws a
     * ClassCastException.
     */
    static List<String> ids(List<?> moments) {
        List<String> ids = new ArrayList<>();
        for (Object m : moments) {
            ids.add(((MomentListBean) m).getId());
        }
        return ids;
    }

    static List<?> shown(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    static List<MomentListBean> onServer(UserInfoBean user) {
        // A null user asks as a guest with an empty id and token. Asking for 20 from offset 0
        // covers all 16 moments the list can page to.
        return ApiRetrofit.getInstance().getApiService().getMomentListData(user == null ? "" : user.getUserId(),
                user == null ? "" : user.getToken(), "", "0", "20").toBlocking().first().data;
    }

    static void confirmDelete(View row) {
        row.performLongClick();
        // The dialog just opened by the long press is taken as the latest one. Its positive button
        // text is checked, so the click below is the delete.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("删除", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Load more, like, share and deleting one's own moment, through the list's rows. */
    @Test
    public void momentsPageLikeShareAndDeleteOwn() throws Exception {
        UserInfoBean user = login("13800000001");
        RecyclerView list = momentList(launch(MainActivity.class, null));
        // Reaching the last of the 10 rows loads the next page, bringing the list to 16.
        list.scrollToPosition(9);
        waitFor(() -> count(list) == 16);
        // Scrolling back to the top gives rows 0 and 1 view holders again for the row lookups
        // below.
        list.scrollToPosition(0);

        ResourcesTest.row(list, 0).findViewById(R.id.linear_dianzan).performClick();
        // The like is checked on the server: the first moment must report isLike "1" for this
        // user.
        waitFor(() -> "1".equals(onServer(user).get(0).getIsLike()));
        ResourcesTest.row(list, 0).findViewById(R.id.linear_share).performClick();
        assertEquals("分享失败", toast());

        // Row 1 is moment 15, which this user may delete.
        confirmDelete(ResourcesTest.row(list, 1));
        // The count falls from 16 to 10 rather than 15, so after the delete the list holds only
        // its first page, without moment 15.
        waitFor(() -> count(list) == 10 && !ids(shown(list)).contains("15"));
        assertFalse(ids(onServer(user)).contains("15"));
    }

    /** The floating button asks a guest to log in; logged in, a posted moment heads the refreshed list. */
    @Test
    public void floatingButtonPostsAMoment() throws Exception {
        MainActivity main = launch(MainActivity.class, null);
        RecyclerView list = momentList(main);
        click(main.getWindow().getDecorView(), R.id.floating_btn);
        // A guest's tap leads to the login screen.
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());

        login("13800000001");
        click(main.getWindow().getDecorView(), R.id.floating_btn);
        // AddMomentActivity is started for a result, so it is read from the for-result queue.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(AddMomentActivity.class.getName(), started.intent.getComponent().getClassName());
        AddMomentActivity add = launch(AddMomentActivity.class, started.intent);
        ((EditText) add.findViewById(R.id.et_content)).setText("今天学会了新曲子");
        click(add.getWindow().getDecorView(), R.id.btn_send);
        waitFor(add::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        // A guest's view of the server already has the new moment first.
        assertEquals("今天学会了新曲子", onServer(null).get(0).getTitle());

        // Robolectric does not pass the result back by itself; handing RESULT_OK to MainActivity
        // here is what makes the list refresh.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, null);
        waitFor(() -> "今天学会了新曲子".equals(((MomentListBean) shown(list).get(0)).getTitle()));
    }

    /** Deleting another user's moment is refused with the server's message and the moment stays. */
    @Test
    public void deletingAnotherUsersMomentFails() throws Exception {
        UserInfoBean user = login("13800000001");
        RecyclerView list = momentList(launch(MainActivity.class, null));
        // Row 0 is moment 16, which this user may not delete.
        confirmDelete(ResourcesTest.row(list, 0));
        waitFor(() -> "无权删除".equals(toast()));
        assertEquals("16", onServer(user).get(0).getId());
        // Moment 16 stays first both on the server and in the list.
        assertEquals("16", ids(shown(list)).get(0));
    }
}
