/*
 * Requests a page of RewardListBean entries for a majorCateId and passes the result, an error
 * signal or a finish signal to an IRewardListView.
 */
package lip.com.pianoteacher.ui.presenter;

import java.util.List;

import lip.com.pianoteacher.api.SubscriberCallBack;
import lip.com.pianoteacher.model.RewardListBean;
import lip.com.pianoteacher.ui.base.BasePresenter;
import lip.com.pianoteacher.view.IRewardListView;

public class RewardListPresenter extends BasePresenter<IRewardListView> {

    public RewardListPresenter(IRewardListView mView) {
        super(mView);
    }


    /**
     * majorCateId, startPage and pageSize go to getRewardListData unchanged. A successful response
     * arrives in the view's onGetListSuccess.
     */
    public void getDataList(String majorCateId, String startPage, String pageSize) {
        addSubscription(mApiService.getRewardListData(majorCateId, startPage, pageSize), new SubscriberCallBack<List<RewardListBean>>() {

            @Override
            protected void onSuccess(List<RewardListBean> result) {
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
