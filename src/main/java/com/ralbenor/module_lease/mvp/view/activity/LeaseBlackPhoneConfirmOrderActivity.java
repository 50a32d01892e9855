/*
 * Runs the confirm-order screen for the box ids passed in the "selectedBoxIds" intent extra.
 * initRequest wires the click handlers and sends the order-detail and default-address requests
 * through the presenter, each tagged with its own type code. Replies come back through
 * onResponseSuccess and go to OrderConfirmViewModel, which redraws the screen through the
 * OnViewChangeListener callbacks here (initLayoutData, the address callbacks, the post/pick text
 * callbacks and setAdapterData). The user picks post or pickup, may choose an address (the choice
 * arrives as an RxBus event) and must tick the protocol box. Submitting then sends a create-order
 * request, and a good reply opens the pay-complete screen.
 */
package com.ralbenor.module_lease.mvp.view.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.entity.BlackConfirmOrderBean;
import com.ralbenor.module_lease.entity.DefaultAddressBean;
import com.ralbenor.module_lease.entity.OrderCreateBean;
import com.ralbenor.module_lease.entity.model.OrderConfirmViewModel;
import com.ralbenor.module_lease.entity.model.PayCompleteViewModel;
import com.ralbenor.module_lease.mvp.contract.BlackCardContract;
import com.ralbenor.module_lease.mvp.entity.LeaseBlackConfirmOrderAdapterModel;
import com.ralbenor.module_lease.mvp.presenter.BlackCardPresenterImpl;
import com.ralbenor.module_lease.mvp.view.adapter.LeaseBlackConfirmOrderAdapter;
import com.ralbenor.module_lease.mvp.view.dialog.LeaseBlackDropBoxStandardDialog;
import com.ralbenor.platformsdk.common.GlobalHttpUrlConfig;
import com.ralbenor.platformsdk.components.module_user.UserAddressHelper;
import com.ralbenor.platformsdk.components.module_user.domain.UserAddressDataBean;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@Route(path = "/lease/black/phone/confirm")
@PageInfo(id = 10198, name = "确认订单")
public class LeaseBlackPhoneConfirmOrderActivity extends BaseMvpActivity<BlackCardContract.IBlackCardPresenter>
        implements BlackCardContract.IBlackCardView, View.OnClickListener, OrderConfirmViewModel.OnViewChangeListener, LeaseBlackConfirmOrderAdapter.OnAdapterListener {

    /**
     * Holds the dialog last shown by showDialog, so a second dialog is not opened over a visible
     * one and onStandardClicked can dismiss it.
     */
    private Dialog standardDialog = null;

    /**
     * Holds the delivery mode, the chosen address and the create-order data, and calls this
     * activity back whenever it changes the layout.
     */
    private OrderConfirmViewModel viewModel;
    /**
     * Stays null until the first non-null setAdapterData call builds it, so any code that reads it
     * must check for null.
     */
    private LeaseBlackConfirmOrderAdapter adapter;

    private TitleBar titleBar;
    private ConstraintLayout clTop1;
    private LinearLayout llSelect;
    private TextView tvSelectPost;
    private TextView tvSelectPick;

    private ConstraintLayout clTop2;
    private TextView tvAddressProvince;
    private TextView tvAddressDetailed;
    private TextView tvAddressInformation;
    private View vAddressSelectPrice;

    private TextView tvAddressTitle;
    private ImageView ivAddressIcon;
    private TextView tvPickAddress;
    private LinearLayout llPostAddress;
    private TextView tvFreightExplain;
    private TextView tvPrice;

    private RecyclerView rvData;
    private ScrollView svData;

    private CheckBox cbProtocol;
    private TextView tvProtocol;
    private TextView tvHint;
    private TextView tvConfirm;

    @Override
    public void initView2() {
        // The view model is created before the views are looked up and takes this activity as its
        // listener.
        viewModel = new OrderConfirmViewModel(this);

        titleBar = findViewById(R.id.titleBar);
        clTop1 = findViewById(R.id.cl_top1);
        llSelect = findViewById(R.id.ll_select);
        tvSelectPost = findViewById(R.id.tv_select_post);
        tvSelectPick = findViewById(R.id.tv_select_pick);

        clTop2 = findViewById(R.id.cl_top2);
        tvAddressProvince = findViewById(R.id.tv_address_province);
        tvAddressDetailed = findViewById(R.id.tv_address_detailed);
        tvAddressInformation = findViewById(R.id.tv_address_information);
        vAddressSelectPrice = findViewById(R.id.v_address_select_price);

        tvAddressTitle = findViewById(R.id.tv_address_title);
        ivAddressIcon = findViewById(R.id.iv_address_icon);
        tvPickAddress = findViewById(R.id.tv_pick_address);
        llPostAddress = findViewById(R.id.ll_post_address);
        tvFreightExplain = findViewById(R.id.tv_freight_explain);
        tvPrice = findViewById(R.id.tv_price);

        rvData = findViewById(R.id.rv_data);
        svData = findViewById(R.id.sv_data);

        cbProtocol = findViewById(R.id.cb_protocol);
        tvProtocol = findViewById(R.id.tv_protocol);
        tvHint = findViewById(R.id.tv_hint);
        tvConfirm = findViewById(R.id.tv_confirm);
    }

    @Override
    public void initListener() {
        // The presenter is set here, and requestBoxData and submitOrder both skip their requests
        // while it is still null.
        presenter = new BlackCardPresenterImpl(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.lease_activity_phone_confirm_order;
    }

    @Override
    public void onReceivedEvent(RxBusEvent event) {
        super.onReceivedEvent(event);
        // Codes 65537 and 65539 run the same branch, which applies the address only when the
        // payload is a UserAddressDataBean and ignores any other payload. Code 167938 closes the
        // screen.
        int code = event.code;
        switch (code) {
            case 65537: // 选中地址
            case 65539:
                Object obj = event.data;
                if (obj instanceof UserAddressDataBean) {
                    applyAddress((UserAddressDataBean) obj);
                }
                break;
            case 167938:
                finish();
                break;
        }
    }

    @Override
    public void initRequest() {
        tvSelectPost.setOnClickListener(this);
        tvSelectPick.setOnClickListener(this);
        tvProtocol.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        vAddressSelectPrice.setOnClickListener(this);
        // Post is the delivery mode the screen starts in, and it is set before any reply arrives.
        viewModel.setSelectPost(true);
        // These backgrounds pass the same colour as start and end, so each is a single flat
        // colour. Only the confirm button uses two different colours.
        llSelect.setBackground(DrawableTools.createHorizontalGradientDrawable(ColorTools.parseColor("#EEEEEE"), ColorTools.parseColor("#EEEEEE"), Dimen2Utils.dpToPx(context, 50)));
        clTop1.setBackground(DrawableTools.createHorizontalGradientDrawable(ColorTools.parseColor("#FFFFFF"), ColorTools.parseColor("#FFFFFF"), Dimen2Utils.dpToPx(context, 12)));
        clTop2.setBackground(DrawableTools.createHorizontalGradientDrawable(ColorTools.parseColor("#FFFFFF"), ColorTools.parseColor("#FFFFFF"), Dimen2Utils.dpToPx(context, 12)));
        tvHint.setBackground(DrawableTools.createHorizontalGradientDrawable(ColorTools.parseColor("#FDFCEC"), ColorTools.parseColor("#FDFCEC"), Dimen2Utils.dpToPx(context, 12)));
        tvConfirm.setBackground(DrawableTools.createHorizontalGradientDrawable(ColorTools.parseColor("#2D2D2D"), ColorTools.parseColor("#030303"), Dimen2Utils.dpToPx(context, 50)));

        // This runs after the listeners are attached, so the replies can update views that already
        // respond to clicks.
        requestBoxData();
    }

    @Override
    public void initData2() {

    }

    /**
     * The checks run in order: protocol ticked, then an address chosen when in post mode, then
     * presenter present. The first check that fails ends the method.
     */
    private void submitOrder() {
        if (!cbProtocol.isChecked()) {
            showToast("请阅读并勾选同意服务协议");
            // The scroll is posted to the main-thread queue, so it runs after the current click
            // has been handled and brings the unticked protocol box into view.
            new Handler().post(this::scrollToBottom);
            return;
        }
        // Pickup mode skips the address check, so a pickup order can be submitted without any
        // address chosen.
        if (viewModel.isSelectPost() && !viewModel.getCreateOrderBean().isSelect()) {
            showToast("请选择收货地址");
            return;
        }
        if (null != presenter) {
            ParamsMap paramsMap = viewModel.getCreateOrderForParamsMap(getUserToken());
            // Type 36940 sends the reply to the create-order branch of onResponseSuccess.
            presenter.requestOrderCreate(paramsMap, 36940);
        }
    }

    private void showDialog(Dialog dialog) {
        // While a dialog is visible the new one is dropped and never shown. Otherwise it replaces
        // the stored reference.
        if (standardDialog != null && standardDialog.isShowing()) return;
        standardDialog = dialog;
        standardDialog.show();
    }

    private void requestBoxData() {
        // With a missing or empty extra nothing is requested, so neither the box list nor the
        // default address loads.
        String ids = getIntent().getStringExtra("selectedBoxIds");
        if (null != presenter && !TextUtils.isEmpty(ids)) {
            // The ids are saved in the create-order bean, so submitOrder later sends them along
            // with the order.
            viewModel.getCreateOrderBean().setData(ids);
            ParamsMap paramsMap = new ParamsMap()
                    .putParams("token", getUserToken())
                    .putParams("box_ids", ids);
            presenter.requestBlackConfirmOrder(paramsMap, 36939);

            // The address request goes out without waiting for the order details. The replies land in
            // either order, and each is passed to setLayoutData on its own.
            presenter.requestDefaultAddress(new ParamsMap().putParams("token", getUserToken()), 36946);
        }
    }

    private void scrollToBottom() {
        svData.fullScroll(ScrollView.FOCUS_DOWN);
    }

    private void openProtocolPage() {
        // A null or empty URL from the view model falls back to the configured protocol URL.
        String url = viewModel.protocolUrl;
        if (TextUtils.isEmpty(url)) {
            url = GlobalHttpUrlConfig.LeaseHttpUrlConfig.BLACK_CARD_PROTOCOL_URL;
        }
        ZLJRouter.getInstance().build("/home_lease/browseractivity")
                .withBoolean("extra_enable_share", false)
                .withString("title", "黑卡会员订单协议")
                .withString("url", url).navigate();
    }

    private void applyAddress(UserAddressDataBean model) {
        // The chosen address is stored first, then setAddressPick redraws the address area from
        // it.
        viewModel.getCreateOrderBean().setData(model);
        viewModel.setAddressPick();
    }

    @Override
    public void eventBuriedPoint(String action, LeaseBlackConfirmOrderAdapterModel.ItemBean itemBean) {

    }

    public void onOptionSelected(int position) {

    }

    @Override
    public boolean shouldInitRxBus() {
        return true;
    }

    @Override
    public void onMergedSuccess(RespInfo respInfo, int type) {
        // For each of the three request types this shows a response error toast, falling back to
        // the given message.
        switch (type) {
            case 36939:
                showResponseErrorToast(respInfo, "出现未知错误了~");
                break;
            case 36940:
                showResponseErrorToast(respInfo, "出现未知错误了~");
                break;
            case 36946:
                showResponseErrorToast(respInfo, "出现未知错误了~");
                break;
        }
    }

    @Override
    public void onStandardClicked(LeaseBlackConfirmOrderAdapterModel.ItemBean itemBean) {
        // The current dialog is dismissed first, so the isShowing check in showDialog lets the new
        // dialog through.
        if (null != standardDialog) {
            standardDialog.dismiss();
        }
        showDialog(new LeaseBlackDropBoxStandardDialog(context, itemBean.getDialogModel()));
    }

    @Override
    public void onCancelled(int type) {

    }

    @Override
    public void onRequestStart(int type) {

    }

    @Override
    public void onRequestEnd(int type) {

    }

    @Override
    public void onResponseError(RespInfo respInfo, int type) {
        // Each request type shows an HTTP error toast with the same fallback message.
        switch (type) {
            case 36939:
                showHttpErrorToast(respInfo, "出现未知错误了~");
                break;
            case 36940:
                showHttpErrorToast(respInfo, "出现未知错误了~");
                break;
            case 36946:
                showHttpErrorToast(respInfo, "出现未知错误了~");
                break;
        }
    }

    @Override
    public void onResponseSuccess(RespInfo respInfo, int type) {
        switch (type) {
            case 36939:
                // parseResponseData takes its target type from the variable it is assigned to,
                // here BlackConfirmOrderBean.
                BlackConfirmOrderBean dropBoxDataBean = parseResponseData(respInfo);
                viewModel.setLayoutData(dropBoxDataBean);
                break;
            case 36940:
                OrderCreateBean phoneOrderData = parseResponseData(respInfo);
                // A null reply or null data ends the method here: no event is posted and no screen
                // opens.
                if (phoneOrderData == null || phoneOrderData.getData() == null)
                    return;
                // This reads adapter data, so it runs only once setAdapterData has built the
                // adapter. A submit before the box data loads skips the buried point.
                if (null != adapter) {
                    viewModel.commitBuriedPoint(adapter.getData(), phoneOrderData.getData().getOrder_no());
                }
                // Event 16401 is posted before the pay-complete screen starts.
                postEvent(createEvent(null, 16401));
                Bundle bundle = new Bundle();
                // The pay-complete screen gets the order number, the success message and the view
                // URL from the reply.
                bundle.putParcelable("viewModel", new PayCompleteViewModel.Builder("空投箱-确认订单")
                        .setOrderId(phoneOrderData.getData().getOrder_no())
                        .setHint(phoneOrderData.getData().getSuccess_msg())
                        .setRightJumpUrl(phoneOrderData.getData().getView_url())
                        .build());
                startActivitySafely(LeaseBackPayCompleteActivity.class, bundle);
                break;
            case 36946:
                DefaultAddressBean orderConfirmBean = parseResponseData(respInfo);
                // This calls the DefaultAddressBean overload of setLayoutData, and it may run
                // before or after the order-detail reply.
                viewModel.setLayoutData(orderConfirmBean);
                break;
        }
    }

    @Override
    public void onItemTouched(int position, LeaseBlackConfirmOrderAdapterModel.ItemBean itemBean) {
        // Tapping an item opens the in-app browser at the item's goods URL.
        ZLJRouter.getInstance().build("/home_lease/browseractivity").withString("url", itemBean.getGoodsUrl()).navigate();
    }

    @Override
    public void initLayoutData() {
        // Reads the fields the view model has already worked out and calls no setters on it.
        tvPickAddress.setText(viewModel.addressPick);
        tvFreightExplain.setText(viewModel.freightTypeString);
        // The price text is built from the order total and star total held in the view model.
        tvPrice.setText(viewModel.setPriceSpannable(viewModel.allOrderNum, viewModel.allStarNum));
        tvSelectPost.setVisibility(viewModel.getPostVisibility());
        tvSelectPick.setVisibility(viewModel.getPickVisibility());
    }

    @Override
    public void onAddressChangeData(boolean isPost, String province, String detailed, String info) {
        // 文字部分
        tvAddressProvince.setText(viewModel.setAddressProvince(context, isPost, province));
        tvAddressDetailed.setText(detailed);
        tvAddressInformation.setText(info);
    }

    @Override
    public void onAddressChangeLayout(String title, int visibility, boolean notPost, boolean isDefault) {
        tvAddressTitle.setText(title);
        ivAddressIcon.setVisibility(visibility);
        // The pick address shows only when notPost is false. The post address row shows only when
        // notPost and isDefault are both true, so notPost true with isDefault false hides both.
        tvPickAddress.setVisibility(notPost ? View.GONE : View.VISIBLE);
        llPostAddress.setVisibility(notPost && isDefault ? View.VISIBLE : View.GONE);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.v_address_select_price) {
            // The address picker opens only in post mode, starting from the current default
            // address id.
            if (viewModel.isSelectPost()) {
                UserAddressHelper.selectAddress(this, viewModel.getCreateOrderBean().defaultAddressId, "", true);
            }
        } else if (id == R.id.tv_select_post) {
            viewModel.setSelectPost(true);
        } else if (id == R.id.tv_select_pick) {
            viewModel.setSelectPost(false);
        } else if (id == R.id.tv_protocol) {
            openProtocolPage();
        } else if (id == R.id.tv_confirm) {
            submitOrder();
        }
    }

    @Override
    public void onPickTextViewChange() {
        // Background and text colour both come from the view model, which keeps the pick button in
        // step with the chosen mode.
        tvSelectPick.setBackground(viewModel.getPickBackground(context));
        tvSelectPick.setTextColor(ColorTools.parseColor(viewModel.getPickTextColor()));
    }

    @Override
    public void onPostTextViewChange() {
        tvSelectPost.setBackground(viewModel.getPostBackground(context));
        tvSelectPost.setTextColor(ColorTools.parseColor(viewModel.getPostTextColor()));
    }

    @Override
    public void setAdapterData(LeaseBlackConfirmOrderAdapterModel adapterModel) {
        // A null model is ignored. The first real model builds the adapter, registers this
        // activity as its listener and sets the layout manager once. Later models only swap the
        // list.
        if (null == adapterModel)
            return;
        if (null == adapter) {
            adapter = new LeaseBlackConfirmOrderAdapter(adapterModel);
            adapter.setOnStandardDialogListener(this);
            rvData.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            rvData.setAdapter(adapter);
        } else {
            adapter.setNewData(adapterModel.getList());
        }
    }
}
