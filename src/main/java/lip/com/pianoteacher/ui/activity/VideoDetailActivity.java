/*
 * Shows one video: it plays it, lists related videos, hosts a comment pager and offers like,
 * favorite, share and comment actions. The video comes from Intent extras. MusicDetailPresenter
 * loads the detail and the related list, and answers through the INewsDetailView callbacks. Like,
 * favorite, comment and play reports go straight to ApiRetrofit and update the views themselves.
 * The field id holds the current material, and every request and comment refresh uses it. Tapping
 * a related item changes id and reloads everything for the new video. A Handler reloads the banner
 * ad every 8 seconds until the activity is destroyed.
 */
package lip.com.pianoteacher.ui.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chaychan.uikit.powerfulrecyclerview.PowerfulRecyclerView;
import com.github.nukc.stateview.StateView;
import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.comm.util.AdError;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import flyn.Eyes;

import java.util.ArrayList;
import java.util.List;

import lip.com.pianoteacher.R;
import lip.com.pianoteacher.api.ApiRetrofit;
import lip.com.pianoteacher.api.SubscriberCallBack;
import lip.com.pianoteacher.app.AppUserInfo;
import lip.com.pianoteacher.model.DianzanBean;
import lip.com.pianoteacher.model.MusicDetailBean;
import lip.com.pianoteacher.model.ShouCangBean;
import lip.com.pianoteacher.model.event.EventBusMessage;
import lip.com.pianoteacher.ui.activity.fragment.CommentListFragment;
import lip.com.pianoteacher.ui.adapter.MusicDetailTjListAdapter;
import lip.com.pianoteacher.ui.adapter.MyFragmentPagerAdapter;
import lip.com.pianoteacher.ui.base.BaseActivity;
import lip.com.pianoteacher.ui.presenter.MusicDetailPresenter;
import lip.com.pianoteacher.ui.view.scrollablelayoutlib.ScrollableHelper;
import lip.com.pianoteacher.ui.view.scrollablelayoutlib.ScrollableLayout;
import lip.com.pianoteacher.utils.AESUtils;
import lip.com.pianoteacher.utils.KeyboardUtils;
import lip.com.pianoteacher.utils.UIUtils;
import lip.com.pianoteacher.view.INewsDetailView;

import org.greenrobot.eventbus.EventBus;

public class VideoDetailActivity extends BaseActivity<MusicDetailPresenter> implements INewsDetailView, View.OnClickListener {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.jz_video)
    JzvdStd mJzvdStd;
    @Bind(R.id.tv_watch_num)
    TextView tvWatchNum;
    @Bind(R.id.tv_dianzan_num)
    TextView tvDianzanNum;
    @Bind(R.id.tv_shoucang_num)
    TextView tvShoucangNum;
    @Bind(R.id.tv_share_num)
    TextView tvShareNum;
    @Bind(R.id.linear_dianzan)
    LinearLayout linearDianzan;
    @Bind(R.id.linear_shoucang)
    LinearLayout linearShoucang;
    @Bind(R.id.linear_share)
    LinearLayout linearShare;
    @Bind(R.id.tv_discuss_count)
    TextView tvDiscussCount;
    @Bind(R.id.click_discuss_view)
    LinearLayout clickDiscussView;
    @Bind(R.id.ed_discuss)
    EditText edDiscuss;
    @Bind(R.id.tv_send_discuss)
    ImageView tvSendDiscuss;
    @Bind(R.id.info)
    LinearLayout info;
    @Bind(R.id.rv_list)
    PowerfulRecyclerView listView;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.scrollableLayout)
    ScrollableLayout scrollableLayout;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.ll_title)
    LinearLayout llTitle;
    @Bind(R.id.fl_content)
    LinearLayout mFlContent;
    @Bind(R.id.fragment_view)
    FrameLayout frameLayout;
    @Bind(R.id.add_discuss_view)
    RelativeLayout addDiscussView;
    @Bind(R.id.iv_dianzan)
    ImageView ivDianzan;
    @Bind(R.id.iv_shoucang)
    ImageView ivShoucang;
    @Bind(R.id.iv_share)
    ImageView ivShare;
    /**
     * Backs the related list's adapter. It is replaced by each related-list response, including a
     * null one.
     */
    private List<MusicDetailBean> mNewsList = new ArrayList<>();
    private MusicDetailTjListAdapter adapter;
    /**
     * Set first from the "shareUrl" extra, then replaced by the decrypted share URL from each
     * detail response. The share button uses whatever value it holds when clicked.
     */
    private String ShareUrl;
    /**
     * Material id used by all presenter and API calls. The "id" extra sets it unmodified. A
     * related-item tap sets it from AESUtils.decrypt of that item's material id.
     */
    private String id;
    private CommentListFragment commentariesFragment;
    /**
     * Only the string "1" marks the video as liked when the screen opens. Any other value,
     * including null, shows the unliked icon.
     */
    private String islike;


    @Override
    public void initView() {
        super.initView();
        // The false argument is passed straight to ScrollableLayout.scrollToBar.
        scrollableLayout.scrollToBar(false);
        adapter = new MusicDetailTjListAdapter(mNewsList);
        listView.setAdapter(adapter);
        Eyes.setStatusBarColor(this, UIUtils.getColor(R.color.tabbar_black_color));
        // The loading and retry pages are placed in mFlContent. onGetDetailSuccess and
        // onGetDetailTjSuccess switch it back to content, and onError shows retry.
        mStateView = StateView.inject(mFlContent);
        mStateView.setLoadingResource(R.layout.page_loading);
        mStateView.setRetryResource(R.layout.page_net_error);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Video URL and material id are decrypted here, while setData uses the Intent
                // extras as given. Both paths therefore end with a plain URL and id.
                MusicDetailBean news = (MusicDetailBean) adapter.getItem(position);
                String url = AESUtils.decrypt(news.getVideo());
                String img = news.getPreview();
                String title = news.getTitle();
                id = AESUtils.decrypt(news.getMaterialId());
                tvTitle.setText(title);
                // Reuses the same player view with the new URL, so no second player is created.
                mJzvdStd.setUp(url, "", 0);
                Glide.with(VideoDetailActivity.this)
                        .load(img)
                        .placeholder(R.mipmap.ic_img_loading_music_default)
                        .error(R.mipmap.ic_img_loading_music_default)
                        .thumbnail(0.1f)
                        .into(mJzvdStd.thumbImageView);
                // The orientation constants are static on Jzvd, so they apply to every player in
                // the process. They are set again here after the same assignments in setData.
                Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                Jzvd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                // The detail and related list are reloaded for the new id. The event below passes
                // the same id to the comment fragment, which was created with the first id only.
                mPresenter.getDetailData(id);
                mPresenter.getDetailTjData(id);
                EventBus.getDefault().post(new EventBusMessage("tagRefreshComment", id));
            }
        });
    }

    /**
     * Runs once from initData. It must assign id before initFragmentPager, because
     * CommentListFragment.create reads id at that moment.
     */
    private void setData() {
        Intent intent = getIntent();
        String url = intent.getStringExtra("videoUrl");
        String img = intent.getStringExtra("videoImg");
        String title = intent.getStringExtra("videoTitle");
        ShareUrl = intent.getStringExtra("shareUrl");
        id = intent.getStringExtra("id");
        islike = intent.getStringExtra("islike");
        // The constant is compared first, so a null extra falls to the unliked branch instead of
        // throwing.
        if ("1".equals(islike)){
            ivDianzan.setImageResource(R.mipmap.zanlan);
            tvDianzanNum.setTextColor(getResources().getColor(R.color.text_color_blue));
        }else {
            ivDianzan.setImageResource(R.mipmap.zan);
            tvDianzanNum.setTextColor(getResources().getColor(R.color.text_color_444));
        }
        tvTitle.setText(title);
        mJzvdStd.setUp(url
                , "", 0);
        Glide.with(VideoDetailActivity.this)
                .load(img)
                .into(mJzvdStd.thumbImageView);
        Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        Jzvd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        // Each time the player reports that it is playing, readAction sends a read report.
        // Replaying can therefore send it again.
        mJzvdStd.setPlayVideoListener(new JzvdStd.isPlayVideoListener() {
            @Override
            public void isPlaying() {
                readAction();
            }
        });
        mPresenter.getDetailData(id);
        mPresenter.getDetailTjData(id);
        initFragmentPager(viewpager, scrollableLayout);
    }


    /**
     * Builds a pager with a single CommentListFragment for "MATERIAL" comments on the current id.
     * That fragment becomes the ScrollableLayout's scroll container, so the header collapses when
     * the comment list scrolls.
     */
    public void initFragmentPager(final ViewPager viewPager, final ScrollableLayout mScrollLayout) {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The only page is index 0, so scrolling always points the helper back at the
                // comment fragment.
                if (position == 0) {
                    mScrollLayout.getHelper().setCurrentScrollableContainer(commentariesFragment);
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        commentariesFragment = CommentListFragment.create(id, "MATERIAL");
        fragmentList.add(commentariesFragment);
        viewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList));
        // The cast requires CommentListFragment to implement ScrollableHelper.ScrollableContainer;
        // otherwise this throws ClassCastException.
        mScrollLayout.getHelper().setCurrentScrollableContainer((ScrollableHelper.ScrollableContainer) fragmentList.get(0));
        viewPager.setCurrentItem(0);
    }

    @Override
    public void initData() {
        // setData starts the first detail requests. addAdsAction then creates and loads the
        // banner, and the runnable starts reloading it 8 seconds later.
        setData();
        addAdsAction();
        mRefreshhandler.postDelayed(runnable, 8000);
    }

    /**
     * Created on the thread that builds the activity, so the runnable runs there too.
     */
    private Handler mRefreshhandler = new Handler();

    // 每8秒刷新一次横幅广告
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            update();
            // Reschedules itself after each run, giving a repeating 8-second cycle. Only
            // removeCallbacks in onDestroy stops it.
            mRefreshhandler.postDelayed(this, 8000);
        }

        void update() {
            doRefreshBanner();
        }
    };

    private void addAdsAction() {
        // Must run before getBanner, which adds the BannerView to this container.
        bannerContainer = (ViewGroup) this.findViewById(R.id.bannerContainer);
        this.getBanner().loadAD();
    }

    BannerView bv;
    ViewGroup bannerContainer;
    String posId;

    /**
     * 获取BannerView实例，广告位变化时重新创建
     */
    private BannerView getBanner() {
        // This local posId shadows the field. Comparing the two decides whether the existing
        // BannerView can be reused.
        String posId = getPosID();
        // On the first call bv is null, so a view is created. Later calls with the same position
        // id return that view, and a refresh only calls loadAD on it again.
        if (this.bv != null && this.posId.equals(posId)) {
            return this.bv;
        }
        // On a position-id change the old view is taken out of the container and destroyed before
        // its replacement is added, keeping one BannerView in the container.
        if (this.bv != null) {
            bannerContainer.removeView(this.bv);
            this.bv.destroy();
        }
        // 一个BannerContainer实例只能用来添加一个BannerView实例，切换BannerView实例的时候必须remove原来的BannerView实例
        this.posId = posId;
        bv = new BannerView(this, ADSize.BANNER, "YOUR_GDT_APP_ID", posId);
        // 注意：如果开发者的banner不是始终展示在屏幕中的话，请关闭自动刷新，否则将导致曝光率过低。
        // 并且应该自行处理：当banner广告区域出现在屏幕后，再手动loadAD
        bv.setRefresh(30);
        // Both callbacks only log. A failed load changes no view state, and the next 8-second
        // refresh simply tries again.
        bv.setADListener(new AbstractBannerADListener() {

            @Override
            public void onNoAD(AdError error) {
                Log.i(
                        "AD_DEMO",
                        String.format("Banner onNoAD，eCode = %d, eMsg = %s", error.getErrorCode(),
                                error.getErrorMsg()));
            }

            @Override
            public void onADReceiv() {
                Log.i("AD_DEMO", "ONBannerReceive");
            }
        });
        bannerContainer.addView(bv);
        return this.bv;
    }

    private void doRefreshBanner() {
        this.getBanner().loadAD();
    }

    /**
     * Empties the container and destroys bv. The next getBanner call then builds a new view,
     * because bv is null.
     */
    private void doCloseBanner() {
        bannerContainer.removeAllViews();
        if (bv != null) {
            bv.destroy();
            bv = null;
        }
    }

    private String getPosID() {
        // Before any banner exists the field is null, so the constant is returned. Afterwards it
        // returns the position id already stored.
        return posId != null && !TextUtils.isEmpty(posId) ? posId : "YOUR_BANNER_POS_ID";
    }


    @Override
    public void initListener() {
        super.initListener();
        clickDiscussView.setOnClickListener(this);
        tvSendDiscuss.setOnClickListener(this);
        linearDianzan.setOnClickListener(this);
        linearShoucang.setOnClickListener(this);
        linearShare.setOnClickListener(this);
        // Retry repeats both presenter requests for the current id, which may be a related item
        // chosen after opening.
        mStateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                mPresenter.getDetailData(id);
                mPresenter.getDetailTjData(id);
            }
        });
        // Any touch on the scrolling area turns the open input row back into the tap-to-comment
        // row and hides the keyboard. Returning false lets the layout still handle the touch and
        // scroll.
        scrollableLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                clickDiscussView.setVisibility(View.VISIBLE);
                addDiscussView.setVisibility(View.GONE);
                KeyboardUtils.hideSoftInput(VideoDetailActivity.this);
                return false;
            }
        });
    }

    @Override
    protected MusicDetailPresenter createPresenter() {
        return new MusicDetailPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_video_detail;
    }

    @Override
    public void onGetDetailSuccess(MusicDetailBean newsDetail) {
        mStateView.showContent();
        tvTitle.setText(newsDetail.getTitle());
        // The read count is shown with a suffix and no number formatting.
        tvWatchNum.setText(newsDetail.getReadNum() + "次观看");
        // Share links from the server are encrypted like the item fields, so they are decrypted
        // before reaching doShareWeb.
        ShareUrl = AESUtils.decrypt(newsDetail.getShareUrl());
    }

    @Override
    public void onGetDetailTjSuccess(List<MusicDetailBean> response) {
        mStateView.showContent();
        // The field takes the response even when it is null or empty. The adapter only gets
        // non-empty lists, so an empty response keeps the previous related videos on screen.
        mNewsList = response;
        if (response != null && response.size() > 0) {
            adapter.setNewData(response);
        }
    }

    @Override
    public void onError() {
        mStateView.showRetry();
    }

    @Override
    public void onFinish() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the banner refresh loop. Without this the Handler keeps the runnable, and the
        // activity with it, alive after destruction.
        mRefreshhandler.removeCallbacks(runnable);
    }

    @Override
    public void onBackPressed() {
        // If the player handles the back press itself, the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases every player when the activity leaves the foreground, so playback does not
        // continue in the background.
        Jzvd.releaseAllVideos();
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_dianzan:
                // Like, favorite and starting a comment need a stored user. When none is stored,
                // the login screen opens and no request is sent. Sharing needs no login.
                if (AppUserInfo.getInstance(this).getUserInfo() == null) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    likeAction();
                }
                break;
            case R.id.linear_shoucang:
                if (AppUserInfo.getInstance(this).getUserInfo() == null) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    shouCang();
                }
                break;
            case R.id.linear_share:
                doShareWeb("", ShareUrl, "");
                break;
            case R.id.click_discuss_view:
                if (AppUserInfo.getInstance(this).getUserInfo() == null) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    // The keyboard is requested first, then the EditText is made focusable and
                    // focused. The tap row is swapped for the input row so the typed text has
                    // somewhere to go.
                    KeyboardUtils.showSoftInput(this);
                    edDiscuss.setFocusable(true);
                    edDiscuss.setFocusableInTouchMode(true);
                    edDiscuss.requestFocus();
                    clickDiscussView.setVisibility(View.GONE);
                    addDiscussView.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_send_discuss:
                // Whitespace-only input counts as empty. The input row stays open and nothing is
                // sent.
                if (TextUtils.isEmpty(edDiscuss.getText().toString().trim())) {
                    UIUtils.showToast("请输入评论内容");
                } else {
                    // The input row is closed before addComment sends anything. A failed request
                    // therefore leaves the text in the hidden EditText, because only onSuccess
                    // clears it.
                    clickDiscussView.setVisibility(View.VISIBLE);
                    addDiscussView.setVisibility(View.GONE);
                    KeyboardUtils.hideSoftInput(this);
                    addComment();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Title and description are passed as empty strings from the share button. The app launcher
     * icon is always the thumbnail. The share panel offers four targets, and each outcome is
     * reported with a toast.
     */
    public void doShareWeb(String title, String url, String desc) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        UMImage image = new UMImage(this, R.mipmap.ic_launcher);//本地图片
        web.setThumb(image);  //缩略图
        web.setDescription(desc);//描述
        new ShareAction(this).withMedia(web)
                .setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        Toast.makeText(VideoDetailActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        Toast.makeText(VideoDetailActivity.this, "分享失败", Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        Toast.makeText(VideoDetailActivity.this, "分享取消", Toast.LENGTH_SHORT).show();
                    }
                }).open();
    }


    //界面回调 实现各类分享回调函数
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to UMShareAPI so the share SDK can deliver the outcome of the
        // third-party app to the UMShareListener above.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Sends a favorite request for the current material. The icon follows the server's answer:
     * isFavorite 1 shows the highlighted icon, and any other value shows the plain one. The detail
     * is then reloaded. Errors change nothing.
     */
    private void shouCang() {
        // Called only after onClick has checked that getUserInfo is non-null.
        String userId = AppUserInfo.getInstance(this).getUserInfo().getUserId();
        String token = AppUserInfo.getInstance(this).getUserInfo().getToken();
        addSubscription(ApiRetrofit.getInstance().getApiService().operateFavorate("MATERIAL", userId, token, id), new SubscriberCallBack<ShouCangBean>() {
            @Override
            protected void onSuccess(ShouCangBean response) {
                if (response.getIsFavorite() == 1) {
                    ivShoucang.setImageResource(R.mipmap.shoucanglan);
                } else {
                    ivShoucang.setImageResource(R.mipmap.shoucang);
                }
                mPresenter.getDetailData(id);
            }

            @Override
            protected void onError() {

            }

            @Override
            protected void onFinish() {

            }
        });
    }


    private void addComment() {
        String userId = AppUserInfo.getInstance(this).getUserInfo().getUserId();
        String token = AppUserInfo.getInstance(this).getUserInfo().getToken();
        String comment = edDiscuss.getText().toString().trim();
        // The comment is posted on "MATERIAL" with an empty fourth field. On success the input is
        // cleared and "tagRefreshComment" is posted with the current id so the comment list
        // reloads.
        addSubscription(ApiRetrofit.getInstance().getApiService().addComment(userId, token, comment, "MATERIAL", "", id), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String response) {
                edDiscuss.setText("");
                EventBus.getDefault().post(new EventBusMessage("tagRefreshComment", id));
            }

            @Override
            protected void onError() {

            }

            @Override
            protected void onFinish() {

            }
        });
    }

    /**
     * Reports a view of the current material with an empty user field, so it runs without a login.
     * The response is ignored and the watch count on screen is not refreshed.
     */
    private void readAction() {
        addSubscription(ApiRetrofit.getInstance().getApiService().operateRead("MATERIAL", "", id), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String response) {


            }

            @Override
            protected void onError() {

            }

            @Override
            protected void onFinish() {

            }
        });
    }

    /**
     * Sends a like request and sets the icon and text color from the returned isLike value: 1
     * means liked, anything else unliked. The detail is not reloaded, so tvDianzanNum's text stays
     * as it was.
     */
    private void likeAction() {
        String userId = AppUserInfo.getInstance(this).getUserInfo().getUserId();
        String token = AppUserInfo.getInstance(this).getUserInfo().getToken();
        addSubscription(ApiRetrofit.getInstance().getApiService().operateLike("MATERIAL", userId, token, id), new SubscriberCallBack<DianzanBean>() {
            @Override
            protected void onSuccess(DianzanBean response) {
                if (response.getIsLike() == 1) {
                    ivDianzan.setImageResource(R.mipmap.zanlan);
                    tvDianzanNum.setTextColor(getResources().getColor(R.color.text_color_blue));
                } else {
                    ivDianzan.setImageResource(R.mipmap.zan);
                    tvDianzanNum.setTextColor(getResources().getColor(R.color.text_color_444));
                }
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
