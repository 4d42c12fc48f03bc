package lip.com.pianoteacher.view;

import java.util.List;

import lip.com.pianoteacher.model.MusicDetailBean;

/**
 * Music video detail. Answers of its presenter, on the main thread.
 */
public interface INewsDetailView {

    /**
     * The detail comes as one bean and the Tj answer as a list, both on the main thread.
     */
    void onGetDetailSuccess(MusicDetailBean response);

    void onGetDetailTjSuccess(List<MusicDetailBean> response);

    void onError();

    void onFinish();
}
