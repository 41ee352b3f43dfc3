package events;

/**
 * Posted on the default EventBus when the user leaves a dialog for the self-exclusion limits
 * screen; the payment screen closes on it.
 */
public class SelfExclusionOpenedEvent {
}
