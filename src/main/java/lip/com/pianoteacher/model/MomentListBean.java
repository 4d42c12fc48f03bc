/*
 * Holds one moment with its author, counters and photos, as Gson reads them from the moment list
 * replies. Counters and flags are strings, not numbers, so likeNum must be parsed before
 * arithmetic and isLike compared with "1". This class and ContentBean both implement Serializable,
 * so a whole moment can be put in a Bundle or Intent extra.
 */
package lip.com.pianoteacher.model;

import java.io.Serializable;
import java.util.List;

/**
 * A "乐谈" moment; isLike and isFavorite are "1" or "0" for the asking user.
 */
public class MomentListBean implements Serializable {

    private String id;
    private String nickname;
    private String portrait;
    private String title;
    private String createTimeView;
    private String likeNum;
    private String commentNum;
    private String shareNum;
    private String isLike;
    private String isFavorite;
    /**
     * Gson leaves this null when the reply has no content key, so callers must check before
     * looping over the photos.
     */
    private List<ContentBean> content;

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getTitle() {
        return title;
    }

    public String getCreateTimeView() {
        return createTimeView;
    }

    public String getLikeNum() {
        return likeNum;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public String getShareNum() {
        return shareNum;
    }

    public String getIsLike() {
        return isLike;
    }

    public String getIsFavorite() {
        return isFavorite;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    /**
     * A photo of the moment.
     */
    public static class ContentBean implements Serializable {
        /**
         * The only field of a photo entry, read through getImage.
         */
        private String image;

        public String getImage() {
            return image;
        }
    }
}
