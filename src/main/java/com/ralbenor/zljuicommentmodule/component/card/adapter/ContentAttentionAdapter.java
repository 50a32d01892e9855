/*
 * Binds vote cards of two kinds from ContentAttentionAdapterModel items. Type 1 uses the standard
 * vote layout on a white background with margins that depend on position. Type 34 uses a larger
 * layout on a light grey background. In both cases the vote view gets the whole model through
 * setData. Clicks on the vote buttons and the card are not handled here; addOnClickListener
 * registers them so they reach the item-child click listener set on the adapter by its owner.
 * Every method first consults PatchProxy and returns early when the call is reported as handled.
 */
package com.ralbenor.zljuicommentmodule.component.card.adapter;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hdphone.zljutils.ZljUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.zljuicommentmodule.R;
import com.ralbenor.zljuicommentmodule.component.card.ContentVoteItemView;
import com.ralbenor.zljuicommentmodule.component.card.ContentVoteItemView2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * 内容投票卡片列表适配器
 */
public class ContentAttentionAdapter extends BaseMultiItemQuickAdapter {
    /**
     * Static redirect hook passed to every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Takes a raw List whose entries must be ContentAttentionAdapterModel objects reporting type 1
     * or 34 to be shown.
     */
    public ContentAttentionAdapter(@Nullable List data) {
        super(data);
        addItemType(1, R.layout.ui_content_adapter_vote_item);
        addItemType(34, R.layout.ui_content_adapter_vote_item_34);

    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 36024, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported) {

            return;
        }
        // The cast assumes every list entry is a ContentAttentionAdapterModel; any other object
        // throws ClassCastException here.
        convertModel(helper, (ContentAttentionAdapterModel) item);
    }

    public void convertModel(BaseViewHolder helper, ContentAttentionAdapterModel item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 36021, new Class[]{BaseViewHolder.class, ContentAttentionAdapterModel.class}, Void.TYPE).isSupported) {

            return;
        }
        if (item == null) {
            return;
        }
        // Only types 1 and 34 are bound; for any other type, nothing is written to the holder.
        switch (item.getItemType()) {
            case 1:
                bindVoteItem(helper, item);
                break;
            case 34:
                bindLargeVoteItem(helper, item);
                break;
            default:
                break;
        }
    }


    private void bindLargeVoteItem(BaseViewHolder helper, ContentAttentionAdapterModel item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 36022, new Class[]{BaseViewHolder.class, ContentAttentionAdapterModel.class}, Void.TYPE).isSupported) {

            return;
        }
        ContentVoteItemView2 contentVoteItemView = helper.getView(R.id.cviv_view);
        // Both ends of the gradient share the same colour, so the background shows as one flat
        // light grey.
        Drawable white = DrawableTools.createHorizontalGradientDrawable(ColorTools.parseColor("#F8F8F8"), ColorTools.parseColor("#F8F8F8"), ZljUtils.dimenUtils().dp2px(6));
        contentVoteItemView.setBackground(white);
        contentVoteItemView.setData(item);
        // The large card registers the two vote buttons and the card itself, but not iv_vote or
        // tv_all as the standard card does.
        helper.addOnClickListener(R.id.vote_blue);
        helper.addOnClickListener(R.id.vote_red);
        helper.addOnClickListener(R.id.cviv_view);
    }

    private void bindVoteItem(BaseViewHolder helper, ContentAttentionAdapterModel item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 36023, new Class[]{BaseViewHolder.class, ContentAttentionAdapterModel.class}, Void.TYPE).isSupported) {

            return;
        }
        ContentVoteItemView contentVoteItemView = helper.getView(R.id.cviv_view);
        // Both ends of the gradient share the same colour, so the background is flat white.
        Drawable white = DrawableTools.createHorizontalGradientDrawable(ColorTools.parseColor("#FFFFFF"), ColorTools.parseColor("#FFFFFF"), Dimen2Utils.dpToPx(mContext,10));
        contentVoteItemView.setBackground(white);
        ((RecyclerView.LayoutParams) contentVoteItemView.getLayoutParams()).rightMargin = 0;
        // The first card gets a 12dp left margin, the last card 12dp on both sides, and every
        // middle card a 4dp left margin. With a single item, the first branch wins, so that card
        // gets 12dp on the left and 0 on the right.
        if (helper.getAdapterPosition() == 0) {
            ((RecyclerView.LayoutParams) contentVoteItemView.getLayoutParams()).leftMargin =
                    ZljUtils.dimenUtils().dp2px(12);
        } else if (helper.getAdapterPosition() == (getData().size() - 1)) {
            ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) contentVoteItemView.getLayoutParams();
            layoutParams.rightMargin =
                    ZljUtils.dimenUtils().dp2px(12);
            layoutParams.leftMargin =
                    ZljUtils.dimenUtils().dp2px(12);
        } else {
            ((RecyclerView.LayoutParams) contentVoteItemView.getLayoutParams()).leftMargin =
                    ZljUtils.dimenUtils().dp2px(4);
        }
        // Data is set after the background and margins, and the view fills its children from the
        // model.
        contentVoteItemView.setData(item);
        // Each id registered here must exist in the type 1 layout, and a click on it goes to the
        // adapter's item-child click listener.
        helper.addOnClickListener(R.id.vote_blue);
        helper.addOnClickListener(R.id.vote_red);
        helper.addOnClickListener(R.id.iv_vote);
        helper.addOnClickListener(R.id.tv_all);
        helper.addOnClickListener(R.id.cviv_view);
    }
}
