/*
 * Shows one channel's paged list of music videos in a pull-to-refresh list, where each row can be
 * shared, opened in a video screen or liked. A refresh sets pageIndex to 0 and asks
 * MusicListPresenter for a page. Scrolling to the end asks for the page at the current offset. The
 * presenter answers through onGetNewsListSuccess or onError, and onFinish then moves pageIndex
 * forward by pageSize. pageIndex, isLoadAll and the stored user id and token are shared by these
 * paths. Tab-click events arrive over EventBus while the fragment is started, and a completion
 * event is posted back when the refresh they started ends.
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
import lip.com.pianoteacher.ui.presenter.MusicListPresenter;
import lip.com.pianoteacher.utils.AESUtils;
import lip.com.pianoteacher.utils.ListUtils;
import lip.com.pianoteacher.utils.NetWorkUtils;
import lip.com.pianoteacher.utils.UIUtils;
import lip.com.pianoteacher.view.IMusicListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MusicListFragment extends BaseFragment<MusicListPresenter> implements IMusicListView,
        BaseQuickAdapter.RequestLoadMoreListener,SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = MusicListFragment.class.getSimpleName();
    @Bind(R.id.fl_content)
    FrameLayout mFlContent;
    @Bind(R.id.rv_news)
    PowerfulRecyclerView mRvNews;
    /**
     * Looked up by id in initView rather than bound, so it can only be used after initView has
     * run.
     */
    private SwipeRefreshLayout swipeRefreshLayout;
    protected BaseQuickAdapter mNewsAdapter;
    //是否是首页的TB刷新操作
    private boolean isHomeTabRefresh;
    /**
     * Set when a tab-click event starts a refresh and cleared once the completion event is posted,
     * so each click gives at most one TabRefreshCompletedEvent.
     */
    private boolean isClickTabRefreshing;
    //记录当前请求的起始位置
    private int pageIndex = 0;
    //记录请求的新闻数量
    private int pageSize = 10;
    //每页请求回来的数量是否小于pageSize
    private boolean isLoadAll = false;

    private String mChannelCode; //记录父Fragment传递过来的数据

    private boolean isRecommendChannel;//是否是推荐频道

    private RotateAnimation mRotateAnimation;
    /**
     * Filled by the last onRefresh and reused by load-more requests; both are empty strings when
     * no user is logged in.
     */
    private String userId = "";
    private String token = "";
    /**
     * Each successful answer in onGetNewsListSuccess replaces this field. After the first answer
     * it holds the latest page returned, not the adapter's full contents. onError checks it to
     * decide whether to show the retry view.
     */
    private List<MusicListBean> mNewsList = new ArrayList<>();
    private Gson mGson = new Gson();
    /**
     * Read from the arguments in initData; initListener creates the adapter only when this is
     * true.
     */
    private boolean isVideoList;

    @Override
    protected MusicListPresenter createPresenter() {
        return new MusicListPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_news_list;
    }

    @Override
    public View getStateViewRoot() {
        return mFlContent;
    }

    @Override
    public void initView(View rootView) {
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
        mRvNews.setLayoutManager(new GridLayoutManager(mActivity, 1));
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    @Override
    public void initData() {
        // channelCode must be in the arguments, since equals is called on it two lines below.
        mChannelCode = getArguments().getString("channelCode");
        isVideoList = getArguments().getBoolean("isVideoList", false);
        String[] channelCodes = UIUtils.getStringArr(R.array.channel_code);
        // The recommend channel is the one whose code matches the first entry of the channel_code
        // array.
        isRecommendChannel = mChannelCode.equals(channelCodes[0]);
        // Posting runs the first load from the UI thread's queue after initData returns. The
        // spinner is switched on first, and onRefresh is called directly because setRefreshing
        // does not call the refresh listener.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                if(swipeRefreshLayout != null){
                    swipeRefreshLayout.setRefreshing(true);
                    onRefresh();
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        //从缓存中获取用户信息
        if(AppUserInfo.getInstance(getContext()).getUserInfo() != null){
            // User info is read again on every refresh, so a login or logout since the last one
            // takes effect.
            userId = AppUserInfo.getInstance(getContext()).getUserInfo().getUserId();
            token = AppUserInfo.getInstance(getContext()).getUserInfo().getToken();
        }else{
            userId = "";
            token = "";
        }
        if (NetWorkUtils.isNetworkAvailable(getContext())) {
            // Offset 0 makes onGetNewsListSuccess replace the adapter's data instead of appending
            // to it, and clearing isLoadAll lets load-more run again.
            pageIndex = 0;
            isLoadAll = false;
            mPresenter.getMusicList(mChannelCode, userId, token, String.valueOf(pageIndex), String.valueOf(pageSize));
        } else {
            // Offline, no request is made, so nothing else would turn the spinner off.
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
            if (!isLoadAll) {
                // Asks for the page at pageIndex, which onFinish has already moved past the last
                // page received. With pageSize 10, the third request uses offset 20.
                mPresenter.getMusicList(mChannelCode, userId, token, String.valueOf(pageIndex), String.valueOf(pageSize));
            } else {
                // The adapter calls are posted to the RecyclerView, so they run after the
                // load-more callback returns rather than inside it.
                mRvNews.post(new Runnable() {
                    @Override
                    public void run() {
                        mNewsAdapter.loadMoreEnd();
                    }
                });
            }
        } else {
            // Offline, the footer is switched to its load-more failure state.
            mRvNews.post(new Runnable() {
                @Override
                public void run() {
                    mNewsAdapter.loadMoreFail();
                }
            });
        }
    }

    private void refreshComplete() {
        if(swipeRefreshLayout != null){
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void initListener() {
        if (isVideoList) {
            // The adapter starts on the mNewsList instance that exists at this point. Later
            // answers reassign the field but reach the adapter through setNewData and addData.
            mNewsAdapter = new MusicListAdapter(mNewsList);
        }
        mRvNews.setAdapter(mNewsAdapter);
        mNewsAdapter.setOnLoadMoreListener(this, mRvNews);
        mNewsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                switch (view.getId()){
                    case R.id.linear_share:
                        //调用友盟平台实现分享功能
                        MusicListBean musicList = (MusicListBean) mNewsAdapter.getItem(i);
                        // Only the decrypted share URL is passed; title and description are left
                        // empty.
                        String url = AESUtils.decrypt(musicList.getShareUrl());
                        doShareWeb("", url, "");
                        break;
                    case R.id.video_player:
                        MusicListBean videoList = (MusicListBean)mNewsAdapter.getItem(i);
                        // Video URL, share URL and material id are stored encrypted in the bean
                        // and are decrypted before being handed on. Preview, title and like state
                        // go as they are.
                        Intent intent = new Intent(mActivity, VideoDetailActivity.class);
                        intent.putExtra("videoUrl", AESUtils.decrypt(videoList.getVideo()));
                        intent.putExtra("videoImg", videoList.getPreview());
                        intent.putExtra("videoTitle",videoList.getTitle());
                        intent.putExtra("shareUrl",AESUtils.decrypt(videoList.getShareUrl()));
                        intent.putExtra("id", AESUtils.decrypt(videoList.getMaterialId()));
                        intent.putExtra("islike", videoList.getIslike());
                        startActivity(intent);
                        break;
                    case R.id.linear_zan:
                        // Logged-out users are sent to the login screen, and the break inside the
                        // if leaves the switch, so no like request is made.
                        if(AppUserInfo.getInstance(getActivity()).getUserInfo() == null){
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                            break;
                        }
                        //点赞操作接口调用
                        MusicListBean videoList1 = (MusicListBean)mNewsAdapter.getItem(i);
                        likeAction(AESUtils.decrypt(videoList1.getMaterialId()));
                        break;
                    default:
                        break;
                }
            }
        });
    }

    //点赞操作
    private void likeAction(String id){
        // Dereferences getUserInfo directly; the only caller checks that it is non-null first. The
        // request goes out only when both id and token are non-null. A successful like reloads the
        // list from offset 0 so the row shows its new like state, and failures are ignored.
        String id_ = AppUserInfo.getInstance(getContext()).getUserInfo().getUserId();
        String token_ = AppUserInfo.getInstance(getContext()).getUserInfo().getToken();
        if (id_ != null && token_ != null){
            addSubscription(ApiRetrofit.getInstance().getApiService()
                    .operateLike("MATERIAL",id_,token_,id),new SubscriberCallBack<DianzanBean>() {
                @Override
                protected void onSuccess(DianzanBean dianzanBean) {
                    //刷新列表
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

    @Override
    protected void loadData() {
        // The state view ends on content; the list itself is fetched by the refresh that initData
        // posts.
        mStateView.showLoading();
        mStateView.showContent();
    }

    /**
     * 分享网页
     *
     * @param title 标题
     * @param url   地址
     * @param desc  描述
     */
    public void doShareWeb(String title, String url, String desc) {
        // The thumbnail is always the launcher icon and the panel offers four platforms. open
        // shows the panel, and the listener reports the outcome with a toast.
        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        UMImage image = new UMImage(getActivity(), R.mipmap.ic_launcher);
        web.setThumb(image);  //缩略图
        web.setDescription(desc);//描述
        new ShareAction(getActivity()).withMedia(web)
                .setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(new UMShareListener() {
                    //分享开始的回调
                    @Override
                    public void onStart(SHARE_MEDIA platform) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        Toast.makeText(getContext(), "分享成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        Toast.makeText(getContext(), "分享失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        Toast.makeText(getContext(), "分享取消", Toast.LENGTH_SHORT).show();
                    }
                }).open();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //把返回结果交给友盟分享处理
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onGetNewsListSuccess(List<MusicListBean> models) {
        mStateView.showContent();
        mNewsList = models;
        if (models != null && models.size() > 0) {
            // Offset 0 means the answer belongs to a refresh, so it replaces the list; any other
            // offset means a further page, which is appended.
            if (pageIndex == 0) {
                mNewsAdapter.getData().clear();
                mNewsAdapter.setNewData(models);
            } else {
                mNewsAdapter.addData(models);
            }

            // A short page means there is nothing more to load. With pageSize 10, a first page of
            // 7 sets isLoadAll and hides the footer through loadMoreEnd(true), while a later page
            // of 4 keeps the footer as an end marker through loadMoreEnd(false). A full page of 10
            // completes the load so the next page can be asked for.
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
            // Rebinds every row, not only the new ones.
            mNewsAdapter.notifyItemRangeChanged(0, mNewsAdapter.getItemCount());

        } else {
            // A null or empty answer ends load-more; the empty view is shown and then replaced, so
            // the state view ends on content.
            mNewsAdapter.loadMoreEnd();
            mStateView.showEmpty();
            mStateView.showContent();
        }

        // On this path the completion event is sent only for a home-tab refresh, and even then
        // only if a tab click started it.
        if (isHomeTabRefresh) {
            postRefreshCompletedEvent();
        }
    }

    @Override
    public void onError() {
        // A failure always marks the footer failed, and for a refresh it also stops the spinner.
        mNewsAdapter.loadMoreFail();
        if (pageIndex == 0) {
           refreshComplete();
        }

        // mNewsList is empty only before any successful answer or after an empty one, so the retry
        // view appears only in those cases.
        if (ListUtils.isEmpty(mNewsList)) {
            mStateView.showRetry();
        }

        // Unlike the success path, this does not check isHomeTabRefresh, so any failed refresh
        // that a tab click started reports completion.
        postRefreshCompletedEvent();
        // With pageIndex at 20, this sets it to 10 and onFinish brings it back to 20, so the next
        // load-more asks for offset 20 again.
        pageIndex -= pageSize; // onFinish follows: the failed page is asked for again
    }

    @Override
    public void onFinish() {
        mStateView.showContent();
        // For a refresh the spinner also stops here, whether the answer succeeded or not.
        if (pageIndex == 0) {
            refreshComplete();
        }
        // pageIndex counts items, not pages. Each finished request moves it from 0 to 10 to 20,
        // giving the offset of the next request.
        pageIndex += pageSize;
    }

    private void postRefreshCompletedEvent() {
        // Posts once per tab click and then clears the flag, so refreshes started by a pull or a
        // like send nothing.
        if (isClickTabRefreshing) {
            EventBus.getDefault().post(new TabRefreshCompletedEvent());
            isClickTabRefreshing = false;
        }
    }

    /**
     * 点击TAB刷新事件被激发
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(TabRefreshEvent event){
        // Events for other channels are ignored, as are all events while offline. A matching event
        // scrolls to the top and runs the same refresh as a pull.
        if (event.getChannelCode().equals(mChannelCode) && NetWorkUtils.isNetworkAvailable(mActivity)) {
            isClickTabRefreshing = true;
            isHomeTabRefresh = event.isHomeTab();
            mRvNews.scrollToPosition(0);
            onRefresh();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so tab events reach the fragment only while
        // it is started.
        registerEventBus(this);
    }

    @Override
    public void onStop() {
        super.onStop();
       unregisterEventBus(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        KLog.e("onDestroy" + mChannelCode);
    }
}
