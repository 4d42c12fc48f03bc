package lip.com.pianoteacher.model;

/**
 * Like state after a like toggle: 1 liked, 0 not.
 */
public class DianzanBean {

    /**
     * The value is an int here, unlike the "1"/"0" strings of the list beans.
     */
    private int isLike;

    public int getIsLike() {
        return isLike;
    }
}
