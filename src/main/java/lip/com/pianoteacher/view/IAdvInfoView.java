package lip.com.pianoteacher.view;

import java.util.List;

import lip.com.pianoteacher.model.HomeAdvert;

/**
 * Resources tab: adverts. Answers of its presenter, on the main thread.
 */
public interface IAdvInfoView {

    /**
     * Called by the presenter on the main thread, so views can be updated directly.
     */
    void onGetAdvInfoSuccess(List<HomeAdvert> response);

    void onError();

    void onFinish();
}
