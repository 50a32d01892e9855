/*
 * Binds each coupon of a choose-coupon list to a row showing its amount, validity range, usage
 * limit and title, and styles its use button from the item's is_enabled code. Taps on the button
 * are passed to an OnUseClickListener installed through the setter. The click lambda reads the
 * listener field only at tap time, so the setter may be called before or after rows are bound.
 */
package com.ralbenor.module_lease.mvp.view.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.entity.ChooseCouponDialogModel;
import com.ralbenor.platformsdk.ui.base.view.RTextView;
import com.ralbenor.platformsdk.util.ColorTools;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class LeaseCouponChooseAdapter extends BaseQuickAdapter<ChooseCouponDialogModel.LeaseCouponDataBean, BaseViewHolder> {
    /**
     * Optional; while null, a tap on the use button only records the analytics click.
     */
    private OnUseClickListener onUseClickListener;

    public void setOnUseClickListener(OnUseClickListener onUseClickListener) {
        this.onUseClickListener = onUseClickListener;
    }

    public LeaseCouponChooseAdapter(int layoutResId, @Nullable List<ChooseCouponDialogModel.LeaseCouponDataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChooseCouponDialogModel.LeaseCouponDataBean item) {
        helper.<TextView>getView(R.id.tv_denomination).setText(item.getReduce_cost());
        // Begin and end values are joined with a hyphen, so "A" and "B" show as "A-B", and a null
        // value prints as "null".
        helper.<TextView>getView(R.id.tv_duration).setText(String.format("%s-%s", item.getBegin_at(), item.getOver_at()));
        helper.<TextView>getView(R.id.tv_limit).setText(item.getCoupon_limit());
        helper.<TextView>getView(R.id.tv_title).setText(item.getTitle());

        RTextView btnUse = helper.getView(R.id.btn_use);
        btnUse.setOnClickListener(v -> {
            // Any non-null status other than "2" reaches the listener, so "1", "3" and unknown
            // codes are all forwarded.
            if (onUseClickListener != null &&  item.getIs_enabled() != null && !"2".equals(item.getIs_enabled())) {
                onUseClickListener.onUseClick(item);
            }
            // The analytics click is recorded after the listener has run, whether or not it was
            // called.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Status "2" and any unmatched code, null included, get the grey background and the 不可用
        // label; "1" and "3" share the blue styling and differ only in the label.
        if ("2".equals(item.getIs_enabled())){
            helper.getView(R.id.parent).setBackgroundResource(R.drawable.lease_coupon_item_shadow_unable_bg);
            btnUse.setBackgroundColorNormal(ColorTools.parseColor("#CCCCCC"));
            btnUse.setText("不可用");
        } else if ("1".equals(item.getIs_enabled())) {
            helper.getView(R.id.parent).setBackgroundResource(R.drawable.lease_coupon_item_shadow_bg);
            btnUse.setBackgroundColorNormal(ColorTools.parseColor("#1890FF"));
            btnUse.setText("使用");
        }else if ("3".equals(item.getIs_enabled())) {
            helper.getView(R.id.parent).setBackgroundResource(R.drawable.lease_coupon_item_shadow_bg);
            btnUse.setBackgroundColorNormal(ColorTools.parseColor("#1890FF"));
            btnUse.setText("已使用");
        }else {
            helper.getView(R.id.parent).setBackgroundResource(R.drawable.lease_coupon_item_shadow_unable_bg);
            btnUse.setBackgroundColorNormal(ColorTools.parseColor("#CCCCCC"));
            btnUse.setText("不可用");
        }

    }

    public interface OnUseClickListener{
        void onUseClick(ChooseCouponDialogModel.LeaseCouponDataBean item);
    }
}
