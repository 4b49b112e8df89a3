/*
 * An immutable pairing of a service event type with a payload whose kind each type's comment
 * describes.
 */
package com.galsaza.model.service;

public class ServiceEvent {
    private final ServiceEventType type;
    private final Object data;

    public ServiceEvent(ServiceEventType type, Object data) {
        this.type = type;
        this.data = data;
    }

    public ServiceEventType getType() {
        return type;
    }

    public Object getData() {
        return data;
    }
}
