/*
 * Binds a recommended product card: a square image with rounded top corners, an optional hint, the
 * title, the price and a row of tag views built into a FlexboxLayout. The tag row is rebuilt from
 * scratch on each bind. Each non-null action inflates a tag whose border and text colours come
 * from the action, with fallbacks when its colour strings are empty or can't be parsed. After the
 * tags are added, the first non-null action decides whether the row wraps its content or is held
 * at 13dp. Taps on the whole card go to an optional listener.
 */
package com.ralbenor.hdphone.mvp.view.product.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.product.ProductDetailRecommendAdapterBean;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ComExtKt;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;
import com.ralbenor.platformsdk.util.Utils;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardViewAction;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ProductDetailRecommendV2Adapter extends BaseQuickAdapter<ProductDetailRecommendAdapterBean.Data,BaseViewHolder> {

    /**
     * Null until setListener is called; until then, taps on a card do nothing.
     */
    private IAdapterCallBackListener listener;

    public ProductDetailRecommendV2Adapter() {
        super(R.layout.product_recycle_item_detail_recommend_item_v2);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductDetailRecommendAdapterBean.Data item) {
        if(item ==null){
            Logger2.log(TAG,"item is null" );
            return;
        }
        helper.itemView.setBackground(DrawableTools.createSolidCornerDrawable(mContext, Color.WHITE, 6));
        // Half of the screen width less 38dp; at 1080px and density 3 that is (1080 - 114) / 2 =
        // 483px, used as the image height.
        int width = ((ScreenUtils.getScreenWidth() - Dimen2Utils.dpToPx(mContext, 19 * 2)) / 2);
        //动态修改高
        ViewGroup.LayoutParams layoutParams = helper.getView(R.id.iv_main_pic).getLayoutParams();
        if (layoutParams != null) {
            layoutParams.height = width;
            helper.getView(R.id.iv_main_pic).setLayoutParams(layoutParams);
        }
        ImageLoaderV4.getInstance().displayCropRoundImage(mContext, item.getIcon(), (ImageView) helper.getView(R.id.iv_main_pic),0,
                Dimen2Utils.dpToPx(mContext, 6), RoundedCornersTransformation.CornerType.TOP);
        helper.setText(R.id.tv_icon_hint, item.getHint());
        // The hint text is set even when empty, and in that case the view is hidden so no blank
        // badge shows.
        helper.setVisible(R.id.tv_icon_hint, !TextUtils.isEmpty(item.getHint()));
        helper.setText(R.id.tv_name, item.getTitle());
        helper.setText(R.id.tv_price,item.getMoney());
        // Guarded because the font span needs the string's length, which would throw on null; the
        // span covers the whole price.
        if (null != item.getMoney())
            ComExtKt.setTypefaceSpan((TextView) helper.getView(R.id.tv_price),"DINMittelschrift.otf",item.getMoney(),0, item.getMoney().length());
        addActionViews((FlexboxLayout) helper.getView(R.id.style_four_product_flex), item.getDesList());
        helper.itemView.setOnClickListener(new OnFiveMultiClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // The callback sends code 1 with tag click_product_item, and the position is read
                // at click time.
                if(null != listener) listener.onCallBack(1, "click_product_item", item, null, helper.getAdapterPosition());
            }
        });
    }

    /**
     * Builds a tag background from a fill colour, a corner radius in dp and a 0.5dp stroke in the
     * given colour.
     */
    private GradientDrawable createRoundedDrawable(@ColorInt int bgColor, float radiusDp, @ColorInt int strokeColor) {
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(bgColor);
        gd.setCornerRadius(Dimen2Utils.dpToPx(mContext, radiusDp));
        gd.setStroke(Dimen2Utils.dpToPx(mContext, 0.5f), strokeColor);
        gd.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        return gd;
    }

    /**
     * parseColor
     * @param colorString 十六进制颜色字符串，以 #开头
     * @return 解析出例外异常返回十六进制FF888888
     */
    private @ColorInt
    int parseColorOrDefault(String colorString) {
        // Starts at the fallback, so a string that Color.parseColor rejects, null included, still
        // returns a usable colour.
        @ColorInt int color = 0xFF888888;
        try {
            color = Color.parseColor(colorString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return color;
    }

    //添加ActionItem
    public void addActionViews(FlexboxLayout llRoot, List<ProductCardViewAction> actions) {
        // Old tags are cleared first because the row is reused by recycled cells; an empty or null
        // list hides the row and leaves its height untouched.
        llRoot.removeAllViews();
        if (BeanUtils.isEmpty(actions)) {
            llRoot.setVisibility(View.GONE);
        } else {
            int count = actions.size();
            llRoot.setVisibility(View.VISIBLE);
            for (int i = 0; i < count; i++) {
                ProductCardViewAction action = actions.get(i);
                if (null == action) {
                    // A null entry is skipped; the other tags are still shown.
                    continue;
                }
                // Inflated with no parent, so the tag root's own layout_ attributes are dropped
                // and addView gives it the container's default params.
                View item = LayoutInflater.from(mContext).inflate(R.layout.product_recycle_item_card_four_action, null);
                LinearLayout ll = item.findViewById(R.id.tv_product_four_action_ll);
                TextView tv = item.findViewById(R.id.tv_product_four_action);
                ImageView iv = item.findViewById(R.id.tv_product_four_action_img);
                // An Is_cutdown of "0" hides the icon and adds a 2dp left margin to the text; any
                // other value, null included, shows the icon with no margin.
                if ("0".equals(action.getIs_cutdown())) {
                    iv.setVisibility(View.GONE);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv.getLayoutParams();
                    layoutParams.leftMargin = Utils.dp2px(mContext, 2);
                    tv.setLayoutParams(layoutParams);
                } else {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv.getLayoutParams();
                    layoutParams.leftMargin = 0;
                    tv.setLayoutParams(layoutParams);
                    iv.setVisibility(View.VISIBLE);
                }
                @ColorInt int bgColor = parseColorOrDefault("#FF8C8C");
                if (!BeanUtils.isEmpty(action.getBgColor())) {
                    int parsed = parseColorOrZero(action.getBgColor());
                    // Zero stands for a failed or absent parse, so a colour that really parses to
                    // 0, fully transparent black, also falls back to the default border colour.
                    if (parsed != 0) {
                        bgColor = parsed;
                    }
                }
                // Each tag is a white box whose border, not its fill, takes the action's
                // background colour.
                ll.setBackground(createRoundedDrawable(Color.WHITE, 2, bgColor));
                @ColorInt int fontColor = parseColorOrDefault("#FF191A");
                if (!BeanUtils.isEmpty(action.getFontColor())) {
                    int parsed = parseColorOrZero(action.getFontColor());
                    if (parsed != 0) {
                        fontColor = parsed;
                    }
                }
                tv.setTextColor(fontColor);
                // An empty name leaves whatever text the inflated layout already holds.
                if (!BeanUtils.isEmpty(action.getActionName())) {
                    tv.setText(action.getActionName());
                }
                llRoot.addView(item);
            }

            // 高度只看第一个非空的 action
            for (int i = 0; i < actions.size(); i++) {

                // If every entry is null, the loop finds nothing and the row's height stays as it
                // was.
                ProductCardViewAction action = actions.get(i);
                if (null == action) {
                    continue;
                }
                // Only an is_expend of 1 lets the row grow; any other value holds it at 13dp.
                if (action.getIs_expend() == 1) {
                    // Wrap content so the next layout pass sizes the row to all of its tags.
                    setLayoutHeight(llRoot, ViewGroup.LayoutParams.WRAP_CONTENT);
                    return;
                }
                setLayoutHeight(llRoot, Dimen2Utils.dpToPx(mContext, 13));
                return;
            }
        }
    }

    /**
     * 设置FlexboxLayout的高
     */
    private void setLayoutHeight(FlexboxLayout layout, int height) {
        // The layout must already have params, because they are read and changed in place, then
        // set back to trigger a new layout.
        ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
        layoutParams.height = height;
        layout.setLayoutParams(layoutParams);
    }

    /**
     * parseColor
     *
     * @param colorString 十六进制颜色字符串，可不带 #
     * @return 解析出例外异常返回颜色值 0
     */
    public int parseColorOrZero(String colorString) {
        // Accepts a colour with or without a leading #, e.g. "FF8800" becomes "#FF8800"; null or
        // input that can't be parsed returns 0, which callers treat as unset.
        @ColorInt int color = 0;
        if (null != colorString) {
            try {
                // The check is contains, not startsWith, so a # anywhere in the string stops the
                // prefix from being added before parsing.
                if (!colorString.contains("#")) {
                    colorString = "#" + colorString;
                }
                color = Color.parseColor(colorString);
            } catch (Exception e) {
            }
        }
        return color;
    }

    public void setListener(IAdapterCallBackListener listener) {
        this.listener = listener;
    }
}
