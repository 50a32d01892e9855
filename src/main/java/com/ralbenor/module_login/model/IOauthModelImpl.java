package com.ralbenor.module_login.model;

import com.ralbenor.module_login.contract.OauthContract;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Declares no members of its own; everything it offers comes from OauthContract.IOauthModel.
 */
public class IOauthModelImpl implements OauthContract.IOauthModel {
    /**
     * Patch hook read by PatchProxy; while it is null every proxy call falls through to the method
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
