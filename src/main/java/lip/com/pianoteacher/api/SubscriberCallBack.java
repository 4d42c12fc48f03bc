package lip.com.pianoteacher.api;

import com.socks.library.KLog;

import lip.com.pianoteacher.utils.UIUtils;
import rx.Subscriber;

/**
 * Unwraps the backend's envelope: data goes to onSuccess; a failure the server reports shows its
 * message, then onError; a network or parse error goes to onError. onFinish follows either.
 */
public abstract class SubscriberCallBack<T> extends Subscriber<ResultResponse<T>> {

    /**
     * A server-side failure runs onError here; onFinish then comes from onCompleted, so it still
     * runs exactly once.
     */
    @Override
    public void onNext(ResultResponse<T> response) {
        if (response.isSuccess()) {
            onSuccess(response.data);
        } else {
            UIUtils.showToast(response.message);
            onError();
        }
    }

    @Override
    public void onCompleted() {
        onFinish();
    }

    /**
     * In Rx onCompleted never follows onError, so onFinish has to be called here as well.
     */
    @Override
    public void onError(Throwable e) {
        KLog.e(e.toString());
        onError();
        onFinish();
    }

    protected abstract void onSuccess(T response);

    protected abstract void onError();

    protected abstract void onFinish();
}
