/*
 * Binds each rarely used business entry as a row with a title, info text and a divider. Taps are
 * reported through MineModuleAdapter.OnClickItemListener with false as the last argument. When the
 * entry's url contains "callcustomer", the service_time parameter parsed from that url is appended
 * to the title in a recolored, smaller span.
 */
package com.ralbenor.hdphone.mvp.view.personal.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.personal.MineModuleBean;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;
import com.ralbenor.platformsdk.util.StringUtils;

import java.util.Map;

public class MineRarelyUseModuleAdapter extends BaseQuickAdapter<MineModuleBean.DataBean.Business, BaseViewHolder> {

    /**
     * Shares MineModuleAdapter's listener type; while it is null, row taps are ignored.
     */
    private MineModuleAdapter.OnClickItemListener itemClickListener;


    @Override
    public void convert(BaseViewHolder helper, MineModuleBean.DataBean.Business item) {
        bindRarelyUseItem(helper, item);
    }

    public void bindRarelyUseItem(BaseViewHolder holder, MineModuleBean.DataBean.Business dataBean) {
        if (dataBean == null) {
            return;
        }
        String url = dataBean.getUrl();
        holder.setText(R.id.tv_title, dataBean.getTitle());
        if (!TextUtils.isEmpty(url)) {
            if (url.contains("callcustomer")) {
                // StringUtils.parseUrlParams returns a raw Map here, so the service_time value is
                // cast to String.
                Map paramsMap = StringUtils.parseUrlParams(url);
                String serviceTime = (String) paramsMap.get("service_time");
                // When the time or the title is empty, the plain title set above is kept; an
                // empty url keeps it too.
                if (!TextUtils.isEmpty(serviceTime) && !TextUtils.isEmpty(dataBean.getTitle())) {
                    // Example: title "Service" and time "9:00-18:00" give "Service (9:00-18:00)".
                    // Both spans run from index 7, the title length, to 20, so only the appended
                    // part is recolored and sized at 0.857 of the text.
                    String serviceStringInfo = " (" + serviceTime + ")";
                    String combinationTitle = dataBean.getTitle() + serviceStringInfo;
                    SpannableString ss = new SpannableString(combinationTitle);
                    ss.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), dataBean.getTitle().length(), combinationTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ss.setSpan(new RelativeSizeSpan(0.857f), dataBean.getTitle().length(), combinationTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.setText(R.id.tv_title, ss);
                }
            } else
                holder.setText(R.id.tv_title, dataBean.getTitle());
        }
        holder.setText(R.id.tv_info, dataBean.getInfo());
        holder.itemView.setOnClickListener(new OnFiveMultiClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onModuleItemClick(dataBean, holder.getAdapterPosition(), false);
                }
            }
        });
        // Only the row at adapter position 0 hides its divider; the position is read at bind time.
        holder.getView(R.id.view_divider).setVisibility(holder.getAdapterPosition() == 0 ? View.GONE : View.VISIBLE);
    }


    /**
     * Replaces any earlier listener; passing null stops taps from being reported.
     */
    public void setOnClickListener(MineModuleAdapter.OnClickItemListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    protected MineRarelyUseModuleAdapter() {
        super(0);
    }
}
