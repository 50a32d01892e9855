/*
 * Renders a two-sided vote card and switches it between a pre-vote layout and a post-vote result
 * layout. The constructors inflate the layout and cache the child views once. bind then stores the
 * tracking values and sends the VoteInfo to bindVoted or bindNotVoted according to its is_voted
 * flag. The voted path fills texts, images and marquees, then calls pkAnim, which posts
 * animatePkBars so that percentToWidth can turn the two percentages into pixel widths of the
 * measured bar container. Clicks are throttled through RxJava, open URLs through
 * ActivityUrlInterceptUtils, emit tracking events and report votes or jumps to the optional
 * VoteCallBack given to setCallBack.
 */
package com.ralbenor.module_content.widght;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralbenor.module_content.R;
import com.ralbenor.module_content.entity.VoteInfo;
import com.ralbenor.module_content.mvp.view.topicpage.TopicpageActivity;
import com.ralbenor.module_content.mvp.view.topicpage.TopicpageTrackHelper;
import com.ralbenor.platformsdk.logic.core.image.ZljImageLoader;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.jakewharton.rxbinding2.view.RxView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.math.BigDecimal;
import java.util.concurrent.TimeUnit;

/**
 * Summary: 话题页面中投票cardview
 */
public class TopicVoteCardView extends ConstraintLayout {
    /**
     * Static hook read by every PatchProxy.proxy call below; whenever a redirect reports
     * isSupported, the method returns at once (or returns the redirect's result) and none of its
     * own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Kept for loading the font asset, creating image loads and routing URLs from click handlers.
     */
    private Context context;
    private LinearLayout positiveLayout;
    private MarqueeView positiveMarquee, oppoMarquee;
    private View bottomGradient, topGradient;
    /**
     * Written on every bind and read only when a click fires, so handlers attached by an earlier
     * bind still report the values from the latest bind.
     */
    private String trackSource, trackExtra;
    /**
     * Optional listener; every use checks it for emptiness first, so without one votes are neither
     * sent nor tracked, while URL jumps still open but skip onJumpDone.
     */
    private VoteCallBack voteCallBack;

    private View rootView;//根布局视图
    private RelativeLayout positiveContainer, oppoContainer, talkButton;
    private FrameLayout lineContainer;//包含pk线的布局
    private ConstraintLayout titleLayout;
    private TextView positiveText, oppoText, titleView, descView;
    private ConstraintLayout voteBeforeLayout, voteAfterLayout;//投票前后布局
    private TextView voteLeftText, voteRightText;//投票值
    private TextView afterLeftDesc, afterRightDesc;//投票后的描述
    private TextView leftPercentText, rightPercentText;//百分比值
    private View leftLine, rightLine;//左右pk线
    private View leftAfterLine, rightAfterLine;//投票后左右线
    private ImageView pkImage, leftPkImage, rightPkImage;//投票后pk icon图片
    private ImageView leftStep, rightStep, stepTwo;//pk左右步骤icon
    private TextView blueVoteButton, redVoteButton;//投票后的投票按钮

    /**
     * Loaded once per instance in initViews and applied only to the two percentage texts.
     */
    private Typeface numberTypeface;//数字字体

    public TopicVoteCardView(Context context) {
        this(context, null);
    }

    public TopicVoteCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here, and initViews runs before any bind, so every cached view field is
     * set before bind, pkAnim or the click handlers can use it.
     */
    public TopicVoteCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews(context);
    }

    private void initViews(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 26952, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Inflating with this view as root attaches the layout as children and returns this view,
        // so rootView is the card itself and every lookup below searches its children.
        rootView = LayoutInflater.from(context).inflate(R.layout.content_vote_itemcard, this);
        titleView = rootView.findViewById(R.id.title);
        descView = rootView.findViewById(R.id.desc);
        voteBeforeLayout = rootView.findViewById(R.id.vote_before);
        voteAfterLayout = rootView.findViewById(R.id.vote_after);
        voteLeftText = rootView.findViewById(R.id.vote_left);
        voteRightText = rootView.findViewById(R.id.vote_right);
        afterLeftDesc = rootView.findViewById(R.id.vote_after_leftdes);
        afterRightDesc = rootView.findViewById(R.id.vote_after_rightdes);
        leftPercentText = rootView.findViewById(R.id.vote_left_perencet);
        rightPercentText = rootView.findViewById(R.id.vote_right_perencet);
        // The font is read from assets on each construction rather than shared between cards.
        numberTypeface = Typeface.createFromAsset(this.context.getAssets(), "Akrobat-ExtraBold.otf");
        leftPercentText.setTypeface(numberTypeface);
        rightPercentText.setTypeface(numberTypeface);
        leftLine = rootView.findViewById(R.id.vote_left_line);
        rightLine = rootView.findViewById(R.id.vote_right_line);
        leftAfterLine = rootView.findViewById(R.id.vote_left_afterline);
        rightAfterLine = rootView.findViewById(R.id.vote_right_afterline);
        leftStep = rootView.findViewById(R.id.vote_left_step);
        rightStep = rootView.findViewById(R.id.vote_right_step);
        stepTwo = rootView.findViewById(R.id.vote_step_2);
        blueVoteButton = rootView.findViewById(R.id.vote_blue);
        redVoteButton = rootView.findViewById(R.id.vote_red);

        topGradient = rootView.findViewById(R.id.top_gradient);
        bottomGradient = rootView.findViewById(R.id.bottom_gradient);
        positiveLayout = rootView.findViewById(R.id.positive_ll);
        lineContainer = rootView.findViewById(R.id.rl_line);

        positiveMarquee = rootView.findViewById(R.id.maequeeview_positive);
        oppoMarquee = rootView.findViewById(R.id.maequeeView_oppo);
        talkButton = rootView.findViewById(R.id.vote_talkbutton);
        positiveContainer = rootView.findViewById(R.id.ll_positive);
        oppoContainer = rootView.findViewById(R.id.ll_oppo);
        titleLayout = rootView.findViewById(R.id.title_cl);
        positiveText = rootView.findViewById(R.id.positive_tv);
        oppoText = rootView.findViewById(R.id.oppo_tv);

        leftPkImage = rootView.findViewById(R.id.left_pk);
        rightPkImage = rootView.findViewById(R.id.right_pk);
        pkImage = rootView.findViewById(R.id.pk);


    }

    /**
     * Calls pause on both marquee views; bindVoted is where start is called on them after their
     * data is set.
     */
    public void startMarquees() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26958, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        positiveMarquee.pause();
        oppoMarquee.pause();
    }

    /**
     * Description:绑定投票数据
     *
     * @param voteInfo    投票数据
     * @param trackSource 埋点参数
     * @param trackExtra  埋点参数
     */
    public void bind(VoteInfo voteInfo, String trackSource, String trackExtra) {
        if (PatchProxy.proxy(new Object[]{voteInfo, trackSource, trackExtra}, this, changeQuickRedirect, false, 26953, new Class[]{VoteInfo.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The tracking values are stored before the empty check, so they update even when voteInfo
        // is empty.
        this.trackSource = trackSource;
        this.trackExtra = trackExtra;
        // An empty voteInfo changes no views, so the card keeps whatever content and listeners the
        // previous bind left.
        if (!BeanUtils.isEmpty(voteInfo)) {

            // Only the exact string "1" selects the voted layout; null, "0" or any other value
            // falls through to the pre-vote layout.
            if (TextUtils.equals("1", voteInfo.getIs_voted())) {
                //已投票
                bindVoted(voteInfo);
            } else {
                //未投票
                bindNotVoted(voteInfo);
            }
        }
    }

    /**
     * Description: 给元素增加点击及防抖
     *
     * @param rootView 需要点击的元素
     * @param consumer 点击后的函数回调
     */
    @SuppressLint("CheckResult")
    public void bindThrottledClick(View rootView, Consumer consumer) {
        if (PatchProxy.proxy(new Object[]{rootView, consumer}, this, changeQuickRedirect, false, 26954, new Class[]{View.class, Consumer.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null view is skipped, so a missing child id does not throw here.
        if (rootView == null) {
            return;
        }
        // throttleFirst passes the first click and drops the rest for 500 ms, e.g. taps at 0, 200
        // and 600 ms run the consumer at 0 and 600 only; the returned subscription is not kept,
        // hence the CheckResult suppression.
        RxView.clicks(rootView).throttleFirst(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer);
    }

    public void setTextOrEmpty(String textValue, int resId) {
        if (PatchProxy.proxy(new Object[]{textValue, new Integer(resId)}, this, changeQuickRedirect, false, 26963, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Looks the view up by id on every call, so resId must name a TextView inside the inflated
        // layout.
        TextView textView = rootView.findViewById(resId);
        // Null or empty input writes an empty string, so a reused card never keeps text from a
        // previous bind.
        if (!BeanUtils.isEmpty(textValue)) {
            textView.setText(textValue);
        } else {
            textView.setText("");
        }
    }

    /**
     * Description:已投票界面
     */
    public void bindVoted(VoteInfo voteInfo) {
        if (PatchProxy.proxy(new Object[]{voteInfo}, this, changeQuickRedirect, false, 26956, new Class[]{VoteInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // stepTwo starts hidden and the two step icons visible; animatePkBars swaps them when the
        // bar animation ends.
        voteBeforeLayout.setVisibility(View.GONE);
        voteAfterLayout.setVisibility(View.VISIBLE);
        stepTwo.setVisibility(View.GONE);
        leftStep.setVisibility(View.VISIBLE);
        rightStep.setVisibility(View.VISIBLE);
        setTextOrEmpty(voteInfo.getVote_title(), R.id.title);
        setTextOrEmpty(voteInfo.getTotal_num(), R.id.desc);
        setTextOrEmpty(voteInfo.getPositive_view(), R.id.vote_after_leftdes);

        // Only null URLs are skipped; any other value, including an empty string, is handed to the
        // image loader.
        if (voteInfo.getLeft_img() != null) {
            ZljImageLoader.createImageFrom(context).fromUrl(voteInfo.getLeft_img()).into(leftPkImage).start();
        }
        if (voteInfo.getRight_img() != null) {
            ZljImageLoader.createImageFrom(context).fromUrl(voteInfo.getRight_img()).into(rightPkImage).start();
        }
        if (voteInfo.getPk_img() != null) {
            ZljImageLoader.createImageFrom(context).fromUrl(voteInfo.getPk_img()).into(pkImage).start();
        }

        setTextOrEmpty(voteInfo.getOpposing_view(), R.id.vote_after_rightdes);
        // A support value of exactly "1" darkens the left description and greys the right; null or
        // any other value does the reverse.
        if (TextUtils.equals("1", voteInfo.getSupport())) {
            //支持正方
            afterLeftDesc.setTextColor(ColorTools.parseColor("#000000"));
            afterRightDesc.setTextColor(ColorTools.parseColor("#999999"));
        } else {
            afterLeftDesc.setTextColor(ColorTools.parseColor("#999999"));
            afterRightDesc.setTextColor(ColorTools.parseColor("#000000"));
        }
        // The "%" suffix means setTextOrEmpty never sees an empty string here, so a null
        // percentage is shown as "null%".
        setTextOrEmpty(voteInfo.getPositive_percentage() + "%", R.id.vote_left_perencet);
        setTextOrEmpty(voteInfo.getOpposing_percentage() + "%", R.id.vote_right_perencet);
        //标题点击跳转话题详情页
        titleLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The enter call is paired with an exit on both the early-return path and the
                // normal path, so each click is closed exactly once.
                NBSActionInstrumentation.onClickEventEnter(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 26972, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                // With no detail URL the click does nothing: no navigation, no tracking event and
                // no onJumpDone.
                if (!BeanUtils.isEmpty(voteInfo.getJump_detail_url())) {
                    ActivityUrlInterceptUtils.interceptActivityUrl(voteInfo.getJump_detail_url(), context);
                    TopicpageTrackHelper.trackVoteClick(TopicpageActivity.class, "查看投票",
                            voteInfo.getVote_id(), voteInfo.getVote_title(), trackSource, trackExtra);
                    if (!BeanUtils.isEmpty(voteCallBack)) {
                        voteCallBack.onJumpDone();
                    }
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        //正方区域点击跳转投票详情
        bindThrottledClick(positiveLayout, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                onPositiveTalkClick(voteInfo, o);
            }
        });
        //我也来说两句点击
        bindThrottledClick(talkButton, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                onTalkButtonClick(voteInfo, o);
            }
        });
        //设置渐变色
        bottomGradient.setBackground(DrawableTools.createHorizontalGradientDrawable(ColorTools.parseColor("#FFFFFFFF"), ColorTools.parseColor("#00FFFFFF"), 0));
        topGradient.setBackground(DrawableTools.createHorizontalGradientDrawable(ColorTools.parseColor("#FFFFFFFF"), ColorTools.parseColor("#00FFFFFF"), 0));
        // A non-empty opposing list replaces the plain opposing text with the marquee and its
        // gradient; an empty list reverses that.
        if (!BeanUtils.isEmpty(voteInfo.getOpposing_list())) {
            oppoText.setVisibility(GONE);
            bottomGradient.setVisibility(VISIBLE);
            oppoMarquee.setVisibility(VISIBLE);
            oppoMarquee.setData(voteInfo.getOpposing_list(), voteInfo.getJump_detail_url(), "#FFF5F5");
            oppoMarquee.start();
        } else {
            oppoText.setVisibility(VISIBLE);
            oppoMarquee.setVisibility(GONE);
            bottomGradient.setVisibility(GONE);
        }
        if (!BeanUtils.isEmpty(voteInfo.getPositive_list())) {
            positiveText.setVisibility(GONE);
            positiveMarquee.setVisibility(VISIBLE);
            topGradient.setVisibility(VISIBLE);
            positiveMarquee.setData(voteInfo.getPositive_list(), voteInfo.getJump_detail_url(), "#EEF7FF");
            positiveMarquee.start();
        } else {
            positiveMarquee.setVisibility(GONE);
            positiveText.setVisibility(VISIBLE);
            topGradient.setVisibility(GONE);
        }
        //正反方数据全空隐藏(包括文本)
        if (BeanUtils.isEmpty(voteInfo.getOpposing_list()) && BeanUtils.isEmpty(voteInfo.getPositive_list())) {
            positiveContainer.setVisibility(GONE);
            oppoContainer.setVisibility(GONE);
        } else {
            positiveContainer.setVisibility(VISIBLE);
            oppoContainer.setVisibility(VISIBLE);
        }

        //设置线条圆角颜色
        rightLine.setBackground(DrawableTools.createSolidCornerDrawable(context, ColorTools.parseColor("#FFD1D1"), 5));
        leftLine.setBackground(DrawableTools.createSolidCornerDrawable(context, ColorTools.parseColor("#D3E9FF"), 5));
        leftAfterLine.setBackground(DrawableTools.createSolidCornerDrawable(context, ColorTools.parseColor("#2592FF"), 5));
        rightAfterLine.setBackground(DrawableTools.createSolidCornerDrawable(context, ColorTools.parseColor("#FF1A1A"), 5));

        //设置投票条样式
        pkAnim(voteInfo.getPositive_percentage(), voteInfo.getOpposing_percentage());
    }

    /**
     * Description:投票前界面绑定
     *
     * @param voteInfo 投票数据
     */
    @SuppressLint("CheckResult")
    public void bindNotVoted(VoteInfo voteInfo) {
        if (PatchProxy.proxy(new Object[]{voteInfo}, this, changeQuickRedirect, false, 26955, new Class[]{VoteInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // This path never touches the step icons, marquees or side containers, so they keep the
        // state a previous bindVoted gave them.
        voteBeforeLayout.setVisibility(View.VISIBLE);
        voteAfterLayout.setVisibility(View.GONE);
        setTextOrEmpty(voteInfo.getVote_title(), R.id.title);
        setTextOrEmpty(voteInfo.getTotal_num(), R.id.desc);
        setTextOrEmpty(voteInfo.getPositive_view(), R.id.vote_left);
        setTextOrEmpty(voteInfo.getOpposing_view(), R.id.vote_right);

        if (voteInfo.getLeft_img() != null) {
            ZljImageLoader.createImageFrom(context).fromUrl(voteInfo.getLeft_img()).into(leftPkImage).start();
        }
        if (voteInfo.getRight_img() != null) {
            ZljImageLoader.createImageFrom(context).fromUrl(voteInfo.getRight_img()).into(rightPkImage).start();
        }
        if (voteInfo.getPk_img() != null) {
            ZljImageLoader.createImageFrom(context).fromUrl(voteInfo.getPk_img()).into(pkImage).start();
        }
        //标题点击跳转话题详情页
        bindThrottledClick(titleLayout, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                onTitleClick(voteInfo, o);
            }
        });
        // The talk button opens jump_url here, the same target onTalkButtonClick uses in the voted
        // layout.
        bindThrottledClick(talkButton, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                onOppoTalkClick(voteInfo, o);
            }
        });
        // The blue button votes "1" and the red button votes "2", both through the callback.
        bindThrottledClick(blueVoteButton, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                onPositiveVoteClick(voteInfo, o);
            }
        });
        bindThrottledClick(redVoteButton, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                onOppoVoteClick(voteInfo, o);
            }
        });
    }

    public void pkAnim(String left, String right) {
        if (PatchProxy.proxy(new Object[]{left, right}, this, changeQuickRedirect, false, 26957, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // colorInt holds the parsed left percentage; empty input gives 0, while a non-integer
        // string such as "33.5" makes Integer.valueOf throw NumberFormatException before anything
        // animates.
        int colorInt = 0;
        if (!BeanUtils.isEmpty(left)) {
            colorInt = Integer.valueOf(left);
        }
        int rightColorInt = 0;
        if (!BeanUtils.isEmpty(right)) {
            rightColorInt = Integer.valueOf(right);
        }
        final int leftColor = colorInt;
        final int rightTextColor = rightColorInt;

        // 布局完成后再触发pk动画
        lineContainer.post(() -> animatePkBars(leftColor, rightTextColor));
    }


    /**
     * Description:pk条x位移动画
     */
    private void animatePkBars(int leftColor, int rightTextColor) {
        if (PatchProxy.proxy(new Object[]{new Integer(leftColor), new Integer(rightTextColor)}, this, changeQuickRedirect, false, 26964, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Every width below is a share of this one container width.
        int measuredWidth = lineContainer.getMeasuredWidth();

        // Places stepTwo 21 dp left of the left bar's end and clamps it so its 43 dp span stays
        // inside: with width 1000 px and offsets of 21 and 43 px, 50% gives 479, 98% gives
        // 980-21=959, clamped to 957, and 1% gives a negative value, so x stays 0.
        int leftIpoWidth = percentToWidth(leftColor, measuredWidth) - Dimen2Utils.dipToPx(context, 21);
        int leftIpoX = 0;//pk icon初始位置
        if (leftIpoWidth >= 0) {
            if (leftIpoWidth + Dimen2Utils.dpToPx(context, 43) > measuredWidth) {
                leftIpoX = measuredWidth - Dimen2Utils.dpToPx(context, 43);
            } else {
                leftIpoX = leftIpoWidth;
            }
        }
        stepTwo.setX(leftIpoX);
        // The static background lines take their final widths at once, while the after-lines grow
        // to the same widths through the animators.
        leftLine.getLayoutParams().width = percentToWidth(leftColor, measuredWidth);
        rightLine.getLayoutParams().width = percentToWidth(rightTextColor, measuredWidth);
        ValueAnimator leftAnimator = createLeftBarAnimator(percentToWidth(leftColor, measuredWidth));
        ValueAnimator rightAnimator = createRightBarAnimator(percentToWidth(rightTextColor, measuredWidth), measuredWidth);

        AnimatorSet set = new AnimatorSet();
        // Both bars grow together over 500 ms, and the listener fires once when both are done.
        set.play(leftAnimator).with(rightAnimator);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 26973, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                //线条条展开动画完成
                leftStep.setVisibility(GONE);
                rightStep.setVisibility(GONE);
                stepTwo.setVisibility(VISIBLE);
                animateStepScale();

            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        set.start();
    }

    private int percentToWidth(int percent, int measuredWidth) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(percent), new Integer(measuredWidth)}, this, changeQuickRedirect, false, 26959, new Class[]{Integer.TYPE, Integer.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        // Divides the percentage by 100 to two decimals, scales by the width and truncates: 37% of
        // 300 px gives 0.37 × 300 = 111, and 150% gives 1.50 × width, because nothing caps the
        // input at 100.
        return new BigDecimal(percent).divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(measuredWidth)).intValue();
    }

    private void animateStepScale() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26960, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Scales stepTwo up to 1.4 and back to 1.0 on both axes at once, a single pulse with the
        // animators' default duration.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(stepTwo, "scaleX", 1.0f, 1.4f, 1.0f);
        ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(stepTwo, "scaleY", 1.0f, 1.4f, 1.0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(objectAnimator).with(objectAnimator1);
        animatorSet.start();
    }


    /**
     * 左侧条加载展开动画
     */
    private ValueAnimator createLeftBarAnimator(int width) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(width)}, this, changeQuickRedirect, false, 26961, new Class[]{Integer.TYPE}, ValueAnimator.class);
        if (proxyResult.isSupported) {
            return (ValueAnimator) proxyResult.result;
        }
        // Starts from the step icon's width, so the bar begins as wide as the icon; e.g. an icon
        // of 60 px and a target of 500 animate 60 to 500 while the icon's x moves from 0 to 440,
        // keeping its right edge at the bar's end.
        ValueAnimator translationX = ValueAnimator.ofInt(leftStep.getMeasuredWidth(), width);
        translationX.setDuration(500);
        translationX.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 26974, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                    return;
                }
                Integer value = (Integer) animation.getAnimatedValue();
                // requestLayout is needed on each frame, because changing the LayoutParams width
                // alone does not re-measure the line.
                leftAfterLine.getLayoutParams().width = value;
                leftStep.setX(value - leftStep.getMeasuredWidth());
                leftAfterLine.requestLayout();
            }
        });
        return translationX;
    }

    /**
     * 右侧条加载展开动画
     */
    private ValueAnimator createRightBarAnimator(int width, final int maxWidth) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(width), new Integer(maxWidth)}, this, changeQuickRedirect, false, 26962, new Class[]{Integer.TYPE, Integer.TYPE}, ValueAnimator.class);
        if (proxyResult.isSupported) {
            return (ValueAnimator) proxyResult.result;
        }
        // Mirrors the left animator, starting from the right step icon's width.
        ValueAnimator translationX = ValueAnimator.ofInt(rightStep.getMeasuredWidth(), width);

        translationX.setDuration(500);
        translationX.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 26975, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                    return;
                }
                Integer value = (Integer) animation.getAnimatedValue();
                rightAfterLine.getLayoutParams().width = value;
                rightAfterLine.requestLayout();
                // Moves the icon's x to maxWidth minus the current width, e.g. 1000 - 400 = 600,
                // so it travels leftward as the bar grows.
                rightStep.setX(maxWidth - value);
            }
        });
        return translationX;
    }


    /**
     * Tracks the positive vote, then reports vote value "1"; neither happens when no callback is
     * set.
     */
    private void onPositiveVoteClick(VoteInfo voteInfo, Object o) throws Exception {
        if (PatchProxy.proxy(new Object[]{voteInfo, o}, this, changeQuickRedirect, false, 26968, new Class[]{VoteInfo.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!BeanUtils.isEmpty(voteCallBack)) {
            TopicpageTrackHelper.trackVoteClickWithType(TopicpageActivity.class, "投票",
                    voteInfo.getVote_id(), voteInfo.getVote_title(), trackSource, trackExtra, "支持正方");
            voteCallBack.onVote(voteInfo.getVote_id(), "1");

        }

    }

    /**
     * Reports vote value "2" before tracking, the reverse order of the positive handler.
     */
    private void onOppoVoteClick(VoteInfo voteInfo, Object o) throws Exception {
        if (PatchProxy.proxy(new Object[]{voteInfo, o}, this, changeQuickRedirect, false, 26967, new Class[]{VoteInfo.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!BeanUtils.isEmpty(voteCallBack)) {
            voteCallBack.onVote(voteInfo.getVote_id(), "2");
            TopicpageTrackHelper.trackVoteClickWithType(TopicpageActivity.class, "投票",
                    voteInfo.getVote_id(), voteInfo.getVote_title(), trackSource, trackExtra, "支持反方");
        }
    }

    /**
     * Voted-layout talk button: opens jump_url, tracks it and then notifies the callback; an empty
     * jump_url makes the click a no-op.
     */
    private void onTalkButtonClick(VoteInfo voteInfo, Object o) throws Exception {
        if (PatchProxy.proxy(new Object[]{voteInfo, o}, this, changeQuickRedirect, false, 26965, new Class[]{VoteInfo.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!BeanUtils.isEmpty(voteInfo.getJump_url())) {
            ActivityUrlInterceptUtils.interceptActivityUrl(voteInfo.getJump_url(), context);
            TopicpageTrackHelper.trackVoteClick(TopicpageActivity.class, "我也来说两句",
                    voteInfo.getVote_id(), voteInfo.getVote_title(), trackSource, trackExtra);
            if (!BeanUtils.isEmpty(voteCallBack)) {
                voteCallBack.onJumpDone();
            }
        }
    }

    /**
     * Voted-layout positive area: same flow as the title click, driven by jump_detail_url.
     */
    private void onPositiveTalkClick(VoteInfo voteInfo, Object o) throws Exception {
        if (PatchProxy.proxy(new Object[]{voteInfo, o}, this, changeQuickRedirect, false, 26966, new Class[]{VoteInfo.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!BeanUtils.isEmpty(voteInfo.getJump_detail_url())) {
            ActivityUrlInterceptUtils.interceptActivityUrl(voteInfo.getJump_detail_url(), context);
            TopicpageTrackHelper.trackVoteClick(TopicpageActivity.class, "查看投票",
                    voteInfo.getVote_id(), voteInfo.getVote_title(), trackSource, trackExtra);
            if (!BeanUtils.isEmpty(voteCallBack)) {
                voteCallBack.onJumpDone();
            }
        }
    }

    /**
     * Pre-vote title click: opens jump_detail_url, tracks it and notifies the callback, doing
     * nothing when the URL is empty.
     */
    private void onTitleClick(VoteInfo voteInfo, Object o) throws Exception {
        if (PatchProxy.proxy(new Object[]{voteInfo, o}, this, changeQuickRedirect, false, 26970, new Class[]{VoteInfo.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!BeanUtils.isEmpty(voteInfo.getJump_detail_url())) {
            ActivityUrlInterceptUtils.interceptActivityUrl(voteInfo.getJump_detail_url(), context);
            TopicpageTrackHelper.trackVoteClick(TopicpageActivity.class, "查看投票",
                    voteInfo.getVote_id(), voteInfo.getVote_title(), trackSource, trackExtra);
            if (!BeanUtils.isEmpty(voteCallBack)) {
                voteCallBack.onJumpDone();
            }
        }
    }

    /**
     * Pre-vote talk button: same steps as onTalkButtonClick, driven by jump_url.
     */
    private void onOppoTalkClick(VoteInfo voteInfo, Object o) throws Exception {
        if (PatchProxy.proxy(new Object[]{voteInfo, o}, this, changeQuickRedirect, false, 26969, new Class[]{VoteInfo.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!BeanUtils.isEmpty(voteInfo.getJump_url())) {
            ActivityUrlInterceptUtils.interceptActivityUrl(voteInfo.getJump_url(), context);
            TopicpageTrackHelper.trackVoteClick(TopicpageActivity.class, "我也来说两句",
                    voteInfo.getVote_id(), voteInfo.getVote_title(), trackSource, trackExtra);
            if (!BeanUtils.isEmpty(voteCallBack)) {
                voteCallBack.onJumpDone();
            }

        }
    }

    /**
     * May be called before or after bind, because every handler reads this field at click time
     * rather than capturing it.
     */
    public void setCallBack(VoteCallBack voteCallBack) {
        this.voteCallBack = voteCallBack;
    }

    /**
     * Receives the vote choices and URL jumps that this card's handlers produce.
     */
    public interface VoteCallBack {

        /**
         * vote is "1" from the blue button and "2" from the red button, paired with the bound vote
         * id.
         */
        void onVote(String voteId, String vote);

        /**
         * Called only after a non-empty URL has been handed to ActivityUrlInterceptUtils and the
         * tracking event sent.
         */
        void onJumpDone();

    }
}
