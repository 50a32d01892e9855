/*
 * A white LinearLayout card that shows one followed-author content item: a title, a cover picture,
 * an author row with a follow button, a tag, a hot comment and bottom counts. The constructor
 * creates a CardCommonHelper, inflates the layout into the card, hands the inflated tree to the
 * helper so it can find the author-row views, and then wires the click handlers. That order
 * matters because the handlers read views that inflation and the helper supply. Callers fill the
 * card through the setters, each writing into one view or child component. Clicks go to one
 * OnContentItemClickListener, which setOnContentItemClickListener also pushes into the child
 * components.
 */
package com.ralbenor.zljuicommentmodule.component.card.content;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.ViewBindUtil;
import com.ralbenor.zljuicommentmodule.R;
import com.ralbenor.zljuicommentmodule.component.card.AttentionBottomView;
import com.ralbenor.zljuicommentmodule.component.card.CardTagView;
import com.ralbenor.zljuicommentmodule.component.card.HotCommentView;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.HotCommentBean;
import com.ralbenor.zljuicommentmodule.component.card.helper.CardCommonHelper;
import com.ralbenor.zljuicommentmodule.component.card.helper.OnCardHelper;
import com.ralbenor.zljuicommentmodule.component.card.helper.TextRichHelper;
import com.ralbenor.zljuicommentmodule.component.card.listener.IContentAttentionPropertyEvent;
import com.ralbenor.zljuicommentmodule.component.card.listener.OnContentItemClickListener;
import com.ralbenor.zljuicommentmodule.component.card.listener.ContentCardStyler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 关注
 */
@NBSInstrumented
public class ContentAttentionItemCardViewV3 extends LinearLayout implements IContentAttentionPropertyEvent, OnCardHelper {

    /**
     * Robust hook: every method except the constructors, getHelper and setStarColor first asks
     * PatchProxy whether a hot patch takes over the call and returns at once if so; while this
     * field is null the normal body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView titleView;
    private ImageView picView;
    private OnContentItemClickListener itemClickListener;
    /**
     * Owns the author-row views (icon, name, time, follow button); the card reaches them only
     * through its getters, so they exist only after bindViews has run.
     */
    public CardCommonHelper cardHelper;
    /**
     * Holds the value returned by inflate, which is this card itself because the layout is
     * attached to it, so the whole-card click is bound on the card.
     */
    private View itemView;
    private AttentionBottomView attentionBottomView;
    /**
     * Kept for TextRichHelper in setTitleRich; the image loaders use getContext() instead.
     */
    private Context context;
    private HotCommentView hotCommentView;
    private CardTagView cardTagView;

    public ContentAttentionItemCardViewV3(Context context) {
        this(context, null);
    }

    public ContentAttentionItemCardViewV3(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * cardHelper must be assigned before init, because inflateViews calls cardHelper.bindViews and
     * bindListeners reads the helper's views; swapping the two lines would throw a
     * NullPointerException.
     */
    public ContentAttentionItemCardViewV3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.cardHelper = new CardCommonHelper();
        init(context);
    }

    private void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 36277, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        this.setBackgroundColor(Color.WHITE);
        // Inflation must come before bindListeners, since picView, itemView and the helper's views
        // are null until the layout is inflated and bound.
        inflateViews(context);
        bindListeners();
    }

    private void bindListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36279, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The follow-button handler reads itemClickListener at click time, so a listener set after
        // construction still gets the click, and a tap with no listener set does nothing.
        this.cardHelper.setAttentionClick(new CardCommonHelper.AttentionClick() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                // onClickEventEnter and onClickEventExit are paired on both paths, including the
                // early return when a patch takes over.
                NBSActionInstrumentation.onClickEventEnter(view);
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 36300, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                if (itemClickListener != null) {
                    itemClickListener.onAttentionClick(view);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // Every handler goes through ViewBindUtil.setNoFastClickListener; the avatar and user-name
        // views come from the helper, so they are only non-null because bindViews ran during
        // inflation.
        ViewBindUtil.setNoFastClickListener(picView, v -> onPicClick(v));
        ViewBindUtil.setNoFastClickListener(cardHelper.getUserIcon(), v -> onAvatarClick(v));
        ViewBindUtil.setNoFastClickListener(cardHelper.getUserNameText(), v -> onUserNameClick(v));
        ViewBindUtil.setNoFastClickListener(itemView, v -> onItemClick(v));
    }

    private void inflateViews(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 36281, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // With this card as root, inflate attaches the layout to the card and returns the card, so
        // the ids below are found in the card's own tree.
        itemView = LayoutInflater.from(context).inflate(R.layout.ui_layout_content_list_item_card3, this);
        titleView = itemView.findViewById(R.id.tv_content_title);
        picView = itemView.findViewById(R.id.iv_item_pic);
        attentionBottomView = itemView.findViewById(R.id.attention_bottom);
        hotCommentView = itemView.findViewById(R.id.hotCommentView);
        cardTagView = itemView.findViewById(R.id.card_tag);

        // Lets the helper look up the author-row and follow-button views from the same tree before
        // any getter is used.
        cardHelper.bindViews(itemView);
    }

    private void onPicClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 36299, new Class[]{View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        // The click is tracked before forwarding, so it is recorded even when no listener is set.
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        OnContentItemClickListener itemClickListener = this.itemClickListener;
        if (itemClickListener != null) {
            // Index 0 is always passed, as this card shows a single picture.
            itemClickListener.onImageClick(v, 0);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onAvatarClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 36298, new Class[]{View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        OnContentItemClickListener itemClickListener = this.itemClickListener;
        if (itemClickListener != null) {
            itemClickListener.onUserIconClick(v);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onUserNameClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 36297, new Class[]{View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        OnContentItemClickListener itemClickListener = this.itemClickListener;
        if (itemClickListener != null) {
            // A name tap is reported as onUserIconClick, the same callback as the avatar, so the
            // listener can tell them apart only by the view passed in.
            itemClickListener.onUserIconClick(v);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onItemClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 36296, new Class[]{View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        OnContentItemClickListener itemClickListener = this.itemClickListener;
        if (itemClickListener != null) {
            itemClickListener.onItemClick(v);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void setHighlightTitle(String title, String keyword, String color) {
        if (PatchProxy.proxy(new Object[]{title, keyword, color}, this, changeQuickRedirect, false, 36286, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null or empty title clears the text; a non-empty title with a non-empty keyword goes
        // through TextRichHelper.buildHighlightText with the given color, otherwise it is shown
        // plain. For example, title "abc" with keyword "b" is shown with the highlight applied,
        // while the same title with an empty keyword is shown as plain "abc".
        if (!TextUtils.isEmpty(title)) {
            if (!BeanUtils.isEmpty(keyword)) {
                titleView.setText(TextRichHelper.buildHighlightText(keyword, title, color));
            } else {
                titleView.setText(title);
            }
        } else {
            titleView.setText("");
        }
    }

    @Override
    public void setHighlightUserName(String userName, String keyword, String color) {
        if (PatchProxy.proxy(new Object[]{userName, keyword, color}, this, changeQuickRedirect, false, 36287, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Same rules as setHighlightTitle, applied to the helper's user-name view: an empty name
        // clears it and an empty keyword shows the name plain.
        if (!TextUtils.isEmpty(userName)) {
            if (!BeanUtils.isEmpty(keyword)) {
                cardHelper.getUserNameText().setText(TextRichHelper.buildHighlightText(keyword, userName, color));
            } else {
                cardHelper.getUserNameText().setText(userName);
            }
        } else {
            cardHelper.getUserNameText().setText("");
        }
    }

    @Override
    public CardCommonHelper getHelper() {
        return cardHelper;
    }

    public void setTitleRich(String title, String text) {
        if (PatchProxy.proxy(new Object[]{title, text}, this, changeQuickRedirect, false, 36285, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A non-empty title is handed with the extra text to TextRichHelper.setRichTitle, which
        // writes into titleView; an empty title just clears the view.
        if (!TextUtils.isEmpty(title)) {
            TextRichHelper.setRichTitle(titleView, title, text, context);
        } else {
            titleView.setText("");
        }
    }

    public void setAvatar(String url, String icon) {
        if (PatchProxy.proxy(new Object[]{url, icon}, this, changeQuickRedirect, false, 36289, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The avatar uses content_defaut_icon as its default drawable, while the second url is
        // loaded separately by the helper into its own author icon.
        ImageLoaderV4.getInstance().displayImage(getContext(), url, cardHelper.getUserIcon(), R.drawable.content_defaut_icon);
        cardHelper.loadAuthorIcon(getContext(), icon);
    }

    public void setAttention(boolean isA) {
        if (PatchProxy.proxy(new Object[]{new Byte(isA ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 36283, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Followed: gray "已关注" text on the gray background, with the add icon hidden. Not
        // followed: red "关注" text on the red background, with the add icon shown again. Both
        // branches set all four properties, so a reused card never keeps the previous state's
        // look.
        if (isA) {
            cardHelper.getAttentionText().setText("已关注");
            cardHelper.getAddIcon().setVisibility(View.GONE);
            cardHelper.getAttentionText().setTextColor(Color.parseColor("#FF999999"));
            cardHelper.getAttentionLayout().setBackgroundResource(R.drawable.ui_shape_attention_gray);
        } else {
            cardHelper.getAddIcon().setVisibility(View.VISIBLE);
            cardHelper.getAttentionText().setText("关注");
            cardHelper.getAttentionText().setTextColor(Color.parseColor("#FFFF1B1A"));
            cardHelper.getAttentionLayout().setBackgroundResource(R.drawable.ui_shape_attention_red);
        }
    }

    public void setAttentionVisible(int visible) {
        if (PatchProxy.proxy(new Object[]{new Integer(visible)}, this, changeQuickRedirect, false, 36294, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Takes a View visibility constant such as View.VISIBLE or View.GONE and applies it to the
        // whole follow-button layout.
        cardHelper.getAttentionLayout().setVisibility(visible);
    }

    public void setCardTag(String cardTag) {
        if (PatchProxy.proxy(new Object[]{cardTag}, this, changeQuickRedirect, false, 36284, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only null hides the tag; an empty string still shows the tag view and passes "" to it.
        if (cardTag != null) {
            cardTagView.setVisibility(View.VISIBLE);
            cardTagView.setData(cardTag);
        } else {
            cardTagView.setVisibility(View.GONE);
        }
    }

    public void setCommentNum(String num) {
        if (PatchProxy.proxy(new Object[]{num}, this, changeQuickRedirect, false, 36292, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        attentionBottomView.setCommentNum(num);
    }

    public void setHotComment(String comment) {
        if (PatchProxy.proxy(new Object[]{comment}, this, changeQuickRedirect, false, 36278, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only null hides the hot comment; any other string is parsed as JSON into a
        // HotCommentBean and handed to the view as it comes back from JsonUtils.
        if (comment != null) {
            hotCommentView.setVisibility(View.VISIBLE);
            HotCommentBean bean = JsonUtils.fromJson(comment, HotCommentBean.class);
            hotCommentView.setData(bean);
        } else {
            hotCommentView.setVisibility(View.GONE);
        }
    }

    public void setImagePic(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 36288, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The picture is cropped with a 6 dp corner radius, converted to pixels for the screen
        // density, on all corners, with ui_default_content_card_bg as the default drawable.
        ImageLoaderV4.getInstance().displayCropRoundImage(getContext(), url, picView, R.drawable.ui_default_content_card_bg,
                Dimen2Utils.dpToPx(getContext(), 6f), RoundedCornersTransformation.CornerType.ALL);
    }

    public void setIsShowOfficialCertification(boolean flag) {
        if (PatchProxy.proxy(new Object[]{new Byte(flag ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 36282, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The official-certification flag is passed through as the helper's V2 style switch.
        cardHelper.setV2Style(flag);
    }

    public void setOnContentItemClickListener(OnContentItemClickListener onContentItemClickListener) {
        if (PatchProxy.proxy(new Object[]{onContentItemClickListener}, this, changeQuickRedirect, false, 36295, new Class[]{OnContentItemClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // The child components get the listener only at this call, so a later change must go
        // through this setter again; passing null clears it everywhere, including for the card's
        // own handlers.
        this.itemClickListener = onContentItemClickListener;
        if (attentionBottomView != null) {
            attentionBottomView.setOnContentItemClickListener(itemClickListener);
        }
        if (hotCommentView != null) {
            hotCommentView.setOnContentItemClickListener(itemClickListener);
        }
        if (cardHelper != null) {
            cardHelper.setOnContentItemClickListener(itemClickListener);
        }
        if (cardTagView != null) {
            cardTagView.setOnContentItemClickListener(itemClickListener);
        }
    }

    public void setStarNum(String starNum) {
        if (PatchProxy.proxy(new Object[]{starNum}, this, changeQuickRedirect, false, 36291, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        attentionBottomView.setStar(starNum);
    }

    public void setStarColor(boolean isA) {
        // No patch check here; the star styling lives in ContentCardStyler, which receives this
        // card.
        ContentCardStyler.setStarColor(this, isA);
    }

    public void setTime(String time) {
        if (PatchProxy.proxy(new Object[]{time}, this, changeQuickRedirect, false, 36293, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null or empty time is written as "", so a reused card never keeps an older time.
        if (!TextUtils.isEmpty(time)) {
            cardHelper.setTimeText(time);
        } else {
            cardHelper.setTimeText("");
        }
    }

    public void setTitleTextType(String type) {
        if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 36280, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Type "3" resets the typeface to the default, every other value turns on fake bold. The
        // fake bold flag is cleared in the "3" branch, so a reused view that was bold returns to
        // normal.
        if (TextUtils.equals("3", type)) {
            titleView.setTypeface(Typeface.DEFAULT);
            titleView.getPaint().setFakeBoldText(false);
        } else {
            // This branch leaves the current typeface as it is and only turns fake bold on.
            titleView.getPaint().setFakeBoldText(true);
        }
    }

    public void setUserName(String userName) {
        if (PatchProxy.proxy(new Object[]{userName}, this, changeQuickRedirect, false, 36290, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        // A null or empty name is written as "", clearing any name left from earlier data.
        if (!TextUtils.isEmpty(userName)) {
            cardHelper.getUserNameText().setText(userName);
        } else {
            cardHelper.getUserNameText().setText("");
        }
    }
}
