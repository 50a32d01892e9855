/*
 * Shows the list of after-sale requests, one card per AfterSaleItemBean, and each card holds a
 * nested RecyclerView of its products rendered by AfterSaleItemListAdapter. convert passes each
 * item to bindAfterSaleItem. That method maps the request type to a tag icon and label, fills in
 * status and time, and toggles the cancel and re-apply buttons from string flags. Child clicks
 * from the nested list are forwarded to this adapter's own child-click listener with the outer row
 * position, so one listener handles cancel, re-apply and product taps.
 */
package com.ralbenor.hdphone.mvp.view.order.adapter;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.order.AfterSaleListBean;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.Dimen2Utils;

import java.util.List;

public class AfterSaleListAdapter extends BaseQuickAdapter<AfterSaleListBean.AfterSaleItemBean, BaseViewHolder> {


    /**
     * The caller supplies the item layout, and it must contain every view id bound in
     * bindAfterSaleItem, including rv_content.
     */
    public AfterSaleListAdapter(@LayoutRes int layoutResId, @Nullable List<AfterSaleListBean.AfterSaleItemBean> data) {
        super(layoutResId, data);
    }


    @Override
    public void convert(final BaseViewHolder helper, final AfterSaleListBean.AfterSaleItemBean item) {
        bindAfterSaleItem(helper,item);
    }

    /**
     * Builds a new rectangular GradientDrawable on each call. Corner and stroke sizes are given in
     * dp and converted to pixels, and the stroke is drawn only when showStroke is true.
     */
    private void applyRoundBackground(View view, @ColorRes int backgroundColorResId, float cornerDp,
                                      float strokeDp, @ColorRes int strokeColorResId, boolean showStroke) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(ContextCompat.getColor(mContext, backgroundColorResId));
        if (showStroke) {
            drawable.setStroke(Dimen2Utils.dpToPx(mContext, strokeDp), ContextCompat.getColor(mContext, strokeColorResId));
        }
        drawable.setCornerRadius(Dimen2Utils.dpToPx(mContext, cornerDp));
        drawable.setGradientType(GradientDrawable.RECTANGLE);
        view.setBackground(drawable);
    }

    public  void bindAfterSaleItem(final BaseViewHolder helper, AfterSaleListBean.AfterSaleItemBean item) {
        if (item == null) return;
        String type_name=null;
        // Type codes 1 to 4 select the tag icon and label. Any other code sets no icon and leaves
        // type_name null for tv_after_name.
        if (TextUtils.equals(item.getType(),"1")){
            helper.setImageDrawable(R.id.iv_tag, ContextCompat.getDrawable(mContext,R.drawable.aftersale_order_return_product_refund));
            type_name="退货退款";
        }else if (TextUtils.equals(item.getType(),"2")){
            //维修
            helper.setImageDrawable(R.id.iv_tag, ContextCompat.getDrawable(mContext,R.drawable.aftersale_order_service));
            type_name="售后维修";
        }else if (TextUtils.equals(item.getType(),"3")){
            //换货
            helper.setImageDrawable(R.id.iv_tag, ContextCompat.getDrawable(mContext,R.drawable.aftersale_order_exchange));
            type_name="换货";
        }else if (TextUtils.equals(item.getType(),"4")){

            //退款
            helper.setImageDrawable(R.id.iv_tag, ContextCompat.getDrawable(mContext,R.drawable.aftersale_order_refund));
            type_name="退款";
        }
        helper.setText(R.id.tv_time,item.getCreated_at())
                .setText(R.id.tv_after_type,item.getStatus_name())
                .setText(R.id.tv_after_name,type_name)
                .addOnClickListener(R.id.tv_again_apply);
        //内部的RecyclerView
        RecyclerView recyclerView =  helper.getView(R.id.rv_content);
        // The nested adapter is stored on the RecyclerView itself, so it is created once per view
        // holder and later binds only replace its data.
        AfterSaleItemListAdapter adapter = (AfterSaleItemListAdapter) recyclerView.getAdapter();
        if (null == adapter) {
            adapter = new AfterSaleItemListAdapter();
            adapter.bindToRecyclerView(recyclerView);
            // Both scroll directions are disabled so the inner list never scrolls on its own and
            // gestures reach the outer list.
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }

                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }
            });
            recyclerView.setNestedScrollingEnabled(false);
            adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (getOnItemChildClickListener() != null)
                    {
                        // Reports the outer adapter and the card's current position rather than
                        // the product's index. helper is the holder that owns this RecyclerView,
                        // so its position stays correct after the view is recycled.
                        getOnItemChildClickListener().onItemChildClick(AfterSaleListAdapter.this,view,helper.getAdapterPosition());
                    }
                }
            });

        }

        adapter.setNewData(item.getProduct_info_list());
        /**
         * can_cancel_aftersale :是否可撤销，0：否、1是
         * */
        String can_cancel_aftersale = item.getCan_cancel_aftersale();
        // Only "1" shows the cancel button and registers its click, and "0" hides it. Any other
        // value leaves its visibility as it was.
        if (TextUtils.equals(can_cancel_aftersale,"1")) {
            helper.setGone(R.id.tv_cancel_apply,true).addOnClickListener(R.id.tv_cancel_apply);
        }else if (TextUtils.equals(can_cancel_aftersale,"0")) {
            helper.setGone(R.id.tv_cancel_apply,false);
        }

        if (item.getProduct_info() != null) {
            ImageLoaderV4.getInstance().displayImage(mContext, item.getProduct_info().getMain_pic(), (ImageView) helper.getView(R.id.iv_main_pic));
        }

        TextView tv_again_apply = helper.getView(R.id.tv_again_apply);
        // Gives the re-apply button a white fill, 12dp corners and a 0.5dp text_color_FF1A1A
        // border. The button is shown only when show_repeat_aftersale_button is "1".
        applyRoundBackground(tv_again_apply, R.color.white, 12, 0.5f, R.color.text_color_FF1A1A, true);
        tv_again_apply.setVisibility(TextUtils.equals(item.getShow_repeat_aftersale_button(),"1") ? View.VISIBLE: View.GONE);



    }



}
