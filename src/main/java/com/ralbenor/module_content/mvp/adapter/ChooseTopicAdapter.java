/*
 * Lists topics to pick from, each row a rounded picture, a title and a description line. convert
 * casts the untyped item to PublishTopicBean.Topic and convertTopic fills the three views from it;
 * the adapter keeps no state of its own beyond the base list.
 */
package com.ralbenor.module_content.mvp.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.module_content.R;
import com.ralbenor.module_content.entity.PublishTopicBean;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ChooseTopicAdapter extends BaseQuickAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ChooseTopicAdapter(@Nullable List data) {
        super(R.layout.content_layout_choose_topic_item, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 23827, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        convertTopic(helper, (PublishTopicBean.Topic) item);
    }

    public void convertTopic(BaseViewHolder helper, PublishTopicBean.Topic item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 23826, new Class[]{BaseViewHolder.class, PublishTopicBean.Topic.class}, Void.TYPE).isSupported) {
            return;
        }
        ImageView pic=helper.getView(R.id.iv_pic);
        TextView title=helper.getView(R.id.tv_title);
        // The view with id tv_count receives the topic's description text, not a count computed
        // here.
        TextView count=helper.getView(R.id.tv_count);
        // Rounds all corners of the picture by 8dp, converted to pixels for the screen density.
        ImageLoaderV4.getInstance().displayCropRoundImage(mContext,item.getImg(),pic,0, Dimen2Utils.dpToPx(mContext,8), RoundedCornersTransformation.CornerType.ALL);
        title.setText(item.getName());
        count.setText(item.getDesc());
    }
}
