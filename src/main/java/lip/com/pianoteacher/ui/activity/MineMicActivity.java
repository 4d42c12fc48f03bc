/*
 * Shows the signed-in user's moments as a paged list with pull-to-refresh and load-more, and
 * handles opening, liking, sharing and deleting items. onRefresh and onLoadMoreRequested ask
 * MineMomentListPresenter for a page at offset pageIndex. The presenter reports back through
 * onGetListSuccess, onError and onFinish, and onFinish moves pageIndex forward by pageSize.
 * isLoadAll is set when a page comes back short and stops further load-more requests until the
 * next refresh. Like and delete requests go straight to the API and, on success, call onRefresh to
 * reload from offset 0.
 */
package lip.com.pianoteacher.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.FrameLayout;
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
import lip.com.pianoteacher.app.AppUserInfo;
import lip.com.pianoteacher.model.DianzanBean;
import lip.com.pianoteacher.model.MomentListBean;
import lip.com.pianoteacher.model.ShouCangBean;
import lip.com.pianoteacher.ui.adapter.MomentListAdapter;
import lip.com.pianoteacher.ui.base.BaseActivity;
import lip.com.pianoteacher.ui.presenter.MineMomentListPresenter;
import lip.com.pianoteacher.ui.view.EaseTitleBar;
import lip.com.pianoteacher.utils.ListUtils;
import lip.com.pianoteacher.utils.NetWorkUtils;
import lip.com.pianoteacher.view.IMomentListView;

public class MineMicActivity extends BaseActivity<MineMomentListPresenter> implements IMomentListView, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Typed as the raw base adapter, so items come back as Object and are cast to MomentListBean
     * at each use.
     */
    protected BaseQuickAdapter mNewsAdapter;

    @Bind(R.id.fl_content)
    FrameLayout flContent;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Holds only the last list the presenter delivered, not every loaded page. onError checks it
     * to decide whether to show the retry page.
     */
    private List<MomentListBean> mNewsList = new ArrayList<>();
    @Bind(R.id.rv_news)
    PowerfulRecyclerView mRvNews;
    /**
     * This is the offset of the next page to ask for, not a page number: it goes 0, 10, 20 as
     * onFinish adds pageSize after each request.
     */
    private int pageIndex = 0;
    private int pageSize = 10;
    /**
     * Becomes true once a page shorter than pageSize arrives. onLoadMoreRequested then ends
     * load-more without a request, and onRefresh clears it.
     */
    private boolean isLoadAll = false;
    private String userId;
    private String token;
    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;

    @Override
    public void initView() {
        KLog.i("initView");
        mRvNews.setLayoutManager(new LinearLayoutManager(this));
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // With no signed-in user, the list request is still made, with an empty userId and token.
        if (AppUserInfo.getInstance(this).getUserInfo() != null) {
            userId = AppUserInfo.getInstance(MineMicActivity.this).getUserInfo().getUserId();
            token = AppUserInfo.getInstance(MineMicActivity.this).getUserInfo().getToken();
        } else {
            userId = "";
            token = "";
        }
    }

    @Override
    public void initData() {
        KLog.i("initData");
        // The runnable is posted, so the spinner is set once the layout is attached. The null
        // check covers the field being cleared by the view binder's unbind before the runnable
        // runs.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(true);
                    onRefresh();
                }
            }
        });
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the share library, which needs it to complete share flows opened
        // by doShareWeb.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void initListener() {
        // Retry goes through onRefresh, so it resets to offset 0 and skips the request when the
        // network is down.
        mStateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                onRefresh();
            }
        });
        KLog.i("initListener");
        mNewsAdapter = new MomentListAdapter(mNewsList);
        mRvNews.setAdapter(mNewsAdapter);
        // Binds load-more to the list, so scrolling near the end calls onLoadMoreRequested.
        mNewsAdapter.setOnLoadMoreListener(this, mRvNews);
        mNewsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                try {
                    // The bean itself and several of its fields go to MomentDetailActivity as
                    // extras, with the type fixed to MOMENTS.
                    MomentListBean listBean = (MomentListBean) mNewsAdapter.getItem(position);
                    startActivity(new Intent(MineMicActivity.this, MomentDetailActivity.class).putExtra("beanInfo", listBean).putExtra("url", listBean.getPortrait()).putExtra("id", listBean.getId()).putExtra("type", "MOMENTS")
                            .putExtra("name", listBean.getNickname()).putExtra("title", listBean.getTitle()).putExtra("time", listBean.getCreateTimeView()).putExtra("commentCount", listBean.getCommentNum()));

                } catch (Exception e) {

                }
            }
        });
        mNewsAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Returning true consumes the long press, so it is not also handled as a plain
                // click. showDelDialog sends guests to login instead of showing the dialog.
                MomentListBean bean = (MomentListBean) mNewsAdapter.getItem(position);
                showDelDialog(bean.getId());
                return true;
            }
        });
        mNewsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.linear_dianzan:
                        // Guests are sent to login. likeAction reads user info without a null
                        // check, so this check must stay in front of it.
                        if (AppUserInfo.getInstance(MineMicActivity.this).getUserInfo() == null) {
                            startActivity(new Intent(MineMicActivity.this, LoginActivity.class));
                        } else {
                            likeAction(((MomentListBean) mNewsAdapter.getItem(position)).getId());
                        }
                        break;
                    case R.id.linear_share:
                        MomentListBean item = (MomentListBean) mNewsAdapter.getItem(position);
                        // The share always uses the same fixed download page with an empty title
                        // and description, whatever item was tapped.
                        doShareWeb("", "http://app.example/html/index.html#/download", "");

                        break;
                }
            }
        });
    }

    /**
     * Builds a web-link share with the launcher icon as its thumbnail and offers four targets in
     * the share panel. A toast reports success, failure or cancel.
     */
    public void doShareWeb(String title, String url, String desc) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        UMImage image = new UMImage(MineMicActivity.this, R.mipmap.ic_launcher);
        web.setThumb(image);
        web.setDescription(desc);
        new ShareAction(this).withMedia(web)
                .setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        Toast.makeText(MineMicActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        Toast.makeText(MineMicActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        Toast.makeText(MineMicActivity.this, "分享取消", Toast.LENGTH_SHORT).show();
                    }
                })
                .open();
    }

    private void likeAction(String id) {
        // Assumes user info is present, as the caller checked. A null userId or token skips the
        // request, and a successful like reloads the list from the start.
        String userId = AppUserInfo.getInstance(MineMicActivity.this).getUserInfo().getUserId();
        String token = AppUserInfo.getInstance(MineMicActivity.this).getUserInfo().getToken();
        if (userId != null && token != null) {
            addSubscription(ApiRetrofit.getInstance().getApiService().operateLike("MOMENTS", userId, token, id), new SubscriberCallBack<DianzanBean>() {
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
     * Calls operateFavorate for a moment and reloads the list on success. Like likeAction, it
     * reads user info without a null check, so it needs a signed-in user.
     */
    private void shouCang(String id) {
        String userId = AppUserInfo.getInstance(this).getUserInfo().getUserId();
        String token = AppUserInfo.getInstance(MineMicActivity.this).getUserInfo().getToken();
        addSubscription(ApiRetrofit.getInstance().getApiService().operateFavorate("MOMENTS", userId, token, id + ""), new SubscriberCallBack<ShouCangBean>() {
            @Override
            protected void onSuccess(ShouCangBean shouCangBean) {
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


    /**
     * Guests are sent to login. Otherwise a confirm dialog runs delMomentItem only on the positive
     * button, and the negative button just closes the dialog.
     */
    private void showDelDialog(final String id) {
        if (AppUserInfo.getInstance(this).getUserInfo() == null) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
            builder.setTitle("提示");
            builder.setMessage("评论乐谈");
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    delMomentItem(id);
                }
            });
            builder.show();
        }

    }

    private void delMomentItem(String momentId) {
        // Only reached from the dialog for a signed-in user, so getUserInfo is not checked again.
        // A successful delete reloads from offset 0.
        String userId = AppUserInfo.getInstance(MineMicActivity.this).getUserInfo().getUserId();
        String token = AppUserInfo.getInstance(MineMicActivity.this).getUserInfo().getToken();
        addSubscription(ApiRetrofit.getInstance().getApiService().delMoment(userId, token, momentId), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String s) {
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

    public void loadData() {
        KLog.i("loadData");
        mStateView.showLoading();
        mStateView.showContent();
    }

    @Override
    protected MineMomentListPresenter createPresenter() {
        return new MineMomentListPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_mine_mic;
    }

    @Override
    public void onError() {
        // loadMoreFail shows the failed state on the load-more footer. The spinner is stopped only
        // when the failed request was the first page, because pageIndex is read before it moves.
        mNewsAdapter.loadMoreFail();
        if (pageIndex == 0) {
            refreshComplete();
        }
        // The retry page appears only when nothing was delivered yet or the last delivery was
        // empty, so a failed load-more keeps the items on screen.
        if (ListUtils.isEmpty(mNewsList)) {
            mStateView.showRetry();
        }
        pageIndex -= pageSize; // onFinish follows: the failed page is asked for again
    }

    @Override
    public void onFinish() {
        // pageIndex is still the requested offset here, so 0 marks the first-page request whose
        // spinner must stop.
        if (pageIndex == 0) {
            refreshComplete();
        }
        // Example: a failed load at offset 20 goes from 20 to 10 in onError and back to 20 here,
        // so the next load-more asks for 20 again. A successful load at 20 leaves 30.
        pageIndex += pageSize;
    }

    @Override
    public void onRefresh() {
        if (NetWorkUtils.isNetworkAvailable(this)) {
            // Resetting to offset 0 makes onGetListSuccess replace the items instead of appending,
            // and makes onFinish stop the spinner.
            pageIndex = 0;
            isLoadAll = false;
            mPresenter.getMineMomentList(userId, token, "", String.valueOf(pageIndex), String.valueOf(pageSize));
        } else {
            // Offline, no request is sent and the spinner is stopped on a later pass of the main
            // thread.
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

        // With network and more pages left, the page at pageIndex is requested. When isLoadAll is
        // set, load-more is ended; when offline, it is marked failed. Both adapter calls are
        // posted to run after this callback returns.
        if (NetWorkUtils.isNetworkAvailable(this)) {
            if (!isLoadAll) {
                mPresenter.getMineMomentList(userId, token, "", String.valueOf(pageIndex), String.valueOf(pageSize));
            } else {
                mRvNews.post(new Runnable() {
                    @Override
                    public void run() {
                        mNewsAdapter.loadMoreEnd();
                    }
                });
            }
        } else {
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

    @Override
    public void onGetListSuccess(List<MomentListBean> newList) {
        mStateView.showContent();
        mNewsList = newList;
        if (newList != null && newList.size() > 0) {
            if (pageIndex == 0) {
                mNewsAdapter.getData().clear();
                mNewsAdapter.setNewData(newList);
            } else {
                mNewsAdapter.addData(newList);
            }
            // Example with pageSize 10: a page of 7 sets isLoadAll. If it was the first page,
            // loadMoreEnd(true) hides the end footer; for a later page the footer is shown. A full
            // page of 10 keeps load-more on.
            if (newList.size() < pageSize) {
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
            // An empty answer clears the items only for a first-page request. For a later page the
            // loaded items stay and load-more ends.
            if (pageIndex == 0) mNewsAdapter.setNewData(new ArrayList<MomentListBean>());
            mNewsAdapter.loadMoreEnd();
            mStateView.showEmpty();
            mStateView.showContent();
        }
    }
}
