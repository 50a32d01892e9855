/*
 * Renders the share, comment and like row at the bottom of a content card. The constructor
 * inflates the row and wires its three layouts to click handlers, which pass each click to the
 * OnContentItemClickListener stored by setOnContentItemClickListener. setCommentNum formats the
 * comment count or falls back to a label. setStar parses a JSON like payload into a StarBean and
 * hands its fields to updateLikeState, which picks the icon, text colour and number and may start
 * playLikeAnimation. Each method that calls PatchProxy.proxy returns at once without doing its own
 * work when that call reports isSupported.
 */
package com.ralbenor.zljuicommentmodule.component.card;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.MathTools;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.platformsdk.util.ViewBindUtil;
import com.ralbenor.zljuicommentmodule.R;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.StarBean;
import com.ralbenor.zljuicommentmodule.component.card.listener.OnContentItemClickListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

@NBSInstrumented
public class AttentionBottomView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    private RelativeLayout shareLayout;
    private RelativeLayout commentLayout;
    private RelativeLayout likeLayout;
    private TextView likeText;
    private TextView commentText;
    private ImageView likeIcon;
    private ImageView commentIcon;
    /**
     * Stays null until setOnContentItemClickListener is called; each click handler checks it, so
     * clicks before then are tracked but not forwarded.
     */
    private OnContentItemClickListener clickListener;
    /**
     * Set to true only when updateLikeState shows the read count in place of the like count; every
     * call resets it to false first.
     */
    private boolean readMode;

    public AttentionBottomView(Context context) {
        this(context, null);
    }

    public AttentionBottomView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AttentionBottomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.HORIZONTAL);
        // The rounded background is built from -1.0F and 10 as given to
        // DrawableTools.createBottomCornersDrawable, as NoAttentionBottomView does.
        setBackground(DrawableTools.createBottomCornersDrawable(context, -1.0F, 10));
        // Runs after orientation and background are set, so the inflated children sit in a
        // horizontal row over the rounded background.
        initViews(context);
    }

    private void initViews(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 35373, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Inflating with this view as parent attaches the layout's children to the row, so the
        // lookups below find them through the returned view.
        View view = View.inflate(context, R.layout.ui_attention_card_bottom, this);
        shareLayout = view.findViewById(R.id.share_rl);
        commentLayout = view.findViewById(R.id.comment_rl);
        likeLayout = view.findViewById(R.id.like_rl);
        likeText = view.findViewById(R.id.like_tv);
        commentText = view.findViewById(R.id.comment_tv);
        commentIcon = view.findViewById(R.id.comment_iv);
        likeIcon = view.findViewById(R.id.like_iv);

        // The lambdas route each layout's clicks to its own handler below; all three layouts use
        // the same registration helper.
        ViewBindUtil.setNoFastClickListener(shareLayout, v -> onShareClick(v));
        ViewBindUtil.setNoFastClickListener(commentLayout, v -> onCommentClick(v));
        ViewBindUtil.setNoFastClickListener(likeLayout, v -> onLikeClick(v));
    }

    private void onShareClick(View v) {
        // The enter and exit calls bracket the handler, and the early-return path also calls
        // onClickEventExit, so each enter gets a matching exit.
        NBSActionInstrumentation.onClickEventEnter(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 35380, new Class[]{View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        if (clickListener != null) {
            // The listener receives the stored share layout rather than the clicked view v.
            clickListener.onShareClick(shareLayout);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onCommentClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 35379, new Class[]{View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        if (clickListener != null) {
            clickListener.onCommentClick(commentLayout);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onLikeClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 35378, new Class[]{View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        if (clickListener != null) {
            clickListener.onLikeClick(likeLayout);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public void setCommentNum(String commentNum) {
        if (PatchProxy.proxy(new Object[]{commentNum}, this, changeQuickRedirect, false, 35374, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        commentIcon.setImageResource(R.drawable.bottom_comment);
        // An empty string or exactly "0" shows the "评论" label centred; any other text is parsed
        // and formatted. For example, "00" is not equal to "0", so it parses to 0 and shows
        // formatCount(0), left-aligned.
        if (!TextUtils.isEmpty(commentNum) && !TextUtils.equals("0", commentNum)) {
            commentNum = MathTools.formatCount(StringUtils.toInt(commentNum, 0));
            commentText.setGravity(Gravity.LEFT);
            commentText.setText(commentNum);
        } else {
            commentText.setText("评论");
            commentText.setGravity(Gravity.CENTER);
        }
    }

    /**
     * 获取点赞数据并渲染
     */
    public void setStar(String starDate) {
        if (PatchProxy.proxy(new Object[]{starDate}, this, changeQuickRedirect, false, 35375, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Both an empty payload and a bean that BeanUtils treats as empty only set the "赞" label;
        // the icon and text colour keep whatever they showed before.
        if (!BeanUtils.isEmpty(starDate)) {
            StarBean starBean = JsonUtils.fromJson(starDate, StarBean.class);
            if (!BeanUtils.isEmpty(starBean)) {
                updateLikeState(starBean.getLike_num(),
                        starBean.getRead_num(),
                        starBean.getLike_thresholds(),
                        starBean.isStar(), starBean.isNeedAnim());
            } else {
                likeText.setText("赞");
            }

        } else {
            likeText.setText("赞");
        }
    }

    /**
     * 点赞状态渲染
     */
    private void updateLikeState(String likeNum, String readNum, String likeThresholds, boolean star, boolean needAnim) {
        // The two booleans are boxed as Byte values of 1 or 0 to fit the Object[] that
        // PatchProxy.proxy takes.
        if (PatchProxy.proxy(new Object[]{likeNum, readNum, likeThresholds, new Byte(star ? (byte) 1 : (byte) 0), new Byte(needAnim ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 35376, new Class[]{String.class, String.class, String.class, boolean.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        readMode = false;
        // the threshold is fixed at "0"; likeThresholds is not read
        int thresholds = StringUtils.toInt("0", 0);
        Drawable drawable;
        //显示点赞数
        if (StringUtils.toInt(likeNum, 0) >= thresholds) {
            // For example, "0" becomes the "赞" label, while "12" stays "12". Both then take the
            // starred or unstarred icon below.
            if (StringUtils.toInt(likeNum, 0) == 0) {
                likeNum = "赞";
            }
            if (star) {
                //已点赞
                drawable = ContextCompat.getDrawable(getContext(), R.drawable.has_like);
                likeText.setTextColor(ColorTools.parseColor("FF3333"));
            } else {
                //未点赞
                drawable = ContextCompat.getDrawable(getContext(), R.drawable.is_like);
                likeText.setTextColor(ColorTools.parseColor("#666666"));
            }
            //未达到显示阅读量门槛
        } else {
            // The read-count branch starts at "0" and uses readNum only when it parses above zero.
            // It also switches to the view-count icon and leaves the text colour unchanged.
            likeNum = "0";
            drawable = ContextCompat.getDrawable(getContext(), R.drawable.new_commend_see);
            if (StringUtils.toInt(readNum, 0) > 0) {
                likeNum = readNum;
            }
            readMode = true;
        }
        // Icon and text are applied after both branches, so every path through this method updates
        // them.
        likeIcon.setImageDrawable(drawable);
        likeText.setText(likeNum);
        // The animation plays only for a starred state with needAnim set; un-starring never
        // animates.
        if (needAnim && star) {
            playLikeAnimation();
        }
    }

    /**
     * 播放动画
     */
    public void playLikeAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35377, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The keyframes grow the icon to 140%, return to 100% and stop at 110%, so the icon stays
        // slightly enlarged after the animation.
        ObjectAnimator scaleHAnim = ObjectAnimator.ofFloat(likeIcon, "scaleX", 1.0f, 1.4f, 1.0f, 1.1f);
        ObjectAnimator scaleVAnim = ObjectAnimator.ofFloat(likeIcon, "scaleY", 1.0f, 1.4f, 1.0f, 1.1f);

        AnimatorSet animatorSet = new AnimatorSet();
        // The duration set on the AnimatorSet applies to both child animators, which play together
        // so the icon scales evenly on both axes.
        animatorSet.setDuration(500);
        animatorSet.play(scaleHAnim).with(scaleVAnim);
        animatorSet.start();
    }

    public void setOnContentItemClickListener(OnContentItemClickListener listener) {
        clickListener = listener;
    }
}
