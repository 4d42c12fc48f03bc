/*
 * Holds one comment as Gson fills it from the comment list reply. Every field is a string, likeNum
 * included. There are no setters, so values change only by fetching the list again.
 */
package lip.com.pianoteacher.model;

/**
 * A comment of a music item or a moment.
 */
public class CommentBean {

    private String commentId;
    private String nickname;
    private String portrait;
    private String comment;
    private String likeNum;
    private String createTimeView;

    public String getCommentId() {
        return commentId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getComment() {
        return comment;
    }

    public String getLikeNum() {
        return likeNum;
    }

    public String getCreateTimeView() {
        return createTimeView;
    }
}
