/*
 * Shows the wallet block of the personal page: a title row, a sideways-scrolling list of asset
 * cards and an optional bottom banner row. setNewData turns a MineFinancialInfo that has a wallet
 * part into a FinancialItemViewModelNew through its Builder. setViewModel then redraws every part
 * from that model, hands the root layout to the listener and reports card exposure. Taps on the
 * top strip, the bottom strip and each card go to the listener given to setListener and are
 * tracked through the model. Each method body is guarded by a PatchProxy check that can make the
 * method return before its own code runs.
 */
package com.ralbenor.hdphone.view.mine;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.personal.MineFinancialInfo;
import com.ralbenor.hdphone.view.mine.adapter.FinancialAdapter;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：我的 钱包个人中心中间的资产模块
 */
@NBSInstrumented
public class FinancialItemViewNew extends FrameLayout implements IMineHeaderView {
    /**
     * Static hook read by every PatchProxy.proxy check in this class; when a check reports
     * isSupported, that method returns at once and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Log tag shared by the init, model and bottom-visibility debug messages.
     */
    private static final String TAG_MY = "ztfinancial";
    private ConstraintLayout rootLayout;
    private TextView tipLeftView, bannerView, tipRightView, titleView, subTitleView;
    private Context context;
    private View lineView, arrowView, topView, bottomView;
    private RecyclerView listView;
    private FinancialItemViewModelNew viewModel;
    private FinancialAdapter adapter;
    /**
     * Single list owned by this view and reused across updates: updateCardList clears and refills
     * it rather than replacing it, so the adapter keeps pointing at the same object.
     */
    private List<MineFinancialInfo.CenterMiddleCardVO> cardList;
    /**
     * Stays null until setListener is called; the click handlers check it before forwarding, so
     * earlier taps do nothing beyond auto tracking.
     */
    private FinancialItemViewModelNew.EventOnClickListener listener;
    /**
     * Raw object from the last setNewData call, returned unchanged by getData even when it was not
     * a MineFinancialInfo.
     */
    private Object data;

    /**
     * Every constructor ends in initView, so the layout is inflated and wired whether the view is
     * created in code or from XML.
     */
    public FinancialItemViewNew(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public FinancialItemViewNew(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FinancialItemViewNew(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Passes the root layout and the model's banner extra (the wallet lead picture given to the
     * builder in setNewData) to the listener's onViewClick; it runs only from setViewModel, after
     * the model is stored.
     */
    private void applyBackground() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20764, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        listener.onViewClick(rootLayout, viewModel.getBannerExtra());
    }

    /**
     * Inflates item_financial_new into this FrameLayout, looks up the child views, then styles
     * them and attaches listeners.
     */
    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 20759, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        this.context = context;
        Logger2.debug(TAG_MY, "init");
        View inflate = View.inflate(getContext(), R.layout.item_financial_new, this);
        rootLayout = inflate.findViewById(R.id.cl_bg);
        titleView = inflate.findViewById(R.id.tv_title);
        subTitleView = inflate.findViewById(R.id.tv_sub_title);
        listView = inflate.findViewById(R.id.rv_list);
        tipLeftView = inflate.findViewById(R.id.tv_tip_left);
        bannerView = inflate.findViewById(R.id.fli_banner);
        tipRightView = inflate.findViewById(R.id.tv_tip_right);
        lineView = inflate.findViewById(R.id.v_line);
        arrowView = inflate.findViewById(R.id.iv_right_arrow_2);
        bottomView = inflate.findViewById(R.id.v_bottom);
        topView = inflate.findViewById(R.id.v_top);
        // setupViews must come before bindClickListeners because it creates the adapter that
        // bindClickListeners attaches the card listener to; with the order reversed the adapter
        // would still be null there.
        setupViews();
        bindClickListeners();
    }

    /**
     * Redraws title, cards and bottom row from the current model; updateTitle reads viewModel
     * without a check, and this method is only reached from setViewModel after the model is
     * stored.
     */
    private void refreshAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20765, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        updateTitle();
        updateCardList();
        updateBottomVisibility();
    }

    @Override
    public Object getData() {
        return this.data;
    }

    @Override
    public MineHeaderEnum.MineHeaderWeight getWeight() {
        return MineHeaderEnum.MineHeaderWeight.MINE_FINANCIAL_SERVICE_NEW;
    }

    private void bindClickListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20761, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The top strip opens the model's top button URL and the bottom strip opens the banner
        // button URL, each through its own handler below.
        this.topView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                FinancialItemViewNew.this.onTopClick(view);
            }
        });
        this.bottomView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                FinancialItemViewNew.this.onBottomClick(view);
            }
        });
        this.adapter.setOnClickListener(new FinancialAdapter.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onItemClick(String url, int position) {
                if (PatchProxy.proxy(new Object[]{url, new Integer(position)}, this, changeQuickRedirect, false, 20771, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Card taps are forwarded only when a listener is set; the URL comes from the
                // adapter for the tapped card.
                if (FinancialItemViewNew.this.listener != null) {
                    FinancialItemViewNew.this.listener.onTextClick(url);
                    // Tracking reports the top button name with a one-based position, so the first
                    // card (position 0) is reported as 1.
                    FinancialItemViewNew.this.viewModel.trackClickAt(FinancialItemViewNew.this.viewModel.getTopButtonName(), position + 1);
                }
            }
        });
    }

    private void setupViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20760, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The left tip gets a solid fill with a stroke of width 2.0 in a second colour; the root
        // gets a white fill with corner size 10.0.
        tipLeftView.setBackground(DrawableTools.createSolidStrokedDrawable(context, ColorTools.parseColor("#FFFFF2F2"), 2.0f, ColorTools.parseColor("#FFFFCCCC")));
        rootLayout.setBackground(DrawableTools.createSolidCornerDrawable(context,ColorTools.parseColor("#FFFFFF"),10.0f));
        // The adapter is created once, here; cardList has not been filled yet at this point, and
        // cards reach the adapter later through updateCardList.
        if (this.adapter == null) {
            this.adapter = new FinancialAdapter(this.cardList);
        }
        // The cards scroll sideways without reversing.
        this.listView.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
        this.listView.addItemDecoration(new FinancialItemDecoration());
        this.listView.setAdapter(this.adapter);
    }

    private void onTopClick(View v) {
        // Instrumentation enter and exit bracket the handler, and exit is called on both the
        // patched early return and the normal end so every enter is matched.
        NBSActionInstrumentation.onClickEventEnter(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 20770, new Class[]{View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        FinancialItemViewModelNew.EventOnClickListener eventOnClickListener = this.listener;
        if (eventOnClickListener != null) {
            eventOnClickListener.onTextClick(this.viewModel.getTopButtonUrl());
            // Tracking runs only when a listener took the tap, and reports the top button name as
            // a card click.
            this.viewModel.trackCardClick(this.viewModel.getTopButtonName());
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onBottomClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 20769, new Class[]{View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        FinancialItemViewModelNew.EventOnClickListener eventOnClickListener = this.listener;
        if (eventOnClickListener != null) {
            eventOnClickListener.onTextClick(this.viewModel.getButtonUrl());
            // The banner tap is tracked under the button text, the same text shown in
            // tipRightView.
            this.viewModel.trackBannerClick(this.viewModel.getButtonText());
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void updateBottomVisibility() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20768, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Shows or hides the six bottom-row views as one group: divider, both tips, banner, arrow
        // and the bottom click strip. With the banner off, their texts are left as they were.
        if (!this.viewModel.isBannerVisible()) {
            Logger2.debug(TAG_MY, "showBottom = false");
            this.lineView.setVisibility(GONE);
            this.tipLeftView.setVisibility(GONE);
            this.bannerView.setVisibility(GONE);
            this.tipRightView.setVisibility(GONE);
            this.arrowView.setVisibility(GONE);
            this.bottomView.setVisibility(GONE);
            return;
        }
        this.lineView.setVisibility(VISIBLE);
        this.tipLeftView.setVisibility(VISIBLE);
        this.bannerView.setVisibility(VISIBLE);
        this.tipRightView.setVisibility(VISIBLE);
        this.arrowView.setVisibility(VISIBLE);
        this.bottomView.setVisibility(VISIBLE);
        // Texts are filled only on the visible path: label in the left tip, marketing text in the
        // banner, button text in the right tip.
        this.tipLeftView.setText(this.viewModel.getLabel());
        this.bannerView.setText(this.viewModel.getMarketingText());
        this.tipRightView.setText(this.viewModel.getButtonText());
    }

    private void updateCardList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20767, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        FinancialItemViewModelNew financialItemViewModelNew = this.viewModel;
        // Skips when no model is set. Otherwise the contents are copied: a list that held 3 cards
        // and receives 2 new ones ends up with exactly those 2, and the adapter is given the same
        // list object again.
        if (financialItemViewModelNew != null) {
            if (this.cardList == null) {
                this.cardList = new ArrayList<>();
            }
            this.cardList.clear();
            this.cardList.addAll(financialItemViewModelNew.getCardList());
            this.adapter.setNewData(this.cardList);
        }
    }

    private void updateTitle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20766, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The title is fixed text; only the subtitle follows the model, using the top button name
        // that also labels card and top-strip tracking.
        this.titleView.setText("我的钱包");
        this.subTitleView.setText(this.viewModel.getTopButtonName());
    }

    @Override
    public void setNewData(Object data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 20762, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // data is stored before the type check, so getData returns it even when no model is built.
        this.data = data;
        if (data instanceof MineFinancialInfo) {
            MineFinancialInfo info = (MineFinancialInfo) data;
            MineFinancialInfo.CenterWalletVO centerWalletVO = info.getCenterWalletVO();
            // Without a wallet part nothing is rebuilt and the view keeps showing the previous
            // model.
            if (centerWalletVO != null) {
                FinancialItemViewModelNew.Builder builder = new FinancialItemViewModelNew.Builder();
                // The builder maps the bottom banner, the top button, the middle card list and the
                // wallet lead picture into one model.
                FinancialItemViewModelNew financialItemViewModelNew = builder.setBannerInfo(centerWalletVO.getCenterBottomBannerVO()).setTopButtonInfo(centerWalletVO.getCenterTopButtonVO()).
                        setCardInfos(centerWalletVO.getCenterMiddleCardVOList()).setBannerExtra(centerWalletVO.getWalletLeadPic()).build();
                setViewModel(financialItemViewModelNew);
            }
        }
    }

    /**
     * Public entry that replaces the model and redraws. The order is redraw, then the listener
     * call in applyBackground, then exposure for the model's card list, so exposure is reported on
     * every call, including repeats with the same data.
     */
    public void setViewModel(FinancialItemViewModelNew viewModel) {
        if (PatchProxy.proxy(new Object[]{viewModel}, this, changeQuickRedirect, false, 20763, new Class[]{FinancialItemViewModelNew.class}, Void.TYPE).isSupported) {
            return;
        }
        this.viewModel = viewModel;
        Logger2.debug(TAG_MY, "mViewModel = " + viewModel.toString());
        refreshAll();
        applyBackground();
        viewModel.reportCardExposure(viewModel.getCardList());
    }

    /**
     * A new listener affects only later taps and the next applyBackground call; nothing is re-run
     * when it is set.
     */
    public void setListener(FinancialItemViewModelNew.EventOnClickListener listener) {
        this.listener = listener;
    }
}
