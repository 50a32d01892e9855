/*
 * Builds a product list card from an inflated layout and offers setters that fill its image, name,
 * prices and divider, plus three horizontally scrolling rows of property, selling-point and action
 * chips. The three-argument constructor reads one styleable flag for a white background. It then
 * runs init, which inflates the layout into this view, caches the child views in fields and
 * attaches click handlers. The data and UI setters read those cached fields, so they only work
 * after construction has finished. Clicks on the card, on the three row containers and on each
 * property or selling-point chip are all forwarded to the one listener stored in clickListener.
 * The description and action setters also change the top margins of the price block and the
 * divider, depending on whether their row is shown.
 */
package com.ralbenor.zljuicommentmodule.component.card;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.TextViewTools;
import com.ralbenor.zljuicommentmodule.R;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardViewAction;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardViewDes;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardViewProperty;
import com.ralbenor.zljuicommentmodule.component.card.listener.OnProductCardClickListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.util.List;

@Deprecated
public class ProductItemCardView extends RelativeLayout {
    /**
     * Static redirect slot passed to every PatchProxy.proxy call in this class. Whenever the proxy
     * reports a call as supported, the method returns at once (or returns the proxy's result)
     * without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * All view fields are assigned in bindViews and stay null until init has run.
     */
    private ImageView mainPic, contrastIcon;
    private TextView productName, priceTag, price, oriPrice, gapPrice;
    private LinearLayout propertyContainer, desContainer, actionContainer;
    private HorizontalScrollView propertyScroll, desScroll, actionScroll;
    private RelativeLayout priceLayout;
    private View productLine;

    /**
     * This single receiver is shared by every click handler. It is read at click time, so setting
     * it after the handlers are attached still takes effect. When it is null, clicks are only
     * tracked.
     */
    private OnProductCardClickListener clickListener;

    /**
     * Code-only constructor. It passes null attrs down the chain, so the styleable flag falls back
     * to its default of true.
     */
    public ProductItemCardView(Context context) {
        this(context, null);
    }

    public ProductItemCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductItemCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only the add-default-bg attribute is read. When it is absent it defaults to true, so a
        // card gets a white background unless its XML sets the attribute to false.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ui_product_card);
        boolean isDefaultBg = array.getBoolean(R.styleable.ui_product_card_ui_is_add_default_bg, true);
        // The boolean has already been copied out, so the TypedArray can be recycled before any
        // other work.
        array.recycle();
        if (isDefaultBg) {
            setBackgroundResource(R.color.white);
        }
        init(context);
    }

    private void init(Context context) {
        // If the proxy reports this call as supported, inflation and listener wiring are skipped
        // and every view field stays null.
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 35551, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // bindViews must run first, because setClickListeners passes the container fields to
        // setClickEvent, which is marked NonNull; before binding, those fields are still null.
        bindViews(context);
        setClickListeners();
    }

    private void setClickListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35552, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The card itself is registered too, so a tap anywhere that no child consumes is also
        // forwarded, with this card as the view.
        setClickEvent(this);
        setClickEvent(propertyContainer);
        setClickEvent(desContainer);
        setClickEvent(actionContainer);
    }
///////////////////////////////////////////////////////////////////////////
// 内部方法
///////////////////////////////////////////////////////////////////////////

    private void bindViews(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 35554, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Inflating with this view as the root attaches the layout's children to this card and
        // returns the card itself. The plain findViewById calls below therefore search the same
        // tree.
        View rootView = LayoutInflater.from(context).inflate(R.layout.ui_layout_product_list_item_card, this);
        // 图片
        mainPic = (ImageView) rootView.findViewById(R.id.iv_main_pic);
        // 产品名称
        productName = (TextView) rootView.findViewById(R.id.tv_product_name);
        // 产品参数
        propertyScroll = (HorizontalScrollView) rootView.findViewById(R.id.hsv_product_property);
        propertyContainer = (LinearLayout) rootView.findViewById(R.id.ll_product_property);
        // 产品卖点
        desScroll = (HorizontalScrollView) rootView.findViewById(R.id.hsv_product_des);
        desContainer = (LinearLayout) rootView.findViewById(R.id.ll_product_des);
        // 产品价格
        priceLayout = (RelativeLayout) rootView.findViewById(R.id.rl_price);
        // 产品Action
        actionScroll = (HorizontalScrollView) rootView.findViewById(R.id.hsv_product_action);
        actionContainer = (LinearLayout) rootView.findViewById(R.id.ll_product_action);


        // 价格标签
        priceTag = findViewById(R.id.tv_price_tag);
        // 价格
        price = findViewById(R.id.tv_price);
        // 市场价
        oriPrice = findViewById(R.id.tv_ori_price);
        // 省钱价
        gapPrice = findViewById(R.id.tv_gap_price);
        // 对比按钮
        contrastIcon = findViewById(R.id.iv_contrast);
        // 分割线
        productLine = findViewById(R.id.view_product_line);
    }

    /**
     * Casts the view's current params to RelativeLayout.LayoutParams, so the view must be a direct
     * child of a RelativeLayout. The dp margin is converted to pixels, and the params are set back
     * on the view so a new layout pass picks up the change.
     */
    private void setRelativeTopMargin(View view, float margin) {
        if (PatchProxy.proxy(new Object[]{view, new Float(margin)}, this, changeQuickRedirect, false, 35568, new Class[]{View.class, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        layoutParams.topMargin = Dimen2Utils.dpToPx(getContext(), margin);
        view.setLayoutParams(layoutParams);
    }

    /**
     * Same as setRelativeTopMargin, but the view must be a direct child of a LinearLayout. It is
     * only used on priceLayout.
     */
    private void setLinearTopMargin(View view, float margin) {
        if (PatchProxy.proxy(new Object[]{view, new Float(margin)}, this, changeQuickRedirect, false, 35567, new Class[]{View.class, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        layoutParams.topMargin = Dimen2Utils.dpToPx(getContext(), margin);
        view.setLayoutParams(layoutParams);
    }

    /**
     * Writes tagText followed by originText into textView and draws the tag as a small gradient
     * badge. It builds an off-screen LinearLayout holding a styled TextView, measures and lays it
     * out by hand, copies its drawing cache into a Bitmap, and places that bitmap as an ImageSpan
     * over the tag characters. For example, tag "New" and name "Phone" give the text "NewPhone",
     * with characters 0 to 3 drawn as the badge image.
     */
    private void addTagSpan(@NonNull Context context, @NonNull TextView textView, String originText, String tagText, String startColor, String endColor) {
        if (PatchProxy.proxy(new Object[]{context, textView, originText, tagText, startColor, endColor}, this, changeQuickRedirect, false, 35571, new Class[]{Context.class, TextView.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Null or empty inputs become empty strings, so the append and tagText.length() below
        // never see null.
        if (TextUtils.isEmpty(originText)) {
            originText = "";
        }

        if (TextUtils.isEmpty(tagText)) {
            tagText = "";
        }

        StringBuffer stringBuilder = new StringBuffer();
        stringBuilder.append(tagText).append(originText);

        LinearLayout linearLayout = new LinearLayout(context);
        TextView tagTextView = new TextView(context);
        tagTextView.setText(tagText);
        // The start and end colors come from the caller's strings, each with a fixed hex fallback.
        // The corner radius is 2dp converted to pixels.
        tagTextView.setBackground(DrawableTools.createHorizontalGradientDrawable(ColorTools.parseColorOrFallback(startColor, "#FF5C71"),
                ColorTools.parseColorOrFallback(endColor, "#FF0000"),
                Dimen2Utils.dpToPx(getContext(), 2f)));
        tagTextView.setTextSize(9f);
        tagTextView.setTextColor(Color.WHITE);
        tagTextView.setIncludeFontPadding(false);
        tagTextView.setPadding(Dimen2Utils.dpToPx(context, 2f), 0, Dimen2Utils.dpToPx(context, 2f), 0);
        tagTextView.setHeight(Dimen2Utils.dpToPx(context, 12f));
        tagTextView.setGravity(Gravity.CENTER_VERTICAL);

        // The 5dp right margin leaves a gap between the badge and the name. The 1.5dp top margin
        // moves the badge down inside the bitmap.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.rightMargin = Dimen2Utils.dpToPx(context, 5f);
        layoutParams.topMargin = Dimen2Utils.dpToPx(context, 1.5f);
        linearLayout.addView(tagTextView, layoutParams);
        // 将标签布局绘制成位图，作为ImageSpan插入到文本开头
        linearLayout.setDrawingCacheEnabled(true);
        // The badge is never attached to a window, so it is measured by hand. UNSPECIFIED specs
        // let it take its natural wrap-content size.
        linearLayout.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED));

        // The layout bounds are the tag's measured size plus 5dp in width (the right margin) and
        // 4dp in height (room for the 1.5dp top offset). As a result, the bitmap includes the gap
        // after the badge.
        linearLayout.layout(0, 0, tagTextView.getMeasuredWidth() + Dimen2Utils.dpToPx(context, 5f), tagTextView.getMeasuredHeight() + Dimen2Utils.dpToPx(context, 4f));
        // Bitmap.createBitmap copies the mutable drawing cache, so destroying the cache on the
        // next line does not affect the bitmap the span keeps.
        Bitmap bitmap = Bitmap.createBitmap(linearLayout.getDrawingCache());
        linearLayout.destroyDrawingCache();

        ImageSpan imageSpan = new ImageSpan(context, bitmap);

        SpannableStringBuilder spannableString = new SpannableStringBuilder(stringBuilder.toString());
        // The span covers exactly the tag characters at the front. With EXCLUSIVE_INCLUSIVE, text
        // inserted at the end of the span would join it.
        spannableString.setSpan(imageSpan, 0,tagText.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);
        textView.setText(spannableString);
    }

    /**
     * Returns a rectangle filled with color, with a corner radius given in dp and a 0.5dp stroke
     * in strokeColor, both converted to pixels. Property chips pass the same fill and stroke
     * color, so their border blends into the fill. Action chips pass a white fill with a colored
     * stroke.
     */
    private GradientDrawable createTagBackground(@ColorInt int color, float radius, @ColorInt int strokeColor) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(color), new Float(radius), new Integer(strokeColor)}, this, changeQuickRedirect, false, 35569, new Class[]{Integer.TYPE, Float.TYPE, Integer.TYPE}, GradientDrawable.class);
        if (result.isSupported) {
            return (GradientDrawable) result.result;
        }
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(Dimen2Utils.dpToPx(getContext(), radius));
        drawable.setStroke(Dimen2Utils.dpToPx(getContext(), 0.5f), strokeColor);
        drawable.setGradientType(GradientDrawable.RECTANGLE);
        return drawable;
    }

    /**
     * Returns the color parsed by Color.parseColor, or Color.GRAY if parsing throws. Any exception
     * is caught and its stack trace printed, so a malformed string never escapes to the caller.
     */
    private int parseColorOrDefault(String color) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{color}, this, changeQuickRedirect, false, 35570, new Class[]{String.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        int defaultColor = Color.GRAY;
        try {
            defaultColor = Color.parseColor(color);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return defaultColor;
    }

    /**
     * Replaces any listener the view already had. On each click it reports the view to
     * AutoTrackClick and then forwards the same view to clickListener. Receivers tell the click
     * sources apart by the view they are given.
     */
    private void setClickEvent(@NonNull View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 35553, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        view.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                // onClickEventEnter is paired with onClickEventExit on both return paths,
                // including the early return, so every enter is matched by an exit.
                NBSActionInstrumentation.onClickEventEnter(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 35572, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                if (clickListener != null) {
                    clickListener.onProductCardClick(v);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

///////////////////////////////////////////////////////////////////////////
// UI API
///////////////////////////////////////////////////////////////////////////

    /**
     * 设置主图图片
     *
     * @param picUrl
     */
    public void loadMainImage(String picUrl) {
        // Loads picUrl into mainPic through the shared ImageLoaderV4 instance, passing the card's
        // default image color resource as the last argument.
        if (PatchProxy.proxy(new Object[]{picUrl}, this, changeQuickRedirect, false, 35560, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        ImageLoaderV4.getInstance().displayImage(getContext(), picUrl, mainPic, R.color.default_product_card_image_color);
    }

    /**
     * 设置商品名称
     *
     * @param productNameStr 商品名称
     * @param tagStr         标签内容
     * @param colorStart     颜色起始值
     * @param colorEnd       颜色结束值
     */
    public void setProductName(String productNameStr, String tagStr, String colorStart, String colorEnd) {
        if (PatchProxy.proxy(new Object[]{productNameStr, tagStr, colorStart, colorEnd}, this, changeQuickRedirect, false, 35562, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null or empty tag sets the name as plain text and ignores both colors. Otherwise the
        // name is prefixed with a drawn badge. Either way, the previous text, including any old
        // badge span, is replaced.
        if (TextUtils.isEmpty(tagStr)) {
            productName.setText(productNameStr);
        } else {
            addTagSpan(getContext(), productName, productNameStr, tagStr, colorStart, colorEnd);
        }
    }

    /**
     * 设置商品名称颜色
     *
     * @param color
     */
    public void setProductNameColor(@ColorInt int color) {
        if (PatchProxy.proxy(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, 35561, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        productName.setTextColor(color);
    }

    /**
     * 对比icon
     *
     * @param resId
     */
    public void setContrastIcon(@DrawableRes int resId) {
        if (PatchProxy.proxy(new Object[]{new Integer(resId)}, this, changeQuickRedirect, false, 35557, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        contrastIcon.setImageResource(resId);
    }

    // 设置ContrastIcon的显示状态
    public void setContrastIconVisibility(int visibility) {
        if (PatchProxy.proxy(new Object[]{new Integer(visibility)}, this, changeQuickRedirect, false, 35558, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        contrastIcon.setVisibility(visibility);
    }

    /**
     * Stores the receiver read by every click handler. Passing null stops forwarding, but tracking
     * still runs on each click.
     */
    public void setOnProductCardClickListener(OnProductCardClickListener clickListener) {
        this.clickListener = clickListener;
    }

///////////////////////////////////////////////////////////////////////////
// Data API
///////////////////////////////////////////////////////////////////////////

    /**
     * 设置商品价格
     *
     * @param productPrice
     */
    public void setProductPrice(String productPrice) {
        if (PatchProxy.proxy(new Object[]{productPrice}, this, changeQuickRedirect, false, 35559, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The font is applied again on every call before the text is set.
        TextViewTools.setAkrobatExtraBoldFont(getContext(), price);
        price.setText(productPrice);
    }

    /**
     * 设置线的显示
     *
     * @param visibility
     */
    public void setViewDividerVisibility(int visibility) {
        if (PatchProxy.proxy(new Object[]{new Integer(visibility)}, this, changeQuickRedirect, false, 35566, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        productLine.setVisibility(visibility);
    }

    /**
     * 设置参数
     *
     * @param params
     */
    public void setProductProperty(List<ProductCardViewProperty> params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 35563, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Old chips are removed first, so repeated calls replace the row instead of adding to it.
        // A null or empty list leaves the row empty, and unlike setProductDes this does not change
        // the row's visibility.
        propertyContainer.removeAllViews();
        if (params != null && !params.isEmpty()) {
            for (ProductCardViewProperty property : params) {
                // Null entries are skipped, so the number of chips equals the number of non-null
                // entries.
                if (property == null) {
                    continue;
                }
                // With a null root, the layout's own root params are dropped, and addView later
                // gives the chip the container's default params.
                View childView = LayoutInflater.from(getContext()).inflate(R.layout.ui_layout_product_list_item_card_property, null);

                LinearLayout linearLayout = (LinearLayout) childView.findViewById(R.id.ll_property);
                TextView paramTextView = (TextView) childView.findViewById(R.id.tv_property);
                TextView paramNameTextView = (TextView) childView.findViewById(R.id.tv_property_name);

                paramTextView.setTextColor(property.getParamColor());
                paramNameTextView.setTextColor(property.getTagColor());

                // Fill and stroke use the same color, so only the rounded fill shows.
                linearLayout.setBackground(createTagBackground(parseColorOrDefault("#F7F7F7"),
                        2f,
                        parseColorOrDefault("#F7F7F7")));

                paramTextView.setText(property.getProperty());
                paramNameTextView.setText(property.getPropertyName());
                // Same tracking and forwarding as setClickEvent; the listener receives the tapped
                // chip view.
                childView.setOnClickListener(new OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v);
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 35573, new Class[]{View.class}, Void.TYPE).isSupported) {
                            NBSActionInstrumentation.onClickEventExit();
                            return;
                        }
                        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                        if (clickListener != null) {
                            clickListener.onProductCardClick(v);
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                propertyContainer.addView(childView);
            }
        }
    }

    public void setProductOriPrice(String productOriPrice) {
        if (PatchProxy.proxy(new Object[]{productOriPrice}, this, changeQuickRedirect, false, 35556, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Null or empty text makes the view INVISIBLE rather than GONE, so the space it takes in
        // the price layout is kept. Strike-through is applied again each time the price is shown.
        if (TextUtils.isEmpty(productOriPrice)) {
            oriPrice.setVisibility(View.INVISIBLE);
        } else {
            oriPrice.setVisibility(View.VISIBLE);
            TextViewTools.setStrikeThrough(oriPrice);
            oriPrice.setText(productOriPrice);
        }
    }

    public void setProductGapPrice(String productGapPrice) {
        if (PatchProxy.proxy(new Object[]{productGapPrice}, this, changeQuickRedirect, false, 35555, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The background is rebuilt on every call, even when the view is then hidden.
        gapPrice.setBackground(DrawableTools.createSolidCornerDrawable(getContext(), ColorTools.parseColor("#FF9243"), 2f));
        // Only the exact string "0" counts as zero. For example, "0.00" is shown as "省¥0.00", and
        // "50" becomes "省¥50".
        if (TextUtils.isEmpty(productGapPrice) || TextUtils.equals(productGapPrice, "0")) {
            gapPrice.setVisibility(INVISIBLE);
        } else {
            gapPrice.setVisibility(VISIBLE);
            gapPrice.setText("省¥" + productGapPrice);
        }
    }

    public void setProductDes(List<ProductCardViewDes> productDes) {
        if (PatchProxy.proxy(new Object[]{productDes}, this, changeQuickRedirect, false, 35564, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Chips are cleared first. Any non-null, non-empty list shows the row with a 1dp price
        // margin, even one holding only null entries, which gives an empty visible row. A null or
        // empty list hides the row (GONE) and sets the margin to 10dp.
        desContainer.removeAllViews();
        if (productDes != null && !productDes.isEmpty()) {
            // priceLayout must sit directly in a LinearLayout, because setLinearTopMargin casts
            // its params to that type.
            setLinearTopMargin(priceLayout, 1f);
            desScroll.setVisibility(View.VISIBLE);
            for (ProductCardViewDes des : productDes) {
                if (des == null) {
                    continue;
                }

                View childView = LayoutInflater.from(getContext()).inflate(R.layout.ui_layout_product_list_item_card_des, null);

                TextView desTextView = (TextView) childView.findViewById(R.id.tv_product_des);
                // The chip background is a solid rounded drawable; its color is parsed through
                // parseColorOrDefault, with gray as the fallback.
                desTextView.setBackground(DrawableTools.createSolidCornerDrawable(getContext(), parseColorOrDefault("#F6F9FE"), 2f));
                desTextView.setText(des.getDes());

                // Same tracking and forwarding as the property chips; the listener receives the
                // tapped selling-point chip.
                childView.setOnClickListener(new OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v);
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 35574, new Class[]{View.class}, Void.TYPE).isSupported) {
                            NBSActionInstrumentation.onClickEventExit();
                            return;
                        }
                        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                        if (clickListener != null) {
                            clickListener.onProductCardClick(v);
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });

                desContainer.addView(childView);
            }
        } else {
            setLinearTopMargin(priceLayout, 10f);
            desScroll.setVisibility(View.GONE);
        }
    }

    public void setProductAction(List<ProductCardViewAction> productActions) {
        if (PatchProxy.proxy(new Object[]{productActions}, this, changeQuickRedirect, false, 35565, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Chips are cleared first. A non-empty list shows the row and sets the divider's top
        // margin to 15.5dp. A null or empty list hides the row and uses 12.5dp. productLine must
        // be a direct child of a RelativeLayout.
        actionContainer.removeAllViews();
        if (productActions != null && !productActions.isEmpty()) {
            actionScroll.setVisibility(View.VISIBLE);
            setRelativeTopMargin(productLine, 15.5f);
            for (ProductCardViewAction action : productActions) {
                if (action == null) {
                    continue;
                }
                View childView = LayoutInflater.from(getContext()).inflate(R.layout.ui_layout_product_list_item_card_action, null);
                TextView actionTextview = (TextView) childView.findViewById(R.id.tv_product_action);
                // White fill with a colored 0.5dp stroke gives an outlined chip. Unlike the other
                // rows, no click listener is set on these chips here.
                actionTextview.setBackground(createTagBackground(Color.WHITE, 2f,
                        parseColorOrDefault("#FFC7BE")));
                actionTextview.setText(action.getActionName());
                actionContainer.addView(childView);
            }
        } else {
            setRelativeTopMargin(productLine, 12.5f);
            actionScroll.setVisibility(View.GONE);
        }
    }
}
