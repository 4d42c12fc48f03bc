/*
 * Fetches a page of MusicListBean entries through getSHouCangMusicListData for a channel code,
 * user and token, and forwards the list to an IMusicListView. Before each request it also
 * refreshes a per-channel timestamp.
 */
package lip.com.pianoteacher.ui.presenter;

import java.util.List;

import lip.com.pianoteacher.api.SubscriberCallBack;
import lip.com.pianoteacher.model.MusicListBean;
import lip.com.pianoteacher.ui.base.BasePresenter;
import lip.com.pianoteacher.utils.PreUtils;
import lip.com.pianoteacher.view.IMusicListView;

public class MineMusicListPresenter extends BasePresenter<IMusicListView> {

    /**
     * Holds a time in seconds, read from PreUtils under the channel code at the start of each
     * request.
     */
    private long lastTime;

    public MineMusicListPresenter(IMusicListView mView) {
        super(mView);
    }


    public void getmineMusicList(String channelCode, String userId, String token, String startPage, String pageSize) {
        lastTime = PreUtils.getLong(channelCode, 0);
        // A stored value of 0 means PreUtils had nothing for this channel, so the current time in
        // seconds is used instead. Integer division truncates, so 5,999 ms gives 5.
        if (lastTime == 0) {
            lastTime = System.currentTimeMillis() / 1000;
        }
        addSubscription(mApiService.getSHouCangMusicListData(channelCode, userId, token, startPage, pageSize), new SubscriberCallBack<List<MusicListBean>>() {

            @Override
            protected void onSuccess(List<MusicListBean> result) {
                mView.onGetNewsListSuccess(result);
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
