/*
 * Lets broadcasts query or feed the page record of the owning PageRememberImpl. A page_paths
 * action reports the current full path with the event number and code. A page_mock action records
 * a code-only page and raises switch or enter events for event 2 or 1.
 */
package com.ralsavex.pagepathlibrary.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PagePathsReceiver extends BroadcastReceiver {
    PageRememberImpl owner;

    @Override
    public void onReceive(Context context, Intent intent) {

        if (owner.listener == null || owner.pageManager == null || intent == null) {
            return;
        }
        int event = intent.getIntExtra("PagePathsEvent", -1);
        String eventCode = intent.getStringExtra("PagePathsEventCode");
        if ("com.ralsavex.broadcast.page_paths".equals(intent.getAction())) {
            owner.listener.onPagePathEvent(event, owner.pageManager.peekPaths(), eventCode);
        } else if ("com.ralsavex.broadcast.page_mock".equals(intent.getAction())) {
            String eventMagic = intent.getStringExtra("PagePathsEventMagic");
            owner.pageManager.addPageByCode(eventCode, event);
            // Event 2 acts like a closing page, so pending paths are drained into a reset; event 1
            // only signals entry.
            if (event == 2) {
                owner.listener.onPageSwitch("O", eventCode + "_" + eventMagic);
                owner.listener.onPageReset(owner.pageManager.drainPendingPaths());
            } else if (event == 1) {
                owner.listener.onPageEnter("I", eventCode + "_" + eventMagic);
            }
        }
    }
}
