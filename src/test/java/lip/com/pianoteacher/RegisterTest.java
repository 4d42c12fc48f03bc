/*
 * Drives the register and forgot-password screens from the login screen through the verification
 * code the test server hands out, then proves each result with a direct login call. fromLogin
 * opens a screen from a login link, type fills fields, and assertBackToLogin checks the screen
 * closes and starts login again. Codes are looked up on the server by phone number and purpose
 * ("register" or "forget"), so a code must be requested through the screen before it can be read.
 */
package lip.com.pianoteacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import lip.com.pianoteacher.api.ApiRetrofit;
import lip.com.pianoteacher.ui.activity.ApplyForActivity;
import lip.com.pianoteacher.ui.activity.ForgotPasswordActivity;
import lip.com.pianoteacher.ui.activity.LoginActivity;

import org.junit.Test;

/** Register and forgot password with the code the server sends. */
public class RegisterTest extends AppTest {

    /**
     * The target is launched from the intent the login screen itself started, so any extras login
     * puts on that intent reach the screen under test.
     */
    private static Activity fromLogin(int link, Class<? extends Activity> screen) {
        Activity login = launch(LoginActivity.class, null);
        click(login.getWindow().getDecorView(), link);
        return launch(screen, nextStarted(login));
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Finishing alone does not pass: the next intent the screen started must also name
     * LoginActivity.
     */
    private static void assertBackToLogin(Activity activity) throws Exception {
        waitFor(activity::isFinishing);
        assertEquals(LoginActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    /**
     * Goes straight to the API service and blocks for the first reply, bypassing the UI; the tests
     * take code 200 as a successful login with these credentials.
     */
    private static int loginCode(String phone, String psw) {
        return ApiRetrofit.getInstance().getApiService().getUserInfoData(phone, psw).toBlocking().first().code;
    }

    /** A refused send leaves the code button ready; the code starts the countdown; a wrong code shows the server's message, the right one registers. */
    @Test
    public void registersWithTheSentCode() throws Exception {
        Activity apply = fromLogin(R.id.tv_applyfor, ApplyForActivity.class);
        TextView getCode = (TextView) apply.findViewById(R.id.tv_getcode);
        // This number is expected to be refused, so the code button must become clickable again
        // with its first label instead of counting down.
        type(apply, R.id.et_phone_number, "13800000001");
        click(apply.getWindow().getDecorView(), R.id.tv_getcode);
        waitFor(() -> "手机号已注册".equals(toast()));
        waitFor(getCode::isClickable);
        assertEquals("获取验证码", getCode.getText().toString());

        type(apply, R.id.et_phone_number, "13900000009");
        click(apply.getWindow().getDecorView(), R.id.tv_getcode);
        // The countdown label is checked before the success toast, at its first value of 60.
        waitFor(() -> "重获(60)".equals(getCode.getText().toString()));
        waitFor(() -> "验证码发送成功".equals(toast()));
        String code = server.getCode("13900000009", "register");

        type(apply, R.id.et_psw, "abc123");
        // Appending a digit keeps the field non-empty, so the form's own empty check passes and
        // the refusal has to come from the server.
        type(apply, R.id.et_verify_code, code + "0");
        click(apply.getWindow().getDecorView(), R.id.btn_register_go);
        waitFor(() -> "验证码错误".equals(toast()));
        // No started intent means the wrong code kept the user on the register screen.
        assertNull(nextStarted(apply));

        type(apply, R.id.et_verify_code, code);
        click(apply.getWindow().getDecorView(), R.id.btn_register_go);
        assertBackToLogin(apply);
        // Logging in with the new number and password proves the register call stored the account.
        assertEquals(200, loginCode("13900000009", "abc123"));
    }

    /** The forget code and a new password typed twice reset the password. */
    @Test
    public void resetsThePasswordWithTheSentCode() throws Exception {
        Activity forgot = fromLogin(R.id.tv_forget_password, ForgotPasswordActivity.class);
        type(forgot, R.id.et_phone_number, "13800000002");
        click(forgot.getWindow().getDecorView(), R.id.tv_getcode);
        // The code exists on the server only once the request has reached it, so it is polled
        // rather than read at once.
        waitFor(() -> server.getCode("13800000002", "forget") != null);
        type(forgot, R.id.et_verify_code, server.getCode("13800000002", "forget"));
        type(forgot, R.id.et_pwd_setting, "newpass");
        type(forgot, R.id.et_pwd_confirm, "newpass");
        click(forgot.getWindow().getDecorView(), R.id.btn_ok);
        assertBackToLogin(forgot);
        // The login with the new password succeeding shows the reset reached the server.
        assertEquals(200, loginCode("13800000002", "newpass"));
    }
}
