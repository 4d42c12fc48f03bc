/*
 * Base page: the presenter is made in onCreate. Then onCreateView inflates the layout, binds it,
 * injects a StateView under getStateViewRoot() and runs initView, initData and initListener.
 * loadData runs once per fragment instance: the first time the page is resumed while visible, or
 * is un-hidden. So pages kept hidden in a transaction load only when first shown. View bindings
 * are released in onDestroyView; the presenter and requests from addSubscription are unsubscribed
 * later, in onDestroy.
 */
package lip.com.pianoteacher.ui.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.github.nukc.stateview.StateView;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;

/**
 * A tab or page: its layout bound, a StateView in getStateViewRoot(), then initView, initData,
 * initListener; loadData the first time it is shown.
 */
public abstract class BaseFragment<T extends BasePresenter> extends Fragment {

    protected T mPresenter;
    protected Activity mActivity;
    protected StateView mStateView;
    private View mRootView;
    /**
     * An instance field, so it survives the view being destroyed and rebuilt, and loadData does
     * not run again for a new view.
     */
    private boolean mIsFirstShown = true;
    private BasePresenter<Object> mRequests;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an Activity; any other Context makes this cast throw.
        mActivity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(provideContentViewId(), container, false);
        ButterKnife.bind(this, mRootView);
        // Subclasses may override getStateViewRoot to put the state view under a child view;
        // mRootView is already set when it is called.
        mStateView = StateView.inject(getStateViewRoot());
        initView(mRootView);
        initData();
        initListener();
        return mRootView;
    }

    public View getStateViewRoot() {
        return mRootView;
    }

    protected abstract T createPresenter();

    protected abstract int provideContentViewId();

    public abstract void initView(View rootView);

    public void initData() {
    }

    public void initListener() {
    }

    protected abstract void loadData();

    @Override
    public void onResume() {
        super.onResume();
        // A fragment added hidden is resumed too; this check keeps it from loading until
        // onHiddenChanged shows it.
        if (!isHidden()) {
            loadOnFirstShow();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadOnFirstShow();
        }
    }

    private void loadOnFirstShow() {
        if (mIsFirstShown) {
            mIsFirstShown = false;
            loadData();
        }
    }

    public void addSubscription(Observable observable, Subscriber subscriber) {
        if (mRequests == null) {
            mRequests = new BasePresenter<>(null);
        }
        mRequests.addSubscription(observable, subscriber);
    }

    public void registerEventBus(Object subscriber) {
        // EventBus throws when the same object registers twice, so the check lets this be called
        // on every setup.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public void unregisterEventBus(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (mRequests != null) {
            mRequests.detachView();
        }
    }
}
