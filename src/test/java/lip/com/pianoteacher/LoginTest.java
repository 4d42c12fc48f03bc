/*
 * Drives LoginActivity against the stub server. A refused password shows the server's message,
 * saves no user and keeps the screen open. The accepted one saves user 1, shows the success toast
 * and finishes. A second login screen then checks where its three links go.
 */
package lip.com.pianoteacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.EditText;

import lip.com.pianoteacher.app.AppUserInfo;
import lip.com.pianoteacher.ui.activity.ApplyForActivity;
import lip.com.pianoteacher.ui.activity.ForgotPasswordActivity;
import lip.com.pianoteacher.ui.activity.LoginActivity;
import lip.com.pianoteacher.ui.activity.WebViewActivity;

import org.junit.Test;

/** The login screen: server check, saved user, and its links. */
public class LoginTest extends AppTest {

    /** A wrong password shows the server's message; the right one saves the user and leaves. */
    @Test
    public void logsInWithTheServerAndOpensItsLinks() throws Exception {
        Activity login = launch(LoginActivity.class, null);
        ((EditText) login.findViewById(R.id.et_login_name)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_login_pwd)).setText("654321");
        click(login.getWindow().getDecorView(), R.id.btn_login_go);
        // The toast only appears once the response is handled on the main looper, so it is polled
        // rather than read once.
        waitFor(() -> "手机号或密码错误".equals(toast()));
        // getUserInfo must still answer null after the blank bean saved in setup, so the refused
        // login stored nothing.
        assertNull(AppUserInfo.getInstance(context).getUserInfo());
        assertFalse(login.isFinishing());

        ((EditText) login.findViewById(R.id.et_login_pwd)).setText("123456");
        click(login.getWindow().getDecorView(), R.id.btn_login_go);
        waitFor(login::isFinishing);
        assertEquals("登录成功", toast());
        assertEquals("1", AppUserInfo.getInstance(context).getUserInfo().getUserId());

        // A new login screen is launched because the first one has finished.
        Activity links = launch(LoginActivity.class, null);
        click(links.getWindow().getDecorView(), R.id.tv_server);
        // The agreement link's intent is used to launch a real WebViewActivity, which checks the
        // URL the page actually loads.
        Activity web = launch(WebViewActivity.class, nextStarted(links));
        assertEquals("http://music.app.example/music-agreement.html",
                shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        click(links.getWindow().getDecorView(), R.id.tv_applyfor);
        // nextStarted removes each intent it reads, so each link's check sees only the start
        // caused by its own click.
        assertEquals(ApplyForActivity.class.getName(), nextStarted(links).getComponent().getClassName());
        click(links.getWindow().getDecorView(), R.id.tv_forget_password);
        assertEquals(ForgotPasswordActivity.class.getName(), nextStarted(links).getComponent().getClassName());
    }
}
