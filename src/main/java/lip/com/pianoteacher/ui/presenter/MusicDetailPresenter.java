/*
 * Serves a detail view with two independent requests. getDetailData loads one MusicDetailBean for
 * a material id, and getDetailTjData loads a list of MusicDetailBean for a material id. Both
 * report to the same INewsDetailView, and neither request depends on the other's result.
 */
package lip.com.pianoteacher.ui.presenter;

import java.util.List;

import lip.com.pianoteacher.api.SubscriberCallBack;
import lip.com.pianoteacher.model.MusicDetailBean;
import lip.com.pianoteacher.ui.base.BasePresenter;
import lip.com.pianoteacher.view.INewsDetailView;

public class MusicDetailPresenter extends BasePresenter<INewsDetailView> {
    public MusicDetailPresenter(INewsDetailView mView) {
        super(mView);
    }

    /**
     * The single bean returned by getMusicDetailData reaches the view through onGetDetailSuccess.
     */
    public void getDetailData(String materialId) {
        addSubscription(mApiService.getMusicDetailData(materialId), new SubscriberCallBack<MusicDetailBean>() {

            @Override
            protected void onSuccess(MusicDetailBean result) {
                mView.onGetDetailSuccess(result);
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

    /**
     * The list goes to onGetDetailTjSuccess. Errors and finish from this request use the same
     * onError and onFinish as getDetailData, so the view cannot tell which request they came from.
     */
    public void getDetailTjData(String materialId) {
        addSubscription(mApiService.getTjListData(materialId), new SubscriberCallBack<List<MusicDetailBean>>() {

            @Override
            protected void onSuccess(List<MusicDetailBean> result) {
                mView.onGetDetailTjSuccess(result);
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
