package com.ralbenor.hdphone.mvp.model.bargain;

import com.ralbenor.hdphone.mvp.contract.bargain.BargainContrast;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * 优惠购首页
 */

public class BargainModelImpl implements BargainContrast.BargainModel {
    /**
     * Robust hook field for this empty model.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
