/*
 * Implements the switch into browse mode. It logs out when the given mode reports itself enabled,
 * refuses the privacy policy, and restarts the app when the mode reports itself active. This class
 * reports enabled as true and active as false, so passing itself logs out and refuses the policy
 * without restarting.
 */
package com.ralbenor.hdphone.browsemode.impl;

import com.ralbenor.hdphone.app.ApplicationContext;
import com.ralbenor.hdphone.mvp.view.setting.LoginOutUtil;
import com.ralbenor.platformsdk.logic.core.framework.app.AppStatusManager;
import com.ralbenor.platformsdk.logic.core.framework.browsemode.BrowseModeType;
import com.ralbenor.platformsdk.logic.core.framework.browsemode.IGo2BrowseMode;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ralsavex.module.privacy.ZZPrivacy;

public class BrowseModeImpl extends BaseAbstractModeImpl implements IGo2BrowseMode {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public boolean isBrowseModeEnabled() {
        return true;
    }

    @Override
    public boolean isBrowseModeActive() {
        return false;
    }

    @Override
    public void goBrowseMode(IGo2BrowseMode browseMode) {
        // When a Robust patch handles this method, the original body is skipped entirely.
        if (PatchProxy.proxy(new Object[]{browseMode}, this, changeQuickRedirect, false, 1031, new Class[]{IGo2BrowseMode.class}, Void.TYPE).isSupported) {
            return;
        }
        if (browseMode.isBrowseModeEnabled()) {
            LoginOutUtil.logout();
        }

        // Runs whatever either flag says, and before the restart check.
        ZZPrivacy.privacyPolicy().refusePrivacyPolicy();
        if (browseMode.isBrowseModeActive()) {
            AppStatusManager.getInstance().restartApp(ApplicationContext.getInstance());
        }
    }

    @Override
    public BrowseModeType getModeType() {
        return BrowseModeType.BROWSE_MODE_TYPE;
    }
}
