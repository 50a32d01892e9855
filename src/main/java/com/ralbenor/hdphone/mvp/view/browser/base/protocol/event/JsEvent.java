/*
 * Class annotation naming the events a handler serves; RUNTIME retention lets
 * ZLJWebEventActionHandlerProvider read it through getAnnotation.
 */
package com.ralbenor.hdphone.mvp.view.browser.base.protocol.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface JsEvent {
    String[] events();
}
