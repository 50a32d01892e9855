/*
 * Binds the individual check results inside one text group. Each row shows the check name in a
 * colour chosen by its result and package flag, then either a result value text or a status icon,
 * over a horizontally tiled line background. ProductTestResultAdapter creates it and feeds it
 * through setNewData.
 */
package com.ralbenor.hdphone.mvp.view.product.adapter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.bean.jsonbean.CommodityDetailBean;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;

/**
 * 检测结果adapter
 */
public class ProductTestResultTextAdapter extends BaseQuickAdapter<CommodityDetailBean.DataBean.CheckTermInfo.TextBean.ResultBean, BaseViewHolder> {
    public ProductTestResultTextAdapter() {
        super(R.layout.product_recycler_item_test_result_text_child_v2);
    }

    @Override
    public void convert(BaseViewHolder helper, CommodityDetailBean.DataBean.CheckTermInfo.TextBean.ResultBean item) {
        bindResult(helper, item);
    }

    public void bindResult(BaseViewHolder helper, CommodityDetailBean.DataBean.CheckTermInfo.TextBean.ResultBean item) {
        // A null item returns early and leaves the recycled row unchanged.
        if (item == null) {
            return;
        }
        TextView tvContext = helper.getView(R.id.tv_context);
        TextView tvExt = helper.getView(R.id.tv_ext);
        // A result of "0" turns both texts orange. Any other value, including null, turns them
        // green.
        if ("0".equals(item.getResult())) {
            tvContext.setTextColor(Color.parseColor("#fe7422"));
            tvExt.setTextColor(Color.parseColor("#fe7422"));
        } else {
            tvContext.setTextColor(Color.parseColor("#00be72"));
            tvExt.setTextColor(Color.parseColor("#00be72"));
        }
        // Runs after the result colours on purpose, so packaged items always end up dark grey
        // whatever their result.
        if (TextUtils.equals("1", item.getIs_package())) {
            tvContext.setTextColor(Color.parseColor("#333333"));
            tvExt.setTextColor(Color.parseColor("#333333"));
        }
        // setGone(id, true) shows the view and false hides it. A non-empty result_value shows the
        // value text; otherwise the status icon is shown and loaded.
        if (!BeanUtils.isEmpty(item.getResult_value())) {
            helper.setGone(R.id.iv_status, false);
            helper.setGone(R.id.tv_ext, true);
            helper.setText(R.id.tv_ext, item.getResult_value());
        } else {
            helper.setGone(R.id.iv_status, true);
            helper.setGone(R.id.tv_ext, false);
            ImageLoaderV4.getInstance().displayImage(mContext, R.drawable.product_test_result_no_problem_v2_icon_normal, (ImageView) helper.getView(R.id.iv_status));
        }
        helper.setText(R.id.tv_context, item.getCheck_name());
        // The line bitmap is decoded again on every bind through the monitoring wrapper. Only the
        // X tile mode is set, so it repeats across the width.
        Bitmap bm = NBSBitmapFactoryInstrumentation.decodeResource(mContext.getResources(), R.drawable.product_test_result_line_icon_normal);
        BitmapDrawable bd = new BitmapDrawable(mContext.getResources(), bm);
        bd.setTileModeX(Shader.TileMode.REPEAT);
        bd.setDither(true);
        // setBackground exists from API 16. Older devices use the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            helper.getView(R.id.iv_line).setBackground(bd);
        } else {
            helper.getView(R.id.iv_line).setBackgroundDrawable(bd);
        }
    }
}
