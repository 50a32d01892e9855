/*
 * Shows an order's coupons in a bottom sheet and reports the one the user picks or claims through
 * OnCouponCallBack. initRequest sends up to three list requests through the presenter, each
 * counted in pendingRequestCount. The responses are sorted by request code into the unclaimed,
 * usable and unusable lists, and once the count falls back to zero refreshCouponList merges them
 * into the adapter. Tapping a usable row toggles it into chooseResult, which the confirm button
 * hands to the callback. The claim button on an unclaimed row sends a claim request whose success
 * builds its own result and closes the dialog. Loading relies on couponParams, read from the
 * arguments by initView6, being set before initRequest runs.
 */
package com.ralbenor.hdphone.mvp.view.order.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.contract.order.SureCommodityOrderCouponContactV2;
import com.ralbenor.hdphone.mvp.entity.order.OrderCouponClaimedBeanV2;
import com.ralbenor.hdphone.mvp.entity.order.SureCommodityOrderCouponBeanV2;
import com.ralbenor.hdphone.mvp.entity.order.SureCommodityOrderCouponUnclaimedBeanV2;
import com.ralbenor.hdphone.mvp.entity.order.SureOrderCouponUseAdapterModelV2;
import com.ralbenor.hdphone.mvp.entity.order.params.QueryUserRedByPlanIdParam;
import com.ralbenor.hdphone.mvp.entity.order.params.SureOrderCouponChooseResult;
import com.ralbenor.hdphone.mvp.entity.order.params.SureOrderCouponParams;
import com.ralbenor.hdphone.mvp.presenter.order.SureCommodityOrderCouponPresenterImplV2;
import com.ralbenor.hdphone.mvp.view.order.adapter.SureOrderCouponAdapterV2;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpDialogFragment;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.ui.base.dialog.BaseProgressDialog;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.platformsdk.util.ScreenUtils;
import com.ralbenor.platformsdk.util.Toast2Utils;
import com.ralbenor.zljtrackmodule.SensorDataTracker;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class SureCommodityOrderCouponDialogV2 extends BaseMvpDialogFragment<SureCommodityOrderCouponContactV2.ISureCommodityOrderCouponPresenterV2> implements SureCommodityOrderCouponContactV2.ISureCommodityOrderCouponViewV2 {
    /**
     * Request codes tag each presenter call so the shared callbacks below can route its response;
     * the three list codes feed pendingRequestCount, while the receive code belongs to a claim.
     */
    private static final int REQUEST_UNUSE_CODE = 294924;
    private static final int REQUEST_USEABLE_CODE = 294923;
    private static final int REQUEST_UNCLAIMED_CODE = 294925;

    private static final int REQUEST_RECEIVE_CODE = 294926;
    /**
     * Order data passed in through the arguments; when it is null, no list or claim request is
     * sent.
     */
    private SureOrderCouponParams couponParams;
    private FrameLayout contentFrame;
    private TextView confirmButton;
    private RelativeLayout emptyLayout;
    private RelativeLayout contentLayout;
    private RecyclerView couponRecyclerView;
    /**
     * Result handed to the callback; rebuilt on every usable-row tap and on each claim success.
     */
    private SureOrderCouponChooseResult chooseResult;
    private OnCouponCallBack couponCallBack;
    private TitleBar titleBar;
    /**
     * The three groups are kept in the order they are shown; each is replaced, not appended to,
     * when its response arrives, and holds a header row followed by its coupons.
     */
    private List<SureOrderCouponUseAdapterModelV2.ItemBean> unclaimedList = new ArrayList<>();
    private List<SureOrderCouponUseAdapterModelV2.ItemBean> usableList = new ArrayList<>();
    private List<SureOrderCouponUseAdapterModelV2.ItemBean> unusableList = new ArrayList<>();

    /**
     * Row whose claim is in flight, kept so handleClaimResult can read its amount and title after
     * the response.
     */
    private SureOrderCouponUseAdapterModelV2.ItemBean selectedItem;
    private SureOrderCouponAdapterV2 couponAdapter;


    /**
     * Number of list requests sent but not yet counted down by onRequestStart; with the red plan
     * query it runs from 0 to 3, otherwise from 0 to 2.
     */
    protected int pendingRequestCount = 0;

    /**
     * Rebuilds the adapter in group order: unclaimed, usable, unusable. For example, 2 unclaimed,
     * 4 usable and 0 unusable coupons give 1+2 + 1+4 = 8 rows, since each nonempty group carries
     * its header. If all three groups are empty, the empty layout replaces the list and the
     * confirm button.
     */
    private void refreshCouponList() {
        List<SureOrderCouponUseAdapterModelV2.ItemBean> resultList = new ArrayList<>();
        if (!BeanUtils.isEmpty(unclaimedList)) {
            resultList.addAll(unclaimedList);
        }
        if (!BeanUtils.isEmpty(usableList)) {
            resultList.addAll(usableList);
        }
        if (!BeanUtils.isEmpty(unusableList)) {
            resultList.addAll(unusableList);
        }

        if (!BeanUtils.isEmpty(resultList)) {
            couponAdapter.setNewData(resultList);
            couponAdapter.notifyDataSetChanged();
            showEmptyState(false);
        } else {
            showEmptyState(true);
        }
    }

    /**
     * clz is instantiated by reflection and cast, so it must be this class or a subclass with an
     * accessible no-argument constructor; otherwise the declared exceptions or a
     * ClassCastException are thrown. The params travel under the key that initView6 reads.
     */
    public static SureCommodityOrderCouponDialogV2 newInstance(SureOrderCouponParams couponParams, Class<?> clz) throws java.lang.InstantiationException, IllegalAccessException {
        SureCommodityOrderCouponDialogV2 dialog = (SureCommodityOrderCouponDialogV2) clz.newInstance();
        Bundle bundle = new Bundle();
        bundle.putParcelable("extra_coupon", couponParams);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * The usable and unusable lists are requested first, then the unclaimed one, which is skipped
     * when there is no red plan id.
     */
    @Override
    public void initRequest() {
        // Back and outside taps cannot close the sheet, so it closes through the title bar's right
        // image, the confirm button or a successful claim.
        setCancelable(false);
        setContentStyle();
        setConfirmButtonStyle();
        // Content is shown from the start; the empty layout appears only after all pending lists
        // come back empty.
        showEmptyState(false);

        initTitleBar();
        bindConfirmClick();

        initRecyclerView();
        loadCoupons(1);
        loadCoupons(0);
        queryRedPlanCoupons();
    }

    /**
     * Only usable rows (view tag 2) respond; header (0), unclaimed (1) and unusable (3) rows are
     * ignored.
     */
    private void selectCoupon(int position) {
        if (BeanUtils.containIndex(couponAdapter.getData(), position)) {
            if (couponAdapter.getData().get(position).getViewTagType() != 2) {
                return;
            }
            // Every other row is unchecked, so at most one coupon is checked; tapping the checked
            // row again toggles it off.
            for (int i = 0; i < couponAdapter.getData().size(); i++) {
                if (i == position) {
                    continue;
                }
                couponAdapter.getData().get(i).setCheck(false);
            }
            SureOrderCouponUseAdapterModelV2.ItemBean item = couponAdapter.getData().get(position);
            item.setCheck(!item.isCheck());
            Logger2.log(className, "check is " + item.isCheck());
            // A fresh result replaces the old one on each tap.
            chooseResult = new SureOrderCouponChooseResult();
            chooseResult.setRemark(couponParams.getRemark());
            if (item.isCheck()) {
                chooseResult.setBonusId(item.getBonus_id());
                chooseResult.setBonusNum(item.getBonus_num());
            } else {
                // Unchecking records "-1" as the bonus id and "0.0" as the amount in place of a
                // coupon, and confirm still passes this result to the callback.
                chooseResult.setBonusId("-1");
                chooseResult.setBonusNum("0.0");
            }
            if (couponParams != null) {
                chooseResult.setOrderPosition(couponParams.getOrderPosition());
            }
            couponAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Each of the three list codes counts pendingRequestCount down, and the last one, for example
     * the third of three, hides the progress dialog and merges the lists. A claim only hides the
     * progress dialog here, since handleClaimResult does the rest.
     */
    @Override
    public void onRequestStart(int reqCode) {
        switch (reqCode) {
            case REQUEST_USEABLE_CODE:
            case REQUEST_UNUSE_CODE:
            case REQUEST_UNCLAIMED_CODE:
                pendingRequestCount--;
                if (pendingRequestCount == 0) {
                    dismissProgress();
                    refreshCouponList();
                }
                break;
            case REQUEST_RECEIVE_CODE:
                dismissProgress();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCancelled(int reqCode) {

    }

    @Override
    public void onRequestEnd(int reqCode) {
        switch (reqCode) {
            case REQUEST_USEABLE_CODE:
            case REQUEST_UNUSE_CODE:
            case REQUEST_UNCLAIMED_CODE:
            case REQUEST_RECEIVE_CODE:
                showNetworkUnreachableToast();
                break;
        }
    }

    private void setConfirmButtonStyle() {
        confirmButton.setBackground(DrawableTools.createHorizontalGradientDrawable(ColorTools.parseColor("#FF5555"), ColorTools.parseColor("#FF0000"), Dimen2Utils.dpToPx(context, 8.0F)));
    }

    private void setContentStyle() {
        int radius = Dimen2Utils.dpToPx(context, 10.0F);
        GradientDrawable selectGradientDrawable = new GradientDrawable();
        selectGradientDrawable.setColor(ColorTools.parseColor("#F5F7F8"));
        selectGradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        // Corner radii go in top-left, top-right, bottom-right, bottom-left pairs, so only the top
        // two corners are rounded by 10dp, which fits a sheet anchored to the bottom edge.
        selectGradientDrawable.setCornerRadii(new float[]{radius, radius, radius, radius, 0, 0, 0, 0});
        contentLayout.setBackground(selectGradientDrawable);
    }

    private void bindConfirmClick() {
        // The current chooseResult, whichever tap last built it, goes to the callback before the
        // dialog closes.
        subscribeClick(confirmButton, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (couponCallBack != null) {
                    couponCallBack.onCouponChosen(chooseResult);
                }
                dismiss();
            }
        });
    }

    private void initTitleBar() {
        titleBar.setTitleSize(Dimen2Utils.spToPx(context, 16));
        titleBar.setOnTitleClickListener(new TitleBar.OnTitleClickListener() {
            @Override
            public void onTitleItemClick(TitleBar.ClickType clickType) {
                // Only the right image closes the dialog; other title bar clicks are ignored.
                if (clickType == TitleBar.ClickType.RIGHT_IMG) {
                    Logger2.log(className, "SureCommodityOrderCouponDialogV2 finish");
                    dismiss();
                }
            }
        });
    }

    @Override
    public void onResponseSuccess(RespInfo info, int reqCode) {
        // Usable and unusable responses share one parser and differ only in the view tag passed on
        // (2 or 3); unclaimed responses use their own bean type.
        switch (reqCode) {
            case REQUEST_USEABLE_CODE:
                handleUsableResult(info, 2);
                break;

            case REQUEST_UNUSE_CODE:
                handleUsableResult(info, 3);
                break;

            case REQUEST_UNCLAIMED_CODE:
                handleUnclaimedResult(info, 1);
                break;

            case REQUEST_RECEIVE_CODE:
                handleClaimResult(info);
                break;
        }
    }

    @Override
    public void onResponseError(RespInfo info, int reqCode) {
        switch (reqCode) {
            case REQUEST_USEABLE_CODE:
                showResponseToast(info, "获取可用优惠券列表失败");
                break;
            case REQUEST_UNUSE_CODE:
                showResponseToast(info, "获取不可用优惠券列表失败");
                break;
            case REQUEST_UNCLAIMED_CODE:
                showResponseToast(info, "获取待领取优惠券列表失败");
                break;

            case REQUEST_RECEIVE_CODE:
                showResponseToast(info, "领取待领取优惠券失败");
                break;
        }
    }

    @Override
    public void onMergedSuccess(RespInfo info, int reqCode) {
        switch (reqCode) {
            case REQUEST_USEABLE_CODE:
                showErrorToast(info, "获取可用优惠券列表错误");
                break;
            case REQUEST_UNUSE_CODE:
                showErrorToast(info, "获取不可用优惠券列表错误");
                break;
            case REQUEST_UNCLAIMED_CODE:
                showErrorToast(info, "获取待领取优惠券列表错误");
                break;
            case REQUEST_RECEIVE_CODE:
                showErrorToast(info, "领取待领取优惠券错误");
                break;
        }
    }

    @Override
    public void initData9() {
        // The presenter is created here and every request method calls it, so this must run before
        // initRequest.
        presenter = new SureCommodityOrderCouponPresenterImplV2(context);
    }

    @Override
    public void initView5(View rootView) {
        contentLayout = rootView.findViewById(R.id.ll_content);
        couponRecyclerView = rootView.findViewById(R.id.rv_coupon);
        confirmButton = rootView.findViewById(R.id.tv_sure);
        emptyLayout = rootView.findViewById(R.id.rl_empty);
        contentFrame = rootView.findViewById(R.id.fl_content);
        titleBar = rootView.findViewById(R.id.title_bar);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window size and placement are set later, in onStart.
        setStyle(STYLE_NORMAL, R.style.bottom_dialog);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_sure_commodity_order_coupon_v2;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // A transparent background lets the rounded top corners of the content show.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            // Height is fixed at 73% of the screen, overriding the WRAP_CONTENT above; a 2000px
            // screen gives 1460px.
            params.height = (int) (ScreenUtils.getScreenHeight() * 0.73);
            dialog.getWindow().setAttributes(params);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    /**
     * Tags each coupon with its group (1 unclaimed, 2 usable, 3 unusable), prepends a header row
     * tagged 0, and stores the adapter model's rows in the matching group field. The passed list
     * is changed in place. A null or empty list returns early and leaves that group as it was.
     */
    @SuppressLint("SetTextI18n")
    public void handleCouponList(List<SureCommodityOrderCouponBeanV2.CouponBean> list, int type) {
        if (null == list || list.isEmpty()) {
            return;
        }
        for (SureCommodityOrderCouponBeanV2.CouponBean couponBean : list) {
            couponBean.setViewTagType(type);
        }

        // For the usable group, the first coupon whose bonus_id is in the params' chosen list is
        // pre-checked; later matches stay unchecked because of the break.
        if (type == 2 && couponParams != null && couponParams.getChooseCouponList() != null) {
            ArrayList<String> couponList = couponParams.getChooseCouponList();
            for (SureCommodityOrderCouponBeanV2.CouponBean couponBean : list) {
                if (couponList.contains(couponBean.getBonus_id())) {
                    couponBean.setCheck(true);
                    break;
                }
            }
        }


        // The count is taken before the header is inserted, so 4 coupons read (4), not (5).
        SureCommodityOrderCouponBeanV2.CouponBean couponTitle = new SureCommodityOrderCouponBeanV2.CouponBean();
        couponTitle.setViewTagType(0);
        if (type == 1) {
            couponTitle.setCouponTitleContent("待领取优惠券 (" + list.size() + ")");
        } else if (type == 2) {
            couponTitle.setCouponTitleContent("可使用优惠券 (" + list.size() + ")");
        } else if (type == 3) {
            couponTitle.setCouponTitleContent("不可用优惠券 (" + list.size() + ")");
        }
        list.add(0, couponTitle);

        SureOrderCouponUseAdapterModelV2 useAdapterModel = new SureOrderCouponUseAdapterModelV2();
        useAdapterModel.setData(list);
        if (type == 1) {
            unclaimedList = useAdapterModel.getList();
        } else if (type == 2) {
            usableList = useAdapterModel.getList();
        } else if (type == 3) {
            unusableList = useAdapterModel.getList();
        }
    }

    @Override
    public void initView6() {
        // Reads the params that newInstance stored; without arguments, couponParams stays null and
        // nothing loads.
        Bundle bundle = getArguments();
        if (bundle != null) {
            couponParams = bundle.getParcelable("extra_coupon");
        }
    }

    public void setOnCouponCallBack(OnCouponCallBack couponCallBack) {
        this.couponCallBack = couponCallBack;
    }

    public void show(FragmentManager manager) {
        show(manager, "SureCommodityOrderCouponDialogV2");
    }

    //useFlag 1可用，0不可用
    public void loadCoupons(int useFlag) {
        // Returns before showing progress or counting a request, so the count is left untouched.
        if (couponParams == null) {
            return;
        }
        ParamsMap paramsMap = new ParamsMap();
        // The product list is sent as one JSON string under productStr.
        List productQueryDTO = couponParams.getProductQueryDTO();
        if (productQueryDTO != null) {
            Logger2.log(className, "productQueryDTO size:" + productQueryDTO.size());
            paramsMap.putParamsWithNotNull("productStr", JsonUtils.toJson(productQueryDTO));
        }
        // canUse carries the flag as "1" or "0"; both lists use the same map shape, and only this
        // value and the request code differ.
        paramsMap.putOpt("canUse", String.valueOf(useFlag));
        paramsMap.putParamsWithNotNull("saleIds", couponParams.getSaleId());
        paramsMap.putParamsWithNotNull("redMetaBigTypeList", couponParams.getRedMetaBigTypeList());
        paramsMap.putParamsWithNotNull("selectedRedEnvelopId", couponParams.getSelectedRedEnvelopId());
        // A fixed page size of 50 is requested, and no later page is requested here.
        paramsMap.putParamsWithNotNull("pageSize", String.valueOf(50));
        paramsMap.putParamsWithNotNull("token", getUserToken());
        showProgress("");
        // Only 1 and 0 map to a request code and a counted request.
        if (useFlag == 1) {
            requestCoupons(paramsMap, REQUEST_USEABLE_CODE);
        }
        if (useFlag == 0) {
            requestCoupons(paramsMap, REQUEST_UNUSE_CODE);
        }
    }

    private BaseProgressDialog progressDialog;

    /**
     * One dialog is created lazily and reused. The text applies only on first creation, and show
     * is skipped while the dialog is already up, so overlapping loads share a single spinner.
     */
    private void showProgress(String text) {
        if (progressDialog == null) {
            progressDialog = new BaseProgressDialog(context);
            progressDialog.setCancelable(false);
            if (!TextUtils.isEmpty(text)) {
                progressDialog.setMessage(text);
            }
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Returns quietly for a null context; otherwise the text is shown centered with the success
     * layout.
     */
    public static void showToast(final Context context, String toastText) {
        if (context == null) {
            return;
        }
        new Toast2Utils(context, R.layout.toast_success_layout, toastText, Gravity.CENTER).show();
    }

    /**
     * Does nothing when no dialog was created or it is already hidden, so several callbacks can
     * call it.
     */
    private void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Receives the chosen or claimed coupon; it is called from the confirm button and after a
     * successful claim, each time just before dismiss.
     */
    public interface OnCouponCallBack {
        void onCouponChosen(SureOrderCouponChooseResult result);
    }

    /**
     * A missing adapter or an out-of-range position returns without sending a request.
     */
    private void claimCoupon(int pos) {
        if (couponAdapter == null) {
            return;
        }
        List<SureOrderCouponUseAdapterModelV2.ItemBean> list = couponAdapter.getData();
        if (!BeanUtils.containIndex(list, pos)) {
            return;
        }

        selectedItem = list.get(pos);
        ParamsMap params = new ParamsMap();
        if (selectedItem == null || couponParams == null) {
            return;
        }
        // The claim sends the row's bonus code and the requesting user id; the response's red
        // envelope id later becomes the bonus id.
        params.putParamsWithNotNull("bonusCode", selectedItem.getBonus_code());
        params.putParamsWithNotNull("reqUid", couponParams.getReqUid());

        // The claim is not added to pendingRequestCount, because its code is handled apart from
        // the list codes.
        presenter.requestCouponBeans(params, REQUEST_RECEIVE_CODE);

        showProgress("");
    }

    /**
     * String.valueOf turns a null title into the text "null" rather than failing.
     */
    public static void trackClaim(String code, SpannableStringBuilder name) {
        SensorDataTracker.getInstance().newSensorData("get_coupon")
                .withPageIdValue("10036")
                .withObject("operation_module", "领取并使用")
                .withObject("coupon_id", code)
                .withObject("coupon_name", String.valueOf(name)).track();
    }

    /**
     * Claiming also selects: the result takes its id from the response and its amount from the
     * tapped row, then goes straight to the callback and the dialog closes. If the response or its
     * data is missing, the result carries only the remark and order position, and no tracking
     * event is sent.
     */
    private void handleClaimResult(RespInfo info) {
        dismissProgress();
        OrderCouponClaimedBeanV2 bean = parseResponseData(info);
        chooseResult = new SureOrderCouponChooseResult();
        if (selectedItem != null && bean != null && bean.getData() != null) {
            chooseResult.setBonusId(bean.getData().getRedEnvelopeId());
            chooseResult.setBonusNum(selectedItem.getBonus_num());
            trackClaim(bean.getData().getRedEnvelopeId(), selectedItem.getCouponTitle());
        }

        if (couponParams != null) {
            chooseResult.setRemark(couponParams.getRemark());
            chooseResult.setOrderPosition(couponParams.getOrderPosition());
        }
        if (couponCallBack != null) {
            couponCallBack.onCouponChosen(chooseResult);
        }
        SureCommodityOrderCouponDialogV2.showToast(context, "领取成功！");
        dismiss();
    }

    //// ========================领取相关=======================
    private void queryRedPlanCoupons() {
        // Without params or a red plan id, no unclaimed request is sent and the count does not
        // rise.
        if (couponParams == null || BeanUtils.isEmpty(couponParams.getRedPlanId())) {
            return;
        }

        QueryUserRedByPlanIdParam param = new QueryUserRedByPlanIdParam();
        param.setRedPlanId(couponParams.getRedPlanId());
        param.setReqUid(couponParams.getReqUid());
        ParamsMap map = new ParamsMap();
        // The plan id and user id go as one JSON object under request, unlike the flat fields of
        // the list calls.
        map.putParamsWithNotNull("request", JsonUtils.toJson(param));
        map.putParamsWithNotNull("selectedRedEnvelopId", couponParams.getSelectedRedEnvelopId());
        map.putParamsWithNotNull("pageSize", String.valueOf(50));
        map.putParamsWithNotNull("token", getUserToken());
        showProgress("");
        presenter.requestUnclaimedCoupons(map, REQUEST_UNCLAIMED_CODE);
        pendingRequestCount++;
    }

    /**
     * Both the usable and unusable lists go through requestClaimedCoupons; the count rises after
     * the call is made.
     */
    private void requestCoupons(ParamsMap map, int reqCode) {
        presenter.requestClaimedCoupons(map, reqCode);
        pendingRequestCount++;
    }

    /**
     * The empty state also hides the confirm button, leaving the title bar's right image to close
     * the sheet.
     */
    private void showEmptyState(boolean isEmpty) {
        if (isEmpty) {
            emptyLayout.setVisibility(View.VISIBLE);
            contentFrame.setVisibility(View.GONE);
            confirmButton.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            contentFrame.setVisibility(View.VISIBLE);
            confirmButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Usable and unusable bodies share one bean, with their coupons under data.redList; a missing
     * body or data leaves the group unchanged.
     */
    private void handleUsableResult(RespInfo info, int type) {
        SureCommodityOrderCouponBeanV2 bean = parseResponseData(info);
        if (bean != null && bean.getData() != null) {
            handleCouponList(bean.getData().getRedList(), type);
        }
    }

    /**
     * Unclaimed coupons arrive as a plain list under data, use a separate bean and are loaded
     * through setUnclaimedData, but they get the same tag, header and replacement as the other
     * groups.
     */
    private void handleUnclaimedResult(RespInfo info, int type) {
        SureCommodityOrderCouponUnclaimedBeanV2 bean = parseResponseData(info);
        // Like handleUsableResult, this checks bean for null before reading its data.
        List<SureCommodityOrderCouponUnclaimedBeanV2.CouponBean> list = bean == null ? null : bean.getData();
        if (list != null && !list.isEmpty()) {
            for (SureCommodityOrderCouponUnclaimedBeanV2.CouponBean couponBean : list) {
                couponBean.setViewTagType(type);
            }

            SureCommodityOrderCouponUnclaimedBeanV2.CouponBean couponTitle = new SureCommodityOrderCouponUnclaimedBeanV2.CouponBean();
            couponTitle.setViewTagType(0);
            couponTitle.setCouponTitleContent("待领取优惠券 (" + list.size() + ")");
            list.add(0, couponTitle);
            SureOrderCouponUseAdapterModelV2 useAdapterModel = new SureOrderCouponUseAdapterModelV2();
            useAdapterModel.setUnclaimedData(list);
            unclaimedList = useAdapterModel.getList();
        }
    }


    /**
     * The adapter starts with an empty model, and rows appear once refreshCouponList sets data.
     * Whole-row taps go to selection; child-view taps go to claiming.
     */
    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        couponRecyclerView.setLayoutManager(layoutManager);
        SureOrderCouponUseAdapterModelV2 userAdapterModel = new SureOrderCouponUseAdapterModelV2();
        couponAdapter = new SureOrderCouponAdapterV2(userAdapterModel);
        couponAdapter.bindToRecyclerView(couponRecyclerView);
        couponAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectCoupon(position);
            }
        });

        couponAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // view type 1 is an unclaimed coupon row
                if (adapter.getItemViewType(position) == 1) {
                    claimCoupon(position);
                }
            }
        });
    }

}
