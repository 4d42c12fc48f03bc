package lip.com.pianoteacher.view;

import java.util.List;

import lip.com.pianoteacher.model.MusicListBean;

/**
 * Music lists. Answers of its presenter, on the main thread.
 */
public interface IMusicListView {

    /**
     * Called by the presenter on the main thread, so views can be updated directly.
     */
    void onGetNewsListSuccess(List<MusicListBean> response);

    void onError();

    void onFinish();
}
