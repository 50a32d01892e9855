package com.ralbenor.hdphone.mvp.model.order;

import com.ralbenor.hdphone.mvp.contract.order.AfterSaleMessageContract;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Model for the after-sale message screen; it adds no members beyond the Robust patch hook.
 */
public class AfterSaleMessageModelImp implements AfterSaleMessageContract.AfterSaleMessageModel {
    /**
     * Robust hot-patch hook; it is null unless a patch is loaded.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
