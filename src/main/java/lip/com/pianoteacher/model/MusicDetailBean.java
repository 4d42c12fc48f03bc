package lip.com.pianoteacher.model;

/**
 * Detail or recommendation of a music video; materialId, video and shareUrl come AES encrypted.
 */
public class MusicDetailBean {

    /**
     * The encrypted fields must be decrypted before they are used as an id or a URL.
     */
    private String materialId;
    private String title;
    private String preview;
    private String video;
    private String readNum;
    private String shareUrl;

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

    public String getReadNum() {
        return readNum;
    }

    public String getShareUrl() {
        return shareUrl;
    }
}
