/*
 * Represents unstable mode: it reports UNSTABLE_TYPE as its mode type, while both goUnstableMode()
 * and the inherited enter() do nothing.
 */
package com.ralbenor.hdphone.browsemode.impl;

import com.ralbenor.platformsdk.logic.core.framework.browsemode.BrowseModeType;
import com.ralbenor.platformsdk.logic.core.framework.browsemode.IGo2UnstableMode;
import com.meituan.robust.ChangeQuickRedirect;

public class UnstableModeImpl extends BaseAbstractModeImpl implements IGo2UnstableMode {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Empty body, so a call changes no app state.
     */
    @Override
    public void goUnstableMode() {
    }

    @Override
    public BrowseModeType getModeType() {
        return BrowseModeType.UNSTABLE_TYPE;
    }
}
