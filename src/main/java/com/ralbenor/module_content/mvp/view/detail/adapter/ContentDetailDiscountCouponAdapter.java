/*
 * Shows a list of discount coupons, each with a price, a title led by a badge, validity and time
 * texts, a usage note that opens and closes, and a claim button. convert passes each item to
 * convertCoupon, which first fills the shared details through bindCouponDetails and then sets the
 * claim button from the item's drawn flag. The note's open or closed state is kept in the item's
 * hint tag. The instructions tap flips that tag and asks for a rebind, and bindCouponDetails reads
 * it back on every bind. Claim taps go to the OnCallBack given through setCallBack.
 */
package com.ralbenor.module_content.mvp.view.detail.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.module_content.R;
import com.ralbenor.module_content.mvp.entity.ContentDetailDiscountCouponAdapterModel;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.ui.base.view.RTextView;
import com.ralbenor.platformsdk.ui.base.view.span.CenterAlignImageSpan;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ComExtKt;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * <p>
 * 功能描述： 优惠券 Adapter
 * </p>
 *
 */

public class ContentDetailDiscountCouponAdapter extends
        BaseMultiItemQuickAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Receives claim taps; while it is null, taps on the claim button do nothing.
     */
    private OnCallBack callBack;

    public ContentDetailDiscountCouponAdapter(ContentDetailDiscountCouponAdapterModel model) {
        super(model.getList());
        // Items come from the model's list, and only view type 1 has a layout registered here.
        addItemType(1, R.layout.content_adapter_item_coupon);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 25368, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        convertCoupon(helper, (ContentDetailDiscountCouponAdapterModel.ItemBean) item);
    }

    public void convertCoupon(BaseViewHolder helper, ContentDetailDiscountCouponAdapterModel.ItemBean item) {

        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 25365, new Class[]{BaseViewHolder.class, ContentDetailDiscountCouponAdapterModel.ItemBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null item is logged and the row keeps whatever it showed before.
        if (item == null) {
            Logger2.log(BaseQuickAdapter.TAG, "item is null");
            return;
        }
        bindCouponDetails(helper, item);
        RTextView mTvClaimBtn = helper.getView(R.id.tv_btn);
        // Only type 1 sets up the button, so for any other type the button keeps its state from an
        // earlier bind.
        switch (helper.getItemViewType()) {
            case 1:
                // 是否可领取
                if (TextUtils.equals(item.getIs_drawn(), "0")) {
                    mTvClaimBtn.setText("立即领取");
                    mTvClaimBtn.setSolidColor(Color.parseColor("#FF1A1A"));
                    mTvClaimBtn.setTextColor(Color.WHITE);
                    mTvClaimBtn.setVisibility(View.VISIBLE);
                    // Passing false to setGone makes the stamp GONE, so it takes no space while
                    // the button shows.
                    helper.setGone(R.id.iv_already, false);
                } else {
                    helper.setVisible(R.id.iv_already, true);
                    mTvClaimBtn.setVisibility(View.GONE);
                    ImageLoaderV4.getInstance().displayImage(mContext,R.drawable.content_detail_coupon_already, (ImageView) helper.getView(R.id.iv_already));
                }
                // The listener is replaced on every bind so it captures this row's item; it is
                // attached even when the button is hidden.
                mTvClaimBtn.setOnClickListener(new OnFiveMultiClickListener() {
                    @Override
                    public void onThrottledClick(View v) {
                        if(PatchProxy.proxy(new Object[]{v},this,changeQuickRedirect,false,25369,new Class[]{View.class},Void.TYPE).isSupported){
                            return;
                        }
                        if (null != callBack) {
                            // Action 1 is the only action this adapter sends, for a claim tap.
                            callBack.onItemAction(item, 1);
                        }
                    }
                });
                break;
        }
    }

    private void bindCouponDetails(BaseViewHolder helper, ContentDetailDiscountCouponAdapterModel.ItemBean item) {
        if( PatchProxy.proxy(new Object[]{helper,item},this,changeQuickRedirect,false,25366,new Class[]{BaseViewHolder.class, ContentDetailDiscountCouponAdapterModel.ItemBean.class},Void.TYPE).isSupported){
            return;
        }
        ComExtKt.setViewText(helper, R.id.tv_price,item.getBonus_num(),null);
        ComExtKt.setTypeface((TextView) helper.getView(R.id.tv_price),"Akrobat-ExtraBold.otf",true);

        // An empty explanation hides the toggle, the divider and the note; otherwise the toggle is
        // shown and the note text is filled.
        if (!BeanUtils.isEmpty(item.getExplain_word())) {
            helper.setGone(R.id.tv_instructions,true);
            helper.setText(R.id.tv_hint, item.getExplain_word());

            // A null hint tag or "1" means open, so a fresh item starts with the note showing. Any
            // other value, such as the "0" the tap writes, means closed and removes the note and
            // divider from the layout.
            if (item.getHintTag() == null || "1".equals(item.getHintTag())) {
                helper.setVisible(R.id.view_line,true);
                helper.setVisible(R.id.tv_hint,true);
            } else {
                helper.setGone(R.id.view_line,false);
                helper.setGone(R.id.tv_hint,false);
            }
            // The arrow follows the same state, as the tap handler sets it; like that handler, only
            // a TextView toggle gets one.
            View instructions = helper.getView(R.id.tv_instructions);
            if (instructions instanceof TextView) {
                Drawable arrow = mContext.getResources().getDrawable(item.getHintTag() == null || "1".equals(item.getHintTag())
                        ? R.drawable.content_coupon_instruction_up_arrow_icon_normal
                        : R.drawable.content_coupon_instruction_bottom_arrow_icon_normal);
                // setCompoundDrawables draws only inside the bounds set here; without them the
                // arrow would have zero size.
                arrow.setBounds(0, 0, arrow.getMinimumWidth(), arrow.getMinimumHeight());
                ((TextView) instructions).setCompoundDrawables(null, null, arrow, null);
            }
        } else {
            helper.setGone(R.id.tv_instructions,false);
            helper.setGone(R.id.view_line,false);
            helper.setGone(R.id.tv_hint,false);
        }

        TextView tagView=helper.getView(R.id.tv_title);
        // The title gets the bonus type as an orange gradient badge with white text and 10dp
        // corners, placed in front of the bonus info.
        setTagText(mContext, tagView, item.getBonus_type_str(),
                item.getBonus_info(), Color.parseColor("#F5A623"), Color
                        .parseColor("#F5A623"), 10.0f, Color.WHITE);
        helper.setText(R.id.tv_validity,item.getMj_str());
        // The validity text is hidden when mj_str is null or empty.
        helper.setGone(R.id.tv_validity,!TextUtils.isEmpty(item.getMj_str()));
        helper.setText(R.id.tv_time, item.getBonus_time());

        // The toggle's listener is rebuilt on every bind, so it acts on this row's holder and
        // item.
        bindInstructionsClick(helper, item);
    }

    /**
     * 使用说明
     */
    private void bindInstructionsClick(final BaseViewHolder helper, final ContentDetailDiscountCouponAdapterModel.ItemBean item) {
        helper.getView(R.id.tv_instructions).setOnClickListener(new OnFiveMultiClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if(PatchProxy.proxy(new Object[]{v},this,changeQuickRedirect,false,25370,new Class[]{View.class},Void.TYPE).isSupported){
                    return;
                }
                // Only a TextView toggle reacts to the tap; any other view ignores it.
                if (v instanceof TextView) {
                    TextView mTextView = (TextView) v;

                    Drawable drawable;
                    // The branch follows the current state. If closed (a non-null tag other than
                    // "1"), it opens with an up arrow and stores "1". If open, including a null
                    // tag, it closes with a down arrow and stores "0". So a fresh item with a null
                    // tag closes on its first tap.
                    if (item.getHintTag() != null && !"1".equals(item.getHintTag())) {
                        drawable = mContext.getResources().getDrawable(R.drawable.content_coupon_instruction_up_arrow_icon_normal);
                        helper.setVisible(R.id.tv_hint,true);
                        helper.setGone(R.id.view_line,true);
                        item.setHintTag("1");
                    } else {
                        drawable = mContext.getResources().getDrawable(R.drawable.content_coupon_instruction_bottom_arrow_icon_normal);
                        helper.setGone(R.id.tv_hint,false);
                        helper.setGone(R.id.view_line,false);
                        item.setHintTag("0");
                    }
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

                    mTextView.setCompoundDrawables(null, null, drawable, null);
                    // The rebind runs bindCouponDetails again, which reads the new hint tag, so
                    // the state chosen here survives recycling of the row.
                    notifyItemChanged(helper.getAdapterPosition());
                }
            }
        });
    }


    public interface OnCallBack {
        /**
         * 根据不同的 action 实现不同的响应事件
         */
        void onItemAction(ContentDetailDiscountCouponAdapterModel.ItemBean bean, int action);
    }

    public void setCallBack(OnCallBack callBack) {
        this.callBack = callBack;
    }


    /**
     * Puts tagText in front of text as an image badge: the tag is drawn off screen into a bitmap,
     * and an image span covers the tag's characters in the joined string. A null context is logged
     * and leaves the view untouched. An empty tag, or a snapshot with no size, falls back to plain
     * text.
     */
    public void setTagText(Context context, TextView view, String tagText, String text,
                           @ColorInt int startColor, @ColorInt int endColor, float radius, @ColorInt int textColor) {

        if (PatchProxy.proxy(new Object[]{context, view, tagText, text, startColor, endColor, radius, textColor}, this, changeQuickRedirect,false,25367,new Class[]{Context.class, TextView.class, String.class, String.class, int.class,int.class,float.class,int.class},Void.TYPE).isSupported) {
            return;
        }
        if (context == null) {
            Logger2.log(BaseQuickAdapter.TAG, "setcontentName -> context is null");
            return;
        }

        if (BeanUtils.isEmpty(tagText)) {
            view.setText(text);
            return;
        }

        TextView textView = new TextView(context);
        textView.setText(tagText);
        textView.setBackground(
                DrawableTools.createHorizontalGradientDrawable(startColor, endColor,
                        Dimen2Utils.dpToPx(context, radius))
        );
        // Size 10 is in sp. The padding below is 4dp on the sides, 2dp at the top and 1dp at the
        // bottom.
        textView.setTextSize(10);
        textView.setTextColor(textColor);
        textView.setIncludeFontPadding(false);
        textView.setPadding(Dimen2Utils.dpToPx(context, 4), Dimen2Utils
                        .dpToPx(context, 2),
                Dimen2Utils.dpToPx(context, 4), Dimen2Utils.dpToPx(context,
                        1));
        textView.setGravity(Gravity.CENTER_VERTICAL);

        LinearLayout ll_bg = new LinearLayout(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The 3dp right margin separates the badge from the text; the layout width and the span
        // bounds below add the same 3dp.
        layoutParams.rightMargin = Dimen2Utils.dpToPx(context, 3);
        ll_bg.addView(textView, layoutParams);

        ll_bg.setDrawingCacheEnabled(true);
        // 根据xml文件的布局,重新绘制
        ll_bg.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec
                .UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View
                .MeasureSpec.UNSPECIFIED));
        // Laying out at the measured size plus the margin lets the drawing cache hold the whole
        // badge.
        ll_bg.layout(0, 0, textView.getMeasuredWidth() + Dimen2Utils
                .dpToPx(context, 3), textView.getMeasuredHeight());
        Bitmap bm = ll_bg.getDrawingCache();
        if (bm == null || bm.getWidth() <= 0 || bm.getHeight() <= 0) {
            view.setText(text);
            return;
        }

        // The bitmap is taken before the cache is destroyed on the next line, and the span draws
        // from it.
        Bitmap bitmap = Bitmap.createBitmap(bm);
        ll_bg.destroyDrawingCache();

        SpannableString spannableString = new SpannableString(new
                StringBuilder(tagText).append(text));
        Drawable dra = new BitmapDrawable(bitmap);
        dra.setBounds(0, 0, textView.getMeasuredWidth() + Dimen2Utils
                .dpToPx(context, 3), textView.getMeasuredHeight());
        // Example: tagText "NEW" and text "Coupon" give "NEWCoupon". The span covers indexes 0 to
        // 3, so the badge image replaces "NEW" and "Coupon" stays as plain text.
        spannableString.setSpan(new CenterAlignImageSpan(dra), 0,
                tagText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        view.setText(spannableString);
    }

}
