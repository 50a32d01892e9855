/*
 * Opens the filter screens for an exchange-product list and hands the user's choices back through
 * callbacks or an activity result. Each entry point reads the presenter's current result params.
 * It copies the chosen brand, model, type, properties, tags and price range into the beans the
 * filter screens take, so each screen opens preset to what is already selected. The price and
 * ranking popups are built once per helper instance and re-shown on later calls.
 */
package com.ralbenor.hdphone.mvp.view.order.helper;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ralbenor.hdphone.mvp.contract.order.ExchangeProductContract;
import com.ralbenor.hdphone.mvp.entity.order.ExchangeProductResultParams;
import com.ralbenor.hdphone.mvp.entity.product.FilterPriceBean;
import com.ralbenor.hdphone.mvp.entity.product.FilterPropertyBean;
import com.ralbenor.hdphone.mvp.view.product.dialog.filtratebrand.FiltrateBrandCallBack;
import com.ralbenor.hdphone.mvp.view.product.dialog.filtratebrand.FiltrateBrandDialog;
import com.ralbenor.hdphone.mvp.view.product.dialog.filtratebrand.bean.FiltrateModelData;
import com.ralbenor.hdphone.mvp.view.product.view.ConditionsFilterActivity;
import com.ralbenor.hdphone.popup.FilterComprehensiveRankingPopup;
import com.ralbenor.hdphone.popup.FilterPricePopup;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.Utils;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * 类的介绍：弹窗辅助器
 */
public class ExchangeDialogHelper {

    /**
     * Built on the first showPricePopup call from that call's context, anchor and prices, then
     * kept. Later calls only swap the listener and show it again.
     */
    private FilterPricePopup pricePopup;
    /**
     * Built on the first showComprehensiveRankingPopup call and kept. Later calls reuse it with a
     * new listener.
     */
    private FilterComprehensiveRankingPopup rankingPopup;

    /**
     * Tag for the selection log line written in notifyBrandSelected.
     */
    private String logTag = "HomeDialogHolder";

    /**
     * 构建筛选器要使用的数据
     */
    private FiltrateModelData buildFiltrateModel(ExchangeProductContract.ExchangeProductPresenter presenter) {
        // Returns null when there is no presenter, no result params or no product params. Both
        // callers then pass that null on as the preset.
        if (presenter == null || presenter.getResultParams() == null)
            return null;

        ExchangeProductResultParams.ProductParams productParams = presenter.getResultParams().getProductParams();
        if (productParams == null)
            return null;
        // Copies only the brand, model and type id/name pairs. The onlyBrand flag is left for the
        // caller to set.
        FiltrateModelData filtrateModelData = new FiltrateModelData();
        filtrateModelData.setBrand_id(productParams.getBrandId());
        filtrateModelData.setBrand_name(productParams.getBrandName());
        filtrateModelData.setModel_id(productParams.getModelId());
        filtrateModelData.setModel_name(productParams.getModelName());
        filtrateModelData.setType_id(productParams.getTypeId());
        filtrateModelData.setType_name(productParams.getTypeName());

        return filtrateModelData;
    }

    /**
     * @param fragmentManager 弹出机型筛选要使用的 fragmentManager
     * @param onlyBrand       是否只显示品牌
     */
    public void showBrandDialog(FragmentManager fragmentManager, ExchangeProductContract.ExchangeProductPresenter presenter, String onlyBrand, FiltrateBrandCallBack callBack) {
        FiltrateModelData filtrateModelData = buildFiltrateModel(presenter);
        if (filtrateModelData != null) {
            // The flag is stored only when a preset exists. With no preset the dialog gets a null
            // argument.
            filtrateModelData.setOnlyBrand(onlyBrand);
            // In brand-only mode an empty model id is replaced. For example, onlyBrand "1" with
            // model id "" becomes model id "0". Any other onlyBrand value, or a model id already
            // set, is left as it is.
            if (TextUtils.equals(onlyBrand, "1") &&
                    BeanUtils.isEmpty(filtrateModelData.getModel_id())) {
                filtrateModelData.setModel_id("0");
            }
        }

        Bundle bundle = new Bundle();
        // The preset, possibly null, travels under this key in the dialog's argument bundle.
        bundle.putParcelable("extra_last_brand_info", filtrateModelData);
        FiltrateBrandDialog mFiltrateBrandDialog = new FiltrateBrandDialog();
        mFiltrateBrandDialog.setArguments(bundle);
        // The dialog's selection goes through notifyBrandSelected, so it is logged before the
        // caller's callback sees it.
        mFiltrateBrandDialog.setCallBack(selectedItem -> notifyBrandSelected(callBack, selectedItem));
        // showNow commits the transaction immediately instead of queueing it, so the dialog is
        // attached when this returns. The fragment manager must not have saved its state yet.
        mFiltrateBrandDialog.showNow(fragmentManager, "filtrateBrand");
    }

    /**
     * 通知品牌选择了
     */
    private void notifyBrandSelected(FiltrateBrandCallBack callBack, FiltrateModelData filtrateModelData) {
        Logger2.log(logTag, "selectedItem --> " + filtrateModelData.toString());
        // A null callback means the selection is only logged and then dropped.
        if (callBack != null) {
            callBack.onBrandSelected(filtrateModelData);
        }

    }


    /***
     * 打开属性筛选页面
     **/
    public void openConditionsFilter(Fragment targetFragment, ExchangeProductContract.ExchangeProductPresenter presenter, String onlyBrand, int requestCode) {

        // Without a presenter nothing is opened, and no result ever arrives for requestCode.
        if (presenter == null) return;

        FiltrateModelData filtrateLastBrandData = buildFiltrateModel(presenter);
        if (filtrateLastBrandData != null) {
            // A preset whose type, brand and model ids are all empty is sent as null instead. This
            // matches the case where no product params exist.
            if (TextUtils.isEmpty(filtrateLastBrandData.getType_id()) &&
                    TextUtils.isEmpty(filtrateLastBrandData.getBrand_id()) &&
                    TextUtils.isEmpty(filtrateLastBrandData.getModel_id())) {
                filtrateLastBrandData = null;
            }
        }
        if (filtrateLastBrandData != null)
            filtrateLastBrandData.setOnlyBrand(onlyBrand);

        ExchangeProductResultParams resultParams = presenter.getResultParams();
        // 属性筛选数据filterDataBeans
        ArrayList<FilterPropertyBean.MainBean.FilterDataBean> filterDataBeans = new ArrayList<>();
        // Each property param becomes one FilterDataBean. Null entries are skipped, so the list
        // can be shorter than the source, or empty, but it is never null.
        if (!BeanUtils.isEmpty(resultParams) && !BeanUtils.isEmpty(resultParams.getPropertyParams())) {

            for (ExchangeProductResultParams.PropertyParams propertyParams : resultParams.getPropertyParams()) {
                if (propertyParams == null) continue;
                FilterPropertyBean.MainBean.FilterDataBean filterDataBean = new FilterPropertyBean.MainBean.FilterDataBean();
                filterDataBean.setPv_name(propertyParams.getPvName());
                filterDataBean.setPvid(propertyParams.getPvId());
                filterDataBean.setPnid(propertyParams.getPnId());
                filterDataBean.setPn_name(propertyParams.getPnName());
                filterDataBeans.add(filterDataBean);
            }
        }

        // 其他标签 filterTags
        ArrayList<FilterPropertyBean.MainBean.FilterTag> filterTags = new ArrayList<>();
        // Action params map to FilterTag key/text pairs in the same way. An empty list is still
        // sent.
        if (!BeanUtils.isEmpty(resultParams) && !BeanUtils.isEmpty(resultParams.getProductActionParams())) {
            for (ExchangeProductResultParams.ProductActionParams actionParams : resultParams.getProductActionParams()) {
                if (actionParams == null) continue;
                FilterPropertyBean.MainBean.FilterTag filterTag = new FilterPropertyBean.MainBean.FilterTag();
                filterTag.setKey(actionParams.getKey());
                filterTag.setText(actionParams.getText());
                filterTags.add(filterTag);
            }
        }

        // 价格数据 filterPriceBean
        FilterPriceBean.PriceFilterBean filterPriceBean = new FilterPriceBean.PriceFilterBean();
        // The price bean is always sent, even when there are no price params. In that case its
        // text and value stay unset.
        if (!BeanUtils.isEmpty(resultParams) && !BeanUtils.isEmpty(resultParams.getPriceAreaParams())) {
            filterPriceBean.setStr(resultParams.getPriceAreaParams().getPriceAreaTag());
            filterPriceBean.setValue(resultParams.getPriceAreaParams().getPriceArea());
        }

        // The extra keys and the presenter getters feeding them are paired here. These pairs must
        // match the keys ConditionsFilterActivity reads.
        Intent intent = new Intent(targetFragment.getContext(), ConditionsFilterActivity.class)
                .putExtra("extra_type_id", presenter.getSortKey())
                .putExtra("extra_brand_id", presenter.getSpecName())
                .putExtra("extra_price", filterPriceBean)
                .putExtra("extra_data", filterDataBeans)
                .putExtra("extra_tag", filterTags)
                .putExtra("extra_model", filtrateLastBrandData)
                .putExtra("extra_model_id", presenter.getSearchKeyword());

        // The activity starts only if at least one activity resolves for the intent. Otherwise the
        // method ends silently and no result comes back for requestCode.
        if (Utils.getContext().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0) {
            // Starting through the fragment sends the result to targetFragment's onActivityResult
            // with this requestCode.
            targetFragment.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * 显示价格筛选器
     */
    public FilterPricePopup showPricePopup(Context mContext, View mAnchorView, List<FilterPriceBean.PriceFilterBean> prices, FilterPricePopup.OnPriceSelectListenerV2 listener) {
        // A missing context, anchor or price list returns null and shows nothing, so callers must
        // null-check the result.
        if (mAnchorView == null || mContext == null || prices == null)
            return null;

        // Only the first call builds the popup. A later call with a different anchor or price list
        // still shows the popup built from the first call's values.
        if (pricePopup == null) {
            pricePopup = (FilterPricePopup) new XPopup.Builder(mContext)
                    .atView(mAnchorView)
                    .dismissOnBackPressed(true)
                    .dismissOnTouchOutside(true)
                    .autoOpenSoftInput(false)
                    .asCustom(new FilterPricePopup(mContext, prices));
        }
        // The listener is replaced on every call, so only the latest caller receives the
        // selection.
        pricePopup.setOnPriceSelectListenerV2(listener);
        pricePopup.show();
        return pricePopup;
    }

    /**
     * 显示排序筛选器
     */
    public FilterComprehensiveRankingPopup showComprehensiveRankingPopup(Context mContext, View mAnchorView, FilterComprehensiveRankingPopup.OnSelectListener onSelectListener) {
        // A missing context or anchor returns null and shows nothing.
        if (mAnchorView == null || mContext == null)
            return null;
        // Built once; a later anchor is ignored because the cached popup keeps its first anchor.
        if (rankingPopup == null) {
            rankingPopup = (FilterComprehensiveRankingPopup) new XPopup.Builder(mContext)
                    .atView(mAnchorView)
                    .dismissOnBackPressed(true)
                    .dismissOnTouchOutside(true)
                    .autoOpenSoftInput(false)
                    .asCustom(new FilterComprehensiveRankingPopup(mContext));
        }
        // The latest listener replaces the previous one before each show.
        rankingPopup.setOnSelectListener(onSelectListener);
        rankingPopup.show();
        return rankingPopup;
    }

}
