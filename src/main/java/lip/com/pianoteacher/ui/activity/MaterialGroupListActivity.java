/*
 * Shows the group list for one id passed in by the caller, with a pull-to-refresh spinner and a
 * StateView over the content frame for loading, empty and network-error pages. initView reads the
 * id and title extras and sets up the adapter and StateView. initData starts the first refresh,
 * which asks CourseGroupListPresenter for the list, and the results come back through
 * onGetListSuccess, onError and onFinish. Every request reloads the whole list, with no paging.
 * Tapping an item opens MaterialGroupByIdListActivity for that item.
 */
package lip.com.pianoteacher.ui.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chaychan.uikit.powerfulrecyclerview.PowerfulRecyclerView;
import com.github.nukc.stateview.StateView;

import flyn.Eyes;

import java.util.ArrayList;
import java.util.List;

import lip.com.pianoteacher.R;
import lip.com.pianoteacher.model.MaterialGroupListBean;
import lip.com.pianoteacher.ui.adapter.MaterialGroupListAdapter;
import lip.com.pianoteacher.ui.base.BaseActivity;
import lip.com.pianoteacher.ui.presenter.CourseGroupListPresenter;
import lip.com.pianoteacher.utils.ListUtils;
import lip.com.pianoteacher.utils.NetWorkUtils;
import lip.com.pianoteacher.utils.UIUtils;
import lip.com.pianoteacher.view.ICourseGroupListView;

public class MaterialGroupListActivity extends BaseActivity<CourseGroupListPresenter> implements ICourseGroupListView, SwipeRefreshLayout.OnRefreshListener {
    @Bind(R.id.fl_content)
    FrameLayout flContent;
    /**
     * Holds the last list the presenter delivered. It starts empty so that a failed first load
     * shows the retry page.
     */
    private List<MaterialGroupListBean> mNewsList = new ArrayList<>();
    private MaterialGroupListAdapter adapter;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.rv_news)
    PowerfulRecyclerView rvNews;

    /**
     * id and title come from the launching intent. id is sent with every list request, and title
     * is shown in the toolbar and passed on to the next screen.
     */
    private String id;
    private String title;

    @Override
    public void initView() {
        super.initView();
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        title = intent.getStringExtra("title");
        setNavigationIcon(R.drawable.selector_back);
        setTitleCenter(title);
        adapter = new MaterialGroupListAdapter(mNewsList);
        adapter.setTitle(title);
        rvNews.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        Eyes.setStatusBarColor(MaterialGroupListActivity.this, UIUtils.getColor(R.color.tabbar_black_color));
        // StateView is placed over flContent. Its retry layout is the one onError shows and the
        // one initListener wires to a new request.
        mStateView = StateView.inject(flContent);
        mStateView.setLoadingResource(R.layout.page_loading);
        mStateView.setRetryResource(R.layout.page_net_error);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MaterialGroupListBean news = (MaterialGroupListBean) adapter.getItem(position);
                // The next screen gets the item's album id as its id, this screen's title as
                // titleSub, and the item's own title and image.
                startActivity(new Intent(MaterialGroupListActivity.this, MaterialGroupByIdListActivity.class).putExtra("id", news.getAlbumId()).putExtra("titleSub", title).putExtra("title", news.getTitle()).putExtra("imageUrl", news.getImage()));

            }
        });
    }

    @Override
    public void initData() {
        //第一次进来自动加载数据
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                // The runnable is posted, so it runs once the layout is attached. The null check
                // covers the field being cleared by the view binder's unbind before the runnable
                // runs.
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(true);
                    onRefresh();
                }
            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();
        mStateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                // Retry calls the presenter directly, without the network check or spinner that
                // onRefresh adds.
                mPresenter.getCourseList(id);
            }
        });
    }

    @Override
    protected CourseGroupListPresenter createPresenter() {
        return new CourseGroupListPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_material_group_list;
    }

    @Override
    public void onGetListSuccess(List<MaterialGroupListBean> response) {
        mStateView.showContent();
        mNewsList = response;
        // A non-empty list replaces the adapter's data in full. An empty or null one ends
        // load-more and switches the StateView to empty and then to content.
        if (response != null && response.size() > 0) {
            adapter.setNewData(response);
            adapter.notifyItemRangeChanged(0, adapter.getItemCount());
        } else {
            adapter.loadMoreEnd();
            mStateView.showEmpty();
            mStateView.showContent();
        }
    }

    @Override
    public void onError() {
        refreshComplete();
        // The retry page appears only when nothing was delivered yet or the last delivery was
        // empty, so items already shown stay visible.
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
        // Offline, no request is sent and the spinner is stopped on a later pass of the main
        // thread.
        if (NetWorkUtils.isNetworkAvailable(this)) {
            mPresenter.getCourseList(id);
        } else {
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    refreshComplete();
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
    protected void onResume() {
        super.onResume();
    }

}
