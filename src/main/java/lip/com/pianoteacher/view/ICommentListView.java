package lip.com.pianoteacher.view;

import java.util.List;

import lip.com.pianoteacher.model.CommentBean;

/**
 * Comment list of an item. Answers of its presenter, on the main thread.
 */
public interface ICommentListView {

    /**
     * Called by the presenter on the main thread, so views can be updated directly.
     */
    void onGetCommentListSuccess(List<CommentBean> response);

    void onError();

    void onFinish();
}
