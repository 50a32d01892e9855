/*
 * Renders a product card with these parts: a picture, a title, an optional network line and a
 * middle slot that holds either a rank line or a horizontal strip of properties. It also shows a
 * price with a smaller currency sign, a saving, a struck-through price, an activity icon and a
 * wrapping row of coloured tags. The constructor reads one styleable flag and loads a digit
 * typeface. onFinishInflate then inflates the card layout into this view and caches its children,
 * so the setters that touch views must run after inflation. Each setter fills and shows or hides
 * only its own views, except setRankDesc and setProductProperty: they share the middle slot, and
 * whichever shows content last hides the other. Clicks on the card and on the property strip go
 * through one handler, which records the click and forwards the clicked view to an optional
 * listener.
 */
package com.ralbenor.zljuicommentmodule.component.card;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.flexbox.FlexboxLayout;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.ImageUtils;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.zljuicommentmodule.R;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardViewAction;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardViewProperty;
import com.ralbenor.zljuicommentmodule.component.card.listener.OnProductCardClickListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.util.List;
import java.util.Map;

/**
 * Function:产品卡片1
 */
@NBSInstrumented
@Deprecated
public class ProductItemCardViewV1 extends LinearLayout {
    /**
     * Static redirect passed to every PatchProxy.proxy call in this class. When that call reports
     * isSupported, the method returns at once without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Loaded once in the constructor and applied to the price text by setPrice.
     */
    private Typeface typeface;//数字字体库
    private View rootView;
    /**
     * Set in the constructor before any inflation. onFinishInflate and the setters use it for
     * inflating, image loading and dp conversion.
     */
    private Context context;
    private ImageView productImage,//产品的图片
            activityIconImage;//活动标签图片
    private TextView titleText, //标题
            networkDescText,  // 展示选中商品网络的文字
            rankDescText,//排序文案
            priceText,//价格
            priceGapText,// 省多少钱
            oldPriceText;
    private FrameLayout middleLayout;
    private HorizontalScrollView propertyScroll;//产品属性父布局
    private LinearLayout propertyLayout;//产品属性
    private FlexboxLayout tagFlexBox;//多个活动标签

    /**
     * May be null, in which case a click is only recorded by the auto-track call.
     */
    private OnProductCardClickListener clickListener;


    /**
     * Runs at the end of onFinishInflate, after propertyLayout has been found. The card and the
     * property strip share one handler, and the strip reports itself as the clicked view, so a
     * listener can tell the two apart.
     */
    private void bindClickEvents() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35669, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setClickEvent(this);
        setClickEvent(propertyLayout);
    }

    /**
     * The NBS enter call is matched by an exit call on both return paths, so the bracket stays
     * balanced even when the proxy check returns early. Tracking always happens before the
     * listener is told.
     */
    private void handleItemClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 35681, new Class[]{View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        if (clickListener != null) {
            clickListener.onProductCardClick(v);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * The lambda forwards the view Android reports as clicked, which is the view this listener was
     * set on.
     */
    private void setClickEvent(@NonNull final View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 35670, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        v.setOnClickListener(v1 -> handleItemClick(v1));
    }

    /**
     * Joins the tag and the title with a single space. Tag "Hot" and title "Phone X" give "Hot
     * Phone X", a title alone gives just the title, and two empty values give empty text. The
     * space is only added after a non-empty tag.
     */
    public void setTitleText(String tagName, String title) {
        if (PatchProxy.proxy(new Object[]{tagName, title}, this, changeQuickRedirect, false, 35672, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(tagName)) {
            sb.append(tagName).append(" ");
        }
        if(!TextUtils.isEmpty(title)) {
            sb.append(title);
        }
        titleText.setText(sb.toString());
    }


    /**
     * Inflates the card layout with this view as its parent and caches the children. Every setter
     * that touches a view dereferences these fields, so calling one before this has run throws a
     * NullPointerException.
     */
    @Override
    public void onFinishInflate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35667, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onFinishInflate();
        rootView = LayoutInflater.from(context).inflate(R.layout.ui_layout_product_item_card_view_v1, this);
        productImage = rootView.findViewById(R.id.iv_pic);
        titleText = rootView.findViewById(R.id.tv_title);
        networkDescText = rootView.findViewById(R.id.tv_network_desc);
        middleLayout = rootView.findViewById(R.id.fl_middle);
        rankDescText = rootView.findViewById(R.id.tv_rank_desc);
        propertyScroll = rootView.findViewById(R.id.hsv_property);
        propertyLayout = rootView.findViewById(R.id.ll_property);
        priceText = rootView.findViewById(R.id.tv_price);
        priceGapText = rootView.findViewById(R.id.tv_price_gap);
        oldPriceText = rootView.findViewById(R.id.tv_old_price);
        activityIconImage = rootView.findViewById(R.id.iv_activity_icon);
        tagFlexBox = rootView.findViewById(R.id.flexBox);
        bindClickEvents();
    }

    /**
     * The icon is shown only when the URL is non-empty, its parameters parse to a map, and that
     * map carries a usable proportion value. Every other path hides it.
     */
    public void setActivityIcon(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 35674, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            activityIconImage.setVisibility(View.GONE);
            return;
        }
        Map<String, String> sizeMap = StringUtils.parseUrlParams(url);
        if (sizeMap != null) {
            // A missing or unparsable proportion falls back to the -1 passed here, which hides the
            // icon.
            double protion = StringUtils.parseDouble(sizeMap.get("proportion"), -1d);
            if (protion != -1d) {
                // max is the pixel size for 15. The first size argument is max times the
                // proportion, truncated by the int cast, and the second is max. With max 30 and
                // proportion 1.33 the sizes are 39 and 30.
                int max = Dimen2Utils.dpToPx(context, 15);
                ImageUtils.setViewSize(activityIconImage, (int) (max * protion), max);
                activityIconImage.setVisibility(View.VISIBLE);
                ImageLoaderV4.getInstance().displayImage(context, url, activityIconImage);
            } else {
                activityIconImage.setVisibility(View.GONE);
            }
        } else {
            activityIconImage.setVisibility(View.GONE);
        }
    }

    public void setImagePic(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 35673, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Unlike setActivityIcon, this does no empty check. The URL goes to the loader together
        // with the placeholder colour resource.
        ImageLoaderV4.getInstance().displayImage(context, url, productImage, R.color.default_product_card_image_color);
    }

    public void setNetworkDesc(String desc) {
        if (PatchProxy.proxy(new Object[]{desc}, this, changeQuickRedirect, false, 35677, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        networkDescText.setText(desc);
        // The text is set even when the view is hidden. Whitespace-only input such as "  " counts
        // as empty and hides the view.
        networkDescText.setVisibility(TextUtils.isEmpty(desc) || TextUtils.isEmpty(desc.trim()) ? GONE : VISIBLE);
    }

    public void setOldPrice(String newPrice) {
        if (PatchProxy.proxy(new Object[]{newPrice}, this, changeQuickRedirect, false, 35676, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The parameter is the price shown after the literal prefix. An empty value only hides the
        // view and leaves its old text in place.
        if (TextUtils.isEmpty(newPrice)) {
            oldPriceText.setVisibility(GONE);
        } else {
            oldPriceText.setVisibility(VISIBLE);
            oldPriceText.setText(String.format("新机%s", newPrice));
            // The flag is set on the TextView's own paint and is not cleared when the view is
            // later hidden, so the strike-through stays on across later calls.
            TextPaint paint = oldPriceText.getPaint();
            // The strike-through is added to the paint's existing flags, which are kept.
            paint.setFlags(paint.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    public void setOnProductCardClickListener(OnProductCardClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setPrice(String price) {
        if (PatchProxy.proxy(new Object[]{price}, this, changeQuickRedirect, false, 35671, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // An empty price clears the text but keeps whatever typeface was set by an earlier call.
        if (TextUtils.isEmpty(price)) {
            priceText.setText(null);
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append("¥").append(price);
            SpannableString spannableString = new SpannableString(sb);
            // The second argument true makes both sizes dp. The currency sign at index 0 gets 12
            // and the rest gets 22, so "199" becomes "¥199" with 12 on [0,1) and 22 on [1,4).
            spannableString.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(22, true), 1, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            priceText.setText(spannableString);
            priceText.setTypeface(typeface);  // 数字字体加粗
        }
    }

    public void setProductAction(List<ProductCardViewAction> actionList){
        if (PatchProxy.proxy(new Object[]{actionList}, this, changeQuickRedirect, false, 35680, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // When the list is empty, the box is only hidden and its old children stay. A non-empty
        // list first removes them, so tags never pile up across binds.
        if(BeanUtils.isEmpty(actionList)){
            tagFlexBox.setVisibility(View.GONE);
        } else{
            tagFlexBox.removeAllViews();
            tagFlexBox.setVisibility(View.VISIBLE);
            // The divider drawable is drawn only between rows and between items, not at the edges.
            tagFlexBox.setDividerDrawable(ContextCompat.getDrawable(context, R.drawable.ui_product_item_card_tag_divider));
            tagFlexBox.setShowDividerHorizontal(FlexboxLayout.SHOW_DIVIDER_MIDDLE);
            tagFlexBox.setShowDividerVertical(FlexboxLayout.SHOW_DIVIDER_MIDDLE);
            for(ProductCardViewAction action:actionList){
                TextView text = (TextView) LayoutInflater.from(context).inflate(R.layout.ui_layout_product_item_card_v1_tag,null);
                // The bean colours come without a leading '#', so one is prepended before parsing.
                // #FF442A is the fallback argument for both the tag drawable and the text colour.
                text.setBackground(DrawableTools.createSolidStrokedCornerDrawable(context,0,2,ColorTools.parseColorOrFallback("#"+action.getBgColor(),"#FF442A"),0.5f));
                text.setTextColor(ColorTools.parseColorOrFallback("#"+action.getFontColor(),"#FF442A"));
                text.setText(action.getActionName());
                tagFlexBox.addView(text);
            }

        }
    }

    public void setProductGapPrice(String price) {
        if (PatchProxy.proxy(new Object[]{price}, this, changeQuickRedirect, false, 35675, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only an empty value or the exact string "0" hides the saving. "0.0" or "0.00" would
        // still be shown as a saving of that amount.
        if (TextUtils.isEmpty(price) || TextUtils.equals(price,"0")) {
            priceGapText.setVisibility(GONE);
        } else {
            priceGapText.setVisibility(VISIBLE);
            priceGapText.setText(String.format("省%s元", price));
        }
    }

    public void setProductProperty(List<ProductCardViewProperty> propertyList) {
        if (PatchProxy.proxy(new Object[]{propertyList}, this, changeQuickRedirect, false, 35678, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Old property views are removed before the empty check, so an empty list clears the strip
        // as well as hiding it.
        propertyLayout.removeAllViews();
        if (propertyList == null || propertyList.isEmpty()) {
            propertyScroll.setVisibility(GONE);
            return;
        }
        for (ProductCardViewProperty property : propertyList) {
            // Null entries are skipped and produce no view.
            if (property == null) {
                continue;
            }
            FrameLayout propertyItem = (FrameLayout) LayoutInflater.from(getContext())
                    .inflate(R.layout.ui_layout_product_list_item_card_property_v1, null);
            // The item layout's first child is cast to TextView, so that layout must keep a
            // TextView in that position.
            TextView textView = (TextView) propertyItem.getChildAt(0);
            textView.setText(property.getProperty());
            propertyLayout.addView(propertyItem);
        }
        // A non-empty list takes the middle slot from the rank text. This happens even when every
        // entry was null, which leaves an empty strip visible.
        rankDescText.setVisibility(GONE);
        propertyScroll.setVisibility(VISIBLE);
    }

    public void setRankDesc(String rank) {
        if (PatchProxy.proxy(new Object[]{rank}, this, changeQuickRedirect, false, 35679, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A non-empty rank takes the middle slot and hides the property strip. An empty rank hides
        // only itself and leaves the strip as it was.
        if (!TextUtils.isEmpty(rank)) {
            rankDescText.setVisibility(VISIBLE);
            rankDescText.setText(rank);
            propertyScroll.setVisibility(GONE);
        } else {
            rankDescText.setVisibility(GONE);
        }
    }


    /**
     * Delegates to the three-argument constructor with null attributes and style 0.
     */
    public ProductItemCardViewV1(Context context) {
        this(context, null);
    }

    public ProductItemCardViewV1(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductItemCardViewV1(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // ui_is_add_default_bg defaults to true, so the white background is applied unless the
        // layout sets the flag false. The TypedArray is recycled right after this single read.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ui_product_card);
        boolean isAddDefaultBg = ta.getBoolean(R.styleable.ui_product_card_ui_is_add_default_bg, true);
        ta.recycle();
        if (isAddDefaultBg) {
            setBackgroundResource(R.color.white);
        }
        // Loaded from the app assets once per instance. createFromAsset throws if the asset is
        // missing, which fails construction.
        typeface = Typeface.createFromAsset(this.context.getAssets(), "Akrobat-ExtraBold.otf");

    }

}
