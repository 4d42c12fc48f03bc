/*
 * Shows a paged list of materials for one group id taken from the launching Intent, under a header
 * built from the Intent's title, subtitle and image. Pull-to-refresh and the adapter's load-more
 * both ask CourseGroupByIdListPresenter for a slice, passing pageIndex as an offset and pageSize
 * as the count. The presenter answers through onGetListSuccess or onError, then onFinish, which
 * advances pageIndex. pageIndex, isLoadAll and the adapter's data are shared by these callbacks,
 * so a refresh resets the first two before it requests. Clicking an item opens either a video
 * screen or a web page for it.
 */
package lip.com.pianoteacher.ui.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chaychan.uikit.powerfulrecyclerview.PowerfulRecyclerView;
import com.github.nukc.stateview.StateView;

import flyn.Eyes;

import java.util.ArrayList;
import java.util.List;

import lip.com.pianoteacher.R;
import lip.com.pianoteacher.model.MateGroupByidListBean;
import lip.com.pianoteacher.ui.adapter.MaterialGroupByidListAdapter;
import lip.com.pianoteacher.ui.base.BaseActivity;
import lip.com.pianoteacher.ui.presenter.CourseGroupByIdListPresenter;
import lip.com.pianoteacher.utils.ListUtils;
import lip.com.pianoteacher.utils.NetWorkUtils;
import lip.com.pianoteacher.utils.UIUtils;
import lip.com.pianoteacher.view.ICourseGroupByidListView;

public class MaterialGroupByIdListActivity extends BaseActivity<CourseGroupByIdListPresenter>
        implements ICourseGroupByidListView, SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    private MaterialGroupByidListAdapter adapter;
    @Bind(R.id.rv_news)
    PowerfulRecyclerView rvNews;

    @Bind(R.id.fl_content)
    FrameLayout flContent;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * This is the item offset of the next request, not a page number: it steps 0, 20, 40 as
     * onFinish adds pageSize.
     */
    private int pageIndex = 0;
    private int pageSize = 20;
    /**
     * Set once a response holds fewer than pageSize items; load-more then stops asking the
     * presenter.
     */
    private boolean isLoadAll = false;
    /**
     * Replaced by each response list in onGetListSuccess; onError shows the retry page only while
     * it is empty.
     */
    private List<MateGroupByidListBean> mNewsList = new ArrayList<>();
    private String id;
    private String title;
    private String titleSub,imageUrl;
    @Bind(R.id.iv_pic)
    ImageView ivPic;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_content)
    TextView tvContent;

    @Override
    public void initView() {
        super.initView();
        Intent intent=getIntent();
        id=intent.getStringExtra("id");
        title= intent.getStringExtra("title");
        titleSub=intent.getStringExtra("titleSub");
        imageUrl=intent.getStringExtra("imageUrl");
        // title appears both in tvContent and as the toolbar title, while titleSub goes into
        // tvTitle.
        tvTitle.setText(titleSub);
        tvContent.setText(title);
        Glide.with(this).load(imageUrl).into(ivPic);
        setNavigationIcon(R.drawable.selector_back);
        setTitleCenter(title);
        adapter = new MaterialGroupByidListAdapter(mNewsList);
        rvNews.setAdapter(adapter);
        // The adapter calls onLoadMoreRequested when rvNews scrolls to its end.
        adapter.setOnLoadMoreListener(this, rvNews);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        Eyes.setStatusBarColor(this, UIUtils.getColor(R.color.tabbar_black_color));
        // The loading, retry and content states are drawn over flContent; mStateView must exist
        // before initListener attaches its retry handler.
        mStateView = StateView.inject(flContent);
        mStateView.setLoadingResource(R.layout.page_loading);
        mStateView.setRetryResource(R.layout.page_net_error);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MateGroupByidListBean news=(MateGroupByidListBean) adapter.getItem(position);
                // Items whose video field equals a fixed marker value play in VideoDetailActivity
                // with the source URL, the group's header image and the material id; all others
                // load their source URL in WebViewActivity.
                if(news.getVideo().equals("music.app.example")){
                    startActivity(new Intent(MaterialGroupByIdListActivity.this,VideoDetailActivity.class)
                            .putExtra("videoUrl",news.getSourceUrl())
                            .putExtra("videoImg",imageUrl)
                            .putExtra("id",news.getMaterialId())
                            .putExtra("shareUrl",""));
                }else{
                    startActivity(new Intent(MaterialGroupByIdListActivity.this,WebViewActivity.class).putExtra("url",news.getSourceUrl()));
                }

            }
        });


    }

    @Override
    public void initData() {

        // Posting delays the first load until the layout is attached, so the spinner set here
        // actually shows; onRefresh then issues the request for offset 0.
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
        super.initListener();
        mStateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                // Retry repeats the request at the current offset without resetting it.
                mPresenter.getCourseGroupByidList(id,String.valueOf(pageIndex), String.valueOf(pageSize));
            }
        });

    }

    @Override
    protected CourseGroupByIdListPresenter createPresenter() {
        return new CourseGroupByIdListPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_material_group_byid_list;
    }

    @Override
    public void onGetListSuccess(List<MateGroupByidListBean> models) {
        mStateView.showContent();
        mNewsList = models;
        if (models != null && models.size() > 0) {
            // Offset 0 means a refresh, so the old rows are replaced; any other offset appends.
            if (pageIndex == 0) {
                adapter.getData().clear();
                adapter.setNewData(models);
            } else {
                adapter.addData(models);
            }
            // A short slice is the last one. For example, 7 items on the first request end loading
            // with the footer hidden (true), while a short later slice keeps a visible end footer
            // (false). A full slice of 20 allows another load.
            if (models.size() < pageSize) {
                isLoadAll = true;
                if (pageIndex == 0) {
                    adapter.loadMoreEnd(true);
                } else {
                    adapter.loadMoreEnd(false);
                }
            } else {
                isLoadAll = false;
                adapter.loadMoreComplete();
            }
            adapter.notifyItemRangeChanged(0, adapter.getItemCount());
        } else {
            // A null or empty slice ends load-more.
            adapter.loadMoreEnd();
            mStateView.showEmpty();
            mStateView.showContent();
        }
    }

    @Override
    public void onError() {
        adapter.loadMoreFail();
        // Stopping the spinner here matters because pageIndex drops below, e.g. to -20 on a failed
        // first request, so the pageIndex == 0 test in onFinish no longer matches.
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
        // The test runs before the increment, so it sees the offset just loaded; swapping the two
        // lines would leave the refresh spinner running after a successful refresh.
        if (pageIndex == 0) {
            refreshComplete();
        }
        pageIndex += pageSize;
    }

    @Override
    public void onRefresh() {
        // Without a network the request is skipped and the spinner is stopped on a later pass,
        // leaving the offset and the list as they were.
        if (NetWorkUtils.isNetworkAvailable(this)) {  //有网
            pageIndex = 0;
            isLoadAll = false;
            mPresenter.getCourseGroupByidList(id,String.valueOf(pageIndex), String.valueOf(pageSize));
        } else {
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
        if (NetWorkUtils.isNetworkAvailable(this)) {
            // Once isLoadAll is set, further requests are answered locally with loadMoreEnd, and
            // without a network with loadMoreFail. Both calls are posted, so they run after the
            // adapter's own callback has returned.
            if (!isLoadAll) {
                mPresenter.getCourseGroupByidList(id,String.valueOf(pageIndex), String.valueOf(pageSize));
            } else {
                rvNews.post(new Runnable() {
                    @Override
                    public void run() {
                        adapter.loadMoreEnd();
                    }
                });
            }
        } else {
            rvNews.post(new Runnable() {
                @Override
                public void run() {
                    adapter.loadMoreFail();
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }




    /**
     * The null check covers posted runnables that run after unbinding has cleared
     * swipeRefreshLayout.
     */
    private void refreshComplete() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }
}
