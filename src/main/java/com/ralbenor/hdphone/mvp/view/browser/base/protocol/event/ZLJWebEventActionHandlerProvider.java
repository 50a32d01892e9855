/*
 * Routes event names to event handlers. The private constructor creates one instance of each of
 * three handlers, keyed by simple class name, then scans their JsEvent annotations into a map from
 * handler name to event names. getHandlerForEvent searches that map and falls back to
 * JsRegisterEventHandler, which has no annotation, for unclaimed events. getHandlerByName looks a
 * handler up by its simple class name directly.
 */
package com.ralbenor.hdphone.mvp.view.browser.base.protocol.event;

import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class ZLJWebEventActionHandlerProvider {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created eagerly, so building it also constructs LifeCycleJsEventHandler, whose constructor
     * registers its lifecycle callback at that moment.
     */
    private static final ZLJWebEventActionHandlerProvider instance = new ZLJWebEventActionHandlerProvider();
    private final String tag = "ZLJWebEventActionHandlerProvider";

    private HashMap<String/*handlerName*/, IJsEventHandler> handlersByName = new HashMap<>();
    /**
     * Filled only by scanJsEventAnnotations; a handler without the annotation, or with an empty
     * events list, has no entry here.
     */
    private HashMap<String/*handlerName*/, List<String>/*eventName*/> eventsByHandler = new HashMap<>();

    private ZLJWebEventActionHandlerProvider() {
        handlersByName.put(LifeCycleJsEventHandler.class.getSimpleName(), new LifeCycleJsEventHandler());
        handlersByName.put(WindowsWidgetJsEventHandler.class.getSimpleName(), new WindowsWidgetJsEventHandler());
        handlersByName.put(JsRegisterEventHandler.class.getSimpleName(), new JsRegisterEventHandler());
        // Must run after the puts above, since it scans only the handlers already in
        // handlersByName.
        scanJsEventAnnotations();
    }

    public static ZLJWebEventActionHandlerProvider getInstance() {
        return instance;
    }

    private void scanJsEventAnnotations() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10321, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Set<String> handlerNames = handlersByName.keySet();
        for (String name : handlerNames) {
            IJsEventHandler handler = handlersByName.get(name);
            JsEvent jsEvent = handler.getClass().getAnnotation(JsEvent.class);
            Logger2.log(tag, "jsEvent = " + jsEvent);
            if (jsEvent != null) {
                String[] events = jsEvent.events();
                if (events != null && events.length > 0) {
                    Logger2.log(tag, "events = " + Arrays.toString(events));
                    eventsByHandler.put(name, Arrays.asList(events));
                }
            }
        }
    }

    /**
     * Linear scan over the handlers; HashMap order is undefined, so if two annotations listed the
     * same event, which handler won would be arbitrary. A null or unlisted name yields null.
     */
    private String findHandlerNameForEvent(String eventName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{eventName}, this, changeQuickRedirect, false, 10324, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        Set<String> handlerNames = eventsByHandler.keySet();
        for (String name : handlerNames) {
            List<String> events = eventsByHandler.get(name);
            if (!BeanUtils.isEmpty(events) && events.contains(eventName)) {
                return name;
            }
        }
        return null;
    }

    /**
     * Example: "backEvent" resolves to WindowsWidgetJsEventHandler, "onPageShow" to
     * LifeCycleJsEventHandler, and an unlisted name such as "onVolumeChange" to
     * JsRegisterEventHandler, so a handler comes back even for unknown events.
     */
    public IJsEventHandler getHandlerForEvent(String eventName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{eventName}, this, changeQuickRedirect, false, 10322, new Class[]{String.class}, IJsEventHandler.class);
        if (result.isSupported) {
            return (IJsEventHandler) result.result;
        }
        String handlerName = findHandlerNameForEvent(eventName);
        if (handlerName != null) {
            return handlersByName.get(handlerName);
        }
        return handlersByName.get(JsRegisterEventHandler.class.getSimpleName());
    }


    /**
     * The key is the simple class name, for example "LifeCycleJsEventHandler"; any other string
     * returns null.
     */
    public IJsEventHandler getHandlerByName(String handlerName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{handlerName}, this, changeQuickRedirect, false, 10323, new Class[]{String.class}, IJsEventHandler.class);
        if (result.isSupported) {
            return (IJsEventHandler) result.result;
        }
        return handlersByName.get(handlerName);
    }

}
