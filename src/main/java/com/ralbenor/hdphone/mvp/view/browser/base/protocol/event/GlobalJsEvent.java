/*
 * Namespace holding two empty nested marker interfaces, LifeCycleEvent and WidgetEvent.
 */
package com.ralbenor.hdphone.mvp.view.browser.base.protocol.event;

public class GlobalJsEvent {

    public interface LifeCycleEvent {
    }

    public interface WidgetEvent {
    }
}
