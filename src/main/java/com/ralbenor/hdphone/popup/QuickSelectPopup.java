/*
 * Shows a part-shadow popup with a three-column grid of values. Taps toggle the working copies in
 * allValues, and reset clears them. Confirm copies their selection state by valId onto the
 * caller's list, hands that list to the listener and dismisses. onCreate looks up the views,
 * builds the grid over allValues and wires the buttons, in that order. Bound row roots are
 * gathered in itemViews so reset can restyle visible rows without rebinding, and create and
 * dismiss events are forwarded to optional listeners.
 */
package com.ralbenor.hdphone.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.product.ProductSearchResultBrandBean;
import com.ralbenor.hdphone.view.RTextView2;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ViewConstructor")
public class QuickSelectPopup extends MyPartShadowPopupView {
    /**
     * Robust hotfix redirect: each method that calls PatchProxy.proxy returns early when a patch
     * reports the call as supported, and the original body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context hostContext;
    private RecyclerView recyclerView;
    private PriceAdapter adapter;
    private RTextView2 confirmView;
    private View resetView;
    /**
     * Row roots appended by bindItem on every bind and never removed in this class; resetSelection
     * walks all of them to restyle rows in place.
     */
    private List<ViewGroup> itemViews;
    /**
     * Cleared after the first confirm that reaches it, so later confirm taps skip the write-back
     * and the callback until a new listener is set.
     */
    private OnQuickSelectListenerV2 quickSelectListener;
    /**
     * The caller's own list, or a new empty list for null; confirm changes its elements in place
     * and passes this same list back.
     */
    private List<ProductSearchResultBrandBean.SelectValues> selectedValues;
    private OnDismissListener dismissListener;
    private OnPopupCreateListener createListener;
    /**
     * Working copies edited by the grid; the adapter is built over this very list, so a row's
     * adapter position indexes into it.
     */
    private List<ProductSearchResultBrandBean.SelectValues> allValues;

    /**
     * Passes no context and leaves every list unset; only the public constructor prepares
     * allValues, selectedValues and itemViews.
     */
    protected QuickSelectPopup() {
        super(null);
    }

    /**
     * The popup over the caller's values: the grid toggles copies of them (allValues), and confirm
     * writes their states back into the caller's list (selectedValues).
     */
    public QuickSelectPopup(Context context, List<ProductSearchResultBrandBean.SelectValues> values) {
        super(context);
        hostContext = context;
        // A null argument yields an empty grid, and confirm then reports an empty list.
        selectedValues = values == null ? new ArrayList<>() : values;
        allValues = new ArrayList<>();
        // Copies each value field by field so grid toggles do not reach the caller's objects until
        // confirm writes them back.
        for (ProductSearchResultBrandBean.SelectValues value : selectedValues) {
            allValues.add(new ProductSearchResultBrandBean.SelectValues(value.getValId(), value.getValName(), value.getSubtitle(), value.isSelected()));
        }
        itemViews = new ArrayList<>();
    }

    private void initRecyclerView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19579, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The adapter holds allValues itself, not a copy, so toggles and resets change the same
        // objects the rows are bound from.
        adapter = new PriceAdapter(allValues);
        // Three columns: for example, seven values lay out as rows of 3, 3 and 1.
        recyclerView.setLayoutManager(new GridLayoutManager(hostContext, 3));
        recyclerView.setAdapter(adapter);
    }

    private void bindClickListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19580, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        confirmView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view);
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 19586, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(view);
                // With no listener the tap only runs tracking: nothing is written back and the
                // popup stays open.
                if (QuickSelectPopup.this.quickSelectListener != null) {
                    // copy the selection state of matching ids into the result list
                    for (ProductSearchResultBrandBean.SelectValues value : QuickSelectPopup.this.allValues) {
                        for (ProductSearchResultBrandBean.SelectValues target : QuickSelectPopup.this.selectedValues) {
                            // TextUtils.equals also matches two null ids, and a target with no
                            // matching copy keeps its old state. Example: copies {a on, b off}
                            // over targets {a off, b on} leave the targets {a on, b off}.
                            if (TextUtils.equals(value.getValId(), target.getValId())) {
                                target.setIsSelected(value.isSelected());
                            }
                        }
                    }
                    QuickSelectPopup.this.quickSelectListener.onSelected(QuickSelectPopup.this.selectedValues);
                    // Cleared before dismiss, so any further confirm tap does nothing.
                    QuickSelectPopup.this.quickSelectListener = null;
                    QuickSelectPopup.this.dismiss();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        resetView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view);
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 19587, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(view);
                // Reset touches only the working copies; it calls no listener and does not
                // dismiss.
                QuickSelectPopup.this.resetSelection();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    private void findViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19578, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        recyclerView = (RecyclerView) findViewById(R.id.rv_price);
        confirmView = (RTextView2) findViewById(R.id.tv_confirm);
        resetView = findViewById(R.id.tv_reset);
    }

    private void resetSelection() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19582, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Clearing the data first means rows rebound later also draw unselected, not only the rows
        // restyled below.
        for (ProductSearchResultBrandBean.SelectValues selectValues : allValues) {
            selectValues.setIsSelected(false);
        }
        // itemViews holds the rows bound so far; before any is bound there is nothing to restyle.
        if (BeanUtils.isNotEmpty(itemViews)) {
            for (ViewGroup viewGroup : itemViews) {
                if (viewGroup != null) {
                    // Restyles the existing view directly instead of notifying the adapter.
                    updateItemStyle(viewGroup, false);
                }
            }
        }
    }

    /**
     * Expects a row root whose child 0 is the title TextView and child 1 the subtitle TextView. A
     * failure on the second child is caught and printed, so the background and title still change.
     * A view that is not a ViewGroup is only logged.
     */
    private void updateItemStyle(View view, boolean selected) {
        if (PatchProxy.proxy(new Object[]{view, Byte.valueOf(selected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 19581, new Class[]{View.class, Boolean.TYPE}, Void.TYPE).isSupported) {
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

    public void setOnDismissListener(OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setOnPopupCreateListener(OnPopupCreateListener createListener) {
        this.createListener = createListener;
    }

    public void setOnQuickSelectListenerV2(OnQuickSelectListenerV2 quickSelectListener) {
        this.quickSelectListener = quickSelectListener;
    }

    @Override
    public void onCreate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19577, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onCreate();
        // Must run first: initRecyclerView and bindClickListeners dereference the views it
        // assigns.
        findViews();
        initRecyclerView();
        bindClickListeners();
        // Called only after the grid and both buttons are wired.
        if (createListener != null) {
            createListener.onCreated();
        }
    }

    @Override
    public void onDismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19583, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDismiss();
        // Runs after the base dismiss handling on every dismiss, whether or not confirm was
        // tapped.
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.layout_quick_select_popup;
    }

    /**
     * Raw adapter over allValues; convert casts each item, so the list may hold only SelectValues.
     */
    public class PriceAdapter extends BaseQuickAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;

        PriceAdapter(@Nullable List<ProductSearchResultBrandBean.SelectValues> list) {
            super(R.layout.item_quick_select, list);
        }

        @Override
        public void convert(BaseViewHolder holder, Object iItem) {
            if (PatchProxy.proxy(new Object[]{holder, iItem}, this, changeQuickRedirect, false, 19589, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported) {
                return;
            }
            bindItem(holder, (ProductSearchResultBrandBean.SelectValues) iItem);
        }

        public void bindItem(final BaseViewHolder holder, ProductSearchResultBrandBean.SelectValues values) {
            if (PatchProxy.proxy(new Object[]{holder, values}, this, changeQuickRedirect, false, 19588, new Class[]{BaseViewHolder.class, ProductSearchResultBrandBean.SelectValues.class}, Void.TYPE).isSupported) {
                return;
            }
            // Each bind styles the row from the item's flag, not from the view's previous look, so
            // a recycled row shows its new item's state.
            final ViewGroup itemRoot = (ViewGroup) holder.getView(R.id.rl_root);
            TextView commentView = holder.getView(R.id.tv_comment);
            commentView.setText(values.getValName());
            final boolean selected = values.isSelected();
            TextView subTitle = holder.getView(R.id.tv_sub_title);
            String sSubtitle = values.getSubtitle();
            // A null or empty subtitle uses GONE, so the title row takes no space for it.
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
            // Recorded so resetSelection can restyle this row without a rebind.
            itemViews.add(itemRoot);
            itemRoot.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view);
                    boolean notFound = true;
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 19590, new Class[]{View.class}, Void.TYPE).isSupported) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    AutoTrackClick.INSTANCE.autoTrackOnClick(view);
                    // Read at tap time rather than captured at bind, so it follows the row's
                    // current adapter position.
                    int position = holder.getAdapterPosition();
                    Logger2.debug("FilterPricePopup", "" + position);
                    // Because allValues backs the adapter, this is the same object the tapped row
                    // was bound from.
                    ProductSearchResultBrandBean.SelectValues value = QuickSelectPopup.this.allValues.get(position);
                    // Flips the flag and restyles the row at once; no adapter notification is
                    // needed since the view is updated directly.
                    if (!value.isSelected()) {
                        value.setIsSelected(true);
                        QuickSelectPopup.this.updateItemStyle(itemRoot, true);
                    } else {
                        value.setIsSelected(false);
                        QuickSelectPopup.this.updateItemStyle(itemRoot, false);
                    }
                    // Copies the new state to every entry with the same id, so entries that share
                    // an id stay in step: two entries with id "x" both become selected.
                    for (ProductSearchResultBrandBean.SelectValues selectValues : QuickSelectPopup.this.allValues) {
                        if (TextUtils.equals(selectValues.getValId(), value.getValId())) {
                            selectValues.setIsSelected(value.isSelected());
                            notFound = false;
                        }
                    }
                    if (notFound) {
                        QuickSelectPopup.this.allValues.add(new ProductSearchResultBrandBean.SelectValues(value.getValId(), value.getValName(), value.getSubtitle(), value.isSelected()));
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    public interface OnDismissListener {
        void onDismiss();
    }

    /**
     * Receives the caller's list with updated flags: the object given to the constructor, or the
     * empty list made for null.
     */
    public interface OnQuickSelectListenerV2 {
        void onSelected(List<ProductSearchResultBrandBean.SelectValues> selectedItems);
    }

    /**
     * Fired at the end of onCreate, after the views and click handlers are ready.
     */
    public interface OnPopupCreateListener {
        void onCreated();
    }
}
