/*
 * Fetches one page of CommentBean items for a module and foreign key, and passes the result, an
 * error signal or a finish signal to an ICommentListView.
 */
package lip.com.pianoteacher.ui.presenter;

import java.util.List;

import lip.com.pianoteacher.api.SubscriberCallBack;
import lip.com.pianoteacher.model.CommentBean;
import lip.com.pianoteacher.ui.base.BasePresenter;
import lip.com.pianoteacher.view.ICommentListView;

public class CommentListPresenter extends BasePresenter<ICommentListView> {

    public CommentListPresenter(ICommentListView mView) {
        super(mView);
    }


    /**
     * All four arguments are strings and reach getCommentListData as given. Paging values such as
     * startPage and pageSize are neither checked nor converted here, so callers must send them in
     * the form the service expects.
     */
    public void getCommentList(String module, String foreignKey, String startPage, String pageSize) {
        addSubscription(mApiService.getCommentListData(module, foreignKey, startPage, pageSize), new SubscriberCallBack<List<CommentBean>>() {

            @Override
            protected void onSuccess(List<CommentBean> result) {
                mView.onGetCommentListSuccess(result);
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
