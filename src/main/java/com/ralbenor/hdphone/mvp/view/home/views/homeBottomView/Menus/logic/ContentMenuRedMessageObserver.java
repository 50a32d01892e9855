/*
 * Passes message callbacks on to a ContentMenuRedHelper: each received count is copied into the
 * helper's redCount before updateVisibility runs, so the badge appears only while the latest count
 * is positive.
 */
package com.ralbenor.hdphone.mvp.view.home.views.homeBottomView.Menus.logic;

import com.ralbenor.platformsdk.util.IHomeMessage;

public class ContentMenuRedMessageObserver implements IHomeMessage.OnMessageObserver {
    ContentMenuRedHelper helper;
    public ContentMenuRedMessageObserver(ContentMenuRedHelper contentMenuRedHelper) {
        helper = contentMenuRedHelper;
    }

    @Override
    public void onBadgeChanged(int i) {

    }

    @Override
    public void onMessageReceived(int messageCount, String nativePageName) {
        helper.redCount = messageCount;
        helper.updateVisibility();
    }
}
