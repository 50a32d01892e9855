/*
 * Chains two filter dialogs and broadcasts the result. showBrandDialog opens a brand/model picker,
 * and each model picked there is wrapped and passed to showConditionsDialog. That method opens a
 * conditions dialog whose arguments come from the model. When that dialog is dismissed with
 * confirmation, the picker is closed and the chosen price, model, properties and tags are gathered
 * into a fresh LiveFilterParamsWrapper. Its track data is then posted on RxBus. No state is kept
 * between calls, and every method and callback first asks PatchProxy whether a redirect takes the
 * call.
 */
package com.ralbenor.liveplayermodule.mvp.view.popup;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.ralbenor.liveplayermodule.mvp.entity.FilterPriceBean;
import com.ralbenor.liveplayermodule.mvp.entity.FilterPropertyBean;
import com.ralbenor.liveplayermodule.mvp.entity.LiveFilterParamsWrapper;
import com.ralbenor.liveplayermodule.mvp.view.dialog.ConditionsFilterDialog;
import com.ralbenor.liveplayermodule.mvp.view.dialog.filtratebrand.FiltrateBrandDialog;
import com.ralbenor.liveplayermodule.mvp.view.dialog.filtratebrand.FiltrateModelData;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBus;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class FilteHelperHolder {
    /**
     * Redirect slot shared by all static methods here; their proxy calls pass a null receiver,
     * true for static, and a distinct id per method or lambda.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Requires a non-null filterParamsWrapper, which is dereferenced without a check; returns
     * without showing anything when manager is null or the wrapper carries no model.
     */
    private static void showConditionsDialog(
            FragmentManager manager,
            LiveFilterParamsWrapper filterParamsWrapper,
            ConditionsFilterDialog.OnDimissListener dimissListener) {
        // A supported result means a redirect already handled the call, so the original body must
        // be skipped.
        if (PatchProxy.proxy(
                new Object[]{manager, filterParamsWrapper, dimissListener},
                null,
                changeQuickRedirect,
                true,
                22879,
                new Class[]{
                    FragmentManager.class,
                    LiveFilterParamsWrapper.class,
                    ConditionsFilterDialog.OnDimissListener.class
                },
                void.class)
                .isSupported) {
            return;
        }
        if (manager == null) {
            return;
        }
        // The dialog is built before the model check, so with no model it is simply discarded
        // unshown.
        ConditionsFilterDialog dialog = new ConditionsFilterDialog();
        dialog.setOnDimissListener(dimissListener);
        Bundle bundle = new Bundle();
        FiltrateModelData modelInfo = filterParamsWrapper.getModelInfo();
        if (modelInfo == null) {
            return;
        }

        // The model travels both whole and split into its three id strings, so the dialog receives
        // both forms.
        bundle.putParcelable("extra_model", modelInfo);

        String typeId = modelInfo.getType_id();
        String brandId = modelInfo.getBrand_id();
        String modelId = modelInfo.getModel_id();
        bundle.putString("extra_type_id", typeId);
        bundle.putString("extra_brand_id", brandId);
        bundle.putString("extra_model_id", modelId);
        // Same dialog_type value that showBrandDialog gives the picker.
        bundle.putString("dialog_type", "2");

        dialog.setArguments(bundle);
        // showNow commits the transaction synchronously, so it throws if the manager has already
        // saved its state.
        dialog.showNow(manager, "showConditions");
    }

    /**
     * 展示品牌型号弹窗
     */
    public static void showBrandDialog(FragmentManager manager) {
        // Static proxy check for this method; the lambda below has its own id, so each entry point
        // can be redirected separately.
        if (PatchProxy.proxy(
                new Object[] {manager}, null, changeQuickRedirect, true, 22880, new Class[] {FragmentManager.class}, void.class)
                .isSupported) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("dialog_type", "2");
        // Opened without any previously selected model, unlike the instance version in
        // LiveDialogHolder, which passes one.
        FiltrateBrandDialog filtrateBrandDialog = new FiltrateBrandDialog(0.67f, true);
        filtrateBrandDialog.setArguments(bundle);
        // 回调处理
        filtrateBrandDialog.setBrandCallBack(
                data -> {
                    // The lambda reports its captured manager and picker as extra proxy arguments
                    // ahead of the picked data.
                    if (PatchProxy.proxy(
                                    new Object[] {manager, filtrateBrandDialog, data},
                                    null,
                                    changeQuickRedirect,
                                    true,
                                    22881,
                                    new Class[] {
                                        FragmentManager.class,
                                        FiltrateBrandDialog.class,
                                        FiltrateModelData.class
                                    },
                                    void.class)
                            .isSupported) {
                        return;
                    }
                    // Only the model is set here, because showConditionsDialog reads nothing else
                    // from the wrapper.
                    LiveFilterParamsWrapper wrapper = new LiveFilterParamsWrapper();
                    wrapper.setModelInfo(data);
                    showConditionsDialog(
                            manager,
                            wrapper,
                            new ConditionsFilterDialog.OnDimissListener() {
                                // The anonymous listener has its own redirect slot and proxies as
                                // an instance call, passing this and false.
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void onFilterDismiss(
                                        FilterPriceBean.PriceFilterBean filterPriceBean,
                                        List<FilterPropertyBean.MainBean.FilterDataBean>
                                                parametersDataBeans,
                                        FiltrateModelData modelInfo,
                                        List<FilterPropertyBean.MainBean.FilterTag> filterTagList,
                                        boolean confirmed,
                                        String from) {
                                    // The boolean is boxed as a Byte of 1 or 0 so it fits the
                                    // Object array while the signature still lists boolean.class.
                                    if (PatchProxy.proxy(
                                                    new Object[] {
                                                        filterPriceBean,
                                                        parametersDataBeans,
                                                        modelInfo,
                                                        filterTagList,
                                                        new Byte(confirmed ? (byte) 1 : (byte) 0),
                                                        from
                                                    },
                                                    this,
                                                    changeQuickRedirect,
                                                    false,
                                                    22882,
                                                    new Class[] {
                                                        FilterPriceBean.PriceFilterBean.class,
                                                        List.class,
                                                        FiltrateModelData.class,
                                                        List.class,
                                                        boolean.class,
                                                        String.class
                                                    },
                                                    void.class)
                                            .isSupported) {
                                        return;
                                    }
                                    // An unconfirmed dismissal does nothing, so the picker stays
                                    // open and the user can choose another model.
                                    if (confirmed) {
                                        // The picker is closed only now, after the conditions are
                                        // confirmed.
                                        filtrateBrandDialog.dismiss();
                                        LiveFilterParamsWrapper paramsWrapper =
                                                new LiveFilterParamsWrapper();
                                        // A null price clears both the value and the raw text, so
                                        // neither keeps a stale price.
                                        if (filterPriceBean != null) {
                                            paramsWrapper.setPrice(filterPriceBean.getValue(), false);
                                            paramsWrapper.setRawPrice(filterPriceBean.getStr(), false);
                                        } else {
                                            paramsWrapper.setPrice(null, false);
                                            paramsWrapper.setRawPrice(null, false);
                                        }
                                        // Model and property list are set with the flag false, as
                                        // the prices are; setTagList takes no flag.
                                        paramsWrapper.setModelInfo(modelInfo, false);
                                        paramsWrapper.setPropertyList(parametersDataBeans, false);
                                        paramsWrapper.setTagList(filterTagList);
                                        RxBusEvent event = new RxBusEvent();

                                        // filter-changed action code
                                        event.code = 139272;
                                        // The event carries the track-data form of the wrapper,
                                        // not the wrapper itself.
                                        event.data = paramsWrapper.toFilterTrackData();
                                        // 通知更新,请求刷新
                                        RxBus.post(event);
                                    }
                                }
                            });
                });
        // Shows the picker immediately; the selection and confirmation logic above runs later
        // through the callbacks.
        filtrateBrandDialog.showNow(manager, "showNotifyBrandPopup");
    }
}
