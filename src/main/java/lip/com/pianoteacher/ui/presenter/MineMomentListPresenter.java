/*
 * Requests a page of MomentListBean entries through getSHouCangMonent, using a user id, token and
 * onlyMine flag, and reports the result to an IMomentListView.
 */
package lip.com.pianoteacher.ui.presenter;

import java.util.List;

import lip.com.pianoteacher.api.SubscriberCallBack;
import lip.com.pianoteacher.model.MomentListBean;
import lip.com.pianoteacher.ui.base.BasePresenter;
import lip.com.pianoteacher.view.IMomentListView;

public class MineMomentListPresenter extends BasePresenter<IMomentListView> {

    public MineMomentListPresenter(IMomentListView mView) {
        super(mView);
    }


    /**
     * This shares IMomentListView and onGetListSuccess with MomentListPresenter, so one view can
     * display lists from either presenter. The five string arguments pass through unchanged.
     */
    public void getMineMomentList(String userId, String token, String onlyMine, String startPage, String pageSize) {
        addSubscription(mApiService.getSHouCangMonent(userId, token, onlyMine, startPage, pageSize), new SubscriberCallBack<List<MomentListBean>>() {

            @Override
            protected void onSuccess(List<MomentListBean> result) {
                mView.onGetListSuccess(result);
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
