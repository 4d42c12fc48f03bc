/*
 * One music video from a channel list, favourites list or search reply, filled by Gson. Its like
 * flag is a string, while the like toggle reply gives an int.
 */
package lip.com.pianoteacher.model;

/**
 * A music video of a channel; materialId, video and shareUrl come AES encrypted.
 */
public class MusicListBean {

    private String materialId;
    private String title;
    private String preview;
    private String video;
    private String shareUrl;
    private String sourceUrl;
    private String likeNum;
    private String readNum;
    private String commentNum;
    /**
     * Spelled with a lower-case l, unlike MomentListBean.isLike, so the JSON key must match this
     * spelling for Gson to fill it.
     */
    private String islike;

    public String getMaterialId() {
        return materialId;
    }

    public String getTitle() {
        return title;
    }

    public String getPreview() {
        return preview;
    }

    public String getVideo() {
        return video;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public String getLikeNum() {
        return likeNum;
    }

    public String getReadNum() {
        return readNum;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public String getIslike() {
        return islike;
    }
}
