/*
 * Builds a product card for a list by inflating one fixed layout into itself, which callers then
 * fill with an image, a title with icons, a price, savings, installment text, attribute text, a
 * row of action tags and a set of property chips. Tags and properties each have a collapsed and an
 * expanded form, switched by two click areas. The chosen form is written back into the caller's
 * ProductCardViewAction and ProductCardViewProperty objects, so binding the same lists again
 * restores it. The toggles read the lists that setActionList and setPropertyList last stored in
 * fields. Clicks on the whole card go to an optional OnProductCardClickListener, and most methods,
 * click handlers included, return early when PatchProxy reports the call as handled elsewhere.
 */
package com.ralbenor.zljuicommentmodule.component.card;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.google.android.flexbox.FlexboxLayout;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.ui.base.view.RTextView;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Utils;
import com.ralbenor.zljuicommentmodule.R;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardViewAction;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardViewProperty;
import com.ralbenor.zljuicommentmodule.component.card.listener.OnProductCardClickListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.util.Iterator;
import java.util.List;

public class ProductItemCardViewV3 extends RelativeLayout {
    /**
     * Redirect handle passed to every PatchProxy.proxy check in this class; each anonymous
     * listener and runnable declares its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    /**
     * Read at click time rather than captured when listeners are bound, so the listener can be set
     * or replaced after construction.
     */
    private OnProductCardClickListener clickListener;
    private ImageView productImage;
    private TextView nameText;
    private TextView finenessText;
    private TextView descriptionText;
    private TextView styleText;
    private RelativeLayout priceLayout;
    private RelativeLayout tagLayout;
    private TextView priceTagText;
    private TextView priceText;
    private ImageView moneyImage;
    private TextView saveMoneyText;
    private TextView freeText;
    private FlexboxLayout flexLayout;
    private ImageView labelImage;
    private View dividingView;
    private TextView fenqiText;
    private FlexboxLayout infoFlex;
    private FlexboxLayout expandInfoFlex;
    private ImageView infoLabelImage;
    private View itemDividingView;
    private RelativeLayout infoContainer;
    private RelativeLayout tagContainer;
    private LinearLayout iconGroup;
    private View tagClickView;
    private View expandClickView;
    private RelativeLayout attrContainer;
    /**
     * Last list given to setPropertyList; toggleProperties rebuilds the expanded panel from it and
     * writes each item's expand status back into it.
     */
    private List<ProductCardViewProperty> propertyList;
    /**
     * Last list given to setActionList; toggleActionExpand writes each item's expand flag into it
     * so the state survives a rebind.
     */
    private List<ProductCardViewAction> actionList;
    private RelativeLayout informationLayout;
    private TextView comeHeadText;

    public ProductItemCardViewV3(Context context) {
        this(context, null);
    }

    public ProductItemCardViewV3(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductItemCardViewV3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Reads the ui_is_add_default_bg attribute, which defaults to true when absent, and
        // recycles the TypedArray before it is used any further.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ui_product_card);
        boolean isAddDefaultBg = typedArray.getBoolean(R.styleable.ui_product_card_ui_is_add_default_bg, true);
        typedArray.recycle();
        if (isAddDefaultBg) {
            setBackgroundResource(R.color.white);
        }
        // Runs after the background is decided, so every view field is filled in before any public
        // setter can be called.
        init(context);
    }

    // 切换属性展开/收起
    private void toggleProperties() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35817, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The visibility of infoFlex is the state flag: visible means the compact single row is
        // showing, so this branch switches to the expanded panel; the other branch switches back.
        if (infoFlex.getVisibility() == View.VISIBLE) {
            ImageLoaderV4.getInstance().displayImage(getContext(), R.drawable.label_up, infoLabelImage);
            infoFlex.setVisibility(View.GONE);
            expandInfoFlex.setVisibility(View.VISIBLE);
            // The expanded panel is rebuilt from propertyList on every expand, so it always
            // matches the latest bound list and never holds duplicates from an earlier expand.
            expandInfoFlex.removeAllViews();
            if (propertyList != null && !propertyList.isEmpty()) {
                for (ProductCardViewProperty info : propertyList) {
                    if (info == null) {
                        continue;
                    }
                    // Status 1 marks an item as expanded; setPropertyList reads this from the
                    // first non-null item to reopen the panel on rebind.
                    info.setExpend_status(1);
                    View inflate = LayoutInflater.from(getContext()).inflate(R.layout.ui_layout_product_list_item_card_property, null);
                    LinearLayout inflate_ll = inflate.findViewById(R.id.ll_property);
                    TextView inflate_tv = inflate.findViewById(R.id.tv_property);
                    TextView inflate_tv_title = inflate.findViewById(R.id.tv_property_name);
                    // Fill and stroke use the same parsed color, so the chip shows no visible
                    // border; the radius is 2 dp.
                    inflate_ll.setBackground(createRoundedDrawable(parseColorOrGray("#F5F5F5"), 2, parseColorOrGray("#F5F5F5")));
                    inflate_tv.setText(info.getProperty());
                    inflate_tv_title.setText(info.getPropertyName());
                    expandInfoFlex.addView(inflate);
                }
            }
        } else {
            // On collapse the items are marked with status 2 and the expanded views are only
            // hidden, not removed, until the next expand rebuilds them.
            if (!BeanUtils.isEmpty(propertyList)) {
                for (ProductCardViewProperty info : propertyList) {
                    if (info == null) {
                        continue;
                    }
                    info.setExpend_status(2);
                }
            }
            ImageLoaderV4.getInstance().displayImage(getContext(), R.drawable.style_four_label_down, infoLabelImage);
            infoFlex.setVisibility(View.VISIBLE);
            expandInfoFlex.setVisibility(GONE);
        }
    }

    private GradientDrawable createRoundedDrawable(@ColorInt int fillColor, float radius, @ColorInt int strokeColor) {
        Object[] fillColorInt = {fillColor, radius, strokeColor};
        ChangeQuickRedirect changeQuickRedirect = ProductItemCardViewV3.changeQuickRedirect;
        // When the redirect handles the call, its result is returned in place of a newly built
        // drawable.
        PatchProxyResult proxy = PatchProxy.proxy(fillColorInt, this, changeQuickRedirect, false, 35814, new Class[]{Integer.TYPE, Float.TYPE, Integer.TYPE}, GradientDrawable.class);
        if (proxy.isSupported) {
            return (GradientDrawable) proxy.result;
        }
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(fillColor);
        // Radius is given in dp and converted to pixels, so a value of 2 gives about 6 px on a
        // density-3 screen.
        gradientDrawable.setCornerRadius(Dimen2Utils.dpToPx(getContext(), radius));
        // Stroke width is fixed at 0.6 dp whatever radius the caller asks for.
        gradientDrawable.setStroke(Dimen2Utils.dpToPx(getContext(), 0.6f), strokeColor);
        gradientDrawable.setGradientType(GradientDrawable.RECTANGLE);
        return gradientDrawable;
    }

    private int parseColorOrGray(String colorString) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{colorString}, this, changeQuickRedirect, false, 35813, new Class[]{String.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }
        int color;
        // Color.parseColor throws IllegalArgumentException for a string it cannot read; that is
        // caught here and a fixed fallback color is used instead.
        try {
            color = Color.parseColor(colorString);
        } catch (Exception e) {
            e.printStackTrace();
            color = -7829368;
        }
        return color;
    }

    /**
     * 初始化
     *
     * @param context 上下文
     */
    private void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 35803, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Views must be looked up before listeners are bound, because bindClickListeners
        // dereferences tagClickView and expandClickView.
        inflateViews(context);
        bindClickListeners();
    }

    // 绑定点击事件
    private void bindClickListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35816, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The card itself is the click target for the product click, while the two smaller click
        // views below handle expand toggles.
        setOnclickListener(this);
        tagClickView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                // Every path through the handler calls onClickEventExit once to match this enter,
                // including the early return.
                NBSActionInstrumentation.onClickEventEnter(view);
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 35829, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(view);
                // The tag click view toggles the action-tag row between its single-line and full
                // heights.
                ProductItemCardViewV3.this.toggleActionExpand();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        expandClickView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view);
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 35830, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(view);
                // The expand click view toggles the property chips between the compact row and the
                // expanded panel.
                ProductItemCardViewV3.this.toggleProperties();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    private void inflateViews(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 35805, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Passing this as the root attaches the layout to the card, so the returned root is the
        // card itself and every lookup below searches its children.
        View root = LayoutInflater.from(context).inflate(R.layout.ui_layout_product_list_item_card_four, this);
        priceTagText = root.findViewById(R.id.style_four_product_pricetag);
        priceText = root.findViewById(R.id.style_four_product_price);
        moneyImage = root.findViewById(R.id.style_four_product_money_img);
        saveMoneyText = root.findViewById(R.id.style_four_product_save_money);
        iconGroup = root.findViewById(R.id.style_four_product_icon_group);
        freeText = root.findViewById(R.id.style_four_product_free);
        flexLayout = root.findViewById(R.id.style_four_product_flex);
        labelImage = root.findViewById(R.id.style_four_product_label);
        productImage = root.findViewById(R.id.style_four_product_img);
        nameText = root.findViewById(R.id.style_four_product_name);
        finenessText = root.findViewById(R.id.style_four_product_attr_fineness);
        descriptionText = root.findViewById(R.id.style_four_product_attr_dsecription);
        styleText = root.findViewById(R.id.style_four_product_attr_style);
        priceLayout = root.findViewById(R.id.style_four_product_price_rl);
        tagLayout = root.findViewById(R.id.style_four_product_tag);
        comeHeadText = root.findViewById(R.id.come_head);
        informationLayout = root.findViewById(R.id.style_four_product_information);
        dividingView = root.findViewById(R.id.style_four_product_dividing);
        fenqiText = root.findViewById(R.id.style_four_product_fenqi);
        infoFlex = root.findViewById(R.id.style_four_product_info_flex);
        infoLabelImage = root.findViewById(R.id.style_four_product_info_label);
        expandInfoFlex = root.findViewById(R.id.style_four_product_expand_info_flex);
        itemDividingView = root.findViewById(R.id.style_four_item_dividing);
        infoContainer = root.findViewById(R.id.style_four_product_info_rl);
        tagContainer = root.findViewById(R.id.style_four_product_tag_rl);
        tagClickView = root.findViewById(R.id.style_four_product_click_view_tag);
        expandClickView = root.findViewById(R.id.style_four_product_click_view_expend);
        attrContainer = root.findViewById(R.id.style_four_product_attr_rl);
        // Optional sections start hidden; the public setters show them only when they receive
        // data.
        expandInfoFlex.setVisibility(GONE);
        informationLayout.setVisibility(GONE);
        dividingView.setVisibility(GONE);
        iconGroup.setVisibility(GONE);
        tagLayout.setVisibility(GONE);
        expandClickView.setVisibility(GONE);
        comeHeadText.setVisibility(GONE);
    }

    // 切换标签展开/收起
    private void toggleActionExpand() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35824, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // getSumOfCrossSize is the combined height of all flex lines, which is the height the tag
        // row needs to show every line.
        int realHeight = flexLayout.getSumOfCrossSize();
        RelativeLayout.LayoutParams flexParams = (RelativeLayout.LayoutParams) flexLayout.getLayoutParams();
        // A layout height equal to the full content height means the row is expanded; for example,
        // two lines of 45 px give 90, and a row already set to 90 collapses here, while one set to
        // 15 dp expands.
        if (flexParams.height == realHeight) {
            if (!BeanUtils.isEmpty(actionList)) {
                for (int i = 0; i < actionList.size(); i++) {
                    if (actionList.get(i) != null) {
                        actionList.get(i).setIs_expend(2);
                    }
                }
            }
            // The bottom margin of the tag layout is adjusted only when the property divider is
            // hidden, so the card's bottom spacing stays consistent whether or not properties are
            // shown.
            if (dividingView.getVisibility() == View.GONE) {
                RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) tagLayout.getLayoutParams();
                layoutParam.bottomMargin = Utils.dip2px(getContext(), 0.0f);
                tagLayout.setLayoutParams(layoutParam);
            }
            // Collapsed height is 15 dp, which shows only the first tag line and clips the rest.
            flexParams.height = Utils.dip2px(getContext(), 15.0f);
            ImageLoaderV4.getInstance().displayImage(getContext(), R.drawable.style_four_label_down, labelImage);
        } else {
            if (dividingView.getVisibility() == View.GONE) {
                RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) tagLayout.getLayoutParams();
                layoutParam.bottomMargin = Utils.dip2px(getContext(), 8.0f);
                tagLayout.setLayoutParams(layoutParam);
            }
            if (!BeanUtils.isEmpty(actionList)) {
                for (int i = 0; i < actionList.size(); i++) {
                    if (actionList.get(i) != null) {
                        actionList.get(i).setIs_expend(1);
                    }
                }
            }
            flexParams.height = realHeight;
            ImageLoaderV4.getInstance().displayImage(getContext(), R.drawable.label_up, labelImage);
        }
        // Applying the params again is what makes the new height take effect on the next layout
        // pass.
        flexLayout.setLayoutParams(flexParams);
    }

    /**
     * Sets the tag row height in pixels; setActionList's posted runnable uses it after layout to
     * restore the saved expand state.
     */
    private void setFlexHeight(int height) {
        if (PatchProxy.proxy(new Object[]{new Integer(height)}, this, changeQuickRedirect, false, 35821, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) flexLayout.getLayoutParams();
        lp.height = height;
        flexLayout.setLayoutParams(lp);
    }

    /**
     * 为视图设置卡片点击监听
     *
     * @param view 被点击的视图
     */
    private void setOnclickListener(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 35818, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.View.OnClickListener
            public void onClick(View clickedView) {
                NBSActionInstrumentation.onClickEventEnter(clickedView);
                if (PatchProxy.proxy(new Object[]{clickedView}, this, changeQuickRedirect, false, 35831, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(clickedView);
                // With no listener set, the click is still tracked but nothing else happens.
                if (ProductItemCardViewV3.this.clickListener != null) {
                    ProductItemCardViewV3.this.clickListener.onProductCardClick(clickedView);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    private void setTopMargin(View view, float topMargin) {
        if (PatchProxy.proxy(new Object[]{view, new Float(topMargin)}, this, changeQuickRedirect, false, 35815, new Class[]{View.class, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        // topMargin is given in dp; the view's params must be RelativeLayout params or the cast
        // fails.
        layoutParams.topMargin = Dimen2Utils.dpToPx(getContext(), topMargin);
        view.setLayoutParams(layoutParams);
    }

    /**
     * Loads the font from assets on every call; if loading fails the stack trace is printed and
     * the TextView keeps its current typeface.
     */
    public static void applyBoldTypeface(Context context, TextView priceText) {
        if (PatchProxy.proxy(new Object[]{context, priceText}, null, changeQuickRedirect, true, 35812, new Class[]{Context.class, TextView.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            Typeface del = Typeface.createFromAsset(context.getAssets(), "Akrobat-ExtraBold.otf");
            priceText.setTypeface(del);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setPropertyList(List<ProductCardViewProperty> list, int type) {
        if (PatchProxy.proxy(new Object[]{list, new Integer(type)}, this, changeQuickRedirect, false, 35807, new Class[]{List.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Only the compact row is cleared here; the expanded panel is rebuilt later by
        // toggleProperties when it opens.
        infoFlex.removeAllViews();
        propertyList = list;
        // A null or empty list hides the whole property section and its click area, but the list
        // is still stored, so a later toggle sees no items.
        if (list == null || list.isEmpty()) {
            informationLayout.setVisibility(GONE);
            expandInfoFlex.setVisibility(GONE);
            dividingView.setVisibility(GONE);
            expandClickView.setVisibility(GONE);
            return;
        }
        for (ProductCardViewProperty info : list) {
            if (info == null) {
                continue;
            }
            // Each chip is inflated before the check below, so an item with an empty property
            // string is inflated but never added.
            View inflate = LayoutInflater.from(getContext()).inflate(R.layout.ui_layout_product_list_card_four_info, null);
            RTextView inflate_tv = inflate.findViewById(R.id.tv_product_four_info_item);
            if (BeanUtils.isEmpty(info.getProperty())) {
                continue;
            }
            inflate_tv.setText(new StringBuilder(info.getProperty()));
            infoFlex.addView(inflate);
        }
        // Fixes the compact row at 18 dp, so chips that wrap onto more lines are clipped until the
        // panel is expanded.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) infoFlex.getLayoutParams();
        lp.height = Utils.dip2px(getContext(), 18.0f);
        infoFlex.setLayoutParams(lp);
        expandInfoFlex.setVisibility(GONE);
        // Type 1 keeps the properties bound but hidden, type 2 shows them, and any other type
        // leaves the section's visibility as it was.
        if (type == 1) {
            informationLayout.setVisibility(GONE);
            dividingView.setVisibility(GONE);
            infoFlex.setVisibility(GONE);
            expandClickView.setVisibility(GONE);
        } else if (type == 2) {
            informationLayout.setVisibility(View.VISIBLE);
            dividingView.setVisibility(View.VISIBLE);
            infoFlex.setVisibility(View.VISIBLE);
            expandClickView.setVisibility(View.VISIBLE);
            // Only the first non-null item decides the saved state; if its status is 1, calling
            // toggleProperties while infoFlex is visible reopens the expanded panel.
            if (list.size() != 0) {
                Iterator<ProductCardViewProperty> it = list.iterator();
                while (true) {
                    if (it.hasNext()) {
                        ProductCardViewProperty property = it.next();
                        if (property != null) {
                            if (property.getExpend_status() == 1) toggleProperties();
                            return;
                        }
                    } else {
                        return;
                    }
                }
            }
        }
    }

    public void setActionList(List<ProductCardViewAction> desList) {
        if (PatchProxy.proxy(new Object[]{desList}, this, changeQuickRedirect, false, 35808, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Both tag views and the expanded property panel are cleared before the new list is
        // stored, so rebinding a recycled card leaves no stale children.
        flexLayout.removeAllViews();
        expandInfoFlex.removeAllViews();
        this.actionList = desList;
        if (!BeanUtils.isEmpty(desList)) {
            tagLayout.setVisibility(VISIBLE);
            // With tags present, the price block sits with no top margin; without tags it gets 18
            // dp below.
            setTopMargin(priceLayout, 0);
            for (int i = 0; i < desList.size(); i++) {
                ProductCardViewAction info = desList.get(i);
                if (info != null) {
                    View inflate = LayoutInflater.from(getContext()).inflate(R.layout.ui_layout_product_list_card_four_action, null);
                    LinearLayout inflate_ll = inflate.findViewById(R.id.tv_product_four_action_ll);
                    TextView inflate_tv_action = inflate.findViewById(R.id.tv_product_four_action);
                    ImageView inflate_iv_action = inflate.findViewById(R.id.tv_product_four_action_img);
                    // An is_cutdown value of exactly "0" hides the tag's icon and gives the text a
                    // 2 dp left margin instead; any other value, including null, shows the icon
                    // with no margin.
                    if ("0".equals(info.getIs_cutdown())) {
                        inflate_iv_action.setVisibility(GONE);
                        LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) inflate_tv_action.getLayoutParams();
                        layoutParam.leftMargin = Utils.dip2px(getContext(), 2.0f);
                        inflate_tv_action.setLayoutParams(layoutParam);
                    } else {
                        LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) inflate_tv_action.getLayoutParams();
                        layoutParam.leftMargin = 0;
                        inflate_tv_action.setLayoutParams(layoutParam);
                        inflate_iv_action.setVisibility(View.VISIBLE);
                    }
                    // The default color comes from a fixed string; a server color replaces it only
                    // when parseColorSafe returns non-zero, so a color that parses to 0 (fully
                    // transparent black) also falls back to the default.
                    int bgColor = parseColorOrGray("#2A6EC2");
                    if (!BeanUtils.isEmpty(info.getBgColor())) {
                        int parsed = parseColorSafe(info.getBgColor());
                        if (parsed != 0) bgColor = parsed;
                    }
                    // The server background color is used as the stroke over a white fill, giving
                    // an outlined tag.
                    inflate_ll.setBackground(createRoundedDrawable(Color.WHITE, 2, bgColor));
                    int fontColor = parseColorOrGray("#2A6EC2");
                    if (!BeanUtils.isEmpty(info.getFontColor())) {
                        int parsed = parseColorSafe(info.getFontColor());
                        if (parsed != 0) fontColor = parsed;
                    }
                    inflate_tv_action.setTextColor(fontColor);
                    if (!BeanUtils.isEmpty(info.getActionName())) {
                        inflate_tv_action.setText(info.getActionName());
                    }
                    flexLayout.addView(inflate);
                }
            }
            // Flex lines and their sizes are only known after layout, so the line count and the
            // saved expand state are applied in a posted runnable rather than right away.
            flexLayout.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override // java.lang.Runnable
                public void run() {
                    ProductCardViewAction info;
                    NBSRunnableInstrumentation.preRunMethod(this);
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35828, new Class[0], Void.TYPE).isSupported) {
                        NBSRunnableInstrumentation.sufRunMethod(this);
                        return;
                    }
                    // The expand icon and click area appear only when the tags wrap onto more than
                    // one line; a single line has nothing to expand.
                    if (ProductItemCardViewV3.this.flexLayout.getFlexLines().size() > 1) {
                        ProductItemCardViewV3.this.labelImage.setVisibility(VISIBLE);
                        ProductItemCardViewV3.this.tagClickView.setVisibility(VISIBLE);
                    } else {
                        ProductItemCardViewV3.this.labelImage.setVisibility(GONE);
                        ProductItemCardViewV3.this.tagClickView.setVisibility(GONE);
                    }
                    // 以第一个非空标签的展开状态为准
                    for (int i = 0; i < desList.size(); i++) {
                        info = desList.get(i);
                        if (info != null) {
                            // Is_expend 1 restores the full height with the up icon, and any other
                            // value sets the 15 dp collapsed height, which shows only the first
                            // line.
                            if (info.getIs_expend() == 1) {
                                ProductItemCardViewV3.this.setFlexHeight(ProductItemCardViewV3.this.flexLayout.getSumOfCrossSize());
                                ImageLoaderV4.getInstance().displayImage(ProductItemCardViewV3.this.getContext(), R.drawable.label_up, ProductItemCardViewV3.this.labelImage);
                            } else {
                                ProductItemCardViewV3.this.setFlexHeight(Dimen2Utils.dpToPx(ProductItemCardViewV3.this.getContext(), 15.0f));
                            }
                            break;
                        }
                    }
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            });
            return;
        }
        // A null or empty list hides the tag row and its click area, and the price block gets an
        // 18 dp top margin.
        tagLayout.setVisibility(GONE);
        tagClickView.setVisibility(GONE);
        setTopMargin(priceLayout, 18.0f);
    }

    /**
     * Returns 0 for null or unreadable input, which callers read as failure.
     */
    public int parseColorSafe(String colorString) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{colorString}, this, changeQuickRedirect, false, 35809, new Class[]{String.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }
        try {
            if (colorString == null) {
                return 0;
            }
            // A leading # is added only when none appears anywhere in the string, so "FF0000"
            // becomes "#FF0000" while a string that already has # is passed on unchanged.
            if (!colorString.contains("#")) {
                colorString = "#" + colorString;
            }
            return Color.parseColor(colorString);
        } catch (Exception e) {
            // Any parsing exception, such as an unknown name, yields 0 instead of propagating.
            return 0;
        }
    }

    /**
     * Height 1 sets a 15 dp top margin and height 2 sets 9 dp; any other value keeps the current
     * margin.
     */
    public void setDividerVisible(boolean isVisible, int height) {
        if (PatchProxy.proxy(new Object[]{new Byte(isVisible ? (byte) 1 : (byte) 0), new Integer(height)}, this, changeQuickRedirect, false, 35820, new Class[]{Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) itemDividingView.getLayoutParams();
        if (height == 1) {
            lp.topMargin = Utils.dip2px(getContext(), 15.0f);
        } else if (height == 2) {
            lp.topMargin = Utils.dip2px(getContext(), 9.0f);
        }
        // INVISIBLE keeps the divider's space in the layout, so hiding it does not shift the views
        // below.
        itemDividingView.setVisibility(isVisible ? VISIBLE : INVISIBLE);
    }

    public void setAttributes(String fineness, String style, List<String> nameStyle) {
        if (PatchProxy.proxy(new Object[]{fineness, style, nameStyle}, this, changeQuickRedirect, false, 35822, new Class[]{String.class, String.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // The fineness text gets a trailing full-width bar so it reads as a prefix to the
        // description that follows.
        if (!BeanUtils.isEmpty(fineness)) {
            finenessText.setVisibility(View.VISIBLE);
            finenessText.setText(fineness + "｜");
        } else {
            finenessText.setVisibility(GONE);
        }
        if (!BeanUtils.isEmpty(style)) {
            descriptionText.setVisibility(View.VISIBLE);
            descriptionText.setText(style);
        } else {
            descriptionText.setVisibility(GONE);
        }
        if (!BeanUtils.isEmpty(nameStyle)) {
            styleText.setVisibility(VISIBLE);
            StringBuilder styleBuffer = new StringBuilder();
            // Each non-empty entry adds a leading " | ", so ["A", "B"] becomes " | A | B"; a list
            // whose entries are all empty hides the view.
            for (String s : nameStyle) {
                if (!BeanUtils.isEmpty(s)) {
                    styleBuffer.append(" | ").append(s);
                }
            }
            if (!BeanUtils.isEmpty(styleBuffer.toString())) {
                styleText.setText(styleBuffer.toString());
            } else {
                styleText.setVisibility(GONE);
            }
        } else {
            styleText.setVisibility(GONE);
        }
    }

    public void setComeHead(String comeHead) {
        if (PatchProxy.proxy(new Object[]{comeHead}, this, changeQuickRedirect, false, 35806, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // An empty value hides the text, so a recycled card does not keep the previous product's
        // value.
        if (!BeanUtils.isEmpty(comeHead)) {
            comeHeadText.setVisibility(VISIBLE);
            comeHeadText.setText(comeHead);
        } else {
            comeHeadText.setVisibility(GONE);
        }
    }

    public void setProductImg(String img) {
        if (PatchProxy.proxy(new Object[]{img}, this, changeQuickRedirect, false, 35804, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The default product image color resource is passed as the placeholder while the image
        // loads or when it fails.
        ImageLoaderV4.getInstance().displayImage(getContext(), img, productImage, R.color.default_product_card_image_color);
    }

    public void setProductItemStyleFourOnClick(OnProductCardClickListener listener) {
        // Sets the listener with no redirect check; it takes effect on the next click because the
        // card's handler reads the field at click time.
        this.clickListener = listener;
    }

    public void setProductPrice(String price) {
        if (PatchProxy.proxy(new Object[]{price}, this, changeQuickRedirect, false, 35810, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The price tag symbol is shown or hidden together with the price, and the bold asset font
        // is reapplied on each call.
        if (!BeanUtils.isEmpty(price)) {
            priceText.setVisibility(View.VISIBLE);
            applyBoldTypeface(getContext(), priceText);
            priceText.setText(price);
            priceTagText.setVisibility(VISIBLE);
        } else {
            priceText.setVisibility(GONE);
            priceTagText.setVisibility(GONE);
        }
    }

    public void setSavePrice(String savePrice) {
        if (PatchProxy.proxy(new Object[]{savePrice}, this, changeQuickRedirect, false, 35811, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Hidden when empty or exactly "0"; a value such as "0.00" still shows, because only the
        // string "0" is compared.
        if (BeanUtils.isEmpty(savePrice) || TextUtils.equals(savePrice, "0")) {
            moneyImage.setVisibility(GONE);
            saveMoneyText.setVisibility(GONE);
        } else {
            moneyImage.setVisibility(View.VISIBLE);
            saveMoneyText.setVisibility(View.VISIBLE);
            saveMoneyText.setText("比新机省 ¥" + savePrice);
        }
    }

    public void setTitleWithIcons(String title, List<String> icons, List<String> proportion) {
        if (PatchProxy.proxy(new Object[]{title, icons, proportion}, this, changeQuickRedirect, false, 35823, new Class[]{String.class, List.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // With no icons the title's left margin is reset to 0; when icons are present the margin
        // is left as it was.
        if (BeanUtils.isEmpty(icons)) {
            iconGroup.setVisibility(GONE);
            LinearLayout.LayoutParams layoutparams = (LinearLayout.LayoutParams) nameText.getLayoutParams();
            layoutparams.leftMargin = 0;
            nameText.setLayoutParams(layoutparams);
        } else {
            iconGroup.setVisibility(View.VISIBLE);
            iconGroup.removeAllViews();
            for (int i = 0; i < icons.size(); i++) {
                String imgUrl = icons.get(i);
                // An icon is added only when proportion has an entry at the same index and both
                // the entry and the URL are non-empty; other icons are skipped.
                if (BeanUtils.containIndex(proportion, i)) {
                    String proportionStr = proportion.get(i);
                    if (!TextUtils.isEmpty(proportionStr) && !TextUtils.isEmpty(imgUrl)) {
                        // A ratio of "0" would give a zero-width icon, so it is treated as 1.
                        if (TextUtils.equals("0", proportionStr)) {
                            proportionStr = "1";
                        }
                        int baseHeight = Dimen2Utils.dipToPx(getContext(), 14);
                        // Width is the 14 dp height times the ratio; for example, a ratio of "2.5"
                        // with a 42 px base gives 105 px. A ratio that is not a number makes
                        // Float.valueOf throw NumberFormatException out of this method.
                        int width = (int) (baseHeight * Float.valueOf(proportionStr));
                        ImageView imageView = new ImageView(getContext());
                        LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                        layoutparams.width = width;
                        layoutparams.height = baseHeight;
                        layoutparams.gravity = Gravity.BOTTOM;
                        layoutparams.bottomMargin = Dimen2Utils.dipToPx(getContext(), 1);
                        layoutparams.rightMargin = Dimen2Utils.dipToPx(getContext(), 2);
                        imageView.setLayoutParams(layoutparams);
                        ImageLoaderV4.getInstance().displayImage(getContext(), imgUrl, imageView, R.color.default_product_card_image_color);
                        iconGroup.addView(imageView);
                    }
                }
            }
        }
        if (!BeanUtils.isEmpty(title)) {
            // Titles longer than 16 characters drop to 14 sp to fit; an empty title leaves the
            // previous text in place.
            if (title.length() > 16) {
                this.nameText.setTextSize(14f);
            } else {
                this.nameText.setTextSize(15f);
            }
            nameText.setText(title);
        }
    }

    // 设置分期免息信息
    public void setInstallment(String monthsFree, String monthPrice) {
        if (PatchProxy.proxy(new Object[]{monthsFree, monthPrice}, this, changeQuickRedirect, false, 35819, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The number of interest-free months is shown with a fixed suffix appended; an empty value
        // hides the label.
        if (!BeanUtils.isEmpty(monthsFree)) {
            freeText.setText(new StringBuilder(monthsFree).append("期免息"));
            freeText.setVisibility(View.VISIBLE);
        } else {
            freeText.setVisibility(GONE);
        }
        // The monthly price is shown as given, with no suffix or formatting added.
        if (!BeanUtils.isEmpty(monthPrice)) {
            fenqiText.setVisibility(View.VISIBLE);
            fenqiText.setText(new StringBuilder(monthPrice));
        } else {
            fenqiText.setVisibility(GONE);
        }
    }
}
