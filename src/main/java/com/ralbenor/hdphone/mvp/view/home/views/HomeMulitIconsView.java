/*
 * Shows the home page icon area as a five-column grid that does not scroll itself, built on a
 * RoundRecyclerView. The caller must first call setIconsVisible, which creates the adapter and
 * wires clicks; showIconsWithClick then stores the listener and feeds the list into that adapter.
 * Each item's view type chooses one of four layouts. BaseAdapter.convertIcon sizes the picture,
 * the corner tag and the tag margins from one fifth of the usable screen width. Clicks are passed
 * back as the position plus the bean at that position in the adapter's current data.
 */
package com.ralbenor.hdphone.mvp.view.home.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.home.NewHomeIconAreaBean;
import com.ralbenor.hdphone.view.RoundRecyclerView;
import com.ralbenor.platformsdk.logic.core.image.ZljImageLoader;
import com.ralbenor.platformsdk.ui.base.view.TagItemView;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ScreenUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class HomeMulitIconsView extends RoundRecyclerView implements HomeBannerHotIconContract.IHomeMulitIconsView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Uses the runtime simple name, so subclasses log under their own name.
     */
    private String tag3 = getClass().getSimpleName();
    private OnMulitIconClickListener listener;
    /**
     * Replaced on every setIconsVisible call; null until the first call.
     */
    private BaseAdapter adapter;

    public HomeMulitIconsView(@NonNull Context context) {
        super(context);
        initLayout(context);
    }

    public HomeMulitIconsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    public HomeMulitIconsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context);
    }

    private void initLayout(Context context) {
        // Robust hot-patch hook: when a patch for this method is active, the patched code has
        // already run and the original body is skipped.
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 12386, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // All rows are laid out at full height and scrolling is left to the parent. This needs
        // both vertical scrolling turned off here and nested scrolling disabled below.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 5) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        setLayoutManager(layoutManager);
        setNestedScrollingEnabled(false);
    }

    @Override
    public void setBgImage(String bg) {
    }

    @Override
    public void setIconsVisible(boolean isShowPromotion) {
        if (PatchProxy.proxy(new Object[]{new Byte(isShowPromotion ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12388, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Each call builds a new, empty adapter, so icons shown earlier are dropped until
        // showIconsWithClick supplies data again. The click handler is attached anew each time.
        if (isShowPromotion) {
            adapter = new AdapterC(null);
        } else {
            adapter = new Adapter(null);
        }
        setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (PatchProxy.proxy(new Object[]{adapter, view, new Integer(position)}, this, changeQuickRedirect, false, 12390, new Class[]{BaseQuickAdapter.class, View.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Clicks are ignored until a listener has been stored. The position indexes the
                // adapter's live data list.
                if (HomeMulitIconsView.this.listener != null) {
                    HomeMulitIconsView.this.listener.onIconClick(position, (NewHomeIconAreaBean) adapter.getData().get(position));
                }
            }
        });
    }

    @Override
    public void showIconsWithClick(List<NewHomeIconAreaBean> icons, OnMulitIconClickListener listener2) {
        if (PatchProxy.proxy(new Object[]{icons, listener2}, this, changeQuickRedirect, false, 12387, new Class[]{List.class, OnMulitIconClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // The listener is stored before the null check, so a null list still updates click
        // handling but keeps the icons already shown.
        Logger2.log(this.tag3, "setIcons=> " + icons);
        this.listener = listener2;
        if (icons == null) {
            return;
        }
        // A new list is skipped when its hashCode equals that of the shown data. For standard
        // lists this means equal elements in the same order, so re-sending identical content does
        // not rebind. This line also needs setIconsVisible to have run first.
        if (icons.hashCode() != adapter.getData().hashCode()) {
            adapter.setNewData(icons);
        }
    }

    @Override
    public void setIconsAreaBg(int argb) {
        if (PatchProxy.proxy(new Object[]{new Integer(argb)}, this, changeQuickRedirect, false, 12389, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.log(this.tag3, "color=> " + argb);
        setBackgroundColor(argb);
    }

    public interface OnMulitIconClickListener {
        void onIconClick(int i, NewHomeIconAreaBean newHomeIconAreaBean);
    }

    /**
     * Shared binding for both adapters. Every item must be a NewHomeIconAreaBean, and the
     * multi-item base class uses its item type to pick the layout.
     */
    public static abstract class BaseAdapter extends BaseMultiItemQuickAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;

        public BaseAdapter(List data) {
            super(data);
        }

        @Override
        public void convert(BaseViewHolder baseViewHolder, Object item) {
            if (PatchProxy.proxy(new Object[]{baseViewHolder, item}, this, changeQuickRedirect, false, 12393, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported) {
                return;
            }
            convertIcon(baseViewHolder, (NewHomeIconAreaBean) item);
        }

        public void convertIcon(BaseViewHolder helper, NewHomeIconAreaBean item) {
            if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 12391, new Class[]{BaseViewHolder.class, NewHomeIconAreaBean.class}, Void.TYPE).isSupported) {
                return;
            }
            TagItemView itemView = helper.getView(R.id.tagItem);
            // INVISIBLE rather than GONE keeps the cell's slot, so the other icons in the grid do
            // not shift.
            if (TextUtils.isEmpty(item.getIconImgUrl()) && TextUtils.isEmpty(item.getTitle())) {
                itemView.setVisibility(View.INVISIBLE);
                return;
            }
            itemView.setVisibility(View.VISIBLE);
            itemView.setTitle(item.getTitle());
            // An unparseable or missing text colour falls back to dark grey #262626.
            itemView.setTitleColor(ColorTools.parseColorOrFallback(item.getIconTextColor(), "#262626"));
            final String iconImgUrl = item.getIconImgUrl();
            if (!TextUtils.isEmpty(iconImgUrl)) {
                itemView.loadPicImage(iconImgUrl);
            } else {
                itemView.getIvPic().setImageDrawable(null);
            }
            int realItemWidth = getItemWidth();
            // Sizes are proportions of a 71.5dp reference cell applied to the real cell width. For
            // example, a 1080px screen where 16dp equals 48px gives an item width of 1032 and a
            // cell width of 206.4. With a linear dp conversion, smallProp is 26/71.5 ≈ 0.364.
            float widthForView = (((float) realItemWidth) * 1.0f) / 5.0f;
            float bigScale = ((float) Dimen2Utils.dpToPx(this.mContext, 71.5f));
            float bigProp = 0.55f;
            float smallProp = (((float) Dimen2Utils.dpToPx(this.mContext, 26.0f)) * 1.0f) / bigScale;
            // Item types outside 1–4 keep bigProp at 0.55 and both margins at zero.
            float mWidthRate = 0.0f;
            float mHeightRate = 0.0f;
            // Tag margins scale with the icon size of each item type
            switch (helper.getItemViewType()) {
                // Continuing the example for type 1: bigProp is 40/71.5 ≈ 0.559 and the picture is
                // about 115.5px. temp is 115.5/40 ≈ 2.887, which gives margins of about 79.4 by
                // 75.1.
                case 1:
                    bigProp = (((float) Dimen2Utils.dpToPx(this.mContext, 40.0f)) * 1.0f) / bigScale;
                    float temp = (widthForView * bigProp) / 40.0f;
                    mWidthRate = temp * 27.5f;
                    mHeightRate = temp * 26.0f;
                    break;
                case 2:
                    bigProp = (((float) Dimen2Utils.dpToPx(this.mContext, 30.0f)) * 1.0f) / bigScale;
                    float temp2 = (widthForView * bigProp) / 30.0f;
                    mWidthRate = temp2 * 23.0f;
                    mHeightRate = temp2 * 16.0f;
                    break;
                case 3:
                    bigProp = (((float) Dimen2Utils.dpToPx(this.mContext, 45.0f)) * 1.0f) / bigScale;
                    float temp3 = (widthForView * bigProp) / 45.0f;
                    mWidthRate = temp3 * 31.0f;
                    mHeightRate = temp3 * 30.0f;
                    break;
                case 4:
                    bigProp = (((float) Dimen2Utils.dpToPx(this.mContext, 35.0f)) * 1.0f) / bigScale;
                    float temp4 = (widthForView * bigProp) / 35.0f;
                    mWidthRate = temp4 * 23.0f;
                    mHeightRate = temp4 * 21.0f;
                    break;
            }
            // The picture is square, and its size is truncated to whole pixels before being passed
            // on as a float.
            itemView.setPicSize((float) ((int) (bigProp * widthForView)), (float) ((int) (bigProp * widthForView)));
            // The tag height is 0.65 of its truncated width. In the example the width is 206.4 ×
            // 0.364 ≈ 75 and the height is about 48.75.
            itemView.setTagSize((float) ((int) (smallProp * widthForView)), 0.65f * ((float) ((int) (smallProp * widthForView))));
            itemView.setTagMargins(mWidthRate, mHeightRate);
            // The corner image loads only for a string longer than five characters; otherwise the
            // tag is hidden so a recycled view does not keep an old image.
            if (!TextUtils.isEmpty(item.getSuperscriptImg()) && item.getSuperscriptImg().length() > 5) {
                itemView.setIvTagVisible(true);
                ZljImageLoader.createImageFrom(this.mContext).fromUrl(item.getSuperscriptImg()).into(itemView.getIvTag()).start();
            } else {
                itemView.setIvTagVisible(false);
            }
        }

        private int getItemWidth() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12392, new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return ((Integer) result.result).intValue();
            }
            // Usable width is the full screen width minus 16dp. The window and the RecyclerView's
            // own width are not used.
            return ScreenUtils.getScreenWidth() - Dimen2Utils.dpToPx(this.mContext, 16.0f);
        }
    }

    /**
     * Adapter and AdapterC register the same four type-to-layout mappings, so the promotion flag
     * changes only which class is created.
     */
    public static class Adapter extends BaseAdapter {
        public Adapter(List<NewHomeIconAreaBean> data) {
            super(data);
            this.addItemType(1, R.layout.layout_item_home_mulit_big);
            this.addItemType(2, R.layout.layout_item_home_mulit_small);
            this.addItemType(3, R.layout.layout_item_home_mulit_big_c);
            this.addItemType(4, R.layout.layout_item_home_mulit_small_c);
        }
    }

    public static class AdapterC extends BaseAdapter {
        public AdapterC(List<NewHomeIconAreaBean> data) {
            super(data);
            this.addItemType(1, R.layout.layout_item_home_mulit_big);
            this.addItemType(2, R.layout.layout_item_home_mulit_small);
            this.addItemType(3, R.layout.layout_item_home_mulit_big_c);
            this.addItemType(4, R.layout.layout_item_home_mulit_small_c);
        }
    }
}
