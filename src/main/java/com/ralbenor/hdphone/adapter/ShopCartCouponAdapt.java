/*
 * Binds coupon rows from a ShopCartCouponAdapterModel in two layouts: view type 1 uses the
 * original coupon layout, filled by bindCouponItem, and type 2 the v2 layout, filled by
 * bindCouponV2Item. convert casts each item, and convertItem picks the binder by the holder's view
 * type. Both binders wire a claim control that passes the bonus code and info to the callback set
 * through setCallBack, but only while is_drawn is not "1". They also wire an instructions toggle
 * that flips the item's hintTag and calls notifyItemChanged. Because the expanded or collapsed
 * state lives in the item rather than in the views, each rebind redraws the row from hintTag, and
 * a recycled holder shows the state of the item it now holds.
 */
package com.ralbenor.hdphone.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.app.ApplicationContext;
import com.ralbenor.hdphone.dialog.ShopCartCouponDialog;
import com.ralbenor.hdphone.mvp.entity.product.ShopCartCouponAdapterModel;
import com.ralbenor.hdphone.mvp.view.product.helper.ProductDetailLogicHelper;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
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

public class ShopCartCouponAdapt extends BaseMultiItemQuickAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays null until setCallBack is called; while it is null, claim clicks do nothing.
     */
    private ShopCartCouponDialog.OnCallBack callBack;

    /**
     * Registers one layout per view type; convertItem binds nothing for any other type.
     */
    public ShopCartCouponAdapt(ShopCartCouponAdapterModel model) {
        super(model.getLists());
        addItemType(1, R.layout.product_recycler_item_coupon);
        addItemType(2, R.layout.product_recycler_item_coupon_v2);
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        if (PatchProxy.proxy(new Object[]{holder, item}, this, changeQuickRedirect, false, 849,
                new Class[]{BaseViewHolder.class, Object.class}, void.class).isSupported) {
            return;
        }
        // The cast assumes every entry in the model's list is an ItemBean.
        convertItem(holder, (ShopCartCouponAdapterModel.ItemBean) item);
    }

    public void convertItem(BaseViewHolder holder, final ShopCartCouponAdapterModel.ItemBean item) {
        if (PatchProxy.proxy(new Object[]{holder, item}, this, changeQuickRedirect, false, 846,
                new Class[]{BaseViewHolder.class, ShopCartCouponAdapterModel.ItemBean.class}, void.class).isSupported) {
            return;
        }
        // A null entry is logged and left unbound, so the holder keeps whatever it showed for its
        // previous item.
        if (null == item) {
            Logger2.log(BaseQuickAdapter.TAG, "item is null");
            return;
        }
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

    /**
     * 原来优惠券控件
     */
    private void bindCouponItem(BaseViewHolder holder, final ShopCartCouponAdapterModel.ItemBean item) {
        if (PatchProxy.proxy(new Object[]{holder, item}, this, changeQuickRedirect, false, 848,
                new Class[]{BaseViewHolder.class, ShopCartCouponAdapterModel.ItemBean.class}, void.class).isSupported) {
            return;
        }
        // The price text is set first, then switched to the font named here.
        ComExtKt.setViewText(holder, R.id.tv_price, item.getBonus_num(), null);
        ComExtKt.setTypeface((TextView) holder.getView(R.id.tv_price), "Akrobat-ExtraBold.otf", true);
        // The instructions toggle shows only when there is explain text. Here a null hintTag or
        // "1" means expanded: hint text and divider visible, with the up arrow. Any other value
        // collapses them and shows the down arrow. v2 rows read a null tag the other way.
        if (!BeanUtils.isEmpty(item.getExplain_word())) {
            holder.setGone(R.id.tv_instructions, true);
            holder.setText(R.id.tv_hint, item.getExplain_word());
            if (item.getHintTag() != null && !"1".equals(item.getHintTag())) {
                holder.setGone(R.id.view_line, false);
                holder.setGone(R.id.tv_hint, false);
                setInstructionArrow(holder, R.drawable.product_coupon_instruction_bottom_arrow_icon_normal);
            } else {
                holder.setVisible(R.id.view_line, true);
                holder.setVisible(R.id.tv_hint, true);
                setInstructionArrow(holder, R.drawable.product_coupon_instruction_up_arrow_icon_normal);
            }
        } else {
            // Without explain text, the toggle, the divider and the hint are all removed from
            // layout.
            holder.setGone(R.id.tv_instructions, false);
            holder.setGone(R.id.view_line, false);
            holder.setGone(R.id.tv_hint, false);
        }
        TextView productNameView = holder.getView(R.id.tv_title);
        // Renders bonus_type_str and bonus_info into the title view through the shared
        // product-name badge helper.
        ProductDetailLogicHelper.getInstance().setProductNameBadge(
                this.mContext,
                productNameView,
                item.getBonus_type_str(),
                item.getBonus_info(),
                Color.parseColor("#F5A623"),
                Color.parseColor("#F5A623"),//边框颜色
                10.0F,
                Color.WHITE
        );
        RTextView rTextView = holder.getView(R.id.tv_btn);
        // Claim state: unless is_drawn is "1", the red claim button shows and the status mark is
        // removed; when it is "1", the mark shows instead of the button.
        if (!TextUtils.equals(item.getIs_drawn(), "1")) {
            rTextView.setVisibility(View.VISIBLE);
            rTextView.setText("立即领取");
            rTextView.setBackgroundColorNormal(ColorUtils.getColor(R.color.view_bg_color_FF1A1A));
            rTextView.setTextColor(Color.WHITE);
            holder.setGone(R.id.iv_already, false);
        } else {
            holder.setGone(R.id.iv_already, true);
            rTextView.setVisibility(View.GONE);
        }
        // A non-empty bonus_status other than "1" hides the button whatever is_drawn said. "2" and
        // "3" load their status images into the same mark view, and any other value leaves the
        // mark as the is_drawn branch set it. Example: is_drawn "0" with status "3" shows no
        // button and the used-status image.
        if (!BeanUtils.isEmpty(item.getBonus_status()) && !"1".equals(item.getBonus_status())) {
            rTextView.setVisibility(View.GONE);
            if ("2".equals(item.getBonus_status())) { // 过期
                holder.setVisible(R.id.iv_already, true);
                ImageLoaderV4.getInstance().displayImage(this.mContext, R.drawable.icon_conpon_status_invalid, (ImageView) holder.getView(R.id.iv_already));
            } else if ("3".equals(item.getBonus_status())) { // 已使用
                holder.setVisible(R.id.iv_already, true);
                ImageLoaderV4.getInstance().displayImage(this.mContext, R.drawable.icon_conpon_status_used, (ImageView) holder.getView(R.id.iv_already));
            }
        }
        holder.setText(R.id.tv_validity, item.getMj_str());
        holder.setText(R.id.tv_time, item.getBonus_time());
        rTextView.setOnClickListener(new OnFiveMultiClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onThrottledClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 852,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                // is_drawn is read again at click time, so an item marked drawn after binding no
                // longer reaches the callback.
                if (null != callBack && !TextUtils.equals(item.getIs_drawn(), "1")) {
                    callBack.onCouponSelected(item.getBonus_code(), item.getBonus_info());
                }
            }
        });
        holder.getView(R.id.tv_instructions).setOnClickListener(new OnFiveMultiClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onThrottledClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 853,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                // Flips hintTag from collapsed to "1", or back to "0", and updates the views and
                // arrow directly. notifyItemChanged then rebinds the row, where bindCouponItem
                // applies the same state from the new tag.
                if (view instanceof TextView) {
                    TextView textView = (TextView) view;
                    Drawable rightDrawable;
                    if (item.getHintTag() != null && !"1".equals(item.getHintTag())) {
                        rightDrawable = mContext.getResources().getDrawable(R.drawable.product_coupon_instruction_up_arrow_icon_normal);
                        holder.setVisible(R.id.tv_hint, true);
                        holder.setGone(R.id.view_line, true);
                        item.setHintTag("1");
                    } else {
                        rightDrawable = mContext.getResources().getDrawable(R.drawable.product_coupon_instruction_bottom_arrow_icon_normal);
                        holder.setGone(R.id.tv_hint, false);
                        holder.setGone(R.id.view_line, false);
                        item.setHintTag("0");
                    }

                    // 这一步必须要做,否则不会显示.
                    rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                    textView.setCompoundDrawables(null,
                            null,
                            rightDrawable,
                            null);
                    // The position is read at click time; the rebind it triggers runs
                    // setInstructionArrow, which replaces the arrow just set with the same one.
                    notifyItemChanged(holder.getAdapterPosition());
                }
            }
        });
    }

    /**
     * Fills the v2 layout almost entirely from values the ItemBean already supplies (backgrounds,
     * icons, colours and texts), so this method mainly decides visibility and wires clicks.
     */
    private void bindCouponV2Item(BaseViewHolder holder, final ShopCartCouponAdapterModel.ItemBean item) {
        if (PatchProxy.proxy(new Object[]{holder, item}, this, changeQuickRedirect, false, 847,
                new Class[]{BaseViewHolder.class, ShopCartCouponAdapterModel.ItemBean.class}, void.class).isSupported) {
            return;
        }
        if (item == null) {
            return;
        }

        holder.setBackgroundRes(R.id.iv_coupon_left_bg, item.getCouponBg());
        holder.setBackgroundRes(R.id.iv_coupon_left_icon, item.getCouponIcon());
        ImageLoaderV4.getInstance().displayImage(this.mContext, item.getCouponStateIcon(), (ImageView) holder.getView(R.id.iv_already));

        holder.getView(R.id.tv_commit).setBackground(item.getCouponCommitBg());
        // Background for the divider shown with the expanded hint: a vertical gradient from the
        // first parsed colour down to fully transparent.
        holder.getView(R.id.v_line_3).setBackground(DrawableTools.createVerticalGradientDrawable(ColorTools.parseColor("#0D000000"), ColorTools.parseColor("#00000000"), Dimen2Utils.dipToPx(ApplicationContext.getInstance2(), 0)));

        holder.setText(R.id.tv_coupon_left_icon_text, item.getCouponIconTest());
        holder.setText(R.id.tv_coupon_price, item.getCouponPrice());
        holder.setText(R.id.tv_coupon_price_hint, item.getCouponPriceHint());
        holder.setText(R.id.tv_title, item.getCouponTitle());
        holder.setText(R.id.tv_time, item.getCouponTime());
        holder.setText(R.id.tv_hint, item.getCouponDetailHint());
        holder.setText(R.id.tv_commit, item.getCouponCommitText());

        holder.setTextColor(R.id.tv_coupon_price_mark, item.getCouponPriceTextColor());
        holder.setTextColor(R.id.tv_coupon_price, item.getCouponPriceTextColor());
        holder.setTextColor(R.id.tv_coupon_price_hint, item.getCouponPriceTextColor());
        holder.setTextColor(R.id.tv_commit, item.getCouponCommitTextColor());

        // Empty strings hide their views: no icon text removes both the left icon and its label,
        // and empty commit text or an empty price hint removes that view.
        holder.setGone(R.id.iv_coupon_left_icon, !TextUtils.isEmpty(item.getCouponIconTest()));
        holder.setGone(R.id.tv_coupon_left_icon_text, !TextUtils.isEmpty(item.getCouponIconTest()));
        holder.setGone(R.id.tv_commit, !TextUtils.isEmpty(item.getCouponCommitText()));
        holder.setGone(R.id.tv_coupon_price_hint, !TextUtils.isEmpty(item.getCouponPriceHint()));

        // In this layout, a hintTag that is non-empty and not "0" means expanded, with the up
        // arrow; null, empty or "0" collapses the hint and divider. The v_touch_instructions
        // handler below writes the tag by the same rule.
        if (!BeanUtils.isEmpty(item.getCouponDetailHint())) {
            holder.setGone(R.id.tv_instructions, true);
            holder.setGone(R.id.iv_instructions, true);
            if (!TextUtils.isEmpty(item.getHintTag()) && !"0".equals(item.getHintTag())) {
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

        holder.getView(R.id.tv_commit).setOnClickListener(new OnFiveMultiClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onThrottledClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 850,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                // Same claim rule as the original layout: a callback must be set and is_drawn must
                // not be "1" when clicked.
                if (null != callBack && !TextUtils.equals(item.getIs_drawn(), "1")) {
                    callBack.onCouponSelected(item.getBonus_code(), item.getBonus_info());
                }
            }
        });
        // The touch area, not the label, toggles the hint. It flips hintTag between "0" and "1" by
        // the rule bindCouponV2Item reads, then rebinds the row. Example: a null tag counts as
        // collapsed, becomes "1", and shows the hint and divider.
        holder.getView(R.id.v_touch_instructions).setOnClickListener(new OnFiveMultiClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onThrottledClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 851,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                int resId;
                if (!TextUtils.isEmpty(item.getHintTag()) && !"0".equals(item.getHintTag())) {
                    resId = R.drawable.product_coupon_instruction_bottom_arrow_icon_normal;
                    holder.setGone(R.id.tv_hint, false);
                    holder.setGone(R.id.v_line_3, false);
                    item.setHintTag("0");
                } else {
                    resId = R.drawable.product_coupon_instruction_up_arrow_icon_normal;
                    holder.setGone(R.id.tv_hint, true);
                    holder.setGone(R.id.v_line_3, true);
                    item.setHintTag("1");
                }
                holder.setBackgroundRes(R.id.iv_instructions, resId);
                notifyItemChanged(holder.getAdapterPosition());
            }
        });
    }

    /**
     * May be called after rows are bound, since click handlers read callBack only when clicked.
     */
    public void setCallBack(ShopCartCouponDialog.OnCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * setCompoundDrawables draws with the drawable's own bounds, so they are set to its minimum
     * size first; a view that is not a TextView is left unchanged.
     */
    private void setInstructionArrow(BaseViewHolder holder, int resId) {
        View view = holder.getView(R.id.tv_instructions);
        if (view instanceof TextView) {
            Drawable arrow = mContext.getResources().getDrawable(resId);
            arrow.setBounds(0, 0, arrow.getMinimumWidth(), arrow.getMinimumHeight());
            ((TextView) view).setCompoundDrawables(null, null, arrow, null);
        }
    }
}
