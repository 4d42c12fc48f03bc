/*
 * Runs a music search by keyword and group id for a user, one page at a time, and shows the
 * MusicListBean results through an IMusicListView.
 */
package lip.com.pianoteacher.ui.presenter;

import java.util.List;

import lip.com.pianoteacher.api.SubscriberCallBack;
import lip.com.pianoteacher.model.MusicListBean;
import lip.com.pianoteacher.ui.base.BasePresenter;
import lip.com.pianoteacher.view.IMusicListView;

public class SearchMusicListPresenter extends BasePresenter<IMusicListView> {



    public SearchMusicListPresenter(IMusicListView mView) {
        super(mView);
    }


    /**
     * Results go to onGetNewsListSuccess, the same view method MusicListPresenter uses. Unlike
     * that presenter, this one reads and stores no timestamp before the request.
     */
    public void getMusicList(String keyword, String groupId, String userId, String startPage, String pageSize) {
        addSubscription(mApiService.getSearchMusicListData(keyword,groupId, userId, startPage, pageSize), new SubscriberCallBack<List<MusicListBean>>() {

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
