package lip.com.pianoteacher.model;

/**
 * Favourite state after a favourite toggle: 1 favourite, 0 not.
 */
public class ShouCangBean {

    /**
     * The value is an int here, unlike the "1"/"0" string of MomentListBean.
     */
    private int isFavorite;

    public int getIsFavorite() {
        return isFavorite;
    }
}
