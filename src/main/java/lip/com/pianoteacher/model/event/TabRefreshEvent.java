package lip.com.pianoteacher.model.event;

/**
 * Posted when the shown tab is tapped again: the list of that channel refreshes.
 */
public class TabRefreshEvent {
    private String channelCode;
    private boolean isHomeTab;

    /**
     * MainActivity posts this with the first channel code and true when the music tab is tapped
     * again.
     */
    public TabRefreshEvent(String channelCode, boolean isHomeTab) {
        this.channelCode = channelCode;
        this.isHomeTab = isHomeTab;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public boolean isHomeTab() {
        return isHomeTab;
    }
}
