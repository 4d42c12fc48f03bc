/*
 * Shows a paged list of comments for one foreign key and type, with pull-to-refresh and load-more
 * at the end of the list. Both triggers ask the presenter for getCommentList with an item offset
 * and the page size. The callbacks onGetCommentListSuccess, onError and onFinish then fill or
 * extend the adapter, record whether the last page was short, and move the offset. A long press on
 * a comment lets a logged-in user confirm its deletion, after which the list reloads from the
 * start; a user who is not logged in goes to the login screen instead. EventBus messages can
 * switch the foreign key or force a reload.
 */
package lip.com.pianoteacher.ui.activity.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chaychan.uikit.powerfulrecyclerview.PowerfulRecyclerView;
import com.github.nukc.stateview.StateView;

import java.util.ArrayList;
import java.util.List;

import lip.com.pianoteacher.R;
import lip.com.pianoteacher.api.ApiRetrofit;
import lip.com.pianoteacher.api.SubscriberCallBack;
import lip.com.pianoteacher.app.AppUserInfo;
import lip.com.pianoteacher.model.CommentBean;
import lip.com.pianoteacher.model.event.EventBusMessage;
import lip.com.pianoteacher.ui.activity.LoginActivity;
import lip.com.pianoteacher.ui.adapter.CommentListAdapter;
import lip.com.pianoteacher.ui.fragment.ScrollAbleFragment;
import lip.com.pianoteacher.ui.presenter.CommentListPresenter;
import lip.com.pianoteacher.utils.ListUtils;
import lip.com.pianoteacher.utils.NetWorkUtils;
import lip.com.pianoteacher.view.ICommentListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommentListFragment extends ScrollAbleFragment<CommentListPresenter>
        implements ICommentListView,
                BaseQuickAdapter.RequestLoadMoreListener,
                SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = CommentListFragment.class.getSimpleName();
    /**
     * Offset of the first item to request, not a page number: 0, 10, 20 with the default size.
     */
    private int pageIndex = 0;
    /**
     * Items per request, and also the size below which a returned page counts as the last one.
     */
    private int pageSize = 10;
    /**
     * Set when a page came back shorter than pageSize, so later load-more requests end the footer
     * instead of calling the server.
     */
    private boolean isLoadAll = false;
    /**
     * Handed to the adapter in initListener, then replaced by each non-null page that arrives.
     */
    private List<CommentBean> mNewsList = new ArrayList<>();
    @Bind(R.id.fl_content) FrameLayout mFlContent;
    @Bind(R.id.rv_news) PowerfulRecyclerView mRvNews;
    protected BaseQuickAdapter mNewsAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;

    private String foreignKey;
    private String type;

    /**
     * The keys written here must match the ones initView reads back from getArguments().
     */
    public static CommentListFragment create(String fkey, String type) {
        CommentListFragment sf = new CommentListFragment();
        Bundle data = new Bundle();
        data.putString("foreignKey", fkey);
        data.putString("type", type);
        sf.setArguments(data);

        return sf;
    }

    @Override protected CommentListPresenter createPresenter() {
        return new CommentListPresenter(this);
    }

    @Override protected int provideContentViewId() {
        return R.layout.fragment_news_list;
    }

    @Override public View getStateViewRoot() {
        return mFlContent;
    }

    @Override public void initView(View rootView) {
        // Paired with the unregister in onDestroyView; registering twice without it would make
        // EventBus throw.
        EventBus.getDefault().register(this);
        this.foreignKey = getArguments().getString("foreignKey");
        this.type = getArguments().getString("type");

        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);

        // A one-column grid, which lays the comments out as a single vertical list.
        mRvNews.setLayoutManager(new GridLayoutManager(mActivity, 1));
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
    }

    private void showDelDialog(final String commentId) {
        // Deleting needs the stored user id and token, so without a logged-in user the login
        // screen opens instead of the dialog.
        if(AppUserInfo.getInstance(getActivity()).getUserInfo() == null) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("提示");
            builder.setMessage("评论删除");
            // The listener is empty; pressing the button only closes the dialog.
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    delCommentItem(commentId);
                }
            });
            builder.show();
        }
    }

    private void delCommentItem(String commentId) {
        // Assumes user info is present, which showDelDialog checks before this can be reached.
        String userId = AppUserInfo.getInstance(getActivity()).getUserInfo().getUserId();
        String token = AppUserInfo.getInstance(getActivity()).getUserInfo().getToken();
        addSubscription(ApiRetrofit.getInstance().getApiService().delComment(userId, token, commentId),
                new SubscriberCallBack<String>() {
                    @Override
                    protected void onSuccess(String response) {
                        // Reloads from offset 0 so that the deleted comment disappears.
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
     * Reloads the comments when a comment or moment refresh is broadcast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN )
    public void onMessageEvent(EventBusMessage e) {
        if("tagRefreshComment".equals(e.tag)) {
            // A comment refresh can point the fragment at a different foreign key before
            // reloading.
            this.foreignKey = e.value;
            onRefresh();
        }else if("tagRefreshMoment".equals(e.tag)) {
            onRefresh();
        }
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override public void initData() {
        // Posted so that the spinner is shown and the first load starts after the current
        // UI-thread work.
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

        if(NetWorkUtils.isNetworkAvailable(getContext())) {
            // Starts again from offset 0 and clears the end flag, so a list that was fully loaded
            // can grow again.
            pageIndex = 0;
            isLoadAll= false;
            mPresenter.getCommentList(type, foreignKey, String.valueOf(pageIndex), String.valueOf(pageSize));
        } else {
            // Without a network no request is made, so only the spinner is stopped.
            swipeRefreshLayout.post(new Runnable() {
                @Override public void run() {
                    refreshComplete();
                }
            });
        }
    }

    @Override
    public void onLoadMoreRequested() {
        if(NetWorkUtils.isNetworkAvailable(getContext())) {
            // When the last page was already short, no request is sent and the footer is switched
            // to its end state.
            if(!isLoadAll) {
                mPresenter.getCommentList(type, foreignKey, String.valueOf(pageIndex), String.valueOf(pageSize));
            } else {
                // Posted so that the footer changes after the adapter's load-more callback has
                // returned.
                mRvNews.post(new Runnable() {
                    @Override public void run() {
                        mNewsAdapter.loadMoreEnd();
                    }
                });
            }
        } else {
            mRvNews.post(new Runnable() {
                @Override public void run() {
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

    @Override public void initListener() {
        mStateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                onRefresh();
            }
        });
        // The adapter starts on mNewsList; onGetCommentListSuccess later swaps its data with
        // setNewData or extends it with addData.
        mNewsAdapter = new CommentListAdapter(mNewsList);

        mRvNews.setAdapter(mNewsAdapter);
        mNewsAdapter.setEnableLoadMore(true);
        // Scrolling to the end of the recycler view calls onLoadMoreRequested.
        mNewsAdapter.setOnLoadMoreListener(this, mRvNews);

        mNewsAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                CommentBean commentBean = (CommentBean) mNewsAdapter.getItem(position);
                showDelDialog(commentBean.getCommentId());
                return false;
            }
        });

    }

    @Override protected void loadData() {
        mStateView.showLoading();
        mStateView.showContent();
    }

    @Override
    public void onGetCommentListSuccess(List<CommentBean> newsList) {
        mStateView.showContent();
        // From here mNewsList holds only this latest page, and that is the list onError tests for
        // emptiness.
        this.mNewsList = newsList;
        if (newsList != null && newsList.size() > 0) {
            // pageIndex still holds this request's offset because onFinish advances it afterwards;
            // 0 means a refresh, so the items are replaced rather than appended.
            if(pageIndex == 0) {
                mNewsAdapter.getData().clear();
                mNewsAdapter.setNewData(newsList);
            } else {
                mNewsAdapter.addData(newsList);
            }
            // With pageSize 10, a page of 10 items means more may follow; 7 items marks the end,
            // with loadMoreEnd(true) on the first page and loadMoreEnd(false) on later pages.
            if (newsList.size() < pageSize) {
                this.isLoadAll = true;

                if (pageIndex == 0) {
                    mNewsAdapter.loadMoreEnd(true);
                } else {
                    mNewsAdapter.loadMoreEnd(false);
                }
            } else {
                this.isLoadAll = false;
                mNewsAdapter.loadMoreComplete();
            }
            mNewsAdapter.notifyItemRangeChanged(0, mNewsAdapter.getItemCount());
        } else {
            // An empty result clears the list only on a refresh; on later pages the existing items
            // stay and the footer shows the end.
            if (pageIndex == 0) mNewsAdapter.setNewData(new ArrayList<CommentBean>());
            mNewsAdapter.loadMoreEnd();
            mStateView.showEmpty();
            mStateView.showContent();
        }
    }

    @Override
    public void onError() {
        // The footer shows its failure state, but the spinner is stopped only for a failed refresh
        // at offset 0.
        mNewsAdapter.loadMoreFail();
        if (pageIndex == 0) {
            refreshComplete();
        }
        // The retry view appears only when the latest received list is empty.
        if (ListUtils.isEmpty(mNewsList)) {
            mStateView.showRetry();
        }
        pageIndex -= pageSize; // onFinish follows: the failed page is asked for again
    }

    @Override
    public void onFinish() {
        // Example: a failed request at offset 20 drops to 10 in onError and returns to 20 here,
        // while a successful one moves on to 30.
        if (pageIndex == 0) {
            refreshComplete();
        }
        // pageIndex is an item offset, advanced by one page after each request
        pageIndex += pageSize;
    }

    @Override public void onStart() {
        super.onStart();
    }

    @Override public void onStop() {
        super.onStop();
    }

    @Override public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Gives ScrollAbleFragment the comment list as this fragment's scrollable view.
     */
    @Override
    public View getScrollableView() {
        return mRvNews;
    }

}
