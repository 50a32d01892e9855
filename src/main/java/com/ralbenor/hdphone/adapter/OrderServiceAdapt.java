/*
 * Binds each order service entry into an item_orderservice row showing its name, an optional
 * coloured tag, a check mark, the price, a struck-through original price and a description that
 * may end in a tappable link. Entries whose is_select is "1" show a fixed checked mark. Entries
 * whose is_select is "0" can be toggled by tapping the row. A tap writes dislog_select_status back
 * onto the bound item and then notifies the registered CheckItemCallBack. Because the toggle
 * changes the item itself, a later rebind of the same object reads the new status and draws the
 * matching image.
 */
package com.ralbenor.hdphone.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.order.SureOrderBean2;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.util.List;

public class OrderServiceAdapt extends BaseQuickAdapter<SureOrderBean2.ServerInfo, BaseViewHolder> {
    /**
     * Listener told after an optional service flips its check state. It may be unset, and taps
     * still toggle the item then. The field is read when the tap happens, so setting it after
     * binding still takes effect.
     */
    private CheckItemCallBack checkItemCallBack;

    public OrderServiceAdapt(@Nullable List<SureOrderBean2.ServerInfo> data) {
        super(R.layout.item_orderservice, data);
    }


    @Override
    public void convert(BaseViewHolder helper, SureOrderBean2.ServerInfo item) {
        // All binding is done in bindServerInfo.
        bindServerInfo(helper,item);
    }
    public void bindServerInfo(BaseViewHolder helper, SureOrderBean2.ServerInfo item) {
        if(BeanUtils.isEmpty(item)){
            return;
        }
        if(!BeanUtils.isEmpty(item.getServer_name2())){
            helper.setText(R.id.tv_name,item.getServer_name2());
        }
        TextView tvTag = helper.getView(R.id.tv_tag);
        if(!BeanUtils.isEmpty(item.getIcon())){
            // In BaseQuickAdapter's holder, setGone(id, true) makes the view visible and false
            // hides it with GONE.
            helper.setGone(R.id.tv_tag,true);
            if(!BeanUtils.isEmpty(item.getIcon().getColor())) {
                // Both the fill colour and the border colour fall back to "#FF1A1A" when
                // ColorTools cannot parse the server value.
                tvTag.setBackground(DrawableTools.createSolidStrokedCornerDrawable(mContext, ColorTools.parseColorOrFallback(item.getIcon().getColor(), "#FF1A1A"), 2, ColorTools.parseColorOrFallback(item.getIcon().getBorder_color(), "#FF1A1A"), 0.5f));
            }
            if(!BeanUtils.isEmpty(item.getIcon().getFontColor())) {
                tvTag.setTextColor(ColorTools.parseColorOrFallback(item.getIcon().getFontColor(), "#FF1A1A"));
            }
            if(!BeanUtils.isEmpty(item.getIcon().getTagName())) {
                tvTag.setText(item.getIcon().getTagName());
            }
        }else{
            helper.setGone(R.id.tv_tag,false);
        }
        // Declared final so the click listener below can swap this image directly after a toggle.
        final ImageView checkImage = helper.getView(R.id.im_check);
        RelativeLayout rlContent = helper.getView(R.id.rl_content);
        // A new listener is set on every bind, so the closure always refers to the current item
        // and image rather than to the row's previous occupant.
        rlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                // Only optional services ("0") toggle; dislog_select_status flips between "0" and
                // "1", an empty status counts as "0", and anything else becomes "0".
                if(TextUtils.equals(item.getIs_select(),"0")){
                    item.setDislog_select_status((TextUtils.isEmpty(item.getDislog_select_status()) || TextUtils.equals("0",item.getDislog_select_status()))?"1":"0");
                    // The image follows the new status: "0" draws unchecked and "1" draws checked.
                    // A row whose status was empty flips to "1" and shows checked.
                    checkImage.setImageDrawable(TextUtils.equals("0",item.getDislog_select_status())? ContextCompat.getDrawable(mContext,R.drawable.sure_services_unchecked):ContextCompat.getDrawable(mContext,R.drawable.sure_services_checked));
                    if(!BeanUtils.isEmpty(checkItemCallBack)){
                        checkItemCallBack.onCheckChanged();
                    }
                }

            }
        });
        // When is_select is "1", the image is disabled and shows checked. The row listener ignores
        // these items because it acts only on "0".
        if(!BeanUtils.isEmpty(item.getIs_select())){
            if(TextUtils.equals(item.getIs_select(),"1")){
                checkImage.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.sure_services_checked));
                checkImage.setEnabled(false);
            }else if(TextUtils.equals(item.getIs_select(),"0")){
                checkImage.setEnabled(true);
                // For optional items, an empty status shows unchecked, matching the toggle, which
                // treats empty as "0". A status other than "0" or "1" leaves the image as it was.
                if(!BeanUtils.isEmpty(item.getDislog_select_status())){
                    if(TextUtils.equals(item.getDislog_select_status(),"0")){
                        checkImage.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.sure_services_unchecked));
                    }else if(TextUtils.equals(item.getDislog_select_status(),"1")){
                        checkImage.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.sure_services_checked));
                    }
                }else {
                    checkImage.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.sure_services_unchecked));
                }

            }
        }
        //价格 暂不设置字体颜色
        if(!BeanUtils.isEmpty(item.getServer_price())){
            // The price gets a yuan sign prefix, so "99" is shown as "¥99".
            helper.setText(R.id.tv_price,"¥"+item.getServer_price());
        }
        //原价

        if(!BeanUtils.isEmpty(item.getServer_ori_price())){
            helper.setGone(R.id.old_price,true);
            SpannableString oldPrice = new SpannableString("原价"+ item.getServer_ori_price());
            // The strikethrough starts after the two-character "原价" prefix and runs to the end;
            // for "原价199" it covers "199".
            oldPrice.setSpan(new StrikethroughSpan(), 2, oldPrice.length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            helper.setText(R.id.old_price, oldPrice);
        }else{
            helper.setGone(R.id.old_price,false);
        }
        TextView textView = helper.getView(R.id.tv_introduce);
        // LinkMovementMethod is needed for the ClickableSpan in the description to receive taps at
        // all.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
       if(!BeanUtils.isEmpty(item.getServer_desc()) ){
           helper.setGone(R.id.tv_introduce,true);
           SpannableString desc ;
           // The link label is appended only when the jump info has a tag name. For example,
           // description "Covers screen" (13 chars) plus tag "Details" (7 chars) puts both spans
           // on [13, 20).
           if(!BeanUtils.isEmpty(item.getJump_info())&& !BeanUtils.isEmpty(item.getJump_info().getTag_name())){
              desc = new SpannableString(item.getServer_desc()+item.getJump_info().getTag_name());
               desc.setSpan(new ForegroundColorSpan(ColorTools.parseColor("#262626")), item.getServer_desc().length(), desc.length(),
                       Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
               desc.setSpan(new ClickableSpan() {
                   @Override
                   public void updateDrawState(TextPaint ds) {
                       // The span colour is set again here because ClickableSpan otherwise paints
                       // link colour. The underline is also turned off.
                       ds.setColor(ColorTools.parseColor("#262626"));
                       ds.setUnderlineText(false);
                   }

                   @Override
                   public void onClick(@NonNull View widget) {
                       // Tapping the appended label hands jump_url and the adapter context to
                       // ActivityUrlInterceptUtils.
                       ActivityUrlInterceptUtils.interceptActivityUrl(item.getJump_info().getJump_url(),mContext);
                   }
               }, item.getServer_desc().length(), desc.length(),
                       Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
           }else{
               desc = new SpannableString(item.getServer_desc());
           }
          helper.setText(R.id.tv_introduce, desc);
       }else{
           helper.setGone(R.id.tv_introduce,false);
       }
    }
    /**
     * The callback carries no arguments, so a listener must re-read the item list to learn which
     * service changed.
     */
    public interface CheckItemCallBack{
        void onCheckChanged();
    }

    public void setCheckItemCallBack(CheckItemCallBack checkItemCallBack) {
        this.checkItemCallBack = checkItemCallBack;
    }
}
