/*
 * Installs the group's shared DispatchEventListener on the client builder, so registered listeners
 * receive that client's call events.
 */
package com.ralsavex.module.network.okhttpwrapper.business.eventlistener;

import com.ralsavex.module.network.okhttpwrapper.init.IInitNetwork;

import okhttp3.OkHttpClient;

public class InitEventListener implements IInitNetwork {
    @Override
    public void init(OkHttpClient.Builder builder) {
        // 设置分发用的 EventListener
        builder.eventListener(EventListenerGroup.getInstance().getDispatchEventListener());
    }
}
