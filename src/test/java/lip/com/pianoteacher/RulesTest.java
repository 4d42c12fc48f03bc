/*
 * Checks the rules the screens rely on: the order of the reply callback on a failure reply and on
 * a network error, decryption of the encrypted fields in a music reply, and the form checks that
 * refuse empty or mismatched input before anything is sent. recordTo logs each callback by name so
 * a test can assert which ones ran and in what order, and submit fills a screen's fields, clicks
 * its button and returns the toast shown. The network-error case stops the test server, so it runs
 * last within its test.
 */
package lip.com.pianoteacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import lip.com.pianoteacher.api.ApiRetrofit;
import lip.com.pianoteacher.api.ApiService;
import lip.com.pianoteacher.api.SubscriberCallBack;
import lip.com.pianoteacher.model.MusicListBean;
import lip.com.pianoteacher.model.UserInfoBean;
import lip.com.pianoteacher.ui.activity.AddMomentActivity;
import lip.com.pianoteacher.ui.activity.ApplyForActivity;
import lip.com.pianoteacher.ui.activity.ForgotPasswordActivity;
import lip.com.pianoteacher.ui.activity.LoginActivity;
import lip.com.pianoteacher.ui.activity.SendFeedbackActivity;
import lip.com.pianoteacher.ui.base.BasePresenter;
import lip.com.pianoteacher.utils.AESUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The rules the screens rest on: the reply callback, the AES of the server, the form checks. */
public class RulesTest extends AppTest {

    private final ApiService api = ApiRetrofit.getInstance().getApiService();

    /**
     * The list receives "success", "error" and "finish" in the order the callbacks fire.
     */
    private static SubscriberCallBack<UserInfoBean> recordTo(List<String> calls) {
        return new SubscriberCallBack<UserInfoBean>() {
            @Override
            protected void onSuccess(UserInfoBean response) {
                calls.add("success");
            }

            @Override
            protected void onError() {
                calls.add("error");
            }

            @Override
            protected void onFinish() {
                calls.add("finish");
            }
        };
    }

    /** A failure reply toasts the server's message then onError, onFinish; a network error does not toast. */
    @Test
    public void callbackOnFailureReplyAndNetworkError() throws Exception {
        List<String> calls = new ArrayList<>();
        // The presenter is given a null view; addSubscription alone runs the request into the
        // callback, and the wrong password makes the server answer with a failure reply.
        new BasePresenter<>(null).addSubscription(api.getUserInfoData("13800000001", "654321"), recordTo(calls));
        waitFor(() -> calls.contains("finish"));
        assertEquals("[error, finish]", calls.toString());
        assertEquals("手机号或密码错误", toast());

        calls.clear();
        // Toasts are reset so the zero count below covers the network-error run only.
        ShadowToast.reset();
        // With the server stopped the next call fails as a network error rather than as a reply.
        server.stop();
        new BasePresenter<>(null).addSubscription(api.getUserInfoData("13800000001", "123456"), recordTo(calls));
        waitFor(() -> calls.contains("finish"));
        assertEquals("[error, finish]", calls.toString());
        assertEquals(0, ShadowToast.shownToastCount());
    }

    /** The music list's id, video and share url decrypt with the app's key; other text gives null. */
    @Test
    public void aesDecryptsWhatTheServerSends() {
        // Takes the first music of page 0, size 10, of the "recommend" list.
        MusicListBean music = api.getMusicListData("recommend", "", "", "0", "10").toBlocking().first().data.get(0);
        assertEquals("1", AESUtils.decrypt(music.getMaterialId()));
        assertEquals(server.getBaseUrl() + "video/1.mp4", AESUtils.decrypt(music.getVideo()));
        assertEquals(server.getBaseUrl() + "share/1", AESUtils.decrypt(music.getShareUrl()));
        // The title is plain text, and decrypting it gives null rather than throwing.
        assertNull(AESUtils.decrypt(music.getTitle()));
    }

    /**
     * fields[i] is filled with texts[i], so texts must hold at least as many values as fields; the
     * result is the latest toast.
     */
    private static String submit(Activity screen, int button, int[] fields, String... texts) {
        for (int i = 0; i < fields.length; i++) {
            ((EditText) screen.findViewById(fields[i])).setText(texts[i]);
        }
        click(screen.getWindow().getDecorView(), button);
        return toast();
    }

    /** Empty or mismatched fields of login, register, forgot password and feedback and add moment are refused. */
    @Test
    public void formChecks() {
        Activity login = launch(LoginActivity.class, null);
        int[] loginFields = {R.id.et_login_name, R.id.et_login_pwd};
        // Each call fills every field, so one empty field at a time shows which message belongs to
        // which check.
        assertEquals("请输入您的手机号", submit(login, R.id.btn_login_go, loginFields, "", "123456"));
        assertEquals("请输入密码", submit(login, R.id.btn_login_go, loginFields, "13800000001", ""));

        Activity apply = launch(ApplyForActivity.class, null);
        int[] applyFields = {R.id.et_phone_number, R.id.et_psw, R.id.et_verify_code};
        assertEquals("请输入手机号", submit(apply, R.id.btn_register_go, applyFields, "", "abc123", "123456"));
        assertEquals("请输入密码", submit(apply, R.id.btn_register_go, applyFields, "13900000009", "", "123456"));
        assertEquals("请输入验证码", submit(apply, R.id.btn_register_go, applyFields, "13900000009", "abc123", ""));

        Activity forgot = launch(ForgotPasswordActivity.class, null);
        // Every field is filled and only the two passwords differ, so the expected toast is the
        // mismatch message.
        assertEquals("两次输入密码不一致", submit(forgot, R.id.btn_ok,
                new int[] {R.id.et_phone_number, R.id.et_verify_code, R.id.et_pwd_setting, R.id.et_pwd_confirm},
                "13800000002", "123456", "newpass", "newpas"));

        Activity feedback = launch(SendFeedbackActivity.class, null);
        // A text of only spaces is refused like an empty one, and the server records no feedback.
        assertEquals("请输入反馈内容", submit(feedback, R.id.btn_send, new int[] {R.id.et_feedback}, "  "));
        assertEquals(0, server.getFeedback().size());
        Activity moment = launch(AddMomentActivity.class, null);
        assertEquals("请输入内容", submit(moment, R.id.btn_send, new int[] {R.id.et_content}, ""));
    }
}
