/*
 * Read-only course entry filled by Gson from the course list reply: id, name and image, all
 * strings.
 */
package lip.com.pianoteacher.model;

/**
 * A course of a resource category.
 */
public class CourseListBean {

    private String categoryId;
    private String name;
    private String image;

    public String getCategoryId() {
        return categoryId;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
