/*
 * Binds the home screen's high-price phone entries: image, model name, recycle price,
 * struck-through sale price and an optional price-increase label. Tapping a row opens either the
 * assessment screen or the max-price screen, depending on is_choose_sku, and passes the model and
 * brand ids. The click is then reported to two trackers with the same module name, area and
 * one-based position.
 */
package com.ralbenor.module_recycle.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.module_recycle.R;
import com.ralbenor.module_recycle.bean.entity.RecycleHomeBean;
import com.ralbenor.module_recycle.view.RecycleMaxPricePhoneActivity;
import com.ralbenor.module_recycle.view.assessment.RecycleAssessmentActivity;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.ui.base.view.RTextView;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.ZLJDataTracker;

public class RecycleHomeHighPriceAdapter extends BaseQuickAdapter<RecycleHomeBean.Data.HighPrice, BaseViewHolder> {

    protected RecycleHomeHighPriceAdapter() {
        super(0);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, final RecycleHomeBean.Data.HighPrice item) {
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        ImageLoaderV4.getInstance().displayImage(mContext, item.getImg_url(), ivIcon);
        helper.setText(R.id.tv_phone_name, item.getModel_name());
        helper.setText(R.id.tv_price, "¥" + item.getRe_money());
        TextView tvOldPrice = helper.getView(R.id.tv_old_price);
        RTextView rTextView = helper.getView(R.id.rtv_high_price_label);
        // The label is hidden when add_price_per is null or empty. Visibility is set in both
        // branches so recycled rows do not show a stale label.
        if (TextUtils.isEmpty(item.getAdd_price_per())) {
            rTextView.setVisibility(View.GONE);
        } else {
            rTextView.setVisibility(View.VISIBLE);
            rTextView.setText(item.getAdd_price_per());
        }
        tvOldPrice.setText("¥" + item.getSale_price());
        // Strike-through is a paint flag on this view and is set again on every bind.
        tvOldPrice.getPaint().setStrikeThruText(true);

        // A new listener is set on each bind so that it captures this row's item.
        helper.itemView.setOnClickListener(new OnFiveMultiClickListener() {
            @Override
            public void onThrottledClick(View v) {
                Intent intent = new Intent();
                // Only the exact string "1" opens the assessment screen, which also receives the
                // model name. Any other value, including null, opens the max-price screen.
                if (TextUtils.equals("1", item.getIs_choose_sku())) {
                    intent.setClass(mContext, RecycleAssessmentActivity.class);
                    intent.putExtra("extra_phone_name", item.getModel_name());
                } else {
                    intent.setClass(mContext, RecycleMaxPricePhoneActivity.class);
                }
                // Both target screens receive the model and brand ids under the same extra keys.
                intent.putExtra("extra_model_id", item.getModel_id());
                intent.putExtra("extra_brand_id", item.getBrand_id());
                mContext.startActivity(intent);
                if (mContext != null) {
                    // operation_index is getAdapterPosition()+1, read at click time, so the first
                    // row reports 1 even if rows have moved since binding.
                    ZLJDataTracker.getInstance()
                            .newDataProperty(mContext, "click_recycle_homepage_module")
                            .putPageInfoOf(mContext.getClass())
                            .putString("operation_module", item.getModel_name())
                            .putString("operation_area", "10007.5")
                            .putInt("operation_index", helper.getAdapterPosition() + 1)
                            .send();
                }
                // Sends the same module, area and index properties to the second tracker under the
                // click_app event.
                SensorDataTracker.getInstance()
                        .newSensorData("click_app")
                        .withPageInfoClass(mContext.getClass())
                        .withString("operation_module", item.getModel_name())
                        .withString("operation_area", "10007.5")
                        .withInt("operation_index", helper.getAdapterPosition() + 1)
                        .track();
            }
        });
    }
}
