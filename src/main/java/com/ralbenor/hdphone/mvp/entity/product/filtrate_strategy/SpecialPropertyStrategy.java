/*
 * Filter strategy for the property item. A click only asks the listener to toggle the item. After
 * a search request succeeds, the item is styled selected when the inherited request map holds any
 * key other than the price sort, type, brand and model keys, and unselected otherwise.
 */
package com.ralbenor.hdphone.mvp.entity.product.filtrate_strategy;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.ralbenor.hdphone.mvp.contract.product.ProductSearchV3Contract;
import com.ralbenor.hdphone.mvp.entity.product.FiltrateCommonData;
import com.ralbenor.hdphone.mvp.entity.product.FiltrateRequestData;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Map;

public class SpecialPropertyStrategy extends AbstractFiltrateStrategy{
    public static ChangeQuickRedirect changeQuickRedirect;

    SpecialPropertyStrategy(Context context, ProductSearchV3Contract.IProductSearchResultPresenter iProductSearchResultPresenter, Map<String, FiltrateRequestData> filtrateRequestDataMap) {
        super(context, iProductSearchResultPresenter, filtrateRequestDataMap);
    }

    /**
     * Leaves mImgStyle and the style untouched; toggling is left entirely to the listener.
     */
    @Override
    public void clickFiltrateItem(FiltrateCommonData mFiltrateCommonData, View view) {
        if (PatchProxy.proxy(new Object[]{mFiltrateCommonData, view}, this, changeQuickRedirect, false, 6416, new Class[]{FiltrateCommonData.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        mIStaticFiltrateListener.toggleFiltrateItem(mFiltrateCommonData);
    }

    /**
     * mImgStyle is 8 with a selected style when a property filter is saved, and 9 with an
     * unselected style otherwise.
     */
    @Override
    public void dealRequestSuccessData(FiltrateCommonData mFiltrateCommonData) {
        if (PatchProxy.proxy(new Object[]{mFiltrateCommonData}, this, changeQuickRedirect, false, 6417, new Class[]{FiltrateCommonData.class}, Void.TYPE).isSupported) {
            return;
        }
        mImgStyle = 9;
        if (hasChooseProperty()) {
            mImgStyle = 8;
            setStyle(mFiltrateCommonData, true);
        } else {
            setStyle(mFiltrateCommonData, false);
        }
    }


    /**
     * 是否有选择属性筛选
     */
    private boolean hasChooseProperty() {
        // A supporting patch's Boolean result replaces the scan below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6418, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Returns true at the first key outside the four excluded ones. A map holding only
        // "priceSort" and "kBrandKey" gives false, and so does an empty map; matching is exact and
        // case-sensitive.
        for (String key : mFiltrateRequestDataMap.keySet()) {
            if (!TextUtils.equals(key, "priceSort")
                    && !TextUtils.equals(key, "kTypeKey")
                    && !TextUtils.equals(key, "kBrandKey")
                    && !TextUtils.equals(key, "kModelKey")){
                return true;
            }
        }
        return false;
    }
}
