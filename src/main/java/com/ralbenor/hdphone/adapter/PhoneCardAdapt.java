/*
 * Binds gift cards into item_phonecard rows: name, introduction, price with a smaller currency
 * sign, struck-through original price, an optional image tag and the selected or unselected look.
 * Apart from the early return for an empty item, each field is either set or explicitly cleared,
 * so a recycled row does not keep the previous card's values. Selection is only read from
 * select_status here; nothing in this adapter changes it.
 */
package com.ralbenor.hdphone.adapter;

import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.order.PaySuccessInfoBean;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.BeanUtils;

import java.util.List;

public class PhoneCardAdapt extends BaseQuickAdapter<PaySuccessInfoBean.DataBean.GiftList,BaseViewHolder> {


    public PhoneCardAdapt(@Nullable List<PaySuccessInfoBean.DataBean.GiftList> data) {
        super(R.layout.item_phonecard, data);
    }

    @Override
    public void convert(BaseViewHolder helper, PaySuccessInfoBean.DataBean.GiftList item) {
        bindGiftItem(helper,item);
    }

    public void bindGiftItem(BaseViewHolder helper, PaySuccessInfoBean.DataBean.GiftList item) {
        if(BeanUtils.isEmpty(item))return;
        // The divider is hidden for the first adapter position and shown for every later one, so
        // it only appears between cards.
        if(helper.getAdapterPosition()==0){
            helper.setGone(R.id.divider,false );
        }else {
            helper.setGone(R.id.divider,true );
        }

        if(!BeanUtils.isEmpty(item.getGift_name())){
            helper.setText(R.id.tv_name,item.getGift_name());
        }else {
            helper.setText(R.id.tv_name,"");
        }

        if(!BeanUtils.isEmpty(item.getIntroduce())){
            helper.setText(R.id.tv_introduce,item.getIntroduce());
        }else {
            helper.setText(R.id.tv_introduce,"");
        }

        if(!BeanUtils.isEmpty(item.getPrice())){
            SpannableString price = new SpannableString("¥"+item.getPrice());
            // AbsoluteSizeSpan(10, true) sets only character 0, the "¥", to 10dp while the digits
            // keep the view's text size. For example, in "¥39" only "¥" shrinks.
            price.setSpan(new AbsoluteSizeSpan(10,true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//前面1个字符
            helper.setText(R.id.price,price);
        }else {
            helper.setText(R.id.price,"");
        }
        if(!BeanUtils.isEmpty(item.getOrig_price())){
            TextView oldPrice = helper.getView(R.id.old_price);
            // Unlike the current price, the original price is shown as given, without a "¥"
            // prefix.
            oldPrice.setText(item.getOrig_price());
            // setFlags replaces all paint flags with strike-through plus anti-alias. The flag
            // stays on this view even when a later bind clears the text.
            oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
        }else {
            helper.setText(R.id.old_price,"");
        }
        if(!BeanUtils.isEmpty(item.getLeft_img_tag())){
            ImageLoaderV4.getInstance().displayImage(mContext,item.getLeft_img_tag(),(ImageView) helper.getView(R.id.tag));
        }else {
            // Clearing the drawable stops a recycled row from showing the previous card's tag
            // image.
            helper.setImageDrawable(R.id.tag,null);
        }
        updateSelectStatus(helper,item);
    }

    private void updateSelectStatus(BaseViewHolder helper, PaySuccessInfoBean.DataBean.GiftList item) {
        // An empty select_status draws the unselected background and icon, the same as "0".
        if(BeanUtils.isEmpty(item.getSelect_status())){
            helper.setBackgroundRes(R.id.root,R.drawable.phonecard_noselectroot);
            helper.setImageDrawable(R.id.iv_choose, ContextCompat.getDrawable(mContext,R.drawable.phonecard_noselect));
        }else {
            if(TextUtils.equals(item.getSelect_status(),"0")){
                helper.setBackgroundRes(R.id.root,R.drawable.phonecard_noselectroot);
                helper.setImageDrawable(R.id.iv_choose,ContextCompat.getDrawable(mContext,R.drawable.phonecard_noselect));
            }else {
                helper.setBackgroundRes(R.id.root,R.drawable.phonecard_selectbg);
                helper.setImageDrawable(R.id.iv_choose,ContextCompat.getDrawable(mContext,R.drawable.phonecard_select));
            }
        }
    }
}
