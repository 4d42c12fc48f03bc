/*
 * Shows the app name and installed version name under a back button and centred title.
 */
package lip.com.pianoteacher.ui.activity;

import android.content.pm.PackageManager;
import android.widget.TextView;

import lip.com.pianoteacher.R;
import lip.com.pianoteacher.ui.base.BaseActivity;
import lip.com.pianoteacher.ui.base.BasePresenter;

/**
 * 关于我们：应用名和版本
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initView() {
        super.initView();
        setNavigationIcon(R.drawable.selector_back);
        setTitleCenter("关于我们");
        ((TextView) findViewById(R.id.tv_app_name)).setText(R.string.app_name);
        // Stays empty if the package lookup fails, so the label then reads just "版本 ".
        String versionName = "";
        try {
            // Flags 0 asks for no extra package data, and versionName is still filled.
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ((TextView) findViewById(R.id.tv_version)).setText("版本 " + versionName);
    }
}
