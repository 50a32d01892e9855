package com.ralbenor.hdphone.mvp.model.accessory;

import com.ralbenor.hdphone.mvp.contract.accessory.AccessoryHomeContract;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * 配件首页
 */

public class AccessoryHomeModelImpl implements AccessoryHomeContract.IAccessoryHomeModel {
    /**
     * Hook field read by the Robust patch runtime; it stays even though this model has no methods
     * yet.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
