package lip.com.pianoteacher.view;

import java.util.List;

import lip.com.pianoteacher.model.MateGroupByidListBean;

/**
 * Materials of an album. Answers of its presenter, on the main thread.
 */
public interface ICourseGroupByidListView {

    /**
     * Called by the presenter on the main thread, so views can be updated directly.
     */
    void onGetListSuccess(List<MateGroupByidListBean> response);

    void onError();

    void onFinish();
}
