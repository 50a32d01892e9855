/*
 * Shows a popup of filter options in a grid, where rows can be picked one at a time or several at
 * once. onCreate wires the views in a fixed order. It copies the last confirmed selection into
 * each item's selected flag, builds the adapter over dataList, and then attaches click handlers.
 * Clicks only flip the items' flags. Confirm gathers the flagged items into selectedParams,
 * reports them, and dismisses the popup. Every dismiss that runs reports selectedParams again
 * through onDismissed. Touches at or above the anchor view can also close the popup.
 */
package com.ralbenor.hdphone.popup;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.product.params.ISelectParams;
import com.ralbenor.hdphone.mvp.entity.product.params.ProductSearchResultParams;
import com.lxj.xpopup.animator.TranslateAnimator;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ViewBindUtil;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupStatus;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选属性弹窗
 */
public class FilterPropertyPopup<T extends ISelectParams> extends MyPartShadowPopupView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView confirmView;
    private TextView resetView;

    /**
     * The options shown in the grid. Each item's isSelected flag is the working selection while
     * the popup is open. It must be non-null before onCreate, because every selection step
     * iterates it.
     */
    private List<T> dataList;
    /**
     * The last confirmed selection. Confirm refills this same list object in place instead of
     * replacing it.
     */
    private List<T> selectedParams;
    private PropertyAdapter adapter;
    private RecyclerView recyclerView;
    private OnPropertyListener<T> listener;
    /**
     * Chooses toggle behaviour when true and single-choice behaviour when false.
     */
    private boolean multiSelect;

    protected FilterPropertyPopup() {
        super(null);
    }

    @Override
    public void onCreate() {
        // If a Robust patch handles this call, the normal body is skipped.
        if ( PatchProxy.proxy(new Object[0], this, changeQuickRedirect,false, 14519, new Class[0], Void.TYPE).isSupported ) {
            return;
        }
		// The order matters: findViews fills recyclerView before setupRecyclerView uses it, and
		// setupRecyclerView creates the adapter that bindListeners attaches to.
		super.onCreate();
        findViews();
        setupRecyclerView();
        bindListeners();
    }

    private void findViews() {
        if ( PatchProxy.proxy(new Object[0], this, changeQuickRedirect,false, 14520, new Class[0], Void.TYPE).isSupported ) {
            return;
        }
		recyclerView = findViewById(R.id.rv_property);
        confirmView = findViewById(R.id.tv_confirm);
        resetView = findViewById(R.id.tv_reset);
    }

    private void setupRecyclerView() {
        if ( PatchProxy.proxy(new Object[0], this, changeQuickRedirect,false, 14521, new Class[0], Void.TYPE).isSupported ) {
            return;
        }
		// Runs before the adapter is built, so the first bind already shows the confirmed
		// selection as checked.
		syncSelection();

        adapter = new PropertyAdapter(dataList);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                       @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                Object args[] = new Object[]{outRect,view,parent,state};
                if ( PatchProxy.proxy(args,this,changeQuickRedirect,false,14533, new Class[]{Rect.class,View.class,RecyclerView.class,RecyclerView.State.class},Void.TYPE).isSupported ) {
                    return;
                }
				// Spacing depends on the column. The cell at span index 2 gets 12dp on both sides,
				// every other cell gets 12dp left and 1.5dp right, and all cells get 16dp below.
				int position = ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
                if (position == 2) {
                    outRect.left = Dimen2Utils.dpToPx(BaseApplication.getInstance(), 12f);
                    outRect.right = Dimen2Utils.dpToPx(BaseApplication.getInstance(), 12f);
                } else {
                    outRect.left = Dimen2Utils.dpToPx(BaseApplication.getInstance(), 12f);
                    outRect.right = Dimen2Utils.dpToPx(BaseApplication.getInstance(), 1.5f);
                }
                outRect.top = Dimen2Utils.dpToPx(BaseApplication.getInstance(),0f);
                outRect.bottom = Dimen2Utils.dpToPx(BaseApplication.getInstance(),16f);
            }
        });
        recyclerView.setAdapter(adapter);
        // Turns off change animations and sets the change duration to zero. Without this, the
        // notifyItemChanged calls from toggling would crossfade the cell instead of redrawing it
        // at once.
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        if (itemAnimator instanceof DefaultItemAnimator) {
            DefaultItemAnimator defaultItemAnimator = (DefaultItemAnimator) itemAnimator;
            defaultItemAnimator.setSupportsChangeAnimations(false);
        }
        if (itemAnimator instanceof SimpleItemAnimator) {
            SimpleItemAnimator simpleItemAnimator = (SimpleItemAnimator) itemAnimator;
            simpleItemAnimator.setSupportsChangeAnimations(false);
        }
        if (itemAnimator != null) {
            itemAnimator.setChangeDuration(0);
        }
    }

    private void bindListeners() {
        if ( PatchProxy.proxy(new Object[0], this, changeQuickRedirect,false, 14522, new Class[0], Void.TYPE).isSupported ) {
            return;
        }
		adapter.setOnItemClickListener((adapter1, view, position) -> {
            Object args[] = new Object[]{adapter1,view,new Integer(position)};
            if ( PatchProxy.proxy(args,this,changeQuickRedirect,false,14532, new Class[]{BaseQuickAdapter.class,View.class,Integer.TYPE},Void.TYPE).isSupported ) {
                return;
            }
			// When multiSelect is true, a click goes to toggleItem. Otherwise it goes to
			// selectSingle.
			if (multiSelect) {
                toggleItem(position);
            } else {
                selectSingle(position);
            }
        });
        ViewBindUtil.setNoFastClickListener(confirmView, view -> {
            Object args[] = new Object[]{view};
            if ( PatchProxy.proxy(args,this,changeQuickRedirect,false,14531, new Class[]{View.class},Void.TYPE).isSupported ) {
                return;
            }
			// selectedParams keeps its identity, so a caller that held onto the previous list sees
			// it change here.
			if (selectedParams == null) selectedParams = new ArrayList<>();
            else selectedParams.clear();
            // Collects the flagged items in dataList order. For example, with items A, B, C and
            // only A and C flagged, the result is [A, C].
            for (int i = 0; i < dataList.size(); i++) {
                T t = dataList.get(i);
                if (t.isSelected()) {selectedParams.add(t);}
            }
            // onSelected fires first. dismiss() then calls onDismissed with the same list.
            if (listener != null) listener.onSelected(selectedParams);
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        ViewBindUtil.setNoFastClickListener(resetView, view -> {
            Object args[] = new Object[]{view};
            if ( PatchProxy.proxy(args,this,changeQuickRedirect,false,14530, new Class[]{View.class},Void.TYPE).isSupported ) {
                return;
            }
			// Reset clears only the flags. selectedParams keeps the last confirmed selection until
			// confirm runs again.
			for (T param : dataList) {
                param.setSelected(false);
            }
            adapter.notifyDataSetChanged();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    /**
     * 同步选中状态
     */
    private void syncSelection() {
        if ( PatchProxy.proxy(new Object[0], this, changeQuickRedirect,false, 14518, new Class[0], Void.TYPE).isSupported ) {
            return;
        }
		// Membership uses contains, so it relies on T's equals. A null or empty selection unchecks
		// every item.
		if (selectedParams != null && selectedParams.size() > 0) {
            for (int i = 0; i < dataList.size(); i++) {
                T t = dataList.get(i);
                if (selectedParams.contains(t)) {
                    t.setSelected(true);
                } else {
                    t.setSelected(false);
                }
            }
        } else {
            for (int i = 0; i < dataList.size(); i++) {
                dataList.get(i).setSelected(false);
            }
        }
    }

    /**
     * 切换选中状态
     */
    private void toggleItem(int position) {
        if ( PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect,false, 14523, new Class[]{Integer.TYPE}, Void.TYPE).isSupported ) {
            return;
        }
		// Flips one item's flag and redraws just that cell. Other items are left untouched.
		T t = dataList.get(position);
        t.setSelected(!t.isSelected());
        adapter.notifyItemChanged(position);
    }

    /**
     * 单选
     */
    private void selectSingle(int position) {
        if ( PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect,false, 14524, new Class[]{Integer.TYPE}, Void.TYPE).isSupported ) {
            return;
        }
		T t = dataList.get(position);
        // Tapping the item that is already chosen deselects it, so single mode can end with
        // nothing selected.
        if (t.isSelected()) {
            t.setSelected(false);
            adapter.notifyItemChanged(position);
        } else {
            // Every flag is cleared before the tapped item is set, because the position of the
            // previous choice is not tracked. That is also why the whole list is redrawn here,
            // while deselecting redraws only one cell.
            for (T t1 : dataList) {
                t1.setSelected(false);
            }
            t.setSelected(true);
            adapter.notifyDataSetChanged();
        }
    }

    public int getDataHashCode() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,false, 14529, new Class[0], Integer.TYPE);
        if ( proxyResult.isSupported ) {
            return (int) proxyResult.result;
        }
		// Depends on the items' hash codes. A null list gives 0, while an empty list gives 1,
		// which is List.hashCode's value for no elements.
		return dataList != null ? dataList.hashCode() : 0;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.layout_filter_property_popup;
    }

    @Override
    public PopupAnimator getPopupAnimator() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,false, 14525, new Class[0], PopupAnimator.class);
        if ( proxyResult.isSupported ) {
            return (PopupAnimator) proxyResult.result;
        }
		// Uses the isShowUp flag from the superclass: the panel slides in from the bottom when it
		// is set and from the top when it is not.
		return new TranslateAnimator(getPopupImplView(),
                isShowUp ? PopupAnimation.TranslateFromBottom
                        : PopupAnimation.TranslateFromTop);
    }

    @Override
    public void onShow() {
        if ( PatchProxy.proxy(new Object[0], this, changeQuickRedirect,false, 14527, new Class[0], Void.TYPE).isSupported ) {
            return;
        }
		super.onShow();
        Logger2.log("FilterPropertyPopup", "onShow:");
    }

    @Override
    public void dismiss() {
        if ( PatchProxy.proxy(new Object[0], this, changeQuickRedirect,false, 14526, new Class[0], Void.TYPE).isSupported ) {
            return;
        }
		Logger2.log("FilterPropertyPopup", "dismiss:" + popupStatus);
        // A second call while the popup status is Dismissing returns early. This keeps onDismissed
        // from firing twice, for example when confirm and an outside touch both call dismiss().
        if (popupStatus == PopupStatus.Dismissing) return;
        super.dismiss();
        Logger2.log("FilterPropertyPopup", "popupStatus:" + popupStatus);
        // Fires on every dismiss that gets past the Dismissing check, whether the popup was
        // confirmed or not. Without a confirm, the list passed here is still the previous
        // confirmed selection.
        if (listener != null){
            listener.onDismissed(selectedParams);
        }

    }

    /**
     * 点击区域判断
     */

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect,false, 14528, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if ( proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
		// When popupInfo.isDismissOnTouchOutside is true, a touch at or above the top of the atView
		// on screen dismisses the popup. The event is then reported as not consumed.
		if (popupInfo.isDismissOnTouchOutside){
            // location[1] is the anchor view's top edge in screen pixels. For example, if the
            // anchor's top is at 300, a touch at rawY 250 dismisses the popup and one at 400 does
            // not.
            float y = event.getRawY();
            int[] location = new int[2];
            popupInfo.getAtView().getLocationOnScreen(location);
            if (y <= location[1]) {
                dismiss();
            }
        }
        // Returns false while dismiss-on-outside is on, even when nothing was dismissed, so the
        // touch is never consumed. Returns true otherwise, which consumes every touch.
        return !popupInfo.isDismissOnTouchOutside;
    }


    public void setOnPropertySelectListener(OnPropertyListener<T> listener) {
        this.listener = listener;
    }


    /**
     * Binds each item to a checkable text cell. The item layout's root view must be an
     * AppCompatCheckedTextView, because bindItem casts helper.itemView to that type.
     */
    public class PropertyAdapter extends BaseQuickAdapter<T,BaseViewHolder>{

        public PropertyAdapter(List<T> data) {
            super(R.layout.layout_filter_property_item,data);
        }

        @Override
        public void convert(BaseViewHolder helper, T o) {
            Object args[] = new Object[]{helper,o};
            if ( PatchProxy.proxy(args,this,changeQuickRedirect,false,14535, new Class[]{BaseViewHolder.class,Object.class},Void.TYPE).isSupported ) {
                return;
            }
			// The adapter's binding goes through bindItem, which does the type checks.
			bindItem(helper, o);
        }
        public void bindItem(BaseViewHolder helper, T item) {
            Object args[] = new Object[]{helper,item};
            if ( PatchProxy.proxy(args,this,changeQuickRedirect,false,14534, new Class[]{BaseViewHolder.class,ISelectParams.class},Void.TYPE).isSupported ) {
                return;
            }
			// Only the two known parameter types are drawn. The text comes from getPvName or
			// getText, and the check state mirrors isSelected. Any other ISelectParams leaves the
			// recycled cell showing what it showed before.
			if (item instanceof ProductSearchResultParams.PropertyParams){
                ProductSearchResultParams.PropertyParams params = (ProductSearchResultParams.PropertyParams) item;
                AppCompatCheckedTextView itemView = (AppCompatCheckedTextView) helper.itemView;
                itemView.setText(params.getPvName());
                itemView.setChecked(item.isSelected());
            }else if (item instanceof ProductSearchResultParams.ProductActionParams){
                ProductSearchResultParams.ProductActionParams params = (ProductSearchResultParams.ProductActionParams) item;
                AppCompatCheckedTextView itemView = (AppCompatCheckedTextView) helper.itemView;
                itemView.setText(params.getText());
                itemView.setChecked(item.isSelected());
            }
        }
    }

    /**
     * Callback pair for the popup. onSelected fires only on confirm, while onDismissed fires on
     * each dismiss that runs, including right after a confirm.
     */
    public interface OnPropertyListener<T extends ISelectParams>{
        void onSelected(List<T> selectedParams);

        void onDismissed(List<T> selectedParams);
    }
}
