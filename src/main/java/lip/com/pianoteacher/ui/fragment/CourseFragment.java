/*
 * Shows the courses of one category in a pull-to-refresh list. The category id comes from the
 * fragment arguments. A refresh asks CourseListPresenter for the list when the network is up; it
 * can start automatically from initData, from a swipe or from the retry view. The presenter
 * answers through onGetCourseListSuccess, onError and onFinish. Tapping a course opens
 * MaterialGroupListActivity with that course's category id and name.
 */
package lip.com.pianoteacher.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chaychan.uikit.powerfulrecyclerview.PowerfulRecyclerView;
import com.github.nukc.stateview.StateView;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

import lip.com.pianoteacher.R;
import lip.com.pianoteacher.model.CourseListBean;
import lip.com.pianoteacher.ui.activity.MaterialGroupListActivity;
import lip.com.pianoteacher.ui.adapter.CourseListAdapter;
import lip.com.pianoteacher.ui.base.BaseFragment;
import lip.com.pianoteacher.ui.presenter.CourseListPresenter;
import lip.com.pianoteacher.ui.view.EaseTitleBar;
import lip.com.pianoteacher.utils.ListUtils;
import lip.com.pianoteacher.utils.NetWorkUtils;
import lip.com.pianoteacher.view.ICourseListView;

public class CourseFragment extends BaseFragment<CourseListPresenter> implements ICourseListView, SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.rv_news)
    PowerfulRecyclerView mRvNews;
    @Bind(R.id.fl_content)
    FrameLayout flContent;
    protected Bundle fragmentArgs;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    protected BaseQuickAdapter mNewsAdapter;
    private String categoryId;

    /**
     * Replaced by each list the presenter delivers, so onError can tell whether any courses are
     * held.
     */
    private List<CourseListBean> mNewsList = new ArrayList<>();

    @Override
    protected CourseListPresenter createPresenter() {
        return new CourseListPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_course;
    }

    @Override
    public void initView(View rootView) {
        KLog.i("initView");

        mRvNews.setLayoutManager(new LinearLayoutManager(mActivity));
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        fragmentArgs = getArguments();
        // Requires arguments: without them getArguments() returns null and this call throws. A
        // missing key yields a null categoryId.
        categoryId = fragmentArgs.getString("categoryId");
    }

    @Override
    public void initData() {
        KLog.i("initData");
        // Posted so the spinner is set once the layout is attached. The null check covers the view
        // having been unbound before the runnable runs.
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
        // Retry goes through the same refresh path, including the network check.
        mStateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                onRefresh();
            }
        });

        KLog.i("initListener");
        // The adapter starts on mNewsList, and later results replace its data through setNewData.
        mNewsAdapter = new CourseListAdapter(mNewsList);
        mRvNews.setAdapter(mNewsAdapter);

        mNewsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                CourseListBean listBean = (CourseListBean) mNewsAdapter.getItem(position);

                // The course's category id is passed as "id" and its name as "title".
                startActivity(new Intent(getActivity(), MaterialGroupListActivity.class).putExtra("id", listBean.getCategoryId())
                        .putExtra("title", listBean.getName())
                );
            }
        });
    }

    @Override
    public void loadData() {
        KLog.i("loadData");
        // Only toggles the state view; the list itself is fetched by onRefresh.
        mStateView.showLoading();
        mStateView.showContent();
    }

    @Override
    public void onGetCourseListSuccess(List<CourseListBean> newList) {
        mStateView.showContent();
        // Stored even when empty, so a later onError shows the retry view.
        mNewsList = newList;
        if (newList != null && newList.size() > 0) {
            mNewsAdapter.setNewData(newList);
            mNewsAdapter.notifyItemRangeChanged(0, mNewsAdapter.getItemCount());
        } else {
            // For an empty result, this stops further load-more, then switches the state view to
            // empty and then to content.
            mNewsAdapter.loadMoreEnd();
            mStateView.showEmpty();
            mStateView.showContent();
        }

    }

    @Override
    public void onError() {
        // Stops the spinner. The retry view only replaces the list when no courses are held, so a
        // failed refresh keeps earlier items visible.
        refreshComplete();
        if (ListUtils.isEmpty(mNewsList)) {
            mStateView.showRetry();
        }
    }

    @Override
    public void onFinish() {
        refreshComplete();
    }

    @Override
    public void onRefresh() {

        // Without a network no request is sent and only the spinner is stopped. Posting defers
        // this until the current callback has returned.
        if (NetWorkUtils.isNetworkAvailable(getContext())) {
            mPresenter.getCourseList("course", categoryId);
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
     * Null-safe because unbind may have cleared the field before a posted runnable or presenter
     * callback arrives.
     */
    private void refreshComplete() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }
}
