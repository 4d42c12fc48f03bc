/*
 * Read-only album entry filled by Gson from the album list reply; albumId is the value the
 * materials call pages by.
 */
package lip.com.pianoteacher.model;

/**
 * An album of a course.
 */
public class MaterialGroupListBean {

    private String albumId;
    private String title;
    private String image;

    public String getAlbumId() {
        return albumId;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }
}
