package lip.com.pianoteacher.view;

import java.util.List;

import lip.com.pianoteacher.model.RewardListBean;

/**
 * Articles. Answers of its presenter, on the main thread.
 */
public interface IRewardListView {

    /**
     * Called by the presenter on the main thread, so views can be updated directly.
     */
    void onGetListSuccess(List<RewardListBean> response);

    void onError();

    void onFinish();
}
