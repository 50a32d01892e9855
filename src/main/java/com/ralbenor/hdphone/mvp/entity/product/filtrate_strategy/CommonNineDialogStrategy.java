/*
 * Handles the nine-grid dialog item: a click opens it and sets style 2 or 1 from its checked flag,
 * without calling the presenter. After a successful request the item is marked checked when the
 * request map holds an entry for its option id.
 */
package com.ralbenor.hdphone.mvp.entity.product.filtrate_strategy;

import android.content.Context;
import android.view.View;

import com.ralbenor.hdphone.mvp.contract.product.ProductSearchV3Contract;
import com.ralbenor.hdphone.mvp.entity.product.FiltrateCommonData;
import com.ralbenor.hdphone.mvp.entity.product.FiltrateRequestData;

import java.util.Map;

public class CommonNineDialogStrategy
        extends AbstractFiltrateStrategy {

    CommonNineDialogStrategy(Context context, ProductSearchV3Contract.IProductSearchResultPresenter listener, Map<String, FiltrateRequestData> map) {
        super(context, listener, map);
    }

    @Override
    public void clickFiltrateItem(FiltrateCommonData commonMenuData, View view) {
        commonMenuData.setOpen(true);
        mImgStyle = commonMenuData.getIsCheckedOuter() ? 2 : 1;
        setStyle(commonMenuData, commonMenuData.getIsCheckedOuter());
    }

    @Override
    public void dealRequestSuccessData(FiltrateCommonData commonMenuData) {
        FiltrateRequestData filtrateRequestData = getFiltrateRequestDataByKey(commonMenuData);
        if (filtrateRequestData == null) {
            setStyle(commonMenuData, false);
            return;
        }
        // No style is assigned in this method, so the item gets whatever mImgStyle the last click
        // left, or 0 if it was never clicked.
        setStyle(commonMenuData, true);
    }
}
