package lip.com.pianoteacher.view;

import java.util.List;

import lip.com.pianoteacher.model.MomentListBean;

/**
 * Moment lists. Answers of its presenter, on the main thread.
 */
public interface IMomentListView {

    /**
     * Called by the presenter on the main thread, so views can be updated directly.
     */
    void onGetListSuccess(List<MomentListBean> response);

    void onError();

    void onFinish();
}
