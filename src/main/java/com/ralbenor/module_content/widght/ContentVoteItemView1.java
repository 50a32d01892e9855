/*
 * Renders one vote card: a title and description, either a single rounded image or a left/right
 * image pair, two percentage labels, and a two-sided bar that grows from each end.
 * ContentVoteItemViewModel takes the item in setData, and this view is registered as its
 * OnViewChangeListener, so the region setters and pkLine/pkAnim below are the callbacks that fill
 * the card. pkLine and pkAnim both wait for lineLayout to be laid out before sizing the bar, since
 * every width comes from its measured width. Clicks on the card or its image open the item's
 * detail URL and report a tracking event with the item's 1-based position.
 */
package com.ralbenor.module_content.widght;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.hdphone.zljutils.ZljUtils;
import com.ralbenor.module_content.R;
import com.ralbenor.module_content.mvp.entity.ContentVoteAdapterModel;
import com.ralbenor.module_content.mvp.entity.ContentVoteItemViewModel;
import com.ralbenor.module_content.mvp.model.ContentVoteTrackerHelper;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.ViewBindUtil;

import java.math.BigDecimal;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ContentVoteItemView1 extends ConstraintLayout implements ContentVoteItemViewModel.OnViewChangeListener {
    /**
     * Holds the bound item (read directly as viewModel.item by the click handlers); its listener
     * is set in initView before any setData call can reach it.
     */
    private ContentVoteItemViewModel viewModel = new ContentVoteItemViewModel();
    private TextView titleText;
    private TextView descText;

    private ImageView voteImage;


    private ImageView leftImage;
    private ImageView pkImage;
    private ImageView rightImage;

    private TextView leftVotedText;
    private TextView rightVotedText;

    private TextView blueDescText;
    private TextView redDescText;

    private TextView leftPercentText;
    private TextView rightPercentText;
    private FrameLayout lineLayout;
    private View leftLine;
    private View rightLine;
    private View leftAfterLine;
    private View rightAfterLine;
    private ImageView leftStep;
    private ImageView rightStep;
    private ImageView step2;
    /**
     * Adapter position from the last setData; it is 0 until setData runs, and the tracker receives
     * it as position + 1.
     */
    private int position;

    public ContentVoteItemView1(Context context) {
        this(context, null);
    }

    public ContentVoteItemView1(Context context, AttributeSet set) {
        this(context, set, 0);
    }

    public ContentVoteItemView1(Context context, AttributeSet set, int i) {
        super(context, set, i);
        initView(context);
    }

    private int getInflateView() {
        return R.layout.content_adapter_vote_view1;
    }

    /**
     * The listener is registered before inflation and initViews, so every view field is assigned
     * by the time setData can trigger callbacks.
     */
    private void initView(Context context) {
        viewModel.setListener(this);
        // With a non-null root, inflate attaches the layout and returns that root, so view is this
        // layout itself, the same target initViews gives a click listener later.
        View view = inflate(context, getInflateView(), this);
        ViewBindUtil.setNoFastClickListener(view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // no action on the inflated root
            }
        });
        initViews(context);
    }


    /**
     * The position is stored after viewModel.setData, so callbacks made during binding do not see
     * the new value; it is only read later by the click handlers.
     */
    public void setData(ContentVoteAdapterModel model, int position) {
        viewModel.setData(model);
        this.position = position;
        updateLineBackground();
    }

    /**
     * Loaded from the app assets once per view instance and applied only to the two percentage
     * labels.
     */
    private Typeface typeface;

    /**
     * The voted group is removed from layout when hidden, but the not-voted group keeps its space
     * (see setRegionBottomForVotedView).
     */
    private Group isVoteGroup;
    private Group notVoteGroup;

    private void initViews(Context context) {
        titleText = findViewById(R.id.tv_title);
        descText = findViewById(R.id.tv_desc);
        voteImage = findViewById(R.id.iv_vote);


        leftImage = findViewById(R.id.iv_vote_left);
        pkImage = findViewById(R.id.iv_vote_pk);
        rightImage = findViewById(R.id.iv_vote_right);


        leftVotedText = findViewById(R.id.vote_left);
        rightVotedText = findViewById(R.id.vote_right);

        blueDescText = findViewById(R.id.vote_blue);
        redDescText = findViewById(R.id.vote_red);

        leftPercentText = findViewById(R.id.vote_left_perencet);
        rightPercentText = findViewById(R.id.vote_right_perencet);
        typeface = Typeface.createFromAsset(context.getAssets(), "Akrobat-ExtraBold.otf");
        leftPercentText.setTypeface(typeface);
        rightPercentText.setTypeface(typeface);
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
        // Both the image and the whole card run the same navigation and tracking, with the same
        // "查看投票" label.
        ViewBindUtil.setNoFastClickListener(voteImage, v -> onVoteClick(context, v));
        ViewBindUtil.setNoFastClickListener(ContentVoteItemView1.this, v -> onViewClick(context, v));
    }

    /**
     * 更新线的背景
     */
    public void updateLineBackground() {
        // Rebuilt on every setData, these are the full-width track backgrounds that sit behind the
        // animated after-lines.
        rightLine.setBackground(DrawableTools.createSolidCornerDrawable(getContext(), ColorTools.parseColor("#FFD1D1"), 5));
        leftLine.setBackground(DrawableTools.createSolidCornerDrawable(getContext(), ColorTools.parseColor("#D3E9FF"), 5));
    }

    /**
     * 顶部标题和描述
     */
    @Override
    public void setRegionTop(String regionTop, String percentage) {
        titleText.setText(regionTop);
        descText.setText(percentage);
    }

    /**
     * 底部-文本描述及颜色
     */
    @Override
    public void setRegionBottomForButtonDesc(String blue, String red, boolean showStyle, boolean showLine) {
        // When showStyle is false only the text colours change, so the after-line backgrounds keep
        // whatever an earlier call set; a recycled view can carry them over from a previous item.
        if (showStyle) {
            if (showLine) {
                leftAfterLine.setBackground(DrawableTools.createSolidCornerDrawable(getContext(), ColorTools.parseColor("#2592FF"), 5));
                rightAfterLine.setBackground(DrawableTools.createSolidCornerDrawable(getContext(), ColorTools.parseColor("#FFE8E8"), 5));
                leftVotedText.setTextColor(ColorTools.parseColor("#2592FF"));
                rightVotedText.setTextColor(ColorTools.parseColor("#FF8D8C"));
            } else {
                leftAfterLine.setBackground(DrawableTools.createSolidCornerDrawable(getContext(), ColorTools.parseColor("#E9F4FF"), 5));
                rightAfterLine.setBackground(DrawableTools.createSolidCornerDrawable(getContext(), ColorTools.parseColor("#FF1A1A"), 5));
                leftVotedText.setTextColor(ColorTools.parseColor("#92C8FF"));
                rightVotedText.setTextColor(ColorTools.parseColor("#FF1B1A"));
            }


        } else {
            rightVotedText.setTextColor(ColorTools.parseColor("#FF1B1A"));
            leftVotedText.setTextColor(ColorTools.parseColor("#2592FF"));
        }


        blueDescText.setText(blue);
        redDescText.setText(red);
    }

    /**
     * 底部-投票描述
     */
    @Override
    public void setRegionBottomForVotedDesc(String blue, String red) {
        leftVotedText.setText(blue);
        rightVotedText.setText(red);

    }

    /**
     * 底部-百分比
     */
    @Override
    public void setRegionBottomForPercentage(String blue, String red) {
        leftPercentText.setText(blue);
        rightPercentText.setText(red);
    }

    /**
     * 底部-切换已投票/未投票区域
     */
    @Override
    public void setRegionBottomForVotedView(boolean isVoted) {
        // GONE and INVISIBLE differ on purpose here: the not-voted group still takes up layout
        // space while hidden, but the voted group does not.
        isVoteGroup.setVisibility(isVoted ? VISIBLE : GONE);
        notVoteGroup.setVisibility(isVoted ? INVISIBLE : VISIBLE);
    }

    /**
     * 中间图
     */
    @Override
    public void setRegionCenter(String blue, String red) {
        ImageLoaderV4.getInstance()
                .displayImage(getContext(), blue, leftImage);
        ImageLoaderV4.getInstance()
                .displayImage(getContext(), red, rightImage);
        // The loads are started even for empty URLs; visibility alone hides the empty side.
        leftImage.setVisibility(TextUtils.isEmpty(blue) ? GONE : VISIBLE);
        rightImage.setVisibility(TextUtils.isEmpty(red) ? GONE : VISIBLE);
        // The pk badge depends only on the red URL, so it shows whenever red is non-empty, even if
        // blue is empty.
        pkImage.setVisibility(TextUtils.isEmpty(red) ? GONE : VISIBLE);
    }

    @Override
    public void setRegionCenter(String imageUrl) {
        // Loads with an 8 dp radius on all four corners; the 0 argument is passed through
        // unchanged.
        ImageLoaderV4.getInstance()
                .displayCropRoundImage(getContext(),
                        imageUrl,
                        voteImage,
                        0,
                        Dimen2Utils.dpToPx(getContext(), 8),
                        RoundedCornersTransformation.CornerType.ALL);
        voteImage.setVisibility(TextUtils.isEmpty(imageUrl) ? GONE : VISIBLE);
    }


    @Override
    public void pkLine(String bluePercent, String redPercent) {
        // Static variant: the centre marker is shown at once and the end markers are hidden, so
        // the bar appears in its final state without the step markers.
        step2.setVisibility(View.VISIBLE);
        leftStep.setVisibility(View.GONE);
        rightStep.setVisibility(View.GONE);
        // Empty values count as 0; a non-integer string such as "33.3" throws
        // NumberFormatException from Integer.valueOf.
        int bluePercentInt = BeanUtils.isEmpty(bluePercent) ? 0 : Integer.valueOf(bluePercent);
        int redPercentInt = BeanUtils.isEmpty(redPercent) ? 0 : Integer.valueOf(redPercent);
        // Posting waits until lineLayout has been measured; called before layout, getMeasuredWidth
        // would return 0 and every width would collapse.
        lineLayout.post(() -> {
            playLineAnimation(bluePercentInt, redPercentInt);
        });
    }

    @Override
    public void pkAnim(String bluePercent, String redPercent) {
        // Animated variant: the end markers ride the growing lines, and the centre marker only
        // appears when the growth ends.
        step2.setVisibility(View.GONE);
        leftStep.setVisibility(View.VISIBLE);
        rightStep.setVisibility(View.VISIBLE);
        int bluePercentInt = BeanUtils.isEmpty(bluePercent) ? 0 : Integer.valueOf(bluePercent);
        int redPercentInt = BeanUtils.isEmpty(redPercent) ? 0 : Integer.valueOf(redPercent);
        lineLayout.post(() -> {
            playPkAnimation(bluePercentInt, redPercentInt);
        });
    }

    private void playLineAnimation(int bluePercent, int redPercent) {
        // Same layout maths as playPkAnimation, but both animators last 1 ms, so the lines jump to
        // their final widths.
        int lineLayoutWidth = lineLayout.getMeasuredWidth();

        // The step2 marker is centred on the blue/red boundary and clamped so it stays inside the
        // line. Example: width 300, blue 50, dp2px(21) = 21 gives x = 129. Blue 0 clamps to 0, and
        // blue 100 clamps to 300 - dp2px(43). The 21 and 43 values are dp, not raw offsets.
        int step2Position = calcWidthByPercent(bluePercent, lineLayoutWidth) - ZljUtils.dimen().dp2px(21);
        if (step2Position < 0) {
            step2Position = 0;
        } else if (step2Position + ZljUtils.dimen().dp2px(43) > lineLayoutWidth) {
            step2Position = lineLayoutWidth - ZljUtils.dimen().dp2px(43);
        }
        step2.setX(step2Position);
        // The background tracks take their final widths at once; only the after-lines and step
        // markers are animated.
        leftLine.getLayoutParams().width = calcWidthByPercent(bluePercent, lineLayoutWidth);
        rightLine.getLayoutParams().width = calcWidthByPercent(redPercent, lineLayoutWidth);
        ValueAnimator leftWidthAnimator = createLeftLineAnimator(1, calcWidthByPercent(bluePercent, lineLayoutWidth));
        ValueAnimator rightWidthAnimator = createRightLineAnimator(1, calcWidthByPercent(redPercent, lineLayoutWidth), lineLayoutWidth);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(leftWidthAnimator).with(rightWidthAnimator);
        // Ends by hiding the end markers and showing the centre marker, matching what pkLine
        // already set.
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                leftStep.setVisibility(View.GONE);
                rightStep.setVisibility(View.GONE);

                step2.setVisibility(View.VISIBLE);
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

    private void playPkAnimation(int bluePercent, int redPercent) {
        int lineLayoutWidth = lineLayout.getMeasuredWidth();
        // Same clamp as in playLineAnimation, so the marker lands in the same spot in both
        // variants.
        int step2Position = calcWidthByPercent(bluePercent, lineLayoutWidth) - ZljUtils.dimen().dp2px(21);
        if (step2Position < 0) {
            step2Position = 0;
        } else if (step2Position + ZljUtils.dimen().dp2px(43) > lineLayoutWidth) {
            step2Position = lineLayoutWidth - ZljUtils.dimen().dp2px(43);
        }
        step2.setX(step2Position);
        leftLine.getLayoutParams().width = calcWidthByPercent(bluePercent, lineLayoutWidth);
        rightLine.getLayoutParams().width = calcWidthByPercent(redPercent, lineLayoutWidth);
        // 500 ms growth for both sides, played together by the AnimatorSet below.
        ValueAnimator leftWidthAnimator = createLeftLineAnimator(500, calcWidthByPercent(bluePercent, lineLayoutWidth));
        ValueAnimator rightWidthAnimator = createRightLineAnimator(500, calcWidthByPercent(redPercent, lineLayoutWidth), lineLayoutWidth);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(leftWidthAnimator).with(rightWidthAnimator);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Swaps the end markers for the centre marker only after both lines finish, then
                // pulses it.
                leftStep.setVisibility(View.GONE);
                rightStep.setVisibility(View.GONE);


                step2.setVisibility(View.VISIBLE);
                // Starts only after the centre marker is visible, so the pulse is seen.
                playStep2Animation();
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


    private void playStep2Animation() {
        // Scales 1 → 1.4 → 1 on both axes together, using the default ObjectAnimator duration.
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(step2, "scaleX", 1.f, 1.4f, 1.f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(step2, "scaleY", 1.f, 1.4f, 1.f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animatorX).with(animatorY);
        animatorSet.start();
    }

    private int calcWidthByPercent(int percent, int totalWidth) {
        BigDecimal percentBigDecimal = new BigDecimal(percent);
        BigDecimal oneHundreds = new BigDecimal(100);

        // For integer percents, dividing by 100 at scale 2 is exact; intValue then truncates.
        // Example: 62% of 350 gives 0.62 × 350 = 217; 33% of 301 gives 99.33 → 99. A value over
        // 100 gives a width larger than totalWidth.
        return percentBigDecimal.divide(oneHundreds, 2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(totalWidth)).intValue();
    }

    //left line animator
    private ValueAnimator createLeftLineAnimator(int duration, int width) {
        // Starts from the marker's width rather than 0, so the line is never narrower than the
        // marker riding its tip.
        ValueAnimator widthAnimator = ValueAnimator.ofInt(leftStep.getMeasuredWidth(), width);
        widthAnimator.setDuration(duration);
        widthAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame widens the left after-line from the left edge and places the marker
                // so its right edge meets the line's end; requestLayout is needed because changing
                // LayoutParams alone does not re-lay out the view.
                int width = (int) animation.getAnimatedValue();
                leftAfterLine.getLayoutParams().width = width;
                leftStep.setX(width - leftStep.getMeasuredWidth());
                leftAfterLine.requestLayout();
            }
        });
        return widthAnimator;
    }

    //right line animator
    private ValueAnimator createRightLineAnimator(int duration, int width, int totalWidth) {
        // Mirrors the left animator but grows inward from the right edge, which is why it needs
        // the total width.
        ValueAnimator widthAnimator = ValueAnimator.ofInt(rightStep.getMeasuredWidth(), width);
        widthAnimator.setDuration(duration);
        widthAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int width = (int) animation.getAnimatedValue();
                rightAfterLine.getLayoutParams().width = width;
                rightAfterLine.requestLayout();
                // Puts the marker's left edge at the inner end of the right line. Example: total
                // 300, width 120 gives x = 180.
                rightStep.setX(totalWidth - width);
            }
        });
        return widthAnimator;
    }

    private void onVoteClick(Context context, View view) {
        ContentVoteAdapterModel model = viewModel.item;
        // Does nothing when no item is bound or the item has no detail URL, so neither navigation
        // nor tracking happens.
        if (model != null && model.getJump_detail_url() != null) {
            ActivityUrlInterceptUtils.interceptActivityUrl(viewModel.item.getJump_detail_url(), context);
            // The tracker gets the 1-based position as a string, plus the item id and title.
            ContentVoteTrackerHelper.trackVoteItemClick("查看投票", (position + 1) + "", viewModel.item.getId(), viewModel.item.getTitle());
        }
    }

    private void onViewClick(Context context, View view) {
        ContentVoteAdapterModel model = viewModel.item;
        // Same checks and actions as onVoteClick, here for a tap anywhere on the card.
        if (model != null && model.getJump_detail_url() != null) {
            ActivityUrlInterceptUtils.interceptActivityUrl(viewModel.item.getJump_detail_url(), context);
            ContentVoteTrackerHelper.trackVoteItemClick("查看投票", (position + 1) + "", viewModel.item.getId(), viewModel.item.getTitle());
        }
    }
}
