/*
 * Shows the user's favourite music by putting one MineMusicListFragment into the container. It
 * receives the first channel code and the video-list flag.
 */
package lip.com.pianoteacher.ui.activity;

import android.os.Bundle;

import lip.com.pianoteacher.R;
import lip.com.pianoteacher.ui.activity.fragment.MineMusicListFragment;
import lip.com.pianoteacher.ui.base.BaseActivity;
import lip.com.pianoteacher.ui.base.BasePresenter;
import lip.com.pianoteacher.utils.UIUtils;

/**
 * 我的收藏（音乐）
 */
public class MineMusicActivity extends BaseActivity {

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_mine_music;
    }

    @Override
    public void initData() {
        super.initData();
        setNavigationIcon(R.drawable.selector_back);
        setTitleCenter("我的收藏");
        // Same argument keys and values as MainActivity gives its music tab, so the fragment reads
        // them the same way.
        Bundle args = new Bundle();
        args.putString("channelCode", UIUtils.getStringArr(R.array.channel_code)[0]);
        args.putBoolean("isVideoList", true);
        MineMusicListFragment fragment = new MineMusicListFragment();
        fragment.setArguments(args);
        // after a rotation the fragment manager has already restored the page
        if (getSupportFragmentManager().findFragmentById(R.id.container) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
        }
    }
}
