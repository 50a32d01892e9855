/*
 * A card that shows a two-sided vote: a title and description, an optional rounded image, left and
 * right labels, two percentage texts, and a horizontal bar split in proportion to the two sides. A
 * ContentVoteItemViewModel is built for each view and receives the adapter model in setData. It
 * drives the card through the OnViewChangeListener methods this class implements, after init has
 * registered the view as its listener. For the bar, pkAnim or pkLine parses the two percentages
 * and posts the work to the bar container. The posted code converts each percentage to pixels with
 * percentToWidth and runs one left and one right ValueAnimator together.
 */
package com.ralbenor.zljuicommentmodule.component.card;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.hdphone.zljutils.ZljUtils;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.ViewBindUtil;
import com.ralbenor.zljuicommentmodule.R;
import com.ralbenor.zljuicommentmodule.component.card.adapter.ContentAttentionAdapterModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.math.BigDecimal;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 功能描述: 文章投票
 */
@NBSInstrumented
public class ContentVoteItemView extends ConstraintLayout implements ContentVoteItemViewModel.OnViewChangeListener {

    /**
     * Static field passed to every PatchProxy.proxy call in this class; whenever the returned
     * result reports isSupported, the method returns at once (with the proxy's result if it has
     * one) and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private TextView titleText;
    private TextView descText;

    // 投票按钮
    private ImageView voteImage;
    private ImageView voteLeftImage;
    private ImageView votePkImage;
    private ImageView voteRightImage;

    private TextView voteLeftText;
    private TextView voteRightText;

    private TextView voteBlueText;
    private TextView voteRedText;

    private TextView allText;

    // 进度百分比的数字
    private TextView voteLeftPercent;
    private TextView voteRightPercent;

    /**
     * Loaded from the assets folder once per view in initViews and applied only to the two
     * percentage texts.
     */
    private Typeface typeface;

    /**
     * Container of the bar. Its measured width is the pixel width that every percentage is scaled
     * against, so it must be laid out before the animations read it.
     */
    private FrameLayout lineLayout;
    private View leftLine;
    private View rightLine;

    /**
     * Bars whose widths the animators change frame by frame; the step markers ride on their inner
     * ends.
     */
    private View leftAfterLine;
    private View rightAfterLine;

    /**
     * Markers that move with the growing after-lines during the animated path and are hidden once
     * the animation ends.
     */
    private ImageView leftStep;
    private ImageView rightStep;

    /**
     * Marker placed near the boundary between the two sides; it is shown when a bar animation
     * ends, and at once in pkLine.
     */
    private ImageView step2;

    /**
     * Shown or hidden as a pair by setRegionBottomForVotedView depending on whether the user has
     * voted.
     */
    private Group isVoteGroup;
    private Group notVoteGroup;

    /**
     * Created in the field initializer, which runs before the constructor body, so init can
     * register this view as its listener.
     */
    private ContentVoteItemViewModel viewModel = new ContentVoteItemViewModel();

    /**
     * Kept for later use: initViews reads the assets from it and setRegionCenter uses it to
     * convert the image corner radius to pixels.
     */
    private Context context;

    public ContentVoteItemView(Context context) {
        this(context, null);
    }

    /**
     * Layout resource that init inflates into this view.
     */
    private int getInflateView() {
        return R.layout.ui_content_adapter_vote_view1;
    }

    public ContentVoteItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors both chain here, so init runs exactly once per
     * instance whichever constructor is used.
     */
    public ContentVoteItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(context);
    }

    /**
     * Must run after the layout has been inflated into this view; otherwise every findViewById
     * below returns null and later setters throw.
     */
    private void initViews(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 35430, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        titleText = findViewById(R.id.tv_title);
        descText = findViewById(R.id.tv_desc);

        voteImage = findViewById(R.id.iv_vote);
        voteLeftImage = findViewById(R.id.iv_vote_left);
        votePkImage = findViewById(R.id.iv_vote_pk);
        voteRightImage = findViewById(R.id.iv_vote_right);

        voteLeftText = findViewById(R.id.vote_left);
        voteRightText = findViewById(R.id.vote_right);

        voteBlueText = findViewById(R.id.vote_blue);
        voteRedText = findViewById(R.id.vote_red);

        allText = findViewById(R.id.tv_all);

        voteLeftPercent = findViewById(R.id.vote_left_perencet);
        voteRightPercent = findViewById(R.id.vote_right_perencet);

        // createFromAsset throws a RuntimeException if the font asset cannot be found, which would
        // abort view construction.
        typeface = Typeface.createFromAsset(this.context.getAssets(), "Akrobat-ExtraBold.otf");

        voteLeftPercent.setTypeface(typeface);
        voteRightPercent.setTypeface(typeface);

        lineLayout = findViewById(R.id.rl_line);
        leftLine = findViewById(R.id.vote_left_line);
        rightLine = findViewById(R.id.vote_right_line);

        leftAfterLine = findViewById(R.id.vote_left_afterline);
        rightAfterLine = findViewById(R.id.vote_right_afterline);

        leftStep = findViewById(R.id.vote_left_step);
        rightStep = findViewById(R.id.vote_right_step);

        step2 = findViewById(R.id.vote_step_2);

        isVoteGroup = findViewById(R.id.group_is_vote);
        notVoteGroup = findViewById(R.id.group_not_vote);

        // These three handlers, like the one on the root view in init, only report a tracking
        // event. The instrumentation exit call runs on both the early-return path and the normal
        // path, so every enter call is paired with an exit.
        ViewBindUtil.setNoFastClickListener(voteBlueText, view -> {
            NBSActionInstrumentation.onClickEventEnter(view);
            if (PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 35450, new Class[]{View.class}, Void.TYPE).isSupported) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            AutoTrackClick.INSTANCE.autoTrackOnClick(view);
            NBSActionInstrumentation.onClickEventExit();
        });
        ViewBindUtil.setNoFastClickListener(voteImage, view -> {
            NBSActionInstrumentation.onClickEventEnter(view);
            if (PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 35449, new Class[]{View.class}, Void.TYPE).isSupported) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            AutoTrackClick.INSTANCE.autoTrackOnClick(view);
            NBSActionInstrumentation.onClickEventExit();
        });
        ViewBindUtil.setNoFastClickListener(voteRedText, view -> {
            NBSActionInstrumentation.onClickEventEnter(view);
            if (PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 35448, new Class[]{View.class}, Void.TYPE).isSupported) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            AutoTrackClick.INSTANCE.autoTrackOnClick(view);
            NBSActionInstrumentation.onClickEventExit();
        });
    }

    private void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 35429, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // The listener is registered before the inflate and the view lookups. Any callback that
        // arrives before initViews finishes would therefore touch null fields.
        viewModel.setViewChangeListener(this);
        // With a non-null root, View.inflate attaches the layout's children to this view and
        // returns the root itself, so the click listener below is set on the card as a whole.
        View inflate = View.inflate(context, getInflateView(), this);

        ViewBindUtil.setNoFastClickListener(inflate, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 35452, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // Runs only after inflation, because it looks up the children that the inflate call has
        // just added.
        initViews(context);
    }

    /**
     * Builds (but does not start) a 500 ms or 1 ms animation that grows leftAfterLine from the
     * marker's own width to distance pixels. It does not clamp; if distance is smaller than the
     * marker width, the bar shrinks instead.
     */
    private ValueAnimator createLeftAnimator(int duration, int distance) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{duration, distance}, this, changeQuickRedirect, false, 35443, new Class[]{int.class, int.class}, ValueAnimator.class);
        if (result.isSupported) {
            return (ValueAnimator) result.result;
        }
        int from = leftStep.getMeasuredWidth();
        int to = distance;

        ValueAnimator valueAnimator = ValueAnimator.ofInt(from, to);
        valueAnimator.setDuration(duration);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 35455, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The animated value is the bar width. The marker's x is set to value minus its
                // width, which keeps its right edge at the end of the bar; for value 111 and a 20
                // px marker, x is 91.
                int value = (int) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = leftAfterLine.getLayoutParams();
                layoutParams.width = value;
                leftStep.setX(value - leftStep.getMeasuredWidth());
                leftAfterLine.requestLayout();
            }
        });
        return valueAnimator;
    }

    /**
     * The mirror image of createLeftAnimator. The bar grows from the right edge, and lineWidth is
     * passed in so the marker can be placed from that edge.
     */
    private ValueAnimator createRightAnimator(int duration, int distance, int lineWidth) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{duration, distance, lineWidth}, this, changeQuickRedirect, false, 35444, new Class[]{int.class, int.class, int.class}, ValueAnimator.class);
        if (result.isSupported) {
            return (ValueAnimator) result.result;
        }
        int from = rightStep.getMeasuredWidth();
        int to = distance;

        ValueAnimator valueAnimator = ValueAnimator.ofInt(from, to);
        valueAnimator.setDuration(duration);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 35456, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                    return;
                }
                int value = (int) animation.getAnimatedValue();

                ViewGroup.LayoutParams layoutParams = rightAfterLine.getLayoutParams();
                layoutParams.width = value;
                rightAfterLine.requestLayout();
                // This puts the marker's left edge at lineWidth minus value, so it sits just
                // inside the growing right bar; for lineWidth 300 and value 90, x is 210.
                rightStep.setX(lineWidth - value);
            }
        });
        return valueAnimator;
    }

    /**
     * Converts an integer percent into a pixel length of width. The percent is divided by 100 to
     * two decimal places, multiplied by width, and truncated by intValue.
     */
    private int percentToWidth(int percent, int width) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{percent, width}, this, changeQuickRedirect, false, 35442, new Class[]{int.class, int.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        BigDecimal percentBig = new BigDecimal(percent);
        BigDecimal widthBig = new BigDecimal(width);

        // For a whole-number percent the quotient is exact. For example, 37 and 300 give 0.37 ×
        // 300 = 111, and 0 gives 0. Values below 0 or above 100 pass through unclamped.
        return percentBig.divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_UP)
                .multiply(widthBig).intValue();
    }

    // 通过百分比，来设置进度
    private void playPkVoteAnimation(int left, int right) {
        // Animated path, 500 ms, used by pkAnim. When the animation ends, the side markers are
        // replaced by step2 and step2 plays a scale pulse.
        if (PatchProxy.proxy(new Object[]{left, right}, this, changeQuickRedirect, false, 35447, new Class[]{int.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        // This reads 0 if the container has not been measured yet, which would collapse every
        // computed width to 0; this is why callers post this method.
        int width = lineLayout.getMeasuredWidth();
        // step2 is shifted 21 dp left of the boundary and then clamped into [0, width − 43 dp]. At
        // a density where 1 dp is 1 px and width is 300: left 37 gives 111 − 21 = 90, left 5 gives
        // −6 and is clamped to 0, and left 98 gives 273, which is clamped to 257.
        int step2X = percentToWidth(left, width) - ZljUtils.getDimenUtil().dpToPx(21.0f);
        if (step2X < 0) {
            step2X = 0;
        } else if (step2X + ZljUtils.getDimenUtil().dpToPx(43.0f) > width) {
            step2X = width - ZljUtils.getDimenUtil().dpToPx(43.0f);
        }
        step2.setX(step2X);

        // The static bars get their final widths through their layout params; these apply at the
        // next layout pass.
        ViewGroup.LayoutParams lleftLayout = leftLine.getLayoutParams();
        lleftLayout.width = percentToWidth(left, width);

        ViewGroup.LayoutParams rleftLayout = rightLine.getLayoutParams();
        rleftLayout.width = percentToWidth(right, width);

        // Both animators share the same duration, and the AnimatorSet below starts them together,
        // so the two sides meet at the same moment.
        ValueAnimator leftAnimator = createLeftAnimator(500, percentToWidth(left, width));
        ValueAnimator rightAnimator = createRightAnimator(500, percentToWidth(right, width), width);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(leftAnimator).with(rightAnimator);

        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 35453, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The side markers are hidden and step2 is shown before the pulse starts, so the
                // pulse plays on a visible view.
                leftStep.setVisibility(GONE);
                rightStep.setVisibility(GONE);
                step2.setVisibility(VISIBLE);
                playStepScaleAnimation();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        animatorSet.start();
    }

    // 通过百分比，来设置进度
    private void playPkLineAnimation(int left, int right) {
        // The same computation as playPkVoteAnimation, but with a 1 ms duration so the bars jump
        // to their final widths. The end listener only swaps the markers and plays no scale pulse.
        if (PatchProxy.proxy(new Object[]{left, right}, this, changeQuickRedirect, false, 35446, new Class[]{int.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        int width = lineLayout.getMeasuredWidth();
        int step2X = percentToWidth(left, width) - ZljUtils.getDimenUtil().dpToPx(21.0f);
        if (step2X < 0) {
            step2X = 0;
        } else if (step2X + ZljUtils.getDimenUtil().dpToPx(43.0f) > width) {
            step2X = width - ZljUtils.getDimenUtil().dpToPx(43.0f);
        }
        step2.setX(step2X);

        ViewGroup.LayoutParams lleftLayout = leftLine.getLayoutParams();
        lleftLayout.width = percentToWidth(left, width);

        ViewGroup.LayoutParams rleftLayout = rightLine.getLayoutParams();
        rleftLayout.width = percentToWidth(right, width);

        // A 1 ms duration still runs the update listeners, so the after-line widths and marker
        // positions end up in the same state as the long animation would leave.
        ValueAnimator leftAnimator = createLeftAnimator(1, percentToWidth(left, width));
        ValueAnimator rightAnimator = createRightAnimator(1, percentToWidth(right, width), width);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(leftAnimator).with(rightAnimator);

        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 35454, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                leftStep.setVisibility(GONE);
                rightStep.setVisibility(GONE);
                step2.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        animatorSet.start();
    }

    /**
     * Pulses step2 up to 1.4 times its size and back to 1 on both axes together, using the default
     * animator duration.
     */
    private void playStepScaleAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35445, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(step2, "scaleX", 1, 1.4f, 1);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(step2, "scaleY", 1, 1.4f, 1);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(scaleXAnimator).with(scaleYAnimator);
        animatorSet.start();
    }

    /**
     * Copies the two strings into the title and description texts unchanged.
     */
    @Override
    public void setRegionTop(String title, String desc) {
        if (PatchProxy.proxy(new Object[]{title, desc}, this, changeQuickRedirect, false, 35432, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        titleText.setText(title);
        descText.setText(desc);
    }

    /**
     * The image is requested with 8 dp rounded corners on all sides. The image is loaded even when
     * the URL is empty, but the view is hidden in that case, since TextUtils.isEmpty is true for
     * both null and "".
     */
    @Override
    public void setRegionCenter(String imgUrl) {
        if (PatchProxy.proxy(new Object[]{imgUrl}, this, changeQuickRedirect, false, 35434, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        ImageLoaderV4.getInstance().displayCropRoundImage(getContext(),
                imgUrl, voteImage, 0, Dimen2Utils.dpToPx(context, 8), RoundedCornersTransformation.CornerType.ALL);
        voteImage.setVisibility(TextUtils.isEmpty(imgUrl) ? GONE : VISIBLE);
    }

    /**
     * Sets the two side labels. When isDown is true, the right label uses a 50% alpha (0x80)
     * version of the same red.
     */
    @Override
    public void setRegionMiddle(String voteUpButtonDesc, String voteDownButtonDesc, boolean isDown) {
        if (PatchProxy.proxy(new Object[]{voteUpButtonDesc, voteDownButtonDesc, new Byte(isDown ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 35435, new Class[]{String.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // setRegionBottomForButtonDesc also sets voteRightText's color, so whichever of the two
        // methods runs last decides the final color.
        if (isDown) {
            voteRightText.setTextColor(ColorTools.parseColor("#80FF1B1A"));
        } else {
            voteRightText.setTextColor(ColorTools.parseColor("#FF1B1A"));
        }
        voteLeftText.setText(voteUpButtonDesc);
        voteRightText.setText(voteDownButtonDesc);
    }

    /**
     * Both strings are shown exactly as passed, with no formatting: the first in the left
     * percentage text and the second in the right one.
     */
    @Override
    public void setRegionBottomForPercentage(String agreePercentage, String voteCount) {
        if (PatchProxy.proxy(new Object[]{agreePercentage, voteCount}, this, changeQuickRedirect, false, 35436, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        voteLeftPercent.setText(agreePercentage);
        voteRightPercent.setText(voteCount);
    }

    /**
     * The voted group is set to GONE, which frees its space. The not-voted group is set to
     * INVISIBLE, which keeps its space, so the layout around the not-voted area does not shift.
     */
    @Override
    public void setRegionBottomForVotedView(boolean isVoted) {
        if (PatchProxy.proxy(new Object[]{new Byte(isVoted ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 35437, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        isVoteGroup.setVisibility(isVoted ? VISIBLE : GONE);
        notVoteGroup.setVisibility(isVoted ? INVISIBLE : VISIBLE);
    }

    /**
     * Gives the two static bars light blue and light pink rounded fills; setData calls this after
     * every bind.
     */
    public void updateLineBackground() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35441, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        Drawable rightLineDrawable = DrawableTools.createSolidCornerDrawable(getContext(), ColorTools.parseColor("#FFD1D1"), 5);
        rightLine.setBackground(rightLineDrawable);

        Drawable leftLineDrawable = DrawableTools.createSolidCornerDrawable(getContext(), ColorTools.parseColor("#D3E9FF"), 5);
        leftLine.setBackground(leftLineDrawable);

    }

    /**
     * Colors the after-lines and side labels based on isDown and isVoted, then sets the two button
     * captions. When isDown is false, only the label colors change and the after-line backgrounds
     * keep whatever they had before.
     */
    @Override
    public void setRegionBottomForButtonDesc(String agreeButtonDesc, String disagreeButtonDesc, boolean isDown, boolean isVoted) {
        if (PatchProxy.proxy(new Object[]{agreeButtonDesc, disagreeButtonDesc, new Byte(isDown ? (byte) 1 : (byte) 0), new Byte(isVoted ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 35438, new Class[]{String.class, String.class, Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (isDown) {
            if (isVoted) {
                Drawable leftAfterLineDrawable = DrawableTools.createSolidCornerDrawable(getContext(), ColorTools.parseColor("#2592FF"), 5);
                leftAfterLine.setBackground(leftAfterLineDrawable);
                Drawable rightAfterLineDrawable = DrawableTools.createSolidCornerDrawable(getContext(), ColorTools.parseColor("#FFE8E8"), 5);
                rightAfterLine.setBackground(rightAfterLineDrawable);
                voteLeftText.setTextColor(ColorTools.parseColor("#2592FF"));
                voteRightText.setTextColor(ColorTools.parseColor("#FF8D8C"));
            } else {
                Drawable leftAfterLineDrawable = DrawableTools.createSolidCornerDrawable(getContext(), ColorTools.parseColor("#E9F4FF"), 5);
                leftAfterLine.setBackground(leftAfterLineDrawable);
                Drawable rightAfterLineDrawable = DrawableTools.createSolidCornerDrawable(getContext(), ColorTools.parseColor("#FF1A1A"), 5);
                rightAfterLine.setBackground(rightAfterLineDrawable);
                voteLeftText.setTextColor(ColorTools.parseColor("#92C8FF"));
                voteRightText.setTextColor(ColorTools.parseColor("#FF1B1A"));
            }
        } else {
            voteRightText.setTextColor(ColorTools.parseColor("#FF1B1A"));
            voteLeftText.setTextColor(ColorTools.parseColor("#2592FF"));
        }
        // The captions are set in every branch, after the colors have been chosen.
        voteBlueText.setText(agreeButtonDesc);
        voteRedText.setText(disagreeButtonDesc);
    }

    /**
     * Non-animated path: step2 is shown at once and the side markers are hidden, then the bar is
     * set to its final widths through the 1 ms animation.
     */
    @Override
    public void pkLine(String upCount, String downCount) {
        if (PatchProxy.proxy(new Object[]{upCount, downCount}, this, changeQuickRedirect, false, 35440, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        step2.setVisibility(VISIBLE);
        leftStep.setVisibility(GONE);
        rightStep.setVisibility(GONE);

        // Each count defaults to 0 when BeanUtils.isEmpty reports it empty. Any other non-numeric
        // text makes Integer.valueOf throw a NumberFormatException.
        int percent1 = 0;
        int percent2 = 0;
        if (!BeanUtils.isEmpty(upCount)) {
            percent1 = Integer.valueOf(upCount);
        }

        if (!BeanUtils.isEmpty(downCount)) {
            percent2 = Integer.valueOf(downCount);
        }

        // These copies exist because a lambda can capture only effectively final locals, and
        // percent1 and percent2 are reassigned above.
        int pk1 = percent1;
        int pk2 = percent2;
        // Posting to the bar container defers the work to the message queue, so getMeasuredWidth
        // is read after the layout pass rather than during binding.
        lineLayout.post(() -> {
            playPkLineAnimation(pk1, pk2);
        });
    }

    /**
     * Animated path: the side markers are shown and step2 is hidden until the 500 ms animation
     * ends and reveals it.
     */
    @Override
    public void pkAnim(String upCount, String downCount) {
        if (PatchProxy.proxy(new Object[]{upCount, downCount}, this, changeQuickRedirect, false, 35439, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        step2.setVisibility(GONE);
        leftStep.setVisibility(VISIBLE);
        rightStep.setVisibility(VISIBLE);

        int percent1 = 0;
        int percent2 = 0;
        if (!BeanUtils.isEmpty(upCount)) {
            percent1 = Integer.valueOf(upCount);
        }

        if (!BeanUtils.isEmpty(downCount)) {
            percent2 = Integer.valueOf(downCount);
        }

        int pk1 = percent1;
        int pk2 = percent2;
        // The work is posted for the same reason as in pkLine: the container's measured width must
        // be available before the percentages are turned into pixels.
        lineLayout.post(() -> playPkVoteAnimation(pk1, pk2));
    }

    /**
     * Entry point for the adapter. The view model receives the model and reports back through the
     * listener methods above, which this view registered in init.
     */
    public void setData(ContentAttentionAdapterModel model) {
        if (PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 35431, new Class[]{ContentAttentionAdapterModel.class}, Void.TYPE).isSupported) {
            return;
        }
        viewModel.bindAdapterModel(model);

        // This runs after binding, so the static bar fills are always set no matter what the model
        // contained.
        updateLineBackground();
    }
}
