/*
 * Builds a profile header by inflating content_minetop_view into itself and exposing setters that
 * fill the avatar, name, counts, introduction, follow button and two badge rows. Each call to a
 * badge setter rebuilds its LinearLayout's children from scratch. It uses only the first list
 * entry and hides the row when the list is empty or that entry is null. Clicks reach one
 * MineTopClickListener: the outlined certification badge reports onHeaderClick, and the
 * introduction's clickable text reports onIntroduceClick with the string last given to
 * setIntroduce. Most methods first check PatchProxy and skip their own body when a replacement is
 * registered.
 */
package com.ralbenor.module_content.widght;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hdphone.zljutils.ZljUtils;
import com.ralbenor.module_content.R;
import com.ralbenor.module_content.mvp.entity.MinePageBaseBean;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.ScreenUtils;
import com.ralbenor.zljuicommentmodule.view.AttentionView;
import com.ralbenor.zljuicommentmodule.view.imageview.RoundWithAnnulusImageView;
import com.ralbenor.zljuicommentmodule.view.textview.MultiLineTextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.util.List;

@NBSInstrumented
public class MineItemTopView extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Kept for inflation, image loading and creating badge views at runtime.
     */
    private Context context;
    private RoundWithAnnulusImageView avatarView;
    private TextView nameView, fansView, likeView, attentionTextView;
    private LinearLayout labelLayout, certifiedLayout;
    private SpanLineTextView introduceView;
    private AttentionView attentionView;
    /**
     * May be null; both click paths check it at click time, so it can be set before or after the
     * data setters.
     */
    private MineTopClickListener clickListener;

    public MineItemTopView(Context context) {
        this(context, null);
    }

    public MineItemTopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflation runs in the constructor, so every child field is bound before any setter can be
     * called.
     */
    public MineItemTopView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }


    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26889, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // With attachToRoot true, inflate returns this view itself, so the lookups below search
        // the children just added to it.
        View view = LayoutInflater.from(context).inflate(R.layout.content_minetop_view, this, true);
        avatarView = view.findViewById(R.id.avatar);
        nameView = view.findViewById(R.id.user_name);
        certifiedLayout = view.findViewById(R.id.certified_rl);
        labelLayout = view.findViewById(R.id.label);
        attentionView = view.findViewById(R.id.attention_view);
        introduceView = view.findViewById(R.id.introduce);
        fansView = view.findViewById(R.id.fans_tv);
        likeView = view.findViewById(R.id.like_tv);
        attentionTextView = view.findViewById(R.id.attention_tv);
        // The introduction view is configured once here with a width of screen width less 32, a
        // two-line cap and a white clickable label; setIntroduce later supplies only the text and
        // the click handler.
        introduceView.setLayoutWidth(ScreenUtils.getScreenWidth() - Dimen2Utils.dipToPx(context, 32));
        introduceView.setMaxLines(2);
        introduceView.setClickTextColor(ColorTools.parseColor("#FFFFFF"));
        introduceView.setClickText("展开");

    }

    /**
     * A null url returns early and leaves whatever image avatarView already shows.
     */
    public void setAvatar(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 26890, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        if (url == null) {
            return;
        }
        ImageLoaderV4.getInstance().displayImage(context, url, avatarView);
    }

    public void setName(String name) {
        if (PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 26896, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        nameView.setText(name);
    }

    /**
     * isWhite selects the badge style: a plain white badge with no click handling, or an outlined
     * badge with a trailing arrow that reports onHeaderClick. For the proxy call the flag is boxed
     * as a Byte, true as 1 and false as 0.
     */
    public void setIcons(boolean isWhite, List<MinePageBaseBean.IconList> iconList) {
        if (PatchProxy.proxy(new Object[]{new Byte(isWhite ? (byte) 1 : (byte) 0), iconList}, this, changeQuickRedirect, false, 26894, new Class[]{Boolean.TYPE, List.class}, Void.TYPE).isSupported) {
            return;
        }

        // Clearing first keeps repeated calls from stacking badges: two calls with one icon each
        // leave two children in the white style or three in the outlined style, never four or six.
        certifiedLayout.removeAllViews();
        if (BeanUtils.isEmpty(iconList)) {
            certifiedLayout.setVisibility(GONE);
            return;
        }

        // Entries after the first are ignored; a null first entry hides the row just as an empty
        // list does.
        MinePageBaseBean.IconList bean = iconList.get(0);
        if (bean == null) {
            certifiedLayout.setVisibility(GONE);
            return;
        }
        certifiedLayout.setVisibility(VISIBLE);
        if (isWhite) {
            certifiedLayout.setBackground(DrawableTools.createSolidCornerDrawable(context, Color.WHITE, 8));
            // Removing the listener and clickability matters when the same view was earlier filled
            // in the outlined style, which installs a listener.
            certifiedLayout.setOnClickListener(null);
            certifiedLayout.setClickable(false);
            ImageView ivIcon = new ImageView(context);
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ZljUtils.getDimenUtil().dpToPx(12F), ZljUtils.getDimenUtil().dpToPx(12F));
            params1.gravity = Gravity.CENTER_VERTICAL;
            ivIcon.setLayoutParams(params1);
            ImageLoaderV4.getInstance().displayImage(context, bean.getIcon_img(), ivIcon);
            certifiedLayout.addView(ivIcon);
            TextView textView = new TextView(context);
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params2.gravity = Gravity.CENTER_VERTICAL;
            params2.leftMargin = 4;
            textView.setLayoutParams(params2);
            textView.setText(bean.getIcon_name());
            textView.setTextColor(ColorTools.parseColorOrFallback(bean.getIcon_text_color(), "#FF262626"));
            textView.setTextSize(10);
            certifiedLayout.addView(textView);
        } else {
            // Outlined style: white fill with a thin light-grey stroke, then three children in
            // order: icon, grey name and arrow image.
            certifiedLayout.setBackground(DrawableTools.createSolidStrokedCornerDrawable(context, Color.WHITE, 8, ColorTools.parseColor("#EEEEEE"), 0.5f));
            ImageView ivIcon = new ImageView(context);
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ZljUtils.getDimenUtil().dpToPx(12F), ZljUtils.getDimenUtil().dpToPx(12F));
            params1.gravity = Gravity.CENTER_VERTICAL;
            params1.topMargin = Dimen2Utils.dpToPx(context, 2);
            params1.bottomMargin = Dimen2Utils.dpToPx(context, 2);
            params1.leftMargin = Dimen2Utils.dpToPx(context, 3);
            ivIcon.setLayoutParams(params1);
            ImageLoaderV4.getInstance().displayImage(context, bean.getIcon_img(), ivIcon);
            certifiedLayout.addView(ivIcon);
            TextView textView = new TextView(context);
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params2.gravity = Gravity.CENTER_VERTICAL;
            params2.leftMargin = Dimen2Utils.dpToPx(context, 2);
            textView.setLayoutParams(params2);
            textView.setText(bean.getIcon_name());
            textView.setTextColor(ColorTools.parseColor("#FF999999"));
            textView.setTextSize(10);
            certifiedLayout.addView(textView);
            //后面的>
            ImageView ivIconArrow = new ImageView(context);
            LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(ZljUtils.getDimenUtil().dpToPx(12F), ZljUtils.getDimenUtil().dpToPx(12F));
            params3.gravity = Gravity.CENTER_VERTICAL;
            params3.topMargin = Dimen2Utils.dpToPx(context, 2);
            params3.rightMargin = Dimen2Utils.dpToPx(context, 3);
            params3.bottomMargin = Dimen2Utils.dpToPx(context, 2);
            ivIconArrow.setLayoutParams(params3);
            ImageLoaderV4.getInstance().displayImage(context, R.drawable.mine_content_back, ivIconArrow);
            certifiedLayout.addView(ivIconArrow);

            // The click listener is set only in this branch, and a later white call removes it,
            // so only the outlined badge is clickable.
            certifiedLayout.setOnClickListener(v -> onViewClicked(v));
        }
    }

    /**
     * The instrumentation enter and exit calls bracket the whole handler, including the patched
     * early return, so every enter is paired with an exit. Auto-tracking is recorded before the
     * listener is told.
     */
    private void onViewClicked(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 26900, new Class[]{View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(view);
        if (clickListener != null) {
            clickListener.onHeaderClick();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Same rebuild pattern as setIcons but with a single style: the first entry drives the
     * background colour, a 22-unit icon and a 12sp title, and the row is hidden for an empty list
     * or a null first entry.
     */
    public void setLabel(List<MinePageBaseBean.ExplainList> explainList) {
        if (PatchProxy.proxy(new Object[]{explainList}, this, changeQuickRedirect, false, 26893, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }

        labelLayout.removeAllViews();
        if (BeanUtils.isEmpty(explainList)) {
            labelLayout.setVisibility(GONE);
            return;
        }

        MinePageBaseBean.ExplainList bean = explainList.get(0);
        if (bean == null) {
            labelLayout.setVisibility(GONE);
            return;
        }
        labelLayout.setVisibility(VISIBLE);
        // The bean's background colour is used when it parses, otherwise the fallback value given
        // here.
        labelLayout.setBackground(DrawableTools.createSolidCornerDrawable(context, ColorTools.parseColorOrFallback(bean.getTitle_bg_color(), "#EEF9FF"), 4.5f));
        ImageView ivIcon = new ImageView(context);
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(Dimen2Utils.dpToPx(context, 22.f), Dimen2Utils.dpToPx(context, 22.f));
        params1.leftMargin = Dimen2Utils.dpToPx(context, 2.f);
        ivIcon.setLayoutParams(params1);
        ImageLoaderV4.getInstance().displayImage(context, bean.getIcon_img(), ivIcon);
        labelLayout.addView(ivIcon);
        TextView textView = new TextView(context);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params2.leftMargin = Dimen2Utils.dpToPx(context, 1.f);
        params2.gravity = Gravity.CENTER_VERTICAL;
        params2.rightMargin = Dimen2Utils.dpToPx(context, 4.f);
        textView.setLayoutParams(params2);
        textView.setText(bean.getTitle());
        textView.setTextSize(12);
        textView.setGravity(Gravity.CENTER);
        // The title colour falls back to the given default when the bean's value is not usable.
        textView.setTextColor(ColorTools.parseColorOrFallback(bean.getTitle_text_color(), "#FF2592FF"));
        labelLayout.addView(textView);


    }

    /**
     * The count is taken as a ready-made string and shown as given; setLikeCount and setAttention
     * work the same way, so formatting belongs to the caller.
     */
    public void setFanCount(String fanCount) {

        if (PatchProxy.proxy(new Object[]{fanCount}, this, changeQuickRedirect, false, 26898, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        fansView.setText(fanCount);
    }

    public void setLikeCount(String likeCount) {
        if (PatchProxy.proxy(new Object[]{likeCount}, this, changeQuickRedirect, false, 26897, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        likeView.setText(likeCount);
    }

    public void setAttention(String follow) {
        if (PatchProxy.proxy(new Object[]{follow}, this, changeQuickRedirect, false, 26899, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        attentionTextView.setText(follow);
    }

    /**
     * Each call installs a new span listener that captures this call's introduce, so a click
     * always reports the text most recently set.
     */
    public void setIntroduce(String introduce) {
        if (PatchProxy.proxy(new Object[]{introduce}, this, changeQuickRedirect, false, 26895, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        introduceView.setOriginText(introduce);
        introduceView.updateText();
        introduceView.setOnSpanClickListener(new MultiLineTextView.OnSpanClickListener() {
            @Override
            public void onSpanClick() {
                // Inside the anonymous class, this is the listener rather than the view, so the
                // proxy receives the listener as its target; changeQuickRedirect still resolves to
                // the outer class's static field.
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26901, new Class[0], Void.TYPE).isSupported) {
                    return;
                }

                if (clickListener != null) {
                    clickListener.onIntroduceClick(introduce);
                }
            }
        });
    }

    /**
     * Forwards the follow state unchanged to the AttentionView.
     */
    public void setAttentionView(AttentionView.AttentionStatus status) {
        if (PatchProxy.proxy(new Object[]{status}, this, changeQuickRedirect, false, 26891, new Class[]{AttentionView.AttentionStatus.class}, Void.TYPE).isSupported) {
            return;
        }

        attentionView.setStatus(status);
    }

    public void setAttentionViewVisible(boolean isVisible) {
        if (PatchProxy.proxy(new Object[]{new Byte(isVisible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 26892, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // GONE rather than INVISIBLE, so a hidden follow button also gives up its space in the
        // layout.
        attentionView.setVisibility(isVisible ? VISIBLE : GONE);
    }

    /**
     * No patch check here; passing null turns off both the header and the introduction callbacks.
     */
    public void setMineClickListener(MineTopClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Callbacks for the two clickable areas: the introduction's clickable text, which passes the
     * full introduction string, and the outlined certification badge.
     */
    public interface MineTopClickListener {
        void onIntroduceClick(String introduce);

        void onHeaderClick();
    }
}
