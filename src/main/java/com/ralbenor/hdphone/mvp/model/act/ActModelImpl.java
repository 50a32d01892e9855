package com.ralbenor.hdphone.mvp.model.act;

import com.ralbenor.hdphone.mvp.contract.act.ActContrast;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Robust hook kept so this empty model can still be hot patched.
 */
public class ActModelImpl implements ActContrast.ActModel {
    public static ChangeQuickRedirect changeQuickRedirect;
}
