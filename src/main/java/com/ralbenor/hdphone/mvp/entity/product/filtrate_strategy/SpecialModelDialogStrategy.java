/*
 * Handles the model dialog item: a click opens it, passes it to the presenter's selectFiltrateItem
 * and sets style 2 or 1 from its checked flag. After a request, the item's own type, brand and
 * model ids decide its state rather than the request map.
 */
package com.ralbenor.hdphone.mvp.entity.product.filtrate_strategy;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.ralbenor.hdphone.mvp.contract.product.ProductSearchV3Contract;
import com.ralbenor.hdphone.mvp.entity.product.FiltrateCommonData;
import com.ralbenor.hdphone.mvp.entity.product.FiltrateRequestData;

import java.util.Map;

public class SpecialModelDialogStrategy
        extends AbstractFiltrateStrategy {


    SpecialModelDialogStrategy(Context context, ProductSearchV3Contract.IProductSearchResultPresenter listener, Map<String, FiltrateRequestData> map) {
        super(context, listener, map);
    }

    @Override
    public void clickFiltrateItem(FiltrateCommonData commonMenuData, View view) {
        commonMenuData.setOpen(true);
        mIStaticFiltrateListener.selectFiltrateItem(commonMenuData);
        mImgStyle = commonMenuData.getIsCheckedOuter() ? 2 : 1;
        setStyle(commonMenuData, commonMenuData.getIsCheckedOuter());
    }

    @Override
    public void dealRequestSuccessData(FiltrateCommonData commonMenuData) {
        // All three ids empty gives style 4 and unchecked; any one non-empty id, such as only a
        // brand id, gives style 3 and checked.
        if (TextUtils.isEmpty(commonMenuData.getTypeId())
                && TextUtils.isEmpty(commonMenuData.getBrandId())
                && TextUtils.isEmpty(commonMenuData.getModelId())) {
            mImgStyle = 4;
            setStyle(commonMenuData, false);
        } else {
            mImgStyle = 3;
            setStyle(commonMenuData, true);
        }
    }
}
