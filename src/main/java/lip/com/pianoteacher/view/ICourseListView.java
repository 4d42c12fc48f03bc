package lip.com.pianoteacher.view;

import java.util.List;

import lip.com.pianoteacher.model.CourseListBean;

/**
 * Courses of a category. Answers of its presenter, on the main thread.
 */
public interface ICourseListView {

    /**
     * Called by the presenter on the main thread, so views can be updated directly.
     */
    void onGetCourseListSuccess(List<CourseListBean> response);

    void onError();

    void onFinish();
}
