/*
 * Shows a bottom-sheet coupon picker for order confirmation, with one tab for coupons that can be
 * applied and one for those that cannot. After the views are bound and the arguments are read,
 * initRequest styles the sheet, wires the listeners and both lists, then requests the usable
 * coupons. The presenter's callbacks for api 294919 then start a second request with couponMode 0
 * for the unusable coupons. showCoupons sends each response into the usable or unusable adapter
 * according to the current couponMode and toggles the empty view. Tapping a usable coupon makes it
 * the only selection and rebuilds chooseResult, which the confirm button passes to
 * OnCouponCallBack before dismissing.
 */
package com.ralbenor.hdphone.mvp.view.order.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.contract.order.SureCommodityOrderCouponContact;
import com.ralbenor.hdphone.mvp.entity.order.SureCommodityOrderCouponBean;
import com.ralbenor.hdphone.mvp.entity.order.SureOrderCouponUseAdapterModel;
import com.ralbenor.hdphone.mvp.entity.order.params.SureOrderCouponChooseResult;
import com.ralbenor.hdphone.mvp.entity.order.params.SureOrderCouponParams;
import com.ralbenor.hdphone.mvp.presenter.order.SureCommodityOrderCouponPresenterImpl;
import com.ralbenor.hdphone.mvp.view.order.adapter.SureOrderCouponUnuseAdapter;
import com.ralbenor.hdphone.mvp.view.order.adapter.SureOrderCouponUseAdapter;
import com.ralbenor.hdphone.mvp.view.order.listener.IOrderCouponListener;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpDialogFragment;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.platformsdk.util.ScreenUtils;
import com.ralbenor.platformsdk.util.SpannableStringBuilderEx;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.platformsdk.util.TextViewTools;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：确认订单中优惠券弹框
 */
public class SureCommodityOrderCouponDialog extends BaseMvpDialogFragment<SureCommodityOrderCouponContact.ISureCommodityOrderCouponPresenter> implements SureCommodityOrderCouponContact.ISureCommodityOrderCouponView {
    //记录Tab状态
    private int tabState = 1;
    //请求的优惠券类型：1 可用，0 不可用
    protected int couponMode = 1;

    /**
     * Optional receiver of the confirmed choice; if it is null, confirming only dismisses the
     * sheet.
     */
    private OnCouponCallBack callBack;
    protected TitleBar titleBar;

    /**
     * All of these views are bound in initView5, and initRequest dereferences them without null
     * checks, so those ids must exist in dialog_sure_commodity_order_coupon.
     */
    private LinearLayout contentLayout, commitLayout, useTabLayout;
    private RelativeLayout useLayout, unuseLayout, emptyLayout;
    private TextView useCouponText, unuseCouponText, couponHintText, sureText;
    private ImageView useIndicator, unuseIndicator;
    private FrameLayout contentFrame;
    private RecyclerView useRecyclerView, unuseRecyclerView;
    private SureOrderCouponUnuseAdapter unuseAdapter;
    private SureOrderCouponUseAdapter useAdapter;
    /**
     * Null until the first tap on a usable coupon, because only toggleCouponCheck assigns it; each
     * tap replaces it with a new object.
     */
    private SureOrderCouponChooseResult chooseResult;
    /**
     * Read from the "extra_coupon" argument in initView6; it stays null when no arguments were
     * set, and fetchCoupons then only shows a toast.
     */
    private SureOrderCouponParams params;

    /**
     * Creates the instance by reflection so a subclass can be supplied; cls needs an accessible
     * no-argument constructor and must be this class or a subclass, or the cast throws
     * ClassCastException.
     */
    public static SureCommodityOrderCouponDialog newInstance(SureOrderCouponParams params, Class<?> cls) throws java.lang.InstantiationException, IllegalAccessException {
        SureCommodityOrderCouponDialog dialog = (SureCommodityOrderCouponDialog) cls.newInstance();
        Bundle bundle = new Bundle();
        bundle.putParcelable("extra_coupon", params);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set here, before the dialog is built, for the bottom_dialog theme to
        // take effect.
        this.setStyle(STYLE_NORMAL, R.style.bottom_dialog);
    }

    @Override
    public void initData9() {
        // The presenter has to exist before fetchCoupons runs, because sendCouponRequest calls it
        // directly.
        presenter = new SureCommodityOrderCouponPresenterImpl(context);
    }

    @Override
    public void initView5(View view) {
        contentLayout = view.findViewById(R.id.ll_content);
        commitLayout = view.findViewById(R.id.ll_commit);
        useTabLayout = view.findViewById(R.id.ll_use);
        useLayout = view.findViewById(R.id.rl_use);
        useCouponText = view.findViewById(R.id.tv_use_coupon);
        useIndicator = view.findViewById(R.id.iv_use_indicator);
        unuseLayout = view.findViewById(R.id.rl_unuse);
        unuseCouponText = view.findViewById(R.id.tv_unuse_coupon);
        unuseIndicator = view.findViewById(R.id.iv_unuse_indicator);
        couponHintText = view.findViewById(R.id.tv_coupon_hint);
        useRecyclerView = view.findViewById(R.id.rv_user);
        unuseRecyclerView = view.findViewById(R.id.rv_unuser);
        sureText = view.findViewById(R.id.tv_sure);
        emptyLayout = view.findViewById(R.id.rl_empty);
        contentFrame = view.findViewById(R.id.fl_content);
        titleBar = view.findViewById(R.id.title_bar);
    }

    @Override
    public void initView6() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Key must match the one written in newInstance.
            params = bundle.getParcelable("extra_coupon");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_sure_commodity_order_coupon;
    }

    public void setOnCouponCallBack(OnCouponCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void initRequest() {
        // Back press and outside taps no longer close the sheet, so only the title bar's right
        // image or the confirm button dismisses it.
        setCancelable(false);
        initContentBackground();
        setTitleStyle();
        setIndicatorBackgrounds();
        showEmptyState(false);
        // Runs before initUsableList, so useAdapter is still null here and switchTab turns the
        // empty view back on, overriding the showEmptyState(false) call just above.
        switchTab(1);
        showSelectedSummary(0, 0);
        setListeners();
        initUsableList();
        initUnusableList();
        // Comes last because the responses write into the adapters created by the two init calls
        // before it.
        fetchCoupons();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // A transparent window background lets the rounded top corners from
            // initContentBackground show through.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
    }


    /**
     * 发送网络请求获取优惠券
     */
    public void fetchCoupons() {
        if (null != params) {
            ParamsMap paramsMap = new ParamsMap();
            // Serialized to JSON as productStr only when present; otherwise the key is not added
            // at all.
            List productQueryDTO = params.getProductQueryDTO();
            if (productQueryDTO != null) {
                Logger2.debug(className, "productQueryDTO size:" + productQueryDTO.size());
                paramsMap.putOptWithEmpty("productStr", JsonUtils.toJson(productQueryDTO));
            }
            // couponMode at call time decides whether this is the usable (1) or unusable (0)
            // request; both use the same api id.
            paramsMap.putOpt("canUse", String.valueOf(couponMode));//是否可以使用优惠 1可使用 0不可使用
            paramsMap.putOptWithEmpty("saleIds", params.getSaleId());
            paramsMap.putOptWithEmpty("redMetaBigTypeList", params.getRedMetaBigTypeList());
            paramsMap.putOptWithEmpty("selectedRedEnvelopId", params.getSelectedRedEnvelopId());// 选中的红包id
            // A fixed page size of 50 is sent, and no later pages are requested here.
            paramsMap.putOptWithEmpty("pageSize", String.valueOf(50));
            paramsMap.putOptWithEmpty("token", getUserToken());
            sendCouponRequest(paramsMap, 294919);
        } else {
            showToast("the coupon params is null");
        }
    }

    private void sendCouponRequest(ParamsMap paramsMap, int apiType) {
        this.presenter.requestCouponList(paramsMap, apiType);
    }

    /**
     * Fires only once: the first call flips couponMode from 1 to 0 and issues the unusable
     * request, and every later call finds the mode already at 0 and does nothing.
     */
    public void loadUnusableCoupons() {
        if (couponMode == 1) {
            couponMode = 0;
            fetchCoupons();
        }
    }

    /**
     * 空实现，供子类覆写
     */
    public void setAdapterListener(IOrderCouponListener listener) {

    }

    @Override
    public void onRequestStart(int api) {
        // The unusable request is started as soon as a request with this id starts, so both
        // requests can be in flight together.
        if (api == 294919) {
            loadUnusableCoupons();
        }
    }

    @Override
    public void onResponseError(RespInfo errorInfo, int api) {
        if (api == 294919) {
            // Every outcome callback below ends in loadUnusableCoupons, so the unusable request is
            // still made even after an error, a cancel or a request end.
            showResponseToast(errorInfo, "the coupon is failed");
            loadUnusableCoupons();
        }
    }

    @Override
    public void onResponseSuccess(RespInfo respInfo, int api) {
        if (api == 294919) {
            // handleUsableResponse runs before loadUnusableCoupons here, but onRequestStart may
            // already have switched couponMode to 0, and showCoupons branches on the mode at that
            // moment.
            handleUsableResponse(respInfo);
            loadUnusableCoupons();
        }
    }

    @Override
    public void onMergedSuccess(RespInfo errorInfo, int api) {
        if (api == 294919) {
            showHttpErrorToast(errorInfo);
            loadUnusableCoupons();
        }
    }

    @Override
    public void onCancelled(int api) {
        if (api == 294919) {
            loadUnusableCoupons();
        }
    }

    @Override
    public void onRequestEnd(int api) {
        if (api == 294919) {
            showNetworkUnreachableToast();
            loadUnusableCoupons();
        }
    }

    /**
     * 处理 可用优惠券列表网络请求返回
     */
    private void handleUsableResponse(RespInfo respInfo) {
        // Skips silently when parsing gives null or no data, leaving the lists and the empty view
        // as they were.
        SureCommodityOrderCouponBean orderCouponBean = (SureCommodityOrderCouponBean) parseResponseData(respInfo);
        if (null != orderCouponBean && orderCouponBean.getData() != null) {
            showCoupons(orderCouponBean.getData().getRedList());
        }
    }

    @SuppressLint("SetTextI18n")
    public void showCoupons(List<SureCommodityOrderCouponBean.CouponBean> couponBeans) {
        // The branch depends on couponMode when the response is handled, not on which request it
        // answers.
        if (couponBeans != null && !couponBeans.isEmpty() && couponMode == 1) {
            useCouponText.setText("可使用优惠券 (" + couponBeans.size() + ")");
            // Pre-checks at most one coupon: the first whose bonus_id is in chooseCouponList,
            // after which the loop breaks. For example, money "5" gives the hint for 1 coupon with
            // ¥5.0. chooseResult is not set here, so confirming before any tap passes whatever
            // chooseResult already holds.
            if (null != params && null != params.getChooseCouponList()) {
                ArrayList<String> chooseCouponList = params.getChooseCouponList();
                for (SureCommodityOrderCouponBean.CouponBean couponBean : couponBeans) {
                    if (chooseCouponList.contains(couponBean.getBonus_id())) {
                        couponBean.setCheck(true);
                        showSelectedSummary(1, StringUtils.parseDouble(couponBean.getMoney(), 0));
                        break;
                    }
                }
            }
            SureOrderCouponUseAdapterModel useAdapterModel = new SureOrderCouponUseAdapterModel();
            useAdapterModel.setData(couponBeans);
            // Replaces the whole list rather than appending; the model converts the beans into the
            // adapter's item type.
            useAdapter.setNewData(useAdapterModel.getList());
            showEmptyState(false);
        } else if (couponMode == 1) {
            // An empty or null usable list in mode 1 shows the empty view even if the unusable tab
            // is showing.
            showEmptyState(true);
        }
        if (couponBeans != null && couponMode == 0) {
            // This label and the unusable adapter are filled only in mode 0.
            unuseCouponText.setText("不可用优惠券 (" + couponBeans.size() + ")");
            if (!couponBeans.isEmpty() && couponMode == 0) {
                SureOrderCouponUseAdapterModel unusableAdapterModel = new SureOrderCouponUseAdapterModel();
                unusableAdapterModel.setData(couponBeans);
                unuseAdapter.setNewData(unusableAdapterModel.getList());
                // The empty view is hidden only when the unusable tab is the one showing, so the
                // usable tab's empty state is left unchanged.
                if (tabState == 2) {
                    showEmptyState(false);
                }
            }
        }
    }

    private void setTitleStyle() {
        titleBar.setTitleSize(Dimen2Utils.spToPx(context, 16));
        titleBar.setTitleFontWeight(500);
    }

    private void setIndicatorBackgrounds() {
        // Both indicators share the same red rounded bar; switchTab only changes their visibility.
        useIndicator.setBackground(DrawableTools.createSolidCornerDrawable(context, ColorTools.parseColor("#FF3333"), 1.5f));
        unuseIndicator.setBackground(DrawableTools.createSolidCornerDrawable(context, ColorTools.parseColor("#FF3333"), 1.5f));
    }

    private void setListeners() {
        titleBar.setOnTitleClickListener(new TitleBar.OnTitleClickListener() {
            @Override
            public void onTitleItemClick(TitleBar.ClickType clickType) {
                if (clickType == TitleBar.ClickType.RIGHT_IMG) {
                    dismiss();
                }
            }
        });
        // Click wiring goes through subscribeClick from the base class, not plain
        // setOnClickListener.
        subscribeClick(useLayout, o -> switchTab(1));
        subscribeClick(unuseLayout, o -> switchTab(2));
        subscribeClick(sureText, o -> {
            if (callBack != null) {
                // chooseResult can be null when nothing has been tapped, so receivers must handle
                // null.
                callBack.onCouponSelected(chooseResult);
            }
            dismiss();
        });
    }

    private void switchTab(int tab) {
        // Stored even for values other than 1 or 2, which change no views.
        tabState = tab;
        switch (tab) {
            case 1:
                useTabLayout.setVisibility(View.VISIBLE);
                useIndicator.setVisibility(View.VISIBLE);
                useCouponText.setTextColor(ColorTools.parseColor("#111111"));
                TextViewTools.setSansSerifMediumTypeface(useCouponText);
                unuseRecyclerView.setVisibility(View.GONE);
                unuseIndicator.setVisibility(View.INVISIBLE);
                unuseCouponText.setTextColor(ColorTools.parseColor("#999999"));
                // Size 14 is set only on the inactive label; the active label keeps whatever size
                // it had before.
                unuseCouponText.setTextSize(14);
                TextViewTools.setSansSerifTypeface(unuseCouponText);
                // The empty view follows the current adapter contents, so it is shown while that
                // tab's adapter is null or empty.
                if (useAdapter != null && useAdapter.getData() != null && !useAdapter.getData().isEmpty()) {
                    showEmptyState(false);
                } else {
                    showEmptyState(true);
                }
                break;
            case 2:
                useTabLayout.setVisibility(View.GONE);
                useIndicator.setVisibility(View.INVISIBLE);
                useCouponText.setTextColor(ColorTools.parseColor("#999999"));
                useCouponText.setTextSize(14);
                TextViewTools.setSansSerifTypeface(useCouponText);
                // Only the unusable list's visibility is switched directly; the usable side is
                // shown or hidden through useTabLayout.
                unuseRecyclerView.setVisibility(View.VISIBLE);
                unuseIndicator.setVisibility(View.VISIBLE);
                unuseCouponText.setTextColor(ColorTools.parseColor("#111111"));
                TextViewTools.setSansSerifMediumTypeface(unuseCouponText);
                if (unuseAdapter != null && unuseAdapter.getData() != null && !unuseAdapter.getData().isEmpty()) {
                    showEmptyState(false);
                } else {
                    showEmptyState(true);
                }
                break;
        }
    }

    /**
     * The empty view and the content frame are always kept in opposite visibility.
     */
    private void showEmptyState(boolean show) {
        if (show) {
            emptyLayout.setVisibility(View.VISIBLE);
            contentFrame.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            contentFrame.setVisibility(View.VISIBLE);
        }
    }

    private void showSelectedSummary(int number, double totalDeduct) {
        if (number == 0) {
            couponHintText.setText("请选择优惠券");
        } else {
            // A double concatenated this way prints with a decimal point, so 5 becomes "¥5.0", and
            // the same string is passed to highlightText so that part turns red.
            String string = "已选中推荐优惠，使用优惠" + number + "张，共抵扣 ¥" + totalDeduct;
            CharSequence spannableStringBuilderEx = StringUtils.highlightText(string, "¥" + totalDeduct, ColorTools.parseColor("#FF3333"));
            couponHintText.setText(spannableStringBuilderEx);
        }
    }

    private void initContentBackground() {
        int radius = Dimen2Utils.dpToPx(context, 16f);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(ColorTools.parseColor("#F5F7F8"));
        drawable.setGradientType(GradientDrawable.RECTANGLE);
        // The radii are pairs for top-left, top-right, bottom-right and bottom-left, so only the
        // top corners get 16dp and the bottom edge stays square.
        drawable.setCornerRadii(new float[]{radius, radius, radius, radius, 0, 0, 0, 0});
        contentLayout.setBackground(drawable);
        ViewGroup.LayoutParams params = contentLayout.getLayoutParams();
        // Mutates the existing layout params in place to 80% of screen height; for example, a
        // 2000px screen gives 1600px.
        params.height = (int) (ScreenUtils.getScreenHeight() * 0.8f);
    }

    private void initUsableList() {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        useRecyclerView.setLayoutManager(manager);
        SureOrderCouponUseAdapterModel adapterModel = new SureOrderCouponUseAdapterModel();
        useAdapter = new SureOrderCouponUseAdapter(adapterModel);
        setAdapterListener(useAdapter);
        useAdapter.bindToRecyclerView(useRecyclerView);
        useAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the usable list takes item clicks; the unusable list gets no click
                // listener.
                toggleCouponCheck(position);
            }
        });
    }

    private void initUnusableList() {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        unuseRecyclerView.setLayoutManager(manager);
        SureOrderCouponUseAdapterModel adapterModel = new SureOrderCouponUseAdapterModel();
        unuseAdapter = new SureOrderCouponUnuseAdapter(adapterModel);
        setAdapterListener(unuseAdapter);
        unuseAdapter.bindToRecyclerView(unuseRecyclerView);
    }

    /**
     * Does nothing unless BeanUtils.containIndex accepts position for the current data.
     */
    private void toggleCouponCheck(int position) {
        if (BeanUtils.containIndex(useAdapter.getData(), position)) {
            for (int i = 0; i < useAdapter.getData().size(); i++) {
                // Clears every other item first, so at most one coupon stays checked, and tapping
                // the checked one unchecks it.
                if (i != position) {
                    ((SureOrderCouponUseAdapterModel.ItemBean) useAdapter.getData().get(i)).setCheck(false);
                }
            }

            SureOrderCouponUseAdapterModel.ItemBean bean = (SureOrderCouponUseAdapterModel.ItemBean) useAdapter.getData().get(position);
            bean.setCheck(!bean.isCheck());
            SureOrderCouponUseAdapterModel.ItemBean couponBean = bean;
            Logger2.debug(className, "check is " + couponBean.isCheck());

            // Uses params without a null check at this line, although the branches below do check
            // it.
            chooseResult = new SureOrderCouponChooseResult();
            chooseResult.setRemark(params.getRemark());
            int selectedCount = 0;
            double totalDeduct = 0;
            if (couponBean.isCheck()) {
                selectedCount = 1;
                // The deduction shown comes from bonus_num here, while the preselection in
                // showCoupons uses money.
                totalDeduct = StringUtils.parseDouble(couponBean.getBonus_num(), 0);
                chooseResult.setBonusId(couponBean.getBonus_id());
                chooseResult.setBonusNum(couponBean.getBonus_num());
                if (null != params) {
                    chooseResult.setOrderPosition(params.getOrderPosition());
                }
                showSelectedSummary(selectedCount, totalDeduct);
            } else {
                // An unchecked result carries bonusId "-1" and bonusNum "0.0", and the hint
                // returns to its unselected text.
                chooseResult.setBonusId("-1");
                chooseResult.setBonusNum("0.0");
                if (null != params) {
                    chooseResult.setOrderPosition(params.getOrderPosition());
                }
                showSelectedSummary(selectedCount, totalDeduct);
            }
            // Refreshes every row so the cleared check marks on the other items are redrawn.
            useAdapter.notifyDataSetChanged();
        }
    }

    public void show(FragmentManager manager) {
        // Always uses the same fixed tag.
        show(manager, "SureCommodityOrderCouponDialog");
    }


    /**
     * Single-method receiver for the confirm button; the argument is chooseResult as it stands at
     * that moment, possibly null.
     */
    public interface OnCouponCallBack {

        void onCouponSelected(SureOrderCouponChooseResult chooseResult);

    }
}
