package com.ralbenor.hdphone.mvp.model.order;

import com.ralbenor.hdphone.mvp.contract.order.ContentPortalContract;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Model for the content portal; it adds no members beyond the Robust patch hook.
 */
public class ContentPortalModel implements ContentPortalContract.IContentPortalModel {
    /**
     * Robust hot-patch hook; it is null unless a patch is loaded.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

}
