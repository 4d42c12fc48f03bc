/*
 * Hosts five bottom tabs, each backed by a fragment. A tab's fragment is made the first time it is
 * shown and added under the tag "tab" plus its index. After that it is only hidden or shown, so
 * each tab keeps its state while another is visible. Tapping the music tab while it is shown posts
 * a TabRefreshEvent instead of switching. Back opens an AdDialog, and the activity finishes only
 * through its confirm button.
 */
package lip.com.pianoteacher.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;

import lip.com.pianoteacher.R;
import lip.com.pianoteacher.model.event.TabRefreshEvent;
import lip.com.pianoteacher.ui.activity.fragment.MusicListFragment;
import lip.com.pianoteacher.ui.base.BaseActivity;
import lip.com.pianoteacher.ui.base.BasePresenter;
import lip.com.pianoteacher.ui.dialog.AdDialog;
import lip.com.pianoteacher.ui.fragment.MicroFragment;
import lip.com.pianoteacher.ui.fragment.MineFragment;
import lip.com.pianoteacher.ui.fragment.ResourcesFragment;
import lip.com.pianoteacher.ui.fragment.RewardFragment;
import lip.com.pianoteacher.utils.UIUtils;

/**
 * 主页：底部五个标签（音乐、资源、乐谈、文章、我的），一次显示一个
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Position matters: index i here is index i in mTabs and in createFragment, so reordering one
     * means reordering all three.
     */
    private static final int[] TAB_IDS = {R.id.tab_music, R.id.tab_resources, R.id.tab_micro, R.id.tab_reward, R.id.tab_mine};

    private static final String TAG_TAB = "tab";

    private final TextView[] mTabs = new TextView[TAB_IDS.length];
    /**
     * Starting at -1 lets the first showTab(0) from initData get past the same-tab check.
     */
    private int mCurrentIndex = -1;
    /**
     * The same value goes into the music fragment's arguments and into refresh events, so both
     * name the same channel.
     */
    private String mMusicChannelCode;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        super.initView();
        for (int i = 0; i < TAB_IDS.length; i++) {
            mTabs[i] = (TextView) findViewById(TAB_IDS[i]);
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Read before showTab(0), because createFragment(0) puts this code into the music
        // fragment's arguments.
        mMusicChannelCode = UIUtils.getStringArr(R.array.channel_code)[0];
        showTab(0);
    }

    @Override
    public void initListener() {
        super.initListener();
        for (TextView tab : mTabs) {
            tab.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (v.getId() == TAB_IDS[i]) {
                // Only the music tab refreshes on a repeat tap. A repeat tap on any other shown
                // tab reaches showTab, which returns at once.
                if (i == 0 && mCurrentIndex == 0) {
                    //再次点击音乐标签：刷新列表
                    EventBus.getDefault().post(new TabRefreshEvent(mMusicChannelCode, true));
                } else {
                    showTab(i);
                }
                return;
            }
        }
    }

    /** Shows the fragment of that tab (made the first time) and hides the others. */
    private void showTab(int index) {
        // Already shown: no transaction is started and the highlights stay as they are.
        if (index == mCurrentIndex) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        for (int i = 0; i < TAB_IDS.length; i++) {
            // Looking fragments up by tag, not by held references, finds the ones the fragment
            // manager restored after a recreation. Those are then shown or hidden rather than
            // added twice.
            Fragment fragment = fm.findFragmentByTag(TAG_TAB + i);
            if (i == index) {
                if (fragment == null) {
                    transaction.add(R.id.main_container, createFragment(i), TAG_TAB + i);
                } else {
                    transaction.show(fragment);
                }
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
            // The highlight is updated in the same pass: the chosen tab is selected and blue, and
            // every other tab gets the other colour.
            mTabs[i].setSelected(i == index);
            mTabs[i].setTextColor(UIUtils.getColor(i == index ? R.color.text_color_blue : R.color.text_color_444));
        }
        // commitNow applies the transaction at once, so findFragmentByTag sees the added fragment
        // on the next tap.
        transaction.commitNow();
        mCurrentIndex = index;
    }

    private Fragment createFragment(int index) {
        Bundle args = new Bundle();
        Fragment fragment;
        // For example, index 3 makes a RewardFragment with channelCode "news". Indexes 1 and 2 get
        // an empty bundle, and any index other than 0 to 3 gives MineFragment.
        switch (index) {
            case 0:
                fragment = new MusicListFragment();
                args.putString("channelCode", mMusicChannelCode);
                args.putBoolean("isVideoList", true);
                break;
            case 1:
                fragment = new ResourcesFragment();
                break;
            case 2:
                fragment = new MicroFragment();
                break;
            case 3:
                fragment = new RewardFragment();
                args.putString("channelCode", "news");
                break;
            default:
                fragment = new MineFragment();
                break;
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onBackPressed() {
        AdDialog dialog = new AdDialog(this);
        // Confirm dismisses the dialog and then finishes the activity. The cancel listener below
        // does nothing here.
        dialog.setOnConfirmClickListener(d -> {
            d.dismiss();
            finish();
        });
        dialog.setOnCancelClickListener(d -> {
        });
        dialog.show();
    }
}
