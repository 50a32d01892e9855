/*
 * Binds a mixed list of ContentTopicBean.ContentTopic entries, where item type 1 is a topic row
 * and type 2 is a vote card. convert casts each entry, and bindItemByType dispatches on its item
 * type to bindTopicItem or bindVoteItem. A vote card gets its vote list as JSON and the
 * adapter-wide checkIndex. Its clicks go either to URL jumps with tracking events tagged by
 * trackPageId and trackTopicId, or to the ContentTopicClickListener. checkIndex is read when a
 * vote card binds, while the tracking ids and the click listener are read when a click happens, so
 * later changes to those reach rows that are already bound.
 */
package com.ralbenor.module_content.mvp.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.module_content.R;
import com.ralbenor.module_content.entity.ContentTopicBean;
import com.ralbenor.module_content.mvp.model.ContentVoteTrackerHelper;
import com.ralbenor.module_content.utils.TextRichHelper;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.zljuicommentmodule.component.card.adapter.ContentAttentionAdapterModel;
import com.ralbenor.zljuicommentmodule.component.card.content.ContentAttentionItemCardViewV25;

import java.util.HashMap;
import java.util.List;

public class ContentTopicAdapter extends BaseMultiItemQuickAdapter {

    /**
     * Receives vote-support clicks with the vote parameters, the row's adapter position and the
     * position of the clicked entry inside the vote card.
     */
    public interface ContentTopicClickListener {
        void onItemClick(HashMap<String, String> keyMap, int position, int inPosition);
    }

    public ContentTopicClickListener clickListener;
    public String trackPageId;
    public String trackTopicId;

    /**
     * Type 1 maps to the topic row layout and type 2 to the vote card layout; each entry's item
     * type picks which one is inflated.
     */
    public ContentTopicAdapter(@Nullable List data) {
        super(data);
        addItemType(1, R.layout.content_topic_fragment_item);
        addItemType(2, R.layout.content_waterfall_image_card25);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object o) {
        ContentTopicBean.ContentTopic itemData = (ContentTopicBean.ContentTopic) o;
        bindItemByType(baseViewHolder, itemData);
    }

    private void bindTopicItem(BaseViewHolder helper, ContentTopicBean.ContentTopic itemData) {
        TextView tvTitle = helper.getView(R.id.tvTitle);
        // The plain topic name is set first and then replaced by the rich text with tags.
        helper.setText(R.id.tvTitle, itemData.getTopic_name());
        TextRichHelper.setRichText(mContext, tvTitle, null, itemData.getTopic_name(), null, itemData.getTag_list());
        helper.setText(R.id.tvDes, itemData.getTopic_desc());
        helper.setText(R.id.tvWriteCount, itemData.getJoin_number());
        helper.setText(R.id.tvWriteCountSuffix, itemData.getJoin_text());
        helper.setText(R.id.tvReadCount, itemData.getRead_number());
        helper.setText(R.id.tvReadCountSuffix, itemData.getRead_text());
        ImageLoaderV4.getInstance().displayImage(mContext, itemData.getTopic_img(), helper.getView(R.id.ivTopic));
    }

    /**
     * A single index applied to every vote card on bind; changing it affects only cards bound
     * afterwards.
     */
    private int checkIndex = 0;

    private void bindVoteItem( final BaseViewHolder holder, final ContentTopicBean.ContentTopic itemData) {
        ContentAttentionItemCardViewV25 itemView = (ContentAttentionItemCardViewV25) holder.itemView;
        // An empty vote list hides the card and gives it no height (the list lays out a gone row
        // at its measured size), so a recycled view does not show the previous row's data.
        if (BeanUtils.isEmpty(itemData.getVote_list())) {
            itemView.setVisibility(View.GONE);
            itemView.getLayoutParams().height = 0;
            return;
        }
        itemView.setVisibility(View.VISIBLE);
        itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The card view receives the vote list as a JSON string rather than as list objects.
        itemView.setData(JsonUtils.toJson(itemData.getVote_list()));
        itemView.setCheckIndex(checkIndex);

        // A new listener is set on each bind, replacing the one left by the row this view showed
        // before.
        itemView.setOnContentItemClickListener(new ContentAttentionItemCardViewV25.VoteTopicListener() {
            @Override
            public void onViewAllClick(ContentAttentionAdapterModel model, int position) {
                if (model == null || model.getMoreJumpUrl() == null) {
                    return;
                }
                // 埋点
                ActivityUrlInterceptUtils.interceptActivityUrl(model.getMoreJumpUrl(), mContext);
                // The tracking location is one-based, so a click at position 0 is reported as "1".
                String location = "" + (position + 1);
                String resource_id = model.getVoteId();
                String resource_title = model.getVoteTitle();
                ContentVoteTrackerHelper.trackAllVotesClick(location, resource_id, resource_title, trackPageId, trackTopicId, null, null);
            }

            @Override
            public void onVoteSupport(ParamsMap paramsMap, int inItemPosition) {
                if (clickListener != null) {
                    // The row position is read when the click happens, so it reflects moves made
                    // since the card was bound.
                    clickListener.onItemClick(paramsMap, holder.getAdapterPosition(), inItemPosition);
                }
            }

            @Override
            public void onVoteIconClick(ContentAttentionAdapterModel model, int position) {
                if (model == null || model.getJumpDetailUrl() == null) {
                    return;
                }
                // 埋点
                ActivityUrlInterceptUtils.interceptActivityUrl(model.getJumpDetailUrl(), mContext);

                String location = "" + (position + 1);
                String resource_id = model.getVoteId();
                String resource_title = model.getVoteTitle();
                ContentVoteTrackerHelper.trackVoteDetailClick(location, resource_id, resource_title, trackPageId, trackTopicId, null, null);
            }
        });

    }

    public void bindItemByType(BaseViewHolder helper, ContentTopicBean.ContentTopic itemData) {

        if (itemData == null || helper == null) {
            Logger2.log(TAG, "itemData == null");
            return;
        }

        // An item whose type is neither 1 nor 2 is not bound, so its row keeps whatever the
        // recycled view last showed.
        switch (itemData.getItem_type()) {
            case 1:
                bindTopicItem(helper, itemData);
                break;
            case 2:
                //投票
                bindVoteItem(helper, itemData);
                break;
            default:
                break;
        }
    }

    /**
     * The arguments are the topic id first and then the page id, the reverse of the field order;
     * both are read at each vote click.
     */
    public void setTrackIds(String trackTopicId, String trackPageId) {
        this.trackPageId = trackPageId;
        this.trackTopicId = trackTopicId;
    }

    public void setCheckIndex(int checkIndex) {
        this.checkIndex = checkIndex;
    }

    public void setClickListener(ContentTopicClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
