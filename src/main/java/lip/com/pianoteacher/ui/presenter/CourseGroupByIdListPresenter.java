/*
 * Requests one page of MateGroupByidListBean entries for a group id and reports the outcome to an
 * ICourseGroupByidListView through the three callback methods.
 */
package lip.com.pianoteacher.ui.presenter;

import java.util.List;

import lip.com.pianoteacher.api.SubscriberCallBack;
import lip.com.pianoteacher.model.MateGroupByidListBean;
import lip.com.pianoteacher.ui.base.BasePresenter;
import lip.com.pianoteacher.view.ICourseGroupByidListView;

public class CourseGroupByIdListPresenter extends BasePresenter<ICourseGroupByidListView> {

    public CourseGroupByIdListPresenter(ICourseGroupByidListView mView) {
        super(mView);
    }


    /**
     * addSubscription from BasePresenter pairs the getGroupbyidListData call with this callback.
     * The view receives the list in onGetListSuccess, while onError and onFinish arrive as
     * separate notifications.
     */
    public void getCourseGroupByidList(String groupid, String startPage, String pageSize) {
        addSubscription(mApiService.getGroupbyidListData(groupid, startPage, pageSize), new SubscriberCallBack<List<MateGroupByidListBean>>() {

            @Override
            protected void onSuccess(List<MateGroupByidListBean> result) {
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
