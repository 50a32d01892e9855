/*
 * Builds the base card view for product items: it inflates a subclass-chosen layout into a
 * CardView, routes clicks on the card and on chosen child views to listeners along with the bound
 * data, and fills label containers from lists of label beans. Subclasses supply the layout id and
 * an after-inflate hook, and call setData so that clicks report the current item. The bind*
 * methods clear a container, set its visibility, then add one child view per usable label, in list
 * order. Also nested here is a bean and builder pair that carries the shared product fields, plus
 * a small holder tying an image view to a product id and position.
 */
package com.ralbenor.zljuicommentmodule.component.card;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.ralbenor.platformsdk.logic.core.image.ZljImageLoader;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.ImageUtils;
import com.ralbenor.platformsdk.util.ViewBindUtil;
import com.ralbenor.zljuicommentmodule.R;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardLabelBean;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardTagIconBean;
import com.ralbenor.zljuicommentmodule.component.card.helper.CardCountViewFactory;
import com.ralbenor.zljuicommentmodule.component.card.listener.IHolderChangeListener;
import com.ralbenor.zljuicommentmodule.component.card.listener.HolderChangeBinder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.util.List;

/**
 * Generic base for product cards; T is the bean type that setData stores and that both click
 * listeners receive.
 */
public abstract class BaseProductItemCard<T extends BaseProductItemCard.BaseProductCardBean> extends CardView implements IHolderChangeListener {
    /**
     * Consulted by every PatchProxy guard in this class; when a guard reports the call as
     * supported, the method body is skipped. Nothing shown here assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Notified after each measure pass in onMeasure; may be null, in which case nothing is
     * notified.
     */
    private OnHeightSuccessListener heightSuccessListener;
    private OnItemChildClickListener<T> itemChildClickListener;
    private OnItemClickListener<T> itemClickListener;
    /**
     * Last value passed to setData; it is null until setData runs, and click listeners receive it
     * as is.
     */
    private T cardData;

    public BaseProductItemCard(@NonNull Context context) {
        // This constructor chains through the three-argument one, so initView runs: the layout is
        // inflated, the card click is bound and elevation is set to zero.
        this(context, null);
    }

    /**
     * Passes defStyleAttr 0 so construction always ends in the three-argument constructor and
     * initView.
     */
    public BaseProductItemCard(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initView runs inside this constructor, so a subclass's getInflateView and onInflated are
     * called before that subclass's own field initializers and constructor body have run.
     */
    public BaseProductItemCard(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflation must come before onInflated so that the hook can look up the inflated child views.
     */
    private void initView(Context context) {
        // Guard that, when the redirect reports the call as supported, returns before inflation,
        // so no layout or click handling is set up.
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false,
                35385, new Class[]{Context.class}, Void.TYPE).isSupported) return;
        // With a non-null root, View.inflate attaches the layout to this card and returns the
        // root, so the listener below sits on the whole card, not on the inner layout.
        View inflate = View.inflate(context, getInflateView(), this);
        // The card click goes through ViewBindUtil's no-fast-click wrapper and reports cardData to
        // the item click listener, which is read at click time so it can be set after
        // construction.
        ViewBindUtil.setNoFastClickListener(inflate, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false,
                        35403, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                // A click with no item listener set is tracked and then ignored.
                if (getOnItemClickListener() != null) {
                    getOnItemClickListener().onItemClick(v, cardData);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        onInflated();
        // Zero elevation is set after inflation, so the card casts no shadow unless a subclass
        // raises it again later.
        setCardElevation(0);
    }

    @Override
    public void setChangeListener(IHolderChangeListener listener) {
        HolderChangeBinder.setChangeListener(this, listener);
    }

    /**
     * Registration is handed to HolderChangeBinder with this card as the target; no reference is
     * kept in this class.
     */
    @Override
    public void onViewRecycled() {

    }

    private OnItemChildClickListener<T> getOnItemChildClickListener() {
        return itemChildClickListener;
    }

    private OnItemClickListener<T> getOnItemClickListener() {
        return itemClickListener;
    }

    /**
     * Fills a container with label chips sized to the given pixel height, in list order. labels
     * must not be null, because the for-each loop would throw; the bind methods check for
     * emptiness first. Null entries and types other than 1, 2, 3 and 5 add nothing.
     */
    private void addLabelViews(ViewGroup container, List<ProductCardLabelBean> labels, int height) {
        if (PatchProxy.proxy(new Object[]{container, labels, height}, this, changeQuickRedirect, false,
                35396, new Class[]{ViewGroup.class, List.class, Integer.TYPE}, Void.TYPE).isSupported)
            return;
        for (ProductCardLabelBean label : labels) {
            // The type check has to run before the switch, because a switch on a null String
            // throws NullPointerException.
            if (label == null || BeanUtils.isEmpty(label.getType())) {
                continue;
            }
            switch (label.getType()) {
                case "1":
                    if (BeanUtils.isEmpty(label.getContent())) continue;
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    params.rightMargin = Dimen2Utils.dpToPx(getContext(), 4);
                    TextView textView = new TextView(getContext());
                    textView.setLayoutParams(params);
                    textView.setPadding(Dimen2Utils.dpToPx(getContext(), 4), 0, Dimen2Utils.dpToPx(getContext(), 4), 0);
                    textView.setGravity(Gravity.CENTER);
                    // If the font colour cannot be used, the fixed fallback colour string is
                    // parsed instead. The same fallback applies to the border, while the
                    // background defaults to transparent.
                    textView.setTextColor(ColorTools.parseColorOrFallback(label.getFont_color(),
                            "#FF0000"));
                    // Background with a solid fill, a corner value of 2 and a 0.6 stroke, all
                    // passed to DrawableTools.
                    textView.setBackground(DrawableTools.createSolidStrokedCornerDrawable(getContext(),
                            ColorTools.parseColorOrDefault(label.getBg_color(), Color.TRANSPARENT),
                            2, ColorTools.parseColorOrFallback(label.getBorder_color(), "#FF0000"),
                            0.6F));
                    textView.setLines(1);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
                    textView.setText(label.getContent());
                    container.addView(textView);
                    break;
                // Type 5 needs no content check; the view comes from CardCountViewFactory, built
                // from the border colour, the icon url and proportion, and the text with its font
                // colour.
                case "5":
                    View view = CardCountViewFactory.createView(new CardCountViewFactory.Param()
                            .setBackgroundColor(label.getBorder_color())
                            .setIcon(label.getIconUrl(), label.getIconProportion())
                            .setText(label.getContent(), label.getFont_color()), getContext());
                    LinearLayout.LayoutParams cardCountParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    cardCountParam.rightMargin = Dimen2Utils.dpToPx(getContext(), 4);
                    container.addView(view, cardCountParam);
                    break;
                // Type 3 is an image label and is skipped when there is no icon url.
                case "3":
                    if (BeanUtils.isEmpty(label.getIconUrl())) continue;
                    // The width is the proportion times the height, with 1 passed as the default.
                    // For example, "2.5" at height 40 gives a 100×40 image, while the default
                    // gives a 40×40 square; FIT_XY stretches the image to that box.
                    float lWidth = ImageUtils.parseFloatOrDefault(label.getIconProportion(), 1) * height;
                    LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams((int) lWidth, height);
                    labelParams.rightMargin = Dimen2Utils.dpToPx(getContext(), 4);
                    labelParams.gravity = Gravity.CENTER_VERTICAL;
                    ImageView labelImage = new ImageView(getContext());
                    labelImage.setScaleType(ImageView.ScaleType.FIT_XY);
                    labelImage.setLayoutParams(labelParams);
                    ZljImageLoader.createImageFrom(getContext())
                            .fromUrl(label.getIconUrl()).into(labelImage).start();
                    container.addView(labelImage);
                    break;
                // Type 2 is a bordered row holding a fixed countdown icon and optional text.
                // params and textView are the variables declared under case 1, reassigned here
                // because every case shares one switch scope.
                case "2":
                    if (BeanUtils.isEmpty(label.getContent())) continue;
                    LinearLayout linearLayout = new LinearLayout(getContext());
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    lp.rightMargin = Dimen2Utils.dpToPx(getContext(), 4);
                    lp.gravity = Gravity.CENTER;
                    linearLayout.setLayoutParams(lp);
                    linearLayout.setBackground(DrawableTools.createSolidStrokedCornerDrawable(getContext(),
                            Color.TRANSPARENT, 2, ColorTools.parseColorOrFallback(label.getBorder_color(), "#FF0000"), 0.6f));
                    // The icon is square, its side being the height minus 4dp. For example, a 48px
                    // height on a 3× density screen gives 48 - 12 = 36px.
                    float iconWidth = height - Dimen2Utils.dpToPx(getContext(), 4);
                    params = new LinearLayout.LayoutParams((int) iconWidth, (int) iconWidth);
                    params.gravity = Gravity.CENTER_VERTICAL;
                    params.leftMargin = Dimen2Utils.dpToPx(getContext(), 2);
                    ImageView imageView = new ImageView(getContext());
                    imageView.setLayoutParams(params);
                    ZljImageLoader.createImageFrom(getContext())
                            .fromResId(R.drawable.shopcart_is_cuntdown).into(imageView).start();
                    linearLayout.addView(imageView);
                    // This repeats the emptiness test from the start of the case, so the text view
                    // is always added when this case runs.
                    if (!BeanUtils.isEmpty(label.getContent())) {
                        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        params.rightMargin = Dimen2Utils.dpToPx(getContext(), 4);
                        textView = new TextView(getContext());
                        textView.setLayoutParams(params);
                        textView.setPadding(Dimen2Utils.dpToPx(getContext(), 2), 0,
                                Dimen2Utils.dpToPx(getContext(), 4), 0);
                        textView.setGravity(Gravity.CENTER);
                        textView.setTextColor(ColorTools.parseColorOrFallback(label.getFont_color(),
                                "#FF0000"));
                        textView.setLines(1);
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
                        textView.setText(label.getContent());
                        linearLayout.addView(textView);
                    }
                    container.addView(linearLayout);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Same label types as addLabelViews plus type 4. Each child gets the explicit height instead
     * of MATCH_PARENT, a 3dp right gap and a 4dp bottom gap, and type 2 text is 9sp. Null or
     * empty-typed entries and unknown types are skipped, and labels must not be null.
     */
    private void addBottomLabelViews(ViewGroup container, List<ProductCardLabelBean> labels, int height) {
        if (PatchProxy.proxy(new Object[]{container, labels, height}, this, changeQuickRedirect, false,
                35399, new Class[]{ViewGroup.class, List.class, Integer.TYPE}, Void.TYPE).isSupported)
            return;
        for (ProductCardLabelBean label : labels) {
            if (label == null || BeanUtils.isEmpty(label.getType())) {
                continue;
            }
            switch (label.getType()) {
                case "1":
                    if (BeanUtils.isEmpty(label.getContent())) continue;
                    // The chip height is the height argument, so chips keep the same height no
                    // matter how tall the container is.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, height);
                    params.rightMargin = Dimen2Utils.dpToPx(getContext(), 3);
                    params.bottomMargin = Dimen2Utils.dpToPx(getContext(), 4);
                    TextView textView = new TextView(getContext());
                    textView.setLayoutParams(params);
                    textView.setPadding(Dimen2Utils.dpToPx(getContext(), 3), 0, Dimen2Utils.dpToPx(getContext(), 3), 0);
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextColor(ColorTools.parseColorOrFallback(label.getFont_color(),
                            "#FF0000"));
                    textView.setBackground(DrawableTools.createSolidStrokedCornerDrawable(getContext(),
                            ColorTools.parseColorOrDefault(label.getBg_color(), Color.TRANSPARENT),
                            2, ColorTools.parseColorOrFallback(label.getBorder_color(), "#FF0000"),
                            0.6F));
                    textView.setLines(1);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
                    textView.setText(label.getContent());
                    container.addView(textView);
                    break;
                case "2":
                    if (BeanUtils.isEmpty(label.getContent())) continue;
                    LinearLayout linearLayout = new LinearLayout(getContext());
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, height);
                    lp.rightMargin = Dimen2Utils.dpToPx(getContext(), 3);
                    lp.bottomMargin = Dimen2Utils.dpToPx(getContext(), 4);
                    lp.gravity = Gravity.CENTER;
                    linearLayout.setLayoutParams(lp);
                    linearLayout.setBackground(DrawableTools.createSolidStrokedCornerDrawable(getContext(),
                            Color.TRANSPARENT, 2, ColorTools.parseColorOrFallback(label.getBorder_color(), "#FF0000"), 0.6f));
                    // Same square icon size as the top labels, height minus 4dp. Here it is pushed
                    // down by a 2.5dp top margin rather than centred by gravity.
                    float iconWidth = height - Dimen2Utils.dpToPx(getContext(), 4);
                    params = new LinearLayout.LayoutParams((int) iconWidth, (int) iconWidth);
                    params.topMargin = Dimen2Utils.dpToPx(getContext(), 2.5f);
                    params.leftMargin = Dimen2Utils.dpToPx(getContext(), 2);
                    ImageView imageView = new ImageView(getContext());
                    imageView.setLayoutParams(params);
                    ZljImageLoader.createImageFrom(getContext())
                            .fromResId(R.drawable.shopcart_is_cuntdown).into(imageView).start();
                    linearLayout.addView(imageView);
                    if (!BeanUtils.isEmpty(label.getContent())) {
                        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        params.rightMargin = Dimen2Utils.dpToPx(getContext(), 2);
                        textView = new TextView(getContext());
                        textView.setLayoutParams(params);
                        textView.setPadding(Dimen2Utils.dpToPx(getContext(), 1), 0,
                                Dimen2Utils.dpToPx(getContext(), 2), 0);
                        textView.setGravity(Gravity.CENTER);
                        textView.setTextColor(ColorTools.parseColorOrFallback(label.getFont_color(),
                                "#FF0000"));
                        textView.setLines(1);
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9f);
                        textView.setText(label.getContent());
                        linearLayout.addView(textView);
                    }
                    container.addView(linearLayout);
                    break;
                case "5":
                    View view = CardCountViewFactory.createView(new CardCountViewFactory.Param()
                            .setBackgroundColor(label.getBorder_color())
                            .setIcon(label.getIconUrl(), label.getIconProportion())
                            .setText(label.getContent(), label.getFont_color()), getContext());
                    LinearLayout.LayoutParams cardCountParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, height);
                    cardCountParam.rightMargin = Dimen2Utils.dpToPx(getContext(), 3);
                    cardCountParam.bottomMargin = Dimen2Utils.dpToPx(getContext(), 4);
                    container.addView(view, cardCountParam);
                    break;
                case "3":
                    if (BeanUtils.isEmpty(label.getIconUrl())) continue;
                    // Width comes from the proportion times the height, with 1 as the default, the
                    // same as for type 3 in addLabelViews.
                    float lWidth = ImageUtils.parseFloatOrDefault(label.getIconProportion(), 1) * height;
                    LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams((int) lWidth, height);
                    labelParams.rightMargin = Dimen2Utils.dpToPx(getContext(), 3);
                    labelParams.bottomMargin = Dimen2Utils.dpToPx(getContext(), 4);
                    labelParams.gravity = Gravity.CENTER_VERTICAL;
                    ImageView labelImage = new ImageView(getContext());
                    labelImage.setScaleType(ImageView.ScaleType.FIT_XY);
                    labelImage.setLayoutParams(labelParams);
                    ZljImageLoader.createImageFrom(getContext())
                            .fromUrl(label.getIconUrl()).into(labelImage).start();
                    container.addView(labelImage);
                    break;
                // Type 4 joins two texts side by side. It needs a moreText list with exactly two
                // entries: the first is drawn with left rounded corners and the second with right
                // rounded corners, each on a fixed colour with white text.
                case "4":
                    if (BeanUtils.isEmpty(label.getMoreText())) continue;
                    // Lists of any other size are skipped completely rather than partly drawn,
                    // since get(0) and get(1) below need both entries.
                    if (label.getMoreText().size() != 2) continue;
                    LinearLayout layout = new LinearLayout(getContext());
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, height);
                    layoutParams.rightMargin = Dimen2Utils.dpToPx(getContext(), 3);
                    layoutParams.bottomMargin = Dimen2Utils.dpToPx(getContext(), 4);
                    layoutParams.gravity = Gravity.CENTER_VERTICAL;
                    layout.setLayoutParams(layoutParams);
                    TextView textView1 = new TextView(getContext());
                    LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    textView1.setLayoutParams(param1);
                    textView1.setPadding(Dimen2Utils.dpToPx(getContext(), 3), 0, Dimen2Utils.dpToPx(getContext(), 3), 0);
                    textView1.setGravity(Gravity.CENTER);
                    textView1.setTextColor(Color.WHITE);
                    // DIP is used here instead of SP, so these two texts do not follow the system
                    // font-size setting, while the other labels do.
                    textView1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f);
                    textView1.setText(label.getMoreText().get(0));
                    textView1.setBackground(DrawableTools.createLeftCornersDrawable(getContext(),
                            2, ColorTools.parseColor("#FF3333")));
                    layout.addView(textView1);

                    TextView textView2 = new TextView(getContext());
                    param1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    textView2.setLayoutParams(param1);
                    textView2.setPadding(Dimen2Utils.dpToPx(getContext(), 3), 0, Dimen2Utils.dpToPx(getContext(), 3), 0);
                    textView2.setGravity(Gravity.CENTER);
                    textView2.setTextColor(Color.WHITE);
                    textView2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f);
                    textView2.setText(label.getMoreText().get(1));
                    textView2.setBackground(DrawableTools.createRightCornersDrawable(getContext(),
                            2, ColorTools.parseColor("#D6B173")));
                    layout.addView(textView2);
                    container.addView(layout);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Lighter label fill that needs no height. Only entries with null or empty content are
     * skipped, so any type except 5, including a null type, becomes a plain text chip. Spacing
     * goes on the left instead of the right.
     */
    private void addSimpleLabelViews(ViewGroup container, List<ProductCardLabelBean> labels) {
        if (PatchProxy.proxy(new Object[]{container, labels}, this, changeQuickRedirect, false,
                35393, new Class[]{ViewGroup.class, List.class}, Void.TYPE).isSupported)
            return;
        for (ProductCardLabelBean label : labels) {
            // This checks content rather than type, unlike the other two fill methods, so a type-5
            // label with empty content is dropped here but kept by them.
            if (label == null || TextUtils.isEmpty(label.getContent())) {
                continue;
            }
            // Type 5 uses the same factory view as in the other fills, with a 4dp left gap, and
            // then skips the text chip below.
            if (TextUtils.equals(label.getType(), "5")) {
                // 卡片标签
                View view = CardCountViewFactory.createView(new CardCountViewFactory.Param()
                        .setBackgroundColor(label.getBorder_color())
                        .setIcon(label.getIconUrl(), label.getIconProportion())
                        .setText(label.getContent(), label.getFont_color()), getContext());
                LinearLayout.LayoutParams cardCountParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                cardCountParam.leftMargin = Dimen2Utils.dpToPx(getContext(), 4);
                container.addView(view, cardCountParam);
                continue;
            }
            // Every other label becomes a 10sp one-line text chip that fills the container height,
            // with a 3dp left gap and the same colour fallbacks as type 1.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            params.leftMargin = Dimen2Utils.dpToPx(getContext(), 3);
            TextView textView = new TextView(getContext());
            textView.setLayoutParams(params);
            textView.setPadding(Dimen2Utils.dpToPx(getContext(), 4), 0,
                    Dimen2Utils.dpToPx(getContext(), 4), 0);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(ColorTools.parseColorOrFallback(label.getFont_color(),
                    "#FF0000"));
            textView.setBackground(DrawableTools.createSolidStrokedCornerDrawable(getContext(),
                    ColorTools.parseColorOrDefault(label.getBg_color(), Color.TRANSPARENT),
                    2, ColorTools.parseColorOrFallback(label.getBorder_color(), "#FF0000"),
                    0.6F));
            textView.setLines(1);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
            textView.setText(label.getContent());
            container.addView(textView);
        }
    }

    // Called once the layout has been inflated into this card.
    abstract void onInflated();

    /**
     * Layout resource that initView inflates into this card; it is called during construction.
     */
    @LayoutRes
    abstract int getInflateView();

    /**
     * Passing true makes the view INVISIBLE, which still takes up layout space, and false makes it
     * VISIBLE. A null view is ignored.
     */
    public void setViewInvisible(View view, boolean visible) {
        if (PatchProxy.proxy(new Object[]{view, new Byte(visible ? (byte) 1 : (byte) 0)},
                this, changeQuickRedirect, false, 35389,
                new Class[]{View.class, Boolean.TYPE}, Void.TYPE).isSupported) return;
        if (view != null) {
            view.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
        }
    }

    /**
     * Passing true makes the view GONE, which takes no space, and false makes it VISIBLE. A null
     * view is ignored.
     */
    public void setViewGone(View view, boolean visible) {
        if (PatchProxy.proxy(new Object[]{view, new Byte(visible ? (byte) 1 : (byte) 0)},
                this, changeQuickRedirect, false, 35390,
                new Class[]{View.class, Boolean.TYPE}, Void.TYPE).isSupported) return;
        if (view != null) {
            view.setVisibility(visible ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Margins are in pixels. The view must not be null, unlike the two visibility helpers, because
     * getLayoutParams is called on it directly.
     */
    public void setViewMargins(View view, int left, int top, int right, int bottom) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(left), new Integer(top), new Integer(right), new Integer(bottom)},
                this, changeQuickRedirect, false, 35400,
                new Class[]{View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported)
            return;
        // If the layout params do not carry margins, or are null, nothing changes and no layout is
        // requested.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            lp.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    /**
     * With empty labels the container is hidden as INVISIBLE, keeping its space, and emptied.
     * Otherwise it is shown, emptied and refilled, so calling again on a recycled card never
     * stacks old chips.
     */
    public void bindSimpleLabels(ViewGroup container, List<ProductCardLabelBean> labels) {
        if (PatchProxy.proxy(new Object[]{container, labels}, this, changeQuickRedirect, false,
                35391, new Class[]{ViewGroup.class, List.class}, Void.TYPE).isSupported)
            return;
        if (BeanUtils.isEmpty(labels)) {
            setViewInvisible(container, true);
            container.removeAllViews();
        } else {
            setViewInvisible(container, false);
            container.removeAllViews();
            addSimpleLabelViews(container, labels);
        }
    }

    /**
     * Same as bindSimpleLabels, except that empty input hides the container as GONE, so the space
     * collapses.
     */
    public void bindSimpleLabelsGone(ViewGroup container, List<ProductCardLabelBean> labels) {
        if (PatchProxy.proxy(new Object[]{container, labels}, this, changeQuickRedirect, false,
                35392, new Class[]{ViewGroup.class, List.class}, Void.TYPE).isSupported)
            return;
        if (BeanUtils.isEmpty(labels)) {
            setViewGone(container, true);
            container.removeAllViews();
        } else {
            setViewGone(container, false);
            container.removeAllViews();
            addSimpleLabelViews(container, labels);
        }
    }

    /**
     * Height-aware version: it clears and refills through addLabelViews and hides empty input as
     * INVISIBLE. The height is in pixels and sizes the type 2 and type 3 views.
     */
    public void bindLabels(ViewGroup container, List<ProductCardLabelBean> labels, int height) {
        if (PatchProxy.proxy(new Object[]{container, labels, new Integer(height)}, this, changeQuickRedirect, false,
                35394, new Class[]{ViewGroup.class, List.class, Integer.TYPE}, Void.TYPE).isSupported)
            return;
        if (BeanUtils.isEmpty(labels)) {
            setViewInvisible(container, true);
            container.removeAllViews();
        } else {
            setViewInvisible(container, false);
            container.removeAllViews();
            addLabelViews(container, labels, height);
        }
    }

    /**
     * Same as bindLabels, except that empty input hides the container as GONE.
     */
    public void bindLabelsGone(ViewGroup container, List<ProductCardLabelBean> labels, int height) {
        if (PatchProxy.proxy(new Object[]{container, labels, new Integer(height)}, this, changeQuickRedirect, false,
                35395, new Class[]{ViewGroup.class, List.class, Integer.TYPE}, Void.TYPE).isSupported)
            return;
        if (BeanUtils.isEmpty(labels)) {
            setViewGone(container, true);
            container.removeAllViews();
        } else {
            setViewGone(container, false);
            container.removeAllViews();
            addLabelViews(container, labels, height);
        }
    }

    /**
     * Fills through addBottomLabelViews, and on non-empty input makes the container VISIBLE.
     */
    public void bindBottomLabels(ViewGroup container, List<ProductCardLabelBean> labels, int height) {
        if (PatchProxy.proxy(new Object[]{container, labels, new Integer(height)}, this, changeQuickRedirect, false,
                35397, new Class[]{ViewGroup.class, List.class, Integer.TYPE}, Void.TYPE).isSupported)
            return;
        // On empty input the children are removed but the container's visibility is left as it
        // was.
        if (BeanUtils.isEmpty(labels)) {
            container.removeAllViews();
        } else {
            setViewInvisible(container, false);
            container.removeAllViews();
            addBottomLabelViews(container, labels, height);
        }
    }

    /**
     * Fills the bottom labels through addBottomLabelViews; on empty input the container is also
     * cleared of its children.
     */
    public void bindBottomLabelsGone(ViewGroup container, List<ProductCardLabelBean> labels, int height) {
        if (PatchProxy.proxy(new Object[]{container, labels, new Integer(height)}, this, changeQuickRedirect, false,
                35398, new Class[]{ViewGroup.class, List.class, Integer.TYPE}, Void.TYPE).isSupported)
            return;
        // Empty input hides with GONE (no space taken), while non-empty input shows it through
        // setViewGone; both branches use the same hiding mode.
        if (BeanUtils.isEmpty(labels)) {
            setViewGone(container, true);
            container.removeAllViews();
        } else {
            setViewGone(container, false);
            container.removeAllViews();
            addBottomLabelViews(container, labels, height);
        }
    }

    /**
     * Measures the card normally, then notifies the height listener. This can happen many times,
     * once for each measure pass.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)},
                this, changeQuickRedirect, false, 35384,
                new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported)
            return;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The callback comes after super.onMeasure, so getMeasuredHeight already holds this pass's
        // result when the listener runs.
        if (heightSuccessListener != null) {
            heightSuccessListener.onHeightSuccess();
        }
    }

    /**
     * Attaches the child click handler to each id found in this card's hierarchy. Every click
     * reports the view and the current cardData to the child click listener.
     */
    public void setClickChildViews(@IdRes int... ids) {
        if (PatchProxy.proxy(new Object[]{ids}, this, changeQuickRedirect, false, 35386,
                new Class[]{int[].class}, Void.TYPE).isSupported) return;
        for (int id : ids) {
            View view = findViewById(id);
            // Ids not present in the inflated layout are skipped without error.
            if (view == null) continue;
            // Only views that are not already clickable are switched on; views that are already
            // clickable stay as they are.
            if (!view.isClickable()) view.setClickable(true);
            ViewBindUtil.setNoFastClickListener(view, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false,
                            35404, new Class[]{View.class}, Void.TYPE).isSupported) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                    if (getOnItemChildClickListener() != null) {
                        // The listener is read at click time, so setOnItemChildClickListener can
                        // be called after this method.
                        getOnItemChildClickListener().onItemChildClick(v, cardData);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    /**
     * Binds views passed in directly. There is no null check or clickable change here, so each
     * element must be a real view.
     */
    public void setClickChildViews(View... views) {
        if (PatchProxy.proxy(new Object[]{views}, this, changeQuickRedirect, false, 35387,
                new Class[]{View[].class}, Void.TYPE).isSupported) return;
        for (View view : views) {
            // Same click routing as the id-based overload: it tracks the click, then passes the
            // view and cardData to the child click listener if one is set.
            ViewBindUtil.setNoFastClickListener(view, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false,
                            35405, new Class[]{View.class}, Void.TYPE).isSupported) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                    if (getOnItemChildClickListener() != null) {
                        getOnItemChildClickListener().onItemChildClick(v, cardData);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    /**
     * Subclasses that override this must call super, otherwise cardData stays stale or null and
     * both click listeners report the wrong item.
     */
    @CallSuper
    public void setData(T data) {
        this.cardData = data;
    }

    /**
     * Replaces any earlier listener; passing null stops the onMeasure callbacks.
     */
    public void setOnHeightSuccessListener(OnHeightSuccessListener heightSuccessListener) {
        this.heightSuccessListener = heightSuccessListener;
    }

    /**
     * Only one child click listener is kept; each call replaces the last.
     */
    public void setOnItemChildClickListener(OnItemChildClickListener<T> listener) {
        this.itemChildClickListener = listener;
    }

    /**
     * Only one card click listener is kept; each call replaces the last.
     */
    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.itemClickListener = listener;
    }

    /**
     * Receives the clicked child view and the card's data. The data is marked NonNull, but it is
     * whatever setData last stored.
     */
    public interface OnItemChildClickListener<T> {
        void onItemChildClick(View view, @NonNull T data);
    }

    /**
     * Receives the card view itself as the clicked view, because the listener is bound to the
     * inflated root.
     */
    public interface OnItemClickListener<T> {
        void onItemClick(View view, @NonNull T data);
    }

    /**
     * Called once after each measure pass of the card.
     */
    public interface OnHeightSuccessListener {
        void onHeightSuccess();
    }

    /**
     * Base data holder that the card type parameter extends. Its fields are protected, so
     * subclasses and code in this package read them directly; the only getter shown is
     * getProductDes.
     */
    public static class BaseProductCardBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        protected String dsPrice;
        protected String originalPrice;
        protected String productDes;
        protected String productFootImg;
        protected String productImg;
        protected String salePrice;
        protected List<ProductCardTagIconBean> productNameTagIcons;
        protected String sparePrice;
        protected String sparePriceStr;
        protected String sparePriceLineStr;
        protected String sparePriceColorStr;

        protected String showType;
        protected String couponBgProportion;
        protected String couponPrice;
        protected String couponPriceTextColor;
        protected String couponPriceBgUrl;
        /**
         * A CharSequence rather than a String, so styled text passed to withParam is kept as
         * given.
         */
        protected CharSequence param;


        public String getProductDes() {
            return productDes;
        }

        /**
         * Collects the shared fields and copies them into a bean in build. Each with method
         * returns the base type, so a subclass's own setters must be called before the base ones,
         * or after a cast, when chained.
         */
        public static abstract class BaseParamBuilder<T extends BaseProductCardBean> {
            public static ChangeQuickRedirect changeQuickRedirect;
            protected String dsPrice;
            protected String originalPrice;
            protected String productDes;
            protected String productFootImg;
            protected String productImg;
            protected String salePrice;
            protected List<ProductCardTagIconBean> productNameTagIcons;
            protected String sparePrice;
            protected String sparePriceStr;
            protected String sparePriceLineStr;
            protected String sparePriceColorStr;

            protected String showType;
            protected String couponBgProportion;
            protected String couponPrice;
            protected String couponPriceTextColor;
            protected String couponPriceBgUrl;
            protected CharSequence param;

            /**
             * Supplies the bean that build fills; subclasses decide whether it is new on each
             * call.
             */
            public abstract T getInstance();

            /**
             * The with methods only store the value, with null allowed, and return this builder
             * for chaining.
             */
            public BaseParamBuilder<T> withDsPrice(@Nullable String dsPrice) {
                this.dsPrice = dsPrice;
                return this;
            }

            public BaseParamBuilder<T> withOriginalPrice(@Nullable String originalPrice) {
                this.originalPrice = originalPrice;
                return this;
            }

            public BaseParamBuilder<T> withParam(@Nullable CharSequence param) {
                this.param = param;
                return this;
            }

            public BaseParamBuilder<T> withProductDes(@Nullable String productDes) {
                this.productDes = productDes;
                return this;
            }

            public BaseParamBuilder<T> withProductFootImg(String productFootImg) {
                this.productFootImg = productFootImg;
                return this;
            }

            public BaseParamBuilder<T> withProductImg(@Nullable String productImg) {
                this.productImg = productImg;
                return this;
            }

            public BaseParamBuilder<T> withSalePrice(@Nullable String salePrice) {
                this.salePrice = salePrice;
                return this;
            }

            public BaseParamBuilder<T> withProductNameTagIcons(List<ProductCardTagIconBean> productNameTagIcons) {
                this.productNameTagIcons = productNameTagIcons;
                return this;
            }

            public BaseParamBuilder<T> withSparePrice(@Nullable String sparePrice) {
                this.sparePrice = sparePrice;
                return this;
            }

            public BaseParamBuilder<T> withSparePriceStr(@Nullable String sparePriceStr) {
                this.sparePriceStr = sparePriceStr;
                return this;
            }

            /**
             * The method name differs from the field it sets, which is sparePriceColorStr.
             */
            public BaseParamBuilder<T> withSparePriceStrColor(@Nullable String sparePriceColorStr) {
                this.sparePriceColorStr = sparePriceColorStr;
                return this;
            }

            /**
             * The method name differs from the field it sets, which is sparePriceLineStr.
             */
            public BaseParamBuilder<T> withSparePriceStrLine(@Nullable String sparePriceLineStr) {
                this.sparePriceLineStr = sparePriceLineStr;
                return this;
            }

            public BaseParamBuilder<T> withShowType(@Nullable String showType) {
                this.showType = showType;
                return this;
            }

            public BaseParamBuilder<T> withCouponBgProportion(@Nullable String couponBgProportion) {
                this.couponBgProportion = couponBgProportion;
                return this;
            }

            public BaseParamBuilder<T> withCouponPrice(@Nullable String couponPrice) {
                this.couponPrice = couponPrice;
                return this;
            }

            public BaseParamBuilder<T> withCouponPriceTextColor(@Nullable String couponPriceTextColor) {
                this.couponPriceTextColor = couponPriceTextColor;
                return this;
            }

            public BaseParamBuilder<T> withCouponPriceBgUrl(@Nullable String couponPriceBgUrl) {
                this.couponPriceBgUrl = couponPriceBgUrl;
                return this;
            }

            /**
             * Builds in three steps: getInstance, a copy of all seventeen base fields, then
             * setBuildParam for the subclass's own fields.
             */
            public T build() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35406,
                        new Class[0], BaseProductCardBean.class);
                // When the redirect handles the call, its result is returned as T with no field
                // copying.
                if (result.isSupported) {
                    return (T) result.result;
                }
                // The copy goes field by field with no defaults, so anything never set by a with
                // call stays null in the bean.
                T bean = getInstance();
                bean.originalPrice = originalPrice;
                bean.productImg = productImg;
                bean.productFootImg = productFootImg;
                bean.productDes = productDes;
                bean.salePrice = salePrice;
                // The list reference is assigned, not copied, so later changes to the caller's
                // list show through in the bean.
                bean.productNameTagIcons = productNameTagIcons;
                bean.sparePrice = sparePrice;
                bean.sparePriceStr = sparePriceStr;
                bean.sparePriceColorStr = sparePriceColorStr;
                bean.sparePriceLineStr = sparePriceLineStr;
                bean.dsPrice = dsPrice;
                bean.showType = showType;
                bean.couponBgProportion = couponBgProportion;
                bean.couponPrice = couponPrice;
                bean.couponPriceTextColor = couponPriceTextColor;
                bean.couponPriceBgUrl = couponPriceBgUrl;
                bean.param = param;
                // The returned value is whatever setBuildParam returns, which need not be the same
                // object that getInstance gave.
                return setBuildParam(bean);
            }

            /**
             * Hook for subclass-specific fields; it runs after the base fields are already on the
             * bean.
             */
            public abstract T setBuildParam(T bean);
        }
    }

    /**
     * Ties an image view to a product id and list position. All three fields are private with no
     * setters, so they stay fixed after construction.
     */
    public static class ImageViewBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        private ImageView imageView;
        private String productId;
        private int position;

        public ImageViewBean(ImageView imageView, String productId, int position) {
            this.imageView = imageView;
            this.productId = productId;
            this.position = position;
        }

        public ImageView getImageView() {
            return imageView;
        }

        public int getPosition() {
            return position;
        }

        public String getProductId() {
            return productId;
        }
    }

}
