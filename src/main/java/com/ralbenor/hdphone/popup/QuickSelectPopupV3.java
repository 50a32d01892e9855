/*
 * Shows a quick-pick grid of attribute filter options in a part-shadow popup, working on copies of
 * the options passed in. A tap toggles one option's checked flag and restyles its row; in radio
 * mode all other options are unchecked at the same time. Reset clears every copy and rebinds the
 * grid. Confirm hands the list of copies to the listener and dismisses, so the caller's own
 * objects are never changed here. onCreate looks up the views before building the grid and wiring
 * the buttons, which depend on them.
 */
package com.ralbenor.hdphone.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.product.FiltrateCommonData;
import com.ralbenor.hdphone.mvp.view.product.AttributesCommonViewV3;
import com.ralbenor.hdphone.view.RTextView2;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Logger2;
import com.lxj.xpopup.core.BasePopupView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.util.ArrayList;
import java.util.List;

/**
 * 属性筛选项快捷选择弹窗
 */
public class QuickSelectPopupV3 extends MyPartShadowPopupView {
    /**
     * Robust hotfix redirect: each method that calls PatchProxy.proxy skips its own body when a
     * patch reports the call as supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Context hostContext;
    private RecyclerView recyclerView;
    private PriceAdapter adapter;
    private RTextView2 confirmView;
    private View resetView;
    /**
     * Not cleared on confirm, so every confirm tap calls it again.
     */
    private OnQuickSelectListenerV2 selectListener;
    private OnDismissListener dismissListener;
    // 是否为单选模式
    private boolean isRadio;
    /**
     * Copies of the constructor's options. The adapter is built over this same list, so grid
     * positions index into it, and confirm reports it.
     */
    private final List<FiltrateCommonData.OptionVal> options = new ArrayList<>();

    public QuickSelectPopupV3(@NonNull Context context, @NonNull List<FiltrateCommonData.OptionVal> collectOptions) {
        super(context);
        hostContext = context;


        // 传递数据
        for (FiltrateCommonData.OptionVal option : collectOptions) {
            // All eight fields are copied, so toggles never reach the caller's OptionVal objects.
            // collectOptions is iterated directly and must not be null.
            options.add(new FiltrateCommonData.OptionVal(
                    option.getVid(),
                    option.getVn(),
                    option.getTx(),
                    option.getIcon(),
                    option.getsTx(),
                    option.getExtraInfo(),
                    option.getValueExtra(),
                    option.isChecked()));
        }
    }

    private void initRecyclerView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19594, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Keeps the existing adapter if this runs again; its data is options either way.
        if (null == adapter)
            adapter = new PriceAdapter(options);
        recyclerView.setLayoutManager(new GridLayoutManager(hostContext, 3));
        recyclerView.setAdapter(adapter);
        // 防止item刷新闪烁问题
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        if (null != itemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
    }

    private void bindClickListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19595, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        confirmView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view);
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 19601, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(view);
                // With no listener, confirm only tracks the click and the popup stays open.
                if (null != selectListener) {
                    // Passes the internal copies with their current checked flags.
                    selectListener.onSelected(options);
                    dismiss();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        resetView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view);
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 19602, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(view);
                resetChecked();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    private void findViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19593, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        recyclerView = (RecyclerView) findViewById(R.id.rv_price);
        confirmView = (RTextView2) findViewById(R.id.tv_confirm);
        resetView = findViewById(R.id.tv_reset);
    }

    private void resetChecked() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19597, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        for (FiltrateCommonData.OptionVal selectValues : options) {
            selectValues.setChecked(false);
        }

        // Full rebind so every visible row redraws unchecked; no listener is called.
        adapter.notifyDataSetChanged();
    }

    /**
     * Expects child 0 of the row root to be the title TextView and child 1 the subtitle TextView.
     * An error on the second child is caught and printed, so the background and title are still
     * applied. A view that is not a ViewGroup is only logged.
     */
    private void updateItemStyle(View view, boolean selected) {
        if (PatchProxy.proxy(new Object[]{view, Byte.valueOf(selected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 19596, new Class[]{View.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (view instanceof ViewGroup) {
            view.setBackground(ContextCompat.getDrawable(hostContext, selected ? R.drawable.shape_select_value_item : R.drawable.shape_not_select_item_bg_2));
            ((TextView) ((ViewGroup) view).getChildAt(0)).setTextColor(ColorTools.parseColor(selected ? "#FF3333" : "#000000"));
            try {
                ((TextView) ((ViewGroup) view).getChildAt(1)).setTextColor(ColorTools.parseColor(selected ? "#FF7B7B" : "#999999"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Logger2.error("QuickSelectPopup", " zt view is error");
        }
    }

    /**
     * 是否为单选模式
     */
    public void setIsRadio(boolean isRadio) {
        this.isRadio = isRadio;
    }

    public void setOnDismissListener(OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setOnQuickSelectListenerV2(OnQuickSelectListenerV2 quickSelectListener) {
        this.selectListener = quickSelectListener;
    }

    @Override
    public void onCreate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19592, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onCreate();
        // Must precede the next two calls, which dereference the views found here.
        findViews();
        initRecyclerView();
        bindClickListeners();
    }

    @Override
    public void onDismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19598, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDismiss();
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    @Override
    public BasePopupView show() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19591, new Class[0], BasePopupView.class);
        // Returns the patched result when a patch handles the call; otherwise the base show.
        return proxy.isSupported ? (BasePopupView) proxy.result : super.show();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.layout_quick_select_popup;
    }

    /**
     * Raw adapter over options; convert casts each item, so the list may hold only OptionVal.
     */
    public class PriceAdapter extends BaseQuickAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;

        PriceAdapter(@Nullable List<FiltrateCommonData.OptionVal> list) {
            super(R.layout.item_quick_select, list);
        }

        @Override
        public void convert(BaseViewHolder holder, Object iItem) {
            if (PatchProxy.proxy(new Object[]{holder, iItem}, this, changeQuickRedirect, false, 19604, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported) {
                return;
            }
            bindItem(holder, (FiltrateCommonData.OptionVal) iItem);
        }

        public void bindItem(final BaseViewHolder holder, FiltrateCommonData.OptionVal values) {
            if (PatchProxy.proxy(new Object[]{holder, values}, this, changeQuickRedirect, false, 19603, new Class[]{BaseViewHolder.class, FiltrateCommonData.OptionVal.class}, Void.TYPE).isSupported) {
                return;
            }
            // Styles the row from the item's flag, not the view's earlier look, so recycled rows
            // show their new item's state.
            final ViewGroup itemRoot = (ViewGroup) holder.getView(R.id.rl_root);
            TextView commentView = holder.getView(R.id.tv_comment);
            commentView.setText(values.getTx());
            final boolean selected = values.isChecked();
            TextView subTitle = holder.getView(R.id.tv_sub_title);
            String sSubtitle = values.getsTx();
            // A null or empty subtitle uses GONE, so it takes no space.
            if (!TextUtils.isEmpty(sSubtitle)) {
                subTitle.setVisibility(View.VISIBLE);
                subTitle.setText(sSubtitle);
            } else {
                subTitle.setVisibility(View.GONE);
            }
            if (selected) {
                commentView.setTextColor(ColorTools.parseColor("#FF3333"));
                subTitle.setTextColor(ColorTools.parseColor("#FF7B7B"));
                itemRoot.setBackground(ContextCompat.getDrawable(this.mContext, R.drawable.shape_select_value_item));
            } else {
                commentView.setTextColor(ColorTools.parseColor("#000000"));
                subTitle.setTextColor(ColorTools.parseColor("#999999"));
                itemRoot.setBackground(ContextCompat.getDrawable(this.mContext, R.drawable.shape_not_select_item_bg_2));
            }
            itemRoot.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view);

                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 19605, new Class[]{View.class}, Void.TYPE).isSupported) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    AutoTrackClick.INSTANCE.autoTrackOnClick(view);
                    // Read at tap time, so it follows the row's current adapter position rather
                    // than the position at bind.
                    int position = holder.getAdapterPosition();
                    Logger2.debug("FilterPricePopup", "" + position);
                    // Computed from the item captured at bind. The view is restyled before the
                    // data changes, so the tapped row updates at once even before it is rebound.
                    boolean newState = !values.isChecked();

                    updateItemStyle(itemRoot, newState);
                    values.setChecked(newState);

                    // Unchecks every other option. With A, B, C where B is checked, tapping A
                    // leaves only A checked. Tapping the checked option flips it off and leaves
                    // none checked.
                    if (isRadio) {
                        for (int i = 0; i < options.size(); i++) {
                            // OptionVal is assigned to
                            // AttributesCommonViewV3.AttributeCommonCheckedBean here, so it must
                            // be a subtype of that type.
                            AttributesCommonViewV3.AttributeCommonCheckedBean bean = options.get(i);
                            if (i != position) {
                                bean.setChecked(false);
                                notifyDataSetChanged();
                            }
                        }
                    }

                    // Sets the state again through the list at the tapped position and rebinds
                    // only that row, when BeanUtils.containIndex accepts the position.
                    if (BeanUtils.containIndex(options, position)) {
                        options.get(position).setChecked(newState);
                        notifyItemChanged(position);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    public interface OnDismissListener {
        void onDismiss();
    }

    public interface OnQuickSelectListenerV2 {
        /**
         * Receives the popup's internal list of copies, not the list given to the constructor.
         */
        void onSelected(List<FiltrateCommonData.OptionVal> selectedItems);
    }
}
