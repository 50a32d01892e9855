/*
 * Handles the down-pull menu item: a click opens it, forwards it to the presenter's
 * onFiltrateConfirm and restyles it. dealRequestSuccessData matches the stored request entry
 * against the item's options. An entry passes only when it has no vn extras or shares at least one
 * vn with the options. A passing entry marks the matching options checked and shows style 3;
 * otherwise the item is unchecked with style 4.
 */
package com.ralbenor.hdphone.mvp.entity.product.filtrate_strategy;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.ralbenor.hdphone.mvp.contract.product.ProductSearchV3Contract;
import com.ralbenor.hdphone.mvp.entity.product.FiltrateCommonData;
import com.ralbenor.hdphone.mvp.entity.product.FiltrateRequestData;
import com.ralbenor.platformsdk.util.BeanUtils;

import java.util.List;
import java.util.Map;

public class CommonDownPullDialogStrategy
        extends AbstractFiltrateStrategy {

    CommonDownPullDialogStrategy(Context context, ProductSearchV3Contract.IProductSearchResultPresenter listener, Map<String, FiltrateRequestData> map) {
        super(context, listener, map);
    }

    @Override
    public void clickFiltrateItem(FiltrateCommonData commonMenuData, View view) {
        commonMenuData.setOpen(true);
        mIStaticFiltrateListener.onFiltrateConfirm(commonMenuData);
        // The style follows the item's current checked flag, 2 when checked and 1 when not; the
        // flag itself keeps its value.
        mImgStyle = commonMenuData.getIsCheckedOuter() ? 2 : 1;
        setStyle(commonMenuData, commonMenuData.getIsCheckedOuter());
    }

    @Override
    public void dealRequestSuccessData(FiltrateCommonData commonMenuData) {
        // Set before the lookup so that a miss inside getFiltrateRequestDataByKey already applies
        // style 4.
        mImgStyle = 4;
        FiltrateRequestData filtrateRequestData = getFiltrateRequestDataByKey(commonMenuData);
        if (filtrateRequestData == null) {
            setStyle(commonMenuData, false);
            return;
        }
        // 判空已经vn校验
        if (!isVnAvalid(filtrateRequestData.getOptionValExtras(), commonMenuData)) {
            setStyle(commonMenuData, false);
            return;
        }
        mImgStyle = 3;
        dealCommonPullDownIntervalData(commonMenuData, filtrateRequestData);
        setStyle(commonMenuData, true);
    }

    /**
     * Returns true when the request has no extras, since there is nothing to match. Otherwise it
     * returns true on the first pair with equal vn strings, and null extras are skipped. For
     * example, extras ["a"] against options ["b","a"] give true, and against ["b"] give false.
     */
    private boolean isVnAvalid(List<FiltrateRequestData.OptionValExtra> optionValExtras, FiltrateCommonData commonMenuData) {
        if (BeanUtils.isEmpty(optionValExtras)) return true;
        List<FiltrateCommonData.OptionVal> optionValList = commonMenuData.getOptionValList();
        for (FiltrateRequestData.OptionValExtra optionValExtra : optionValExtras) {
            for (FiltrateCommonData.OptionVal optionVal : optionValList) {
                if (optionValExtra != null &&
                        TextUtils.equals(optionValExtra.getVn(), optionVal.getVn())) {
                    return true;
                }
            }
        }
        return false;
    }

    // 下拉列表框中处理默认选中项
    private void dealCommonPullDownIntervalData(FiltrateCommonData commonMenuData, FiltrateRequestData filtrateRequestData) {
        List<FiltrateCommonData.OptionVal> optionVals = commonMenuData.getOptionValList();
        if (BeanUtils.isEmpty(optionVals)) return;
        if (filtrateRequestData == null) return;
        // Only the first extra is compared. With no extras, the first option is checked and the
        // loop stops. For example, a first extra with vn "b" over options "a","b" checks just "b".
        for (FiltrateCommonData.OptionVal optionVal : optionVals) {
            List<FiltrateRequestData.OptionValExtra> extras = filtrateRequestData.getOptionValExtras();
            if (BeanUtils.isEmpty(extras)) {
                optionVal.setChecked(true);
                return;
            }
            FiltrateRequestData.OptionValExtra extra = extras.get(0);
            if (extra != null && TextUtils.equals(extra.getVn(), optionVal.getVn())) {
                optionVal.setChecked(true);
            }
        }
    }
}
