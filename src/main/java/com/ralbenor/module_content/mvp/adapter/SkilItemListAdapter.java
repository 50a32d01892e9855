/*
 * Binds topic-card entries into a horizontal list. Each card shows a cover image over a blurred
 * copy of itself, a title, an update count with the number set in a larger size, and up to three
 * catalog labels. bindTopicCard runs on every bind: it sets the edge margins from the position,
 * hides the three labels, starts two image loads for the same cover, then fills the text. A view
 * tag holding the cover address lets a late blur for a recycled holder be dropped.
 */
package com.ralbenor.module_content.mvp.adapter;

import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.module_content.R;
import com.ralbenor.module_content.mvp.entity.ListTopicCardBean;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.Dimen2Utils;

import java.util.List;

import jp.wasabeef.blurry.Blurry;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 主题卡片列表Adapter
 */
public class SkilItemListAdapter extends BaseQuickAdapter<ListTopicCardBean, BaseViewHolder> {
    public SkilItemListAdapter(@Nullable List<ListTopicCardBean> dataList) {
        super(R.layout.content_skil_top_list_item, dataList);
    }

    @Override
    public void convert(BaseViewHolder holder, ListTopicCardBean topicCardBean) {
        bindTopicCard(holder, topicCardBean);
    }

    /**
     * 绑定主题卡片
     */
    public void bindTopicCard(BaseViewHolder holder, ListTopicCardBean topicCardBean) {
        // A null card returns early, so the recycled view keeps its previous content and labels.
        if (topicCardBean == null) return;
        int adapterPosition = holder.getAdapterPosition();
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();

        // The first card gets 16dp left and 8dp right, the last 0 and 16dp, and the middle ones 0
        // and 8dp, giving 16dp at both ends and 8dp gaps. With a single item only the first branch
        // runs, so its right margin is 8dp.
        if (adapterPosition == 0) {
            lp.leftMargin = Dimen2Utils.dpToPx(mContext, 16.0F);
            lp.rightMargin = Dimen2Utils.dpToPx(mContext, 8.0F);
        } else if (adapterPosition == mData.size() - 1) {
            lp.leftMargin = Dimen2Utils.dpToPx(mContext, 0.0F);
            lp.rightMargin = Dimen2Utils.dpToPx(mContext, 16.0F);
        } else {
            lp.leftMargin = Dimen2Utils.dpToPx(mContext, 0.0F);
            lp.rightMargin = Dimen2Utils.dpToPx(mContext, 8.0F);
        }

        TextView tvTitle = holder.getView(R.id.tv_title);
        TextView tvArticlesCount = holder.getView(R.id.tv_articles_count);
        TextView tvItem1 = holder.getView(R.id.tv_item1);
        TextView tvItem2 = holder.getView(R.id.tv_item2);
        TextView tvItem3 = holder.getView(R.id.tv_item3);
        // All three labels are hidden first, so a recycled card whose new entry has fewer catalogs
        // does not show stale ones.
        tvItem1.setVisibility(View.INVISIBLE);
        tvItem2.setVisibility(View.INVISIBLE);
        tvItem3.setVisibility(View.INVISIBLE);
        final ImageView ivImg = holder.getView(R.id.iv_img);
        final ImageView ivSkilBlurry = holder.getView(R.id.iv_SkilBlurry);
        String cover_pic = topicCardBean.getCover_pic();
        // The tag records the cover this holder now expects, and the load callback compares
        // against it.
        ivSkilBlurry.setTag(R.id.iv_SkilBlurry, cover_pic);
        // The same cover is loaded twice. The cached bitmap is blurred into the backdrop, and a
        // sharp 4dp-rounded copy goes into ivImg. The blur runs in the load callback, right after
        // the check, so it is applied only while the holder is still bound to this cover.
        ImageLoaderV4.getInstance().downBitmapFromCache(mContext, cover_pic, R.drawable.content_default_topic_content_card_bg, new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // TextUtils.equals treats two nulls as equal, so a null cover whose tag is also
                // null still passes the check.
                if (!TextUtils.equals(cover_pic, (String) ivSkilBlurry.getTag(R.id.iv_SkilBlurry))) return;
                //模糊创建方式
                Blurry.with(mContext)
                        .radius(9)//设置模糊半径
                        .sampling(8)//设置缩小比例
                        .from(resource)
                        .into(ivSkilBlurry);//结果回显
            }
        });

        // This load is not tag-checked; the image loader is handed ivImg directly.
        ImageLoaderV4.getInstance().displayCropRoundImage(mContext, cover_pic, ivImg,
                R.drawable.ui_default_content_card_bg, Dimen2Utils.dpToPx(mContext, 4.0F), RoundedCornersTransformation.CornerType.ALL);
        String collection_name = topicCardBean.getCollection_name(); /*分类名字 */
        // An empty or null name sets an empty title, so the previous item's title is not left
        // behind.
        if (!TextUtils.isEmpty(collection_name))
            tvTitle.setText(collection_name);
        else
            tvTitle.setText("");
        String articles_count = topicCardBean.getArticles_count();
        // The text is "已更新" + count + "条". Span indexes 3 to length-1 cover only the count. For
        // example, "已更新25条" has length 6, so the span covers indexes 3–5 ("25") at 12sp. If the
        // count is empty, the label is cleared.
        if (!TextUtils.isEmpty(articles_count)) {
            String s = "已更新" + articles_count + "条";
            int length = s.length();
            SpannableString spannableString = new SpannableString(s);
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(Dimen2Utils.spToPx(mContext, 12));
            spannableString.setSpan(sizeSpan, 3, length - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tvArticlesCount.setText(spannableString);
        } else {
            tvArticlesCount.setText("");
        }

        List<String> catalogs = topicCardBean.getCatalogs();
        // Only the first three catalogs are shown and any after them are ignored; with one
        // catalog, only tvItem1 becomes visible.
        if (catalogs != null && catalogs.size() > 0) {
            for (int i = 0; i < catalogs.size(); i++) {
                String itemText = catalogs.get(i);
                if (i == 0) {
                    tvItem1.setText(itemText);
                    tvItem1.setVisibility(View.VISIBLE);
                } else if (i == 1) {
                    tvItem2.setText(itemText);
                    tvItem2.setVisibility(View.VISIBLE);
                } else if (i == 2) {
                    tvItem3.setText(itemText);
                    tvItem3.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
