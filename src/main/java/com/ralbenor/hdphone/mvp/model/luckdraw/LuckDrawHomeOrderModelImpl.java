package com.ralbenor.hdphone.mvp.model.luckdraw;

import com.ralbenor.hdphone.mvp.contract.luckdraw.LuckDrawHomeOrderContract;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Model side of the home-order contract; it declares no members of its own beyond the patch hook.
 */
public class LuckDrawHomeOrderModelImpl implements LuckDrawHomeOrderContract.ILuckDrawHomeOrderModel {

    public static ChangeQuickRedirect changeQuickRedirect;
}
