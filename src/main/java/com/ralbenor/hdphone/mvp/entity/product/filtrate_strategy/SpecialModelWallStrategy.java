/*
 * A filter strategy whose click hook and request-success hook both have empty bodies, so items
 * handled by it get no style, selection or listener change from this class.
 */
package com.ralbenor.hdphone.mvp.entity.product.filtrate_strategy;

import android.content.Context;
import android.view.View;

import com.ralbenor.hdphone.mvp.contract.product.ProductSearchV3Contract;
import com.ralbenor.hdphone.mvp.entity.product.FiltrateCommonData;
import com.ralbenor.hdphone.mvp.entity.product.FiltrateRequestData;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.Map;

public class SpecialModelWallStrategy extends AbstractFiltrateStrategy{
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Package-private, so only code in this package can create it; all three arguments go
     * unchanged to the base strategy.
     */
    SpecialModelWallStrategy(Context context, ProductSearchV3Contract.IProductSearchResultPresenter iProductSearchResultPresenter, Map<String, FiltrateRequestData> filtrateRequestDataMap) {
        super(context, iProductSearchResultPresenter, filtrateRequestDataMap);
    }

    @Override
    public void clickFiltrateItem(FiltrateCommonData mFiltrateCommonData, View view) {

    }

    @Override
    public void dealRequestSuccessData(FiltrateCommonData mFiltrateCommonData) {
    }
}
