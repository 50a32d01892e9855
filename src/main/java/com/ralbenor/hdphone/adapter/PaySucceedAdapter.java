/*
 * Binds recommended parts on a pay-success list: subtitle, product name, price, main picture and
 * up to two coloured tag labels. Tag labels are built at most once per row view, given fixed ids,
 * and reused when the row is recycled. Labels the current item does not need are hidden.
 */
package com.ralbenor.hdphone.adapter;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.order.PaySuccessInfoBean;
import com.ralbenor.hdphone.utils.DimenUtil;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.ColorTools;

import java.util.List;

public class PaySucceedAdapter extends BaseQuickAdapter<PaySuccessInfoBean.DataBean.RecommendPartsListBean,BaseViewHolder> {
    protected PaySucceedAdapter() {
        // The constructor is protected, so only subclasses and classes in this package can create
        // the adapter. It passes layout id 0 to BaseQuickAdapter.
        super(0);
    }

    @Override
    public void convert(final BaseViewHolder helper, PaySuccessInfoBean.DataBean.RecommendPartsListBean item) {
        bindRecommendPart(helper, item);
    }
    public void bindRecommendPart(final BaseViewHolder helper, PaySuccessInfoBean.DataBean.RecommendPartsListBean item) {
        helper.setText(R.id.tv_detail,item.getSub_title()).
                setText(R.id.tv_produce_name,item.getProduct_name())
        .setText(R.id.tv_price,"¥"+item.getPrice());
        // The main picture and the accessory_shop_list_image_shape drawable are handed to
        // ImageLoaderV4 for this row's image view.
        ImageLoaderV4.getInstance().displayImage(mContext,item.getMain_pic(),(ImageView)helper.getView(R.id.iv_main_pic), R.drawable.accessory_shop_list_image_shape);
        bindProductTags(helper,item);
    }

    private void bindProductTags(BaseViewHolder helper, PaySuccessInfoBean.DataBean.RecommendPartsListBean item) {
        LinearLayout ll_job_tag = helper.getView(R.id.ll_add_tag);
        List<PaySuccessInfoBean.DataBean.ProductTagBean> product_tag = item.getProduct_tag();
        // Both possible tag slots are hidden first. A recycled row that showed two tags then shows
        // only as many as the new item has, or none when the list is null.
        for (int i = 0; i < 2; i++) {
            View oldTagView = ll_job_tag.findViewById(i + 6000);
            if (oldTagView != null) {
                oldTagView.setVisibility(View.GONE);
            }
        }
        if (product_tag == null) {
            return;
        }
        // The tag count is capped at two. For example, 5 tags gives 2, 1 gives 1 and an empty list
        // gives 0.
        int tagcount = product_tag.size() > 2 ? 2 : product_tag.size();//最多显示2个标签
        for (int i = 0; i < tagcount; i++) {
            PaySuccessInfoBean.DataBean.ProductTagBean anchorTagsBean = product_tag.get(i);
            // Tag views are found by fixed ids 6000 and 6001 so a recycled row reuses them instead
            // of adding duplicates; extra views from an earlier item are hidden above when the new
            // item has fewer tags.
            View tagView = ll_job_tag.findViewById(i + 6000);
            boolean isNewTag = tagView == null;
            if (isNewTag) {
                // The view is inflated without a parent and is attached at the end of the loop
                // only when it is new.
                tagView = mLayoutInflater.inflate(R.layout.view_tag2, null);
                tagView.setId(i + 6000);
            } else {
                tagView.setVisibility(View.VISIBLE);
            }
            TextView tv_job_tag = tagView.findViewById(R.id.tag);
            // setPadding takes pixels, so these give 5 px horizontal and 2 px vertical padding,
            // not dp.
            int dp_1 = 5;
            int dp_0 = 2;

            tv_job_tag.setPadding(dp_1, dp_0, dp_1, dp_0);
            tv_job_tag.setText(anchorTagsBean.getTag_name());
            // A plain setTextSize value is read as sp, so this is 9sp.
            tv_job_tag.setTextSize(9);
            tv_job_tag.getPaint().setFakeBoldText(true);
            tv_job_tag.setTextColor(ContextCompat.getColor(mContext,R.color.white));
            // The server colour arrives without '#', so one is prefixed. For example, "FF6600" is
            // parsed as "#FF6600".
            int bgColor = ColorTools.parseColor("#"
                    + anchorTagsBean.getColor());
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(bgColor); // 背景颜色

            // A corner radius of 3dp is converted to pixels for the current screen density.
            gradientDrawable.setCornerRadius(DimenUtil.dp2px(mContext, 3.0f)); // 4个角弧度一样，如果4个角弧度有区别那么就要使用 setCornerRadii 方法
            tv_job_tag.setBackground(gradientDrawable);
            // Adding only freshly inflated views keeps the container from growing each time a row
            // is rebound.
            if (isNewTag) {
                ll_job_tag.addView(tagView);
            }
        }
    }
}
