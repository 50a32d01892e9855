/*
 * Represents normal mode: it reports NORMAL_TYPE as its mode type, while both goNormalMode() and
 * the inherited enter() do nothing.
 */
package com.ralbenor.hdphone.browsemode.impl;

import com.ralbenor.platformsdk.logic.core.framework.browsemode.BrowseModeType;
import com.ralbenor.platformsdk.logic.core.framework.browsemode.IGo2NormalMode;
import com.meituan.robust.ChangeQuickRedirect;

public class NormalModeImpl extends BaseAbstractModeImpl implements IGo2NormalMode {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Empty body, so a call changes no app state.
     */
    @Override
    public void goNormalMode() {
    }

    @Override
    public BrowseModeType getModeType() {
        return BrowseModeType.NORMAL_TYPE;
    }
}
