package com.ralbenor.hdphone.mvp.model.bargain;

import com.ralbenor.hdphone.mvp.contract.bargain.BargainAccessoryDetailContrast;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * 砍价配件详情页
 */
public class BargainAccessoryDetailModelImpl implements BargainAccessoryDetailContrast.IBargainAccessoryDetailModel {
    /**
     * Robust hook field keeping this empty model hot patchable.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
