/*
 * Registration screen: the user enters a phone number, a password and a code sent to that phone,
 * then submits them to the server. A click on the code label starts a 60-second countdown on the
 * label and asks the API to send a code of type "register". If the send fails, the countdown is
 * cancelled at once. Submitting checks that no field is empty, then calls register; on success it
 * opens LoginActivity and closes this screen. The countdown subscription is kept in a field so
 * that onDestroy can stop it.
 */
package lip.com.pianoteacher.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import java.util.concurrent.TimeUnit;

import lip.com.pianoteacher.R;
import lip.com.pianoteacher.api.ApiRetrofit;
import lip.com.pianoteacher.api.SubscriberCallBack;
import lip.com.pianoteacher.ui.base.BaseActivity;
import lip.com.pianoteacher.ui.base.BasePresenter;
import lip.com.pianoteacher.utils.UIUtils;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 注册
 */

public class ApplyForActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.btn_register_go)
    TextView btnRegisterGo;
    @Bind(R.id.et_phone_number)
    EditText etPhoneNumber;
    @Bind(R.id.et_psw)
    EditText etPsw;
    @Bind(R.id.et_verify_code)
    EditText etVerifyCode;
    @Bind(R.id.tv_getcode)
    TextView tvGetcode;
    @Bind(R.id.tv_server)
    TextView tv_server;
    /**
     * This is set each time getCode starts a countdown. It stays null until the first request,
     * which is why onDestroy checks it.
     */
    private Subscription countdown;
    

    /**
     * One listener serves all three views that initView wires up. The third opens the agreement
     * page in WebViewActivity, passed under the extra key "url".
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_getcode:
                getCode();
                break;
            case R.id.btn_register_go:
                registerAction();
                break;
            case R.id.tv_server:
                startActivity(new Intent(this, WebViewActivity.class)
                        .putExtra("url", "http://app.example/music-agreement.html"));
                break;
        }
    }

    /**
     * Only these three views get this listener. The text fields are read on submit and never reach
     * onClick.
     */
    @Override
    public void initView() {
        super.initView();
        setNavigationIcon(R.drawable.selector_back);
        setTitleCenter("注册");
        tvGetcode.setOnClickListener(this);
        btnRegisterGo.setOnClickListener(this);
        tv_server.setOnClickListener(this);
    }

    /**
     * Returns no presenter; this screen calls the API directly.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_apply_for;
    }

    /**
     * The countdown starts before the request, so the label is locked at once. An empty trimmed
     * number only shows a toast and sends nothing.
     */
    private void getCode() {
        String phone = etPhoneNumber.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            UIUtils.showToast("请输入手机号");
        } else {
            int count_time = 60;
            // interval emits 0, 1, 2 … one second apart, starting at once. take(61) keeps 0 to 60,
            // and map turns them into 60 down to 0. So the label reads 60, 59 … 0 over about a
            // minute, then onCompleted restores it. The label is unclickable in between, so no
            // second countdown can start while one runs.
            countdown = Observable.interval(0, 1, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .take(count_time + 1).map(aLong -> count_time - aLong).doOnSubscribe(() -> tvGetcode.setClickable(false))
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onCompleted() {
                            tvGetcode.setClickable(true);
                            tvGetcode.setText("获取验证码");
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onNext(Long aLong) {
                            tvGetcode.setText("重获(" + aLong + ")");
                        }
                    });
            // The second argument sets the code's purpose; ForgotPasswordActivity makes the same
            // call with "forget".
            addSubscription(ApiRetrofit.getInstance().getApiService().sendcode(phone, "register"), new SubscriberCallBack<String>() {
                @Override
                protected void onSuccess(String response) {
                    UIUtils.showToast("验证码发送成功");
                }

                @Override
                protected void onError() {
                    // not sent: no countdown, the code can be asked for again
                    countdown.unsubscribe();
                    tvGetcode.setClickable(true);
                    tvGetcode.setText("获取验证码");
                }

                @Override
                protected void onFinish() {

                }
            });
        }
    }

    /**
     * Checks run in the order phone, password, code, so only the first empty field is reported. A
     * failed register call leaves the screen open with its inputs unchanged.
     */
    private void registerAction() {
        String phone = etPhoneNumber.getText().toString().trim();
        String psw = etPsw.getText().toString().trim();
        String code = etVerifyCode.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            UIUtils.showToast("请输入手机号");
        } else if (TextUtils.isEmpty(psw)) {
            UIUtils.showToast("请输入密码");
        } else if (TextUtils.isEmpty(code)) {
            UIUtils.showToast("请输入验证码");
        } else {
            addSubscription(ApiRetrofit.getInstance().getApiService().register(phone, psw, code), new SubscriberCallBack<String>() {
                @Override
                protected void onSuccess(String response) {
                    startActivity(new Intent(ApplyForActivity.this, LoginActivity.class));
                    finish();
                }

                @Override
                protected void onError() {

                }

                @Override
                protected void onFinish() {

                }
            });
        }
    }

    /**
     * Stops the countdown so its Observer no longer writes to the label after the activity is
     * gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countdown != null) {
            countdown.unsubscribe();
        }
    }
}
