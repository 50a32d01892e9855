package com.ralbenor.hdphone.mvp.model.luckdraw;

import com.ralbenor.hdphone.mvp.contract.luckdraw.LuckDrawHomeProductContract;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Model side of the home-product contract; it adds nothing beyond the patch hook.
 */
public class LuckDrawHomeProductModelImpl implements LuckDrawHomeProductContract.ILuckDrawHomeProductModel {
    public static ChangeQuickRedirect changeQuickRedirect;
}
