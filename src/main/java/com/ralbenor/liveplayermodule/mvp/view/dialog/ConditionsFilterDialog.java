/*
 * Shows a filter dialog that hosts an AttributeSelectionFragment in its container, seeds it with
 * the selection passed in as arguments, and reports the final selection when it closes. When the
 * view is built, the arguments are read into fields. The child fragment then gets the dialog type,
 * is committed, and on a posted pass is refreshed with those fields. Its listener callbacks
 * overwrite the same fields. For a logged-in user, onSave also posts a LiveFilterParamsWrapper
 * event and sets the confirmed flag. onDismiss hands whatever the fields hold, plus that flag and
 * the dialog type, to the registered OnDimissListener.
 */
package com.ralbenor.liveplayermodule.mvp.view.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ralbenor.liveplayermodule.R;
import com.ralbenor.liveplayermodule.mvp.entity.FilterPriceBean;
import com.ralbenor.liveplayermodule.mvp.entity.FilterPropertyBean;
import com.ralbenor.liveplayermodule.mvp.entity.LiveFilterParamsWrapper;
import com.ralbenor.liveplayermodule.mvp.view.dialog.filtratebrand.FiltrateModelData;
import com.ralbenor.liveplayermodule.mvp.view.dialog.filtratecondition.AttributeSelectionFragment;
import com.ralbenor.liveplayermodule.mvp.view.dialog.filtratecondition.OnAttributeSelectionOperationListener;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpDialogFragment;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.LoginManager;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class ConditionsFilterDialog extends BaseMvpDialogFragment {

    /**
     * Optional; when null, onDismiss reports nothing.
     */
    private OnDimissListener dismissListener;
    /**
     * The current selection: filled from arguments, replaced by the fragment's onSave, onConfirm
     * and onPreview callbacks, and reported on dismiss.
     */
    private FilterPriceBean.PriceFilterBean priceFilter;
    private List<FilterPropertyBean.MainBean.FilterDataBean> filterDataList;
    private FiltrateModelData filterModel;
    private String typeId;
    private String brandId;
    private String modelId;
    private List<FilterPropertyBean.MainBean.FilterTag> filterTags;
    /**
     * Set only by a logged-in onSave and never cleared here, so it stays true for any later
     * dismiss of the same instance.
     */
    private boolean confirmed;
    private String productType;
    private String dialogType;//弹窗类型

    /**
     * With no arguments every field stays null, including dialogType, whose "1" default applies
     * only when a Bundle exists. The list casts cannot check element types, so a mismatched
     * element type surfaces only where the elements are used.
     */
    private void readArguments() {
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            typeId = bundle.getString("extra_type_id");
            brandId = bundle.getString("extra_brand_id");
            modelId = bundle.getString("extra_model_id");
            priceFilter = bundle.getParcelable("extra_price");
            filterDataList = (List<FilterPropertyBean.MainBean.FilterDataBean>) bundle.getSerializable("extra_data");
            filterModel = bundle.getParcelable("extra_model");
            filterTags = (List<FilterPropertyBean.MainBean.FilterTag>) bundle.getSerializable("extra_tag");
            productType = bundle.getString("extra_product_type");
            dialogType = bundle.getString("dialog_type","1");//默认是1
            Logger2.log("ConditionsFilterDialog", "mTypeId:" + typeId + " mBrandId:" + brandId + " mModelId:" + modelId + " mChoosePrice:" + priceFilter + " mFilterData:" + filterDataList + " mFilterModel:" + filterModel + " mFilterTag:" + filterTags + " mProductType:" + productType);
        }
    }

    @Override
    public void initData9() {

    }

    @Override
    public void initRequest() {

    }

    @Override
    public void initView6() {

    }

    @Override
    public void initView5(View view) {
        // Must run before the refresh posted below, because that refresh sends these field values
        // into the fragment.
        readArguments();
        FragmentManager fm = getChildFragmentManager();
        // Looks the fragment up by its simple class name so an existing instance is reused instead
        // of stacking a second copy in the container.
        AttributeSelectionFragment finalFragment = (AttributeSelectionFragment) fm.findFragmentByTag(
                AttributeSelectionFragment.class.getSimpleName());
        if (finalFragment == null) {
            finalFragment = new AttributeSelectionFragment();
        }
        //设置dialogType
        Bundle bundle = new Bundle();
        // The fragment receives only the dialog type through arguments; the selection itself goes
        // through refreshData.
        bundle.putString("dialog_type",dialogType);
        finalFragment.setArguments(bundle);
        FragmentTransaction transaction = fm.beginTransaction();

        // Adds the fragment only when it is neither attached nor registered under the tag, so a
        // reused fragment is just shown.
        if (!finalFragment.isAdded() && fm.findFragmentByTag(AttributeSelectionFragment.class.getSimpleName()) == null) {
            transaction.add(R.id.fl_container, finalFragment, AttributeSelectionFragment.class.getSimpleName());
        }
        transaction.show(finalFragment);
        try {
            // Allows the commit even after state has been saved; any exception is printed instead
            // of propagating.
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Effectively final copy so the anonymous Runnable can capture it.
        AttributeSelectionFragment finalFragment1 = finalFragment;
        // Runs refreshData on a later main-thread pass instead of synchronously. It reads the
        // fields as they are at that moment.
        findView(R.id.fl_container).post(new Runnable() {
            @Override
            public void run() {
                finalFragment1.refreshData(typeId, modelId,
                        brandId, productType,
                        priceFilter, filterDataList,
                        filterModel, filterTags);
            }
        });

        finalFragment.setOperationListener(new OnAttributeSelectionOperationListener() {
            @Override
            public void onReset() {
                // Resetting only closes the dialog, so the listener receives the last stored
                // selection with confirmed unchanged.
                dismiss();
            }

            @Override
            public void onSave(@Nullable FilterPriceBean.PriceFilterBean price, @Nullable List<? extends FilterPropertyBean.MainBean.FilterDataBean> filterData, @Nullable FiltrateModelData exData, @Nullable List<? extends FilterPropertyBean.MainBean.FilterTag> filterTags) {
                // A user who is not logged in gets the login dialog, and the filter dialog stays
                // open with nothing stored or posted.
                if (isLogin()) {
                    LiveFilterParamsWrapper bean = new LiveFilterParamsWrapper();
                    // A null price clears both the price value and its raw string in the wrapper.
                    if (price != null) {
                        bean.setPrice(price.getValue(), false);
                        bean.setRawPrice(price.getStr(), false);
                    } else {
                        bean.setPrice(null, false);
                        bean.setRawPrice(null, false);
                    }
                    bean.setModelInfo(exData, false);
                    bean.setPropertyList((List<FilterPropertyBean.MainBean.FilterDataBean>) filterData, false);
                    bean.setTagList((List<FilterPropertyBean.MainBean.FilterTag>) filterTags);
                    // The wrapper is posted on the bus with event code 139270 before the fields
                    // are updated and the dialog is closed.
                    postEvent(newRxBusEvent(bean, 139270));

                    priceFilter = price;
                    filterDataList = (List<FilterPropertyBean.MainBean.FilterDataBean>) filterData;
                    filterModel = exData;
                    ConditionsFilterDialog.this.filterTags = (List<FilterPropertyBean.MainBean.FilterTag>) filterTags;
                    // Set before dismiss so that onDismiss reports confirmed as true.
                    confirmed = true;
                    dismiss();
                } else {
                    LoginManager.getInstance().loginDialog(context);
                }
            }

            @Override
            public void onConfirm(@Nullable FilterPriceBean.PriceFilterBean price, @Nullable List<? extends FilterPropertyBean.MainBean.FilterDataBean> filterData, @Nullable FiltrateModelData exData, @Nullable List<? extends FilterPropertyBean.MainBean.FilterTag> filterTags) {
                Logger2.log("ConditionsFilterDialog", "reset->price$price" + price);
                Logger2.log("ConditionsFilterDialog", "reset->filter${filterData.toString()} " + filterData.toString());
                Logger2.log("ConditionsFilterDialog", "reset->exData$mExData" + exData);
                Logger2.log("ConditionsFilterDialog", "reset->filterTags$filterTags " + filterTags);

                // Stores the selection without dismissing or posting anything; it reaches the
                // listener only when the dialog is later dismissed.
                priceFilter = price;
                filterDataList = (List<FilterPropertyBean.MainBean.FilterDataBean>) filterData;
                filterModel = exData;
                ConditionsFilterDialog.this.filterTags = (List<FilterPropertyBean.MainBean.FilterTag>) filterTags;
            }

            @Override
            public void onPreview(@Nullable FilterPriceBean.PriceFilterBean price, @Nullable List<? extends FilterPropertyBean.MainBean.FilterDataBean> filterData, @Nullable FiltrateModelData exData, @Nullable List<? extends FilterPropertyBean.MainBean.FilterTag> filterTags) {
                Logger2.log("ConditionsFilterDialog", "sure->price$price" + price);
                Logger2.log("ConditionsFilterDialog", "sure->filter${filterData.toString()} " + filterData.toString());
                Logger2.log("ConditionsFilterDialog", "sure->exData$mExData" + exData);
                Logger2.log("ConditionsFilterDialog", "sure->filterTags$filterTags " + filterTags);
                // Same field update as onConfirm, but this one also closes the dialog, still
                // without changing confirmed.
                priceFilter = price;
                filterDataList = (List<FilterPropertyBean.MainBean.FilterDataBean>) filterData;
                filterModel = exData;
                ConditionsFilterDialog.this.filterTags = (List<FilterPropertyBean.MainBean.FilterTag>) filterTags;


                dismiss();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_conditions_filter;
    }

    @Override
    public void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set in onCreate, before the dialog is created, for it to take
        // effect.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.right_to_left_dialog);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Reports every dismissal, whether it comes from reset, save, preview or a cancel.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onFilterDismiss(priceFilter, filterDataList, filterModel, filterTags, confirmed, dialogType);
        }

    }

    @Override
    public void onStart() {
        // getDialog() is dereferenced directly here, so this relies on the dialog already existing
        // by onStart.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Full screen width and 67% of the screen height; for example, a 2000 px tall screen
            // gives (int)(2000 × 0.67) = 1340 px.
            window.setLayout(getScreenWidth(), (int) (getScreenHeight() * 0.67f));
            //设置dialog在bottom(底部)
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(com.ralbenor.platformsdk.R.style.AnimBomToTop);
        }
        // The window is configured before super.onStart() shows the dialog.
        super.onStart();
    }

    public void setOnDimissListener(OnDimissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * The callback receives the stored selection, whether it was confirmed through onSave, and the
     * dialog type read from the arguments.
     */
    public interface OnDimissListener {
        void onFilterDismiss(FilterPriceBean.PriceFilterBean priceFilter, List<FilterPropertyBean.MainBean.FilterDataBean> filterDataList, FiltrateModelData mFilterModel, List<FilterPropertyBean.MainBean.FilterTag> mFilterTag, boolean confirmed, String dialogType);
    }
}
