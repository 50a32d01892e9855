/*
 * Serves as the fallback listener for ProductFilterUtil's list_ab mapping: an abType of "2" or "3"
 * sets item type 2, and any other abType derives the item type from typeCode.
 */
package com.ralbenor.hdphone.mvp.utils;

import android.text.TextUtils;

import com.ralbenor.hdphone.mvp.entity.product.ProductSearchResultBean;

public class AbTypeItemTypeSetter implements ProductFilterUtil.OriginalOperationListener {
    ProductSearchResultBean.ProductSearchResult result;
    String abType;
    String typeCode;

    @Override
    public void operationSetType() {
        // The "1"/"4" branch and the final else branch behave the same.
        if (TextUtils.equals(abType, "1") || TextUtils.equals(abType, "4")) {
            ProductResultTypeParseUtil.applyItemType(result, typeCode);
        } else if (TextUtils.equals(abType, "2") || TextUtils.equals(abType, "3")) {
            result.setItemType(2);
        } else {
            ProductResultTypeParseUtil.applyItemType(result, typeCode);
        }
    }
}
