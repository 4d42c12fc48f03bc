/*
 * Lets the signed-in user edit nickname and slogan, and shows their portrait as a circle. The base
 * class calls initView, initData and initListener in that order. So the views are found before
 * initData fills them from the stored user info, and the save button is wired last. Saving sends
 * both fields with the user's id and token. Only after the request succeeds is the same stored
 * bean updated, saved back and the screen closed.
 */
package lip.com.pianoteacher.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import lip.com.pianoteacher.R;
import lip.com.pianoteacher.api.ApiRetrofit;
import lip.com.pianoteacher.api.SubscriberCallBack;
import lip.com.pianoteacher.app.AppUserInfo;
import lip.com.pianoteacher.model.UserInfoBean;
import lip.com.pianoteacher.ui.base.BaseActivity;
import lip.com.pianoteacher.ui.base.BasePresenter;
import lip.com.pianoteacher.utils.GlideUtils;
import lip.com.pianoteacher.utils.UIUtils;

/**
 * 个人资料：头像，修改昵称和签名
 */
public class UserInfoActivity extends BaseActivity implements View.OnClickListener {

    private ImageView ivPhoto;
    private EditText etNickname;
    private EditText etSlogan;
    private Button btnSave;
    /**
     * Bean loaded in initData; onClick reads its id and token and, on success, writes the new
     * values into it.
     */
    private UserInfoBean mUserInfo;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_user_info;
    }

    @Override
    public void initView() {
        super.initView();
        setNavigationIcon(R.drawable.selector_back);
        setTitleCenter("个人资料");
        ivPhoto = (ImageView) findViewById(R.id.iv_photo);
        etNickname = (EditText) findViewById(R.id.et_nickname);
        etSlogan = (EditText) findViewById(R.id.et_slogan);
        btnSave = (Button) findViewById(R.id.btn_save);
    }

    @Override
    public void initData() {
        super.initData();
        // Read once per screen; a null result would fail on the next line.
        mUserInfo = AppUserInfo.getInstance(this).getUserInfo();
        GlideUtils.loadRound(this, mUserInfo.getPortrait(), ivPhoto);
        etNickname.setText(mUserInfo.getNickname());
        etSlogan.setText(mUserInfo.getSlogan());
    }

    @Override
    public void initListener() {
        super.initListener();
        btnSave.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Input is trimmed, so "  Lily " is sent as "Lily"; an empty field is sent as an empty
        // string.
        final String nickname = etNickname.getText().toString().trim();
        final String slogan = etSlogan.getText().toString().trim();
        // Through the base class the request runs on the io thread, answers on the main thread,
        // and is dropped when the screen is destroyed.
        addSubscription(ApiRetrofit.getInstance().getApiService()
                        .updateUserInfo(mUserInfo.getUserId(), mUserInfo.getToken(), nickname, slogan),
                new SubscriberCallBack<String>() {
                    @Override
                    protected void onSuccess(String response) {
                        // The local copy changes only here, so a failed request leaves the stored
                        // data as it was.
                        mUserInfo.setNickname(nickname);
                        mUserInfo.setSlogan(slogan);
                        AppUserInfo.getInstance(UserInfoActivity.this).saveUserInfo(mUserInfo);
                        UIUtils.showToast("保存成功");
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
