/*
 * Loads MaterialGroupListBean entries for a group id without paging, and forwards the list, an
 * error or the finish signal to an ICourseGroupListView.
 */
package lip.com.pianoteacher.ui.presenter;

import java.util.List;

import lip.com.pianoteacher.api.SubscriberCallBack;
import lip.com.pianoteacher.model.MaterialGroupListBean;
import lip.com.pianoteacher.ui.base.BasePresenter;
import lip.com.pianoteacher.view.ICourseGroupListView;

public class CourseGroupListPresenter extends BasePresenter<ICourseGroupListView> {

    public CourseGroupListPresenter(ICourseGroupListView mView) {
        super(mView);
    }


    /**
     * Only groupid is sent, with no startPage or pageSize. Whatever list the service returns
     * therefore reaches onGetListSuccess in a single call.
     */
    public void getCourseList(String groupid) {
        addSubscription(mApiService.getCourseGroupListData(groupid), new SubscriberCallBack<List<MaterialGroupListBean>>() {

            @Override
            protected void onSuccess(List<MaterialGroupListBean> result) {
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
