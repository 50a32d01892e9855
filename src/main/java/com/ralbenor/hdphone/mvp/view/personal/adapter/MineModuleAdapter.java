/*
 * Lays out each business entry of a grid as a fixed-size TagItemView cell showing a title, an icon
 * and an optional scaled tag image. Cell size and top margin are computed once from the screen
 * width and cached in fields for all later binds. Taps are reported through OnClickItemListener
 * with true as the last argument, the same interface the rarely-used list reports with false.
 */
package com.ralbenor.hdphone.mvp.view.personal.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.personal.MineModuleBean;
import com.ralbenor.hdphone.utils.DimenUtil;
import com.ralbenor.platformsdk.ui.base.view.TagItemView;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.platformsdk.util.Utils;
import com.zhihu.matisse.internal.utils.ScreenUtils;

import java.util.List;

public class MineModuleAdapter extends BaseQuickAdapter<MineModuleBean.DataBean.Business, BaseViewHolder> {

    private OnClickItemListener itemClickListener;
    /**
     * A value of 0 means not yet computed; bindModuleItem fills each one on first use and reuses
     * it afterwards.
     */
    private int itemWidth, itemHeight, itemTopMargin;

    public MineModuleAdapter(@Nullable List<MineModuleBean.DataBean.Business> data) {
        super(R.layout.home_mine_module_item, data);
    }

    @Override
    public void convert(BaseViewHolder helper, MineModuleBean.DataBean.Business item) {
        bindModuleItem(helper, item);
    }

    public void bindModuleItem(BaseViewHolder holder, MineModuleBean.DataBean.Business business) {
        if (itemWidth == 0) {
            // Five cells share the screen width minus 18dp, using integer division. Example:
            // 1080px at density 3 gives (1080 - 54) / 5 = 205px.
            itemWidth = (ScreenUtils.getScreenWidth(mContext) - DimenUtil.dipToPx(mContext, 18.0F)) / 5;
        }
        if (itemHeight == 0) {
            itemHeight = DimenUtil.dipToPx(mContext, 60.0F);
        }
        if (itemTopMargin == 0) {
            itemTopMargin = DimenUtil.dipToPx(mContext, 10.0F);
        }
        // The cast assumes the item is attached to a RecyclerView; its existing params are edited
        // and then set back.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        layoutParams.height = itemHeight;
        layoutParams.width = itemWidth;
        layoutParams.topMargin = itemTopMargin;

        holder.itemView.setLayoutParams(layoutParams);
        holder.itemView.setOnClickListener(new OnFiveMultiClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onModuleItemClick(business, holder.getAdapterPosition(), true);
                }
            }
        });
        // The item layout's root must be a TagItemView, or this cast throws ClassCastException.
        TagItemView tagItemView = (TagItemView) holder.itemView;
        tagItemView.setTitle(business.getTitle());
        tagItemView.loadPicImage(business.getIcon());
        /* 标签图标 */
        if (!TextUtils.isEmpty(business.getInfo_icon()) && !TextUtils.isEmpty(business.getProportion())) {
            try {
                // A proportion that does not parse falls back to -1. Any value at or below 0 hides
                // the tag and returns, after the title, icon and click have already been set.
                double proportion = StringUtils.toDoubleOrDefault(business.getProportion(), -1.0);
                if (proportion <= 0) {
                    tagItemView.setIvTagVisible(false);
                    return;
                }
                // Tag height is fixed at 16dp and width is the proportion times that. Example:
                // proportion 2.5 at density 3 gives 120 by 48 px.
                tagItemView.setTagSize((int) (proportion * Utils.dipToPx(mContext, 16.0F)), Utils.dipToPx(mContext, 16.0F));
                tagItemView.loadTagImage(business.getInfo_icon());
                tagItemView.setIvTagVisible(true);
            } catch (NumberFormatException e) {
                // A NumberFormatException thrown here is logged and hides the tag rather than
                // failing the bind.
                e.printStackTrace();
                tagItemView.setIvTagVisible(false);
            }

        } else {
            // The tag is hidden when either the icon url or the proportion is null or empty.
            tagItemView.setIvTagVisible(false);
        }


    }


    public void setOnItemClickListener(OnClickItemListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnClickItemListener {
        void onModuleItemClick(MineModuleBean.DataBean.Business business, int adapterPosition, boolean IsBusinessType);
    }
}
