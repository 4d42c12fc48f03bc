/*
 * Login screen that checks a name and a password were typed, hands them to a LoginInPresenter, and
 * on a non-null result stores the user and the entered credentials before closing. createPresenter
 * builds the presenter with this activity as its view, and the presenter reports back through
 * onGetUserInfoSuccess, onError and onFinish. initView sets the toolbar, and initData wires one
 * click handler to four views. onClick branches on the clicked view's id to log in or to open the
 * agreement, password-recovery or application screens.
 */
package lip.com.pianoteacher.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import lip.com.pianoteacher.R;
import lip.com.pianoteacher.app.AppUserInfo;
import lip.com.pianoteacher.model.UserInfoBean;
import lip.com.pianoteacher.ui.base.BaseActivity;
import lip.com.pianoteacher.ui.presenter.LoginInPresenter;
import lip.com.pianoteacher.utils.UIUtils;
import lip.com.pianoteacher.view.ILoginInView;

public class LoginActivity extends BaseActivity<LoginInPresenter> implements ILoginInView, View.OnClickListener {


    @Bind(R.id.et_login_name)
    EditText etLoginName;
    @Bind(R.id.et_login_pwd)
    EditText etLoginPwd;
    @Bind(R.id.tv_forget_password)
    TextView tvForgetPassword;
    @Bind(R.id.btn_login_go)
    Button btnLoginGo;
    @Bind(R.id.ll_login_go)
    LinearLayout llLoginGo;
    @Bind(R.id.tv_applyfor)
    TextView tvApplyfor;
    @Bind(R.id.scrollView)
    LinearLayout scrollView;
    @Bind(R.id.btn_username_clear)
    Button btnUsernameClear;
    @Bind(R.id.account_input_layout)
    RelativeLayout accountInputLayout;
    @Bind(R.id.btn_pwd_eye)
    Button btnPwdEye;
    @Bind(R.id.pwd_input_layout)
    RelativeLayout pwdInputLayout;
    @Bind(R.id.tv_server)
    TextView tv_server;

    @Override
    protected LoginInPresenter createPresenter() {
        // Passing this lets the presenter call back into the ILoginInView methods below.
        return new LoginInPresenter(this);
    }

    @Override
    public void initView() {
        super.initView();
        setNavigationIcon(R.drawable.selector_back);
        setTitleCenter("登录");

    }


    @Override
    public void initData() {
        super.initData();
        // Only these four views get the listener; the clear and eye buttons are bound but get no
        // click handler here, so onClick has no case for them.
        btnLoginGo.setOnClickListener(this);
        tvApplyfor.setOnClickListener(this);
        tvForgetPassword.setOnClickListener(this);
        tv_server.setOnClickListener(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_login;
    }

    @Override
    public void onGetUserInfoSuccess(UserInfoBean userInfoBean) {
        // A null result leaves the screen open and shows no message.
        if (userInfoBean != null) {
            AppUserInfo.getInstance(this).saveUserInfo(userInfoBean);
            // The name and password are read from the fields when the response arrives, trimmed as
            // in onClick, and stored under fixed config keys.
            AppUserInfo.getInstance(this).saveConfigStr("login_username", etLoginName.getText().toString().trim());
            AppUserInfo.getInstance(this).saveConfigStr("login_psw", etLoginPwd.getText().toString().trim());
            UIUtils.showToast("登录成功");
            finish();
        }
    }


    @Override
    public void onError() {
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_server:
                startActivity(new Intent(this,WebViewActivity.class).putExtra("url","http://music.app.example/music-agreement.html"));
                break;
            case R.id.btn_login_go:
                // Both values are trimmed, so input made only of spaces counts as empty.
                String userName = etLoginName.getText().toString().trim();
                String userPsw = etLoginPwd.getText().toString().trim();
                // The name is checked first and each failed check breaks out, so at most one
                // prompt shows and no request is sent.
                if (TextUtils.isEmpty(userName)) {
                    UIUtils.showToast("请输入您的手机号");
                    break;
                }
                if (TextUtils.isEmpty(userPsw)) {
                    UIUtils.showToast("请输入密码");
                    break;
                }
                mPresenter.getUserInfoData(userName, userPsw);
                break;
            case R.id.tv_forget_password:
                // Both the recovery and application screens replace this one: finish removes the
                // login screen, so going back from them does not return here.
                startActivity(new Intent(this,ForgotPasswordActivity.class));
                finish();
                break;
            case R.id.tv_applyfor:
                startActivity(new Intent(this,ApplyForActivity.class));
                finish();
                break;
        }

    }
}
