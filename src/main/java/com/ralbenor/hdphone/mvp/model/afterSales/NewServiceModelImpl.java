package com.ralbenor.hdphone.mvp.model.afterSales;

import com.ralbenor.hdphone.mvp.contract.afterSales.NewServiceContract;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Robust hook field so this empty model stays patchable.
 */
public class NewServiceModelImpl implements NewServiceContract.INewServiceModel {
    public static ChangeQuickRedirect changeQuickRedirect;
}
