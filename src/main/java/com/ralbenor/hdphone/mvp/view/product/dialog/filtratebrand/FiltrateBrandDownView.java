/*
 * Shows a grid of filter types, three per row, where each cell carries a name and an optional icon
 * and the cell whose id equals selectedTypeId is drawn highlighted. The constructors only build an
 * empty LinearLayout; init() must run first, because it inflates the layout into this view, binds
 * the RecyclerView and creates the adapter that setSelectedTypeId() later refreshes. Tapping a
 * cell hands its type id to the OnBrandSelectListenerV2 but does not move the highlight itself;
 * the highlight changes only when setSelectedTypeId() is called.
 */
package com.ralbenor.hdphone.mvp.view.product.dialog.filtratebrand;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.view.product.dialog.filtratebrand.bean.FiltrateTypeData;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.DisplayUtil;
import com.ralbenor.zljuicommentmodule.view.round.RoundLinearLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.zhihu.matisse.internal.utils.DpUtils;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.util.List;

public class FiltrateBrandDownView extends LinearLayout {
    /**
     * Robust hot-fix hook for the outer view's methods; the adapter keeps a separate hook of its
     * own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private RecyclerView recyclerView;
    private FiltrateBrandAdapter brandAdapter;
    private List<FiltrateTypeData> brandList;
    /**
     * Id of the highlighted cell; it is null until setSelectedTypeId is called, and
     * TextUtils.equals treats two nulls as equal, so an item whose id is null would then be drawn
     * as selected.
     */
    private String selectedTypeId;

    private Context context;
    private OnBrandSelectListenerV2 brandSelectListener;

    public interface OnDismissListener {}

    public FiltrateBrandDownView(Context context) {
        this(context, null);
    }

    public FiltrateBrandDownView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    private void setupRecyclerView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17734, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        //适配器与布局管理器。
        brandAdapter = new FiltrateBrandAdapter(brandList);
        // Three columns match the width split in bindItem, which gives each cell a third of the
        // usable screen width.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.setAdapter(brandAdapter);
    }

    private void findViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17733, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        //初始化控件
        recyclerView = findViewById(R.id.rv_brand);
    }

    public void init(Context context, List<FiltrateTypeData> brandList) {
        if (PatchProxy.proxy(new Object[]{context, brandList}, this, changeQuickRedirect, false, 17732, new Class[]{Context.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Both fields are stored before inflating because setupRecyclerView reads context and
        // brandList.
        this.context = context;
        this.brandList = brandList;
        //加载布局（xml中）
        LayoutInflater.from(context).inflate(R.layout.layout_filter_brand_down_popup, this);
        //初始化控件
        findViews();
        //列表的设置(adapter，布局管理器)
        setupRecyclerView();
    }

    public void setSelectedTypeId(String typeId) {
        if (PatchProxy.proxy(new Object[]{typeId}, this, changeQuickRedirect, false, 17735, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        this.selectedTypeId = typeId;
        // brandAdapter is created only in init, so calling this earlier throws a
        // NullPointerException; notifyDataSetChanged rebinds every cell so the old and new
        // selection both redraw.
        brandAdapter.notifyDataSetChanged();
    }

    public void setOnBrandSelectListenerV2(OnBrandSelectListenerV2 listener) {
        // Replaces any earlier listener; with null, taps are tracked and otherwise ignored.
        this.brandSelectListener = listener;
    }

    @NBSInstrumented
    public class FiltrateBrandAdapter extends BaseQuickAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;

        FiltrateBrandAdapter(@Nullable List<FiltrateTypeData> data) {
            super(R.layout.filtrate_brand_tab_item3, data);
        }

        @Override
        public void convert(BaseViewHolder helper, Object item) {

            if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 17737, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported) {
                return;
            }

            // Every item is cast to FiltrateTypeData, so the list must hold only that type or a
            // ClassCastException follows.
            bindItem(helper, (FiltrateTypeData) item);
        }

        public void bindItem(BaseViewHolder helper, final FiltrateTypeData item) {

            if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 17736, new Class[]{BaseViewHolder.class, FiltrateTypeData.class}, Void.TYPE).isSupported) {
                return;
            }

            // Cell width is the screen width less 41dp, split three ways; for a 1080px screen at
            // density 3, 41dp is 123px, so (1080 - 123) / 3 gives 319px. The cast requires the
            // adapter's context to be an Activity.
            float width = DisplayUtil.getScreenWidth((Activity) mContext) - DpUtils.dp2px(mContext, 41.0F);
            int w = (int) (width / 3);
            // The cast of the cell root's layout params to FrameLayout.LayoutParams requires that
            // root to sit inside a FrameLayout in filtrate_brand_tab_item3.
            RoundLinearLayout rl_bg = helper.itemView.findViewById(R.id.rl_container_item);
            ((FrameLayout.LayoutParams) rl_bg.getLayoutParams()).width = w;

            TextView tvTabName = helper.itemView.findViewById(R.id.tv_tab_name);
            tvTabName.setText(item.getType_name());
            ImageView iv_tab_img = helper.itemView.findViewById(R.id.iv_tab_img);

            // The selected cell gets the active icon and every other cell the normal one; the same
            // comparison below then picks the text color and background.
            String imgUrl = TextUtils.equals(selectedTypeId, item.getType_id())
                    ? item.getType_active_url()
                    : item.getType_url();

            if (TextUtils.equals(selectedTypeId, item.getType_id())) {
                ImageLoaderV4.getInstance().displayImage(FiltrateBrandDownView.this.getContext(), imgUrl, iv_tab_img);
                tvTabName.setTextColor(ColorTools.parseColor("#FF1A1A"));
                rl_bg.setBackground(ContextCompat.getDrawable(mContext, R.drawable.dialog_item_brand_selected));
            } else {
                ImageLoaderV4.getInstance().displayImage(FiltrateBrandDownView.this.getContext(), imgUrl, iv_tab_img);
                tvTabName.setTextColor(ColorTools.parseColor("#262626"));
                rl_bg.setBackground(ContextCompat.getDrawable(mContext, R.color.white));
            }

            // An empty or null URL hides the icon, though the loader above is still called with
            // it.
            iv_tab_img.setVisibility(TextUtils.isEmpty(imgUrl) ? View.GONE : View.VISIBLE);

            // The handler is set again on every bind, so a recycled cell reports the item it now
            // shows rather than an earlier one.
            helper.itemView.setOnClickListener(v -> onItemClick(item, v));
        }

        private void onItemClick(FiltrateTypeData item, View view) {

            NBSActionInstrumentation.onClickEventEnter(view);

            // Exit is also called on this patched early return so the monitoring agent's enter and
            // exit calls stay paired.
            if (PatchProxy.proxy(new Object[]{item, view}, this, changeQuickRedirect, false, 17738, new Class[]{FiltrateTypeData.class, View.class}, Void.TYPE).isSupported) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }

            AutoTrackClick.INSTANCE.autoTrackOnClick(view);

            if (brandSelectListener != null) {
                brandSelectListener.onBrandSelected(item.getType_id());
            }

            NBSActionInstrumentation.onClickEventExit();
        }
    }

    /**
     * The value handed to onBrandSelected is the tapped item's type id, not its display name.
     */
    public interface OnBrandSelectListenerV2 {

        void onBrandSelected(String brand);
    }
}
