/*
 * Sets up the state of a price filter item that opens a drop-down. After a search request
 * succeeds, dealRequestSuccessData uses the item's own min and max price when either is present,
 * and otherwise the request saved for the item. A helper then checks the matching quick options
 * and stores the option value, and setStyle gets a selected flag. A click marks the item open,
 * asks the listener to remove it and restyles it. The inherited mImgStyle is always assigned
 * before setStyle is called.
 */
package com.ralbenor.hdphone.mvp.entity.product.filtrate_strategy;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.ralbenor.hdphone.mvp.contract.product.ProductSearchV3Contract;
import com.ralbenor.hdphone.mvp.entity.product.FiltrateCommonData;
import com.ralbenor.hdphone.mvp.entity.product.FiltrateRequestData;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;
import java.util.Map;

public class SpecialPriceDownPullDialogStrategy extends AbstractFiltrateStrategy{
    /**
     * Static hook handed to every PatchProxy guard in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    SpecialPriceDownPullDialogStrategy(Context context, ProductSearchV3Contract.IProductSearchResultPresenter iPSPresenter, Map<String, FiltrateRequestData> filtrateRequestDataMap) {
        super(context, iPSPresenter, filtrateRequestDataMap);
    }
    /**
     * Applies a saved request to the item. An item with no options is left as is. Otherwise, a
     * typed price marks the item as typed by hand, and a quick pick checks each option whose vn
     * equals the first saved vn. In both cases that first vn becomes the option value, unless the
     * saved list is empty or, for a quick pick, starts with null.
     */
    private void dealSpecialPriceDownPullDialog(FiltrateCommonData mFiltrateCommonData, FiltrateRequestData filtrateRequestData) {
        // When PatchProxy reports the call as supported by a loaded Robust patch, the patch result
        // stands and the body below is skipped; every guarded method below works the same way.
        if (PatchProxy.proxy(new Object[]{mFiltrateCommonData, filtrateRequestData}, this, changeQuickRedirect, false, 6415, new Class[]{FiltrateCommonData.class, FiltrateRequestData.class}, Void.TYPE).isSupported) {
            return;
        }
        List<FiltrateCommonData.OptionVal> cloneList = mFiltrateCommonData.getOptionValList();
        if (BeanUtils.isEmpty(cloneList)) return;
        if (filtrateRequestData.isInputByHand()) {
            //根据filtrateRequestData设置mFiltrateCommonData的选中状态
            //精确筛选赋值

            mFiltrateCommonData.setInputByHand(true);
            // Only the first saved value is read, and no quick option is checked in this branch.
            List<FiltrateRequestData.OptionValExtra> optionValExtras = filtrateRequestData.getOptionValExtras();
            if (BeanUtils.isEmpty(optionValExtras)) return;
            mFiltrateCommonData.setOptionVal(optionValExtras.get(0).getVn());
        } else {
            //快捷筛选赋值
            List<FiltrateRequestData.OptionValExtra> optionValExtras = filtrateRequestData.getOptionValExtras();
            if (BeanUtils.isEmpty(optionValExtras) || optionValExtras.get(0) == null) return;
            // Options are only ever set to checked here, never cleared, so checks already on the
            // item remain.
            for (FiltrateCommonData.OptionVal optionVal : cloneList) {
                FiltrateRequestData.OptionValExtra optionValExtra = optionValExtras.get(0);
                // A null first extra has already returned above, before the loop.
                if (optionValExtra == null) continue;
                if (TextUtils.equals(optionValExtra.getVn(), optionVal.getVn())) {
                    optionVal.setChecked(true);
                }
            }
            mFiltrateCommonData.setOptionVal(optionValExtras.get(0).getVn());
        }
    }
    /**
     * Joins the bounds with a hyphen and checks every option whose vn equals the result. Min "100"
     * and max "500" give "100-500", so an option with vn "100-500" is checked and the item is not
     * marked typed by hand; with no match it is marked typed by hand. Either way the joined text
     * becomes the option value, but an item with no options returns before anything is set.
     */
    private void dealSpecialPriceDownPullDialogByPriceMin(String mPriceMin, String mPriceMax, FiltrateCommonData mFiltrateCommonData) {
        if (PatchProxy.proxy(new Object[]{mPriceMin, mPriceMax, mFiltrateCommonData}, this, changeQuickRedirect, false, 6414, new Class[]{String.class, String.class, FiltrateCommonData.class}, Void.TYPE).isSupported) {
            return;
        }
        List<FiltrateCommonData.OptionVal> optionValList = mFiltrateCommonData.getOptionValList();
        String optVal = mPriceMin + "-" + mPriceMax;
        if (BeanUtils.isEmpty(optionValList)) return;
        boolean isInputByHand = true;
        //与快捷选项匹配时不算手动输入
        for (FiltrateCommonData.OptionVal optionVal : optionValList) {
            if (TextUtils.equals(optVal, optionVal.getVn())) {
                optionVal.setChecked(true);
                isInputByHand = false;
            }
        }
        mFiltrateCommonData.setInputByHand(isInputByHand);
        mFiltrateCommonData.setOptionVal(optVal);
    }

    /**
     * The open flag and the listener removal come before restyling. mImgStyle becomes 2 when the
     * item is checked outside and 1 otherwise, and the same check is passed to setStyle as the
     * selected flag.
     */
    @Override
    public void clickFiltrateItem(FiltrateCommonData mFiltrateCommonData, View view) {
        if (PatchProxy.proxy(new Object[]{mFiltrateCommonData, view}, this, changeQuickRedirect, false, 6412, new Class[]{FiltrateCommonData.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        mFiltrateCommonData.setOpen(true);
        mIStaticFiltrateListener.removeFiltrateItem(mFiltrateCommonData);
        mImgStyle = mFiltrateCommonData.getIsCheckedOuter() ? 2 : 1;
        setStyle(mFiltrateCommonData, mFiltrateCommonData.getIsCheckedOuter());
    }

    /**
     * mImgStyle stays 4 only when no price bound is given and no request is saved for the item,
     * which is then styled unselected; every other path sets 3 and styles the item selected.
     */
    @Override
    public void dealRequestSuccessData(FiltrateCommonData mFiltrateCommonData) {
        if (PatchProxy.proxy(new Object[]{mFiltrateCommonData}, this, changeQuickRedirect, false, 6413, new Class[]{FiltrateCommonData.class}, Void.TYPE).isSupported) {
            return;
        }
        mImgStyle = 4;
        String mPriceMin = mFiltrateCommonData.getMinPrice();
        // TextUtils.isEmpty treats null and "" alike, so one non-empty bound is enough to take the
        // price branch.
        String mPriceMax = mFiltrateCommonData.getMaxPrice();
        //没有传入价格区间，按已保存的筛选条件设置
        if (TextUtils.isEmpty(mPriceMin) && TextUtils.isEmpty(mPriceMax)) {
            FiltrateRequestData filtrateRequestData = getFiltrateRequestDataByKey(mFiltrateCommonData);
            if (filtrateRequestData == null) {
                setStyle(mFiltrateCommonData, false);
                return;
            }
            mImgStyle = 3;
            dealSpecialPriceDownPullDialog(mFiltrateCommonData, filtrateRequestData);
            setStyle(mFiltrateCommonData, true);
        } else {
            //按传入的最低价和最高价设置
            mImgStyle = 3;
            // mImgStyle is already 3 here, before setStyle runs on the next line.
            dealSpecialPriceDownPullDialogByPriceMin(mPriceMin, mPriceMax, mFiltrateCommonData);
            setStyle(mFiltrateCommonData, true);
        }
    }
}
