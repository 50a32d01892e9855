package com.dortefen.ralsavex.modulebasepageapi;

import com.ralsavex.remotecaller.interfaces.IListenerCaller;

/**
 * Told through RemoteCaller when the app opens another app that is on its white list (a share
 * platform's app), so that the receivers registered for it can treat the coming background
 * switch as expected.
 */
public interface IJumpOutAppWithinWhiteList extends IListenerCaller {

    void onJumpOutAppWithinWhiteList();
}
