/*
 * Renders a rounded card with a title row and two side-by-side columns of amount details, and
 * forwards taps on the title row or either column to an external click listener. setNewData
 * accepts a MineFinancialInfo whose list holds at least two entries. It builds a
 * FinancialItemViewModel from the header fields and list entries 0 (left) and 1 (right), then
 * hands it to setViewModel. setViewModel registers this view as the model's change listener before
 * bindTexts calls notifyListener, so column text and colors pushed back by the model arrive
 * through onItemChanged and onBottomChanged. Click handlers read the current listener and model at
 * tap time, so setListener and data binding may happen in either order.
 */
package com.ralbenor.hdphone.view.mine;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hdphone.zljutils.ZljUtils;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.personal.MineFinancialInfo;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

/**
 * Implements IMineHeaderView so a host can store and read back the raw data given to this card and
 * get a fixed weight for it.
 */
@NBSInstrumented
public class FinancialTwoItemView extends FrameLayout implements FinancialItemViewModel.OnViewChangeListener, IMineHeaderView {
    /**
     * Every PatchProxy.proxy call in this class passes this field; when the result reports
     * isSupported, the calling method returns at once and its own body never runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Kept from initView because applyBackgrounds needs it for the drawable helpers and the asset
     * manager.
     */
    private Context context;
    /**
     * Null until setListener; while null, the click handlers still auto-track the tap but forward
     * nothing.
     */
    private FinancialItemViewModel.EventOnClickListener listener;
    private TextView titleView;
    private ConstraintLayout container;
    private TextView hintView;
    private View topJumpView;
    private View leftItemView;
    private TextView leftTopView;
    private TextView leftHintTitleView;
    private TextView leftMoneyView;
    private TextView leftHintView;
    private TextView leftExplainView;
    private View rightItemView;
    private TextView rightTopView;
    private TextView rightHintTitleView;
    private TextView rightMoneyView;
    private TextView rightHintView;
    private TextView rightExplainView;
    /**
     * Replaced by a fresh model on each accepted setNewData; null before the first one.
     */
    private FinancialItemViewModel viewModel;
    /**
     * Last object passed to setNewData, kept even when it is not a usable MineFinancialInfo, so
     * getData can return something this view never rendered.
     */
    private Object data;


    /**
     * All three constructors end in initView, so the view tree exists and is styled and clickable
     * before any data arrives.
     */
    public FinancialTwoItemView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public FinancialTwoItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FinancialTwoItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflates the layout, caches the child views, then styles and wires them; applyBackgrounds
     * and bindClickListeners dereference the cached fields, so they must stay after the lookups.
     */
    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 20782, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        this.context = context;
        Logger2.log("Dragon","init");
        // With this frame as root the inflated layout is attached and the returned view is this
        // frame, so the lookups below search the inflated children.
        View view = inflate(getContext(), R.layout.item_financial_two, this);
        Logger2.log("Dragon","onFinishInflate");
        container = view.findViewById(R.id.cl_bg);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        hintView = (TextView) view.findViewById(R.id.tv_hint);
        topJumpView = view.findViewById(R.id.v_top_jump);

        leftItemView = view.findViewById(R.id.v_item_l);
        leftTopView = (TextView) view.findViewById(R.id.tv_top_l);
        leftHintTitleView = (TextView) view.findViewById(R.id.tv_hint_title_l);
        leftMoneyView = (TextView) view.findViewById(R.id.tv_money_l);
        leftHintView = (TextView) view.findViewById(R.id.tv_hint_l);
        leftExplainView = (TextView) view.findViewById(R.id.tv_explain_l);

        rightItemView = view.findViewById(R.id.v_item_r);
        rightTopView = (TextView) view.findViewById(R.id.tv_top_r);
        rightHintTitleView = (TextView) view.findViewById(R.id.tv_hint_title_r);
        rightMoneyView = (TextView) view.findViewById(R.id.tv_money_r);
        rightHintView = (TextView) view.findViewById(R.id.tv_hint_r);
        rightExplainView = (TextView) view.findViewById(R.id.tv_explain_r);
        // 设置背景
        applyBackgrounds();
        // 绑定点击事件
        bindClickListeners();

    }

    /**
     * 绑定文字
     */
    private void bindTexts() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 20785, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A null model leaves every text untouched. Otherwise the header texts are set, and
        // notifyListener lets the model push column content back through onItemChanged and
        // onBottomChanged; because that runs first, the flag branches below override whatever hint
        // text and color it delivered synchronously.
        if (viewModel != null) {
            titleView.setText(viewModel.getTopTitle());
            hintView.setText(viewModel.getTopSubtitle());
            viewModel.notifyListener();
            // The right column's flag is list entry 1's getType(), stored under bottomLeftIconAlt
            // in setNewData; the title text is that entry's getLeftAmountDesc() and its color
            // comes from getLeftAmountDescColor().
            if ("3".equals(viewModel.getBottomLeftIconAlt())) {
                rightHintTitleView.setText(viewModel.getBottomRightArrow());
                rightHintTitleView.setTextColor(ZljUtils.color().parseColor(viewModel.getBottomLeftArrow(),"#262626"));
                rightHintTitleView.setVisibility(VISIBLE);
                // Each branch sets the hint text from its own item's unit description when its
                // flag is "3".
                rightHintView.setText(viewModel.getBottomRightArrowAlt());
                rightHintView.setTextColor(ZljUtils.color().parseColor(viewModel.getBottomLeftArrowAlt(),"#000000"));
            } else {
                rightHintTitleView.setText("");
                rightHintTitleView.setVisibility(INVISIBLE);
            }
            // Same rule for the left column, whose flag is list entry 0's getType(), stored under
            // topIconAlt.
            if ("3".equals(viewModel.getTopIconAlt())) {
                leftHintTitleView.setText(viewModel.getTopArrow());
                leftHintTitleView.setTextColor(ZljUtils.color().parseColor(viewModel.getTopBadge(),"#262626"));
                leftHintTitleView.setVisibility(VISIBLE);
                leftHintView.setText(viewModel.getTopArrowAlt());
                leftHintView.setTextColor(ZljUtils.color().parseColor(viewModel.getTopBadgeAlt(),"#000000"));
            } else {
                leftHintTitleView.setText("");
                leftHintTitleView.setVisibility(INVISIBLE);
            }
        }
    }

    /**
     * 绑定点击事件
     */
    private void bindClickListeners() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 20786, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Each lambda only forwards the tapped view; the handlers look up listener and viewModel
        // when the tap happens, so neither is needed at registration.
        topJumpView.setOnClickListener(v -> onTopJumpClick(v));
        leftItemView.setOnClickListener(v -> onLeftItemClick(v));
        rightItemView.setOnClickListener(v -> onRightItemClick(v));
    }

    /**
     * 设置背景
     */
    private void applyBackgrounds() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 20784, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        int colorWhite = ColorTools.parseColor("#FFFFFF");
        int bg_item = ColorTools.parseColor("#F7F8F9");
        // ARGB value: alpha 0x1A (26 of 255, about 10%) over FC6161, a faint tint behind the two
        // top labels.
        int bg_tag = ColorTools.parseColor("#1AFC6161");
        container.setBackground(DrawableTools.createSolidCornerDrawable(context, colorWhite, 10));
        leftItemView.setBackground(DrawableTools.createSolidCornerDrawable(context, bg_item, 10));
        // Passing bg_tag as both gradient ends yields a single flat color with the corner
        // treatment of that helper.
        leftTopView.setBackground(DrawableTools.createGradientTopRightBottomLeftDrawable(context, 10, bg_tag, bg_tag));
        rightItemView.setBackground(DrawableTools.createSolidCornerDrawable(context, bg_item, 10));
        rightTopView.setBackground(DrawableTools.createGradientTopRightBottomLeftDrawable(context, 10, bg_tag, bg_tag));

        // createFromAsset reads the font from the APK assets on every construction of this view
        // and throws if the file is absent; only the two amount views use it.
        Typeface type = Typeface.createFromAsset(context.getAssets(), "Akrobat-ExtraBold.otf");
        leftMoneyView.setTypeface(type);
        rightMoneyView.setTypeface(type);
    }

    /**
     * 顶部点击事件
     */
    private void onTopJumpClick(View v) {
        // Enter and exit must pair on every path out of the handler, which is why the proxied
        // early return below also calls onClickEventExit.
        NBSActionInstrumentation.onClickEventEnter(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 20792, new Class[]{View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        // Runs on every tap that gets past the proxy, even when no listener or model is set yet.
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        // Clicks before setListener or before any model is bound do nothing and are not tracked.
        if (listener != null && viewModel != null) {
            // Arguments trace back to setNewData: the header's getUrl(), an empty second value,
            // its getAcceptStatus() and its getType().
            listener.onItemClick(viewModel.getTopValue(), "", viewModel.getHeaderText(), viewModel.getTopNote());
            viewModel.trackClick(FinancialItemViewModel.MODULE_TOP);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 左列通道点击事件
     */
    private void onLeftItemClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 20791, new Class[]{View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        if (listener != null && viewModel != null) {
            // Left arguments come from list entry 0: getUrl(), getFail_to_url(), getAcceptStatus()
            // and getType(), in the same four slots the top click uses, with the fail URL in place
            // of the empty string.
            listener.onItemClick(viewModel.getItemLImage(), viewModel.getItemLImageAlt(), viewModel.getTopIcon(), viewModel.getTopIconAlt());
            viewModel.trackClick(FinancialItemViewModel.MODULE_ITEM_L);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 右列通道点击事件
     */
    private void onRightItemClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 20790, new Class[]{View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        if (listener != null && viewModel != null) {
            // Right arguments come from list entry 1 in the same order: getUrl(),
            // getFail_to_url(), getAcceptStatus(), getType().
            listener.onItemClick(viewModel.getBottomRightIcon(), viewModel.getBottomRightIconAlt(), viewModel.getBottomLeftIcon(), viewModel.getBottomLeftIconAlt());
            viewModel.trackClick(FinancialItemViewModel.MODULE_ITEM_R);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 对左右子item文字颜色的处理
     */
    @Override
    public void onBottomChanged(boolean isLeft, String topText, String leftHint, String rightHint) {
        if (PatchProxy.proxy(new Object[]{new Byte(isLeft ? (byte) 1 : (byte) 0), topText, leftHint, rightHint}, this, changeQuickRedirect, false, 20788, new Class[]{boolean.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each color is applied only when non-empty, so null or "" keeps the current color, and
        // isLeft picks the column. By position, leftHint colors the hint view and rightHint the
        // explain view: (false, "#FF0000", "", "#999999") turns the right top label red, leaves
        // the right hint as it was and greys the right explanation.
        if (!TextUtils.isEmpty(topText)) {
            if (isLeft) {
                leftTopView.setTextColor(ColorTools.parseColor(topText));
            } else {
                rightTopView.setTextColor(ColorTools.parseColor(topText));
            }
        }
        if (!TextUtils.isEmpty(leftHint)) {
            if (isLeft) {
                leftHintView.setTextColor(ColorTools.parseColor(leftHint));
            } else {
                rightHintView.setTextColor(ColorTools.parseColor(leftHint));
            }
        }
        if (!TextUtils.isEmpty(rightHint)) {
            if (isLeft) {
                leftExplainView.setTextColor(ColorTools.parseColor(rightHint));
            } else {
                rightExplainView.setTextColor(ColorTools.parseColor(rightHint));
            }
        }
    }

    /**
     * 对左右子item赋值的处理
     */
    @Override
    public void onItemChanged(boolean isLeft, String topText, SpannableString midText, String botLeftText, String botRightText) {
        if (PatchProxy.proxy(new Object[]{new Byte(isLeft ? (byte) 1 : (byte) 0), topText, midText, botLeftText, botRightText}, this, changeQuickRedirect, false, 20787, new Class[]{boolean.class, String.class, SpannableString.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Unlike onBottomChanged, every value is written without an emptiness check, so null or ""
        // clears that text; midText stays a SpannableString so styled spans in the amount survive.
        if (isLeft) {
            leftTopView.setText(topText);
            leftMoneyView.setText(midText);
            leftHintView.setText(botLeftText);
            leftExplainView.setText(botRightText);
        } else {
            rightTopView.setText(topText);
            rightMoneyView.setText(midText);
            rightHintView.setText(botLeftText);
            rightExplainView.setText(botRightText);
        }
    }

    @Override
    public Object getData() {
        return data;
    }

    /**
     * Constant whatever data is bound.
     */
    @Override
    public MineHeaderEnum.MineHeaderWeight getWeight() {
        return MineHeaderEnum.MineHeaderWeight.MINE_FINANCIAL_SERVICE;
    }

    /**
     * Not routed through PatchProxy and usable at any time; passing null stops forwarding on the
     * next tap.
     */
    public void setListener(FinancialItemViewModel.EventOnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void setNewData(Object data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 20789, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Stored first, so getData returns the argument even when the checks below reject it.
        this.data = data;
        if (data instanceof MineFinancialInfo) {
            MineFinancialInfo mineFinancialInfo = (MineFinancialInfo) data;
            // Fewer than two entries keeps the previous model and texts on screen; more than two
            // uses only indices 0 and 1, so a list of three ignores the third entry.
            if (!BeanUtils.isEmpty(mineFinancialInfo.getList()) && mineFinancialInfo.getList().size() >= 2) {
                MineFinancialInfo.Data leftInfo = mineFinancialInfo.getList().get(0);
                MineFinancialInfo.Data rightInfo = mineFinancialInfo.getList().get(1);
                // Builder slot names do not match the values they hold: left-column values go into
                // ItemL* and Top* slots, right-column values into ItemR* and Bottom* slots, and
                // bindTexts and the click handlers read them back by those same slot names.
                FinancialItemViewModel build = new FinancialItemViewModel.Builder()
                        .setTopTitle(mineFinancialInfo.getTitle())
                        .setTopSubtitle(mineFinancialInfo.getUrlDesc())
                        .setTopValue(mineFinancialInfo.getUrl())
                        .setTopNote(mineFinancialInfo.getType())
                        .setHeaderText(mineFinancialInfo.getAcceptStatus())

                        .setItemLPrice(leftInfo.getAmount())
                        .setItemLNote(leftInfo.getAmtDesc())
                        .setItemLValue(leftInfo.getUrlDesc())
                        .setItemLTitle(leftInfo.getTag())
                        .setItemLBadge(leftInfo.getAmtDescColor())
                        .setBottomLeftTitle(leftInfo.getTagColor())
                        .setBottomLeftNote(leftInfo.getUrlDescColor())
                        .setItemLImage(leftInfo.getUrl())
                        .setTopIcon(leftInfo.getAcceptStatus())
                        .setTopIconAlt(leftInfo.getType())
                        .setItemLImageAlt(leftInfo.getFail_to_url())
                        .setTopBadge(leftInfo.getLeftAmountDescColor())
                        .setTopBadgeAlt(leftInfo.getUnitAmountDescColor())
                        .setTopArrow(leftInfo.getLeftAmountDesc())
                        .setTopArrowAlt(leftInfo.getUnitAmountDesc())

                        .setItemRTitle(rightInfo.getTag())
                        .setItemRPrice(rightInfo.getAmount())
                        .setItemRNote(rightInfo.getAmtDesc())
                        .setItemRValue(rightInfo.getUrlDesc())
                        .setItemRBadge(rightInfo.getAmtDescColor())
                        .setBottomRightTitle(rightInfo.getTagColor())
                        .setBottomRightNote(rightInfo.getUrlDescColor())
                        .setBottomRightIcon(rightInfo.getUrl())
                        .setBottomLeftIcon(rightInfo.getAcceptStatus())
                        .setBottomLeftIconAlt(rightInfo.getType())
                        .setBottomRightIconAlt(rightInfo.getFail_to_url())
                        .setBottomLeftArrow(rightInfo.getLeftAmountDescColor())
                        .setBottomLeftArrowAlt(rightInfo.getUnitAmountDescColor())
                        .setBottomRightArrow(rightInfo.getLeftAmountDesc())
                        .setBottomRightArrowAlt(rightInfo.getUnitAmountDesc())
                        .build();
                // A new model is built on every accepted call rather than updating the old one.
                setViewModel(build);

            }
        }
    }

    public void setViewModel(FinancialItemViewModel viewModel) {
        if (PatchProxy.proxy(new Object[]{viewModel}, this, changeQuickRedirect, false, 20783, new Class[]{FinancialItemViewModel.class}, Void.TYPE).isSupported) {
            return;
        }
        // The listener is registered before bindTexts because bindTexts calls notifyListener, and
        // a freshly built model has no listener to notify otherwise.
        this.viewModel = viewModel;
        Logger2.log("Dragon","mViewModel = " + viewModel.toString());
        if(this.viewModel!=null){
            this.viewModel.setListener(this);
        }
        bindTexts();
        // Reports an area exposure with the joined item values on every bind, so rebinding with
        // new data reports it again.
        viewModel.trackAreaExposure(viewModel.joinItemValues());
    }
}
