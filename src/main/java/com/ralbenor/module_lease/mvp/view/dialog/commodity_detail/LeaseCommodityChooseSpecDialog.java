/*
 * Shows a bottom sheet where the user picks lease specs for a product, sees the matching SKU's
 * stock and prices, opts in or out of the accident protection service and accepts the agreements
 * before ordering. initView binds the sheet's own views. initData builds the spec list and adds a
 * footer that holds the protection fee line, the agreement links and the consent checkbox. Every
 * spec change reported by the adapter, and every protection toggle, reruns updatePriceInfo, which
 * reads the shared Data object and rewrites the price texts and the confirm button. On confirm, a
 * checked consent box lets the order go to the listener set through setAdapterCallBackListener.
 */
package com.ralbenor.module_lease.mvp.view.dialog.commodity_detail;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.entity.LeaseCommodityResponse;
import com.ralbenor.module_lease.mvp.view.adapter.LeaseCommoditySpecListAdapter;
import com.ralbenor.module_lease.utils.DialogUtils;
import com.ralbenor.module_lease.utils.LeaseSkuUtils;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener;
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter;
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog;
import com.ralbenor.platformsdk.ui.base.view.RTextView;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.NumberUtils;
import com.ralbenor.platformsdk.util.WidgetUtils;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.ZLJDataTracker;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;
import java.util.Map;

/**
 * The Data passed in is held by the base dialog as data and is changed here: the protection flag
 * is set and toggled on it, and the same object is handed to the order callback.
 */
public class LeaseCommodityChooseSpecDialog extends BaseDialog<LeaseCommodityResponse.Data> {
    private ImageView ivClose;
    private LinearLayout chooseLayout;
    private ImageView phoneIcon;
    private TextView downPaymentText;
    private TextView chosenSpecText;
    private LinearLayout priceLayout;
    private TextView monthlyRentText;
    private TextView buyoutAmountText;
    private TextView reletPriceText;
    private TextView reletDescText;
    private TextView signIntroText;
    private RecyclerView recyclerView;
    private LinearLayout bottomLayout;
    private RTextView confirmButton;
    private TextView securityPriceText;
    private TextView agreementText;
    private TextView serviceText;
    /**
     * Consent box in the footer; confirm refuses to order while it is unchecked.
     */
    private CheckBox insuranceCheckBox;
    private LeaseCommoditySpecListAdapter specListAdapter;
    /**
     * Receives the order event; while it is null, confirm places no order.
     */
    private IAdapterCallBackListener adapterCallback;

    public LeaseCommodityChooseSpecDialog(Context context, LeaseCommodityResponse.Data data) {
        super(context, data);
    }

    /**
     * The overrides below make the sheet screen-wide with a wrap-content height and no offsets,
     * slide it in with AnimBomToTop, and let a touch outside close it.
     */
    @Override
    public boolean isTouchOutsideCancelable() { return true; }
    /**
     * On a 2000 px tall screen this gives (int) 1400.0 = 1400 px.
     */
    @Override
    public int getMaxHeight() { return (int) (ScreenUtils.getScreenHeight() * 0.7); }
    @Override
    public int getAnimationStyle() { return R.style.AnimBomToTop; }
    @Override
    public int getOffsetX() { return 0; }
    @Override
    public int getDialogHeight() { return getWrapContentHeight(); }
    @Override
    public int getGravity() { return 80; }
    @Override
    public int getOffsetY() { return 0; }
    @Override
    public int getDialogWidth() { return ScreenUtils.getScreenWidth(); }

    /**
     * Recomputes everything that depends on the chosen specs, in this order: the chosen-spec
     * label, the confirm button state, then the monthly rent, buyout, protection fee, down payment
     * and relet texts. Each early return leaves the price views showing whatever the previous call
     * wrote.
     */
    private void updatePriceInfo() {
        List<LeaseCommodityResponse.ProductSpecValue> chosenSpecValues = LeaseSkuUtils.getSelectedSpecValues(data);
        String chosenSpec = LeaseSkuUtils.joinSpecNames(chosenSpecValues);
        // A null joined name leaves the previous label in place.
        if (chosenSpec != null) {
            chosenSpecText.setText(String.format("已选:%s", chosenSpec));
        }
        LeaseCommodityResponse.Sku sku = LeaseSkuUtils.findSku(chosenSpecValues, data.getSku_list());
        // No SKU matches the current combination, so ordering is blocked and no prices are
        // rewritten.
        if (sku == null) {
            confirmButton.setText("暂时缺货");
            confirmButton.setEnabled(false);
            return;
        }
        // Only the exact string "0" counts as no stock; any other value, null included, enables
        // the button.
        if ("0".equals(sku.getStorage())) {
            confirmButton.setText("暂时缺货");
            confirmButton.setEnabled(false);
        } else {
            confirmButton.setText("马上拥有");
            confirmButton.setEnabled(true);
        }
        String selectedSpecId = data == null ? null : LeaseSkuUtils.getSelectedSpecValueId(data.getProduct_spec());
        if (selectedSpecId == null) {
            return;
        }
        Map<String, Map<String, String>> leasePriceMap = data.getSku_lease_price();
        if (leasePriceMap == null) {
            return;
        }
        // Prices of a SKU are keyed by the spec id, with a prefix for each kind of amount
        Map<String, String> skuLeasePrice = leasePriceMap.get(sku.getSku_id());
        if (skuLeasePrice == null) {
            return;
        }
        // The bare spec id holds the monthly rent, and the other amounts add a prefix to it, so
        // for spec id 12 the keys are 12, b12, security12, relet12 and reletdesc12.
        String monthlyRent = skuLeasePrice.get(selectedSpecId);
        if (TextUtils.isEmpty(monthlyRent)) {
            // A missing amount falls back to "0.0" so the ¥ text still renders.
            monthlyRent = "0.0";
        }
        SpannableString monthlyRentSpannable = new SpannableString("¥" + monthlyRent);
        // Span 0..1 covers only the leading ¥ and draws it at 63% of the digits' size.
        monthlyRentSpannable.setSpan(new RelativeSizeSpan(0.63f), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        monthlyRentText.setText(monthlyRentSpannable);
        String buyoutPrice = skuLeasePrice.get("b" + selectedSpecId);
        if (BeanUtils.isEmpty(buyoutPrice)) {
            buyoutPrice = "0.0";
        }
        SpannableString buyoutSpannable = new SpannableString("¥" + buyoutPrice);
        buyoutSpannable.setSpan(new RelativeSizeSpan(0.6875f), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        buyoutAmountText.setText(buyoutSpannable);
        String insuranceFee = skuLeasePrice.get("security" + selectedSpecId);
        if (TextUtils.isEmpty(insuranceFee)) {
            insuranceFee = "0.0";
        }
        securityPriceText.setText(String.format("意外保障服务 %s%s", "¥", insuranceFee));
        // The listener is set again on every call and replaces the earlier one, so tapping the fee
        // line toggles the flag on the shared Data.
        securityPriceText.setOnClickListener(view -> {
            toggleSecurity();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        // The down payment is the monthly rent plus the protection fee when the flag is set, and
        // plus "0.0" when it is not. This matches the formula that showDownPaymentInfo displays.
        double downPayment = NumberUtils.addStrings(monthlyRent, data.getSecuritySelected() ? (!TextUtils.isEmpty(insuranceFee) ? insuranceFee : "0.0") : "0.0");
        SpannableString downPaymentSpannable = new SpannableString("¥" + downPayment + "/月");
        downPaymentSpannable.setSpan(new RelativeSizeSpan(0.687f), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // The second span covers the last two characters, the "/月" suffix. If addStrings returns
        // 109.0, the text is ¥109.0/月 with length 8, so the spans are 0..1 and 6..8.
        downPaymentSpannable.setSpan(new RelativeSizeSpan(0.687f), downPaymentSpannable.length() - 2, downPaymentSpannable.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        downPaymentText.setText(downPaymentSpannable);
        String reletPrice = skuLeasePrice.get("relet" + selectedSpecId);
        if (TextUtils.isEmpty(reletPrice)) {
            reletPrice = "0.0";
        }
        SpannableString reletSpannable = new SpannableString("¥" + reletPrice + "/月");
        reletSpannable.setSpan(new RelativeSizeSpan(0.687f), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        reletSpannable.setSpan(new RelativeSizeSpan(0.687f), reletSpannable.length() - 2, reletSpannable.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        reletPriceText.setText(reletSpannable);
        String reletDesc = skuLeasePrice.get("reletdesc" + selectedSpecId);
        // An empty relet description hides its view instead of leaving a blank line.
        if (TextUtils.isEmpty(reletDesc)) {
            reletDescText.setVisibility(View.GONE);
        } else {
            reletDescText.setVisibility(View.VISIBLE);
            reletDescText.setText(reletDesc);
        }
    }

    /**
     * Turns the footer's agreement text into two blue links with no underline, both opened through
     * the in-app browser route. The service agreement title opens the lease contract URL and the
     * protection title opens the agreement URL. Each span is 8 characters, the length of a title
     * including its 《》 brackets, so the footer text has to contain both titles exactly as written
     * here.
     */
    private SpannableString buildAgreementText() {
        String text = agreementText.getText().toString();
        SpannableString spannable = new SpannableString(text);
        int serviceIndex = text.indexOf("《租赁服务协议》");
        int insuranceIndex = text.indexOf("《意外保障服务》");
        spannable.setSpan(new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(@NonNull View widget) {
                NBSActionInstrumentation.onClickEventEnter(widget, this);
                // The URL is read when the link is tapped, so it reflects the Data object at that
                // moment.
                ZLJRouter.getInstance().build("/home_lease/browseractivity").withString("url", data.getLease_contract_url()).navigate();
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                NBSActionInstrumentation.onClickEventExit();
            }
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ColorTools.parseColor("#1890FF"));
                ds.setUnderlineText(false);
            }
        }, serviceIndex, serviceIndex + 8, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(@NonNull View widget) {
                NBSActionInstrumentation.onClickEventEnter(widget, this);
                ZLJRouter.getInstance().build("/home_lease/browseractivity").withString("url", data.getAgreement_url()).navigate();
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                NBSActionInstrumentation.onClickEventExit();
            }
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ColorTools.parseColor("#1890FF"));
                ds.setUnderlineText(false);
            }
        }, insuranceIndex, insuranceIndex + 8, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * Marks a view as selected or not by swapping its background and text color; the unselected
     * state uses grey #999999.
     */
    private void setSpecStyle(boolean selected, TextView text) {
        if (selected) {
            text.setBackgroundResource(R.drawable.lease_commodity_spec_selected_bg);
            text.setTextColor(-1);
        } else {
            text.setBackgroundResource(R.drawable.lease_commodity_spec_unselected_bg);
            text.setTextColor(ColorTools.parseColor("#999999"));
        }
    }

    /**
     * An is_security of "1" means the protection service is mandatory, so the tag reads
     * "required"; any other value shows the 90%-of-users hint.
     */
    private String getSecurityTag() {
        return "1".equals(data.getIs_security()) ? "（必选）" : "（90%用户选择）";
    }

    /**
     * Does nothing when the service is mandatory; initData sets the flag to true and this method
     * never clears it in that case, so a mandatory service stays selected. Otherwise it flips the
     * flag, restyles the fee line and reprices, so the down payment gains or loses the fee.
     */
    private void toggleSecurity() {
        if ("1".equals(data.getIs_security())) {
            return;
        }
        data.setSecuritySelected(!data.getSecuritySelected());
        setSpecStyle(data.getSecuritySelected(), securityPriceText);
        updatePriceInfo();
    }

    /**
     * Picks the formula text by the same flag that updatePriceInfo uses to decide whether to add
     * the fee.
     */
    private void showDownPaymentInfo() {
        String message = data.getSecuritySelected() ? "首付款=月租金+意外保障服务费" : "首付款=月租金";
        DialogUtils.createSimpleConfirmDialog(context, "首付款费用说明", message, "知道了").show();
    }

    /**
     * Binds only views in the dialog's own layout; the footer's views are found later in initData,
     * from the inflated footer.
     */
    @Override
    protected void initView() {
        ivClose = findViewById(R.id.iv_close);
        chooseLayout = findViewById(R.id.ll_choose);
        phoneIcon = findViewById(R.id.iv_phone);
        downPaymentText = findViewById(R.id.tv_down_payment);
        chosenSpecText = findViewById(R.id.tv_chosen_spec);
        priceLayout = findViewById(R.id.ll_price);
        monthlyRentText = findViewById(R.id.tv_monthly_rent);
        buyoutAmountText = findViewById(R.id.tv_buyout_amount);
        reletPriceText = findViewById(R.id.tv_relet_price);
        reletDescText = findViewById(R.id.tv_relet_desc);
        signIntroText = findViewById(R.id.tv_sign_intro);
        recyclerView = findViewById(R.id.recyclerView);
        bottomLayout = findViewById(R.id.ll_bottom);
        confirmButton = findViewById(R.id.btn_confirm);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lease_layout_commodity_choose_spec_dialog;
    }

    @Override
    protected void initData() {
        // The footer is inflated without a parent and added to the adapter, so its checkbox and
        // texts scroll with the list as its last row.
        View footer = LayoutInflater.from(context).inflate(R.layout.lease_layout_commodity_choose_spec_footer, null);
        insuranceCheckBox = footer.findViewById(R.id.cb_insurance);
        securityPriceText = footer.findViewById(R.id.tv_security_price);
        agreementText = footer.findViewById(R.id.tv_agreement);
        serviceText = footer.findViewById(R.id.tv_service);
        // agreementText must be bound before this call because buildAgreementText reads its
        // current text. LinkMovementMethod is what makes the ClickableSpans respond to taps.
        agreementText.setText(buildAgreementText());
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        serviceText.setText(getSecurityTag());
        ImageLoaderV4.getInstance().displayImage(context, data.getMain_pic(), phoneIcon);
        specListAdapter = new LeaseCommoditySpecListAdapter(data.getProduct_spec());
        specListAdapter.addFooterView(footer);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(specListAdapter);
        // The protection service starts selected before the first price pass, so the first down
        // payment includes the fee. securityPriceText is already bound above, which
        // updatePriceInfo needs.
        data.setSecuritySelected(true);
        updatePriceInfo();
        // Of the events the spec adapter reports, only the spec_checkbox_status key triggers a
        // reprice.
        specListAdapter.setListener((position, key1, key2, view, type) -> {
            if ("spec_checkbox_status".equals(key1)) {
                updatePriceInfo();
            }
        });
        // Both the row and its text open the same explanation.
        findViewById(R.id.ll_down_payment).setOnClickListener(view -> {
            showDownPaymentInfo();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        findViewById(R.id.tv_down_payment).setOnClickListener(view -> {
            showDownPaymentInfo();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        confirmButton.setOnClickListener(view -> {
            // Without consent, no order is placed and the list scrolls to index
            // getProduct_spec().size(), one past the last spec row, to bring the footer with the
            // checkbox into view.
            if (!insuranceCheckBox.isChecked()) {
                ToastUtils.showShort("请阅读并同意《租赁服务协议》《意外保障服务》");
                recyclerView.smoothScrollToPosition(data.getProduct_spec().size());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            // The double-click guard applies only to the order callback; the tracking events below
            // are still sent on every click.
            if (!WidgetUtils.isFastDoubleClick(view)) {
                if (adapterCallback != null) {
                    adapterCallback.onCallBack(5, "order", data, null, 0);
                }
            }
            // Both trackers record the same click_own_immediately event with the product id and
            // name, and the second also tags business type 18.
            if (context != null) {
                ZLJDataTracker.getInstance().newDataProperty(context, "click_own_immediately")
                        .putPageInfoOf(context.getClass())
                        .putString("goods_id", data.getProduct_id())
                        .putString("goods_name", data.getProduct_name())
                        .send();
                SensorDataTracker.getInstance().newSensorData("click_own_immediately")
                        .withPageInfoClass(context.getClass())
                        .withString("goods_id", data.getProduct_id())
                        .withString("goods_name", data.getProduct_name())
                        .withString("business_type", "18")
                        .track();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        ivClose.setOnClickListener(view -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    /**
     * Has to be called before confirm can place an order. The listener is read at click time, so
     * setting it after the dialog is built still works.
     */
    public void setAdapterCallBackListener(IAdapterCallBackListener listener) {
        adapterCallback = listener;
    }
}
