/*
 * Opens and tracks the home page's filter popups and dialogs, and launches the full filter screen.
 * The price popup is rebuilt on every showPricePopup call and kept in a field. setPricePosition
 * only takes effect after that popup exists. The ranking popup is built once and reused. The last
 * brand choice is stored in modelData, both from setModelData and from selections made in the
 * brand dialog. startConditionsFilter packs the wrapper's filter state into intent extras and
 * starts the filter activity for a result.
 */
package com.ralbenor.hdphone.mvp.model.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ralbenor.hdphone.dialog.PayOnDeliveryDialog;
import com.ralbenor.hdphone.mvp.entity.home.HomeFilterParamsWrapper;
import com.ralbenor.hdphone.mvp.entity.product.FilterPriceBean;
import com.ralbenor.hdphone.mvp.entity.product.FilterPropertyBean;
import com.ralbenor.hdphone.mvp.view.home.callback.HomeXPopupDismissCallback;
import com.ralbenor.hdphone.mvp.view.product.dialog.filtratebrand.FiltrateBrandCallBack;
import com.ralbenor.hdphone.mvp.view.product.dialog.filtratebrand.FiltrateBrandDismissCallback;
import com.ralbenor.hdphone.mvp.view.product.dialog.filtratebrand.FiltrateBrandV2Dialog;
import com.ralbenor.hdphone.mvp.view.product.dialog.filtratebrand.bean.FiltrateModelData;
import com.ralbenor.hdphone.mvp.view.product.view.ConditionsFilterV2Activity;
import com.ralbenor.hdphone.popup.FilterComprehensiveRankingPopup;
import com.ralbenor.hdphone.popup.FilterPricePopup;
import com.ralbenor.platformsdk.components.module_login.UserInfoHelper;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.LoginManager;
import com.ralbenor.platformsdk.util.Utils;
import com.lxj.xpopup.XPopup;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeDialogHolder {
    private String logTag = "HomeDialogHolder";
    private FilterComprehensiveRankingPopup rankingPopup;
    private FilterPricePopup pricePopup;

    /**
     * 最近一次选择的品牌信息
     */
    private FiltrateModelData modelData;

    /**
     * 转换数据至筛选项目接受格式
     */
    private Serializable convertTagList(List<FilterPropertyBean.MainBean.FilterTag> tagList) {
        ArrayList<FilterPropertyBean.MainBean.FilterDataBean> list = new ArrayList<>();
        // A null or empty input returns null, not an empty list, so the receiver sees no tag extra
        // at all.
        if (!BeanUtils.isEmpty(tagList)) {
            for (FilterPropertyBean.MainBean.FilterTag tag : tagList) {
                // Null tags are dropped. For example, the list [tagA, null] yields a one-element
                // list holding tagA's key as paramKey and its text as pv_name.
                if (tag != null) {
                    FilterPropertyBean.MainBean.FilterDataBean bean = new FilterPropertyBean.MainBean.FilterDataBean();
                    bean.setParamKey(tag.getKey());
                    bean.setPv_name(tag.getText());
                    list.add(bean);
                }
            }
            return list;
        }
        return null;
    }

    /**
     * 处理品牌筛选选择后的结果
     */
    private void notifyBrandSelected(FiltrateBrandCallBack callBack, FiltrateModelData modelData) {
        // Stored before the callback runs, so code reached from the callback already sees the new
        // selection.
        this.modelData = modelData;
        if (callBack != null) {
            callBack.onBrandSelected(modelData);
        }
    }

    /**
     * 设置已经选中的价格
     */
    private void setPriceFilter(HomeFilterParamsWrapper priceWrapper, FilterPriceBean.PriceFilterBean price) {
        // Depends on pricePopup already being assigned. It is only reached through the create
        // listener set in showPricePopup. An empty raw price clears the selection by passing null.
        pricePopup.setPrice(TextUtils.isEmpty(priceWrapper.getRawPrice()) ? null : price);
    }

    public void setModelData(FiltrateModelData modelData) {
        this.modelData = modelData;
    }

    public void setPricePosition(int position) {
        // Does nothing before the first showPricePopup call.
        if (pricePopup != null) {
            pricePopup.setSelectedPosition(position);
        }
    }

    /**
     * 显示货到付款
     */
    public void showPayOnDelivery(final Activity activity, final String phone, final PayOnDeliveryDialog.OnPhoneListener listener) {
        // When the user is not logged in, the login dialog is shown first. The delivery dialog
        // appears only if login then succeeds.
        if (!UserInfoHelper.checkIsLogin()) {
            LoginManager.getInstance()
                    .setLoginResultListener(new LoginManager.OnLoginResultListener() {
                        @Override
                        public void onLoginSuccess() {
                            PayOnDeliveryDialog dialog = new PayOnDeliveryDialog(activity, phone);
                            dialog.setOnPhoneListener(listener);
                            dialog.show();
                        }
                    })
                    .loginDialog(activity);
        } else {
            PayOnDeliveryDialog dialog = new PayOnDeliveryDialog(activity, phone);
            dialog.setOnPhoneListener(listener);
            dialog.show();
        }
    }

    /**
     * 显示品牌筛选
     */
    public FiltrateBrandV2Dialog showFiltrateBrandDialog(FragmentManager fm, FiltrateBrandCallBack callBack, FiltrateBrandDismissCallback callback, int index, String title, FiltrateModelData modelData) {
        Bundle bundle = new Bundle();
        // Uses the modelData argument, not the stored field, as the dialog's preselected brand.
        bundle.putParcelable("extra_last_brand_info", modelData);
        FiltrateBrandV2Dialog dialog = new FiltrateBrandV2Dialog();
        dialog.setTabInfo(index, title);
        dialog.setArguments(bundle);
        dialog.setDismissCallback(callback);
        // Wraps the caller's callback so each selection also updates the stored modelData.
        dialog.setCallBack(selected -> notifyBrandSelected(callBack, selected));
        // showNow commits the fragment transaction immediately, so the returned dialog is already
        // added.
        dialog.showNow(fm, "filtrateBrand");
        return dialog;
    }

    /**
     * 启动筛选页面
     */
    public void startConditionsFilter(Fragment fragment, HomeFilterParamsWrapper filterWrapper, int requestCode) {
        // filterWrapper itself is not checked and must be non-null.
        if (fragment == null || fragment.getContext() == null) return;
        FilterPriceBean.PriceFilterBean price = null;
        String priceValue = filterWrapper.getPrice();
        // A price extra is built only when the price value is non-empty. Its value comes from
        // getPrice and its display text from getRawPrice; otherwise the extra is null.
        if (!TextUtils.isEmpty(priceValue)) {
            price = new FilterPriceBean.PriceFilterBean();
            price.setValue(priceValue);
            price.setStr(filterWrapper.getRawPrice());
        }
        Intent intent = new Intent(fragment.getContext(), ConditionsFilterV2Activity.class)
                .putExtra("extra_tab_id", filterWrapper.getTabId())
                .putExtra("extra_type_id", filterWrapper.getTypeId())
                .putExtra("extra_brand_id", filterWrapper.getBrandId())
                .putExtra("extra_price", price)
                .putExtra("extra_data", (Serializable) filterWrapper.getPropertyList())
                .putExtra("extra_tag", convertTagList(filterWrapper.getTagList()))
                .putExtra("extra_model", filterWrapper.getModelInfo())
                .putExtra("extra_model_id", filterWrapper.getModelId())
                .putExtra("extra_product_type", filterWrapper.getProduct_type())
                .putExtra("extra_is_from_home", true);
        // The activity is started only if at least one activity resolves the intent, so a missing
        // target is skipped instead of crashing.
        List<ResolveInfo> riList = Utils.getContext().getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (riList.size() > 0)
            fragment.startActivityForResult(intent, requestCode);
    }

    public void showPricePopup(Context context, View v, final HomeFilterParamsWrapper priceWrapper, List<FilterPriceBean.PriceFilterBean> priceList, FilterPricePopup.OnPriceSelectListenerV2 listener, HomeXPopupDismissCallback callback) {
        // priceWrapper is dereferenced without a check and must be non-null.
        if (v == null || context == null || priceList == null) return;
        final FilterPriceBean.PriceFilterBean price = new FilterPriceBean.PriceFilterBean();
        price.setStr(priceWrapper.getRawPrice());
        price.setValue(priceWrapper.getPrice());
        // A new popup replaces the previous one on each call, so the field always refers to the
        // latest price popup.
        pricePopup = (FilterPricePopup) new XPopup.Builder(context).atView(v)
                .dismissOnBackPressed(true).dismissOnTouchOutside(true).autoOpenSoftInput(false).setPopupCallback(callback)
                .asCustom(new FilterPricePopup(context, priceList));
        // Reapplies the same preselected price when the popup reports creation, in addition to the
        // direct setPrice call below.
        pricePopup.setOnPopupCreateListener(() -> setPriceFilter(priceWrapper, price));
        Logger2.log(logTag, "price = " + priceWrapper.getPrice());
        pricePopup.setOnPriceSelectListenerV2(listener);
        pricePopup.setPrice(TextUtils.isEmpty(priceWrapper.getRawPrice()) ? null : price);
        pricePopup.show();
    }

    public void showComprehensiveRankingPopup(Context context, View v, FilterComprehensiveRankingPopup.OnSelectListener listener, HomeXPopupDismissCallback callback) {
        if (v == null || context == null) return;
        // Built only on the first call. Later calls keep the first call's context, anchor view and
        // dismiss callback, and only the select listener is replaced.
        if (rankingPopup == null)
            rankingPopup = (FilterComprehensiveRankingPopup) new XPopup.Builder(context).atView(v)
                    .dismissOnBackPressed(true).dismissOnTouchOutside(true).autoOpenSoftInput(false).setPopupCallback(callback)
                    .asCustom(new FilterComprehensiveRankingPopup(context));
        rankingPopup.setOnSelectListener(listener);
        rankingPopup.show();
    }
}
