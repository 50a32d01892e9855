/*
 * Binds ContentVoteAdapterModel entries into vote cards, and only item type 1 has a layout.
 * convert casts each entry, and bindModel dispatches to bindVoteItem. bindVoteItem styles the
 * card, hands the model and row position to ContentVoteItemView1, and registers the two vote
 * buttons as child-click targets.
 */
package com.ralbenor.module_content.mvp.adapter;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.module_content.R;
import com.ralbenor.module_content.mvp.entity.ContentVoteAdapterModel;
import com.ralbenor.module_content.widght.ContentVoteItemView1;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DrawableTools;

import java.util.List;

public class ContentVoteAdapter extends BaseMultiItemQuickAdapter {

    public ContentVoteAdapter(@Nullable List data) {
        super(data);

        addItemType(1, R.layout.content_adapter_vote_item1);
    }

    private void bindVoteItem(final BaseViewHolder helper, final ContentVoteAdapterModel itemData) {
        ContentVoteItemView1 view = helper.getView(R.id.cviv_view);
        // Both gradient colors are white, giving a solid white drawable; the last argument is 10
        // dp converted to pixels.
        view.setBackground(DrawableTools.createVerticalGradientDrawable(ColorTools.parseColor("#FFFFFF"), ColorTools.parseColor("#FFFFFF"), Dimen2Utils.dipToPx(mContext, 10)));
        // The 8 dp top, left and right margins are set only when the card has RecyclerView params;
        // otherwise the layout's own margins stay.
        if (view.getLayoutParams() instanceof RecyclerView.LayoutParams) {
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            lp.topMargin = Dimen2Utils.dpToPx(mContext, 8.00f);
            lp.leftMargin = Dimen2Utils.dpToPx(mContext, 8.00f);
            lp.rightMargin = Dimen2Utils.dpToPx(mContext, 8.00f);
        }
        view.setData(itemData, helper.getAdapterPosition());
        // Taps on vote_blue and vote_red are reported through the adapter's child-click listener
        // rather than handled here.
        helper.addOnClickListener(R.id.vote_blue);
        helper.addOnClickListener(R.id.vote_red);

    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object o) {
        ContentVoteAdapterModel itemData = (ContentVoteAdapterModel) o;
        bindModel(baseViewHolder, itemData);
    }

    /**
     * A null model is skipped, and any type other than 1 binds nothing.
     */
    public void bindModel(BaseViewHolder helper, ContentVoteAdapterModel itemData) {
        if (itemData == null) {
            return;
        }
        switch (itemData.getItemType()) {
            case 1:
                bindVoteItem(helper, itemData);
                break;
            default:
                break;
        }
    }
}
