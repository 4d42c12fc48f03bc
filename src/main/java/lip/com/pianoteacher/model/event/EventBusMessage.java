package lip.com.pianoteacher.model.event;

/**
 * A tagged message between screens, e.g. "tagRefreshComment" with the item id.
 */
public class EventBusMessage {
    /**
     * Receivers pick messages by tag; value carries the id or text that goes with it.
     */
    public String tag;
    public String value;

    public EventBusMessage(String tag, String value) {
        this.tag = tag;
        this.value = value;
    }
}
