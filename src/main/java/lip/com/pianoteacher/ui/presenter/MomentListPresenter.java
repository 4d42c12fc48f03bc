/*
 * Loads a page of MomentListBean entries through getMomentListData and reports the result, an
 * error or completion to an IMomentListView.
 */
package lip.com.pianoteacher.ui.presenter;

import java.util.List;

import lip.com.pianoteacher.api.SubscriberCallBack;
import lip.com.pianoteacher.model.MomentListBean;
import lip.com.pianoteacher.ui.base.BasePresenter;
import lip.com.pianoteacher.view.IMomentListView;

public class MomentListPresenter extends BasePresenter<IMomentListView> {

    public MomentListPresenter(IMomentListView mView) {
        super(mView);
    }


    /**
     * userId, token, onlyMine, startPage and pageSize are forwarded in that order to
     * getMomentListData. The list arrives in the view's onGetListSuccess, the same method
     * MineMomentListPresenter uses.
     */
    public void getCourseGroupByidList(String userId, String token, String onlyMine, String startPage, String pageSize) {
        addSubscription(mApiService.getMomentListData(userId, token, onlyMine, startPage, pageSize), new SubscriberCallBack<List<MomentListBean>>() {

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
