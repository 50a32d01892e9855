/*
 * Binds horizontal topic cards of two layouts in a RecyclerView. Each item's view type picks a
 * layout registered in the instance initializer, and convert casts the item and hands it to
 * convertTopicCard. That method first sets edge margins from the adapter position, then fills the
 * card from the bean's topic list. Type 1 shows one topic over a cropped background picture; type
 * 2 shows two topics side by side over a blurred background from the first. Background bitmaps
 * arrive asynchronously, so each request tags its view with the picture URL and drops results
 * whose tag no longer matches.
 */
package com.ralbenor.module_content.mvp.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.module_content.R;
import com.ralbenor.module_content.mvp.entity.ListTopicCardBean;
import com.ralbenor.module_content.utils.BitmapUtils;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

import jp.wasabeef.blurry.Blurry;

public class ChoicenessTopicListAdapter extends BaseMultiItemQuickAdapter {
    /**
     * Static hook read by every PatchProxy.proxy call in this class, the anonymous targets
     * included. When a redirect is installed and reports isSupported for a method's id, that
     * method returns at once without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    {
        // Maps view types 1 and 2 to their layouts; the switch in convertTopicCard binds only
        // these same two numbers.
        addItemType(1,
                R.layout.content_choicness_topic_list_item1);
        addItemType(2,
                R.layout.content_choicness_topic_list_item2);
    }

    public ChoicenessTopicListAdapter(@Nullable List data) {
        super(data);
    }

    /**
     * Items arrive untyped; each must be a ListTopicCardBean or the cast throws
     * ClassCastException.
     */
    @Override
    public void convert(BaseViewHolder helper, Object item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 23819, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        convertTopicCard(helper, (ListTopicCardBean) item);
    }

    public void convertTopicCard(BaseViewHolder helper, ListTopicCardBean item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 23818, new Class[]{BaseViewHolder.class, ListTopicCardBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Null items are skipped before any margin or view is touched.
        if (null == item) {
            return;
        }
        int position = helper.getAdapterPosition();
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        // First card gets 16dp left and 6dp right, last gets 0 and 16, others 0 and 6. With three
        // cards the row reads 16, card, 6, card, 6, card, 16. With a single card the first branch
        // wins, so it gets 16 and 6.
        if (position == 0) {
            layoutParams.leftMargin = Dimen2Utils.dpToPx(this.mContext, 16);
            layoutParams.rightMargin = Dimen2Utils.dpToPx(this.mContext, 6);
        } else if (position == mData.size() - 1) {
            layoutParams.leftMargin = Dimen2Utils.dpToPx(this.mContext, 0);
            layoutParams.rightMargin = Dimen2Utils.dpToPx(this.mContext, 16);
        } else {
            layoutParams.leftMargin = Dimen2Utils.dpToPx(this.mContext, 0);
            layoutParams.rightMargin = Dimen2Utils.dpToPx(this.mContext, 6);
        }
        // The type chosen when the holder was created decides which view ids exist, so each case
        // only touches ids from its own layout.
        int viewType = helper.getItemViewType();
        switch (viewType) {
            case 1:
                // Clicks on the whole card go to the adapter's item-child click listener.
                helper.addOnClickListener(R.id.cl_container);
                List<ListTopicCardBean.TopicListBean> topicList = item.getTopic_list();
                // Only the first topic is shown; a null or empty list leaves the texts and
                // background unset.
                if (null != topicList && topicList.size() > 0) {
                    ListTopicCardBean.TopicListBean topic = topicList.get(0);
                    topic.getJump_url();
                    String main_pic = topic.getMain_pic();
                    String name = topic.getName();
                    TextView tv_sub_title = helper.getView(R.id.tv_sub_title);
                    TextView tv_title = helper.getView(R.id.tv_title);
                    tv_title.setText(name);
                    tv_sub_title.setText(topic.getDesc_content());

                    //显示model1裁剪后的背景图
                    ImageView blurryView = helper.getView(R.id.iv_Blurry);
                    // The bitmap arrives later, after the holder may be rebound to another item,
                    // so it is only applied if the view is still tagged with this picture.
                    blurryView.setTag(R.id.iv_Blurry, main_pic);
                    ImageLoaderV4.getInstance().downBitmapFromCache(mContext, main_pic, R.drawable.content_default_topic_content_card_bg, new SimpleTarget<Bitmap>() {

                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            if (PatchProxy.proxy(new Object[]{resource, transition}, this, changeQuickRedirect, false, 23820, new Class[]{Bitmap.class, Transition.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            if (!TextUtils.equals(main_pic, (String) blurryView.getTag(R.id.iv_Blurry))) {
                                return;
                            }
                            // If cropping throws, the uncropped bitmap is kept and shown instead.
                            Bitmap bitmap = resource;
                            try {
                                bitmap = BitmapUtils.cropBitmap(resource, mContext, 500, 118);
                            } catch (Exception e) {
                            }
                            // Wrapping with the context's resources gives the drawable the
                            // screen's density.
                            BitmapDrawable drawable = new BitmapDrawable(mContext.getResources(), bitmap);
                            blurryView.setImageDrawable(drawable);
                        }
                    });
                }
                break;
            case 2:
                // Each half of the card has its own container id, so the click listener can tell
                // the first topic from the second.
                helper.addOnClickListener(R.id.cl_container1);
                helper.addOnClickListener(R.id.cl_container2);
                List<ListTopicCardBean.TopicListBean> topicList1 = item.getTopic_list();
                // Both topics are needed: with fewer than two nothing on this card is bound, and
                // topics past the second are ignored.
                if (null != topicList1 && topicList1.size() >= 2) {
                    ListTopicCardBean.TopicListBean topic1 = topicList1.get(0);
                    topic1.getJump_url();
                    String main_pic1 = topic1.getMain_pic();
                    String name1 = topic1.getName();
                    TextView tv_sub_title1 = helper.getView(R.id.tv_sub_title1);
                    TextView tv_title1 = helper.getView(R.id.tv_title1);
                    ImageView iv_icon1 = helper.getView(R.id.iv_icon1);
                    tv_title1.setText(name1);
                    tv_sub_title1.setText(topic1.getDesc_content());

                    // Icon and blurred background both come from the first topic's main picture.
                    ImageLoaderV4.getInstance().displayImage(mContext, main_pic1, iv_icon1, R.drawable.content_circle_gray_bg);

                    //显示model2藐视图，模糊背景
                    ImageView blurryView = helper.getView(R.id.iv_Blurry1);
                    blurryView.setTag(R.id.iv_Blurry1, main_pic1);
                    ImageLoaderV4.getInstance().downBitmapFromCache(mContext, main_pic1, R.drawable.content_default_topic_content_card_bg, new SimpleTarget<Bitmap>() {

                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            if (PatchProxy.proxy(new Object[]{resource, transition}, this, changeQuickRedirect, false, 23822, new Class[]{Bitmap.class, Transition.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            if (!TextUtils.equals(main_pic1, (String) blurryView.getTag(R.id.iv_Blurry1))) {
                                return;
                            }
                            // Blurs the first topic's picture into the background view with the
                            // shown radius and sampling settings. It runs here, right after the
                            // check, so no older blur can land on a rebound holder.
                            Blurry.with(mContext).radius(9).sampling(8).from(resource).into(blurryView);
                        }
                    });

                    // The second topic gets title, description and icon, but no background of its
                    // own.
                    ListTopicCardBean.TopicListBean topic2 = topicList1.get(1);
                    topic2.getJump_url();
                    String main_pic2 = topic2.getMain_pic();
                    String name2 = topic2.getName();
                    TextView tv_sub_title2 = helper.getView(R.id.tv_sub_title2);
                    TextView tv_title2 = helper.getView(R.id.tv_title2);
                    ImageView iv_icon2 = helper.getView(R.id.iv_icon2);
                    tv_title2.setText(name2);
                    tv_sub_title2.setText(topic2.getDesc_content());
                    ImageLoaderV4.getInstance().displayImage(mContext, main_pic2, iv_icon2, R.drawable.content_circle_gray_bg);
                }
                break;
            default:
                break;
        }
    }
}
