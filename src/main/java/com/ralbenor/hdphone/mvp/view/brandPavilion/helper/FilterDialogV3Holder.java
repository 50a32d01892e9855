package com.ralbenor.hdphone.mvp.view.brandPavilion.helper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ralbenor.hdphone.mvp.contract.product.ProductSearchV3Contract.IProductSearchResultPresenter;
import com.ralbenor.hdphone.mvp.entity.product.FiltrateCommonData;
import com.ralbenor.hdphone.mvp.view.product.dialog.filtratebrand.FiltrateBrandCallBack;
import com.ralbenor.hdphone.mvp.view.product.dialog.filtratebrand.FiltrateBrandV2Dialog;
import com.ralbenor.hdphone.mvp.view.product.dialog.filtratebrand.bean.FiltrateModelData;
import com.ralbenor.hdphone.mvp.view.product.view.ConditionsFilterV3Activity;
import com.ralbenor.hdphone.popup.FilterPriceV3Popup;
import com.ralbenor.hdphone.popup.FiltrateCommonListV3Popup;
import com.ralbenor.hdphone.popup.QuickSelectPopupV3;
import com.lxj.xpopup.XPopup;

import java.io.Serializable;
import java.util.List;

/**
 * The V3/V4 search result's filter popups and dialogs: the brand dialog, the price, option and
 * quick-select popups under the static filter row, and the conditions filter screen. The filters
 * come from the V3 presenter's request map (type, brand and model under kTypeKey, kBrandKey and
 * kModelKey).
 */
public class FilterDialogV3Holder {

    /**
     * Opens the brand dialog preloaded with the presenter's type, brand and model, and hands the
     * picked model to callback.
     */
    public FiltrateBrandV2Dialog showBrandDialog(FragmentManager manager,
                                                 IProductSearchResultPresenter presenter,
                                                 FiltrateBrandCallBack callback) {
        Bundle arguments = new Bundle();
        arguments.putParcelable("extra_last_brand_info", createFiltrateModelData(presenter));
        FiltrateBrandV2Dialog brandDialog = new FiltrateBrandV2Dialog();
        brandDialog.setArguments(arguments);
        brandDialog.setCallBack(callback);
        brandDialog.showNow(manager, "filtrateBrand");
        return brandDialog;
    }

    private FiltrateModelData createFiltrateModelData(IProductSearchResultPresenter presenter) {
        if (presenter == null) return null;
        FiltrateModelData data = new FiltrateModelData();
        data.setType_id(presenter.getModelId());
        data.setBrand_id(presenter.getSearchText());
        data.setModel_id(presenter.getCityCode());
        return data;
    }

    /**
     * Opens the conditions filter with the presenter's current type, brand, model and request
     * map; its choice comes back to the fragment under requestCode.
     */
    public void startConditionsFilter(Fragment fragment, IProductSearchResultPresenter presenter, int requestCode) {
        if (fragment == null || presenter == null) return;
        Intent intent = new Intent(fragment.getContext(), ConditionsFilterV3Activity.class)
                .putExtra("extra_type_id", presenter.getModelId())
                .putExtra("extra_brand_id", presenter.getSearchText())
                .putExtra("extra_model_id", presenter.getCityCode())
                .putExtra("extra_attr_request_data", (Serializable) presenter.getFiltrateMap());
        fragment.startActivityForResult(intent, requestCode);
    }

    public FilterPriceV3Popup showPricePopup(Context context, View anchorView, FiltrateCommonData data,
                                             FilterPriceV3Popup.OnPriceSelectListenerV2 listener) {
        if (anchorView == null || context == null || data == null) return null;
        FilterPriceV3Popup popup = (FilterPriceV3Popup) atView(context, anchorView)
                .asCustom(new FilterPriceV3Popup(context, data));
        popup.setOnPriceSelectListenerV2(listener);
        popup.toggle();
        return popup;
    }

    public FiltrateCommonListV3Popup showFiltrateListPopup(Context context, View anchorView,
                                                           List<FiltrateCommonData.OptionVal> options,
                                                           FiltrateCommonListV3Popup.OnSelectListener listener) {
        if (anchorView == null || context == null) return null;
        FiltrateCommonListV3Popup popup = (FiltrateCommonListV3Popup) atView(context, anchorView)
                .asCustom(new FiltrateCommonListV3Popup(context));
        popup.setData(options);
        popup.setOnSelectListener(listener);
        popup.toggle();
        return popup;
    }

    public QuickSelectPopupV3 showQuickSelectPopup(Context context, View anchorView,
                                                   List<FiltrateCommonData.OptionVal> options,
                                                   QuickSelectPopupV3.OnQuickSelectListenerV2 listener) {
        QuickSelectPopupV3 popup = (QuickSelectPopupV3) atView(context, anchorView)
                .asCustom(new QuickSelectPopupV3(context, options));
        popup.setOnQuickSelectListenerV2(listener);
        popup.toggle();
        return popup;
    }

    private XPopup.Builder atView(Context context, View anchorView) {
        return new XPopup.Builder(context)
                .atView(anchorView)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .autoOpenSoftInput(false);
    }
}
