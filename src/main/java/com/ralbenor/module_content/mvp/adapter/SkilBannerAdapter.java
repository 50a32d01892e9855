/*
 * Binds channel entries into a horizontal row of title chips, where one position is drawn as
 * selected with a red outline and the rest with a light grey fill. The selection is a single index
 * kept in the adapter. updateSelectedPosition changes it and redraws every item, while
 * setSelectedPosition changes it silently, so the new look appears only when items are bound
 * again. Each bind also sets the chip's margins from its position and its width from the length of
 * its name.
 */
package com.ralbenor.module_content.mvp.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.module_content.R;
import com.ralbenor.module_content.mvp.entity.ChannelBean;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DrawableTools;

import java.util.List;

/**
 * 频道列表切换Adapter
 */
public class SkilBannerAdapter extends BaseQuickAdapter<ChannelBean.ChannelData.ListBean.Channel2Bean, BaseViewHolder> {
    /**
     * Index of the highlighted chip, starting at the first item; it is not checked against the
     * size of the data.
     */
    private int selectedPosition = 0;

    public SkilBannerAdapter(@Nullable List<ChannelBean.ChannelData.ListBean.Channel2Bean> dataList) {
        super(R.layout.content_skil_list_item, dataList);
    }

    @Override
    public void convert(BaseViewHolder holder, ChannelBean.ChannelData.ListBean.Channel2Bean channel2Bean) {
        bindChannel(holder, channel2Bean);
    }

    /**
     * 绑定频道
     */
    public void bindChannel(BaseViewHolder holder, ChannelBean.ChannelData.ListBean.Channel2Bean channelBean) {
        // A null entry returns before anything is set, so a recycled view keeps the text and style
        // of its previous item.
        if (channelBean == null) return;
        int adapterPosition = holder.getAdapterPosition();
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();

        // Only the first chip gets a 12dp left margin; the last and middle branches both give 0
        // left and 12 right, so chips are spaced 12dp apart.
        if (adapterPosition == 0) {
            lp.leftMargin = Dimen2Utils.dipToPx(mContext, 12);
            lp.rightMargin = Dimen2Utils.dipToPx(mContext, 12);
        } else if (adapterPosition == mData.size() - 1) {
            lp.leftMargin = Dimen2Utils.dipToPx(mContext, 0);
            lp.rightMargin = Dimen2Utils.dipToPx(mContext, 12);
        } else {
            lp.leftMargin = Dimen2Utils.dipToPx(mContext, 0);
            lp.rightMargin = Dimen2Utils.dipToPx(mContext, 12);
        }
        TextView tvTitle = holder.getView(R.id.tv_banner_select);
        // A name of five or more characters makes the chip wrap its text, with 10px side padding;
        // shorter or null names get a fixed 66dp width and no padding.
        if (channelBean.getName() != null && channelBean.getName().length() > 4) {
            holder.itemView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            tvTitle.setPadding(10, 0, 10, 0);
        } else {
            holder.itemView.getLayoutParams().width = Dimen2Utils.dpToPx(mContext, 66.0F);
            tvTitle.setPadding(0, 0, 0, 0);
        }

        // Both branches set the same text and differ only in colour and background.
        if (selectedPosition == adapterPosition) {
            tvTitle.setText(channelBean.getName());
            tvTitle.setTextColor(ColorTools.parseColor("#FF3333"));
            tvTitle.setBackground(DrawableTools.createSolidStrokedDrawable(mContext, ColorTools.parseColor("#0FFF3333"), 5.0F, ColorTools.parseColor("#FF3333")));
        } else {
            tvTitle.setText(channelBean.getName());
            tvTitle.setTextColor(ColorTools.parseColor("#000000"));
            tvTitle.setBackground(DrawableTools.createSolidCornerDrawable(mContext, ColorTools.parseColor("#0A000000"), 5.0F));
        }
    }

    /**
     * No notify is sent, so the caller must refresh the list for the change to show.
     */
    public void setSelectedPosition(int position) {
        if (selectedPosition != position) {
            selectedPosition = position;
        }
    }

    /**
     * Passing the current index again is a no-op; any other value redraws every item.
     */
    public void updateSelectedPosition(int position) {
        if (selectedPosition != position) {
            selectedPosition = position;
            notifyDataSetChanged();
        }
    }
}
