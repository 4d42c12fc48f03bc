/*
 * Walks through the mine fragment, tagged "tab4", of a single MainActivity in one test; the
 * helpers open and mine share the main field. The steps must run in order: the logged-out header,
 * then login and a pause and resume so the tab shows the user, then profile editing, both
 * favourites screens, the update download, feedback, about and log-out, and last an update check
 * with the server stopped. Changes made on the server are read back through the ApiService the app
 * uses.
 */
package lip.com.pianoteacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.File;

import lip.com.pianoteacher.api.ApiRetrofit;
import lip.com.pianoteacher.api.ApiService;
import lip.com.pianoteacher.app.AppUserInfo;
import lip.com.pianoteacher.model.MomentListBean;
import lip.com.pianoteacher.model.MusicListBean;
import lip.com.pianoteacher.model.UserInfoBean;
import lip.com.pianoteacher.ui.activity.AboutUsActivity;
import lip.com.pianoteacher.ui.activity.AddMomentActivity;
import lip.com.pianoteacher.ui.activity.LoginActivity;
import lip.com.pianoteacher.ui.activity.MainActivity;
import lip.com.pianoteacher.ui.activity.MineMicActivity;
import lip.com.pianoteacher.ui.activity.MineMusicActivity;
import lip.com.pianoteacher.ui.activity.SendFeedbackActivity;
import lip.com.pianoteacher.ui.activity.UserInfoActivity;
import lip.com.pianoteacher.utils.AESUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The mine tab and the pages it opens. */
public class MineTest extends AppTest {

    /**
     * The test sets this before any helper that reads it runs.
     */
    private MainActivity main;

    /**
     * Clicks the mine item and checks that the next started activity is the expected one. The
     * intent is returned so the caller can launch that screen with it.
     */
    private Intent open(int id, Class<?> expected) {
        click(mine(), id);
        Intent intent = nextStarted(main);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private View mine() {
        return main.getSupportFragmentManager().findFragmentByTag("tab4").getView();
    }

    private static Object first(RecyclerView list) {
        // The raw cast to BaseQuickAdapter fails with a ClassCastException if the list uses
        // another adapter.
        return ((BaseQuickAdapter) list.getAdapter()).getItem(0);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Login prompt, header, profile, favourites (deleting the last, a rotation), update, feedback, about, log-out, a failed update check. */
    @Test
    public void mineTabItems() throws Exception {
        // The controller is kept so the test can pause and resume MainActivity, which is when the
        // tab is checked again after the saved user changes.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        click(main.getWindow().getDecorView(), R.id.tab_mine);
        assertEquals(View.VISIBLE, mine().findViewById(R.id.ll_top_unlogin).getVisibility());
        open(R.id.ll_top_unlogin, LoginActivity.class);

        UserInfoBean user = login("13800000001");
        // The header is checked only after this pause and resume, which follow the login.
        controller.pause().resume();
        assertEquals(View.GONE, mine().findViewById(R.id.ll_top_unlogin).getVisibility());
        assertEquals("琴童小李", text(mine(), R.id.tv_name));
        assertEquals("每天练琴一小时", text(mine(), R.id.tv_sign));

        Activity info = launch(UserInfoActivity.class, open(R.id.ll_top, UserInfoActivity.class));
        ((EditText) info.findViewById(R.id.et_nickname)).setText("小李老师");
        ((EditText) info.findViewById(R.id.et_slogan)).setText("");
        click(info.getWindow().getDecorView(), R.id.btn_save);
        waitFor(info::isFinishing);
        ApiService api = ApiRetrofit.getInstance().getApiService();
        // Logging in again through the API gives back the user as the server stored it after the
        // save.
        UserInfoBean saved = api.getUserInfoData("13800000001", "123456").toBlocking().first().data;
        assertEquals("小李老师", saved.getNickname());
        assertEquals("", saved.getSlogan());
        controller.pause().resume();
        assertEquals("小李老师", text(mine(), R.id.tv_name));
        assertEquals("这个人很懒什么也没留下~", text(mine(), R.id.tv_sign));

        open(R.id.rl_my_layout, AddMomentActivity.class);

        // Moment 15 is favourited directly through the API, so the favourites screen lists exactly
        // one moment.
        api.operateFavorate("MOMENTS", user.getUserId(), user.getToken(), "15").toBlocking().first();
        Activity mic = launch(MineMicActivity.class, open(R.id.rl_shoucangmico_layout, MineMicActivity.class));
        RecyclerView moments = (RecyclerView) mic.findViewById(R.id.rv_news);
        waitFor(() -> count(moments) == 1);
        assertEquals("15", ((MomentListBean) first(moments)).getId());
        // The list must be laid out first; otherwise findViewHolderForAdapterPosition answers null
        // for row 0.
        MusicListTest.layout(moments);
        moments.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        // Confirming the dialog deletes the favourite, after which the list empties.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> count(moments) == 0);

        api.operateFavorate("MATERIAL", user.getUserId(), user.getToken(), "2").toBlocking().first();
        ActivityController<MineMusicActivity> musicController = Robolectric.buildActivity(MineMusicActivity.class,
                open(R.id.rl_shoucangmusic_layout, MineMusicActivity.class)).setup();
        // After the recreate the container must still hold one child, not a duplicate added again
        // on recreation.
        musicController.recreate();
        MineMusicActivity music = musicController.get();
        assertEquals(1, ((ViewGroup) music.findViewById(R.id.container)).getChildCount());
        RecyclerView musicList = (RecyclerView) music.findViewById(R.id.rv_news);
        waitFor(() -> count(musicList) == 1);
        // The music's material id arrives encrypted; decrypting it gives the plain id "2" that was
        // favourited above.
        assertEquals("2", AESUtils.decrypt(((MusicListBean) first(musicList)).getMaterialId()));

        click(mine(), R.id.rl_pj_layout);
        // The update dialog only appears after the update check answers, so the wait polls for a
        // showing dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("1. 新增吉他指弹课程\n2. 乐谈支持收藏\n3. 修复已知问题",
                ((TextView) update.findViewById(R.id.tv_update)).getText().toString());
        update.findViewById(R.id.btn_updata).performClick();
        // Tapping update replaces the dialog with a ProgressDialog while the file downloads.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        Intent[] install = new Intent[1];
        // The one-slot array lets the lambda keep the intent, since nextStarted removes it from
        // the queue when it reads it.
        waitFor(() -> (install[0] = nextStarted(main)) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The install intent points at the downloaded file, which must be 2048 bytes.
        assertEquals(2048, new File(install[0].getData().getPath()).length());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        Activity feedback = launch(SendFeedbackActivity.class, open(R.id.rl_discuss_layout, SendFeedbackActivity.class));
        ((EditText) feedback.findViewById(R.id.et_feedback)).setText("希望多些吉他曲");
        click(feedback.getWindow().getDecorView(), R.id.btn_send);
        waitFor(() -> "反馈成功".equals(toast()));
        // The server records feedback texts in the order they arrive, so the list holds only this
        // one.
        assertEquals("[希望多些吉他曲]", server.getFeedback().toString());

        Activity about = launch(AboutUsActivity.class, open(R.id.rl_about_layout, AboutUsActivity.class));
        assertEquals("PianoTeacher", text(about.getWindow().getDecorView(), R.id.tv_app_name));
        assertEquals("版本 1.0", text(about.getWindow().getDecorView(), R.id.tv_version));

        click(mine(), R.id.btn_exit_login);
        // The positive button confirms the log-out; the saved user then reads back as null.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> AppUserInfo.getInstance(context).getUserInfo() == null);
        assertEquals(View.VISIBLE, mine().findViewById(R.id.ll_top_unlogin).getVisibility());

        // The server is stopped last so no earlier step depends on it; the update check must now
        // fail with its toast.
        server.stop();
        click(mine(), R.id.rl_pj_layout);
        waitFor(() -> "检查更新失败".equals(toast()));
    }
}
