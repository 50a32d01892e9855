/*
 * Binds each flash-sale item to one list row through BaseQuickAdapter's convert. convert draws a
 * rounded card and a solid rounded pill behind tv_buy, loads the product image, fills the name,
 * description, progress text and struck-through original price, splits the price at the decimal
 * point, and sets a progress bar from the item's percentage. When the percentage is missing, the
 * row gets empty progress text and a progress of zero, so a recycled row does not keep the
 * previous item's values.
 */
package com.ralbenor.hdphone.choiceness.action.view.adapter;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.choiceness.action.entity.ChoicenessRushActionBean;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.platformsdk.util.TextViewTools;

/**
 * 功能：超级惊喜活动adapter
 */
public class ChoicenessRushActionAdapter extends BaseQuickAdapter<ChoicenessRushActionBean.RushAction, BaseViewHolder> {
    public ChoicenessRushActionAdapter(int codelessLayoutId) {
        super(codelessLayoutId);
    }

    // 价格背景
    private void applyPriceBackground(View v) {
        // Both gradient stops use the same color resource, so the result is a solid fill with 14dp
        // rounded corners.
        int[] colors = {ContextCompat.getColor(mContext, R.color.choiceness_hot_action_price_color),
                ContextCompat.getColor(mContext, R.color.choiceness_hot_action_price_color)};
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
     * The color arguments are resource ids and the sizes are in dp. The stroke is drawn only when
     * hasStroke is true.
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
    protected void convert(BaseViewHolder helper, ChoicenessRushActionBean.RushAction item) {
        // The card gets a white background with 8dp rounded corners and no border.
        applyRoundBackground((RelativeLayout) helper.getView(R.id.rl_content), R.color.white, 8,
                0.5f, R.color.white, false);
        applyPriceBackground((TextView) helper.getView(R.id.tv_buy));
        ImageView iv_tag = helper.getView(R.id.iv_tag);

        ImageLoaderV4.getInstance().displayImage(mContext, item.getMain_pic(), (ImageView) helper.getView(R.id.iv_product));
        // A null percentage gives an empty progress label. The original price row is hidden with
        // GONE when its value is empty or null.
        helper.setText(com.ralbenor.module_user.R.id.tv_product_name, item.getProduct_name())
                .setText(R.id.tv_product_tag, item.getDescription())
                .setText(R.id.tv_progress, null != item.getPercentage()?item.getPercentage().getText():"")
                .setText(R.id.tv_older_price, "¥" + item.getLow_sku_org_price())
                .setGone(R.id.tv_older_price, !TextUtils.isEmpty(item.getLow_sku_org_price()))
                .addOnClickListener(R.id.rl_content);
        TextViewTools.setStrikeThrough((TextView) helper.getView(R.id.tv_older_price));
        TextViewTools.setAkrobatExtraBoldFont(mContext , (TextView) helper.getView(R.id.tv_no_point_price));
        TextViewTools.setAkrobatExtraBoldFont(mContext , (TextView) helper.getView(R.id.tv_point_price));
        // Same split as the hot list: "12.80" gives "12" and ".80". A price with no dot, or with
        // more or fewer than two parts after splitting, goes whole into the first view with an
        // empty second view.
        String price = item.getLow_sku_price();
        if (!TextUtils.isEmpty(price) && price.contains(".")){
            String[] prices = price.split("\\.");
            if (null == prices || prices.length != 2){
                helper.setText(R.id.tv_no_point_price , price)
                        .setText(R.id.tv_point_price , "");
            }else {
                helper.setText(R.id.tv_no_point_price , prices[0])
                        .setText(R.id.tv_point_price , "."+prices[1]);
            }
        }else {
            helper.setText(R.id.tv_no_point_price , price)
                    .setText(R.id.tv_point_price , "");
        }
        ProgressBar progressBar = helper.getView(R.id.progress_bar);
        ChoicenessRushActionBean.Percentage percentage = item.getPercentage();
        if (percentage != null){
            // The percentage number arrives as a string and is converted before it reaches the
            // bar. ProgressBar clamps the value to its own 0..max range.
            progressBar.setProgress(StringUtils.parseInt(percentage.getNumber(),0));
        }else {
            // The explicit zero clears progress left over from a recycled row.
            progressBar.setProgress(0);
        }
    }
}
