/*
 * Binds one short-video feed item. create inflates the item layout, and bind fills the cover,
 * title, text, author, topic spans, product or shopping-cart block, coupon row and like/comment
 * counts from a VideoDetailBean, then installs the seek-bar listener. A player supplied through
 * setVideoController feeds updateProgress, which moves the bar and decides whether dragging is
 * allowed; dragging hides the body, shows a position/duration readout and, on release, seeks the
 * controller. Taps on the item's controls are routed by view id in onClick to an
 * OnVideoClickListener, while onRefreshData, onRefreshIndex and onRefreshFinish resync like state,
 * comment count and follow button after outside changes. videoDetail and videoController are
 * shared state that most methods check for null, and release shows the cover and frees the
 * controller.
 */
package com.ralbenor.module_content.mvp.view.contentDetail.shortVideo.adapter;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbenor.module_content.R;
import com.ralbenor.module_content.manager.content.ContentUserRelatedListManager;
import com.ralbenor.module_content.manager.content.OperationType;
import com.ralbenor.module_content.mvp.entity.VideoDetailBean;
import com.ralbenor.module_content.mvp.view.contentDetail.shortVideo.interfaces.OnRefreshDataListener;
import com.ralbenor.module_content.mvp.view.contentDetail.shortVideo.widget.ColorSpan;
import com.ralbenor.module_content.mvp.view.contentDetail.shortVideo.widget.ShortVideoSeekBar;
import com.ralbenor.module_content.mvp.view.contentDetail.shortVideo.widget.TopImgBottomText;
import com.ralbenor.module_content.utils.ContentUtils;
import com.ralbenor.module_content.utils.TimeFormater;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.platformsdk.util.ViewBindUtil;
import com.ralbenor.platformsdk.util.WidgetUtils;
import com.ralbenor.zljuicommentmodule.component.card.listener.IShortVideoViewHolder;
import com.ralbenor.zljuicommentmodule.component.card.listener.IVideoController;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 视频窗口
 * </p>
 */
@NBSInstrumented
public class ShortVideoViewHolder extends RecyclerView.ViewHolder implements IShortVideoViewHolder, View.OnClickListener, OnRefreshDataListener {
    /**
     * Robust redirect hook shared by every instance. While it is null, each method that checks it
     * runs its own body; otherwise PatchProxy may return a redirected result before the body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**************************************************log标志**************************************************/
    private final String tag = getClass().getSimpleName();
    /**
     * Parent the player view is placed into, handed out through getVideoContainer.
     */
    private ViewGroup videoContainer;
    /**
     * Progress bar whose value updateSeekText reads as a percentage of the video duration;
     * setCanSeek decides whether the user may drag it.
     */
    private ShortVideoSeekBar seekBar;
    /**
     * Like button whose animation progress encodes state: 0 for not liked and 0.5 for liked.
     * onRefreshData compares against these positions before changing the count.
     */
    private TopImgBottomText likeView;
    private TopImgBottomText shareView;
    private TopImgBottomText commentView;
    //标题描述
    private TextView titleView;
    //话题
    private final TextView topicView;
    private ImageView headView;
    private ImageView coverImage;
    private View coverLayout;
    /**************************************************产品信息**************************************************/
    private View productLayout;
    private ImageView productImage;
    private TextView goodNameView;
    private TextView shopPriceView;
    private View shopCarLayout;
    private ViewGroup countLayout;
    /**************************************************消费者信息**************************************************/
    private TextView contentView;
    private TextView userNameView;
    private ImageView couponImage;
    private TextView couponContentView;
    private View followLayout;
    /**************************************************数据**************************************************/
    private VideoDetailBean videoDetail;
    /**
     * Kept across binds, because setVClickListener only replaces it with a non-null value; binding
     * with null leaves the previous listener in place.
     */
    private OnVideoClickListener<VideoDetailBean> videoClickListener;
    /**************************************************功能接口**************************************************/
    private IVideoController videoController;
    /**
     * Favour-lookup type used by initLikeState; onRefreshData reads OperationType.SHORT_VIDEO
     * directly instead of this field.
     */
    private OperationType operationType = OperationType.SHORT_VIDEO;
    /**
     * Shown normally and hidden while the bar is dragged. setBodyVisible, the only place that
     * changes it, always gives seekTextView the opposite visibility.
     */
    private View bodyLayout;
    private TextView seekTextView;

    /**
     * Inflates the item layout with attachToRoot false, since RecyclerView attaches item views
     * itself, and wraps it in a new holder. The constructor is private, so this is the way to
     * obtain one.
     */
    public static ShortVideoViewHolder create(ViewGroup parent) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent}, null, changeQuickRedirect, true, 24692, new Class[]{ViewGroup.class}, ShortVideoViewHolder.class);
            if (proxy.isSupported) {
                return (ShortVideoViewHolder) proxy.result;
            }
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.content_item_short_video, parent, false);
        return new ShortVideoViewHolder(view);
    }

    /**
     * Looks up every child view once and registers this holder as the click handler via
     * ViewBindUtil.setNoFastClickListener; onClick later tells the sources apart by view id.
     */
    private ShortVideoViewHolder(@NonNull View itemView) {
        super(itemView);
        videoContainer = itemView.findViewById(R.id.flVideoContainer);
        seekBar = itemView.findViewById(R.id.livePb);
        likeView = itemView.findViewById(R.id.liveLike);
        commentView = itemView.findViewById(R.id.liveComment);
        shareView = itemView.findViewById(R.id.liveShare);
        titleView = itemView.findViewById(R.id.tvTitle);
        topicView = itemView.findViewById(R.id.tvTopic);
        headView = itemView.findViewById(R.id.liveHead);
        coverImage = itemView.findViewById(R.id.ivVideoCover);
        coverLayout = itemView.findViewById(R.id.flVideoCover);
        ViewBindUtil.setNoFastClickListener(likeView, this);
        ViewBindUtil.setNoFastClickListener(commentView, this);
        ViewBindUtil.setNoFastClickListener(shareView, this);
        // The tvComment view has no field; its taps reach the same onCommentClick callback as the
        // comment button.
        ViewBindUtil.setNoFastClickListener(itemView.findViewById(R.id.tvComment), this);
        /**************************************************产品信息**************************************************/
        productLayout = itemView.findViewById(R.id.rlProduct);
        ViewBindUtil.setNoFastClickListener(productLayout, this);
        productImage = itemView.findViewById(R.id.ivProduct);
        goodNameView = ViewBindUtil.findViewByIdSafe(itemView, R.id.tvGoodName);
        shopPriceView = ViewBindUtil.findViewByIdSafe(itemView, R.id.tvShopPrice);
        shopCarLayout = ViewBindUtil.findViewByIdSafe(itemView, R.id.rlShopCar);
        ViewBindUtil.setNoFastClickListener(shopCarLayout, this);
        /**************************************************优惠券信息**************************************************/
        countLayout = itemView.findViewById(R.id.rlCount);
        ViewBindUtil.setNoFastClickListener(countLayout, this);
        /**************************************************消费者信息**************************************************/
        ViewBindUtil.setNoFastClickListener(headView, this);
        contentView = itemView.findViewById(R.id.tvContent);
        userNameView = itemView.findViewById(R.id.tvUserName);
        couponImage = itemView.findViewById(R.id.ivCoupons);
        couponContentView = itemView.findViewById(R.id.tvCouponsContent);
        followLayout = ViewBindUtil.findViewByIdSafe(itemView, R.id.flFollow);
        ViewBindUtil.setNoFastClickListener(followLayout, this);
        ViewBindUtil.setNoFastClickListener(userNameView, this);
        bodyLayout = itemView.findViewById(R.id.rlBody);
        seekTextView = itemView.findViewById(R.id.mTvSeek);
    }

    /**
     * Shortens counts above 10000 to tenths of ten-thousands with a w suffix. For example, 12345 /
     * 10000 = 1.2345, which pattern 0.0 with HALF_UP turns into 1.2, giving 1.2w; 15550 gives
     * 1.6w. Exactly 10000 is not greater, so it stays 10000, and zero or negative values are
     * printed as they are.
     */
    private String formatCount(int count) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(count)}, this, changeQuickRedirect, false, 24699, new Class[]{Integer.TYPE}, String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        if (count > 10000) {
            // Dividing an integer by 10000 always yields a terminating decimal, so
            // BigDecimal.divide without a scale cannot throw here.
            BigDecimal bigDecimal = new BigDecimal(count).divide(new BigDecimal("10000"));
            // DecimalFormat uses the default locale, so the decimal separator can be something
            // other than a dot.
            DecimalFormat df = new DecimalFormat("0.0");
            df.setRoundingMode(RoundingMode.HALF_UP);
            return String.format("%sw", df.format(bigDecimal));
        } else {
            return String.valueOf(count);
        }
    }

    /**
     * Resets the bar and reloads the like animation, then parks it at 0.5 when the article is
     * already favoured for operationType and at 0 otherwise, the same positions onRefreshData
     * checks. It reads videoDetail's article id, so videoDetail must be set first, and it ends by
     * refreshing the follow button.
     */
    private void initLikeState() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24700, new Class[0], Void.TYPE);
            if (proxy.isSupported) {
                return;
            }
        }
        boolean isLike = ContentUserRelatedListManager.getInstance().isFavour(operationType.type, videoDetail.getArticle_id());
        seekBar.setProgress(0);
        likeView.loadAnimation("video", "anim_content_thumb.json");
        likeView.setProgress(isLike ? 0.5f : 0f);
        onRefreshFinish();
    }

    /**
     * Switches between the normal and the dragging layout. True shows the body and hides the time
     * readout, false does the reverse, and the thumb and bar height follow through
     * updateSeekThumb.
     */
    private void setBodyVisible(boolean visible) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 24694, new Class[]{Boolean.TYPE}, Void.TYPE);
            if (proxy.isSupported) {
                return;
            }
        }
        if (bodyLayout != null) {
            bodyLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        if (seekTextView != null) {
            seekTextView.setVisibility(visible ? View.GONE : View.VISIBLE);
        }
        updateSeekThumb(visible);
    }

    /**
     * Swaps the thumb drawable and bar height for the drag state. While dragging (false) it uses
     * content_progross_thumb_circle and a 2dp bar; otherwise it uses
     * content_progross_thumb_circle_lucency and 0.5dp. The old thumb's bounds are copied onto the
     * new drawable so it is drawn at the same spot.
     */
    private void updateSeekThumb(boolean visible) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 24695, new Class[]{Boolean.TYPE}, Void.TYPE);
            if (proxy.isSupported) {
                return;
            }
        }
        Rect bounds = seekBar.getThumb().getBounds();
        Drawable thumbDrawable = ContextCompat.getDrawable(bodyLayout.getContext(), !visible ?
                R.drawable.content_progross_thumb_circle : R.drawable.content_progross_thumb_circle_lucency);
        //修改进度条大小
        try {
            // ProgressBar has no setter for this height, so its private mMaxHeight field is
            // written by reflection. Any exception is printed and skipped, and the thumb swap
            // below still happens.
            Field barHeight = ProgressBar.class.getDeclaredField("mMaxHeight");
            barHeight.setAccessible(true);
            barHeight.set(seekBar, Dimen2Utils.dpToPx(seekBar.getContext(),
                    !visible ? 2f : 0.5f));//此处为ProgressBar进度条的高度
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (thumbDrawable != null) {
            thumbDrawable.setBounds(bounds);
            seekBar.setThumb(thumbDrawable);
        }
    }

    /**
     * Shows position/total for a drag position, but only while the readout is visible (during a
     * drag) and a controller is set. The multiplication comes before the division by 100 in long
     * arithmetic: with a duration of 90000 and progress 40, the position is 90000 * 40 / 100 =
     * 36000, whereas dividing first would truncate to 0.
     */
    private void updateSeekText(int progress) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(progress)}, this, changeQuickRedirect, false, 24697, new Class[]{Integer.TYPE}, Void.TYPE);
            if (proxy.isSupported) {
                return;
            }
        }

        Logger2.debug(tag, "updateSeekStateTxt " + progress + " mState " + seekTextView.getVisibility());
        if (null != videoController && seekTextView.getVisibility() == View.VISIBLE) {
            long totalTime = videoController.getDuration();
            String progressTime = TimeFormater.formatDuration(totalTime * progress / 100);
            String totalTimeStr = TimeFormater.formatDuration(totalTime);
            String timeString = progressTime + "/" + totalTimeStr;
            seekTextView.setText(timeString);
        }
    }

    private void setVClickListener(@Nullable OnVideoClickListener<VideoDetailBean> videoClickListener) {
        if (null != videoClickListener) {
            this.videoClickListener = videoClickListener;
        }
    }

    @Override
    public void onRefreshData() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24704, new Class[0], Void.TYPE);
            if (proxy.isSupported) {
                return;
            }
        }
        if (videoDetail != null && BeanUtils.isAllNotNull(videoDetail, videoDetail.getBig_data())) {
            boolean isLike = ContentUserRelatedListManager.getInstance().isFavour(OperationType.SHORT_VIDEO.type, videoDetail.getArticle_id());
            int count = StringUtils.toIntOrDefault(videoDetail.getBig_data().getUpvote_count(), 0);
            float progress = likeView.getIv().getProgress();
            if (!isLike) {
                if (progress == 0f) return;
                likeView.playAnimationRange(0.5f, 1f);
                count--;
            } else {
                if (progress == 0.5) return;
                likeView.playAnimationRange(0f, 0.5f);
                count++;
            }
            videoDetail.getBig_data().setUpvote_count(String.valueOf(count));
            likeView.setText(formatCount(count));
        }
        Logger2.debug(tag, "notifyThumb");
    }

    @Override
    public void onRefreshIndex(Integer num) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{num}, this, changeQuickRedirect, false, 24706, new Class[]{Integer.class}, Void.TYPE);
            if (proxy.isSupported) {
                return;
            }
        }
        if (videoDetail != null && BeanUtils.isAllNotNull(videoDetail, videoDetail.getBig_data())) {
            int count = StringUtils.toIntOrDefault(videoDetail.getBig_data().getComment_count(), 0) + num;
            videoDetail.getBig_data().setComment_count(String.valueOf(count));
            commentView.setText(formatCount(count));
            if (null != videoClickListener) {
                videoClickListener.onCommentCountChanged(videoDetail.getArticle_id(), count);
            }
        } else {
            commentView.setText("");
        }
    }

    @Override
    public void updateProgress(int progress) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(progress)}, this, changeQuickRedirect, false, 24701, new Class[]{Integer.TYPE}, Void.TYPE);
            if (proxy.isSupported) {
                return;
            }
        }
        seekBar.setProgress(progress);
        if (null != videoController) {
            long videoDuration = videoController.getDuration();
            if (null != videoDetail) {
                long duration = StringUtils.toLongOrDefault(videoDetail.getCan_move_sen(), Integer.MAX_VALUE);
                Logger2.debug(tag, "可以拖拽时间 " + duration + "  videoDuration " + videoDuration);
                seekBar.setCanSeek(videoDuration > duration * 1000);
            }
        }
    }

    @Override
    public void hideCover() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24702, new Class[0], Void.TYPE);
            if (proxy.isSupported) {
                return;
            }
        }
        setCoverVisible(false);
    }

    @Override
    public void setVideoController(IVideoController videoController) {
        if (null != videoController) {
            this.videoController = videoController;
        }
    }

    /**
     * Fills the item from model and wires the seek bar. The model must be stored before
     * initLikeState, which reads its article id. The cover stays shown until hideCover, and
     * seeking starts disabled until updateProgress decides. Each section sets visibility both
     * ways, because a recycled holder keeps whatever an earlier bind set.
     */
    public void bind(final VideoDetailBean model, final OnVideoClickListener<VideoDetailBean> clickListener) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{model, clickListener}, this, changeQuickRedirect, false, 24696, new Class[]{VideoDetailBean.class, OnVideoClickListener.class}, Void.TYPE);
            if (proxy.isSupported) {
                return;
            }
        }
        this.videoDetail = model;
        setVClickListener(clickListener);
        initLikeState();
        if (null != model) {
            setCoverVisible(true);
            // Without video info no cover image is loaded, so the image view keeps its earlier
            // content.
            if (null != model.getVideo()) {
                ImageLoaderV4.getInstance().displayImage(coverImage.getContext(), model.getVideo().getImg_url(), coverImage);
            }
            if (!BeanUtils.isEmpty(model.getTitle())) {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(model.getTitle());
            } else {
                titleView.setVisibility(View.GONE);
            }
            if (!BeanUtils.isEmpty(model.getContent())) {
                contentView.setVisibility(View.VISIBLE);
                contentView.setText(model.getContent());
            } else {
                contentView.setVisibility(View.GONE);
            }
            //消费者信息
            VideoDetailBean.AuthorBean author = model.getAuthor();
            if (null != author) {
                userNameView.setText(String.format("@%s", StringUtils.nullToEmptyCharSequence(author.getUser_name())));
                ImageLoaderV4.getInstance().displayImage(headView.getContext(), author.getAvatar(), headView);
            }
            List<VideoDetailBean.VideoTopic> topics = model.getTopic();
            // Topic text is built as # plus the value plus a space per topic, with lastLength
            // tracking where the next topic starts.
            SpannableStringBuilder s = new SpannableStringBuilder();
            int lastLength = 0;
            List<ColorSpan> colorSpanList = new ArrayList<>();
            if (BeanUtils.isNotEmpty(topics)) {
                for (final VideoDetailBean.VideoTopic topic : topics) {
                    // Null topics and topics with a null value are skipped and get no text or
                    // span.
                    if (null != topic && null != topic.getValue()) {
                        String topicValue = topic.getValue();
                        StringBuilder str = new StringBuilder().append("#").append(topicValue).append(" ");
                        s.append(str);
                        // bg_color is the topic's text color (ColorSpan's only color). Color.parseColor
                        // throws on a null or malformed one, so such a topic keeps the view's own text
                        // color and the bind goes on.
                        int textColor;
                        try {
                            textColor = Color.parseColor(topic.getBg_color());
                        } catch (IllegalArgumentException | NullPointerException e) {
                            textColor = topicView.getCurrentTextColor();
                        }
                        ColorSpan colorSpan = new ColorSpan(textColor);
                        // Topic taps go to the clickListener argument captured by this bind, not
                        // to the field. A null argument therefore disables topic taps even if an
                        // earlier listener is still kept.
                        colorSpan.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // NBSActionInstrumentation enter and exit bracket the click, and
                                // each return path calls exit.
                                NBSActionInstrumentation.onClickEventEnter(v);
                                if (changeQuickRedirect != null) {
                                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 24709, new Class[]{View.class}, Void.TYPE);
                                    if (proxy.isSupported) {
                                        NBSActionInstrumentation.onClickEventExit();
                                        return;
                                    }
                                }
                                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                                if (WidgetUtils.isViewNotFastClick(v) && null != clickListener) {
                                    clickListener.onTopicClick(model, topic);
                                }
                                NBSActionInstrumentation.onClickEventExit();
                            }
                        });
                        // The span's start offset is stored with setHighlightColor and its end
                        // with setBackgroundColor, and the setSpan loop reads them back that way.
                        // For topics food and travel: # plus food plus a space is 6 characters,
                        // giving span 0 to 6; the travel entry is 8, giving span 6 to 14.
                        colorSpan.setHighlightColor(lastLength);
                        colorSpan.setBackgroundColor(str.length() + lastLength);
                        colorSpanList.add(colorSpan);
                        lastLength += str.length();
                    }
                }
            }
            // Spans are applied only after all text is appended, using the stored offsets;
            // INCLUSIVE_INCLUSIVE lets each span cover text inserted at its edges.
            for (ColorSpan s1 : colorSpanList) {
                s.setSpan(s1, s1.getHighlightColor(), s1.getBackgroundColor(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            // With no usable topics the builder stays empty and the topic line is hidden.
            if (BeanUtils.isEmpty(s)) {
                topicView.setVisibility(View.GONE);
            } else {
                topicView.setVisibility(View.VISIBLE);
                // LinkMovementMethod makes the TextView pass taps on its text to the clickable
                // spans inside it.
                topicView.setMovementMethod(LinkMovementMethod.getInstance());
                topicView.setText(StringUtils.nullToEmptyCharSequence(s), TextView.BufferType.SPANNABLE);
            }
            /**************************************************产品信息**************************************************/
            List<VideoDetailBean.ModelBean> modelBeans = model.getModel();
            // The product list chooses the block. None shows neither block, more than one shows
            // only the shopping-cart entry, exactly one non-null entry shows the product card with
            // image, name and ¥ price, and a single null entry shows neither.
            if (BeanUtils.isNEmpty(modelBeans)) {
                productLayout.setVisibility(View.GONE);
                shopCarLayout.setVisibility(View.GONE);
            } else if (modelBeans.size() > 1) {
                shopCarLayout.setVisibility(View.VISIBLE);
                productLayout.setVisibility(View.GONE);
            } else if (BeanUtils.isNotNull(modelBeans.get(0))) {
                shopCarLayout.setVisibility(View.GONE);
                productLayout.setVisibility(View.VISIBLE);
                VideoDetailBean.ModelBean modelBean = modelBeans.get(0);
                ImageLoaderV4.getInstance().displayImage(productImage.getContext(), modelBean.getModel_url(), productImage);
                goodNameView.setText(StringUtils.nullToEmptyCharSequence(modelBean.getModel_name()));
                shopPriceView.setText(String.format("¥%s", StringUtils.nullToEmptyCharSequence(modelBean.getPrice())));
            } else {
                productLayout.setVisibility(View.GONE);
                shopCarLayout.setVisibility(View.GONE);
            }
            /**************************************************优惠券信息**************************************************/
            VideoDetailBean.CouponEntity couponEntity = model.getWtt_bon_str();
            // The coupon row hides when there is no coupon or when both its text and its logo URL
            // are empty; either one is enough to show it.
            if (null == couponEntity || (TextUtils.isEmpty(couponEntity.getMj_str()) && TextUtils.isEmpty(couponEntity.getLogo_url()))) {
                countLayout.setVisibility(View.GONE);
            } else {
                countLayout.setVisibility(View.VISIBLE);
                couponContentView.setText(StringUtils.nullToEmptyCharSequence(couponEntity.getMj_str()));
                ImageLoaderV4.getInstance().displayImage(couponImage.getContext(), couponEntity.getLogo_url(), couponImage);
            }
            /**************************************************点赞、评论数**************************************************/
            VideoDetailBean.BigDataBean bigDataBean = model.getBig_data();
            // Counts come from big data through formatCount, with unparsable values taken as 0.
            // The share text is only touched when big data is missing, in which case all three
            // texts are cleared.
            if (null != bigDataBean) {
                likeView.setText(formatCount(StringUtils.toIntOrDefault(bigDataBean.getUpvote_count(), 0)));
                commentView.setText(formatCount(StringUtils.toIntOrDefault(bigDataBean.getComment_count(), 0)));
            } else {
                likeView.setText("");
                commentView.setText("");
                shareView.setText("");
            }
            seekBar.setCanSeek(false);
        }
        // A new listener replaces the old one on every bind, and it is installed even when model
        // is null.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (changeQuickRedirect != null) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{seekBar, new Integer(progress), new Byte(fromUser ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 24710, new Class[]{SeekBar.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE);
                    if (proxy.isSupported) {
                        return;
                    }
                }
                // Only user drags update the readout; progress set by updateProgress or
                // setCoverVisible is ignored here.
                if (fromUser) {
                    updateSeekText(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (changeQuickRedirect != null) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{seekBar}, this, changeQuickRedirect, false, 24711, new Class[]{SeekBar.class}, Void.TYPE);
                    if (proxy.isSupported) {
                        return;
                    }
                }
                // Touch start switches to the drag layout: body hidden, time readout shown,
                // thicker bar.
                setBodyVisible(false);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (changeQuickRedirect != null) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{seekBar}, this, changeQuickRedirect, false, 24712, new Class[]{SeekBar.class}, Void.TYPE);
                    if (proxy.isSupported) {
                        return;
                    }
                }
                AutoTrackClick.INSTANCE.autoTrackSeekBarOnStopTrackingTouch(seekBar);
                // The final position is read before the layout is restored, then handed to seekTo
                // as the raw bar value; without a controller the drag only moves the bar.
                final int seteekPro = seekBar.getProgress();
                setBodyVisible(true);
                if (null != videoController) {
                    videoController.seekTo(seteekPro);
                }
            }
        });
    }

    @Override
    public ViewGroup getVideoContainer() {
        return videoContainer;
    }

    /**
     * Shows the cover, which also zeroes the bar, then releases the controller and drops the
     * reference; clearVideoController drops it without calling release.
     */
    public void release() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24693, new Class[0], Void.TYPE);
            if (proxy.isSupported) {
                return;
            }
        }
        setCoverVisible(true);
        if (null != videoController) {
            videoController.release();
        }
        videoController = null;
    }

    public void clearVideoController() {
        this.videoController = null;
    }

    /**
     * Every call, whether showing or hiding, resets the bar to 0 before switching the cover
     * layout.
     */
    public void setCoverVisible(boolean visible) {
        Object[] objArr = new Object[1];
        objArr[0] = new Byte(visible ? (byte) 1 : (byte) 0);
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 24698, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        seekBar.setProgress(0);
        coverLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 24703, new Class[]{View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        final int viewId = v.getId();
        if (null != videoClickListener && null != videoDetail) {
            if (viewId == R.id.liveLike) {
                videoClickListener.onLikeClick(videoDetail);
            } else if (viewId == R.id.liveComment) {
                videoClickListener.onCommentClick(videoDetail);
            } else if (viewId == R.id.liveShare) {
                videoClickListener.onShareClick(videoDetail);
            } else if (viewId == R.id.rlProduct) {
                videoClickListener.onProductClick(videoDetail);
            } else if (viewId == R.id.rlCount) {
                videoClickListener.onCountClick(videoDetail);
            } else if (viewId == R.id.liveHead) {
                videoClickListener.onAvatarClick(videoDetail);
            } else if (viewId == R.id.rlShopCar) {
                videoClickListener.onShopCarClick(videoDetail);
            } else if (viewId == R.id.flFollow) {
                videoClickListener.onFollowClick(videoDetail);
            } else if (viewId == R.id.tvUserName) {
                videoClickListener.onUserNameClick(videoDetail);
            } else if (viewId == R.id.tvComment) {
                videoClickListener.onCommentClick(videoDetail);
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onRefreshFinish() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24705, new Class[0], Void.TYPE);
            if (proxy.isSupported) {
                return;
            }
        }
        if (videoDetail != null && BeanUtils.isAllNotNull(videoDetail, videoDetail.getAuthor())) {
            boolean isLogin = ContentUtils.isCurrentUser(videoDetail.getAuthor().getUser_id());
            boolean isFollow = ContentUserRelatedListManager.getInstance().isFocus("1", videoDetail.getAuthor().getUser_id());
            followLayout.setVisibility(isLogin || isFollow ? View.INVISIBLE : View.VISIBLE);
        }
    }

    /**
     * Callbacks the holder raises for a bound model: taps from onClick, topic taps from bind's
     * spans with the VideoTopic as M, and onCommentCountChanged from onRefreshIndex with the new
     * total.
     */
    public interface OnVideoClickListener<T> extends OnVideoAvatarClickListener<T> {
        void onLikeClick(@NonNull T model);

        void onCommentClick(@NonNull T model);

        void onShareClick(@NonNull T model);

        void onProductClick(@NonNull T model);

        void onCountClick(@NonNull T model);

        void onShopCarClick(@NonNull T model);

        void onFollowClick(@NonNull T model);

        void onUserNameClick(@Nullable T model);

        <M> void onTopicClick(@NonNull T model, M topic);

        void onCommentCountChanged(String article_id, Integer count);
    }

    /**
     * Holds only the avatar callback. OnVideoClickListener extends it, and onClick's liveHead
     * branch calls it.
     */
    public interface OnVideoAvatarClickListener<T> {
        void onAvatarClick(@NonNull T model);
    }
}
