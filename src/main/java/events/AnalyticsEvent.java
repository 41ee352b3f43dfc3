package events;

/**
 * A click on a button: what was done (action) and where (from). Google Analytics sends from as the
 * event label.
 */
public class AnalyticsEvent {
    private final String action;
    private final String from;

    public AnalyticsEvent(String action, String from) {
        this.action = action;
        this.from = from;
    }

    public String getAction() {
        return action;
    }

    public String getFrom() {
        return from;
    }
}
