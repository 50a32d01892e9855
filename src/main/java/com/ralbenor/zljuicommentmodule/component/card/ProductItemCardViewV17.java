/*
 * Builds and fills one product card: image, title with small icons, price and savings, coupon
 * belt, labels, action tags and property chips. The constructor inflates a fixed layout, caches
 * its child views and hides the optional sections, and the public setters then show or hide each
 * section from the data they are given. The action-tag row and the property row can each be folded
 * and unfolded by a tap. The expanded state of each row is written back into the caller's action
 * and property beans, so when the same beans are bound again, setActions and setProperties reopen
 * each row the way it was left. Every method first asks PatchProxy whether the call is redirected
 * and returns early if it is.
 */
package com.ralbenor.zljuicommentmodule.component.card;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.google.android.flexbox.FlexboxLayout;
import com.hdphone.zljutils.ZljUtils;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.image.ZljImageLoader;
import com.ralbenor.platformsdk.ui.base.view.RTextView;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.ImageUtils;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.platformsdk.util.Utils;
import com.ralbenor.zljuicommentmodule.R;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardLabelBean;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardViewAction;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardViewProperty;
import com.ralbenor.zljuicommentmodule.component.card.helper.CardCountViewFactory;
import com.ralbenor.zljuicommentmodule.component.card.listener.OnProductCardClickListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.util.List;

public class ProductItemCardViewV17 extends RelativeLayout {
    /**
     * Shared by every PatchProxy.proxy guard in this class. When a guard reports isSupported, the
     * method body is skipped, and a proxied result is returned where the method has one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    //标签
    private RelativeLayout tagLayout;
    //标签的flexLayout
    private FlexboxLayout flexLayout;
    //标签的展开图片按钮
    private ImageView labelImage;
    //产品图片
    private ImageView productImage;
    //产品标题
    private TextView productName;
    //成色
    private TextView finenessView;
    //设备的描述
    private TextView descriptionView;
    //设备样式描述
    private TextView styleView;
    //钱或者什么的layout
    private RelativeLayout priceLayout;
    //价格标签
    private TextView priceTagView;
    //价格
    private TextView priceView;
    //钱的图片
    private ImageView moneyImage;
    //省了多少钱
    private TextView saveMoneyView;
    //标题图标
    private LinearLayout iconGroup;
    //分期免息
    private TextView freeView;
    /**
     * Installment text shown by setFreeAndInstallment; it is hidden whenever the installment
     * string is empty.
     */
    private TextView installmentText;
    /**
     * Header text above the card, hidden at inflation and shown only by setComeHead with non-empty
     * text.
     */
    private TextView comeHead;

    private RelativeLayout cardLayout;
    //信息的layout
    private RelativeLayout infoLayout;
    private RelativeLayout tagRow;
    private RelativeLayout attrLayout;

    //分界线
    private View dividingView;
    //条目分界线
    private View itemDividing;
    //属性的flexLayout
    private FlexboxLayout infoFlex;
    /**
     * Arrow next to the property row. It shows label_up while the expanded chip list is open and
     * style_four_label_down while it is closed.
     */
    private ImageView infoLabelImage;
    /**
     * Holds the expanded property chips, each showing property and name. toggleExpand rebuilds it
     * from properties every time it opens.
     */
    private FlexboxLayout expandInfoFlex;
    /**
     * Header image whose size is set by setComeIconHeight and whose source is set by setComeIcon.
     */
    private ImageView comeIcon;
    private ViewGroup tagContainer;
    private ProductItemBeltViewV3 beltView;
    /**
     * Tap target that folds and unfolds the action-tag row. setActions shows it only when the tags
     * wrap onto more than one flex line.
     */
    private View tagClickView;
    /**
     * Tap target that switches the property row between its single-line and expanded forms.
     * setProperties shows it only for itemState 2.
     */
    private View expandClickView;
    private RelativeLayout rootLayout;
    private Context context;
    /**
     * Receives taps on the whole card; null is allowed, and a tap is then ignored.
     */
    private OnProductCardClickListener clickListener;
    /**
     * Same list object the caller passed to setProperties. toggleExpand writes expend_status 1 or
     * 2 into its items, so the caller's beans remember the expanded state.
     */
    private List<ProductCardViewProperty> properties;
    /**
     * Same list object passed to setActions. toggleFlexHeight writes is_expend 1 or 2 into its
     * items, and setActions reads the first non-null item back to restore the row height.
     */
    private List<ProductCardViewAction> actions;

    public ProductItemCardViewV17(Context context) {
        this(context, null);
    }

    public ProductItemCardViewV17(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads ui_is_add_default_bg, which defaults to true. The TypedArray is recycled before any
     * view work, because recycled arrays must not be read again. After init, the card gets 8dp
     * side padding and 5dp bottom padding.
     */
    public ProductItemCardViewV17(Context context, AttributeSet attrs,
                                  int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ui_product_card);
        boolean isAddDefaultBg = ta.getBoolean(R.styleable.ui_product_card_ui_is_add_default_bg, true);
        ta.recycle();
        if (isAddDefaultBg) {
            setBackgroundResource(R.color.white);
        }
        this.context = context;
        init(context);
        setBackgroundColor(0);
        setPadding(Dimen2Utils.dpToPx(this.context, 8), 0, Dimen2Utils.dpToPx(this.context, 8), Dimen2Utils.dpToPx(this.context, 5));
    }

    /**
     * Flips the property row. If the single-line infoFlex is visible, it hides it, shows
     * expandInfoFlex, rebuilds one gray rounded chip per non-null property, marks each property
     * with expend_status 1 and shows the up arrow. Otherwise it marks each property 2, shows
     * infoFlex again and hides expandInfoFlex. The chip list is cleared before it is refilled, so
     * repeated opens never duplicate chips.
     */
    private void toggleExpand() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35730, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (infoFlex.getVisibility() == View.VISIBLE) {
            ImageLoaderV4.getInstance().displayImage(getContext(), R.drawable.label_up, infoLabelImage);
            infoFlex.setVisibility(View.GONE);
            expandInfoFlex.setVisibility(View.VISIBLE);
            expandInfoFlex.removeAllViews();
            if (null != properties && !properties.isEmpty()) {
                for (ProductCardViewProperty item : properties) {
                    if (null == item) {
                        continue;
                    }
                    item.setExpend_status(1);
                    View view = LayoutInflater.from(getContext())
                            .inflate(R.layout.ui_layout_product_list_item_card_property, null);
                    LinearLayout linearLayout = view.findViewById(R.id.ll_property);
                    TextView tvProperty = view.findViewById(R.id.tv_property);
                    TextView tvPropertyName = view.findViewById(R.id.tv_property_name);
                    // Fill and stroke share the same light gray, so the 0.6dp border blends into
                    // the fill.
                    linearLayout.setBackground(createRoundedBackground(parseColor("#F5F5F5"), 2f, parseColor("#F5F5F5")));

                    tvProperty.setText(item.getProperty());
                    tvPropertyName.setText(item.getPropertyName());
                    expandInfoFlex.addView(view);
                }
            }
        } else {
            if (!BeanUtils.isEmpty(properties)) {
                for (ProductCardViewProperty item:properties) {
                    if (null == item) {
                        continue;
                    }
                    item.setExpend_status(2);
                }
            }
            ImageLoaderV4.getInstance().displayImage(getContext(), R.drawable.style_four_label_down, infoLabelImage);
            infoFlex.setVisibility(View.VISIBLE);
            expandInfoFlex.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a rectangle with the given fill, a corner radius converted from dp to px, and a 0.6dp
     * stroke in strokeColor. A new drawable is returned on each call, so chips never share
     * drawable state.
     */
    private GradientDrawable createRoundedBackground(@ColorInt int color, float cornerRadiusdp, @ColorInt int strokeColor) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(color), new Float(cornerRadiusdp), new Integer(strokeColor)}, this, changeQuickRedirect, false, 35727, new Class[]{Integer.TYPE, Float.TYPE, Integer.TYPE}, GradientDrawable.class);
        if (result.isSupported) {
            return (GradientDrawable) result.result;
        }
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(color);
        gradientDrawable.setCornerRadius(Dimen2Utils.dpToPx(getContext(), cornerRadiusdp));
        gradientDrawable.setStroke(Dimen2Utils.dpToPx(getContext(), 0.6f), strokeColor);
        gradientDrawable.setGradientType(GradientDrawable.RECTANGLE);
        return gradientDrawable;
    }

    /**
     * Parses a color string for the fixed literals used in this class. If Color.parseColor throws,
     * the stack trace is printed and Color.GRAY is returned instead.
     */
    private int parseColor(String color) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{color}, this, changeQuickRedirect, false, 35726, new Class[]{String.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        int bgColor = Color.GRAY;
        try {
            bgColor = Color.parseColor(color);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return bgColor;
    }

    /**
     * Inflation must come first, because bindClickListeners attaches to tagClickView and
     * expandClickView, which are found during inflation.
     */
    private void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 35715, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        inflateViews(context);
        bindClickListeners();
    }

    private void bindClickListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35729, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The whole card forwards taps to clickListener. The two inner tap views get their own
        // listeners, so taps on them fold or unfold a row instead.
        setOnclickListener(this);
        // Each listener brackets its work with NBSActionInstrumentation enter and exit calls, and
        // also calls exit on the early-return path, so every enter is paired with an exit.
        tagClickView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view);
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 35750, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(view);
                toggleFlexHeight();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        expandClickView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view);
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 35751, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(view);
                toggleExpand();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Inflates the layout straight into this view, so the returned view is the card itself, and
     * the lookups through view and through this search the same tree.
     */
    private void inflateViews(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 35717, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.ui_layout_product_list_item_card_seventeen, (ViewGroup) this);

        rootLayout = view.findViewById(R.id.root);
        rootLayout.setBackground(DrawableTools.createSolidCornerDrawable(this.context, ColorTools.parseColor("#ffffff"), 8f));
        priceTagView = view.findViewById(R.id.style_four_product_pricetag);
        priceView = view.findViewById(R.id.style_four_product_price);
        moneyImage = view.findViewById(R.id.style_four_product_money_img);
        saveMoneyView = view.findViewById(R.id.style_four_product_save_money);
        iconGroup = view.findViewById(R.id.style_four_product_icon_group);
        freeView = view.findViewById(R.id.style_four_product_free);
        flexLayout = view.findViewById(R.id.style_four_product_flex);
        labelImage = view.findViewById(R.id.style_four_product_label);
        productImage = view.findViewById(R.id.style_four_product_img);
        productName = view.findViewById(R.id.style_four_product_name);
        finenessView = view.findViewById(R.id.style_four_product_attr_fineness);
        descriptionView = view.findViewById(R.id.style_four_product_attr_dsecription);
        styleView = view.findViewById(R.id.style_four_product_attr_style);
        priceLayout = view.findViewById(R.id.style_four_product_price_rl);
        tagLayout = view.findViewById(R.id.style_four_product_tag);
        comeHead = view.findViewById(R.id.come_head);
        cardLayout = view.findViewById(R.id.style_four_ll);
        infoLayout = view.findViewById(R.id.style_four_product_information);
        dividingView = view.findViewById(R.id.style_four_product_dividing);
        installmentText = view.findViewById(R.id.style_four_product_fenqi);
        infoFlex = view.findViewById(R.id.style_four_product_info_flex);
        infoLabelImage = view.findViewById(R.id.style_four_product_info_label);
        expandInfoFlex = view.findViewById(R.id.style_four_product_expand_info_flex);
        itemDividing = view.findViewById(R.id.style_four_item_dividing);
        cardLayout = view.findViewById(R.id.style_four_product_info_rl);
        tagRow = view.findViewById(R.id.style_four_product_tag_rl);
        tagClickView = view.findViewById(R.id.style_four_product_click_view_tag);
        expandClickView = view.findViewById(R.id.style_four_product_click_view_expend);
        attrLayout = view.findViewById(R.id.style_four_product_attr_rl);
        comeIcon = this.findViewById(R.id.iv_come_head);
        tagContainer = this.findViewById(R.id.wctvg_tag);
        // The belt view is found but not hidden. Its visibility is left to
        // setProductItemBeltViewV3Visible.
        beltView = findViewById(R.id.productItemBeltViewV3);
        // The optional sections start hidden. Each one becomes visible only when the matching
        // setter gets non-empty data.
        expandInfoFlex.setVisibility(View.GONE);
        infoLayout.setVisibility(View.GONE);
        dividingView.setVisibility(View.GONE);
        iconGroup.setVisibility(View.GONE);
        tagLayout.setVisibility(View.GONE);

        expandClickView.setVisibility(View.GONE);
        comeHead.setVisibility(View.GONE);
        cardLayout.setBackground(DrawableTools.createSolidCornerDrawable(this.context, ColorTools.parseColor("#ffffff"), 8));
    }

    /**
     * Folds or unfolds the action-tag row by changing the height of flexLayout. getSumOfCrossSize
     * is the total height of all wrapped lines. If the current height already equals it, the row
     * is open, so it is collapsed to 15dp with a down arrow and each action is marked is_expend 2.
     * Otherwise the row is opened to the full height with an up arrow and each action is marked 1.
     * For example, two 20px lines give 40px; at 40px a tap collapses the row, and at 15dp a tap
     * opens it back to 40px.
     */
    private void toggleFlexHeight() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35738, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        int height = flexLayout.getSumOfCrossSize();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) flexLayout.getLayoutParams();
        if (params.height == height) {
            if (!BeanUtils.isEmpty(actions)) {
                for (int i = 0; i < actions.size(); i++) {
                    if (null == actions.get(i)) {
                        continue;
                    }
                    actions.get(i).setIs_expend(2);
                }
            }
            // The bottom margin of tagLayout changes only while the property divider is hidden:
            // 0dp when the row is collapsed and 8dp when it is open.
            if (dividingView.getVisibility() == View.GONE) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tagLayout.getLayoutParams();
                lp.bottomMargin = Utils.dip2px(getContext(), 0f);
                tagLayout.setLayoutParams(lp);
            }
            ImageLoaderV4.getInstance().displayImage(getContext(), R.drawable.style_four_label_down, labelImage);
            params.height = Utils.dip2px(getContext(), 15f);
        } else {
            if (dividingView.getVisibility() == View.GONE) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tagLayout.getLayoutParams();
                lp.bottomMargin = Utils.dip2px(getContext(), 8f);
                tagLayout.setLayoutParams(lp);
            }
            if (!BeanUtils.isEmpty(actions)) {
                for (int i = 0; i < actions.size(); i++) {
                    if (null == actions.get(i)) {
                        continue;
                    }
                    actions.get(i).setIs_expend(1);
                }
            }
            params.height = height;
            ImageLoaderV4.getInstance().displayImage(getContext(), R.drawable.label_up, labelImage);
        }
        flexLayout.setLayoutParams(params);
    }

    /**
     * Sets only the layout height of flexLayout. The arrow and the is_expend flags are left for
     * the caller to update.
     */
    private void setFlexHeight(int height) {
        if (PatchProxy.proxy(new Object[]{height}, this, changeQuickRedirect, false, 35734, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) flexLayout.getLayoutParams();
        params.height = height;
        flexLayout.setLayoutParams(params);
    }

    /**
     * Any tap on the given view goes to clickListener. The listener is read when the tap happens,
     * so a listener set after construction still receives taps.
     */
    private void setOnclickListener(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 35731, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view);
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 35752, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(view);
                if (null != clickListener) {
                    clickListener.onProductCardClick(view);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Replaces only topMargin, converted from dp to px. The target must sit in a RelativeLayout,
     * or the cast throws ClassCastException.
     */
    private void setTopMargin(View target, float dp) {
        if (PatchProxy.proxy(new Object[]{target, new Float(dp)}, this, changeQuickRedirect, false, 35728, new Class[]{View.class, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) target.getLayoutParams();
        params.topMargin = Dimen2Utils.dpToPx(getContext(), dp);
        target.setLayoutParams(params);
    }

    /**
     * Loads the typeface from the app assets on each call. If the asset is missing or fails to
     * load, the stack trace is printed and the TextView keeps its current typeface.
     */
    public static void applyExtraBoldFont(Context context, TextView textView) {
        if (PatchProxy.proxy(new Object[]{context, textView}, null, changeQuickRedirect, true, 35725, new Class[]{Context.class, TextView.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            textView.setTypeface(Typeface.createFromAsset(context.getAssets(), "Akrobat-ExtraBold.otf"));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Fills infoFlex with one single-line chip per non-null property that has non-empty text. It
     * then sets infoFlex to 18dp, so only the first line shows. itemState 1 hides the whole info
     * section, and itemState 2 shows it along with the expand tap view. A null or empty list hides
     * the section, the expanded list, the divider and the tap view.
     */
    public void setProperties(List<ProductCardViewProperty> properties, int itemState) {
        if (PatchProxy.proxy(new Object[]{properties, new Integer(itemState)}, this, changeQuickRedirect, false, 35719, new Class[]{List.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        infoFlex.removeAllViews();
        this.properties = properties;
        if (null != properties && !properties.isEmpty()) {
            for (ProductCardViewProperty property : properties) {
                if (null == property) {
                    continue;
                }
                // The view is inflated before the empty-text check, so a property with empty text
                // still costs an inflation but is never added.
                View view = LayoutInflater.from(getContext())
                        .inflate(R.layout.ui_layout_product_list_card_four_info, null);
                RTextView productPropertyItem = view.findViewById(R.id.tv_product_four_info_item);
                if (BeanUtils.isEmpty(property.getProperty())) {
                    continue;
                }
                productPropertyItem.setText(new StringBuilder(property.getProperty()));
                infoFlex.addView(view);
            }
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) infoFlex.getLayoutParams();
            params.height = Utils.dip2px(getContext(), 18f);
            infoFlex.setLayoutParams(params);
            // The expanded list always starts hidden here. Only the restore step below can reopen
            // it.
            expandInfoFlex.setVisibility(View.GONE);

            if (itemState == 1) {
                infoLayout.setVisibility(View.GONE);
                dividingView.setVisibility(View.GONE);
                infoFlex.setVisibility(View.GONE);
                expandClickView.setVisibility(View.GONE);
            } else if (itemState == 2) {
                infoLayout.setVisibility(View.VISIBLE);
                dividingView.setVisibility(View.VISIBLE);
                infoFlex.setVisibility(View.VISIBLE);
                expandClickView.setVisibility(View.VISIBLE);

                // infoFlex is visible at this point, so toggleExpand takes its open branch. That
                // restores the expanded list when the first non-null property has expend_status 1.
                // The return ends setProperties after that first non-null item, so later
                // properties are not checked.
                if (properties.size() != 0) { //只看第一个非空属性的expand_status的值
                    for (ProductCardViewProperty bean : properties) {
                        if (null == bean) {
                            continue;
                        }
                        if (bean.getExpend_status() == 1) {
                            toggleExpand();
                        }
                        return;
                    }
                }
            }
        } else {
            infoLayout.setVisibility(View.GONE);
            expandInfoFlex.setVisibility(View.GONE);
            dividingView.setVisibility(View.GONE);
            expandClickView.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the action-tag row from desList. Type "5" tags come from CardCountViewFactory, and
     * every other type is an outlined chip with optional cut-down image, border color and text
     * color. An empty or null list hides the row and its tap view and pushes the price block down
     * 18dp. A non-empty list shows the row, sets the price top margin to 0, and posts a pass that
     * runs after layout.
     */
    public void setActions(List<ProductCardViewAction> desList) {
        if (PatchProxy.proxy(new Object[]{desList}, this, changeQuickRedirect, false, 35720, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        flexLayout.removeAllViews();
        // Clearing expandInfoFlex here drops any expanded property chips until toggleExpand
        // rebuilds them.
        expandInfoFlex.removeAllViews();
        this.actions = desList;
        if (!BeanUtils.isEmpty(desList)) {
            tagLayout.setVisibility(View.VISIBLE);
            setTopMargin(priceLayout, 0);
            for (int i = 0; i < desList.size(); i++) {
                ProductCardViewAction action = desList.get(i);
                if (null == action) {
                    continue;
                }
                View view = null;
                // Type is compared as the string "5". TextUtils.equals returns false for a null
                // type, so those actions take the chip branch.
                if (TextUtils.equals(action.getType(), "5")) {
                    view = CardCountViewFactory.createView(new CardCountViewFactory.Param()
                            .setIcon(action.getImgUrl(), action.imgRatio)
                            .setText(action.getActionName(), action.getFontColor())
                            .setBackgroundColor(action.getBgColor()), getContext());
                } else {
                    view = LayoutInflater.from(getContext())
                            .inflate(R.layout.ui_layout_product_list_card_four_action, null);
                    LinearLayout linearLayout = view.findViewById(R.id.tv_product_four_action_ll);
                    TextView tvAction = view.findViewById(R.id.tv_product_four_action);
                    ImageView tvActionImg = view.findViewById(R.id.tv_product_four_action_img);
                    // Only is_cutdown equal to "0" hides the image. Any other value, null
                    // included, shows it. Both branches give the text the same 2dp side margins.
                    if ("0".equals(action.getIs_cutdown())) {
                        tvActionImg.setVisibility(View.GONE);
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tvAction.getLayoutParams();
                        params.leftMargin = Utils.dip2px(getContext(), 2f);
                        params.rightMargin = Utils.dip2px(getContext(), 2f);
                        tvAction.setLayoutParams(params);
                    } else {
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tvAction.getLayoutParams();
                        params.leftMargin = Utils.dip2px(getContext(), 2f);
                        params.rightMargin = Utils.dip2px(getContext(), 2f);
                        tvAction.setLayoutParams(params);
                        tvActionImg.setVisibility(View.VISIBLE);
                    }
                    // Border and text color default to the fixed blue. A bean color replaces the
                    // default only when parseColorOrZero returns non-zero, so an empty or
                    // unparsable value, and also a fully transparent one such as #00000000, keeps
                    // the blue.
                    int bgColor = parseColor("#2A6EC2");
                    if (!BeanUtils.isEmpty(action.getBgColor())) {
                        int color = parseColorOrZero(action.getBgColor());
                        if (color != 0) {
                            bgColor = color;
                        }
                    }
                    linearLayout.setBackground(createRoundedBackground(Color.WHITE, 2f, bgColor));
                    int fontColor = parseColor("#2A6EC2");
                    if (!BeanUtils.isEmpty(action.getFontColor())) {
                        int color = parseColorOrZero(action.getFontColor());
                        if (color != 0) {
                            fontColor = color;
                        }
                    }
                    tvAction.setTextColor(fontColor);
                    if (!BeanUtils.isEmpty(action.getActionName())) {
                        tvAction.setText(action.getActionName());
                    }
                }
                if (view != null) {
                    flexLayout.addView(view);
                }
            }
            // getFlexLines and getSumOfCrossSize are filled only after FlexboxLayout has measured
            // its children, so this work is posted to run after the next layout pass rather than
            // run now.
            flexLayout.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                public void run() {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35749, new Class[0], Void.TYPE).isSupported) {
                        NBSRunnableInstrumentation.sufRunMethod(this);
                        return;
                    }
                    // The expand arrow and tap target are shown only when the tags wrap. A single
                    // line has nothing to unfold.
                    if (flexLayout.getFlexLines().size() > 1) {
                        labelImage.setVisibility(View.VISIBLE);
                        tagClickView.setVisibility(View.VISIBLE);
                    } else {
                        labelImage.setVisibility(View.GONE);
                        tagClickView.setVisibility(View.GONE);
                    }

                    // Only the first non-null action decides the height: is_expend 1 opens the row
                    // to the full cross size with an up arrow, and any other value sets 15dp. The
                    // loop breaks after that first item.
                    for (int i = 0; i < desList.size(); i++) {
                        ProductCardViewAction action = desList.get(i);
                        if (null == action) {
                            continue;
                        }
                        if (action.getIs_expend() == 1) {
                            setFlexHeight(flexLayout.getSumOfCrossSize());
                            ImageLoaderV4.getInstance().displayImage(getContext(), R.drawable.label_up, labelImage);
                        } else {
                            setFlexHeight(Dimen2Utils.dpToPx(getContext(), 15f));
                        }
                        break;
                    }
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            });
        } else {
            tagLayout.setVisibility(View.GONE);
            tagClickView.setVisibility(View.GONE);
            setTopMargin(priceLayout, 18);
        }
    }

    /**
     * Returns 0 for a null or unparsable color. A '#' is added when the string contains none, so
     * "FF0000" is parsed as "#FF0000". Parse errors are swallowed without logging. Callers treat 0
     * as meaning no usable color.
     */
    public int parseColorOrZero(String color) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{color}, this, changeQuickRedirect, false, 35721, new Class[]{String.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        int bgColor = 0;
        try {
            if (color != null) {
                bgColor = Color.parseColor(color.contains("#") ? color : "#" + color);
            }
        } catch (Exception ex) {
        }
        return bgColor;
    }

    /**
     * flag picks between VISIBLE and INVISIBLE, so the divider keeps its space even when it is not
     * drawn. itemState 1 writes a 15dp top margin and itemState 2 writes 9dp into the divider's
     * layout params; any other state leaves the margin as it was.
     */
    public void setItemDividing(boolean flag, int itemState) {
        if (PatchProxy.proxy(new Object[]{new Byte(flag ? (byte) 1 : 0), new Integer(itemState)}, this, changeQuickRedirect, false, 35733, new Class[]{Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) itemDividing.getLayoutParams();
        if (itemState == 1) {
            params.topMargin = Utils.dip2px(getContext(), 15f);
        } else if (itemState == 2) {
            params.topMargin = Utils.dip2px(getContext(), 9f);
        }
        itemDividing.setVisibility(flag ? View.VISIBLE : View.INVISIBLE);
    }

    public void setComeHead(String head) {
        if (PatchProxy.proxy(new Object[]{head}, this, changeQuickRedirect, false, 35718, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!BeanUtils.isEmpty(head)) {
            comeHead.setVisibility(View.VISIBLE);
            comeHead.setText(head);
        } else {
            comeHead.setVisibility(View.GONE);
        }
    }

    public void setComeIcon(String imageUrl) {
        if (PatchProxy.proxy(new Object[]{imageUrl}, this, changeQuickRedirect, false, 35744, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        ImageLoaderV4.getInstance().displayImage(getContext(), imageUrl, comeIcon);
        // Visibility follows only whether the URL is empty. The image request is sent to the
        // loader either way.
        comeIcon.setVisibility(TextUtils.isEmpty(imageUrl) ? View.GONE : View.VISIBLE);
    }

    /**
     * Sets a fixed 80dp width and derives the height as width divided by the parsed ratio, with
     * 4.44 passed as the fallback. For example, at density 2 the width is 160px, so "4" gives 40px
     * and the fallback gives 36px.
     */
    public void setComeIconHeight(String whRatio) {
        if (PatchProxy.proxy(new Object[]{whRatio}, this, changeQuickRedirect, false, 35745, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        int width = Dimen2Utils.dpToPx(getContext(), 80f);
        int height = (int) (width / StringUtils.parseFloat(whRatio, 4.44f));
        ViewGroup.LayoutParams params = comeIcon.getLayoutParams();
        params.width = width;
        params.height = height;
        comeIcon.setLayoutParams(params);
    }

    public void setCouponPriceHintColor(String couponPriceHintColor) {
        if (PatchProxy.proxy(new Object[]{couponPriceHintColor}, this, changeQuickRedirect, false, 35743, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The color string is parsed by ColorTools before it reaches the belt view. Its handling
        // of bad input is whatever ColorTools does.
        beltView.setCouponPriceHintColor(ColorTools.parseColor(couponPriceHintColor));
    }

    public void setProductAttr(SpannableStringBuilder attrBuilder) {
        if (PatchProxy.proxy(new Object[]{attrBuilder}, this, changeQuickRedirect, false, 35735, new Class[]{SpannableStringBuilder.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!BeanUtils.isEmpty(attrBuilder)) {
            styleView.setText(attrBuilder);
            styleView.setVisibility(View.VISIBLE);
            finenessView.setVisibility(View.GONE);
            descriptionView.setVisibility(View.GONE);
        } else {
            styleView.setVisibility(View.GONE);
            finenessView.setVisibility(View.GONE);
            descriptionView.setVisibility(View.GONE);
        }
    }

    public void setProductImg(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 35716, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // default_product_card_image_color is passed to the loader along with the URL and target
        // view.
        ImageLoaderV4.getInstance().displayImage(getContext(), url, productImage, R.color.default_product_card_image_color);
    }

    public void setProductItemBeltViewV3Text(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 35742, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        beltView.setCouponPriceHint(text);
    }

    public void setProductItemBeltViewV3Visible(int visible) {
        if (PatchProxy.proxy(new Object[]{new Integer(visible)}, this, changeQuickRedirect, false, 35740, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        beltView.setVisibility(visible);
    }

    /**
     * Skips the PatchProxy guard that the other setters use, and only stores the listener that the
     * card's click handler reads.
     */
    public void setProductItemStyleFourOnClick(OnProductCardClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * The extra-bold typeface is loaded again on every call with a non-empty price. The price tag
     * is shown or hidden together with the price.
     */
    public void setProductPrice(String productPrice) {
        if (PatchProxy.proxy(new Object[]{productPrice}, this, changeQuickRedirect, false, 35722, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!BeanUtils.isEmpty(productPrice)) {
            priceView.setVisibility(View.VISIBLE);
            applyExtraBoldFont(getContext(), priceView);
            priceView.setText(productPrice);
            priceTagView.setVisibility(View.VISIBLE);
        } else {
            priceView.setVisibility(View.GONE);
            priceTagView.setVisibility(View.GONE);
        }

    }

    /**
     * An empty value or the exact string "0" hides both the savings text and its icon. A value
     * like "0.00" is not equal to "0", so it is still shown.
     */
    public void setSavePrice(String savePrice) {
        if (PatchProxy.proxy(new Object[]{savePrice}, this, changeQuickRedirect, false, 35723, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!BeanUtils.isEmpty(savePrice) && !TextUtils.equals(savePrice, "0")) {
            moneyImage.setVisibility(View.VISIBLE);
            saveMoneyView.setVisibility(View.VISIBLE);
            saveMoneyView.setText(savePrice);
        } else {
            moneyImage.setVisibility(View.GONE);
            saveMoneyView.setVisibility(View.GONE);
        }
    }

    public void setTagView(List<ProductCardLabelBean> labels) {
        if (PatchProxy.proxy(new Object[]{labels}, this, changeQuickRedirect, false, 35739, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        tagContainer.removeAllViews();
        if (BeanUtils.isEmpty(labels)) {
            tagContainer.setVisibility(View.GONE);
            return;
        }
        tagContainer.setVisibility(View.VISIBLE);
        // The money icon is hidden once the list is non-empty, even if every label is skipped
        // below for null or empty content.
        moneyImage.setVisibility(View.GONE);
        for (ProductCardLabelBean item : labels) {
            if (null == item || TextUtils.isEmpty(item.getContent())) {
                continue;
            }
            LinearLayout.LayoutParams lp = new LinearLayout
                    .LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            lp.leftMargin = Dimen2Utils.dpToPx(getContext(), 4f);
            TextView textView = new TextView(getContext());
            textView.setLayoutParams(lp);
            textView.setPadding(Dimen2Utils.dpToPx(getContext(), 2f), 0, Dimen2Utils.dpToPx(getContext(), 2f), 0);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(ColorTools.parseColorOrFallback(item.getFont_color(), "#FF0000"));
            textView.setBackground(DrawableTools.createSolidStrokedCornerDrawable(getContext(),
                    ColorTools.parseColorOrFallback(item.getBorder_color(), "#FF0000"), 2f, 0, 0f));
            textView.setLines(1);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            textView.setText(item.getContent());
            tagContainer.addView(textView);
        }
    }

    /**
     * Shows each attribute only when it is non-empty. Fineness gets a full-width bar appended.
     * Non-empty styles are joined, each prefixed by " | ", so ["128G", "Black"] becomes " | 128G |
     * Black". If every style is empty, the style view is hidden.
     */
    public void setAttributes(String fineness, String itemDescription, List<String> styleList) {
        if (PatchProxy.proxy(new Object[]{fineness, itemDescription, styleList}, this, changeQuickRedirect, false, 35736, new Class[]{String.class, String.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!BeanUtils.isEmpty(fineness)) {
            finenessView.setVisibility(View.VISIBLE);
            finenessView.setText(fineness + "｜");
        } else {
            finenessView.setVisibility(View.GONE);
        }

        if (!BeanUtils.isEmpty(itemDescription)) {
            descriptionView.setVisibility(View.VISIBLE);
            descriptionView.setText(itemDescription);
        } else {
            descriptionView.setVisibility(View.GONE);
        }
        if (!BeanUtils.isEmpty(styleList)) {
            styleView.setVisibility(View.VISIBLE);
            StringBuilder builder = new StringBuilder();
            for (String style : styleList) {
                if (!BeanUtils.isEmpty(style)) {
                    builder.append(" | ").append(style);
                }
            }
            if (!BeanUtils.isEmpty(builder.toString())) {
                styleView.setText(builder.toString());
            } else {
                styleView.setVisibility(View.GONE);
            }
        } else {
            styleView.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the belt image, then after layout sizes the belt to its own measured width. The height
     * is that width divided by the parsed ratio. When the ratio cannot be parsed, the fallback is
     * width divided by 20dp in px, so the height becomes 20dp. For example, a 700px width with
     * 20dp = 40px gives a fallback of 17.5 and a height of 40px.
     */
    public void setBeltImage(final String beltImageUrl, final String beltImageHWRatio) {
        if (PatchProxy.proxy(new Object[]{beltImageUrl, beltImageHWRatio}, this, changeQuickRedirect, false, 35741, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        ZljImageLoader.createImageFrom(getContext()).fromUrl(beltImageUrl).into(beltView).start();
        beltView.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35753, new Class[0], Void.TYPE).isSupported) {
                    NBSRunnableInstrumentation.sufRunMethod(this);
                    return;
                }
                // getWidth is 0 until the belt has been laid out, which is why this block runs
                // inside post.
                int maxWidth = beltView.getWidth();
                float px32 = ZljUtils.dimen().dpToPx(20f);
                float size = ImageUtils.parseFloatOrDefault(beltImageHWRatio, maxWidth / px32);
                ViewGroup.LayoutParams layoutParams = beltView.getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.width = maxWidth;
                    layoutParams.height = (int) (maxWidth / size);
                    beltView.setLayoutParams(layoutParams);
                }
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }

    /**
     * Rebuilds the title icons and sets the title. Each icon is 14dp high, and its width is the
     * height times its rate string. For example, 42px at density 3 with rate "2.5" gives 105px. An
     * icon is skipped if its rate index is missing or its URL or rate is empty. An empty icon list
     * hides the group and removes the title's left margin.
     */
    public void setTitleAndIcons(String title, List<String> iconImages, List<String> iconImagesHWRate) {
        if (PatchProxy.proxy(new Object[]{title, iconImages, iconImagesHWRate}, this, changeQuickRedirect, false, 35737, new Class[]{String.class, List.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (BeanUtils.isEmpty(iconImages)) {
            iconGroup.setVisibility(View.GONE);
            LinearLayout.LayoutParams productNameLp = (LinearLayout.LayoutParams) productName.getLayoutParams();
            productNameLp.leftMargin = 0;
            productName.setLayoutParams(productNameLp);
        } else {
            iconGroup.setVisibility(View.VISIBLE);
            iconGroup.removeAllViews();
            for (int i = 0; i < iconImages.size(); i++) {
                String url = iconImages.get(i);
                if (!BeanUtils.containIndex(iconImagesHWRate, i)) {
                    continue;
                }
                String rate = iconImagesHWRate.get(i);
                if (TextUtils.isEmpty(rate) || TextUtils.isEmpty(url)) {
                    continue;
                }
                // A rate of "0" would give a zero-width icon, so it is treated as "1", which makes
                // the icon square.
                if (TextUtils.equals("0", rate)) {
                    rate = "1";
                }
                int height = Dimen2Utils.dpToPx(context, 14);
                int width = (int) (height * Float.valueOf(rate));
                ImageView imageView = new ImageView(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.width = width;
                params.height = height;
                params.gravity = Gravity.BOTTOM;
                params.bottomMargin = Dimen2Utils.dpToPx(getContext(), 1);
                params.rightMargin = Dimen2Utils.dpToPx(getContext(), 2);
                imageView.setLayoutParams(params);
                ImageLoaderV4.getInstance().displayImage(getContext(), url, imageView, R.color.default_product_card_image_color);
                iconGroup.addView(imageView);
            }
        }
        // Titles longer than 16 characters drop from 15sp to 14sp. An empty title leaves the text
        // view unchanged.
        if (!BeanUtils.isEmpty(title)) {
            if (title.length() > 16) {
                productName.setTextSize(14);
            } else {
                productName.setTextSize(15);
            }
            productName.setText(title);
        }
    }

    /**
     * Same show and hide rule as setSavePrice, plus a text color that falls back to #262626 and a
     * strike-through that is on only when isStrickText is exactly "1".
     */
    public void setSavePriceWithColor(String savePrice, String color, String isStrickText) {
        if (PatchProxy.proxy(new Object[]{savePrice, color, isStrickText}, this, changeQuickRedirect, false, 35724, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!BeanUtils.isEmpty(savePrice) && !TextUtils.equals(savePrice, "0")) {
            moneyImage.setVisibility(View.VISIBLE);
            saveMoneyView.setVisibility(View.VISIBLE);
            saveMoneyView.setText(savePrice);
            saveMoneyView.setTextColor(ZljUtils.color().parseColor(color, "#262626"));
            saveMoneyView.getPaint().setStrikeThruText("1".equals(isStrickText));
        } else {
            moneyImage.setVisibility(View.GONE);
            saveMoneyView.setVisibility(View.GONE);
        }
    }

    /**
     * A non-empty free count is shown with a fixed suffix, so "12" becomes "12期免息". The
     * installment text is shown as given. Each view is hidden on its own when its string is empty.
     */
    public void setFreeAndInstallment(String free, String installment) {
        if (PatchProxy.proxy(new Object[]{free, installment}, this, changeQuickRedirect, false, 35732, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!BeanUtils.isEmpty(free)) {
            freeView.setText(new StringBuilder(free).append("期免息"));
            freeView.setVisibility(View.VISIBLE);
        } else {
            freeView.setVisibility(View.GONE);
        }

        if (!BeanUtils.isEmpty(installment)) {
            installmentText.setVisibility(View.VISIBLE);
            installmentText.setText(new StringBuilder(installment));
        } else {
            installmentText.setVisibility(View.GONE);
        }
    }
}
