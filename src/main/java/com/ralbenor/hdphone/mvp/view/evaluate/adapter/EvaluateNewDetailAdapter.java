/*
 * Binds a multi-type recycler list for a review detail screen, where view types 1 to 5 map to a
 * banner, product info, comment count, comment and no-comment layout. convert casts each item to
 * EvaluateNewDetailBean and dispatchBind routes it by view type to one bind method. The
 * comment-count row reads the review from the first list item, so position 0 must hold the review
 * data. Clicks are forwarded through the one callBackListener, which should be set before binding
 * because the banner and child adapters receive the value it has at bind time. The banner bind
 * also registers activity lifecycle hooks so that a video in that row is paused, reset or given
 * the back press.
 */
package com.ralbenor.hdphone.mvp.view.evaluate.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import sylatec.com.playerlibrary.zljPlayer.ZLjVideoView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.evaluate.EvaluateNewDetailBean;
import com.ralbenor.hdphone.mvp.view.evaluate.EvaluateNewDetailActivity;
import com.ralbenor.hdphone.utils.DimenUtil;
import com.ralbenor.hdphone.view.ShadowDrawable;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;
import com.ralbenor.platformsdk.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class EvaluateNewDetailAdapter extends BaseMultiItemQuickAdapter {
    /**
     * May stay null; every click handler here checks it before forwarding, so clicks do nothing
     * until it is set.
     */
    private IAdapterCallBackListener callBackListener;

    public EvaluateNewDetailAdapter(List data) {
        super(data);
        // Type 5 is registered but dispatchBind has no case for it, so that layout is shown
        // exactly as inflated with no data bound.
        addItemType(1, R.layout.evaluate_recycle_item_detail_banner);
        addItemType(2, R.layout.evaluate_recycle_item_detail_base_info);
        addItemType(3, R.layout.evaluate_recycle_item_detail_comment_num);
        addItemType(4, R.layout.evaluate_recycle_item_detail_comment);
        addItemType(5, R.layout.evaluate_recycle_item_detail_comment_no);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        // Every item must be an EvaluateNewDetailBean; any other object throws ClassCastException
        // here.
        dispatchBind(helper, (EvaluateNewDetailBean) item);
    }

    public void dispatchBind(BaseViewHolder helper, EvaluateNewDetailBean detailBean) {
        // Unknown types, including 5, fall through the switch and bind nothing.
        switch (helper.getItemViewType()) {
            case 1:
                bindBanner(helper, detailBean);
                break;
            case 2:
                bindProductInfo(helper, detailBean);
                break;
            case 3:
                bindCommentNum(helper, detailBean);
                break;
            case 4:
                bindComment(helper, detailBean);
                break;
        }

    }

    /**
     * A video URL wins over images: the banner then holds one video item built from the cover and
     * video URLs, and the indicator is hidden; otherwise the banner holds the source_list images.
     */
    private void bindBanner(BaseViewHolder helper, EvaluateNewDetailBean detailBean) {
        if (detailBean.getData().getReview_info() == null) {
            return;
        }
        EvaluateNewDetailBean.ReviewBean reviewBean = detailBean.getData().getReview_info();
        List<EvaluateNewDetailBean.BannerItem> bannerList = new ArrayList<>();
        TextView titleView = helper.getView(R.id.tv_indicator);
        if (!TextUtils.isEmpty(reviewBean.getVideo_url())) {
            titleView.setVisibility(View.GONE);
            EvaluateNewDetailBean.BannerItem item = new EvaluateNewDetailBean.BannerItem();
            item.setCover_url(reviewBean.getCover_url());
            item.setUrl(reviewBean.getVideo_url());
            item.setVideo(true);
            bannerList.add(item);
        } else {
            // The page indicator is shown only for two or more images, because a single image or
            // an empty list has nothing to count.
            if (BeanUtils.isEmpty(reviewBean.getSource_list()) || reviewBean.getSource_list().size() == 1) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setVisibility(View.VISIBLE);
            }
            if (!BeanUtils.isEmpty(reviewBean.getSource_list())) {
                bannerList.addAll(reviewBean.getSource_list());
                // A freshly set pager adapter starts on page 0, so the indicator always begins at
                // 1; three images give "1/3".
                titleView.setText(new StringBuilder().append(1).append("/").append(bannerList.size()));
            }
        }

        final ViewPager viewPager = helper.getView(R.id.viewPager);
        // A new pager adapter is created on every bind, and it receives the callBackListener value
        // current at this moment.
        EvaluateBannerViewPagerAdapter adapter = new EvaluateBannerViewPagerAdapter(mContext, bannerList);
        viewPager.setAdapter(adapter);
        adapter.setAdapterCallBackListener(callBackListener);
        // Listeners from earlier binds are removed first, so only the latest one writes the
        // indicator.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (titleView.getVisibility() == View.VISIBLE) {
                    // The position is taken modulo the list size, so position 4 with three images
                    // shows "2/3"; this runs only while the indicator is visible, which needs at
                    // least two images, so the size is never zero here.
                    titleView.setText(new StringBuilder().append((position % bannerList.size()) + 1).append("/").append(bannerList.size()));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Each bind gives the activity a listener tied to this holder's itemView, so pause,
        // destroy and back press act on the video view found in the row now bound.
        if (mContext != null && mContext instanceof EvaluateNewDetailActivity) {
            ((EvaluateNewDetailActivity) mContext).setLifecycleListener(new EvaluateNewDetailActivity.IEvaluateNewDetailLifecycleListener() {
                @Override
                public void onPause() {
                    pauseVideo(helper.itemView);
                }

                @Override
                public void onDestroy() {
                    releaseVideo(helper.itemView);
                }

                @Override
                public boolean onBackPressed() {
                    return handleVideoBackPressed(helper.itemView);
                }
            });
        }
    }

    /**
     * The padding and the white card shadow are applied before the null check, so the card is
     * styled even when there is no review.
     */
    private void bindProductInfo(BaseViewHolder helper, EvaluateNewDetailBean detailBean) {
        ConstraintLayout clRoot = helper.getView(R.id.cl_container);
        int dora16dp = Dimen2Utils.dpToPx(mContext, 16.0F);
        clRoot.setPadding(dora16dp, dora16dp, dora16dp, dora16dp);
        ShadowDrawable.applyShadowSoftware(clRoot, 1, ColorUtils.getColor(R.color.white), DimenUtil.dpToPx(mContext, 6.0F), Color.parseColor("#10000000"), DimenUtil.dpToPx(mContext, 6.0F), 0, 0);
        if (detailBean.getData().getReview_info() == null) {
            return;
        }
        EvaluateNewDetailBean.ReviewBean review = detailBean.getData().getReview_info();
        ImageLoaderV4.getInstance().displayImage(mContext, review.getMain_pic(), helper.getView(R.id.iv_product_photo));
        helper.setText(R.id.tv_product_name, review.getProduct_name());
        String rmb = "¥";
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(rmb)
                .append(StringUtils.nullToEmptyString(review.getPrice()))
                .append("起");
        // The span runs from index 1 to length minus 1, which enlarges only the price and leaves
        // "¥" and the trailing "起" at their default size; with a price of 1999 the text "¥1999起"
        // has length 6 and the span covers "1999".
        ssb.setSpan(new AbsoluteSizeSpan(Dimen2Utils.spToPx(mContext, 22)), 1, ssb.length() - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        helper.setText(R.id.tv_product_price, ssb);
        helper.setText(R.id.tv_evaluate_content, review.getContent());
        helper.setText(R.id.tv_time, review.getCreated_at());
        helper.getView(R.id.tv_buy).setOnClickListener(new OnFiveMultiClickListener() {
            @Override
            public void onThrottledClick(View view) {
                if (callBackListener != null) {
                    // The adapter position is read at click time, not at bind time, so it reflects
                    // any later moves in the list.
                    callBackListener.onCallBack(1, "buy_product", review, null, helper.getAdapterPosition());
                }
            }
        });
    }

    private void bindComment(BaseViewHolder helper, EvaluateNewDetailBean detailBean) {
        // The comment comes from getCurrentComment on the bean; with no comment the row is left
        // untouched.
        EvaluateNewDetailBean.CommentBean comment = detailBean.getCurrentComment();
        if (comment == null) {
            return;
        }
        // Avatar and name are set only when a root user exists; without one those views keep
        // whatever they last showed.
        if (comment.getRoot_user() != null) {
            ImageLoaderV4.getInstance().displayImage(mContext, comment.getRoot_user().getAvatar(), helper.getView(R.id.iv_portrait), R.drawable.bg_default_header);
            helper.setText(R.id.tv_name, comment.getRoot_user().getUser_name());
        }
        helper.setText(R.id.tv_time, comment.getCreated_at());
        helper.setText(R.id.tv_comment_content, comment.getContent());
        // Tapping the text forwards action 5 with the comment and the tapped view.
        helper.getView(R.id.tv_comment_content).setOnClickListener(new OnFiveMultiClickListener() {
            @Override
            public void onThrottledClick(View view) {
                if (callBackListener != null) {
                    callBackListener.onCallBack(5, "comment_content", comment, view, helper.getAdapterPosition());
                }
            }
        });

        // The child list is shown only when there are replies; it is hidden otherwise.
        if (!BeanUtils.isEmpty(comment.getSub_comments())) {
            helper.setVisible(R.id.rv_child_comment, true);
            bindSubComments(helper, comment, comment.getSub_comments());
        } else {
            helper.setGone(R.id.rv_child_comment, false);
        }
    }

    private void bindCommentNum(BaseViewHolder helper, EvaluateNewDetailBean detailBean) {
        // The count comes from the first list item rather than from detailBean, while the reply
        // section below uses detailBean.
        EvaluateNewDetailBean.ReviewBean reviewBean = ((EvaluateNewDetailBean) mData.get(0)).getData().getReview_info();
        if (reviewBean != null) {
            // For example, a comment_num of 12 gives "共12条评论".
            helper.setText(R.id.tv_comment_num, new StringBuilder().append("共").append(reviewBean.getComment_num()).append("条评论"));

        }
        // With no reply, the block is hidden and its text is cleared, so a recycled row does not
        // keep an earlier reply.
        if (detailBean.getData() == null || detailBean.getData().getReview_info() == null || TextUtils.isEmpty(detailBean.getData().getReview_info().getReply())) {
            helper.setGone(R.id.cl_comment, false)
                    .setText(R.id.tv_comment_content, "");
            return;
        }
        // A present reply is shown as an official reply with a fixed name and logo, and its time
        // view is hidden.
        helper.setGone(R.id.cl_comment, true)
                .setText(R.id.tv_comment_content, detailBean.getData().getReview_info().getReply())
                .setText(R.id.tv_name, "示例官方")
                .setImageResource(R.id.iv_portrait, R.drawable.without_code_logo)
                .setVisible(R.id.tv_time, false);
    }

    /**
     * With four replies that are still collapsed, only the first one is listed and the footer
     * reads "展开3条回复"; once the comment is expanded, or with one reply, all replies are listed and
     * no footer is added.
     */
    private void bindSubComments(BaseViewHolder helper, final EvaluateNewDetailBean.CommentBean comment, List<EvaluateNewDetailBean.CommentBean> list) {
        TextView footerView = null;
        final List<EvaluateNewDetailBean.CommentBean> listData = new ArrayList<>();
        final List<EvaluateNewDetailBean.CommentBean> hideData = new ArrayList<>();
        // 未展开时只显示第一条回复，其余的通过底部“展开”按钮显示
        if (!comment.isShowSubComment() && list.size() > 1) {
            listData.add(list.get(0));
            hideData.addAll(list.subList(1, list.size()));
            footerView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.evaluate_recycle_item_detail_sub_comment_footer, null, false);
            footerView.setText(new StringBuilder("展开").append(hideData.size()).append("条回复"));
        } else {
            listData.addAll(list);
        }
        final RecyclerView rvChild = helper.getView(R.id.rv_child_comment);
        // A new child adapter is created on every bind; it shares listData, which the footer click
        // later grows in place.
        final EvaluateDetailChildCommentAdapter childAdapter = new EvaluateDetailChildCommentAdapter(listData);
        rvChild.setAdapter(childAdapter);
        childAdapter.setCallBackListener(callBackListener);
        rvChild.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        if (footerView != null) {
            childAdapter.addFooterView(footerView);
            footerView.setOnClickListener(new OnFiveMultiClickListener() {
                @Override
                public void onThrottledClick(View view) {
                    // The order matters: the footer is removed, the hidden replies are appended to
                    // the shared list, and the comment is marked expanded so that later binds list
                    // every reply; only then is the adapter refreshed.
                    childAdapter.removeAllFooterView();
                    listData.addAll(hideData);
                    comment.setShowSubComment(true);
                    childAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * The video view is found by its "video" tag; this returns null when there is no itemView or
     * no tagged view.
     */
    private ZLjVideoView getVideoView(View itemView) {
        if (itemView != null) {
            return (ZLjVideoView) itemView.findViewWithTag("video");
        }
        return null;
    }

    private boolean handleVideoBackPressed(View itemView) {
        ZLjVideoView zljVideoView = getVideoView(itemView);
        if (zljVideoView != null) {
            Logger2.log(TAG, "videoBackPressed");
            // The video's own result is passed back so the activity can tell whether the back
            // press was used; the result is false when there is no video.
            return zljVideoView.onBackPressed();
        }
        return false;
    }

    private void releaseVideo(View view) {
        ZLjVideoView zljVideoView = getVideoView(view);
        if (zljVideoView != null) {
            Logger2.log(TAG, "videoRelease");
            // On activity destroy the player is reset.
            zljVideoView.reset();
        }
    }

    /**
     * onPause时，暂停该item中正在播放的视频
     */
    private void pauseVideo(View view) {
        ZLjVideoView zljVideoView = getVideoView(view);
        if (zljVideoView != null) {
            Logger2.log(TAG, "videoPause");
            zljVideoView.pause();
        }
    }

    /**
     * Only click handlers that run after this call see the new listener; banner and child adapters
     * that are already bound keep the old one.
     */
    public void setCallBackListener(IAdapterCallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }
}
