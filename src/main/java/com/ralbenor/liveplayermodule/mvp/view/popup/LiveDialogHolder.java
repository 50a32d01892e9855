/*
 * Manages the filter dialogs and price popup for one screen and keeps state across calls. It
 * remembers the last chosen model, updated by brand selections or setModelInfo, and passes it to
 * each new brand dialog. It also holds a price popup, created on first use and reused later, which
 * each showPricePopup call opens or closes in turn. showConditionsDialog builds its dialog
 * arguments from a LiveFilterParamsWrapper and shows the dialog on the given fragment's child
 * manager. Every method first offers the call to PatchProxy and returns early when a redirect
 * handles it.
 */
package com.ralbenor.liveplayermodule.mvp.view.popup;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ralbenor.liveplayermodule.mvp.entity.FilterPriceBean;
import com.ralbenor.liveplayermodule.mvp.entity.LiveFilterParamsWrapper;
import com.ralbenor.liveplayermodule.mvp.view.dialog.ConditionsFilterDialog;
import com.ralbenor.liveplayermodule.mvp.view.dialog.filtratebrand.FiltrateBrandCallBack;
import com.ralbenor.liveplayermodule.mvp.view.dialog.filtratebrand.FiltrateBrandDialog;
import com.ralbenor.liveplayermodule.mvp.view.dialog.filtratebrand.FiltrateBrandDismissCallback;
import com.ralbenor.liveplayermodule.mvp.view.dialog.filtratebrand.FiltrateModelData;
import com.ralbenor.liveplayermodule.view.dialogpopup.DialogPopup;
import com.ralbenor.liveplayermodule.view.dialogpopup.PopupParam;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.List;

public class LiveDialogHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Last chosen model, sent to the next brand dialog as extra_last_brand_info; null until a
     * selection or setModelInfo.
     */
    private FiltrateModelData modelInfo;
    /**
     * Created on the first showPricePopup call; its anchor, data list and offsets stay fixed from
     * that call.
     */
    private DialogPopup popup;
    private String logTag = LiveDialogHolder.class.getSimpleName();

    /**
     * Stores the selection before forwarding it, so the next brand dialog opens with it even when
     * callBack is null.
     */
    private void onBrandSelected(FiltrateBrandCallBack callBack, FiltrateModelData d) {
        if (PatchProxy.proxy(new Object[]{callBack, d}, this, changeQuickRedirect, false, 22888, new Class[]{FiltrateBrandCallBack.class, FiltrateModelData.class}, Void.TYPE).isSupported) {
            return;
        }
        modelInfo = d;
        if (callBack != null) {
            callBack.onFiltrateSelected(d);
        }
    }

    /**
     * Returns true only when it actually closed a visible popup; false if the popup was never
     * created or is already hidden.
     */
    public boolean dismissPopup() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22884, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        boolean response = false;
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
            response = true;
        }
        return response;
    }

    public void setModelInfo(FiltrateModelData modelInfo) {
        this.modelInfo = modelInfo;
    }

    /**
     * Does nothing before the first showPricePopup call, since the popup does not exist yet.
     */
    public void selectPosition(int position) {
        if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 22885, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (popup != null) {
            popup.setSelectedPosition(position);
        }
    }

    public void showBrandDialog(
            FragmentManager fm, final FiltrateBrandCallBack brandCallBack,
            FiltrateBrandDismissCallback dismissCallback){
        if (PatchProxy.proxy(new Object[]{fm, brandCallBack, dismissCallback}, this, changeQuickRedirect, false, 22886, new Class[]{FragmentManager.class, FiltrateBrandCallBack.class, FiltrateBrandDismissCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        Bundle bundle = new Bundle();
        // modelInfo may still be null here, in which case the extra is stored as null.
        bundle.putParcelable("extra_last_brand_info", modelInfo);
        FiltrateBrandDialog filtrateBrandDialog = new FiltrateBrandDialog(0.67f, false);
        filtrateBrandDialog.setArguments(bundle);
        filtrateBrandDialog.setDismissCallback(dismissCallback);
        // Routing the selection through onBrandSelected keeps modelInfo current before the
        // caller's callback runs.
        filtrateBrandDialog.setBrandCallBack(d -> onBrandSelected(brandCallBack, d));
        filtrateBrandDialog.showNow(fm, "filtrateBrand");
    }

    public void showConditionsDialog(Fragment fragment, LiveFilterParamsWrapper filterParamsWrapper,
                                     ConditionsFilterDialog.OnDimissListener dimissListener) {
        if (PatchProxy.proxy(new Object[]{fragment, filterParamsWrapper, dimissListener}, this, changeQuickRedirect, false, 22887, new Class[]{Fragment.class, LiveFilterParamsWrapper.class, ConditionsFilterDialog.OnDimissListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // A fragment without a context is not attached, so its child manager cannot show the
        // dialog.
        if (fragment == null || fragment.getContext() == null) {
            return;
        }
        // A price filter bean is built only for a non-empty price; for null or "" the extra_price
        // argument stays null.
        String price = filterParamsWrapper.getPrice();
        FilterPriceBean.PriceFilterBean filterBean = null;
        if (!TextUtils.isEmpty(price)) {
            filterBean = new FilterPriceBean.PriceFilterBean();
            filterBean.setValue(price);
            filterBean.setStr(filterParamsWrapper.getRawPrice());
        }
        ConditionsFilterDialog dialog = new ConditionsFilterDialog();
        dialog.setOnDimissListener(dimissListener);
        Bundle bundle = new Bundle();

        bundle.putString("extra_type_id",
                filterParamsWrapper.getTypeId());
        bundle.putString("extra_brand_id",
                filterParamsWrapper.getBrandId());
        bundle.putParcelable("extra_price", filterBean);
        // Both lists must be Serializable implementations such as ArrayList, or the cast throws;
        // null lists pass through unchanged.
        bundle.putSerializable("extra_data",
                (Serializable) filterParamsWrapper.getPropertyList());
        bundle.putSerializable("extra_tag",
                (Serializable) filterParamsWrapper.getTagList());
        bundle.putParcelable("extra_model",
                filterParamsWrapper.getModelInfo());

        bundle.putString("extra_product_type", filterParamsWrapper.getProduct_type());

        dialog.setArguments(bundle);
        // Showing on the child manager ties the dialog's lifecycle to the fragment.
        dialog.showNow(fragment.getChildFragmentManager(), "showConditions");
    }

    public void showPricePopup(
            DialogFragment dialog,
            Context context,
            View attacher,
            LiveFilterParamsWrapper currentParams,
            List<FilterPriceBean.PriceFilterBean> dataList,
            DialogPopup.OnPriceSelectListenerV2 priceSelectListener,
            DialogPopup.OnDismissListener dismissListener) {
        if (PatchProxy.proxy(new Object[]{dialog, context, attacher, currentParams, dataList, priceSelectListener, dismissListener}, this, changeQuickRedirect, false, 22883, new Class[]{DialogFragment.class, Context.class,
                View.class, LiveFilterParamsWrapper.class, List.class, DialogPopup.OnPriceSelectListenerV2.class, DialogPopup.OnDismissListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // currentParams is used without a null check, and creating the popup also requires dialog
        // to be showing its dialog.
        if (attacher == null || context == null || dataList == null) {
            return;
        }
        // Built on every call, but applied only when the popup is being opened.
        FilterPriceBean.PriceFilterBean priceFilterBean = new FilterPriceBean.PriceFilterBean();
        priceFilterBean.setStr(currentParams.getRawPrice());
        priceFilterBean.setValue(currentParams.getPrice());

        // Later calls reuse the first popup, so a different context, anchor or list passed
        // afterwards is ignored; both offsets are 8 dp converted to pixels.
        if (popup == null) {
            popup = new DialogPopup(context, dataList);
            PopupParam popupParam = new PopupParam(attacher,
                    true,
                    dialog.getDialog().getWindow().getDecorView());
            popupParam.setOffsetX(Dimen2Utils.dipToPx(context, 8));
            popupParam.setOffsetY(Dimen2Utils.dipToPx(context, 8));
            popup.setPopupParam(popupParam);
        }

        // A call while the popup is showing only closes it, so two calls in a row open and then
        // close it.
        if (popup.isShowing()) {
            popup.dismiss();
        } else {
            popup.setOnDismissListener(dismissListener);
            popup.setOnPriceSelectListenerV2(priceSelectListener);
            Logger2.log(logTag, "price = " + currentParams.getPrice());
            popup.show();
            // The price is set after show and cleared to null when the raw price is empty, even if
            // a price value exists.
            popup.setPrice(TextUtils.isEmpty(currentParams.getRawPrice()) ? null : priceFilterBean);
        }
    }
}
