package com.ralbenor.hdphone.mvp.model.shopcart;

import com.ralbenor.hdphone.mvp.contract.shopcart.ShopCartContract;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Model with no members of its own; it only satisfies the contract type.
 */
public class ShopCartModelImpl implements ShopCartContract.ShopCartModel {
    public static ChangeQuickRedirect changeQuickRedirect;
}
