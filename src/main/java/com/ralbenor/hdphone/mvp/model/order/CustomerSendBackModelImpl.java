package com.ralbenor.hdphone.mvp.model.order;

import com.ralbenor.hdphone.mvp.contract.order.CustomerSendBackContract;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Model for sending an item back; it adds no members beyond the Robust patch hook.
 */
public class CustomerSendBackModelImpl implements CustomerSendBackContract.CustomerSendBackModel {
    /**
     * Robust hot-patch hook; it is null unless a patch is loaded.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
