/*
 * Handles a two-state item: a click goes to the presenter's unselectFiltrateItem. After a request,
 * the position of the request's first vn among the item's options picks the style. The first
 * position gives style 6 and the second gives style 7, both checked; anything else leaves the item
 * unchecked with style 5. Each option whose vn matches is then also marked checked.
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

public class CommonTwoStatueChangeStrategy
        extends AbstractFiltrateStrategy {

    CommonTwoStatueChangeStrategy(Context context, ProductSearchV3Contract.IProductSearchResultPresenter listener, Map<String, FiltrateRequestData> map) {
        super(context, listener, map);
    }

    @Override
    public void clickFiltrateItem(FiltrateCommonData commonMenuData, View view) {
        mIStaticFiltrateListener.unselectFiltrateItem(commonMenuData);
    }

    @Override
    public void dealRequestSuccessData(FiltrateCommonData commonMenuData) {
        // Default style for a miss, set before the lookup so that getFiltrateRequestDataByKey
        // applies it when no entry exists.
        mImgStyle = 5;
        FiltrateRequestData filtrateRequestData = getFiltrateRequestDataByKey(commonMenuData);
        // The status runs before the option marks; both read the same entry, and both return early
        // when it is null.
        dealPriceStatus(commonMenuData, filtrateRequestData);
        dealPriceIntervalData(commonMenuData, filtrateRequestData);
    }

    private void dealPriceIntervalData(FiltrateCommonData commonMenuData, FiltrateRequestData filtrateRequestData) {
        List<FiltrateCommonData.OptionVal> optionVals = commonMenuData.getOptionValList();
        if (BeanUtils.isEmpty(optionVals)) return;
        if (filtrateRequestData == null) return;
        // Unlike the down-pull strategy, empty extras check nothing here; otherwise each option
        // whose vn equals the first extra's vn is checked.
        for (FiltrateCommonData.OptionVal optionVal : optionVals) {
            List<FiltrateRequestData.OptionValExtra> extras = filtrateRequestData.getOptionValExtras();
            if (BeanUtils.isEmpty(extras)) return;
            FiltrateRequestData.OptionValExtra extra = extras.get(0);
            if (extra != null && TextUtils.equals(extra.getVn(), optionVal.getVn()))
                optionVal.setChecked(true);
        }
    }

    // 查出当前的vn在整个list中的位置，然后修改imgStyle，
    private void dealPriceStatus(FiltrateCommonData commonMenuData, FiltrateRequestData filtrateRequestData) {

        if (filtrateRequestData == null) {
            setStyle(commonMenuData, false);
            return;
        }
        List<FiltrateRequestData.OptionValExtra> requestList = filtrateRequestData.getOptionValExtras();
        List<FiltrateCommonData.OptionVal> modelList = commonMenuData.getOptionValList();
        // If either list is empty, the final else marks the item unchecked, keeping the style 5
        // set earlier.
        if (!BeanUtils.isEmpty(requestList)
                && !BeanUtils.isEmpty(modelList)) {
            // Only the position of the first request extra is looked up.
            FiltrateRequestData.OptionValExtra extra = requestList.get(0);
            int i = 0;
            boolean found = false;
            // i counts only the non-null options before the match, so nulls do not shift
            // positions. For example, options [null, "x", "y"] with vn "y" end at i = 1 and give
            // style 7.
            for (int j = 0; j < modelList.size(); j++) {
                FiltrateCommonData.OptionVal optionVal = modelList.get(j);
                if (optionVal != null) {
                    if (extra != null && TextUtils.equals(optionVal.getVn(), extra.getVn())) {
                        found = true;
                        break;
                    }
                    i++;
                }
            }
            // Position 0 gives style 6 and position 1 gives style 7. A missing vn gives the
            // neutral style 5.
            if (found && i == 0) {
                mImgStyle = 6;
                setStyle(commonMenuData, true);
            } else if (found && i == 1) {
                mImgStyle = 7;
                setStyle(commonMenuData, true);
            } else {
                mImgStyle = 5;
                setStyle(commonMenuData, false);
            }
        } else setStyle(commonMenuData, false);
    }


}
