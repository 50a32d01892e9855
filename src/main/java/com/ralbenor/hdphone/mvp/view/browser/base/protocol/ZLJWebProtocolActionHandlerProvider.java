/*
 * Holds one shared registry that maps each ZLJJsProtocolAnalyzer.ProtocolType to a protocol action
 * handler. The eager static instance builds the map once, in its private constructor, so every
 * caller of getInstance sees the same seven registered handlers. Callers either pass a type to
 * getHandler, or pass a url to getHandlerByUrl, which asks ZLJJsProtocolAnalyzer for the type and
 * then does the same lookup.
 */
package com.ralbenor.hdphone.mvp.view.browser.base.protocol;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.concurrent.ConcurrentHashMap;

public class ZLJWebProtocolActionHandlerProvider {

    /**
     * Robust patch hook: when a patch sets it, PatchProxy.proxy reports isSupported and the
     * patch's result replaces the rest of each method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static ZLJWebProtocolActionHandlerProvider instance = new ZLJWebProtocolActionHandlerProvider();
    /**
     * Written only by registerHandlers; ConcurrentHashMap rejects null keys, which getHandler
     * relies on below.
     */
    private ConcurrentHashMap<ZLJJsProtocolAnalyzer.ProtocolType, IJSProtocolActionHandler> handlers = new ConcurrentHashMap<>();

    private ZLJWebProtocolActionHandlerProvider() {
        //初始化工程
        registerHandlers();
    }

    public static ZLJWebProtocolActionHandlerProvider getInstance() {
        return instance;
    }

    private void registerHandlers() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10302, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        handlers.put(ZLJJsProtocolAnalyzer.ProtocolType.ZLJGO, new ZLJGoProtocolActionHandler());
        handlers.put(ZLJJsProtocolAnalyzer.ProtocolType.HTTPS, new ZLJHttpsProtocolActionHandler());
        handlers.put(ZLJJsProtocolAnalyzer.ProtocolType.HTTP, new ZLJHttpProtocolActionHandler());
        handlers.put(ZLJJsProtocolAnalyzer.ProtocolType.EVENT, new ZLJEventProtocolActionHandler());
        handlers.put(ZLJJsProtocolAnalyzer.ProtocolType.TELEPHONE, new ZLJTelephoneProtocolActionHandler());
        handlers.put(ZLJJsProtocolAnalyzer.ProtocolType.ALIPAY, new ZLJAlipayProtocolActionHandler());
        handlers.put(ZLJJsProtocolAnalyzer.ProtocolType.WEIXIN, new ZLJWeiXinPayProtocolActionHandler());
    }

    /**
     * Returns the handler registered for the type, or null when the type has none. A null type
     * makes ConcurrentHashMap.get throw NullPointerException, which the catch also turns into
     * null. The cast to T is unchecked, so a wrong T fails at the caller, not inside this try.
     */
    public <T extends IJSProtocolActionHandler> T getHandler(ZLJJsProtocolAnalyzer.ProtocolType protocolType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{protocolType}, this, changeQuickRedirect, false, 10304, new Class[]{ZLJJsProtocolAnalyzer.ProtocolType.class}, IJSProtocolActionHandler.class);
        if (result.isSupported) {
            return (T) result.result;
        }
        try {
            return (T) handlers.get(protocolType);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    public <T extends IJSProtocolActionHandler> T getHandlerByUrl(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 10303, new Class[]{String.class}, IJSProtocolActionHandler.class);
        if (result.isSupported) {
            return (T) result.result;
        }
        ZLJJsProtocolAnalyzer.ProtocolType protocolType = ZLJJsProtocolAnalyzer.parseProtocolType(url);
        return (T) getHandler(protocolType);
    }

}
