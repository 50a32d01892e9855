/*
 * Shows a single financial item: a title row, one left item with amount, hint and explain texts,
 * and a money description line. setNewData builds a FinancialItemViewModel from the top-level
 * fields of a MineFinancialInfo plus the first entry of its list. setViewModel registers this view
 * as the model's OnViewChangeListener; bindData then sets the header texts and asks the model to
 * notify its listener. The onItemChanged and onBottomChanged callbacks fill the left item's texts
 * and colours. Taps on the top jump area and on the left item are passed to the listener with
 * values from the model and tracked under separate module constants.
 */
package com.ralbenor.hdphone.view.mine;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.personal.MineFinancialInfo;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

@NBSInstrumented
public class FinancialSingleItemView extends FrameLayout implements FinancialItemViewModel.OnViewChangeListener, IMineHeaderView {
    /**
     * Static hook read by every PatchProxy.proxy check here; a supported check makes that method
     * return before its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private ConstraintLayout rootLayout;
    private TextView titleView, hintView;
    private TextView topLeftView, moneyLeftView, hintLeftView, explainLeftView, moneyDescView;
    private Context context;
    private View topJumpView, itemLeftView;
    private FinancialItemViewModel viewModel;
    /**
     * Receives only the two click forwards; it is a separate listener from the model's
     * OnViewChangeListener, which is this view itself.
     */
    private FinancialItemViewModel.EventOnClickListener listener;
    /**
     * Raw object from the last setNewData call, kept whether or not a model was built from it.
     */
    private Object data;

    public FinancialSingleItemView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public FinancialSingleItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FinancialSingleItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflates item_financial_single into this view and looks up the children, then applies
     * backgrounds and the amount typeface before wiring clicks; every constructor ends here.
     */
    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 20772, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        this.context = context;
        Logger2.debug("Dragon", "init");
        View inflate = View.inflate(getContext(), R.layout.item_financial_single, this);
        Logger2.debug("Dragon", "onFinishInflate");
        this.rootLayout = inflate.findViewById(R.id.cl_bg);
        this.titleView = inflate.findViewById(R.id.tv_title);
        this.hintView = inflate.findViewById(R.id.tv_hint);
        this.topJumpView = inflate.findViewById(R.id.v_top_jump);
        this.itemLeftView = inflate.findViewById(R.id.v_item_l);
        this.topLeftView = inflate.findViewById(R.id.tv_top_l);
        this.moneyLeftView = inflate.findViewById(R.id.tv_money_l);
        this.hintLeftView = inflate.findViewById(R.id.tv_hint_l);
        this.explainLeftView = inflate.findViewById(R.id.tv_explain_l);
        this.moneyDescView = inflate.findViewById(R.id.tv_money_desc);
        applyStyles();
        bindClickListeners();
    }

    private void bindData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20775, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        FinancialItemViewModel viewModel = this.viewModel;
        // Does nothing until a model is set. Concatenating with an empty string turns a null title
        // or subtitle into the text null, while the money description goes through
        // nullToEmptyString and shows empty instead.
        if (viewModel != null) {
            this.titleView.setText("" + viewModel.getTopTitle());
            this.hintView.setText("" + this.viewModel.getTopSubtitle());
            // The money description shows the model's header icon value, which setNewData fills
            // from the first entry's sign.
            this.moneyDescView.setText(StringUtils.nullToEmptyString(this.viewModel.getHeaderIcon()));
            // Called after the header texts are set; setViewModel registers this view as the
            // model's listener before bindData runs, so the notification reaches this view.
            this.viewModel.notifyListener();
        }
    }

    @Override
    public Object getData() {
        return data;
    }

    @Override
    public MineHeaderEnum.MineHeaderWeight getWeight() {
        return MineHeaderEnum.MineHeaderWeight.MINE_FINANCIAL_SERVICE;
    }

    private void bindClickListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20776, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.topJumpView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                FinancialSingleItemView.this.onTopJumpClick(view);
            }
        });
        this.itemLeftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                FinancialSingleItemView.this.onItemLeftClick(view);
            }
        });
    }

    /**
     * Root and left item get solid fills with corner size 10.0. The top-left tag gets a gradient
     * whose two ends are the same colour, so it renders as one even tint. The amount font is
     * loaded from the app assets by file name each time initView runs.
     */
    private void applyStyles() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20774, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        int rootColor = ColorTools.parseColor("#FFFFFF");
        int center = ColorTools.parseColor("#F7F8F9");
        int tagColor = ColorTools.parseColor("#1AFC6161");
        this.rootLayout.setBackground(DrawableTools.createSolidCornerDrawable(this.context, rootColor, 10.0f));
        this.itemLeftView.setBackground(DrawableTools.createSolidCornerDrawable(this.context, center, 10.0f));
        this.topLeftView.setBackground(DrawableTools.createGradientTopRightBottomLeftDrawable(this.context, 10.0f, tagColor, tagColor));
        this.moneyLeftView.setTypeface(Typeface.createFromAsset(this.context.getAssets(), "Akrobat-ExtraBold.otf"));
    }

    private void onTopJumpClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 20781, new Class[]{View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        FinancialItemViewModel.EventOnClickListener eventOnClickListener = this.listener;
        // Needs both a listener and a model, so a tap before setViewModel or setListener does
        // nothing beyond auto tracking and instrumentation.
        if (eventOnClickListener != null && this.viewModel != null) {
            // Arguments are the top value (info.getUrl() in setNewData), an empty string, the
            // header text (info.getAcceptStatus()) and the top note (info.getType()).
            eventOnClickListener.onItemClick(this.viewModel.getTopValue(), "", this.viewModel.getHeaderText(), this.viewModel.getTopNote());
            this.viewModel.trackClick(FinancialItemViewModel.MODULE_TOP);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onItemLeftClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 20780, new Class[]{View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        FinancialItemViewModel.EventOnClickListener eventOnClickListener = this.listener;
        if (eventOnClickListener != null && this.viewModel != null) {
            // Same four-argument shape as the top tap: the item image (the first entry's url), its
            // alt value, then the top icon and top icon alt, which setNewData fills from the first
            // entry's accept status and type.
            eventOnClickListener.onItemClick(this.viewModel.getItemLImage(), this.viewModel.getItemLImageAlt(), this.viewModel.getTopIcon(), this.viewModel.getTopIconAlt());
            // Tracked under MODULE_ITEM_L, kept apart from the MODULE_TOP used by the top area.
            this.viewModel.trackClick(FinancialItemViewModel.MODULE_ITEM_L);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Reached only from setNewData, after a model has been built.
     */
    private void setViewModel(FinancialItemViewModel viewModel) {
        if (PatchProxy.proxy(new Object[]{viewModel}, this, changeQuickRedirect, false, 20773, new Class[]{FinancialItemViewModel.class}, Void.TYPE).isSupported) {
            return;
        }
        this.viewModel = viewModel;
        Logger2.debug("Dragon", "mViewModel = " + viewModel.toString());
        FinancialItemViewModel financialItemViewModel = this.viewModel;
        if (financialItemViewModel != null) {
            // Registration happens before bindData so that the notifyListener call at its end
            // already reaches this view.
            financialItemViewModel.setListener(this);
        }
        bindData();
        // Exposure is reported on every setViewModel call, with the item values joined by the
        // model.
        viewModel.trackAreaExposure(viewModel.joinItemValues());
    }

    @Override
    public void onBottomChanged(boolean visible, String topColor, String hintColor, String explainColor) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0), topColor, hintColor, explainColor}, this, changeQuickRedirect, false, 20778, new Class[]{Boolean.TYPE, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A colour is applied only when visible is true and that colour string is non-empty, with
        // null counted as empty; otherwise the text keeps its current colour. For example, visible
        // true, topColor empty and hintColor set changes only the hint.
        if (!TextUtils.isEmpty(topColor) && visible) {
            this.topLeftView.setTextColor(ColorTools.parseColor(topColor));
        }
        if (!TextUtils.isEmpty(hintColor) && visible) {
            this.hintLeftView.setTextColor(ColorTools.parseColor(hintColor));
        }
        if (!TextUtils.isEmpty(explainColor) && visible) {
            this.explainLeftView.setTextColor(ColorTools.parseColor(explainColor));
        }
    }

    @Override
    public void onItemChanged(boolean visible, String topText, SpannableString moneyText, String hintText, String explainText) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0), topText, moneyText, hintText, explainText}, this, changeQuickRedirect, false, 20777, new Class[]{Boolean.TYPE, String.class, SpannableString.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // With visible false nothing changes: the texts keep their earlier values and no view is
        // hidden here.
        if (visible) {
            this.topLeftView.setText(topText);
            this.moneyLeftView.setText(moneyText);
            this.hintLeftView.setText(hintText);
            this.explainLeftView.setText(explainText);
            // The explain icon is looked up on each call and shown only when there is explain
            // text; null or empty text hides it.
            ImageView ivExplain = findViewById(R.id.iv_explain_l);
            if (ivExplain != null) {
                if (TextUtils.isEmpty(explainText)) {
                    ivExplain.setVisibility(GONE);
                } else {
                    ivExplain.setVisibility(VISIBLE);
                }
            }
        }
    }

    @Override
    public void setNewData(Object data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 20779, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Stored before any check, so getData returns it even when no model is built.
        this.data = data;
        if (data instanceof MineFinancialInfo) {
            MineFinancialInfo info = (MineFinancialInfo) data;
            // Only the first entry of the list is used; an empty list or a null first entry leaves
            // the previous model in place.
            if (!BeanUtils.isEmpty(info.getList())) {
                MineFinancialInfo.Data topData = info.getList().get(0);
                if (topData == null) {
                    return;
                }
                FinancialItemViewModel.Builder builder = new FinancialItemViewModel.Builder();
                // Top-level fields feed the title row and the top tap. The first entry feeds the
                // left item, and its three colour fields go to the badge, the bottom-left title
                // and the bottom-left note.
                FinancialItemViewModel _viewModel = builder
                        .setTopTitle(info.getTitle()).setTopSubtitle(info.getUrlDesc()).setTopValue(info.getUrl())
                        .setTopNote(info.getType()).setHeaderText(info.getAcceptStatus()).setItemLPrice(topData.getAmount())
                        .setItemLNote(topData.getAmtDesc()).setItemLValue(topData.getUrlDescs()).setHeaderIcon(topData.getSign())
                        .setItemLTitle(topData.getTag()).setItemLBadge(topData.getAmtDescColor()).setBottomLeftTitle(topData.getTagColor())
                        .setBottomLeftNote(topData.getUrlDescColor()).setItemLImage(topData.getUrl())
                        .setTopIcon(topData.getAcceptStatus()).setTopIconAlt(topData.getType()).build();
                setViewModel(_viewModel);
            }
        }
    }

    /**
     * Not registered with the model; this listener only receives the two click forwards.
     */
    public void setListener(FinancialItemViewModel.EventOnClickListener listener) {
        this.listener = listener;
    }
}
