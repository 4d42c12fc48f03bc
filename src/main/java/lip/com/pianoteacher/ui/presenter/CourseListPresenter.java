/*
 * Fetches CourseListBean entries selected by a group and a parent id and passes them to an
 * ICourseListView, which also receives error and completion notices.
 */
package lip.com.pianoteacher.ui.presenter;

import java.util.List;

import lip.com.pianoteacher.api.SubscriberCallBack;
import lip.com.pianoteacher.model.CourseListBean;
import lip.com.pianoteacher.ui.base.BasePresenter;
import lip.com.pianoteacher.view.ICourseListView;

public class CourseListPresenter extends BasePresenter<ICourseListView> {

    public CourseListPresenter(ICourseListView mView) {
        super(mView);
    }


    /**
     * group and parentId go to getCourseListData unchanged. The view receives data only through
     * onGetCourseListSuccess.
     */
    public void getCourseList(String group, String parentId) {
        addSubscription(mApiService.getCourseListData(group, parentId), new SubscriberCallBack<List<CourseListBean>>() {

            @Override
            protected void onSuccess(List<CourseListBean> result) {
                mView.onGetCourseListSuccess(result);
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
