/*
 * Shows one channel's reward list as a paged, pull-to-refresh RecyclerView whose items open in a
 * web view and can be shared. A refresh resets the offset to zero and asks RewardListPresenter for
 * the first page. Scrolling to the end asks for the next page at the current offset, unless a
 * short page already marked the list complete. The callbacks onGetListSuccess, onError and
 * onFinish share pageIndex and isLoadAll with the request methods: onFinish advances the offset by
 * pageSize and onError steps it back.
 */
package lip.com.pianoteacher.ui.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Toast;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chaychan.uikit.powerfulrecyclerview.PowerfulRecyclerView;
import com.github.nukc.stateview.StateView;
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
import lip.com.pianoteacher.model.RewardListBean;
import lip.com.pianoteacher.ui.activity.WebViewActivity;
import lip.com.pianoteacher.ui.adapter.RewardListAdapter;
import lip.com.pianoteacher.ui.base.BaseFragment;
import lip.com.pianoteacher.ui.presenter.RewardListPresenter;
import lip.com.pianoteacher.utils.ListUtils;
import lip.com.pianoteacher.utils.NetWorkUtils;
import lip.com.pianoteacher.view.IRewardListView;

public class RewardFragment extends BaseFragment<RewardListPresenter> implements IRewardListView, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {


    @Bind(R.id.rv_news)
    PowerfulRecyclerView mRvNews;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Created in initListener, so initListener must run before any list callback uses it.
     */
    protected BaseQuickAdapter mNewsAdapter;
    /**
     * Replaced by each received page, so it holds only the latest page; onError checks it before
     * showing the retry view.
     */
    private List<RewardListBean> mNewsList = new ArrayList<>();
    private String mChannelCode;
    /**
     * Holds an item offset, not a page number, and moves in steps of pageSize. With a pageSize of
     * 20, the third page is requested at 40.
     */
    private int pageIndex = 0;
    private int pageSize = 20;
    /**
     * Once set, load-more ends the list without calling the presenter until onRefresh clears the
     * flag.
     */
    private boolean isLoadAll = false;


    @Override
    protected RewardListPresenter createPresenter() {
        return new RewardListPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_reward;
    }

    @Override
    public void initView(View rootView) {
        KLog.i("initView");
        mRvNews.setLayoutManager(new LinearLayoutManager(mActivity));
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
    }

    @Override
    public void initData() {
        KLog.i("initData");
        // The fragment must be created with arguments, otherwise getArguments() returns null and
        // this line throws; every request sends this code.
        mChannelCode = getArguments().getString("channelCode");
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
    public void initListener() {
        mStateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                onRefresh();
            }
        });
        KLog.i("initListener");

        mNewsAdapter = new RewardListAdapter(mNewsList);
        mRvNews.setAdapter(mNewsAdapter);
        mNewsAdapter.setOnLoadMoreListener(this, mRvNews);
        //点击事件
        mNewsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // The tapped item's url opens in WebViewActivity, and its article id is then
                // reported as read.
                RewardListBean listBean = (RewardListBean) mNewsAdapter.getItem(i);
                startActivity(new Intent(getActivity(), WebViewActivity.class).putExtra("url",listBean.getUrl()));
                readAction(listBean.getArticleId());
            }
        });
        mNewsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Only the share icon is handled, and it shares one fixed page rather than
                // anything taken from the tapped item.
                switch (view.getId()) {
                    case R.id.im_share:
                        RewardListBean item = (RewardListBean) mNewsAdapter.getItem(i);
                        doShareWeb("", "http://share.example/html/index.html#/download", "");
                        break;
                }
            }
        });
    }


    /**
     * Builds a web link with the app icon as thumbnail and opens a share panel limited to four
     * platforms. The listener toasts on success, failure or cancellation and ignores the start
     * event.
     */
    public void doShareWeb(String title, String url, String desc) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        UMImage image = new UMImage(getActivity(), R.mipmap.ic_launcher);//资源文件
        web.setThumb(image);  //缩略图
        web.setDescription(desc);//描述
        new ShareAction(getActivity()).withMedia(web)
                .setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN
                        , SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(new UMShareListener() {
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
                }).open();
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding lets the share SDK receive the results of screens it opened from doShareWeb.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void loadData() {
        KLog.i("loadData");
        mStateView.showLoading();
        mStateView.showContent();
    }

    @Override
    public void onGetListSuccess(List<RewardListBean> models) {
        mStateView.showContent();
        mNewsList = models;
        if (models != null && models.size() > 0) {
            // The offset tells a refresh from a load-more: at 0 the adapter's data is replaced,
            // otherwise the page is appended.
            if (pageIndex == 0) {
                mNewsAdapter.getData().clear();
                mNewsAdapter.setNewData(models);
            } else {
                mNewsAdapter.addData(models);
            }

            // A short page is the last one: with a pageSize of 20, a page of 13 items sets
            // isLoadAll. loadMoreEnd(true) hides the end footer when everything fit on the first
            // page.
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
            mNewsAdapter.notifyItemRangeChanged(0, mNewsAdapter.getItemCount());
        } else {
            mNewsAdapter.loadMoreEnd();
            mStateView.showEmpty();
            mStateView.showContent();
        }
    }

    @Override
    public void onError() {
        mNewsAdapter.loadMoreFail();
        // Trace of a failed refresh: at offset 0 this stops the spinner, and the offset drops to
        // -20. onFinish's check then sees -20 and skips refreshComplete before adding 20 back to
        // reach 0.
        if (pageIndex == 0) {
            refreshComplete();
        }
        if (ListUtils.isEmpty(mNewsList)) {
            mStateView.showRetry();
        }
        pageIndex -= pageSize; // onFinish follows: the failed page is asked for again
    }

    @Override
    public void onFinish() {
        // Checked before the increment, so only a request made at offset 0 stops the spinner; the
        // offset then moves from 0 to 20 for the next load-more.
        if (pageIndex == 0) {
            refreshComplete();
        }
        pageIndex += pageSize;
    }


    @Override
    public void onRefresh() {
        if (NetWorkUtils.isNetworkAvailable(getContext())) {
            // Resetting before the request is what makes the callbacks treat the answer as the
            // first page.
            pageIndex = 0;
            isLoadAll = false;
            mPresenter.getDataList(mChannelCode, String.valueOf(pageIndex), String.valueOf(pageSize));
        } else {
            // No request means no onFinish, so a posted call stops the spinner instead.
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
                mPresenter.getDataList(mChannelCode, String.valueOf(pageIndex), String.valueOf(pageSize));
            } else {
                mRvNews.post(new Runnable() {
                    @Override
                    public void run() {
                        mNewsAdapter.loadMoreEnd();
                    }
                });
            }
        } else {
            // Offline, the load-more is marked failed and pageIndex is left unchanged, so a retry
            // asks for the same offset.
            mRvNews.post(new Runnable() {
                @Override
                public void run() {
                    mNewsAdapter.loadMoreFail();
                }
            });
        }
    }

    private void refreshComplete() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }


    /**
     * Reports a read of the article under type "ARTICLE" through addSubscription. Every callback
     * is empty, so success and failure are both ignored.
     */
    private void readAction(String id) {
        addSubscription(ApiRetrofit.getInstance().getApiService().operateRead("ARTICLE", "", id),
                new SubscriberCallBack<String>() {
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
}
