/*
 * An immutable pairing of a content event type with a payload whose kind depends on the type.
 */
package com.galsaza.model.content;

public class ContentEvent {
    private final ContentEventType type;
    private final Object data;

    public ContentEvent(ContentEventType type, Object data) {
        this.type = type;
        this.data = data;
    }

    public ContentEventType getType() {
        return type;
    }

    public Object getData() {
        return data;
    }
}
