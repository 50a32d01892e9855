/*
 * Binds the coupon rows of the product detail coupon list. It picks one of two row layouts by each
 * item's view type and fills price, title, validity, state icons and buttons from a
 * ProductDetailCouponAdapterModel.ItemBean. convert casts each item and hands it to bindItem,
 * which dispatches to bindCouponItem for type 1 or bindCouponV2Item for type 2. The expandable
 * usage-hint section keeps its open or closed state in the item's hint tag: a toggle click writes
 * the tag and calls notifyItemChanged, and the rebind reads it back. Button clicks go to the
 * callback set through setCallBack, either selecting a coupon by its bonus code or cancelling.
 */
package com.ralbenor.hdphone.mvp.view.product.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.app.ApplicationContext;
import com.ralbenor.hdphone.mvp.entity.product.ProductDetailCouponAdapterModel;
import com.ralbenor.hdphone.mvp.view.product.dialog.ProductDetailCouponDialog;
import com.ralbenor.hdphone.mvp.view.product.helper.ProductDetailLogicHelper;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.ui.base.view.AlignTextView;
import com.ralbenor.platformsdk.ui.base.view.RTextView;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.ColorUtils;
import com.ralbenor.platformsdk.util.ComExtKt;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ProductDetailCouponAdapter extends BaseMultiItemQuickAdapter {
    /**
     * Static hook passed to every PatchProxy.proxy guard in this class, including the ones inside
     * the click listeners.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays null until setCallBack is called, and every click handler checks for null, so clicks
     * before then do nothing.
     */
    private ProductDetailCouponDialog.OnCallBack callBack;

    /**
     * The items come straight from the model's list. Each item's own item type picks the layout: 1
     * maps to the classic coupon row and 2 to the v2 row, matching the switch in bindItem.
     */
    public ProductDetailCouponAdapter(ProductDetailCouponAdapterModel data) {
        super(data.getLists());
        addItemType(1, R.layout.product_recycler_item_coupon);
        addItemType(2, R.layout.product_recycler_item_coupon_v2);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object item) {
        // When a registered patch reports that it handled this call, the method returns at once
        // and the normal binding below is skipped; the same guard opens every method here.
        if (PatchProxy.proxy(new Object[]{baseViewHolder, item}, this, changeQuickRedirect, false, 17250, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // The cast throws ClassCastException if the list holds anything other than ItemBean
        // objects.
        bindItem(baseViewHolder, (ProductDetailCouponAdapterModel.ItemBean)item);
    }


    public void bindItem(final BaseViewHolder holder, final ProductDetailCouponAdapterModel.ItemBean item) {
        if (PatchProxy.proxy(new Object[]{holder, item}, this, changeQuickRedirect, false, 17247, new Class[]{BaseViewHolder.class, ProductDetailCouponAdapterModel.ItemBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Null items are only logged and skipped, so bindCouponItem, which has no null check of
        // its own, is never reached with null.
        if (item == null) {
            Logger2.log(TAG, "item is null");
            return;
        }
        // The holder's view type is the one registered in the constructor; any type other than 1
        // or 2 binds nothing.
        switch (holder.getItemViewType()) {
            case 1:
                bindCouponItem(holder, item);
                break;
            case 2:
                bindCouponV2Item(holder, item);
                break;
            default:
                break;
        }
    }

    private void bindCouponV2Item(BaseViewHolder holder, ProductDetailCouponAdapterModel.ItemBean item) {
        if (PatchProxy.proxy(new Object[]{holder, item}, this, changeQuickRedirect, false, 17248, new Class[]{BaseViewHolder.class, ProductDetailCouponAdapterModel.ItemBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (item == null) {
            return;
        }
        // Backgrounds, icon resources, texts and colors all come ready-made from the item; this
        // method only copies them onto the views.
        holder.setBackgroundRes(R.id.iv_coupon_left_bg, item.getCouponBg());
        holder.setBackgroundRes(R.id.iv_coupon_left_icon, item.getCouponIcon());
        ImageLoaderV4.getInstance().displayImage(mContext, item.getCouponStateIcon(), ((ImageView)holder.getView(R.id.iv_already)));
        holder.getView(R.id.tv_commit).setBackground(item.getCouponCommitBg());
        // The divider under the hint gets a vertical gradient that fades from a faint translucent
        // black to fully transparent.
        holder.getView(R.id.v_line_3).setBackground(DrawableTools.createVerticalGradientDrawable(ColorTools.parseColor( "#0D000000"),
                ColorTools.parseColor("#00000000"), Dimen2Utils.dipToPx(ApplicationContext.getInstance2(), 0)));
        holder.setText(R.id.tv_coupon_left_icon_text, item.getCouponIconTest());
        holder.setText(R.id.tv_coupon_price, item.getCouponPrice());
        holder.setText(R.id.tv_coupon_price_hint, item.getCouponPriceHint());
        holder.setText(R.id.tv_title, item.getCouponTitle());
        holder.setText(R.id.tv_time, item.getCouponTime());
        holder.setText(R.id.tv_hint, item.getCouponDetailHint());
        holder.setText(R.id.tv_commit, item.getCouponCommitText());
        // The price mark, the price and its hint share one color, so they always change together.
        holder.setTextColor(R.id.tv_coupon_price_mark, item.getCouponPriceTextColor());
        holder.setTextColor(R.id.tv_coupon_price, item.getCouponPriceTextColor());
        holder.setTextColor(R.id.tv_coupon_price_hint, item.getCouponPriceTextColor());
        holder.setTextColor(R.id.tv_commit, item.getCouponCommitTextColor());


        // In this holder API, setGone(id, true) makes the view VISIBLE and false makes it GONE. So
        // the left icon and its label appear only when the icon text is non-empty.
        holder.setGone(R.id.iv_coupon_left_icon, !TextUtils.isEmpty(item.getCouponIconTest()));
        holder.setGone(R.id.tv_coupon_left_icon_text, !TextUtils.isEmpty(item.getCouponIconTest()));
        holder.setGone(R.id.tv_coupon_price_hint, !TextUtils.isEmpty(item.getCouponPriceHint()));
        holder.setGone(R.id.tv_commit, !TextUtils.isEmpty(item.getCouponCommitText()));


        // The instructions toggle is shown only when a detail hint exists; without one, the hint,
        // divider and toggle all stay hidden.
        if (!BeanUtils.isEmpty(item.getCouponDetailHint())) {
            holder.setGone(R.id.tv_instructions, true);
            holder.setGone(R.id.iv_instructions, true);

            // In v2 a null tag or "0" means collapsed and any other value means expanded. For
            // example, a fresh item with a null tag shows the down arrow and no hint text.
            if (item.getHintTag() != null
                    && !"0".equals(item.getHintTag())) {
                holder.setGone(R.id.tv_hint, true);
                holder.setGone(R.id.v_line_3, true);
                holder.setBackgroundRes(R.id.iv_instructions, R.drawable.product_coupon_instruction_up_arrow_icon_normal);
            } else {
                holder.setGone(R.id.tv_hint, false);
                holder.setGone(R.id.v_line_3, false);
                holder.setBackgroundRes(R.id.iv_instructions, R.drawable.product_coupon_instruction_bottom_arrow_icon_normal);
            }
        } else {
            holder.setGone(R.id.tv_instructions, false);
            holder.setGone(R.id.iv_instructions, false);
            holder.setGone(R.id.tv_hint, false);
            holder.setGone(R.id.v_line_3, false);
        }

        // Undrawn coupons (is_drawn not "1") are reported by bonus code for claiming. Drawn ones
        // trigger cancel only when they have a non-empty bonus type.
        holder.getView(R.id.tv_commit).setOnClickListener(new OnFiveMultiClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17251, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (callBack != null) {
                    if (!TextUtils.equals(item.getIs_drawn(), "1")) {
                        callBack.onCouponSelected(item.getBonus_code());
                    } else {
                        if (!TextUtils.isEmpty(item.getBonus_type())) {
                            callBack.onCancel();
                        }
                    }
                }
            }
        });

        holder.getView(R.id.v_touch_instructions).setOnClickListener(new OnFiveMultiClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17252, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                int imageRes;

                // This flips the v2 state. An expanded tag collapses and is written as "0"; a null
                // or "0" tag expands and is written as "1".
                if (item.getHintTag() != null
                        && !"0".equals(item.getHintTag())) {
                    imageRes = R.drawable.product_coupon_instruction_bottom_arrow_icon_normal;
                    holder.setGone(R.id.tv_hint, false);
                    holder.setGone(R.id.v_line_3, false);
                    item.setHintTag("0");
                } else {
                    imageRes = R.drawable.product_coupon_instruction_up_arrow_icon_normal;
                    holder.setGone(R.id.tv_hint, true);
                    holder.setGone(R.id.v_line_3, true);
                    item.setHintTag("1");
                }

                holder.setBackgroundRes(R.id.iv_instructions, imageRes);
                // Rebinding the row makes bindCouponV2Item read the new tag back, so the state
                // survives view recycling.
                notifyItemChanged(holder.getAdapterPosition());
            }
        });

    }

    private void bindCouponItem(BaseViewHolder holder, ProductDetailCouponAdapterModel.ItemBean item) {
        if (PatchProxy.proxy(new Object[]{holder, item}, this, changeQuickRedirect, false, 17249, new Class[]{BaseViewHolder.class, ProductDetailCouponAdapterModel.ItemBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // The price text is the bonus amount, drawn in the named display font file.
        ComExtKt.setViewText(holder, R.id.tv_price, item.getBonus_num(), null);
        ComExtKt.setTypeface((TextView) holder.getView(R.id.tv_price), "Akrobat-ExtraBold.otf", true);
        if (!BeanUtils.isEmpty(item.getExplain_word())) {
            holder.setGone(R.id.tv_instructions, true);
            holder.setText(R.id.tv_hint, item.getExplain_word());
            // The rule is inverted from v2. A null tag or "1" counts as expanded, and any other
            // non-null value as collapsed. So a fresh item with a null tag opens with its hint
            // visible.
            if (item.getHintTag() != null
                    && !"1".equals(item.getHintTag())) {
                holder.setGone(R.id.view_line, false);
                holder.setGone(R.id.tv_hint, false);
                setInstructionsArrow(holder, R.drawable.product_coupon_instruction_bottom_arrow_icon_normal);
            } else {
                // setVisible switches between VISIBLE and INVISIBLE, whereas setGone(false) above
                // uses GONE.
                holder.setVisible(R.id.view_line, true);
                holder.setVisible(R.id.tv_hint, true);
                setInstructionsArrow(holder, R.drawable.product_coupon_instruction_up_arrow_icon_normal);
            }
        } else {
            holder.setGone(R.id.tv_instructions, false);
            holder.setGone(R.id.view_line, false);
            holder.setGone(R.id.tv_hint, false);
        }
        TextView mTvTitle = holder.getView(R.id.tv_title);
        //设置标题标签
        ProductDetailLogicHelper.getInstance().setProductNameBadge(mContext, mTvTitle,
                item.getBonus_type_str(),
                item.getBonus_info(),
                Color.parseColor("#F5A623"),
                Color.parseColor("#F5A623"),
                10f, Color.WHITE);
        RTextView tvStatus = holder.getView(R.id.tv_btn);
        // A drawn coupon shows the claimed stamp. Only bonus types "10" and "11" restyle the
        // button with a white fill, a 1 dp red stroke and red text.
        if (TextUtils.equals(item.getIs_drawn(), "1")) {//已领取
            holder.setVisible(R.id.iv_already, true);
            ImageLoaderV4.getInstance().displayImage(mContext, R.drawable.product_detail_coupon_already, (ImageView) holder.getView(R.id.iv_already));
            if (!BeanUtils.isEmpty(item.getBonus_type())) {
                switch (item.getBonus_type()) {
                    case "11":
                    case "10":
                        tvStatus.setText("\u53bb\u4e0b\u5355");
                        tvStatus.setSolidColor(ColorUtils.getColor(R.color.white));
                        tvStatus.setStrokeColor(ColorUtils.getColor(R.color.view_bg_color_FF1A1A));
                        tvStatus.setStrokeWidth(Dimen2Utils.dpToPx(mContext, 1.0F));
                        tvStatus.setTextColor(ColorUtils.getColor(R.color.text_color_FF1A1A));
                        break;
                }
            }
        } else {
            // An undrawn coupon gets the filled red claim style and hides the stamp.
            tvStatus.setText("\u7acb\u5373\u9886\u53d6");
            tvStatus.setSolidColor(ColorUtils.getColor(R.color.view_bg_color_FF1A1A));
            tvStatus.setTextColor(Color.WHITE);
            holder.setGone(R.id.iv_already,false);
        }
        //领取按钮在可领取情况下才展示
        tvStatus.setVisibility(View.VISIBLE);
        // The button is first made visible, then hidden for any non-empty status other than "1".
        // Status "2" and "3" each swap the stamp to their own icon, and other statuses only hide
        // the button.
        if (!BeanUtils.isEmpty(item.getBonus_status()) && !"1".equals(item.getBonus_status())) {
            tvStatus.setVisibility(View.GONE);
            if ("2".equals(item.getBonus_status())) {
                holder.setVisible(R.id.iv_already, true);
                ImageLoaderV4.getInstance().displayImage(mContext, R.drawable.icon_conpon_status_invalid, (ImageView) holder.getView(R.id.iv_already));
            } else if ("3".equals(item.getBonus_status())) {
                holder.setVisible(R.id.iv_already, true);
                ImageLoaderV4.getInstance().displayImage(mContext, R.drawable.icon_conpon_status_used, (ImageView) holder.getView(R.id.iv_already));
            }
        }

        holder.setText(R.id.tv_validity, item.getMj_str());
        holder.setText(R.id.tv_time, item.getBonus_time());
        AlignTextView mTvTime = holder.getView(R.id.tv_time);
        //文案调整
        if (!TextUtils.isEmpty(item.getBonus_time())) {
            // Times containing a space are drawn at 10sp and those without at 12sp. An empty time
            // leaves the size untouched.
            if (!item.getBonus_time().contains(" ")) {
                mTvTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            } else {
                mTvTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            }
        }
        tvStatus.setOnClickListener(new OnFiveMultiClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17253, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (callBack != null) {
                    if (!TextUtils.equals(item.getIs_drawn(), "1")) {
                        callBack.onCouponSelected(item.getBonus_code());
                    } else {
                        // In this layout cancel fires only for drawn coupons of bonus type "10" or
                        // "11", the same types that got the restyled button.
                        if (TextUtils.equals(item.getBonus_type(), "11") || TextUtils.equals(item.getBonus_type(), "10")) {
                            callBack.onCancel();
                        }
                    }
                }
            }
        });
        holder.getView(R.id.tv_instructions).setOnClickListener(new OnFiveMultiClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17254, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (v instanceof TextView) {
                    Drawable drawable;
                    // This mirrors the v1 rule in bindCouponItem. A non-null tag other than "1"
                    // expands, shows the hint and divider, and writes "1"; otherwise the row
                    // collapses and writes "0". notifyItemChanged then rebinds from that tag.
                    if (item.getHintTag() != null
                            && !"1".equals(item.getHintTag())) {
                        drawable = mContext.getResources().getDrawable(R.drawable.product_coupon_instruction_up_arrow_icon_normal);
                        holder.setVisible(R.id.tv_hint, true);
                        holder.setGone(R.id.view_line, true);
                        item.setHintTag("1");
                    } else {
                        drawable = mContext.getResources().getDrawable(R.drawable.product_coupon_instruction_bottom_arrow_icon_normal);
                        holder.setGone(R.id.tv_hint, false);
                        holder.setGone(R.id.view_line, false);
                        item.setHintTag("0");
                    }
                    // setCompoundDrawables uses the drawable's existing bounds, so they are set to
                    // its minimum size first or the arrow may not appear.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    ((TextView) v).setCompoundDrawables(null, null, drawable, null);
                    notifyItemChanged(holder.getAdapterPosition());
                }
            }
        });
    }

    /**
     * Puts the arrow resource on the right side of the instructions label; if that view is not a
     * TextView, nothing changes.
     */
    private void setInstructionsArrow(BaseViewHolder holder, int res) {
        View view = holder.getView(R.id.tv_instructions);
        if (view instanceof TextView) {
            Drawable drawable = mContext.getResources().getDrawable(res);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            ((TextView) view).setCompoundDrawables(null, null, drawable, null);
        }
    }

    /**
     * Replaces any earlier callback. Existing rows read the field when a click happens, so they
     * pick up the new one without rebinding.
     */
    public void setCallBack(ProductDetailCouponDialog.OnCallBack callBack) {
        this.callBack = callBack;
    }
}
