/*
 * Sends a user name and password to the API service and delivers the single UserInfoBean it
 * returns, or an error signal, to an ILoginInView.
 */
package lip.com.pianoteacher.ui.presenter;

import lip.com.pianoteacher.api.SubscriberCallBack;
import lip.com.pianoteacher.model.UserInfoBean;
import lip.com.pianoteacher.ui.base.BasePresenter;
import lip.com.pianoteacher.view.ILoginInView;

public class LoginInPresenter extends BasePresenter<ILoginInView> {

    public LoginInPresenter(ILoginInView mView) {
        super(mView);
    }


    /**
     * The credentials go to getUserInfoData as given. This presenter does not keep the returned
     * UserInfoBean; holding on to it is left to the view.
     */
    public void getUserInfoData(String userName, String psw) {
        addSubscription(mApiService.getUserInfoData(userName, psw), new SubscriberCallBack<UserInfoBean>() {

            @Override
            protected void onSuccess(UserInfoBean result) {
                mView.onGetUserInfoSuccess(result);
            }

            @Override
            protected void onError() {
                mView.onError();
            }


            @Override
            protected void onFinish() {
                mView.onFinish();
            }
        });
    }





}
