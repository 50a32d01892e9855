/*
 * Binds article cards in a RecyclerView. Each CardViewAdapterModel29 of type 1 is inflated from
 * the vote_item_29 layout, and bindItem fills the cover image, corner radius, praise text, title
 * and a coloured tag, then wires a click on the card background. On a click, onVoteClick builds
 * tracking params from the item and its current adapter position. It hands them, with the jump
 * url, to the AdapterListener set through setAdapterListener; with no listener set, only the
 * auto-tracking call runs. Every method first consults PatchProxy and returns early when the call
 * is reported as handled.
 */
package com.ralbenor.zljuicommentmodule.component.card.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hdphone.zljutils.ZljUtils;
import com.ralbenor.platformsdk.logic.core.image.ZljImageLoader;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.zljuicommentmodule.R;
import com.ralbenor.zljuicommentmodule.component.card.content.ContentAttentionItemCardViewV29;
import com.ralbenor.zljuicommentmodule.view.imageview.RoundWithAnnulusImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.util.ArrayList;

/**
 * 内容卡片列表适配器，展示文章封面、标签与点赞文案
 */
@NBSInstrumented
public class CardViewAdapter29 extends BaseMultiItemQuickAdapter {
    /**
     * Static redirect hook passed to every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Receiver of card clicks; it may stay null, and then onVoteClick skips building the params.
     */
    private ContentAttentionItemCardViewV29.AdapterListener adapterListener;


    /**
     * Only type 1 is registered, matching the itemType that CardViewAdapterModel29.Builder starts
     * with.
     */
    public CardViewAdapter29(@Nullable ArrayList<CardViewAdapterModel29> data) {
        super(data);
        addItemType(1, R.layout.ui_content_adapter_vote_item_29);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 36010, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported) {

            return;
        }
        // The cast assumes every list entry is a CardViewAdapterModel29; any other object throws
        // ClassCastException here.
        convertModel(helper, (CardViewAdapterModel29) item);
    }

    public void convertModel(BaseViewHolder helper, CardViewAdapterModel29 item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 36008, new Class[]{BaseViewHolder.class, CardViewAdapterModel29.class}, Void.TYPE).isSupported) {

            return;
        }
        if (item == null) {
            return;
        }
        // Only type 1 gets bound; for any other type, nothing is written to the holder.
        switch (item.getItemType()) {
            case 1:
                bindItem(helper, item);
                break;
            default:
                break;
        }
    }

    private void bindItem(BaseViewHolder helper, CardViewAdapterModel29 item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 36009, new Class[]{BaseViewHolder.class, CardViewAdapterModel29.class}, Void.TYPE).isSupported) {

            return;
        }
        RoundWithAnnulusImageView iv_img = helper.getView(R.id.iv_img);
        ZljImageLoader.createImageFrom(mContext).fromUrl(item.getPicUrl()).into(helper.getView(R.id.iv_img)).start();
        // The corner radius is parsed from the radio string, with 6 given as the default value.
        iv_img.setCornerRadius(StringUtils.parseInt(item.getRadio(), 6));
        helper.setText(R.id.praise_desc, item.getPraiseDesc())
                .setText(R.id.tv_title, item.getTopName())
                .setText(R.id.tv_tag, item.getTagName());
        // setGone shows the play icon only for video items (type "2" in the builder). setVisible
        // hides the tag but keeps its space when tagName is null or empty, since TextUtils.isEmpty
        // covers both cases.
        helper.setGone(R.id.iv_video, item.isVideo()).setVisible(R.id.tv_tag, !TextUtils.isEmpty(item.getTagName()));
        // The second argument of parseColorOrDefault is the colour passed in for tag colours that
        // are missing or unparsable; the builder defaults them to empty strings.
        helper.getView(R.id.tv_tag).setBackground(DrawableTools.createSolidCornerDrawable(mContext, ZljUtils.colorUtils().parseColorOrDefault(item.getTagBgColor(), "#FF8129"), 3.0F));
        helper.setTextColor(R.id.tv_tag, ZljUtils.colorUtils().parseColorOrDefault(item.getTagTextColor(), "#FFFFFF"));

        // The listener is replaced on every bind, so a recycled view always reports the item it
        // currently shows.
        helper.getView(R.id.cl_bg).setOnClickListener(v -> onVoteClick(helper, item, v));
    }

    /**
     * 卡片点击，回调跳转链接及埋点参数
     */
    private void onVoteClick(BaseViewHolder helper, CardViewAdapterModel29 item, View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        if (PatchProxy.proxy(new Object[]{helper, item, v}, this, changeQuickRedirect, false, 36011, new Class[]{BaseViewHolder.class, CardViewAdapterModel29.class, View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        if (adapterListener != null) {
            ParamsMap paramsMap = new ParamsMap();
            // The position is read at click time and made one-based, so the first card reports
            // operation_index "1".
            paramsMap.putOpt("operation_index", (helper.getAdapterPosition() + 1) + "");
            // Concatenation with "" turns a null articleType into the text "null".
            paramsMap.putOpt("article_type", item.getArticleType() + "");
            paramsMap.putOpt("article_id", item.getArticleId());
            paramsMap.putOpt("article_title", item.getTopName());
            adapterListener.onItemEvent(item.getJumpUrl(), paramsMap);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Returns this, so it can be chained onto the constructor.
     */
    public CardViewAdapter29 setAdapterListener(ContentAttentionItemCardViewV29.AdapterListener adapterListener) {
        this.adapterListener = adapterListener;
        return this;
    }

}
