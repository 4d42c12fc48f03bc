/*
 * Shows the "mine" tab: a profile header or a login prompt, a list of entries that open other
 * screens, a logout button and a version check. onResume calls refresh, which reads the stored
 * user from AppUserInfo and swaps which header and which button are visible. Clicks from the bound
 * rows all arrive in onClick, which puts some personal entries behind login. The version check
 * reads the installed version code, asks the API service for the latest Android version and, when
 * the server's number is larger, shows a non-cancelable dialog whose button hands the download URL
 * to UpdateManager.
 */
package lip.com.pianoteacher.ui.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.socks.library.KLog;

import de.hdodenhof.circleimageview.CircleImageView;

import lip.com.pianoteacher.R;
import lip.com.pianoteacher.api.ApiRetrofit;
import lip.com.pianoteacher.api.SubscriberCallBack;
import lip.com.pianoteacher.app.AppUserInfo;
import lip.com.pianoteacher.model.UpdataBean;
import lip.com.pianoteacher.model.UserInfoBean;
import lip.com.pianoteacher.ui.activity.AboutUsActivity;
import lip.com.pianoteacher.ui.activity.AddMomentActivity;
import lip.com.pianoteacher.ui.activity.LoginActivity;
import lip.com.pianoteacher.ui.activity.MineMicActivity;
import lip.com.pianoteacher.ui.activity.MineMusicActivity;
import lip.com.pianoteacher.ui.activity.SendFeedbackActivity;
import lip.com.pianoteacher.ui.activity.UserInfoActivity;
import lip.com.pianoteacher.ui.base.BaseFragment;
import lip.com.pianoteacher.ui.base.BasePresenter;
import lip.com.pianoteacher.utils.UIUtils;
import lip.com.pianoteacher.utils.UpdateManager;

public class MineFragment extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.iv_bg)
    ImageView ivBg;
    @Bind(R.id.ll_top)
    LinearLayout llTop;
    @Bind(R.id.ll_count)
    LinearLayout llCount;
    @Bind(R.id.rl_my_layout)
    RelativeLayout rlMyLayout;
    @Bind(R.id.rl_pj_layout)
    RelativeLayout rlPjLayout;
    @Bind(R.id.rl_discuss_layout)
    RelativeLayout rlDiscussLayout;
    @Bind(R.id.rl_about_layout)
    RelativeLayout rlAboutLayout;
    @Bind(R.id.iv_photo)
    CircleImageView ivPhoto;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_sign)
    TextView tvSign;
    @Bind(R.id.ll_top_unlogin)
    LinearLayout llTopUnlogin;
    @Bind(R.id.btn_exit_login)
    Button btnExitLogin;
    @Bind(R.id.rl_shoucangmico_layout)
    RelativeLayout rlShoucangmicoLayout;

    @Bind(R.id.rl_shoucangmusic_layout)
    RelativeLayout rlShoucangmusicLayout;


    /**
     * Last update response from the server; the update dialog's button reads its download URL, and
     * it is set before showUpdateTip runs.
     */
    private UpdataBean mUpdate;
    /**
     * Installed version code; it stays 0 if the package lookup fails, and then any positive server
     * version counts as newer.
     */
    private int versionCode = 0;

    /**
     * No presenter is used; the fragment calls the API directly in getUpdateInfo.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initView(View rootView) {
        KLog.i("initView");

    }

    @Override
    public void initData() {

        KLog.i("initData");
    }

    /**
     * Routes clicks from the header rows, list rows and logout button to onClick.
     */
    @Override
    public void initListener() {
        KLog.i("initListener");
        llTop.setOnClickListener(this);
        llTopUnlogin.setOnClickListener(this);
        rlMyLayout.setOnClickListener(this);
        rlPjLayout.setOnClickListener(this);
        rlDiscussLayout.setOnClickListener(this);
        rlAboutLayout.setOnClickListener(this);
        btnExitLogin.setOnClickListener(this);
        rlShoucangmicoLayout.setOnClickListener(this);
        rlShoucangmusicLayout.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        KLog.i("loadData");
    }

    /**
     * Dispatches on view id. A null from getUserInfo counts as logged out: the my, mic and music
     * entries then open LoginActivity instead of their own screens, while feedback, about and the
     * profile header open without a check.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_top:
                startActivity(new Intent(getActivity(), UserInfoActivity.class));
                break;
            // The unlogin header does nothing when a user is already stored; refresh hides it in
            // that state anyway.
            case R.id.ll_top_unlogin:
                if (AppUserInfo.getInstance(getActivity()).getUserInfo() == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.rl_my_layout:
                if (AppUserInfo.getInstance(getActivity()).getUserInfo() == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), AddMomentActivity.class));
                }
                break;
            case R.id.rl_shoucangmico_layout:
                if (AppUserInfo.getInstance(getActivity()).getUserInfo() == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), MineMicActivity.class));
                }
                break;
            case R.id.rl_shoucangmusic_layout:
                if (AppUserInfo.getInstance(getActivity()).getUserInfo() == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), MineMusicActivity.class));
                }
                break;
            // This row starts the version check instead of opening a screen.
            case R.id.rl_pj_layout:
                getUpdateInfo();
                break;
            case R.id.rl_discuss_layout:
                startActivity(new Intent(getActivity(), SendFeedbackActivity.class));
                break;
            case R.id.rl_about_layout:
                startActivity(new Intent(getActivity(), AboutUsActivity.class));
                break;
            case R.id.btn_exit_login:
                showExitDialog();
                break;
        }
    }

    /**
     * Asks for confirmation before logging out; the cancel listener is empty, so cancelling only
     * closes the dialog.
     */
    private void showExitDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("提示");
        builder.setMessage("确定退出当前账号？");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Logout overwrites the stored user with a fresh UserInfoBean, then refresh
                // redraws the header and button from whatever getUserInfo now returns.
                UserInfoBean infoBean = new UserInfoBean();
                AppUserInfo.getInstance(getActivity()).saveUserInfo(infoBean);
                refresh();
            }
        });
        builder.show();
    }

    /**
     * With a stored user, the profile header and logout button are shown and the login prompt
     * hidden; with null, the reverse. An empty portrait, nickname or slogan falls back to a
     * default avatar or a fixed placeholder text, so the header never shows a blank field.
     */
    private void refresh() {
        UserInfoBean infoBean = AppUserInfo.getInstance(getActivity()).getUserInfo();
        if (infoBean != null) {
            btnExitLogin.setVisibility(View.VISIBLE);
            llTop.setVisibility(View.VISIBLE);
            llTopUnlogin.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(infoBean.getPortrait())) {
                Glide.with(getActivity()).load(infoBean.getPortrait()).into(ivPhoto);
            } else {
                Glide.with(getActivity()).load(R.mipmap.ic_default_avatar).into(ivPhoto);
            }
            if (!TextUtils.isEmpty(infoBean.getNickname())) {

                tvName.setText(infoBean.getNickname());
            } else {
                tvName.setText("暂无昵称~");

            }
            if (!TextUtils.isEmpty(infoBean.getSlogan())) {
                tvSign.setText(infoBean.getSlogan());
            } else {
                tvSign.setText("这个人很懒什么也没留下~");
            }
        } else {
            btnExitLogin.setVisibility(View.GONE);
            llTop.setVisibility(View.GONE);
            llTopUnlogin.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Refreshing on each resume picks up login, logout or profile edits made in the activities
     * opened from this screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    /**
     * The API call runs through addSubscription, and its callback shows a toast for up to date or
     * failed, or opens the update dialog.
     */
    private void getUpdateInfo() {
        PackageManager manager = getActivity().getPackageManager();
        PackageInfo info;
        try {
            // Flag 0 asks for basic package info; on failure the exception is printed and
            // versionCode keeps its previous value.
            info = manager.getPackageInfo(getActivity().getPackageName(), 0);
            versionCode = info.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }

        addSubscription(ApiRetrofit.getInstance().getApiService().updataVersion(""), new SubscriberCallBack<UpdataBean>() {
            @Override
            protected void onSuccess(UpdataBean response) {
                mUpdate = response;
                // An empty version string means no update. Otherwise it must parse as a decimal
                // integer: with code "12" and versionCode 11 the tip is shown, with "11" or lower
                // the up-to-date toast appears.
                String code = response.getAndroidVersion();
                if (TextUtils.isEmpty(code)) {
                    UIUtils.showToast("已是最新版本");
                } else {
                    if (Integer.valueOf(code) > versionCode) {
                        showUpdateTip(response.getAndroidVersionInfo());
                    } else {
                        UIUtils.showToast("已是最新版本");
                    }

                }
            }

            @Override
            protected void onError() {
                UIUtils.showToast("检查更新失败");
            }

            @Override
            protected void onFinish() {

            }
        });

    }

    /**
     * Shows the update message, or a default prompt when info is empty, in a custom dialog. It
     * cannot be cancelled by back or by an outside touch, so its button is the only way out.
     */
    private void showUpdateTip(String info) {
        String content = "检测到新版本,立即升级?";
        if (!TextUtils.isEmpty(info)) {
            content = info;
        }
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_update_log, null);
        TextView tvUpdate = (TextView) view.findViewById(R.id.tv_update);
        Button button = (Button) view.findViewById(R.id.btn_updata);
        tvUpdate.setText(content);
        final Dialog dialog = new Dialog(getActivity());
        try {
            // Looks up the platform title divider by name and makes it transparent; if no such
            // view exists, the resulting exception is caught and the dialog still shows.
            int dividerID = getResources().getIdentifier("android:id/titleDivider", null, null);
            View divider = dialog.findViewById(dividerID);
            divider.setBackgroundColor(Color.TRANSPARENT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        // The listener is attached after show; it dismisses first, then passes the download URL
        // from mUpdate to UpdateManager.checkUpdate.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                UpdateManager manager = new UpdateManager(getActivity());
                // 检查软件更新
                manager.checkUpdate(mUpdate.getAndroidDownloadUrl());
            }
        });
    }

    /**
     * Binds the annotated fields to the view returned by the base class; the fields stay null
     * until this call.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Unbinding after the view is destroyed nulls every field, so later code must not touch views
     * until onCreateView binds them again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
