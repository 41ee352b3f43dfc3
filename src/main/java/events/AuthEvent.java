package events;

/**
 * How the user logged in or signed up; id is the value sent as the "method" parameter.
 */
public enum AuthEvent {
    FACEBOOK("facebook"),
    GOOGLE("google"),
    EMAIL("email");

    private final String id;

    AuthEvent(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
