package events;

/**
 * A piece of content was shown: its type and, when there is one, the id of the item.
 */
public class ContentEvent {
    private final String contentType;
    private final String itemId;

    public ContentEvent(String contentType, String itemId) {
        this.contentType = contentType;
        this.itemId = itemId;
    }

    public String getContentType() {
        return contentType;
    }

    public String getItemId() {
        return itemId;
    }
}
