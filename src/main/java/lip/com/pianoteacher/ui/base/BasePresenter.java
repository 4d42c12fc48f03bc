package lip.com.pianoteacher.ui.base;

import lip.com.pianoteacher.api.ApiRetrofit;
import lip.com.pianoteacher.api.ApiService;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * A screen's presenter: asks the backend on the io thread and answers its view on the main thread.
 */
public class BasePresenter<V> {

    protected V mView;
    protected ApiService mApiService = ApiRetrofit.getInstance().getApiService();
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    public BasePresenter(V view) {
        mView = view;
    }

    public void addSubscription(Observable observable, Subscriber subscriber) {
        // Work runs on the io thread and the subscriber is called on the main thread. Each
        // subscription is kept so detachView can cut it.
        mCompositeSubscription.add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    /** The screen goes: its requests are dropped. */
    public void detachView() {
        // After this, a CompositeSubscription unsubscribes anything added later at once, so a
        // detached presenter can't start new requests.
        mCompositeSubscription.unsubscribe();
    }
}
