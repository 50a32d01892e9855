package com.ralbenor.zljuicommentmodule.view.recycleview.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.zljuicommentmodule.R;
import com.ralbenor.zljuicommentmodule.view.recycleview.bean.HirePriceBean;

import java.util.List;

/**
 * 分期期数：the instalment options of one pay method, in a grid under its row. A tapped option
 * becomes the only one with is_select "1" (the one the order is paid with), and the tap is handed
 * to the callback.
 */
public class PayStagingAdapter extends BaseQuickAdapter<HirePriceBean.HuaBeiInfo, BaseViewHolder> {

    private IAdapterCallBackListener callBackListener;

    public PayStagingAdapter() {
        super(R.layout.ui_recycler_item_staging_pay);
        setOnItemClickListener((adapter, view, position) -> select(view, position));
    }

    @Override
    protected void convert(BaseViewHolder helper, HirePriceBean.HuaBeiInfo item) {
        boolean selected = TextUtils.equals("1", item.getIs_select());
        int color = selected ? Color.parseColor("#FF1A1A") : Color.parseColor("#333333");
        // For example, price "100.00" and num "12" show as "¥100.00×12期".
        helper.setText(R.id.tv_price_num, "¥" + item.getPrice() + "×" + item.getNum() + "期")
                .setTextColor(R.id.tv_price_num, color)
                .setText(R.id.tv_service_charge, StringUtils.parseDoubleOrNegativeOne(item.getPoundage_price()) == 0
                        ? "(0手续费)" : "(含手续费 ¥" + item.getPoundage_price() + "/期)")
                .setTextColor(R.id.tv_service_charge, color);
        helper.itemView.setSelected(selected);
    }

    private void select(View view, int position) {
        List<HirePriceBean.HuaBeiInfo> data = getData();
        for (int i = 0; i < data.size(); i++) {
            HirePriceBean.HuaBeiInfo info = data.get(i);
            if (info != null) {
                info.setIs_select(i == position ? "1" : "0");
            }
        }
        notifyDataSetChanged();
        if (callBackListener != null) {
            callBackListener.onCallBack(0, "", data.get(position), view, position);
        }
    }

    public void setCallBackListener(IAdapterCallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }
}
