package lip.com.pianoteacher.model.event;

/**
 * Posted when a refresh started by a tab tap has finished.
 */
public class TabRefreshCompletedEvent {
}
