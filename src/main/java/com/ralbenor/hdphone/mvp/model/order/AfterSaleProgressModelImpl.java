/*
 * A model for the after-sale progress contract that declares no requests, only the static redirect
 * field.
 */
package com.ralbenor.hdphone.mvp.model.order;

import com.ralbenor.hdphone.mvp.contract.order.AfterSaleProgressContract;
import com.meituan.robust.ChangeQuickRedirect;

public class AfterSaleProgressModelImpl implements AfterSaleProgressContract.AfterSaleProgressModel {
    public static ChangeQuickRedirect changeQuickRedirect;
}
