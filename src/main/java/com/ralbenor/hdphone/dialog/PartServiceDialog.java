package com.ralbenor.hdphone.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.autoflowlayout.AutoFlowLayout;
import com.ralbenor.autoflowlayout.FlowAdapter;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.bean.PhoneServicesBean;
import com.ralbenor.hdphone.mvp.entity.product.PatSpecBean;
import com.ralbenor.hdphone.utils.SlideAnimationUtils;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The accessory spec dialog of the promotions page, beside {@link PhoneServiceDialog} and on its
 * layout: one value chosen in each spec row, a count from 1 (up to the stock, when the data carries one), and on buy the chosen
 * values, the count and the SKU whose tag (the chosen value ids joined by "-") matches them.
 */
public class PartServiceDialog extends BaseDialog<PhoneServicesBean> implements View.OnClickListener {

    public interface ICallback {
        void onSpecClick(int position, PhoneServicesBean.Spec spec);

        void onBuy(List<PhoneServicesBean.Services> specList, int count, String accessoryManCode);
    }

    private final List<PatSpecBean.PatSpecData.SkuList> skuList;
    private ICallback callback;
    private RelativeLayout rootLayout;
    private RelativeLayout carriageLayout;
    private TextView amountView;
    private int quantity;

    public PartServiceDialog(Context context, PhoneServicesBean bean, List<PatSpecBean.PatSpecData.SkuList> skuList) {
        super(context, bean);
        this.skuList = skuList;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getAnimationStyle() {
        return R.style.AnimBomToTop;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_phone_services;
    }

    @Override
    public int getBackgroundColor() {
        return R.color.transparent;
    }

    @Override
    public int getDialogHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public boolean isCancelable() {
        return true;
    }

    @Override
    public void initView() {
        rootLayout = findViewById(R.id.rl_root);
        carriageLayout = findViewById(R.id.rl_carriage);
        amountView = findViewById(R.id.tv_amount);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_decrease).setOnClickListener(this);
        findViewById(R.id.iv_increase).setOnClickListener(this);
        findViewById(R.id.tv_buy).setOnClickListener(this);
    }

    @Override
    public void initData() {
        quantity = Math.max(1, data.getCount());
        amountView.setText(String.valueOf(quantity));
        ImageLoaderV4.getInstance().displayImage(getContext(), data.getProductImage(), (ImageView) findViewById(R.id.iv_product_photo));
        ((TextView) findViewById(R.id.tv_product_name)).setText(data.getProductName());
        ((TextView) findViewById(R.id.tv_instruction)).setText(data.getInstruction());
        ((TextView) findViewById(R.id.tv_price)).setText(getContext().getString(R.string.get_money, String.valueOf(data.getPrice())));
        RecyclerView specView = findViewById(R.id.rv_data);
        specView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        specView.setAdapter(new SpecAdapter(data.getSpecList()));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            rootLayout.setVisibility(View.VISIBLE);
            carriageLayout.setVisibility(View.INVISIBLE);
            SlideAnimationUtils.slideInFromLeft(getContext(), rootLayout);
            SlideAnimationUtils.slideOutToRight(getContext(), carriageLayout);
        } else if (id == R.id.iv_decrease) {
            if (quantity > 1) {
                amountView.setText(String.valueOf(--quantity));
            }
        } else if (id == R.id.iv_increase) {
            if (data.getStock() <= 0 || quantity < data.getStock()) {
                amountView.setText(String.valueOf(++quantity));
            }
        } else if (id == R.id.tv_buy && callback != null) {
            List<PhoneServicesBean.Services> chosen = new ArrayList<>();
            StringBuilder tag = new StringBuilder();
            for (PhoneServicesBean.Spec spec : data.getSpecList()) {
                for (PhoneServicesBean.Services value : spec.getServicesList()) {
                    if (value.isSelected()) {
                        chosen.add(value);
                        if (!spec.isServices()) {
                            tag.append(tag.length() > 0 ? "-" : "").append(value.getServiceId());
                        }
                        break;
                    }
                }
            }
            callback.onBuy(chosen, quantity, findSkuId(tag.toString()));
        }
    }

    private String findSkuId(String tag) {
        if (skuList != null) {
            for (PatSpecBean.PatSpecData.SkuList sku : skuList) {
                if (TextUtils.equals(tag, sku.getTag_id())) {
                    return sku.getSku_id();
                }
            }
        }
        return "";
    }

    /** Slides the service panel in over the spec rows, as the phone dialog shows its freight panel. */
    public void showServicePanel() {
        rootLayout.setVisibility(View.INVISIBLE);
        carriageLayout.setVisibility(View.VISIBLE);
        SlideAnimationUtils.slideOutToLeft(getContext(), rootLayout);
        SlideAnimationUtils.slideInFromRight(getContext(), carriageLayout);
    }

    public void setCallback(ICallback callback) {
        this.callback = callback;
    }

    private class SpecAdapter extends BaseQuickAdapter<PhoneServicesBean.Spec, BaseViewHolder> {

        SpecAdapter(List<PhoneServicesBean.Spec> specs) {
            super(R.layout.dialog_phone_services_item, specs);
        }

        @Override
        public void convert(BaseViewHolder helper, PhoneServicesBean.Spec spec) {
            TextView specName = helper.getView(R.id.tv_spec);
            specName.setText(spec.getSpecName());
            specName.setOnClickListener(v -> {
                if (callback != null) {
                    callback.onSpecClick(helper.getAdapterPosition(), spec);
                }
            });
            AutoFlowLayout flowLayout = helper.getView(R.id.afl_data);
            flowLayout.setAdapter(new ValueAdapter(spec.getServicesList()));
            flowLayout.setOnItemClickListener((position, v) -> {
                List<PhoneServicesBean.Services> values = spec.getServicesList();
                for (int i = 0; i < values.size(); i++) {
                    values.get(i).setSelected(i == position);
                    paint(flowLayout.getChildAt(i).findViewById(R.id.cb_services), i == position);
                }
            });
        }
    }

    private class ValueAdapter extends FlowAdapter<PhoneServicesBean.Services> {

        ValueAdapter(List<PhoneServicesBean.Services> values) {
            super(values);
        }

        @Override
        public View getView(int position) {
            PhoneServicesBean.Services value = getItem(position);
            View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_phone_spec_services_item, null, false);
            TextView cb = view.findViewById(R.id.cb_services);
            cb.setText(value.getServiceName());
            paint(cb, value.isSelected());
            return view;
        }
    }

    private void paint(TextView cb, boolean selected) {
        if (selected) {
            cb.setTextColor(Color.WHITE);
            cb.setBackgroundResource(R.drawable.shape_dialog_phone_services_check);
        } else {
            cb.setTextColor(ContextCompat.getColor(getContext(), R.color.text_colot_n));
            cb.setBackgroundResource(R.drawable.shop_pop_seletor_def);
        }
    }
}
