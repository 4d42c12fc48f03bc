/*
 * Shows the resources tab: a pull-to-refresh screen with an advert carousel at the top and four
 * image buttons that each open the resources list for one category. A refresh can start
 * automatically after layout, from a pull or from the retry view, and it asks AdvInfoPresenter for
 * adverts only when the network is up. The callbacks onGetAdvInfoSuccess, onError and onFinish
 * stop the spinner and rebuild the carousel, whose component is kept in a field so it can be
 * paused and resumed with the fragment.
 */
package lip.com.pianoteacher.ui.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.github.nukc.stateview.StateView;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

import lip.com.pianoteacher.R;
import lip.com.pianoteacher.model.HomeAdvert;
import lip.com.pianoteacher.ui.activity.RescouresActivity;
import lip.com.pianoteacher.ui.activity.advert.CarouselAdvertComponent;
import lip.com.pianoteacher.ui.base.BaseFragment;
import lip.com.pianoteacher.ui.presenter.AdvInfoPresenter;
import lip.com.pianoteacher.ui.view.EaseTitleBar;
import lip.com.pianoteacher.utils.ListUtils;
import lip.com.pianoteacher.utils.NetWorkUtils;
import lip.com.pianoteacher.view.IAdvInfoView;

public class ResourcesFragment extends BaseFragment<AdvInfoPresenter> implements IAdvInfoView,
        SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.carousel_advert_rl)
    RelativeLayout carouselAdvertRl;
    @Bind(R.id.iv_piano)
    ImageView ivPiano;
    @Bind(R.id.iv_jta)
    ImageView ivJta;
    @Bind(R.id.iv_other)
    ImageView ivOther;
    @Bind(R.id.iv_ypu)
    ImageView ivYpu;
    /**
     * Null until the first non-empty advert list arrives; each later non-empty list replaces it
     * with a new component.
     */
    private CarouselAdvertComponent mCarouselAdvertComponent;

    /**
     * Holds the last advert list received, and onError uses it to decide whether to show the retry
     * view.
     */
    private List<HomeAdvert> mNewsList = new ArrayList<>();

    @Override
    protected AdvInfoPresenter createPresenter() {
        return new AdvInfoPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_rescours;
    }

    @Override
    public void initView(View rootView) {
        KLog.i("initView");
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
    }

    @Override
    public void initData() {
        KLog.i("initData");
        // Posting runs the first refresh on a later turn of the UI thread, so setRefreshing(true)
        // can show the spinner. The null check covers views that unbind cleared before the
        // runnable ran.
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
        // All four images open the same RescouresActivity and differ only in the categoryId string
        // extra they pass.
        ivPiano.setOnClickListener(v -> startActivity(new Intent(getActivity(), RescouresActivity.class).putExtra("categoryId","001")));
        ivJta.setOnClickListener(v -> startActivity(new Intent(getActivity(), RescouresActivity.class).putExtra("categoryId","002")));
        ivOther.setOnClickListener(v -> startActivity(new Intent(getActivity(), RescouresActivity.class).putExtra("categoryId","099")));
        ivYpu.setOnClickListener(v -> startActivity(new Intent(getActivity(), RescouresActivity.class).putExtra("categoryId","008")));
    }

    @Override
    public void loadData() {
        KLog.i("loadData");
        mStateView.showLoading();
        mStateView.showContent();
    }


    @Override
    public void onGetAdvInfoSuccess(List<HomeAdvert> newList) {
        mStateView.showContent();
        // The reference is replaced even when newList is null or empty, so a later onError finds
        // it empty and offers retry.
        mNewsList = newList;
        if (newList != null && newList.size() > 0) {
            presentGalleryData(newList);
        } else {
            mStateView.showEmpty();
            mStateView.showContent();
        }
    }

    private void presentGalleryData(List<HomeAdvert> homeAdvert) {
        carouselAdvertRl.removeAllViews();
        if (homeAdvert != null && homeAdvert.size() > 0) {
            carouselAdvertRl.setVisibility(View.VISIBLE);

            // The previous component is stopped before the reference is overwritten, since nothing
            // else could reach it afterwards.
            if (mCarouselAdvertComponent != null) {
                mCarouselAdvertComponent.stop();
            }
            mCarouselAdvertComponent = new CarouselAdvertComponent(getActivity(),
                    carouselAdvertRl, homeAdvert);
            // Banner taps are accepted but do nothing.
            mCarouselAdvertComponent.setOnBannerClickListener(new CarouselAdvertComponent.OnBannerClickListener() {
                @Override
                public void clickBanner(HomeAdvert banner) {
                }
            });
            mCarouselAdvertComponent.showCloseBtn(false);
        } else {
            carouselAdvertRl.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError() {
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
        // Offline, no request is made, so no presenter callback will end the spinner; the posted
        // refreshComplete stops it instead.
        if (NetWorkUtils.isNetworkAvailable(getContext())) {
            mPresenter.getAdvInfo("article");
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
     * Null check: this can run from a posted runnable or a late callback after unbind has cleared
     * the field.
     */
    private void refreshComplete() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Both lifecycle hooks do nothing until the first adverts have created a component.
        if (mCarouselAdvertComponent != null) {
            mCarouselAdvertComponent.stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mCarouselAdvertComponent != null) {
            mCarouselAdvertComponent.start();
        }
    }
}
