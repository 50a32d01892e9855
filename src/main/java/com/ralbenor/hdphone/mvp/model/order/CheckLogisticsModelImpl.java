package com.ralbenor.hdphone.mvp.model.order;

import com.ralbenor.hdphone.mvp.contract.order.CheckLogisticsContract;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Model for the logistics check screen; it adds no members beyond the Robust patch hook.
 */
public class CheckLogisticsModelImpl implements CheckLogisticsContract.CheckLogisticsModel {
    /**
     * Robust hot-patch hook; it is null unless a patch is loaded.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
