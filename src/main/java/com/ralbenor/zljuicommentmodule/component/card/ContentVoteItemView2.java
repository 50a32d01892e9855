/*
 * Renders a two-sided vote card: a title and description, left, centre and right images,
 * percentage labels, vote texts, and a horizontal bar split into left and right parts. The
 * constructor inflates the layout, binds the child views, and registers this view as the change
 * listener of its ContentVoteItem2ViewModel. setData passes an adapter model to that view model,
 * and the listener methods implemented here fill each region. Of the two bar methods, pkLine snaps
 * the bars into place, while pkAnim animates them, pulses the centre badge and then opens the
 * model's detail URL. Every non-trivial method first asks PatchProxy.proxy and returns early when
 * the result reports isSupported.
 */
package com.ralbenor.zljuicommentmodule.component.card;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.hdphone.zljutils.ZljUtils;
import com.ralbenor.platformsdk.logic.core.image.ZljImageLoader;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.ViewBindUtil;
import com.ralbenor.zljuicommentmodule.R;
import com.ralbenor.zljuicommentmodule.component.card.adapter.ContentAttentionAdapterModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.math.BigDecimal;

@NBSInstrumented
public class ContentVoteItemView2 extends ConstraintLayout implements ContentVoteItem2ViewModel.OnViewChangeListener {
    /**
     * Static hook passed to every PatchProxy.proxy guard in this class; when a guard's result
     * reports isSupported, the method returns (or returns the proxied result) without running its
     * own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created in the constructor before initView, because initView registers this view as its
     * listener right away.
     */
    private ContentVoteItem2ViewModel viewModel;
    private TextView titleView, descView;
    private ImageView leftImageView, pkImageView, rightImageView;
    private TextView blueVoteText, redVoteText, leftPercentView, rightPercentView;
    private FrameLayout lineLayout;
    private View leftLineView, rightLineView, leftAfterLineView, rightAfterLineView;
    private ImageView leftStepView, rightStepView, stepView;
    /**
     * Loaded from the asset font file in bindViews and applied only to the two percentage labels.
     */
    private Typeface typeface;
    /**
     * voteGroup and notVoteGroup are toggled as a pair by setRegionBottomForVotedView, so that one
     * or the other shows the vote state.
     */
    private Group voteGroup, notVoteGroup;
    /**
     * Kept for font loading, image loading and URL navigation; it is the context given to the
     * constructor, which can differ from what getContext() returns in the line-colour code.
     */
    private Context context;

    public ContentVoteItemView2(Context context) {
        this(context, null);
    }

    public ContentVoteItemView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors delegate here, so every instance gets a fresh view model and a
     * fully inflated and bound layout.
     */
    public ContentVoteItemView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.viewModel = new ContentVoteItem2ViewModel();
        this.context = context;
        initView(context);
    }

    private int getInflateView() {
        return R.layout.ui_content_adapter_vote_view2;
    }

    /**
     * Must run after the layout is inflated into this view, since every findViewById here looks up
     * children added by View.inflate in initView.
     */
    private void bindViews(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 35458, new Class[]{Context.class}, void.class).isSupported) {
            return;
        }
        titleView = findViewById(R.id.tv_title);
        descView = findViewById(R.id.tv_desc);
        leftImageView = findViewById(R.id.iv_vote_left);
        pkImageView = findViewById(R.id.iv_vote_pk);
        rightImageView = findViewById(R.id.iv_vote_right);
        blueVoteText = findViewById(R.id.vote_blue);
        redVoteText = findViewById(R.id.vote_red);
        leftPercentView = findViewById(R.id.vote_left_perencet);
        rightPercentView = findViewById(R.id.vote_right_perencet);

        // Typeface.createFromAsset reads the font again for each new card; a missing asset makes
        // this call fail and the constructor with it.
        typeface = Typeface.createFromAsset(this.context.getAssets(), "Akrobat-ExtraBold.otf");
        leftPercentView.setTypeface(typeface);
        rightPercentView.setTypeface(typeface);

        lineLayout = findViewById(R.id.rl_line);
        leftLineView = findViewById(R.id.vote_left_line);
        rightLineView = findViewById(R.id.vote_right_line);
        leftAfterLineView = findViewById(R.id.vote_left_afterline);
        rightAfterLineView = findViewById(R.id.vote_right_afterline);
        leftStepView = findViewById(R.id.vote_left_step);
        rightStepView = findViewById(R.id.vote_right_step);
        stepView = findViewById(R.id.vote_step_2);

        voteGroup = findViewById(R.id.group_is_vote);
        notVoteGroup = findViewById(R.id.group_not_vote);

        // Both vote texts only record the click for tracking after the guard; no vote is submitted
        // from these listeners. setNoFastClickListener wraps the handler, and judging by its name
        // it filters rapid repeat clicks.
        ViewBindUtil.setNoFastClickListener(blueVoteText, v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            if (PatchProxy.proxy(new Object[]{v}, null, changeQuickRedirect, true, 35475, new Class[]{View.class}, void.class).isSupported) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            AutoTrackClick.INSTANCE.autoTrackOnClick(v);
            NBSActionInstrumentation.onClickEventExit();
        });
        ViewBindUtil.setNoFastClickListener(redVoteText, v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            if (PatchProxy.proxy(new Object[]{v}, null, changeQuickRedirect, true, 35474, new Class[]{View.class}, void.class).isSupported) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            AutoTrackClick.INSTANCE.autoTrackOnClick(v);
            NBSActionInstrumentation.onClickEventExit();
        });
    }

    /**
     * Wires the view model to this view, styles the root, inflates the content, and binds the
     * child views, in that order.
     */
    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 35457, new Class[]{Context.class}, void.class).isSupported) {
            return;
        }
        viewModel.setViewChangeListener(this);
        setPadding(0, 0, 0, 0);
        // The solid colour set here is replaced at once by setBackground on the next line, so the
        // visible background is the white rounded drawable with a 6.0f corner radius.
        setBackgroundColor(ZljUtils.color().parseColor("#F8F8F8"));
        setBackground(DrawableTools.createSolidCornerDrawable(context, Color.WHITE, 6.0f));

        // Passing this as the root attaches the inflated layout to this ConstraintLayout, and the
        // returned view is the one that receives the click listener below.
        View contentView = View.inflate(context, getInflateView(), this);
        // The whole card's click handler only reports to click tracking; no navigation happens on
        // a plain card tap in the code shown.
        ViewBindUtil.setNoFastClickListener(contentView, new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 35477, new Class[]{View.class}, void.class).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Called last so the lookups see the children that were just inflated.
        bindViews(context);
    }


    @Override
    public void setRegionTop(String titleSr, String descStr) {
        if (PatchProxy.proxy(new Object[]{titleSr, descStr}, this, changeQuickRedirect, false, 35460, new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        titleView.setText(titleSr);
        descView.setText(descStr);
    }

    /**
     * Loads the three images asynchronously with separate placeholders; the side images get a 6
     * corner radius, while the centre badge image gets none.
     */
    @Override
    public void setRegionCenter(String leftImageUrl, String rightImageUrl, String centerImageUrl) {
        if (PatchProxy.proxy(new Object[]{leftImageUrl, rightImageUrl, centerImageUrl}, this, changeQuickRedirect, false, 35461, new Class[]{String.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        ZljImageLoader.createImageFrom(context)
                .fromUrl(leftImageUrl)
                .into(leftImageView)
                .radius(6)
                .placeholder(R.drawable.iv_vote_pk_blue)
                .start();
        ZljImageLoader.createImageFrom(context)
                .fromUrl(centerImageUrl)
                .into(pkImageView)
                .placeholder(R.drawable.btn_vote_pk)
                .start();
        ZljImageLoader.createImageFrom(context)
                .fromUrl(rightImageUrl)
                .into(rightImageView)
                .radius(6)
                .placeholder(R.drawable.iv_vote_pk_red)
                .start();
    }

    @Override
    public void setRegionMiddle(String s, String s1, boolean b) {
    }

    /**
     * Writes the percentage strings exactly as given; the numeric widths of the bars come
     * separately from pkLine or pkAnim.
     */
    @Override
    public void setRegionBottomForPercentage(String left, String right) {
        if (PatchProxy.proxy(new Object[]{left, right}, this, changeQuickRedirect, false, 35462, new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        leftPercentView.setText(left);
        rightPercentView.setText(right);
    }

    /**
     * Gives the full-length left and right tracks their pale blue and pale red rounded
     * backgrounds; the coloured parts drawn over them belong to the after-line views.
     */
    public void updateLineBackgrounds() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35467, new Class[0], void.class).isSupported) {
            return;
        }
        rightLineView.setBackground(DrawableTools.createSolidCornerDrawable(getContext(), ColorTools.parseColor("#FFD1D1"), 5f));
        leftLineView.setBackground(DrawableTools.createSolidCornerDrawable(getContext(), ColorTools.parseColor("#D3E9FF"), 5f));
    }

    /**
     * Sets up the animated path: the two moving step markers are shown and the centre badge is
     * hidden until the animation ends.
     */
    @Override
    public void pkAnim(String left, String right) {
        if (PatchProxy.proxy(new Object[]{left, right}, this, changeQuickRedirect, false, 35465, new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        stepView.setVisibility(GONE);
        leftStepView.setVisibility(VISIBLE);
        rightStepView.setVisibility(VISIBLE);
        // An empty or null string counts as 0, and a non-numeric string makes Integer.valueOf
        // throw NumberFormatException. The values are used as percentages of the bar width.
        int leftVal = BeanUtils.isEmpty(left) ? 0 : Integer.valueOf(left);
        int rightVal = BeanUtils.isEmpty(right) ? 0 : Integer.valueOf(right);

        // Deferred through post because the animation reads lineLayout's measured width, which is
        // 0 until the view has been measured.
        lineLayout.post(() -> playVoteAnimAndNavigate(leftVal, rightVal));
    }

    /**
     * Same parsing as pkAnim, but the centre badge stays visible and the step markers are hidden;
     * the bars are placed by a 1 ms animation with no pulse and no navigation.
     */
    @Override
    public void pkLine(String left, String right) {
        if (PatchProxy.proxy(new Object[]{left, right}, this, changeQuickRedirect, false, 35466, new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        stepView.setVisibility(VISIBLE);
        leftStepView.setVisibility(GONE);
        rightStepView.setVisibility(GONE);
        int leftVal = BeanUtils.isEmpty(left) ? 0 : Integer.valueOf(left);
        int rightVal = BeanUtils.isEmpty(right) ? 0 : Integer.valueOf(right);
        lineLayout.post(() -> playVoteAnimation(leftVal, rightVal));
    }

    /**
     * Hands the model to the view model, and then resets the base track colours on every bind.
     */
    public void setData(ContentAttentionAdapterModel model) {
        if (PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 35459, new Class[]{ContentAttentionAdapterModel.class}, void.class).isSupported) {
            return;
        }
        viewModel.bindAdapterModel(model);
        updateLineBackgrounds();
    }

    /**
     * The after-line colours change only when voted is true: the winning side gets a strong colour
     * and the losing side a pale one. When voted is false, the existing backgrounds are kept, and
     * the vote texts are set in both cases.
     */
    @Override
    public void setRegionBottomForButtonDesc(String leftVote, String rightVote, boolean voted, boolean leftWin) {
        if (PatchProxy.proxy(new Object[]{leftVote, rightVote, new Byte(voted ? (byte) 1 : (byte) 0), new Byte(leftWin ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 35464, new Class[]{String.class, String.class, boolean.class, boolean.class}, void.class).isSupported) {
            return;
        }
        if (voted) {
            if (leftWin) {
                leftAfterLineView.setBackground(DrawableTools.createSolidCornerDrawable(getContext(), ColorTools.parseColor("#2592FF"), 5f));
                rightAfterLineView.setBackground(DrawableTools.createSolidCornerDrawable(getContext(), ColorTools.parseColor("#FFE8E8"), 5f));
            } else {
                leftAfterLineView.setBackground(DrawableTools.createSolidCornerDrawable(getContext(), ColorTools.parseColor("#E9F4FF"), 5f));
                rightAfterLineView.setBackground(DrawableTools.createSolidCornerDrawable(getContext(), ColorTools.parseColor("#FF1A1A"), 5f));
            }
        }
        blueVoteText.setText(leftVote);
        redVoteText.setText(rightVote);
    }

    @Override
    public void setRegionBottomForVotedView(boolean voted) {
        if (PatchProxy.proxy(new Object[]{new Byte(voted ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 35463, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        voteGroup.setVisibility(voted ? VISIBLE : GONE);
        // The not-voted group becomes INVISIBLE rather than GONE, so it keeps its layout space
        // when hidden, while voteGroup is fully removed when not voted.
        notVoteGroup.setVisibility(voted ? INVISIBLE : VISIBLE);
    }

    // Width in pixels that the given percentage covers of the total width.
    private int percentOf(int percent, int totalWidth) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(percent), new Integer(totalWidth)}, this, changeQuickRedirect, false, 35468, new Class[]{Integer.TYPE, Integer.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        // Divides by 100, rounding half-up to 2 decimals, then multiplies by the width and
        // truncates with intValue. Since percent is an int, the quotient is exact, so 5 and 351
        // give 0.05 × 351 = 17.55, which becomes 17.
        BigDecimal bigDecimal = new BigDecimal(percent);
        return bigDecimal.divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_UP)
                .multiply(new BigDecimal(totalWidth)).intValue();
    }

    /**
     * Lays out and animates both bars over 500 ms; when they finish, it swaps in the centre badge,
     * pulses it, and opens the detail URL 100 ms later.
     */
    private void playVoteAnimAndNavigate(int leftValue, int rightValue) {
        if (PatchProxy.proxy(new Object[]{new Integer(leftValue), new Integer(rightValue)}, this, changeQuickRedirect, false, 35473, new Class[]{Integer.TYPE, Integer.TYPE}, void.class).isSupported) {
            return;
        }
        int measuredWidth = lineLayout.getMeasuredWidth();
        // Keep the pk badge inside the line bounds
        int left = percentOf(leftValue, measuredWidth) - ZljUtils.dimen().dp2px(21.0f);
        // The badge is placed 21 dp left of the split point and clamped so that a 43 dp span stays
        // in [0, width]. With a width of 1000 px, 3 px per dp and leftValue 98: 980 − 63 = 917,
        // and 917 + 129 > 1000, so left becomes 871. With leftValue 2, 20 − 63 < 0 gives 0.
        if (left < 0) {
            left = 0;
        } else if (ZljUtils.dimen().dp2px(43.0f) + left > measuredWidth) {
            left = measuredWidth - ZljUtils.dimen().dp2px(43.0f);
        }
        stepView.setX(left);
        // The two track widths are set straight from the percentages, so with values that do not
        // add up to 100 the tracks can overlap or leave a gap.
        leftLineView.getLayoutParams().width = percentOf(leftValue, measuredWidth);
        rightLineView.getLayoutParams().width = percentOf(rightValue, measuredWidth);

        // The two animators run together through play().with(), and each one grows its after-line
        // from its step marker's width up to the target share.
        ValueAnimator leftAnimator = createLeftAnimator(500, percentOf(leftValue, measuredWidth));
        ValueAnimator rightAnimator = createRightAnimator(500, percentOf(rightValue, measuredWidth), measuredWidth);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(leftAnimator).with(rightAnimator);

        animatorSet.addListener(new Animator.AnimatorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 35478, new Class[]{Animator.class}, void.class).isSupported) {
                    return;
                }
                // Once both bars reach their targets, the moving markers give way to the single
                // centre badge, which then pulses.
                leftStepView.setVisibility(GONE);
                rightStepView.setVisibility(GONE);
                stepView.setVisibility(VISIBLE);
                pulseStepView();
                stepView.postDelayed(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                    @Override
                    public void run() {
                        NBSRunnableInstrumentation.preRunMethod(this);
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35479, new Class[0], void.class).isSupported) {
                            NBSRunnableInstrumentation.sufRunMethod(this);
                            return;
                        }
                        // Navigates using the jump URL of the adapter model held by the view
                        // model, 100 ms after the pulse starts; this runs each time the animated
                        // path completes.
                        ActivityUrlInterceptUtils.interceptActivityUrl(viewModel.adapterModel.getJumpDetailUrl(), context);
                        NBSRunnableInstrumentation.sufRunMethod(this);
                    }
                }, 100L);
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
     * Same layout steps as playVoteAnimAndNavigate, but with a 1 ms duration, so the bars reach
     * their final widths almost at once; the end listener only swaps the markers for the badge.
     */
    private void playVoteAnimation(int leftValue, int rightValue) {
        if (PatchProxy.proxy(new Object[]{new Integer(leftValue), new Integer(rightValue)}, this, changeQuickRedirect, false, 35472, new Class[]{Integer.TYPE, Integer.TYPE}, void.class).isSupported) {
            return;
        }
        int measuredWidth = lineLayout.getMeasuredWidth();
        // Keep the pk badge inside the line bounds
        int left = percentOf(leftValue, measuredWidth) - ZljUtils.dimen().dp2px(21.0f);
        if (left < 0) {
            left = 0;
        } else if (ZljUtils.dimen().dp2px(43.0f) + left > measuredWidth) {
            left = measuredWidth - ZljUtils.dimen().dp2px(43.0f);
        }
        stepView.setX(left);
        leftLineView.getLayoutParams().width = percentOf(leftValue, measuredWidth);
        rightLineView.getLayoutParams().width = percentOf(rightValue, measuredWidth);
        // A duration of 1 is used rather than setting widths directly, so the after-line widths
        // still go through the same update listeners as the animated path.
        ValueAnimator leftAnimator = createLeftAnimator(1, percentOf(leftValue, measuredWidth));
        ValueAnimator rightAnimator = createRightAnimator(1, percentOf(rightValue, measuredWidth), measuredWidth);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(leftAnimator).with(rightAnimator);
        animatorSet.addListener(new Animator.AnimatorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 35480, new Class[]{Animator.class}, void.class).isSupported) {
                    return;
                }
                leftStepView.setVisibility(GONE);
                rightStepView.setVisibility(GONE);
                stepView.setVisibility(VISIBLE);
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
     * Builds an int animator for the left coloured bar. It starts at the left marker's measured
     * width, so the marker, which sits at the bar's end, begins at x = 0.
     */
    private ValueAnimator createLeftAnimator(int duration, int target) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(duration), new Integer(target)}, this, changeQuickRedirect, false, 35469, new Class[]{Integer.TYPE, Integer.TYPE}, ValueAnimator.class);
        if (proxyResult.isSupported) {
            return (ValueAnimator) proxyResult.result;
        }
        ValueAnimator animator = ValueAnimator.ofInt(leftStepView.getMeasuredWidth(), target);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 35481, new Class[]{ValueAnimator.class}, void.class).isSupported) {
                    return;
                }
                int measuredWidth = (int) animation.getAnimatedValue();
                leftAfterLineView.getLayoutParams().width = measuredWidth;
                // Keeps the marker's right edge on the bar's growing end; with a 60 px marker and
                // a value of 400, the marker's x is 340.
                leftStepView.setX(measuredWidth - leftStepView.getMeasuredWidth());
                leftAfterLineView.requestLayout();
            }
        });
        return animator;
    }


    /**
     * Mirror of createLeftAnimator for the right bar; lineLayoutWidth is passed in because the
     * marker is placed relative to the far edge.
     */
    private ValueAnimator createRightAnimator(int duration, int target, int lineLayoutWidth) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(duration), new Integer(target), new Integer(lineLayoutWidth)}, this, changeQuickRedirect, false, 35470, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, ValueAnimator.class);
        if (proxyResult.isSupported) {
            return (ValueAnimator) proxyResult.result;
        }
        ValueAnimator animator = ValueAnimator.ofInt(rightStepView.getMeasuredWidth(), target);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 35482, new Class[]{ValueAnimator.class}, void.class).isSupported) {
                    return;
                }
                int measuredWidth = (int) animation.getAnimatedValue();
                rightAfterLineView.getLayoutParams().width = measuredWidth;
                rightAfterLineView.requestLayout();
                // The marker's x is the full width minus the current bar length, so with a width
                // of 1000 and a value of 400, the marker sits at x = 600, the inner end of the
                // right bar.
                rightStepView.setX(lineLayoutWidth - measuredWidth);
            }
        });
        return animator;
    }

    /**
     * Scales the centre badge to 1.4 and back on both axes at once, using the default animator
     * duration because none is set.
     */
    private void pulseStepView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35471, new Class[0], void.class).isSupported) {
            return;
        }
        ObjectAnimator animatorNX = ObjectAnimator.ofFloat(stepView, "scaleX", 1.0f, 1.4f, 1.0f);
        ObjectAnimator animatorNY = ObjectAnimator.ofFloat(stepView, "scaleY", 1.0f, 1.4f, 1.0f);
        AnimatorSet pulseAnim2 = new AnimatorSet();
        pulseAnim2.play(animatorNX).with(animatorNY);
        pulseAnim2.start();
    }
}
