/*
 * Binds shopping-bag product rows: convert casts each item to a ProductsBean and calls
 * bindProductItem. That method fills the index, picture, name and prices, plus a playback-entry
 * visibility, a tag flow and an explanation status label. The playBackMode flag is fixed at
 * construction and hides the playback entry on every row. Product params feed the inner
 * ShoppingBagTagsAdapter, which builds one padded tag view per position for the AutoFlowLayout.
 * Whether tags exist also sets the top margin of the bottom block.
 */
package com.ralbenor.liveplayermodule.mvp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.autoflowlayout.AutoFlowLayout;
import com.ralbenor.autoflowlayout.FlowAdapter;
import com.ralbenor.liveplayermodule.R;
import com.ralbenor.liveplayermodule.mvp.entity.LiveShoppingBagBean;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.ui.base.view.RTextView;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.StringUtils;

import java.util.List;

public class LivePartAdapter extends BaseQuickAdapter {
    /**
     * When true, llLivePlayBack stays hidden on every row, whatever the product's time_shift says.
     */
    private boolean playBackMode = false;

    public LivePartAdapter(@Nullable List<LiveShoppingBagBean.DataBean.ProductsBean> data, boolean playBackMode) {
        super(R.layout.adapter_shopping_bag_list_item_part, data);
        this.playBackMode = playBackMode;
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        bindProductItem(helper, (LiveShoppingBagBean.DataBean.ProductsBean) item);
    }

    public void bindProductItem(BaseViewHolder helper, LiveShoppingBagBean.DataBean.ProductsBean item) {
        if (helper == null) {
            return;
        }
        final ImageView ivCover = helper.getView(R.id.iv_product_photo);
        AutoFlowLayout autoFlowLayout = helper.getView(R.id.afl_tags);
        // Registering these ids lets the base adapter deliver taps on the cart button and the
        // playback entry to its item-child click listener.
        helper.addOnClickListener(R.id.iv_add_to_shopping_cart);
        helper.addOnClickListener(R.id.llLivePlayBack);
        TextView tvDescribe = helper.getView(R.id.tv_product_name);
        TextView tvPrice = helper.getView(R.id.tv_price);
        TextView tvOriPrice = helper.getView(R.id.tv_ori_price);
        RTextView tvStatus = helper.getView(R.id.rtv_status);
        TextView tvNo = helper.getView(R.id.tv_index);
        tvNo.setText(String.valueOf(item.getNo()));
        ImageLoaderV4.getInstance().displayImage(mContext, item.getMain_pic(), ivCover);
        tvDescribe.setText(item.getProduct_name());
        // The playback entry shows only when not in playback mode, the product has a time_shift,
        // and that time_shift's check() returns true.
        helper.setGone(R.id.llLivePlayBack, !playBackMode && item.getTime_shift() != null && item.getTime_shift().check());

        Logger2.log(TAG, "sp_type====" + item.getSp_type() + "    origin price=========" + item.getOri_price() + "   product name===" + item.getProduct_name());
        // Only sp_type "3" with a non-empty original price shows the "¥"-prefixed struck-through
        // price. setFlags replaces the paint's flags with strike-through alone, which is why
        // anti-aliasing is switched back on right after.
        if ("3".equals(item.getSp_type()) && !TextUtils.isEmpty(item.getOri_price())) {
            tvOriPrice.setVisibility(View.VISIBLE);
            tvOriPrice.setText(String.format("%s%s", "¥", item.getOri_price()));
            tvOriPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tvOriPrice.getPaint().setAntiAlias(true);
        } else {
            tvOriPrice.setVisibility(View.GONE);
        }
        tvPrice.setText(item.getPrice());
        ViewGroup llBottom = helper.getView(R.id.llBottom);
        // New LayoutParams are built on each bind, giving the bottom block a 20dp top margin when
        // there are no tags and 10dp when the tag row is shown.
        LinearLayout.LayoutParams llLayoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (BeanUtils.isEmpty(item.getParam())) {
            autoFlowLayout.setVisibility(View.GONE);
            llLayoutParam.topMargin = Dimen2Utils.dpToPx(mContext, 20);
        } else {
            autoFlowLayout.setVisibility(View.VISIBLE);
            autoFlowLayout.clearViews();
            autoFlowLayout.setAdapter(new ShoppingBagTagsAdapter(mContext, item.getParam()));
            llLayoutParam.topMargin = Dimen2Utils.dpToPx(mContext, 10);
        }
        llBottom.setLayoutParams(llLayoutParam);
        String explain = item.getExplan_status();
        // A null or empty status maps to "0" before parsing, so missing values take the
        // hidden-label branch.
        int status = StringUtils.toInt(TextUtils.isEmpty(explain) ? "0" : explain, 0);
        // Only 4 shows the label; every other status hides it.
        switch (status) {
            default:
            case 0:
                //未讲解
                tvStatus.setVisibility(View.GONE);
                break;
            case 4:
                //讲解中
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setTextColor(Color.WHITE);
                tvStatus.setBackgroundColorNormal(Color.parseColor("#80FF1A1A"));
                tvStatus.setText("讲解中");
                break;

        }
    }

    /**
     * getView wraps each tag in a FrameLayout; a position outside the list returns an empty frame
     * rather than failing.
     */
    public class ShoppingBagTagsAdapter extends FlowAdapter<LiveShoppingBagBean.DataBean.ProductsBean.ParamInfoBean> {
        /**
         * One light-gray background color is shared by every tag this adapter builds.
         */
        int tagColor = Color.parseColor("#F2F2F2");

        public ShoppingBagTagsAdapter(Context context, List data) {
            super(context, data);
        }

        @Override
        public View getView(int position) {

            FrameLayout frameLayout = new FrameLayout(mContext);
            if (BeanUtils.containIndex(mList, position)) {
                RTextView tagView = new RTextView(mContext);
                tagView.setBackgroundColorNormal(tagColor);
                tagView.setTextColorNormal(ContextCompat.getColor(mContext, R.color.text_colot_n));
                tagView.setGravity(Gravity.CENTER);
                tagView.setTextSize(9);
                tagView.setCornerRadius(Dimen2Utils.dpToPx(mContext, 1));
                tagView.setText(mList.get(position).getParam_name());
                // The tag gets 2dp of horizontal inner padding. The wrapping frame adds 4dp on the
                // left and 3dp on top, which spaces the tags apart in the flow.
                int pad = Dimen2Utils.dpToPx(mContext, 2);
                int margin = Dimen2Utils.dpToPx(mContext, 3);
                tagView.setPadding(pad, 0, pad, 0);
                frameLayout.addView(tagView);
                frameLayout.setPadding(Dimen2Utils.dpToPx(mContext, 4), margin, 0, 0);
            }
            return frameLayout;
        }
    }
}
