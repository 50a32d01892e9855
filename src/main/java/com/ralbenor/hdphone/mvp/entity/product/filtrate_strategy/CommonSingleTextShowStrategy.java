/*
 * Handles a text-only item: a click goes straight to the presenter's highlightFiltrate. After a
 * request the item counts as checked only when a map entry exists for it and that entry carries no
 * vn extras.
 */
package com.ralbenor.hdphone.mvp.entity.product.filtrate_strategy;

import android.content.Context;
import android.view.View;

import com.ralbenor.hdphone.mvp.contract.product.ProductSearchV3Contract;
import com.ralbenor.hdphone.mvp.entity.product.FiltrateCommonData;
import com.ralbenor.hdphone.mvp.entity.product.FiltrateRequestData;
import com.ralbenor.platformsdk.util.BeanUtils;

import java.util.Map;

public class CommonSingleTextShowStrategy
        extends AbstractFiltrateStrategy {

    CommonSingleTextShowStrategy(Context context, ProductSearchV3Contract.IProductSearchResultPresenter listener, Map<String, FiltrateRequestData> map) {
        super(context, listener, map);
    }

    @Override
    public void clickFiltrateItem(FiltrateCommonData commonMenuData, View view) {
        mIStaticFiltrateListener.highlightFiltrate(commonMenuData);
    }

    @Override
    public void dealRequestSuccessData(FiltrateCommonData commonMenuData) {
        FiltrateRequestData filtrateRequestData = getFiltrateRequestDataByKey(commonMenuData);
        // An entry that has extras is treated like a missing one. mImgStyle is never assigned in
        // this class, so the copied style stays 0.
        if (filtrateRequestData != null && BeanUtils.isEmpty(filtrateRequestData.getOptionValExtras())) setStyle(commonMenuData, true);
        else setStyle(commonMenuData, false);
    }
}
