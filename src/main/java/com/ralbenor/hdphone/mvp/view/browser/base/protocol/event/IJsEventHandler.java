/*
 * Contract for event handlers: given a context, a bridge and an event name, return whether the
 * event was handled.
 */
package com.ralbenor.hdphone.mvp.view.browser.base.protocol.event;

import android.content.Context;

import com.ralbenor.platformsdk.ui.base.view.IDsBridgeExecuteApi;

public interface IJsEventHandler {

    boolean handleEvent(Context context, IDsBridgeExecuteApi utilApi, String eventName);
}
