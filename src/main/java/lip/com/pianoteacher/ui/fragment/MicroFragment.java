/*
 * Shows a paged, pull-to-refresh list of moments and lets the user open, like, share or delete
 * them. onRefresh resets paging and asks the presenter for the first page, and scrolling near the
 * end calls onLoadMoreRequested for the next one. The presenter reports back through
 * onGetListSuccess, onError and onFinish, which merge pages, move pageIndex forward and stop the
 * spinner. Like and delete requests go straight to the API service and reload the first page on
 * success. Actions that need an account send logged-out users to the login screen instead.
 */
package lip.com.pianoteacher.ui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.FloatingActionButton;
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
import lip.com.pianoteacher.app.AppUserInfo;
import lip.com.pianoteacher.model.DianzanBean;
import lip.com.pianoteacher.model.MomentListBean;
import lip.com.pianoteacher.model.ShouCangBean;
import lip.com.pianoteacher.ui.activity.AddMomentActivity;
import lip.com.pianoteacher.ui.activity.LoginActivity;
import lip.com.pianoteacher.ui.activity.MomentDetailActivity;
import lip.com.pianoteacher.ui.adapter.MomentListAdapter;
import lip.com.pianoteacher.ui.base.BaseFragment;
import lip.com.pianoteacher.ui.presenter.MomentListPresenter;
import lip.com.pianoteacher.utils.ListUtils;
import lip.com.pianoteacher.utils.NetWorkUtils;
import lip.com.pianoteacher.view.IMomentListView;

public class MicroFragment extends BaseFragment<MomentListPresenter> implements IMomentListView, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    @Bind(R.id.rv_news)
    PowerfulRecyclerView mRvNews;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Created in initListener over mNewsList. The paging callbacks feed it pages, and the item
     * listeners read moments back from it by position.
     */
    protected BaseQuickAdapter mNewsAdapter;
    /**
     * Starts as the adapter's backing list, but onGetListSuccess replaces it with each page
     * received. After that it holds only the latest response, which onError checks before offering
     * retry.
     */
    private List<MomentListBean> mNewsList = new ArrayList<>();
    /**
     * Row offset sent as the page index, stepped by pageSize: a refresh sends 0, onFinish moves it
     * to 10, so the next load-more sends 10 and then 20.
     */
    private int pageIndex = 0;
    private int pageSize = 10;
    /**
     * Set once a page comes back shorter than pageSize. onLoadMoreRequested then ends paging
     * instead of asking again.
     */
    private boolean isLoadAll = false;
    /**
     * Captured in onRefresh and reused by onLoadMoreRequested. Both are empty strings when nobody
     * is logged in.
     */
    private String userId, token;
    @Bind(R.id.floating_btn)
    FloatingActionButton floatingBtn;

    /**
     * 创建presenter
     */
    @Override
    protected MomentListPresenter createPresenter() {
        return new MomentListPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_micro;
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
        /**
         * 准备刷新数据
         */
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                // The binder's unbind clears this field, so the posted runnable checks it before
                // showing the spinner and starting the first load.
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(true);
                    onRefresh();
                }
            }
        });

        floatingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Logged-out users go to login. Otherwise the add screen opens with request code
                // 100, which onActivityResult matches to reload the list.
                if (AppUserInfo.getInstance(getActivity()).getUserInfo() == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivityForResult(new Intent(getActivity(), AddMomentActivity.class), 100);
                }

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwarded so the share SDK can deliver the result of a share started from doShareWeb.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);

        // Only a successful return from the add screen (code 100) reloads the first page.
        if (resultCode == getActivity().RESULT_OK && 100 == requestCode) {
            onRefresh();
        }
    }

    @Override
    public void initListener() {
        // Retry from the state view starts over from the first page.
        mStateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                onRefresh();
            }
        });
        KLog.i("initListener");
        // The adapter is attached to the recycler view for load-more, so scrolling near the list
        // end calls onLoadMoreRequested.
        mNewsAdapter = new MomentListAdapter(mNewsList);
        mRvNews.setAdapter(mNewsAdapter);
        mNewsAdapter.setOnLoadMoreListener(this, mRvNews);
        mNewsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Any exception while reading the moment or starting the detail screen is
                // swallowed, so a failing row click does nothing.
                try {
                    MomentListBean Bean = (MomentListBean) mNewsAdapter.getItem(i);
                    // The detail screen gets the whole moment plus its separate fields, with type
                    // fixed to MOMENTS.
                    startActivity(new Intent(getActivity(), MomentDetailActivity.class)
                            .putExtra("beanInfo", Bean)
                            .putExtra("url", Bean.getPortrait())
                            .putExtra("id", Bean.getId())
                            .putExtra("type", "MOMENTS")
                            .putExtra("name", Bean.getNickname())
                            .putExtra("title", Bean.getTitle())
                            .putExtra("time", Bean.getCreateTimeView())
                            .putExtra("commentCount", Bean.getCommentNum()));


                } catch (Exception e) {

                }
            }
        });

        mNewsAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                MomentListBean bean = (MomentListBean) mNewsAdapter.getItem(i);
                // A long press offers deletion; showDelDialog itself sends logged-out users to
                // login.
                showDelDialog(bean.getId());
                return true;
            }
        });

        /**
         * 点赞、分享
         */
        mNewsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Dispatches on which child view of the row was tapped; other ids fall through and
                // are ignored.
                switch (view.getId()) {
                    case R.id.linear_dianzan:
                        if (AppUserInfo.getInstance(getActivity()).getUserInfo() == null) {
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        } else {
                            // likeAction sends this moment's id and reloads the list once the
                            // server answers.
                            likeAction(((MomentListBean) mNewsAdapter.getItem(position)).getId());
                        }
                        break;
                    case R.id.linear_share:

                        MomentListBean item = (MomentListBean) mNewsAdapter.getItem(position);

                        // The share carries a fixed download page with empty title and
                        // description, whichever row was tapped.
                        doShareWeb("", "http://app.example/html/index.html#/download","");
                        break;
                }
            }
        });

    }

    /**
     * Builds a web link card with the app icon as its thumbnail and opens the share panel with
     * four targets. The callback shows a toast on success, failure or cancel, and onStart does
     * nothing.
     */
    public void doShareWeb(String title, String urlWeb, String content) {

        UMWeb web = new UMWeb(urlWeb);

        web.setTitle(title);

        UMImage image = new UMImage(getActivity(), R.mipmap.ic_launcher);//资源文件
        web.setThumb(image);

        web.setDescription(content);

        new ShareAction(getActivity()).withMedia(web)
                .setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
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
                })
                .open();

    }


    /**
     * Dereferences getUserInfo() directly, so it needs a logged-in user; its caller checks that
     * first. A missing id or token skips the call, success reloads the first page, and errors are
     * ignored.
     */
    private void likeAction(String momentId) {
        String userId = AppUserInfo.getInstance(getContext()).getUserInfo().getUserId();
        String token = AppUserInfo.getInstance(getContext()).getUserInfo().getToken();
        if (userId == null || token == null) {
            return;
        }
        addSubscription(ApiRetrofit.getInstance().getApiService().operateLike("MOMENTS", userId, token, momentId),
                new SubscriberCallBack<DianzanBean>() {
                    @Override
                    protected void onSuccess(DianzanBean response) {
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

    private void shouCang(String id) {
        final String userId = AppUserInfo.getInstance(getContext()).getUserInfo().getUserId();
        final String token = AppUserInfo.getInstance(getContext()).getUserInfo().getToken();
        addSubscription(ApiRetrofit.getInstance().getApiService().operateFavorate("MOMENTS", userId, token, id + ""),
                new SubscriberCallBack<ShouCangBean>() {
                    @Override
                    protected void onSuccess(ShouCangBean response) {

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
     * Logged-out users are sent to login. Otherwise a confirm dialog deletes the moment only when
     * the positive button is pressed.
     */
    private void showDelDialog(final String id) {
        if (AppUserInfo.getInstance(getActivity()).getUserInfo() == null) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("提示");
            builder.setMessage("评论乐谈");
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

                }
            });
            builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    delMomentItem(id);
                }
            });
            builder.show();
        }

    }

    /**
     * Reads the stored user directly like likeAction, relying on showDelDialog having checked
     * login. On success the first page is reloaded.
     */
    private void delMomentItem(String momentId) {
        String userId = AppUserInfo.getInstance(getActivity()).getUserInfo().getUserId();
        String token = AppUserInfo.getInstance(getActivity()).getUserInfo().getToken();
        addSubscription(ApiRetrofit.getInstance().getApiService().delMoment(userId, token, momentId),
                new SubscriberCallBack<String>() {
                    @Override
                    protected void onSuccess(String response) {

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


    @Override
    public void loadData() {
        KLog.i("loadData");
        mStateView.showLoading();
        mStateView.showContent();
    }

    @Override
    public void onGetListSuccess(List<MomentListBean> models) {
        mStateView.showContent();
        mNewsList = models;
        if (models != null && models.size() > 0) {
            if (pageIndex == 0) {
                mNewsAdapter.getData().clear();
                mNewsAdapter.setNewData(models);
            } else {
                mNewsAdapter.addData(models);
            }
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
            // Redraws every row, including earlier ones, after the data changes.
            mNewsAdapter.notifyItemRangeChanged(0, mNewsAdapter.getItemCount());
        } else {
            // A null or empty page stops further loading and leaves the adapter's rows untouched.
            mNewsAdapter.loadMoreEnd();
            mStateView.showEmpty();
            mStateView.showContent();
        }

    }

    @Override
    public void onError() {
        mNewsAdapter.loadMoreFail();
        if (pageIndex == 0) {
            refreshComplete();
        }
        if (ListUtils.isEmpty(mNewsList)) {
            mStateView.showRetry();
        }
        // For example, offset 20 drops to 10 here, and onFinish's step brings it back to 20.
        pageIndex -= pageSize; // onFinish follows: the failed page is asked for again
    }

    /**
     * Stops the spinner for a first-page load and advances the offset by one page, so 0 becomes
     * 10.
     */
    @Override
    public void onFinish() {
        if (pageIndex == 0) {
            refreshComplete();
        }
        pageIndex += pageSize;
    }

    /**
     * Refreshes the credentials, resets the offset and the end flag, then requests pageSize rows
     * at offset 0. Without network it only stops the spinner, posted to run on a later UI pass.
     */
    @Override
    public void onRefresh() {
        if (AppUserInfo.getInstance(getContext()).getUserInfo() != null) {
            userId = AppUserInfo.getInstance(getContext()).getUserInfo().getUserId();
            token = AppUserInfo.getInstance(getContext()).getUserInfo().getToken();
        } else {
            userId = "";
            token = "";
        }
        if (NetWorkUtils.isNetworkAvailable(getContext())) {
            pageIndex = 0;
            isLoadAll = false;
            mPresenter.getCourseGroupByidList(userId, token, "", String.valueOf(pageIndex), String.valueOf(pageSize));
        } else {
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    refreshComplete();
                }
            });
        }
    }

    /**
     * Requests the next page at the current offset with the credentials stored by the last
     * refresh. If everything is loaded or there is no network, the adapter is told to end or fail
     * on a later UI pass, not from inside its own callback.
     */
    @Override
    public void onLoadMoreRequested() {
        if (NetWorkUtils.isNetworkAvailable(getContext())) {
            if (!isLoadAll) {
                mPresenter.getCourseGroupByidList(userId, token, "", String.valueOf(pageIndex), String.valueOf(pageSize));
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

    /**
     * The null check is needed because the binder's unbind can clear the field before a late
     * callback reaches this point.
     */
    private void refreshComplete() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }
}
