/*
 * Lets a logged-in user type a moment's text and post it through addMoment. The button found in
 * initView gets its listener in initListener, so views must be looked up first. On success the
 * screen returns RESULT_OK and closes. On a failure reported by the server, SubscriberCallBack has
 * already shown the message in a toast and the screen stays open.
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
 * 发布乐谈：成功后 RESULT_OK，乐谈列表随之刷新
 */
public class AddMomentActivity extends BaseActivity implements View.OnClickListener {

    private EditText etContent;
    private Button btnSend;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_add_moment;
    }

    @Override
    public void initView() {
        super.initView();
        setNavigationIcon(R.drawable.selector_back);
        setTitleCenter("发布乐谈");
        etContent = (EditText) findViewById(R.id.et_content);
        btnSend = (Button) findViewById(R.id.btn_send);
    }

    @Override
    public void initListener() {
        super.initListener();
        btnSend.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Trimming makes whitespace-only input count as empty and strips spaces at the ends before
        // sending.
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            UIUtils.showToast("请输入内容");
            return;
        }
        // The stored user is read on each tap, not cached, so its userId and token are the current
        // ones.
        UserInfoBean userInfo = AppUserInfo.getInstance(this).getUserInfo();
        addSubscription(ApiRetrofit.getInstance().getApiService().addMoment(userInfo.getUserId(), userInfo.getToken(), content),
                new SubscriberCallBack<String>() {
                    @Override
                    protected void onSuccess(String response) {
                        UIUtils.showToast("发布成功");
                        // Set before finish so the result reaches the screen that opened this one.
                        setResult(RESULT_OK);
                        finish();
                    }

                    // Left empty: the input stays in place, so the user can tap send again.
                    @Override
                    protected void onError() {

                    }

                    @Override
                    protected void onFinish() {

                    }
                });
    }
}
