/*
 * Product card for a two-column waterfall list that builds itself in every constructor. It gives
 * itself a white rounded background, inflates its layout into itself, sizes the main picture to a
 * square, and attaches its own click listener. Callers then fill it through separate setters for
 * the name, price, old price, parameter line, tags, picture and two visibility flags, and no
 * single data object is bound. A click first passes through the tracking calls and then reaches
 * the OnProductFallsCardClickListener. That listener is read only when a click happens, so it can
 * be set or replaced at any time after construction. Each method first asks PatchProxy whether to
 * skip its body.
 */
package com.ralbenor.zljuicommentmodule.component.card;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.ScreenUtils;
import com.ralbenor.platformsdk.util.TextViewTools;
import com.ralbenor.zljuicommentmodule.R;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductFallsCardParams;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductFallsCardTag;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.util.List;

/**
 * 瀑布流商品item
 *
 */
public class ProductItemFallsCardView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ImageView mainPicView;
    private TextView productNameView;
    private TextView productTagView;
    private RelativeLayout priceLayout;
    private TextView priceTagView;
    private TextView priceView;
    private TextView couponView;
    private TextView footprintView;
    private TextView oldPriceView;
    private LinearLayout actionLayout;

    /**
     * Stays null until setOnProductFallsCardClickListener is called; clicks before then are only
     * tracked.
     */
    private OnProductFallsCardClickListener clickListener;
    private LinearLayout contentLayout;

    public ProductItemFallsCardView(Context context) {
        super(context);
        init(context);
    }

    public ProductItemFallsCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ProductItemFallsCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * inflateViews must run before adjustMainPicSize, which reads the layout params of
     * mainPicView, and the click listener is attached last.
     */
    private void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 35848, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        setBackground(DrawableTools.createSolidCornerDrawable(getContext(), Color.WHITE, 8));
        inflateViews(context);
        adjustMainPicSize();
        initClickEvent();
    }

    /**
     * The listener is set on the card itself, so a tap anywhere on the card that no clickable
     * child takes reports the card as the clicked view.
     */
    private void initClickEvent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35849, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setClickEvent(this);
    }

    /**
     * Only applies the extra-bold font from TextViewTools to the name view; it sets no line limit
     * or ellipsize mode here.
     */
    public void ellipsizeProductName() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35859, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        TextViewTools.setAkrobatExtraBoldFont(getContext(), productNameView);
    }

    /**
     * Passing this card as the root attaches the layout to the card and returns the card, so the
     * findViewById calls below search its new children.
     */
    private void inflateViews(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 35851, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.ui_layout_product_falls_item_card, this);
        contentLayout = view.findViewById(R.id.ll_content);
        mainPicView = view.findViewById(R.id.iv_main_pic);
        productNameView = view.findViewById(R.id.tv_produce_name);
        productTagView = view.findViewById(R.id.tv_produce_tag);
        actionLayout = view.findViewById(R.id.ll_add_action);

        priceLayout = view.findViewById(R.id.rl_price);
        priceTagView = view.findViewById(R.id.tv_price_tag);
        priceView = view.findViewById(R.id.tv_price);
        oldPriceView = view.findViewById(R.id.tv_old_price);
        couponView = view.findViewById(R.id.tv_coupon);
        footprintView = view.findViewById(R.id.tv_footprint);
    }

    /**
     * The NBS enter call is matched by an exit call on both the patched early return and the
     * normal path, which keeps the pair balanced. The autotrack call runs before the caller's
     * callback.
     */
    private void setClickEvent(@NonNull View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 35850, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        view.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 35863, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                if (clickListener != null) {
                    clickListener.onCardClick(v);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * GONE rather than INVISIBLE, so a hidden coupon frees its space in the layout.
     */
    public void setCouponVisibale(boolean coupon) {
        if (PatchProxy.proxy(new Object[]{new Byte(coupon ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 35853, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        couponView.setVisibility(coupon ? VISIBLE : GONE);
    }

    public void setFootVisibale(boolean foot) {
        if (PatchProxy.proxy(new Object[]{new Byte(foot ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 35852, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        footprintView.setVisibility(foot ? VISIBLE : GONE);
    }

    /**
     * A null or empty value hides the view. The strikethrough is applied again on every call,
     * whatever the text.
     */
    public void setOldPrice(String oldPrice) {
        if (PatchProxy.proxy(new Object[]{oldPrice}, this, changeQuickRedirect, false, 35860, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        oldPriceView.setText(oldPrice);
        oldPriceView.setVisibility(TextUtils.isEmpty(oldPrice) ? GONE : VISIBLE);
        TextViewTools.setStrikeThrough(oldPriceView);
    }

    public void loadMainPic(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 35855, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        ImageLoaderV4.getInstance().displayImage(getContext(), url, mainPicView);
    }

    public void setOnProductFallsCardClickListener(OnProductFallsCardClickListener onProductFallsCardClickListener) {
        clickListener = onProductFallsCardClickListener;
    }

    /**
     * Old tag views are removed first, so binding again never stacks tags. Null or empty input
     * hides the row with INVISIBLE, which keeps its height so cards in the grid stay aligned. Null
     * entries are skipped, so a list that holds only nulls leaves the row visible but empty. Each
     * tag becomes a one-line TextView ending in an ellipsis, with a 5dp right margin and fixed
     * text and fill colours.
     */
    public void setProductActionTag(List<ProductFallsCardTag> tags) {
        if (PatchProxy.proxy(new Object[]{tags}, this, changeQuickRedirect, false, 35862, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        actionLayout.removeAllViews();
        if (tags == null || tags.isEmpty()) {
            actionLayout.setVisibility(INVISIBLE);
            return;
        }
        actionLayout.setVisibility(VISIBLE);
        for (ProductFallsCardTag productFallsCardTag : tags) {
            if (productFallsCardTag == null) {
                continue;
            }
            TextView textView = new TextView(getContext());

            int bg = ColorTools.parseColor("#FBF3E1");
            int fon = ColorTools.parseColor("#8C7136");
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 0, Dimen2Utils.dpToPx(getContext(), 5), 0);
            textView.setLayoutParams(lp);
            textView.setMaxLines(1);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            // setPadding takes raw pixels, so 12 and 3 do not scale with screen density, unlike
            // the margin above, which is converted from dp.
            textView.setPadding(12, 3, 12, 3);
            textView.setText(productFallsCardTag.getTagName());
            // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the tag text is 9sp.
            textView.setTextSize(2, 9);
            textView.setTextColor(fon);
            textView.setBackground(DrawableTools.createSolidStrokedDrawable(getContext(), Color.WHITE, 2, bg));
            actionLayout.addView(textView);
        }
    }

    public void setProductName(String productName) {
        if (PatchProxy.proxy(new Object[]{productName}, this, changeQuickRedirect, false, 35856, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        productNameView.setText(productName);
    }

    /**
     * Joins the parameter names with " | " and then deletes the last '|' character. For example,
     * ["A", "B"] gives "A | B | ", and deleting the last '|' leaves "A | B " followed by one more
     * space. Null or empty input, or a list of only nulls, leaves the buffer empty and sets "".
     */
    public void setProductParams(List<ProductFallsCardParams> params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 35861, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        StringBuffer sb = new StringBuffer();
        if (params != null && !params.isEmpty()) {
            for (ProductFallsCardParams param : params) {
                if (param == null) continue;
                sb.append(param.getParamName()).append(" | ");
            }
        }
        String tag = !TextUtils.isEmpty(sb.toString())
                ? sb.deleteCharAt(sb.lastIndexOf("|")).toString()
                : "";
        productTagView.setText(tag);
    }

    /**
     * The price string is shown exactly as given, with no formatting or currency sign added.
     */
    public void setProductPrice(String productPrice) {
        if (PatchProxy.proxy(new Object[]{productPrice}, this, changeQuickRedirect, false, 35858, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        priceView.setText(productPrice);
    }

    public void setProductnameColor(@ColorInt int color) {
        if (PatchProxy.proxy(new Object[]{color}, this, changeQuickRedirect, false, 35857, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        productNameView.setTextColor(color);
    }

    /**
     * Width and height use the same formula, so the picture is always square. For example, a
     * 1080px screen at density 3 has 50dp = 150px, so each side is (1080 - 150) / 2 = 465px.
     * Integer division drops half a pixel when the difference is odd. The method relies on
     * mainPicView already having layout params from the inflated layout.
     */
    public void adjustMainPicSize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35854, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        int w = (ScreenUtils.getScreenWidth() - Dimen2Utils.dpToPx(getContext(), 50)) / 2;
        int h = (ScreenUtils.getScreenWidth() - Dimen2Utils.dpToPx(getContext(), 50)) / 2;
        ViewGroup.LayoutParams layoutParams = mainPicView.getLayoutParams();
        layoutParams.width = w;
        layoutParams.height = h;
        mainPicView.setLayoutParams(layoutParams);
    }


    /**
     * Receives the view that was clicked, which is the card itself because the listener is set
     * only on the card.
     */
    public interface OnProductFallsCardClickListener {
        void onCardClick(View view);
    }

}
