/*
 * Bottom sheet where the user picks spec values for a lease commodity and sees the matching SKU's
 * sign price, monthly rent, total rent and buyout price. The spec adapter reports checkbox changes
 * through a callback. Each one tagged "spec_checkbox_status" reruns refreshSkuState, which finds
 * the SKU for the selected values with LeaseSkuUtils, sets the confirm button from stock, and
 * looks up prices in the data's sku_lease_price map. refreshSkuState also writes the chosen
 * monthly price, original price and sign price back into the shared data object. The object handed
 * to the callback listener on confirm therefore carries the latest selection.
 */
package com.ralbenor.module_lease.mvp.view.dialog.commodity_detail;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.entity.LeaseCommodityResponse;
import com.ralbenor.module_lease.mvp.view.adapter.LeaseCommoditySpecListAdapter;
import com.ralbenor.module_lease.utils.LeaseSkuUtils;
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener;
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog;
import com.ralbenor.platformsdk.ui.base.view.RTextView;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.WidgetUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;
import java.util.Map;

public class LeaseCommoditySignPriceDialog extends BaseDialog<LeaseCommodityResponse.Data> {

    private TextView signPriceView;
    private TextView signIntroView;
    private TextView monthlyRentView;
    private TextView amountRentView;
    private TextView buyPriceView;
    private RecyclerView recyclerView;
    private RTextView confirmButton;
    private ImageView closeButton;

    private LeaseCommoditySpecListAdapter specAdapter;
    private IAdapterCallBackListener callBackListener;

    public LeaseCommoditySignPriceDialog(Context context, LeaseCommodityResponse.Data data) {
        super(context, data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lease_layout_commodity_sign_price_dialog;
    }

    @Override
    protected void initViews() {
        signPriceView = findViewById(R.id.tv_sign_price);
        signIntroView = findViewById(R.id.tv_sign_intro);
        monthlyRentView = findViewById(R.id.tv_monthly_rent);
        amountRentView = findViewById(R.id.tv_amount_rent);
        buyPriceView = findViewById(R.id.tv_buy_price);
        recyclerView = findViewById(R.id.recyclerView);
        confirmButton = findViewById(R.id.btn_confirm);
        closeButton = findViewById(R.id.iv_close);
    }

    @Override
    protected void initData() {
        // initData dereferences data here, so the dialog needs non-null data even though
        // refreshSkuState checks for null.
        specAdapter = new LeaseCommoditySpecListAdapter(data.getProduct_spec());
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(specAdapter);

        // The lambda's data parameter shadows the field. onSpecStatusChanged ignores it, along
        // with status, view and position, and only checks the tag.
        specAdapter.setListener((status, tag, data, view, position) -> onSpecStatusChanged(status, tag, data, view, position));

        //初始化状态
        refreshSkuState();

        confirmButton.setOnClickListener(v -> onConfirmClicked(v));
        closeButton.setOnClickListener(v -> onCloseClicked(v));
    }

    /**
     * 刷新SKU状态
     */
    private void refreshSkuState() {
        List<LeaseCommodityResponse.ProductSpecValue> checkedSpecList = LeaseSkuUtils.getSelectedSpecValues(data);
        // When data is null or no SKU matches the selection, sku stays null and the out-of-stock
        // branch runs.
        LeaseCommodityResponse.Sku sku = data != null ? LeaseSkuUtils.findSku(checkedSpecList, data.getSku_list()) : null;

        //无SKU的情况
        if (sku == null) {
            confirmButton.setText("暂时缺货");
            confirmButton.setEnabled(false);
        } else {
            //无库存的情况
            if ("0".equals(sku.getStorage())) {
                // A matching SKU counts as out of stock only when its storage is exactly the
                // string "0". Any other value, including null, enables the button.
                confirmButton.setText("暂时缺货");
                confirmButton.setEnabled(false);
            } else {
                // The text and enabled state are reset on every refresh because an earlier
                // selection may have disabled the button.
                confirmButton.setText("确定");
                confirmButton.setEnabled(true);
            }

            //刷新价格
            String specIds = data != null ? LeaseSkuUtils.getSelectedSpecValueId(data.getProduct_spec()) : null;
            // specIds is the suffix of every price key. When it is null, no price view changes, so
            // each keeps the text it had before this refresh.
            if (specIds != null) {
                Map<String, Map<String, String>> skuLeasePrice = data.getSku_lease_price();
                if (skuLeasePrice != null) {
                    // The outer key is the SKU id. The inner keys join a prefix to specIds: none
                    // for monthly rent, "b" for buyout, "total_rent" for total rent, "sign_price"
                    // for sign price and "ori" for the original monthly price. With specIds 12,
                    // the keys read are "12", "b12", "total_rent12", "sign_price12" and "ori12".
                    Map<String, String> skuPriceMap = skuLeasePrice.get(sku.getSku_id());
                    //skuPriceMap--->是SKU价格Map
                    if (skuPriceMap != null) {
                        //月租(租金)
                        String monthLeasePrice = skuPriceMap.get(specIds);
                        if (TextUtils.isEmpty(monthLeasePrice))
                            monthLeasePrice = "0.0";
                        // A missing or empty monthly rent displays as ¥0.0/月, and the same "0.0"
                        // is stored as the default month price on data.
                        monthlyRentView.setText(String.format("%s%s/月", "¥", monthLeasePrice));
                        data.setDefault_month_price(monthLeasePrice);

                        //买断价(买断)
                        String buyLeasePrice = skuPriceMap.get("b" + specIds);
                        if (TextUtils.isEmpty(buyLeasePrice))
                            buyLeasePrice = "0.0";
                        // Buyout falls back to "0.0" the same way, shown with the ¥ prefix but no
                        // per-month suffix.
                        buyPriceView.setText(String.format("%s%s", "¥", buyLeasePrice));

                        //总租(金额)
                        String amountLeasePrice = skuPriceMap.get("total_rent" + specIds);
                        // Total rent is checked with BeanUtils.isEmpty rather than
                        // TextUtils.isEmpty, but it falls back to the same "0.0".
                        if (BeanUtils.isEmpty(amountLeasePrice)) {
                            amountLeasePrice = "0.0";
                        }
                        amountRentView.setText(String.format("%s%s", "¥", amountLeasePrice));

                        //签约价
                        String signPrice = skuPriceMap.get("sign_price" + specIds);
                        // The sign price is shown without the ¥ prefix that the other three prices
                        // get.
                        signPriceView.setText(!BeanUtils.isEmpty(signPrice) ? signPrice : "0.0");

                        String ori = skuPriceMap.get("ori" + specIds);
                        // The original month price is stored as looked up, with no "0.0" fallback,
                        // so it can be null.
                        data.setOri_default_month_price(ori);
                        // The price is read back from the view, so data gets "0.0" whenever the
                        // sign price is missing.
                        data.setPrice(signPriceView.getText().toString());
                    }
                }
            }
        }
    }

    /**
     * 当规格状态改变：选中，刷新SKU状态
     */
    private void onSpecStatusChanged(int status, String tag, Object data, View view, int position) {
        // Any other tag from the adapter is ignored and leaves the SKU state unchanged.
        if ("spec_checkbox_status".equals(tag)) {
            refreshSkuState();
        }
    }

    @Override
    public int getHeight() {
        // Same sizing as the service-intro sheet: 70% of screen height, for example 2000 gives
        // 1400.
        return (int) (ScreenUtils.getScreenHeight() * 0.7);
    }

    @Override
    public int getWidth() {
        return ScreenUtils.getScreenWidth();
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getBottomMargin() {
        return getDefaultBottomMargin();
    }

    @Override
    public int getAnimStyle() {
        return R.style.AnimBomToTop;
    }

    @Override
    public int getHorizontalMargin() {
        return 0;
    }

    @Override
    public int getVerticalMargin() {
        return 0;
    }

    @Override
    public boolean isCancelable() {
        return true;
    }

    @SensorsDataInstrumented
    private void onConfirmClicked(View v) {
        // The listener fires only when one is set and WidgetUtils.isViewFastClick returns false,
        // but the sheet closes either way. It receives status 5, the same "spec_checkbox_status"
        // tag the adapter uses, and the data object that refreshSkuState updated.
        if (!WidgetUtils.isViewFastClick(v) && callBackListener != null) {
            callBackListener.onCallBack(5, "spec_checkbox_status", data, null, 0);
        }
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onCloseClicked(View v) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Replaces any earlier listener. Passing null stops confirm from reporting the selection.
     */
    public void setCallBackListener(IAdapterCallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }
}
