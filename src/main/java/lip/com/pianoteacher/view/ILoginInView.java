package lip.com.pianoteacher.view;

import lip.com.pianoteacher.model.UserInfoBean;

/**
 * Login. Answers of its presenter, on the main thread.
 */
public interface ILoginInView {

    /**
     * Called by the presenter on the main thread with one bean, not a list.
     */
    void onGetUserInfoSuccess(UserInfoBean response);

    void onError();

    void onFinish();
}
