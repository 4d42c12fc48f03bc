/*
 * Base screen: onCreate makes the presenter, sets the layout, binds views and injects a StateView,
 * then runs initView, initData and initListener, so each hook can rely on the ones before it.
 * Requests started through addSubscription share one holder, created on first use. That holder is
 * unsubscribed in onDestroy together with the presenter.
 */
package lip.com.pianoteacher.ui.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.nukc.stateview.StateView;

import lip.com.pianoteacher.R;
import rx.Observable;
import rx.Subscriber;

/**
 * A screen: its layout bound, its presenter made, then initView, initData, initListener.
 */
public abstract class BaseActivity<T extends BasePresenter> extends AppCompatActivity {

    protected T mPresenter;
    protected StateView mStateView;
    private BasePresenter<Object> mRequests;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Made before the layout exists, so createPresenter must not touch views; null is allowed
        // and is checked in onDestroy.
        mPresenter = createPresenter();
        setContentView(provideContentViewId());
        ButterKnife.bind(this);
        mStateView = StateView.inject(this);
        initView();
        initData();
        initListener();
    }

    protected abstract T createPresenter();

    protected abstract int provideContentViewId();

    public void initView() {
    }

    public void initData() {
    }

    public void initListener() {
    }

    /** Shows the icon on the layout's toolbar; tapping it leaves the screen. */
    protected void setNavigationIcon(int resId) {
        // Needs a Toolbar with id toolbar in the layout, or this call fails; the toolbar title is
        // set to 返回 beside the icon.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(resId);
        toolbar.setTitle("返回");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    protected void setTitleCenter(String title) {
        ((TextView) findViewById(R.id.toolbar_title)).setText(title);
    }

    /**
     * The holder is a BasePresenter with no view, used only for its subscription list: each
     * request runs on the io thread and reports on the main thread.
     */
    public void addSubscription(Observable observable, Subscriber subscriber) {
        if (mRequests == null) {
            mRequests = new BasePresenter<>(null);
        }
        mRequests.addSubscription(observable, subscriber);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing here means callbacks such as a save's onSuccess never run after the screen
        // is gone.
        ButterKnife.unbind(this);
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (mRequests != null) {
            mRequests.detachView();
        }
    }
}
