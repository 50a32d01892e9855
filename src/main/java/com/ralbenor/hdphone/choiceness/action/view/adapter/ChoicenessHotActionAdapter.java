/*
 * Binds each hot-promotion item to one list row through BaseQuickAdapter's convert. convert styles
 * the card and buy-button backgrounds, picks a rank badge from the adapter position, loads the
 * product image, fills the text and prices, and rebuilds the tag strip. The price is split at the
 * decimal point so the integer part and the fractional part go into two views. Rows are recycled,
 * so every rank branch sets the visibility of both badge views, and the tag container is emptied
 * before it is refilled.
 */
package com.ralbenor.hdphone.choiceness.action.view.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.choiceness.action.entity.ChoicenessHotActionBean;
import com.ralbenor.hdphone.view.TagTextView;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.TextViewTools;

/**
 * 功能：天天热推活动adapter
 */
public class ChoicenessHotActionAdapter extends BaseQuickAdapter<ChoicenessHotActionBean.HotAction, BaseViewHolder> {
    /**
     * The layout id goes straight to BaseQuickAdapter, which inflates it for each row; that layout
     * must contain every view id that convert looks up.
     */
    public ChoicenessHotActionAdapter(int codelessLayoutId) {
        super(codelessLayoutId);
    }

    /**
     * Rebuilds the tag strip with one TagTextView per non-null tag, each drawn in the tag's own
     * color. Old children are removed first because a recycled row would otherwise keep the
     * previous item's tags.
     */
    private void fillActionTags(LinearLayout layout, ChoicenessHotActionBean.HotAction data) {
        layout.removeAllViews();
        // A null or empty list hides the strip with INVISIBLE rather than GONE, so the strip still
        // takes up its space in the row.
        if (data.getActionTagList() != null && data.getActionTagList().size() > 0) {
            layout.setVisibility(View.VISIBLE);
            for (ChoicenessHotActionBean.ActionTag datum : data.getActionTagList()) {
                if (null == datum) {
                    continue;
                }
                TagTextView item = new TagTextView(mContext);
                // The resource color is the fallback. The tag color is expected as hex digits
                // without '#', e.g. "FF5500" becomes "#FF5500". A malformed value, including a
                // null color that turns into "#null", makes parseColor throw, and the catch keeps
                // the fallback.
                int color = ContextCompat.getColor(mContext, R.color.choiceness_hot_action_tag_color);
                try {
                    color = Color.parseColor("#" + datum.getColor());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // The 5dp right margin is the only spacing between neighbouring tags.
                params.setMargins(0, 0, Dimen2Utils.dpToPx(mContext, 5), 0);
                item.setLayoutParams(params);

                item.setMaxLines(1);
                item.setEllipsize(TextUtils.TruncateAt.END);
                // This padding is in raw pixels, unlike the margin, stroke and radius, which are
                // converted from dp.
                item.setPadding(12, 0, 12, 0);
                item.setText(datum.getTag_name());
                item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f);
                item.setTextColor(color);
                //边框
                GradientDrawable gradientDrawable = new GradientDrawable();
                // The outline uses the same color as the text, so the 0.5dp border always matches
                // the label, over a white fill.
                gradientDrawable.setColor(ContextCompat.getColor(mContext, R.color.white));
                gradientDrawable.setStroke(Dimen2Utils.dpToPx(mContext, 0.5f), color);
                gradientDrawable.setCornerRadius(Dimen2Utils.dpToPx(mContext, 2));
                item.setBackground(gradientDrawable);

                layout.addView(item);
            }
        } else {
            layout.setVisibility(View.INVISIBLE);
        }
    }

    // 购买按钮背景
    private void applyBuyButtonBackground(View v) {
        // setColors with these two resources makes a left-to-right gradient from the start color
        // to the end color on a rectangle with a 14dp corner radius.
        int[] colors = {ContextCompat.getColor(mContext, R.color.choiceness_hot_action_buy_start_color),
                ContextCompat.getColor(mContext, R.color.choiceness_hot_action_buy_end_color)};
        GradientDrawable gd = new GradientDrawable();
        // 设置形状
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setCornerRadius(Dimen2Utils.dpToPx(mContext, 14));
        gd.setColors(colors);
        gd.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gd.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        v.setBackground(gd);
    }

    /**
     * fillColor and strokeColor are color resource ids and are resolved here; radius and
     * strokeWidth are in dp. The stroke is added only when hasStroke is true, so a call that
     * passes false ignores strokeWidth and strokeColor.
     */
    private void applyRoundBackground(View v, @ColorRes int fillColor, float radius,
                                      float strokeWidth, @ColorRes int strokeColor, boolean hasStroke) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(ContextCompat.getColor(mContext, fillColor));

        if (hasStroke) {
            background.setStroke(Dimen2Utils.dpToPx(mContext, strokeWidth),
                    ContextCompat.getColor(mContext, strokeColor));
        }
        background.setCornerRadius(Dimen2Utils.dpToPx(mContext, radius));
        background.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        v.setBackground(background);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChoicenessHotActionBean.HotAction item) {
        // The card gets a white background with 8dp rounded corners and no border.
        applyRoundBackground((RelativeLayout) helper.getView(R.id.rl_content), R.color.white, 8,
                0.5f, R.color.white, false);
        applyBuyButtonBackground((TextView) helper.getView(R.id.tv_buy));
        TextView tv_tag = helper.getView(R.id.tv_tag);
        ImageView iv_tag = helper.getView(R.id.iv_tag);
        // Positions 0, 1 and 2 get the three image badges. From position 3 on, a text badge shows
        // the 1-based rank, so position 3 shows "4".
        if (helper.getAdapterPosition() == 0) {
            tv_tag.setVisibility(View.GONE);
            iv_tag.setVisibility(View.VISIBLE);
            iv_tag.setImageResource(R.drawable.choiceness_hot_action_product_tag_1);
        } else if (helper.getAdapterPosition() == 1) {
            tv_tag.setVisibility(View.GONE);
            iv_tag.setVisibility(View.VISIBLE);
            iv_tag.setImageResource(R.drawable.choiceness_hot_action_product_tag_2);
        } else if (helper.getAdapterPosition() == 2) {
            tv_tag.setVisibility(View.GONE);
            iv_tag.setVisibility(View.VISIBLE);
            iv_tag.setImageResource(R.drawable.choiceness_hot_action_product_tag_3);
        } else {
            tv_tag.setVisibility(View.VISIBLE);
            iv_tag.setVisibility(View.GONE);
            tv_tag.setText(String.valueOf(helper.getAdapterPosition() + 1));
            // The number badge gets a 4dp rounded fill in the text-tag color and no border.
            applyRoundBackground(tv_tag, R.color.choiceness_hot_action_text_tag_color, 4,
                    0.5f, R.color.white, false);
        }
        ImageLoaderV4.getInstance().displayImage(mContext, item.getMain_pic(), (ImageView) helper.getView(R.id.iv_product));
        // The original price row is hidden with GONE when its value is empty or null. The "¥"
        // prefix is added either way, so a null value would read "¥null", but that row is never
        // shown. Clicks on rl_content are reported as child clicks through the adapter.
        helper.setText(com.ralbenor.module_user.R.id.tv_product_name, item.getProduct_name())
                .setText(R.id.tv_product_tag, item.getDescription())
                .setText(R.id.tv_older_price, "¥" + item.getLow_sku_org_price())
                .setGone(R.id.tv_older_price, !TextUtils.isEmpty(item.getLow_sku_org_price()))
                .addOnClickListener(R.id.rl_content);
        // The strike-through marks the original price as superseded.
        TextViewTools.setStrikeThrough((TextView) helper.getView(R.id.tv_older_price));
        TextViewTools.setAkrobatExtraBoldFont(mContext, (TextView) helper.getView(R.id.tv_no_point_price));
        TextViewTools.setAkrobatExtraBoldFont(mContext, (TextView) helper.getView(R.id.tv_point_price));
        // Example: "99.50" gives "99" and ".50", and "100" gives "100" and "". "1.2.3" splits into
        // three parts, so the whole string stays in the first view. "5." splits to just ["5"]
        // because split drops trailing empty strings, so "5." is also shown whole.
        String price = item.getLow_sku_price();
        if (!TextUtils.isEmpty(price) && price.contains(".")) {
            String[] prices = price.split("\\.");
            if (prices == null || prices.length != 2) {
                helper.setText(R.id.tv_no_point_price, price)
                        .setText(R.id.tv_point_price, "");
            } else {
                helper.setText(R.id.tv_no_point_price, prices[0])
                        .setText(R.id.tv_point_price, "." + prices[1]);
            }
        } else {
            helper.setText(R.id.tv_no_point_price, price)
                    .setText(R.id.tv_point_price, "");
        }
        // The tag strip is rebuilt last, from this item's own tag list.
        fillActionTags((LinearLayout) helper.getView(R.id.ll_action_tag), item);
    }
}
