/*
 * Shows a paged list of music videos for one channel, with pull-to-refresh, load-more paging, and
 * share, play and like actions on each item. initView reads the stored credentials, initData reads
 * the channel arguments and starts the first refresh, and initListener attaches the adapter and
 * its click handlers. onRefresh and onLoadMoreRequested both ask MineMusicListPresenter for the
 * page at pageIndex. Results come back through the IMusicListView callbacks, and only onFinish
 * advances pageIndex by pageSize, so the success and error handlers still see the offset of the
 * request that was answered. TabRefreshEvent from EventBus sets the flags that decide whether a
 * TabRefreshCompletedEvent is posted back.
 */
package lip.com.pianoteacher.ui.activity.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chaychan.uikit.powerfulrecyclerview.PowerfulRecyclerView;
import com.google.gson.Gson;
import com.socks.library.KLog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

import lip.com.pianoteacher.R;
import lip.com.pianoteacher.api.ApiRetrofit;
import lip.com.pianoteacher.api.SubscriberCallBack;
import lip.com.pianoteacher.app.AppUserInfo;
import lip.com.pianoteacher.model.DianzanBean;
import lip.com.pianoteacher.model.MusicListBean;
import lip.com.pianoteacher.model.event.TabRefreshCompletedEvent;
import lip.com.pianoteacher.model.event.TabRefreshEvent;
import lip.com.pianoteacher.ui.activity.LoginActivity;
import lip.com.pianoteacher.ui.activity.VideoDetailActivity;
import lip.com.pianoteacher.ui.adapter.MusicListAdapter;
import lip.com.pianoteacher.ui.base.BaseFragment;
import lip.com.pianoteacher.ui.presenter.MineMusicListPresenter;
import lip.com.pianoteacher.utils.AESUtils;
import lip.com.pianoteacher.utils.ListUtils;
import lip.com.pianoteacher.utils.NetWorkUtils;
import lip.com.pianoteacher.utils.UIUtils;
import lip.com.pianoteacher.view.IMusicListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineMusicListFragment extends BaseFragment<MineMusicListPresenter> implements IMusicListView
        , BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = MineMusicListFragment.class.getSimpleName();

    @Bind(R.id.fl_content)
    FrameLayout mFlContent;
    @Bind(R.id.rv_news)
    PowerfulRecyclerView mRvNews;

    /**
     * Not bound by ButterKnife; initView looks it up by id on the root view.
     */
    private SwipeRefreshLayout swipeRefreshLayout;


    /**
     * 当前频道code
     */
    private String mChannelCode;
    /**
     * 当前数据偏移量
     */
    private int pageIndex = 0;
    /**
     * 每页请求多少条数据
     */
    private int pageSize = 10;

    //是否已请求完所有数据
    private boolean isLoadAll = false;

    //当前频道是否是推荐频道
    private boolean isRecommendChannel;
    //当前频道是否是视频频道
    private boolean isVideoList;

    protected BaseQuickAdapter mNewsAdapter;

    private RotateAnimation mRotateAnimation;

    /**
     * Read once in initView and passed with every list request; likeAction reads fresh credentials
     * instead of using these.
     */
    private String userId = "";
    private String token = "";

    //是否因为点击tab触发刷新
    private boolean isClickTabRefreshing;
    //是否是主页tab触发的刷新
    private boolean isHomeTabRefresh;

    /**
     * Holds only the last list given to onGetNewsListSuccess, not every loaded item; onError uses
     * it to decide whether to show the retry view.
     */
    private List<MusicListBean> mNewsList = new ArrayList<>();

    private Gson mGson = new Gson();



    @Override
    protected MineMusicListPresenter createPresenter() {
        return new MineMusicListPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_mine_music_list;
    }

    /**
     * 返回状态视图的根布局
     *
     * @return
     */
    @Override
    public View getStateViewRoot() {
        return mFlContent;
    }

    @Override
    public void initView(View rootView) {
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);

        // A grid with a span count of 1 lays out one item per row.
        mRvNews.setLayoutManager(new GridLayoutManager(mActivity, 1));

        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);

        // With no stored user, both values become empty strings and list requests are sent without
        // credentials.
        if (AppUserInfo.getInstance(getContext()).getUserInfo() != null) {
            userId = AppUserInfo.getInstance(getContext()).getUserInfo().getUserId();
            token = AppUserInfo.getInstance(getContext()).getUserInfo().getToken();
        } else {
            userId = "";
            token = "";
        }

    }

    @Override
    public void initData() {
        // Requires arguments that carry channelCode, because equals is called on it just below.
        mChannelCode = getArguments().getString("channelCode");
        isVideoList = getArguments().getBoolean("isVideoList", false);

        String[] channelCodes = UIUtils.getStringArr(R.array.channel_code);
        //设置当前频道是否是推荐频道
        isRecommendChannel = mChannelCode.equals(channelCodes[0]);

        // Posted so it runs once the layout is attached; it shows the spinner and then runs the
        // first refresh. The null check covers a view that was released before the runnable ran.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(true);
                    onRefresh();
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        if (NetWorkUtils.isNetworkAvailable(getContext())) {
            // Resetting the offset and the end flag makes the response replace the list instead of
            // being appended to it.
            pageIndex = 0;
            isLoadAll = false;
            mPresenter.getmineMusicList(mChannelCode, userId, token, String.valueOf(pageIndex), String.valueOf(pageSize));
        } else {
            // When offline, no request is sent and only the spinner started by a swipe or by
            // initData is stopped.
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    refreshComplete();
                }
            });
        }
    }

    @Override
    public void onLoadMoreRequested() {
        if (NetWorkUtils.isNetworkAvailable(getContext())) {
            // isLoadAll is set when the last page came back shorter than pageSize, so no further
            // request is made.
            if (!isLoadAll) {
                mPresenter.getmineMusicList(mChannelCode, userId, token, String.valueOf(pageIndex), String.valueOf(pageSize));
            } else {
                mRvNews.post(new Runnable() {
                    @Override
                    public void run() {
                        mNewsAdapter.loadMoreEnd();
                    }
                });
            }
        } else {
            // When offline, the adapter shows its load-failed footer instead of sending a request.
            mRvNews.post(new Runnable() {
                @Override
                public void run() {
                    mNewsAdapter.loadMoreFail();
                }
            });
        }
    }

    /**
     * 刷新完成
     */
    private void refreshComplete() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }


    @Override
    public void initListener() {
        if (isVideoList) {
            // The adapter wraps mNewsList as its initial data.
            mNewsAdapter = new MusicListAdapter(mNewsList);
        }

        mRvNews.setAdapter(mNewsAdapter);
        // Load-more is tied to mRvNews, so scrolling to the end calls onLoadMoreRequested.
        mNewsAdapter.setOnLoadMoreListener(this, mRvNews);


        //条目中所有的点击事件集合
        mNewsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Clicks are dispatched by the id of the child view that was tapped inside the
                // item.
                switch (view.getId()) {
                    case R.id.linear_share:
                        MusicListBean shareMusic = (MusicListBean) mNewsAdapter.getItem(position);
                        // The share URL is stored encrypted and is decrypted before being shared
                        // with an empty title and description.
                        String url = AESUtils.decrypt(shareMusic.getShareUrl());
                        doShareWeb("", url, "");
                        break;
                    case R.id.video_player:
                        MusicListBean videoMusic = (MusicListBean) mNewsAdapter.getItem(position);
                        // The video URL, share URL and material id are decrypted before being
                        // passed on, while the preview, title and like state are passed as stored.
                        Intent intent = new Intent(mActivity, VideoDetailActivity.class);
                        intent.putExtra("videoUrl", AESUtils.decrypt(videoMusic.getVideo()));
                        intent.putExtra("videoImg", videoMusic.getPreview());

                        intent.putExtra("videoTitle", videoMusic.getTitle());
                        intent.putExtra("shareUrl", AESUtils.decrypt(videoMusic.getShareUrl()));
                        intent.putExtra("id", AESUtils.decrypt(videoMusic.getMaterialId()));
                        intent.putExtra("islike", videoMusic.getIslike());
                        startActivity(intent);
                        break;
                    case R.id.linear_zan:
                        // A user who is not logged in is sent to the login screen, and no like
                        // request is made.
                        if (AppUserInfo.getInstance(getActivity()).getUserInfo() == null) {
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        } else {
                            MusicListBean zanMusic = (MusicListBean) mNewsAdapter.getItem(position);
                            likeAction(AESUtils.decrypt(zanMusic.getMaterialId()));
                        }
                        break;
                }
            }
        });
    }

    /**
     * 点赞或取消
     *
     * @param id
     */
    private void likeAction(final String id) {
        // Assumes the stored user info is non-null; the linear_zan branch checks this before
        // calling.
        String currentUserId = AppUserInfo.getInstance(getContext()).getUserInfo().getUserId();
        String currentToken = AppUserInfo.getInstance(getContext()).getUserInfo().getToken();
        if (currentUserId != null && currentToken != null) {
            // On success the whole list is refreshed from offset 0, so the changed like state is
            // reloaded from the server; errors are ignored.
            addSubscription(ApiRetrofit.getInstance().getApiService().operateLike("MATERIAL", currentUserId, currentToken, id), new SubscriberCallBack<DianzanBean>() {

                @Override
                protected void onSuccess(DianzanBean dianzanBean) {
                    onRefresh();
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
     * 懒加载
     */
    @Override
    protected void loadData() {
        // Fetches nothing itself; the list data comes from the refresh that initData starts.
        mStateView.showLoading();
        mStateView.showContent();
    }

    /**
     * 网络分享
     *
     * @param title
     * @param url
     * @param desc
     */
    public void doShareWeb(String title, String url, String desc) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        // The app launcher icon is used as the share thumbnail.
        UMImage image = new UMImage(getActivity(), R.mipmap.ic_launcher);
        web.setThumb(image);  //缩略图
        web.setDescription(desc);//描述

        // The share panel offers only these four platforms, and its outcome is reported through
        // the toasts in umShareListener.
        new ShareAction(getActivity()).withMedia(web).setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(umShareListener).open();
    }

    /**
     * 分享回调
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Toast.makeText(getContext(), "分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Toast.makeText(getContext(), "分享失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(getContext(), "分享取消", Toast.LENGTH_SHORT).show();
        }
    };


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the UMShare SDK so it can complete a share that returned through
        // an activity result.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onGetNewsListSuccess(List<MusicListBean> models) {
        mStateView.showContent();
        // Replaced with this page only, which may be null or empty.
        mNewsList = models;

        if ((models != null) && (models.size() > 0)) {

            // pageIndex has not advanced yet, so 0 here means this response answers a refresh.
            if (pageIndex == 0) {
                mNewsAdapter.getData().clear();
                mNewsAdapter.setNewData(models);
            } else {
                mNewsAdapter.addData(models);
            }

            // With pageSize 10, a first page of 4 items hides the load-more footer entirely, while
            // a page of 4 at offset 20 shows the end-of-list footer below the 20 items already
            // loaded.
            if (models.size() < pageSize) {
                isLoadAll = true;

                if (pageIndex == 0) {
                    mNewsAdapter.loadMoreEnd(true);
                } else {
                    mNewsAdapter.loadMoreEnd(false);
                }
            } else {
                isLoadAll = false;
                mNewsAdapter.loadMoreComplete();
            }

            // Redraws every row, not only the rows that were added.
            mNewsAdapter.notifyItemRangeChanged(0, mNewsAdapter.getItemCount());

        } else {
            // An empty first page clears the list; an empty later page only ends paging and keeps
            // the items already shown.
            if (pageIndex == 0) mNewsAdapter.setNewData(new ArrayList<MusicListBean>());
            mNewsAdapter.loadMoreEnd();
            mStateView.showEmpty();
            mStateView.showContent();
        }

        //主页tab触发的刷新时发送刷新完成消息
        if (isHomeTabRefresh)
            postRefreshCompletedEvent();
    }

    //加载更新数据失败
    @Override
    public void onError() {
        // Shows the adapter's load-failed footer.
        mNewsAdapter.loadMoreFail();

        // The spinner is stopped only when it was a refresh at offset 0 that failed.
        if (pageIndex == 0)
            refreshComplete();

        if (ListUtils.isEmpty(mNewsList)) {
            mStateView.showRetry();
        }

        /**
         *  点击tab刷新过程中失败时，
         *  同样发送刷新完成消息
         */
        postRefreshCompletedEvent();
        // For a failed load-more at offset 20, this drops pageIndex to 10, onFinish raises it back
        // to 20, and the next load-more asks for offset 20 again.
        pageIndex -= pageSize; // onFinish follows: the failed page is asked for again
    }


    /**
     * 加载更多或刷新完成
     */
    @Override
    public void onFinish() {
        mStateView.showContent();

        if (pageIndex == 0)
            refreshComplete();

        // Moves to the next offset, for example from 0 to 10 after the first page.
        pageIndex += pageSize;
    }

    private void postRefreshCompletedEvent() {
        // Posts at most once per tab click, because the flag is cleared right after posting.
        if (isClickTabRefreshing) {
            EventBus.getDefault().post(new TabRefreshCompletedEvent());

            isClickTabRefreshing = false;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(TabRefreshEvent event) {
        //是否是此频道下的点击刷新事件
        if (event.getChannelCode().equals(mChannelCode) && NetWorkUtils.isNetworkAvailable(mActivity)) {

            isClickTabRefreshing = true;
            // Decides whether onGetNewsListSuccess posts the completion event; onError posts it
            // whatever this flag holds.
            isHomeTabRefresh = event.isHomeTab();

            mRvNews.scrollToPosition(0);
        }
    }


    /**
     * 注册订阅EventBus
     */
    @Override
    public void onStart() {
        super.onStart();
        registerEventBus(this);
    }

    /**
     * 注销订阅EventBus
     */
    @Override
    public void onStop() {
        super.onStop();
        unregisterEventBus(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Logs the channel code at error level when the fragment is destroyed.
        KLog.e("onDestroy" + mChannelCode);
    }

}
