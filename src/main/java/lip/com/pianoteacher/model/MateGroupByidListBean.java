package lip.com.pianoteacher.model;

/**
 * A material of an album; video is "music.app.example" when the app plays sourceUrl itself.
 */
public class MateGroupByidListBean {

    private String materialId;
    private String title;
    /**
     * Compared with the fixed value in the class comment, so it must not be renamed or
     * reformatted.
     */
    private String video;
    private String sourceUrl;

    public String getMaterialId() {
        return materialId;
    }

    public String getTitle() {
        return title;
    }

    public String getVideo() {
        return video;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }
}
