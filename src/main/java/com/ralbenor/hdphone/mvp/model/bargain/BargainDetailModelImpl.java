package com.ralbenor.hdphone.mvp.model.bargain;

import com.ralbenor.hdphone.mvp.contract.bargain.BargainDetailContact;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * 优惠购
 */

public class BargainDetailModelImpl implements BargainDetailContact.IBargainDetailModel {
    /**
     * Robust hook field; this model has no methods yet.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
