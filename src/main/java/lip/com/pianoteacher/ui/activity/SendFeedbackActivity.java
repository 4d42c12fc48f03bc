/*
 * Sends the text typed by the user as feedback and closes on success; login is optional. The
 * trimmed text must not be empty, and the current user's id goes with it when there is one. A
 * failure reported by the server is shown by SubscriberCallBack and leaves the screen open with
 * the text kept, so the user can send again.
 */
package lip.com.pianoteacher.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import lip.com.pianoteacher.R;
import lip.com.pianoteacher.api.ApiRetrofit;
import lip.com.pianoteacher.api.SubscriberCallBack;
import lip.com.pianoteacher.app.AppUserInfo;
import lip.com.pianoteacher.model.UserInfoBean;
import lip.com.pianoteacher.ui.base.BaseActivity;
import lip.com.pianoteacher.ui.base.BasePresenter;
import lip.com.pianoteacher.utils.UIUtils;

/**
 * 意见反馈：未登录也可以发
 */
public class SendFeedbackActivity extends BaseActivity implements View.OnClickListener {

    private EditText etFeedback;
    private Button btnSend;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_send_feedback;
    }

    @Override
    public void initView() {
        super.initView();
        setNavigationIcon(R.drawable.selector_back);
        setTitleCenter("意见反馈");
        etFeedback = (EditText) findViewById(R.id.et_feedback);
        btnSend = (Button) findViewById(R.id.btn_send);
    }

    @Override
    public void initListener() {
        super.initListener();
        btnSend.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Trimming turns whitespace-only input into an empty string, which the check below rejects
        // with a toast.
        String content = etFeedback.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            UIUtils.showToast("请输入反馈内容");
            return;
        }
        UserInfoBean userInfo = AppUserInfo.getInstance(this).getUserInfo();
        // With nobody logged in, getUserInfo returns null and an empty string is sent as userId.
        // No token is needed, since sendFeedback takes none.
        String userId = userInfo == null ? "" : userInfo.getUserId();
        addSubscription(ApiRetrofit.getInstance().getApiService().sendFeedback(userId, content),
                new SubscriberCallBack<String>() {
                    @Override
                    protected void onSuccess(String response) {
                        UIUtils.showToast("反馈成功");
                        finish();
                    }

                    // Left empty: the server's message was already shown and the typed text is
                    // kept.
                    @Override
                    protected void onError() {

                    }

                    @Override
                    protected void onFinish() {

                    }
                });
    }
}
