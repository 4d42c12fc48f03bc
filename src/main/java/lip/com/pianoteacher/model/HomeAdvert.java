package lip.com.pianoteacher.model;

/**
 * Carousel advert of the Resources tab.
 */
public class HomeAdvert {

    /**
     * Only the image is read from each advert.
     */
    private String image;

    public String getImage() {
        return image;
    }
}
