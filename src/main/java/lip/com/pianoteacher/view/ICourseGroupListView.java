package lip.com.pianoteacher.view;

import java.util.List;

import lip.com.pianoteacher.model.MaterialGroupListBean;

/**
 * Albums of a course. Answers of its presenter, on the main thread.
 */
public interface ICourseGroupListView {

    /**
     * Called by the presenter on the main thread, so views can be updated directly.
     */
    void onGetListSuccess(List<MaterialGroupListBean> response);

    void onError();

    void onFinish();
}
