/*
 * Binds one test result line: the check name and an optional result value, coloured by the result.
 * The line shows either the value text or a status icon, with a tiled line drawn beneath it. A
 * result of "0" picks one colour and anything else picks another, and an is_package of "1"
 * overrides both with a dark grey.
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
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class ProductTestResultTextV2Adapter extends BaseQuickAdapter<CommodityDetailBean.DataBean.CheckTermInfo.TextBean.ResultBean,BaseViewHolder> {
    public ProductTestResultTextV2Adapter() {
        super(R.layout.product_recycler_item_test_result_text_child_v2);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommodityDetailBean.DataBean.CheckTermInfo.TextBean.ResultBean item) {
        if (item == null) {
            return;
        }
        TextView tv_context = helper.getView(R.id.tv_context);
        TextView tv_ext = helper.getView(R.id.tv_ext);
        // Any result other than "0", null included, takes the second colour.
        if ("0".equals(item.getResult())) {
            tv_context.setTextColor(Color.parseColor("#fe7422"));
            tv_ext.setTextColor(Color.parseColor("#fe7422"));
        } else {
            tv_context.setTextColor(Color.parseColor("#00be72"));
            tv_ext.setTextColor(Color.parseColor("#00be72"));
        }
        // Runs after the result check, so the package colour replaces whichever result colour was
        // set.
        if(TextUtils.equals("1",item.getIs_package())){
            tv_context.setTextColor(Color.parseColor("#333333"));
            tv_ext.setTextColor(Color.parseColor("#333333"));
        }
        // A non-empty result value is shown as text in place of the status icon; otherwise the
        // icon is shown with a fixed drawable.
        if(!BeanUtils.isEmpty(item.getResult_value())){
            helper.setGone(R.id.iv_status,false);
            helper.setGone(R.id.tv_ext,true);
            helper.setText(R.id.tv_ext,item.getResult_value());
        }else{
            helper.setGone(R.id.iv_status,true);
            helper.setGone(R.id.tv_ext,false);
            ImageLoaderV4.getInstance().displayImage(mContext,R.drawable.product_test_result_no_problem_v2_icon_normal,(ImageView) helper.getView(R.id.iv_status));
        }
        helper.setText(R.id.tv_context, item.getCheck_name());
        // Decodes the line bitmap on every bind, then tiles it horizontally only, with dithering,
        // as the line's background.
        Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeResource(mContext.getResources(), R.drawable.product_test_result_line_icon_normal);
        BitmapDrawable bd = new BitmapDrawable(mContext.getResources(), bitmap);
        bd.setTileModeX(Shader.TileMode.REPEAT);
        bd.setDither(true);
        // setBackground is only available from API 16; older versions need setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            helper.getView(R.id.iv_line).setBackground(bd);
        } else {
            helper.getView(R.id.iv_line).setBackgroundDrawable(bd);
        }
    }
}
