/*
 * Opens product-filter, recycle-assessment and repair dialogs or pages from a browser screen, each
 * from its own public static method that takes the caller's FragmentManager, Context or
 * Activity/Fragment. The brand dialog and the conditions-filter page both start from a
 * JsChooseModelAndSkuDataBean, converted by toFiltrateModelData into the FiltrateModelData they
 * expect. The recycle and repair entries obtain their DialogFragment, or start a page, through
 * ZLJRouter route paths, then show any dialog with showNow. The class keeps no state apart from
 * the static changeQuickRedirect handed to PatchProxy.
 */
package com.ralbenor.hdphone.mvp.view.browser.base.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ralbenor.hdphone.mvp.entity.product.FilterPriceBean;
import com.ralbenor.hdphone.mvp.entity.product.FilterPropertyBean;
import com.ralbenor.hdphone.mvp.view.product.dialog.filtratebrand.FiltrateBrandCallBack;
import com.ralbenor.hdphone.mvp.view.product.dialog.filtratebrand.FiltrateBrandDialog;
import com.ralbenor.hdphone.mvp.view.product.dialog.filtratebrand.bean.FiltrateModelData;
import com.ralbenor.hdphone.mvp.view.product.view.ConditionsFilterActivity;
import com.ralbenor.platformsdk.components.module_repair.RepairDoorTimeSelectedData;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsChooseModelAndSkuDataBean;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsRecycleSkuInfo;
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.platformsdk.util.Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DialogHelper {
    /**
     * Every method first hands its arguments to PatchProxy.proxy together with this field, and
     * when the returned result is supported it returns that result (or just returns) without
     * running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 构建筛选参数
     *
     * @param firstJsChooseMode 筛选参数
     * @return 筛选弹窗入参
     */
    private static FiltrateModelData toFiltrateModelData(JsChooseModelAndSkuDataBean
                                                                 firstJsChooseMode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{firstJsChooseMode}, null, changeQuickRedirect, true, 10273, new Class[]{JsChooseModelAndSkuDataBean.class}, FiltrateModelData.class);
        if (result.isSupported) {
            return (FiltrateModelData) result.result;
        }
        // Only the brand, model and type id/name pairs are copied. The argument is not
        // null-checked here, so both callers return early on a null bean before calling.
        FiltrateModelData modelData = new FiltrateModelData();
        modelData.setBrand_id(firstJsChooseMode.getBrand_id());
        modelData.setBrand_name(firstJsChooseMode.getBrand_name());
        modelData.setModel_id(firstJsChooseMode.getModel_id());
        modelData.setModel_name(firstJsChooseMode.getModel_name());
        modelData.setType_id(firstJsChooseMode.getType_id());
        modelData.setType_name(firstJsChooseMode.getType_name());
        return modelData;
    }

    /**
     * 品牌型号筛选弹窗
     */
    public static void showFiltrateBrandDialog(FragmentManager fragmentManager, JsChooseModelAndSkuDataBean firstJsChooseMode, FiltrateBrandCallBack callBack) {
        if (PatchProxy.proxy(new Object[]{fragmentManager, firstJsChooseMode, callBack}, null, changeQuickRedirect, true, 10271, new Class[]{FragmentManager.class, JsChooseModelAndSkuDataBean.class, FiltrateBrandCallBack.class}, Void.TYPE).isSupported) {
            return;
        }
        // Without a FragmentManager there is nowhere to show the dialog, and without the bean
        // there is no previous brand to preselect, so both cases do nothing.
        if (fragmentManager == null || firstJsChooseMode == null) {
            return;
        }
        FiltrateModelData modelData = toFiltrateModelData(firstJsChooseMode);
        Bundle bundle = new Bundle();
        // The dialog reads the earlier brand/model/type choice from this argument key.
        bundle.putParcelable("extra_last_brand_info", modelData);
        FiltrateBrandDialog dialog = new FiltrateBrandDialog();
        dialog.setArguments(bundle);
        // Wraps the caller's callback so that every selection is logged first. A null callBack is
        // allowed, and the selection is then only logged.
        dialog.setCallBack(selectedItem -> {
            if (PatchProxy.proxy(new Object[]{callBack, selectedItem}, null, changeQuickRedirect, true, 10277, new Class[]{FiltrateBrandCallBack.class, FiltrateModelData.class}, Void.TYPE).isSupported) {
                return;
            }
            Logger2.debug("DialogHelper", "selectedItem --> " + selectedItem.toString());
            if (callBack != null) {
                callBack.onBrandSelected(selectedItem);
            }
        });
        // showNow commits the fragment transaction synchronously, so the dialog is attached by the
        // time this method returns.
        dialog.showNow(fragmentManager, "filtrateBrand");
    }

    /**
     * Builds the conditions-filter page's extras from the JS bean and starts it for a result.
     * requestCode comes back to whichever of activity or fragment launched it.
     */
    public static void openConditionsFilter(Activity activity, Fragment fragment, JsChooseModelAndSkuDataBean firstJsChooseMode, int requestCode) {
        if (PatchProxy.proxy(new Object[]{activity, fragment, firstJsChooseMode, new Integer(requestCode)}, null, changeQuickRedirect, true, 10272, new Class[]{Activity.class, Fragment.class, JsChooseModelAndSkuDataBean.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (firstJsChooseMode == null) {
            return;
        }
        FiltrateModelData model = toFiltrateModelData(firstJsChooseMode);
        if (model != null) {
            // When type, brand and model ids are all empty, the "extra_model" extra is sent as
            // null rather than as an empty model.
            if (TextUtils.isEmpty(model.getType_id()) && TextUtils.isEmpty(model.getBrand_id()) && TextUtils.isEmpty(model.getModel_id())) {
                model = null;
            }
        }
        ArrayList<FilterPropertyBean.MainBean.FilterDataBean> filterProperty = new ArrayList<>();
        String strPropertyBeans = firstJsChooseMode.getProp_str();
        if (!BeanUtils.isEmpty(strPropertyBeans)) {
            // prop_str is parsed only when it contains a ';'. For example "10:20;30:40" yields two
            // beans (pnid 10/pvid 20 and pnid 30/pvid 40), while a lone "10:20" with no ';' yields
            // none.
            if (strPropertyBeans.contains(";")) {
                String[] propertyStr = strPropertyBeans.split(";");
                if (!BeanUtils.isEmpty(propertyStr)) {
                    for (String propertyBeanStr : propertyStr) {
                        if (BeanUtils.isEmpty(propertyBeanStr)) {
                            continue;
                        }
                        if (propertyBeanStr.contains(":")) {
                            String[] split = propertyBeanStr.split(":");
                            // A piece with more or fewer than one ':' is dropped. "a:b:c" splits
                            // into 3 parts, and "10:" splits into just ["10"] because split
                            // discards trailing empty strings.
                            if (split.length == 2) {
                                FilterPropertyBean.MainBean.FilterDataBean filterDataBean = new FilterPropertyBean.MainBean.FilterDataBean();
                                filterDataBean.setPnid(split[0]);
                                filterDataBean.setPvid(split[1]);
                                filterProperty.add(filterDataBean);
                            }
                        }
                    }
                }
            }
        }
        final ArrayList<FilterPropertyBean.MainBean.FilterTag> tagEntity = new ArrayList<>();
        // Only the map keys become filter tags; the values are ignored.
        Map<String, String> tagEntityString = firstJsChooseMode.is_dynamic_obj();
        if (!BeanUtils.isEmpty(tagEntityString)) {
            for (Map.Entry<String, String> entry : tagEntityString.entrySet()) {
                if (entry == null) {
                    continue;
                }
                FilterPropertyBean.MainBean.FilterTag filterTag = new FilterPropertyBean.MainBean.FilterTag();
                filterTag.setKey(entry.getKey());
                tagEntity.add(filterTag);
            }
        }
        String priceStr = firstJsChooseMode.getPrice_range();
        FilterPriceBean.PriceFilterBean priceFilterBean = new FilterPriceBean.PriceFilterBean();
        // With an empty price range the bean is still sent, with neither str nor value set.
        if (!BeanUtils.isEmpty(priceStr)) {
            priceFilterBean.setStr(priceStr);
            priceFilterBean.setValue(priceStr);
        }
        // A finishing activity is not used as a context. When a fragment is given, its context
        // replaces the activity's, and a fragment that is not attached can give null, which ends
        // the call.
        Context context = activity != null && !activity.isFinishing() ? activity : null;
        if (fragment != null) {
            context = fragment.getContext();
        }
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, ConditionsFilterActivity.class)
                .putExtra("extra_type_id", firstJsChooseMode.getType_id())
                .putExtra("extra_brand_id", firstJsChooseMode.getBrand_id())
                .putExtra("extra_price", priceFilterBean)
                .putExtra("extra_data", filterProperty)
                .putExtra("extra_tag", tagEntity)
                .putExtra("extra_model", model)
                .putExtra("extra_model_id", firstJsChooseMode.getModel_id());
        // The page is started only if the intent resolves to at least one activity through the
        // application context's PackageManager. Otherwise nothing happens.
        List<ResolveInfo> appInfo = Utils.getContext().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (appInfo.size() > 0) {
            // The activity launches whenever it is non-null, even when the context above came from
            // the fragment, so the result returns to the activity in that case.
            if (activity != null) {
                activity.startActivityForResult(intent, requestCode);
            } else if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            }
        }
    }

    /**
     * 回收评估弹窗
     *
     * @param jsRecycleSkuInfo 信息
     */
    public static void showRecycleAssessDialog(Context context, FragmentManager fragmentManager, JsRecycleSkuInfo jsRecycleSkuInfo) {
        if (PatchProxy.proxy(new Object[]{context, fragmentManager, jsRecycleSkuInfo}, null, changeQuickRedirect, true, 10274, new Class[]{Context.class, FragmentManager.class, JsRecycleSkuInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // A missing FragmentManager stops both branches, including the page navigation that does
        // not use it.
        if (fragmentManager == null) {
            return;
        }
        // 1、存在弹窗数据显示弹窗
        if (jsRecycleSkuInfo != null && !BeanUtils.isEmpty(jsRecycleSkuInfo.getEvaluationObject())) {
            // The route result is cast to DialogFragment, and the dialog is shown only when the
            // route gives back a non-null instance.
            DialogFragment dialog = (DialogFragment) ZLJRouter.getInstance()
                    .build("/recycle/assessmentDialog")  // 评估弹窗
                    .withParcelable("extra_last_eva_info", jsRecycleSkuInfo.getEvaluationObject())
                    .withString("extra_global", jsRecycleSkuInfo.getGlobal())
                    .navigateFrom(context);
            if (dialog != null) {
                dialog.showNow(fragmentManager, "recycle_assess_dialog");
            }
            return;
        }
        // 2、不存在弹窗数据，跳转回收流程页面
        String global = jsRecycleSkuInfo != null ? jsRecycleSkuInfo.getGlobal() : "";
        // Reached when the info or its evaluation object is empty. A null info still navigates,
        // with an empty "extra_global".
        ZLJRouter.getInstance()
                .build("/recycle/classify_v2")
                .withString("extra_global", global)
                .navigateFrom(context);
    }

    /**
     * 上门时间选择
     */
    public static void showRepairDoorTimeDialog(Context context, FragmentManager fragmentManager, RepairDoorTimeSelectedData selectedData) {
        if (PatchProxy.proxy(new Object[]{context, fragmentManager, selectedData}, null, changeQuickRedirect, true, 10275, new Class[]{Context.class, FragmentManager.class, RepairDoorTimeSelectedData.class}, Void.TYPE).isSupported) {
            return;
        }
        // Null indexes are sent as empty strings. selectedData itself must be non-null here.
        String extraDateIndex = StringUtils.nullToEmptyString(selectedData.dateIndex);
        String extraTimeInfo = StringUtils.nullToEmptyString(selectedData.timeIndex);
        DialogFragment dialog = (DialogFragment) ZLJRouter.getInstance()
                .build("/repair/frag/doorTime")
                .withString("extra_date_index", extraDateIndex)
                .withString("extra_time_index", extraTimeInfo)
                .navigateFrom(context);
        if (dialog != null) {
            dialog.showNow(fragmentManager, "repair_door_time_dialog");
        }
    }

    /**
     * 上门支付
     */
    public static void showRepairPayDialog(Context context, FragmentManager fragmentManager, String extraOrderNo) {
        if (PatchProxy.proxy(new Object[]{context, fragmentManager, extraOrderNo}, null, changeQuickRedirect, true, 10276, new Class[]{Context.class, FragmentManager.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // extraOrderNo is passed through unchecked, and a null route result shows nothing.
        DialogFragment dialog = (DialogFragment) ZLJRouter.getInstance()
                .build("/repair/frag/orderPay")
                .withString("extra_order_no", extraOrderNo)
                .navigateFrom(context);
        if (dialog != null) {
            dialog.showNow(fragmentManager, "repair_pay_dialog");
        }
    }
}
