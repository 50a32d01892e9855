package com.ralbenor.hdphone.mvp.model.luckdraw;

import com.ralbenor.hdphone.mvp.contract.luckdraw.LuckDrawSureOrderContract;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Model side of the sure-order contract; it adds nothing beyond the patch hook.
 */
public class LuckDrawSureOrderModelImpl implements LuckDrawSureOrderContract.ILuckDrawSureOrderModel {

    public static ChangeQuickRedirect changeQuickRedirect;


}
