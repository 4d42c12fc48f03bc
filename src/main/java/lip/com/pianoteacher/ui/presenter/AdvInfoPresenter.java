/*
 * Loads the HomeAdvert list for one group from the API service and hands the result to an
 * IAdvInfoView. The presenter holds no state of its own beyond what BasePresenter supplies.
 */
package lip.com.pianoteacher.ui.presenter;

import java.util.List;

import lip.com.pianoteacher.api.SubscriberCallBack;
import lip.com.pianoteacher.model.HomeAdvert;
import lip.com.pianoteacher.ui.base.BasePresenter;
import lip.com.pianoteacher.view.IAdvInfoView;

public class AdvInfoPresenter extends BasePresenter<IAdvInfoView> {

    public AdvInfoPresenter(IAdvInfoView mView) {
        super(mView);
    }


    /**
     * The group string reaches getAdvInfo unchanged. The callback then forwards success, error and
     * finish to the view as three separate notifications.
     */
    public void getAdvInfo(String group) {
        addSubscription(mApiService.getAdvInfo(group), new SubscriberCallBack<List<HomeAdvert>>() {

            @Override
            protected void onSuccess(List<HomeAdvert> result) {
                mView.onGetAdvInfoSuccess(result);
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
