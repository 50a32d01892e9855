package com.ralbenor.platformsdk.logic.core.browser.bean;

/**
 * A page's event link (the event protocol): the name of the event, the part after the last "/".
 */
public class ZLJEventProtocolAction {
    private String eventName;

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }
}
