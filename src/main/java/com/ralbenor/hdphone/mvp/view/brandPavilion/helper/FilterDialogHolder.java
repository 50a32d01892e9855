/*
 * Builds and shows the filter UI of a product search result screen: a brand/model/type dialog, a
 * full conditions activity, and three popups anchored to a view for price, quick selection and
 * ranking. Each entry point reads the current filter state from the presenter's search params and
 * converts it into the beans the dialog or activity expects. It also attaches the caller's
 * listener or callback. The holder keeps the popups it created, so a later call such as
 * setPricePopupPosition reaches the popup from the most recent showPricePopup call.
 */
package com.ralbenor.hdphone.mvp.view.brandPavilion.helper;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.Utils;
import com.ralbenor.hdphone.mvp.contract.product.ProductSearchResultContract.IProductSearchResultPresenter;
import com.ralbenor.hdphone.mvp.entity.product.FilterPriceBean;
import com.ralbenor.hdphone.mvp.entity.product.FilterPropertyBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductSearchResultBrandBean;
import com.ralbenor.hdphone.mvp.entity.product.params.ProductSearchResultParams;
import com.ralbenor.hdphone.mvp.view.product.dialog.filtratebrand.FiltrateBrandCallBack;
import com.ralbenor.hdphone.mvp.view.product.dialog.filtratebrand.FiltrateBrandV2Dialog;
import com.ralbenor.hdphone.mvp.view.product.dialog.filtratebrand.bean.FiltrateModelData;
import com.ralbenor.hdphone.mvp.view.product.view.ConditionsFilterV2Activity;
import com.ralbenor.hdphone.popup.FilterComprehensiveRankingPopup;
import com.ralbenor.hdphone.popup.FilterPricePopup;
import com.ralbenor.hdphone.popup.FilterPropertyPopup;
import com.ralbenor.hdphone.popup.QuickSelectPopup;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

public class FilterDialogHolder {
    /**
     * Tag passed to Logger2 when a brand selection is logged.
     */
    private String logTag = "HomeDialogHolder";
    /**
     * Each popup field is null until its show method first succeeds, and is replaced by the new
     * instance on every later call.
     */
    private QuickSelectPopup quickSelectPopup;
    private FilterPricePopup pricePopup;
    private FilterComprehensiveRankingPopup comprehensiveRankingPopup;
    private FilterPropertyPopup<?> propertyPopup;

    public FilterPropertyPopup<?> getPropertyPopup() {
        return propertyPopup;
    }

    /**
     * Does nothing when showPricePopup has not yet built a popup, so calling it earlier loses the
     * position.
     */
    public void setPricePopupPosition(int position) {
        if (pricePopup != null) {
            pricePopup.setSelectedPosition(position);
        }
    }


    /**
     * Seeds the dialog from the presenter's product params, overrides the brand and type id
     * strings, shows it at once and returns it. If the presenter has no product params, a null
     * last-brand value is put into the arguments.
     */
    public FiltrateBrandV2Dialog showFiltrateBrandDialog(
            FragmentManager manager,
            IProductSearchResultPresenter presenter,
            String againBrandId,
            String acrossBrandId,
            FiltrateBrandCallBack callback) {
        FiltrateModelData modelData = createFiltrateModelData(presenter);
        if (modelData != null) {
            modelData.setBrandIds(againBrandId);
            modelData.setTypeIds(acrossBrandId);
            // When either id string is given and no model id exists, the model id is forced to
            // "0". Example: againBrandId "12", acrossBrandId "", params model id empty gives model
            // id "0". With both strings empty, the model id stays as the params gave it.
            if ((!TextUtils.isEmpty(acrossBrandId) || !TextUtils.isEmpty(againBrandId))
                    && BeanUtils.isEmpty(modelData.getModel_id())) {
                modelData.setModel_id("0");
            }

        }

        Bundle arguments = new Bundle();
        arguments.putParcelable("extra_last_brand_info", modelData);
        FiltrateBrandV2Dialog brandDialog = new FiltrateBrandV2Dialog();
        brandDialog.setArguments(arguments);
        // The selection goes through dispatchSelectedItem, which logs it first; with a null
        // callback it is only logged.
        brandDialog.setCallBack(data -> {
            dispatchSelectedItem(callback, data);
        });
        // showNow commits the fragment transaction immediately, so the dialog is already added
        // when it is returned.
        brandDialog.showNow(manager, "filtrateBrand");
        return brandDialog;
    }

    /**
     * Copies brand, model and type ids and names from the current product params. Returns null
     * when the presenter, its search params or the product params are missing.
     */
    private FiltrateModelData createFiltrateModelData(IProductSearchResultPresenter presenter) {
        if (presenter != null && presenter.getSearchParams() != null) {
            ProductSearchResultParams.ProductParams productParams = presenter.getSearchParams().getProductParams();
            if (productParams != null) {
                FiltrateModelData data = new FiltrateModelData();
                data.setBrand_id(productParams.getBrandId());
                data.setBrand_name(productParams.getBrandName());
                data.setModel_id(productParams.getModelId());
                data.setModel_name(productParams.getModelName());
                data.setType_id(productParams.getTypeId());
                data.setType_name(productParams.getTypeName());
                return data;
            }
        }
        return null;
    }


    private void dispatchSelectedItem(FiltrateBrandCallBack callBack, FiltrateModelData selectedItem) {
        Logger2.log(logTag, "selectedItem --> " + selectedItem.toString());
        if (callBack != null) {
            callBack.onBrandSelected(selectedItem);
        }
    }

    /**
     * Packs the presenter's current filter state into extras and starts ConditionsFilterV2Activity
     * for a result with requestCode. Nothing is launched if the presenter is null or no activity
     * resolves the intent.
     */
    public void startConditionsFilter(Fragment fragment,
                                      IProductSearchResultPresenter presenter,
                                      String limitBrandDisplay,
                                      String productType,
                                      int requestCode,
                                      @Nullable String fragmentTypeBrandIds,
                                      @Nullable String fragmentTypeIds) {
        if (presenter == null) return;
        // A model selection with no type, brand or model id is dropped. The activity then receives
        // a null extra_model instead of an empty selection, and limitBrandDisplay is not applied.
        FiltrateModelData modelData = createFiltrateModelData(presenter);
        if (modelData != null && TextUtils.isEmpty(modelData.getType_id()) &&
                TextUtils.isEmpty(modelData.getBrand_id()) &&
                TextUtils.isEmpty(modelData.getModel_id()))
            modelData = null;
        if (modelData != null)
            modelData.setOnlyBrand(limitBrandDisplay);

        ProductSearchResultParams param = presenter.getSearchParams();
        ArrayList<FilterPropertyBean.MainBean.FilterDataBean> dataBeanList = new ArrayList<FilterPropertyBean.MainBean.FilterDataBean>();
        // Each non-null property param becomes a FilterDataBean carrying its value and name ids
        // and names; null entries are skipped.
        if (!BeanUtils.isEmpty(param) && !BeanUtils.isEmpty(param.getPropertyParams())) {
            for (ProductSearchResultParams.PropertyParams propertyParams : param.getPropertyParams()) {
                if (propertyParams != null) {
                    FilterPropertyBean.MainBean.FilterDataBean dataBean = new FilterPropertyBean.MainBean.FilterDataBean();
                    dataBean.setPv_name(propertyParams.getPvName());
                    dataBean.setPvid(propertyParams.getPvId());
                    dataBean.setPnid(propertyParams.getPnId());
                    dataBean.setPn_name(propertyParams.getPnName());
                    dataBeanList.add(dataBean);
                }
            }
        }
        ArrayList<FilterPropertyBean.MainBean.FilterDataBean> tagList = new ArrayList<FilterPropertyBean.MainBean.FilterDataBean>();
        // Action params become tag beans in which the key goes to paramKey and the display text is
        // stored in pv_name.
        if (!BeanUtils.isEmpty(param) && !BeanUtils.isEmpty(param.getProductActionParams())) {
            for (ProductSearchResultParams.ProductActionParams propertyParams : param.getProductActionParams()) {
                if (propertyParams != null) {
                    FilterPropertyBean.MainBean.FilterDataBean dataBean = new FilterPropertyBean.MainBean.FilterDataBean();
                    dataBean.setParamKey(propertyParams.getKey());
                    dataBean.setPv_name(propertyParams.getText());
                    tagList.add(dataBean);
                }
            }
        }

        // The price bean is always created, so extra_price is never null; its text and value are
        // filled only when the params hold a price area.
        FilterPriceBean.PriceFilterBean priceFilterBean = new FilterPriceBean.PriceFilterBean();
        if (param != null && !BeanUtils.isEmpty(param.getPriceAreaParams())) {
            priceFilterBean.setStr(param.getPriceAreaParams().getPriceAreaTag());
            priceFilterBean.setValue(param.getPriceAreaParams().getPriceArea());
        }
        // Extra keys are used as they stand: extra_type_id carries the keyword, extra_brand_id the
        // property ids and extra_model_id the category id.
        Intent intent = new Intent(fragment.getContext(), ConditionsFilterV2Activity.class)
                .putExtra("extra_type_id", presenter.getKeyword())
                .putExtra("extra_brand_id", presenter.getPropertyIds())
                .putExtra("extra_price", priceFilterBean)
                .putExtra("extra_data", dataBeanList)
                .putExtra("extra_tag", tagList)
                .putExtra("extra_model", modelData)
                .putExtra("extra_model_id", presenter.getCategoryId())
                .putExtra("extra_product_type", productType);
        // These two extras are added only when non-empty, so the receiver sees them absent rather
        // than empty.
        if (!TextUtils.isEmpty(fragmentTypeBrandIds)) {
            intent.putExtra("extra_fragment_type_brand_ids", fragmentTypeBrandIds);
        }
        if (!TextUtils.isEmpty(fragmentTypeIds)) {
            intent.putExtra("extra_fragment_type_ids", fragmentTypeIds);
        }
        // Checks that an activity can handle the intent before starting it; otherwise the call
        // ends silently with no result.
        if (Utils.getApp().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0) {
            fragment.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Returns null without showing anything if the context, anchor or list is null. Otherwise it
     * builds a popup at the anchor that closes on back press or an outside touch and keeps the
     * soft keyboard closed.
     */
    public FilterPricePopup showPricePopup(Context thisContext,
                                           View anchorView,
                                           List<FilterPriceBean.PriceFilterBean> dataList,
                                           FilterPricePopup.OnPriceSelectListenerV2 pricePopListener) {
        if (anchorView == null || thisContext == null || dataList == null) return null;
        pricePopup = (FilterPricePopup) new XPopup.Builder(thisContext)
                .atView(anchorView)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .autoOpenSoftInput(false)
                .asCustom(new FilterPricePopup(thisContext, dataList));
        pricePopup.setOnPriceSelectListenerV2(pricePopListener);
        // The listener is set before toggle() so it is in place before the popup can be interacted
        // with.
        pricePopup.toggle();
        return pricePopup;
    }

    public QuickSelectPopup showQuickSelectPopup(Context thisContext,
                                          View anchorView,
                                          List<ProductSearchResultBrandBean.SelectValues> dataList,
                                          QuickSelectPopup.OnQuickSelectListenerV2 listener) {
        // Unlike the price popup, the list is not null-checked here and is handed to
        // QuickSelectPopup as given.
        if (anchorView == null || thisContext == null) return null;
        quickSelectPopup = (QuickSelectPopup) new XPopup.Builder(thisContext)
                .atView(anchorView)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .autoOpenSoftInput(false)
                .asCustom(new QuickSelectPopup(thisContext, dataList));
        quickSelectPopup.setOnQuickSelectListenerV2(listener);
        quickSelectPopup.toggle();
        return quickSelectPopup;
    }

    /**
     * checkPosition is passed to the popup constructor as its initial selection; null context or
     * anchor returns null.
     */
    public FilterComprehensiveRankingPopup showComprehensiveRankingPopup(Context thisContext,
                                                                         View anchorView,
                                                                         int checkPosition,
                                                                         FilterComprehensiveRankingPopup.OnSelectListener listener) {
        if (anchorView == null || thisContext == null) return null;
        comprehensiveRankingPopup = (FilterComprehensiveRankingPopup) new XPopup.Builder(thisContext)
                .atView(anchorView)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .autoOpenSoftInput(false)
                .asCustom(new FilterComprehensiveRankingPopup(thisContext, checkPosition));
        comprehensiveRankingPopup.setOnSelectListener(listener);
        comprehensiveRankingPopup.toggle();
        return comprehensiveRankingPopup;
    }

}
