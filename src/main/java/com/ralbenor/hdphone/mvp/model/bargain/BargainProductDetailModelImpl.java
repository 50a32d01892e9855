package com.ralbenor.hdphone.mvp.model.bargain;

import com.ralbenor.hdphone.mvp.contract.bargain.BargainProductDetailContrast;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * 优惠购
 */

public class BargainProductDetailModelImpl implements BargainProductDetailContrast.IBargainProductDetailModel {
    /**
     * Robust hook field keeping this empty model patchable.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
