/*
 * Renders a deprecated product card. When inflation finishes, it inflates its own child layout
 * into itself, finds the child views and wires up clicks. Callers then fill in the picture, title,
 * network tag, price, promotion line, spec chips and property chips through separate setters.
 * Those setters write to view fields that are assigned only in onFinishInflate, so they must run
 * after it. Taps on the card body and on its two chip rows all go to one handler, which reports to
 * auto-tracking and then to the optional listener. Most methods first ask PatchProxy whether it
 * takes over the call, and return early when it does.
 */
package com.ralbenor.zljuicommentmodule.component.card;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.zljuicommentmodule.R;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardViewAction;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardViewDes;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardViewProperty;
import com.ralbenor.zljuicommentmodule.component.card.listener.OnProductCardClickListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.util.List;

/**
 * 功能描述：商品信息卡片
 *
 */
@NBSInstrumented
@Deprecated
public class ProductItemCardViewV2 extends LinearLayout {
    /**
     * Static handle passed to every PatchProxy.proxy call in this class; when the returned result
     * is supported, the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Kept for reading the font asset, inflating the layout and loading the picture.
     */
    private Context context;
    private ImageView pictureView;
    private TextView titleView;
    private TextView networkDescView;
    private HorizontalScrollView propertyScroll;
    private LinearLayout propertyLayout;
    private HorizontalScrollView descScroll;
    private LinearLayout descLayout;
    private TextView priceView;
    private TextView promotionDescView;
    /**
     * Loaded once per instance in the constructor and applied only to the price text.
     */
    private Typeface typeface;

    /**
     * Optional; while it is null, taps are still reported to auto-tracking but go nowhere else.
     */
    private OnProductCardClickListener clickListener;

    public ProductItemCardViewV2(Context context) {
        this(context, null);
    }


    public ProductItemCardViewV2(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductItemCardViewV2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Reads the ui_is_add_default_bg flag. It defaults to true, so a card built in code with
        // null attrs gets the white background.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ui_product_card);
        boolean addDefaultBackground = typedArray.getBoolean(R.styleable.ui_product_card_ui_is_add_default_bg, true);
        // The flag is already copied into a local, so the TypedArray can be returned to the pool
        // before it is used.
        typedArray.recycle();
        if (addDefaultBackground) {
            setBackgroundResource(R.color.white);
        }
        // The font is read from the assets folder on every construction, and
        // Typeface.createFromAsset throws if that file is missing.
        typeface = Typeface.createFromAsset(this.context.getAssets(), "Akrobat-ExtraBold.otf");
    }

    /**
     * 创建圆角背景
     */
    private GradientDrawable createRoundedBackground(@ColorInt int color, float cornerRadius,
                                                     @ColorInt int strokeColor) {
        // A supported proxy result is returned as the drawable instead of building one.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(color), new Float(cornerRadius), new Integer(strokeColor)}, this, changeQuickRedirect, false, 35801, new Class[]{Integer.TYPE, Float.TYPE, Integer.TYPE}, GradientDrawable.class);
        if (result.isSupported) {
            return (GradientDrawable) result.result;
        }
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(color);
        // cornerRadius is taken in dp and converted to pixels with Dimen2Utils.dpToPx. The border
        // width below is converted the same way from 0.5 dp.
        gradientDrawable.setCornerRadius(Dimen2Utils.dpToPx(getContext(), cornerRadius));
        // The only caller passes the fill color as strokeColor, so the thin border blends into the
        // fill.
        gradientDrawable.setStroke(Dimen2Utils.dpToPx(getContext(), 0.5f), strokeColor);
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        return gradientDrawable;
    }

    //处理view 点击事件
    private void bindClickEvents() {
        // Runs at the end of onFinishInflate, because propertyLayout and descLayout must already
        // have been found.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35792, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Each of the three views gets its own listener, so the View handed to the card listener
        // shows whether the card body or one of the chip rows was tapped.
        setClickEvent(this);
        setClickEvent(propertyLayout);
        setClickEvent(descLayout);
    }

    private void handleItemClick(View view) {
        // The enter and exit calls must stay paired, so exit is also called on the early return
        // path below.
        NBSActionInstrumentation.onClickEventEnter(view);
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 35802, new Class[]{View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        // Tracking runs before the listener and runs even when no listener is set.
        AutoTrackClick.INSTANCE.autoTrackOnClick(view);
        if (null != clickListener) {
            clickListener.onProductCardClick(view);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void setClickEvent(@NonNull View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 35793, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // setOnClickListener replaces any listener this view already had, so calling this again
        // does not stack handlers.
        view.setOnClickListener((View v) -> {
            handleItemClick(v);
        });
    }

    /**
     * 促销优惠信息 e.g. 省xx 送xx 赠xx
     *
     * @param data  促销
     * @param money 优惠价钱
     */
    public void setPromotionDesc(List<ProductCardViewAction> data, String money) {
        if (PatchProxy.proxy(new Object[]{data, money}, this, changeQuickRedirect, false, 35799, new Class[]{List.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // 优惠价钱
        StringBuilder builder = new StringBuilder();
        boolean hasMoney = false;
        // A null, empty or "0" saving counts as no saving, so no "省…元" part is written.
        if (!TextUtils.isEmpty(money) && !TextUtils.equals("0", money)) {
            builder.append("省").append(money).append("元");
            hasMoney = true;
        }
        boolean hasActionList = !BeanUtils.isEmpty(data);
        // 优惠名称
        if (hasActionList) {
            if (hasMoney) {
                // The separator goes in only when a saving is present and at least one action name
                // follows.
                builder.append(" · ");
            }
            // The line holds at most three items in total. For example, money "50" with actions A,
            // B, C and D gives "省50元 · A · B". With no money, the same list gives "A · B · C".
            int actionSize = hasMoney ? Math.min(2, data.size()) : Math.min(3, data.size());
            for (int i = 0; i < actionSize; i++) {
                ProductCardViewAction cardViewAction = data.get(i);
                builder.append(cardViewAction.getActionName());
                // No separator after the last name written, so the text never ends with " · ".
                if (i != actionSize - 1) {
                    builder.append(" · ");
                }
            }
        }
        // When there is neither a saving nor any action, the text becomes empty, but the view's
        // visibility is left unchanged.
        promotionDescView.setText(builder.toString());
    }

    /**
     * @param hotWord 热词
     * @param title   商品title
     */
    public void setTitle(String hotWord, String title) {
        if (PatchProxy.proxy(new Object[]{hotWord, title}, this, changeQuickRedirect, false, 35795, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        // The hot word is followed by one space. With both parts empty the title is cleared.
        if (!TextUtils.isEmpty(hotWord)) {
            builder.append(hotWord).append(" ");
        }
        if (!TextUtils.isEmpty(title)) {
            builder.append(title);
        }
        titleView.setText(builder.toString());
    }

    //绑定各个view
    @Override
    public void onFinishInflate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35791, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onFinishInflate();
        // Inflating with this as the root adds the layout's views as children of the card itself.
        // The returned view is the card, so the lookups below search the whole card.
        View view = LayoutInflater.from(context).inflate(R.layout.ui_layout_product_item_card_view_v2,
                this);
        pictureView = view.findViewById(R.id.iv_pic);
        titleView = view.findViewById(R.id.tv_title);
        networkDescView = view.findViewById(R.id.tv_network_desc);
        propertyScroll = view.findViewById(R.id.hsv_product_property);
        propertyLayout = view.findViewById(R.id.ll_product_property);
        descScroll = view.findViewById(R.id.hsv_product_desc);
        descLayout = view.findViewById(R.id.ll_product_desc);
        priceView = view.findViewById(R.id.tv_price);
        promotionDescView = view.findViewById(R.id.tv_promotion_desc);
        // Called last because it needs the two chip rows that were just looked up.
        bindClickEvents();
    }

    /**
     * 设置图片
     *
     * @param url
     */
    public void setImagePic(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 35798, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        ImageLoaderV4.getInstance().displayImage(context, url, pictureView , R.color.default_product_card_image_color);
    }

    /**
     * 设置商品的网络
     */
    public void setNetworkDesc(String desc) {
        if (PatchProxy.proxy(new Object[]{desc}, this, changeQuickRedirect, false, 35796, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        networkDescView.setText(desc);
        // A null or empty description hides the view, so it takes no space.
        networkDescView.setVisibility(TextUtils.isEmpty(desc) ? GONE : VISIBLE);
    }

    /**
     * 设置点击事件
     *
     * @param clickListener
     */
    public void setOnProductCardClickListener(OnProductCardClickListener clickListener) {
        // There is no proxy check here. The field is read only when a tap happens, so the listener
        // can be set before or after inflation.
        this.clickListener = clickListener;
    }

    /**
     * 设置价格
     */
    public void setPrice(String price) {
        // An empty price returns early, so a reused card keeps the price it showed before.
        if (PatchProxy.proxy(new Object[]{price}, this, changeQuickRedirect, false, 35794, new Class[]{String.class}, Void.TYPE).isSupported || TextUtils.isEmpty(price)) {
            return;
        }
        priceView.setTypeface(typeface);
        StringBuilder builder = new StringBuilder();
        // For example, price "99" becomes "¥99". The ¥ at index 0 is sized 12 dp, and "99" (index
        // 1 to 3) is sized 22 dp.
        builder.append("¥").append(price);
        SpannableString spannableString = new SpannableString(builder);
        // The second argument true makes the size count as dp rather than pixels.
        spannableString.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(22, true), 1, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        priceView.setText(spannableString);
    }

    /**
     * 设置商品的规格
     *
     * @param properties
     */
    public void setProductDesc(List<ProductCardViewDes> properties) {
        if (PatchProxy.proxy(new Object[]{properties}, this, changeQuickRedirect, false, 35800, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Old chips are removed first, so binding again on a recycled card does not add to the
        // previous ones.
        descLayout.removeAllViews();
        if (null != properties && !properties.isEmpty()) {
            descScroll.setVisibility(VISIBLE);
            for (ProductCardViewDes property : properties) {
                // Null entries are skipped. A list holding only nulls still makes the row visible,
                // but it stays empty.
                if (null == property) {
                    continue;
                }
                // Inflating with a null root drops the layout's own layout_ attributes. addView
                // then gives the chip default LinearLayout params.
                View layout = LayoutInflater.from(getContext())
                        .inflate(R.layout.ui_layout_product_list_item_card_des, null);
                TextView tvProductDes = layout.findViewById(R.id.tv_product_des);
                tvProductDes.setBackground(DrawableTools.createSolidCornerDrawable(getContext(),
                        ColorTools.parseColorOrFallback("#" + property.getFill_color(), "#488AF6"),
                        2.0F));
                tvProductDes.setTextColor(ColorTools.parseColorOrFallback("#" + property.getFont_color(),
                        "#488AF6"));
                tvProductDes.setText(property.getDes());
                descLayout.addView(layout);
            }
        } else {
            descScroll.setVisibility(GONE);
        }
    }

    /**
     * 设置商品的属性描述
     *
     * @param properties
     */
    public void setProductProperty(List<ProductCardViewProperty> properties) {
        if (PatchProxy.proxy(new Object[]{properties}, this, changeQuickRedirect, false, 35797, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Cleared first for the same reason as the description chips.
        propertyLayout.removeAllViews();
        if (null != properties && !properties.isEmpty()) {
            for (ProductCardViewProperty property : properties) {
                if (null == property) {
                    continue;
                }
                View layout = LayoutInflater.from(getContext())
                        .inflate(R.layout.ui_layout_product_list_item_card_property, null);
                LinearLayout llProperty = layout.findViewById(R.id.ll_property);
                TextView tvProperty = layout.findViewById(R.id.tv_property);
                TextView tvName = layout.findViewById(R.id.tv_property_name);
                tvProperty.setTextColor(property.getParamColor());
                tvName.setTextColor(property.getTagColor());
                // Each chip gets its own drawable: a #F7F7F7 fill with 2 dp corners and a border
                // of the same grey.
                llProperty.setBackground(
                        createRoundedBackground(ColorTools.parseColor("#F7F7F7"), 2, ColorTools.parseColor(
                                "#F7F7F7")));
                tvProperty.setText(property.getProperty());
                tvName.setText(property.getPropertyName());
                propertyLayout.addView(layout);
            }
            // The row is shown after the chips are added. A null or empty list hides the whole
            // scroll row.
            propertyScroll.setVisibility(VISIBLE);
        } else {
            propertyScroll.setVisibility(GONE);
        }
    }
}
