/*
 * Supplies IBrowseMode's enter() as a no-op, so subclasses only add their own mode type and switch
 * method.
 */
package com.ralbenor.hdphone.browsemode.impl;

import com.ralbenor.platformsdk.logic.core.framework.browsemode.IBrowseMode;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * 模式切换接口：基类
 */
public abstract class BaseAbstractModeImpl implements IBrowseMode {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void enter() {
    }
}
