package com.cydabex.services.analytics.beans;

/**
 * A piece of content was shown: its type and, when there is one, the id of the item. Google
 * Analytics sends them as the event's action and label.
 */
public class ContentInfo {

    private final String contentType;
    private final String itemId;

    public ContentInfo(String contentType, String itemId) {
        this.contentType = contentType;
        this.itemId = itemId;
    }

    public String getContentType() {
        return contentType;
    }

    public String getItemId() {
        return itemId;
    }

    public String getAction() {
        return contentType;
    }

    public String getLabel() {
        return itemId;
    }
}
