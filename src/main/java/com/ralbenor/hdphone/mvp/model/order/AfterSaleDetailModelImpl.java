/*
 * A model for the after-sale detail contract that sends no requests and declares only the static
 * redirect field.
 */
package com.ralbenor.hdphone.mvp.model.order;

import com.ralbenor.hdphone.mvp.contract.order.AfterSaleDetailContract;
import com.meituan.robust.ChangeQuickRedirect;

public class AfterSaleDetailModelImpl implements AfterSaleDetailContract.IAfterSaleDetailModel {
    public static ChangeQuickRedirect changeQuickRedirect;
}
