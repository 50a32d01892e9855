/*
 * Renders a white content card with an author header, an expandable body text, a hot comment, a
 * tag and a bottom bar of comment and star counts. The header views (user icon, user name, time,
 * attention layout) are bound and driven by a CardCommonHelper. The helper is created before
 * inflation so initView can bind it, and it is exposed through getHelper. Taps are routed to the
 * shared OnContentItemClickListener: the user icon goes to onAvatarClick, the helper's attention
 * control to onAttentionClick, and the rest of the card to onItemClick. Expand and contract taps
 * on the body do nothing until a listener has been set.
 */
package com.ralbenor.zljuicommentmodule.component.card.content;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.ViewBindUtil;
import com.ralbenor.zljuicommentmodule.R;
import com.ralbenor.zljuicommentmodule.component.card.AttentionBottomView;
import com.ralbenor.zljuicommentmodule.component.card.CardTagView;
import com.ralbenor.zljuicommentmodule.component.card.HotCommentView;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.HotCommentBean;
import com.ralbenor.zljuicommentmodule.component.card.helper.CardCommonHelper;
import com.ralbenor.zljuicommentmodule.component.card.helper.OnCardHelper;
import com.ralbenor.zljuicommentmodule.component.card.listener.IContentAttentionPropertyEvent;
import com.ralbenor.zljuicommentmodule.component.card.listener.OnContentItemClickListener;
import com.ralbenor.zljuicommentmodule.component.card.listener.ContentCardStyler;
import com.ralbenor.zljuicommentmodule.view.expandabletextview.ExpandableTextView;
import com.ralbenor.zljuicommentmodule.view.expandabletextview.app.StatusType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

@NBSInstrumented
public class ContentAttentionItemCardViewV8 extends LinearLayout implements IContentAttentionPropertyEvent ,OnCardHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private ExpandableTextView expandableText;
    private CardTagView cardTag;
    private String content;
    private HotCommentView hotComment;
    private AttentionBottomView attentionBottom;
    private OnContentItemClickListener itemClickListener;
    /**
     * This field is public and is also returned by getHelper. It must exist before initView,
     * because initView binds it to the inflated views and initListeners reads its user icon.
     */
    public CardCommonHelper helper;
    private View rootView;

    public ContentAttentionItemCardViewV8(Context context) {
        this(context, null);
    }

    public ContentAttentionItemCardViewV8(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * helper is assigned first because initView calls bindViews on it, and initListeners must come
     * after initView because it uses rootView, expandableText and the helper's bound views.
     * Padding is set explicitly to zero on every side.
     */
    public ContentAttentionItemCardViewV8(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        helper = new CardCommonHelper();
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        setPadding(0,0,0,0);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        initView(context);
        initListeners();
    }

    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 36391, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Inflating with this as the root attaches the children to the card and returns the card
        // itself, so the root listener covers the whole card and the helper binds views found
        // inside it.
        rootView = LayoutInflater.from(context).inflate(R.layout.ui_layout_content_list_item_card8, this);
        expandableText = rootView.findViewById(R.id.tv_content);
        attentionBottom = rootView.findViewById(R.id.attention_bottom);
        hotComment = rootView.findViewById(R.id.hotCommentView);
        cardTag = rootView.findViewById(R.id.card_tag);
        helper.bindViews(rootView);
    }

    /**
     * The flag is only forwarded to the helper's setV2Style, so how certification affects the
     * header is decided entirely in CardCommonHelper.
     */
    public void setIsShowOfficialCertification(boolean isShowOfficialCertification) {
        if (PatchProxy.proxy(new Object[]{isShowOfficialCertification ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 36392, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        helper.setV2Style(isShowOfficialCertification);
    }


    private void initListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36394, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The user icon gets its own listener, so tapping it reaches onAttentionClick and is
        // reported as an avatar click rather than an item click.
        ViewBindUtil.setNoFastClickListener(helper.getUserIcon(),(View v)->{
            onAttentionClick(v);
        });

        ViewBindUtil.setNoFastClickListener(rootView,(View v)->{
            onItemClick(v);
        });
        // The anonymous AttentionClick has its own static redirect field and guard, separate from
        // the outer class's. It reports onAttentionClick to the listener and, unlike the avatar
        // and item handlers, does not call AutoTrackClick.
        helper.setAttentionClick(new CardCommonHelper.AttentionClick() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 36407, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                if (null != itemClickListener) {
                    itemClickListener.onAttentionClick(v);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        expandableText.setExpandOrContractClickListener(statusType -> {
            onExpandStatusChange(statusType);
        }, false);
    }

    /**
     * Handles taps on the helper's user icon: the tap is tracked, then reported to the listener as
     * onAvatarClick. Each return path calls onClickEventExit to pair with the enter call.
     */
    private void onAttentionClick(View v){
        NBSActionInstrumentation.onClickEventEnter(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 36406, new Class[]{View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        if (null != itemClickListener) {
            itemClickListener.onAvatarClick(v);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * A tap is tracked even when no listener is set; only the listener callback depends on
     * itemClickListener. Every exit calls onClickEventExit.
     */
    private void onItemClick(View v){
        NBSActionInstrumentation.onClickEventEnter(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 36405, new Class[]{View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        if (null != itemClickListener) {
            itemClickListener.onItemClick(v);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Toggling is gated on the listener, so before setOnContentItemClickListener provides a
     * non-null one, expand and contract taps change nothing. After that, STATUS_EXPAND flips to
     * STATUS_CONTRACT and any other status flips to STATUS_EXPAND, and the stored content is set
     * again on the expand path when it is not null.
     */
    private void onExpandStatusChange(StatusType statusType) {
        if (PatchProxy.proxy(new Object[]{statusType}, this, changeQuickRedirect, false, 36404, new Class[]{StatusType.class}, Void.TYPE).isSupported) {
            return;
        }
        if(null != itemClickListener){
            if (statusType == StatusType.STATUS_EXPAND) {
                expandableText.setCurrStatus(StatusType.STATUS_CONTRACT);
            } else {
                expandableText.setCurrStatus(StatusType.STATUS_EXPAND);
                if(content != null) expandableText.setContent(content);
            }
        }
    }

    @Override
    public CardCommonHelper getHelper() {
        return helper;
    }

    /**
     * A null content is stored as an empty string. realContent reaches setImgList only when the
     * text is non-empty; otherwise just setContent("") is called.
     */
    public void setContentText(String content, String realContent) {
        if (PatchProxy.proxy(new Object[]{content, realContent}, this, changeQuickRedirect, false, 36396, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (content == null) {
            content = "";
        }
        this.content = content;
        if (!TextUtils.isEmpty(content)) {
            expandableText.setImgList(realContent);
            expandableText.setContent(content);
        } else {
            expandableText.setContent(content);
        }
    }

    /**
     * avatar is loaded into the helper's user icon, with content_defaut_icon passed as the default
     * drawable. user_icon is a separate image handed to the helper's loadAuthorIcon.
     */
    public void setAvatar(String avatar, String user_icon) {
        if (PatchProxy.proxy(new Object[]{avatar, user_icon}, this, changeQuickRedirect, false, 36398, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        ImageLoaderV4.getInstance().displayImage(getContext(),avatar, helper.getUserIcon(), R.drawable.content_defaut_icon);
        helper.loadAuthorIcon(getContext(),user_icon);
    }

    /**
     * visible is a View visibility constant such as VISIBLE or GONE, applied as is to the helper's
     * attention layout.
     */
    public void setAttentionVisible(int visible) {
        if (PatchProxy.proxy(new Object[]{visible}, this, changeQuickRedirect, false, 36402, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        helper.getAttentionLayout().setVisibility(visible);
    }


    /**
     * Null hides the tag; any non-null string, including an empty one, shows it and is passed to
     * setData.
     */
    public void setCardTag(String tagInfo) {
        if (PatchProxy.proxy(new Object[]{tagInfo}, this, changeQuickRedirect, false, 36393, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (tagInfo != null) {
            cardTag.setVisibility(VISIBLE);
            cardTag.setData(tagInfo);
        } else {
            cardTag.setVisibility(GONE);
        }
    }

    /**
     * The raw string is passed through, so any empty or zero handling of the count is left to
     * AttentionBottomView.
     */
    public void setCommentNum(String commentNum) {
        if (PatchProxy.proxy(new Object[]{commentNum}, this, changeQuickRedirect, false, 36400, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        attentionBottom.setCommentNum(commentNum);
    }


    /**
     * The parameter is a JSON string parsed into a HotCommentBean. Null hides the block, and any
     * non-null string makes it visible before parsing.
     */
    public void setHotComment(String readNum) {
        if (PatchProxy.proxy(new Object[]{readNum}, this, changeQuickRedirect, false, 36395, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (readNum != null) {
            hotComment.setVisibility(VISIBLE);
            HotCommentBean comment = JsonUtils.fromJson(readNum,HotCommentBean.class);
            hotComment.setData(comment);
        } else {
            hotComment.setVisibility(GONE);
        }
    }

    /**
     * The listener is kept for the card's own handlers and also passed to the bottom bar, hot
     * comment, helper and tag, so their taps reach the same callbacks. Each null check skips a
     * target that is absent.
     */
    public void setOnContentItemClickListener(OnContentItemClickListener onContentItemClickListener) {
        if (PatchProxy.proxy(new Object[]{onContentItemClickListener}, this, changeQuickRedirect, false, 36390, new Class[]{OnContentItemClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        this.itemClickListener = onContentItemClickListener;
        if(attentionBottom != null) {
            attentionBottom.setOnContentItemClickListener(itemClickListener);
        }
        if(hotComment != null) {
            hotComment.setOnContentItemClickListener(itemClickListener);
        }
        if(helper != null) {
            helper.setOnContentItemClickListener(itemClickListener);
        }
        if(cardTag != null) {
            cardTag.setOnContentItemClickListener(itemClickListener);
        }
    }

    /**
     * The star count string goes unchanged to the bottom bar's setStar.
     */
    public void setStarNum(String starNum) {
        if (PatchProxy.proxy(new Object[]{starNum}, this, changeQuickRedirect, false, 36399, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        attentionBottom.setStar(starNum);
    }

    /**
     * Null and empty both become "", so setTimeText never receives null.
     */
    public void setTime(String releaseTime) {
        if (PatchProxy.proxy(new Object[]{releaseTime}, this, changeQuickRedirect, false, 36403, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(releaseTime)) {
            helper.setTimeText(releaseTime);
        } else {
            helper.setTimeText("");
        }
    }

    public void setUserName(String userName) {
        if (PatchProxy.proxy(new Object[]{userName}, this, changeQuickRedirect, false, 36401, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The name is written straight into the helper's user-name view, with no empty check.
        helper.getUserNameText().setText(userName);
    }

    @Override
    public void setHighlightTitle(String s, String s1, String s2) {
        ContentCardStyler.bindExtraData(this, s, s1, s2);
    }

    @Override
    public void setHighlightUserName(String s, String s1, String s2) {
        ContentCardStyler.bindExtraStatus(this, s, s1, s2);
    }

    /**
     * setAttention and setTitleTextType have empty bodies, so calling them changes nothing on this
     * card.
     */
    public void setAttention(boolean attention) {}

    /**
     * Image and star colour are handled by ContentCardStyler, which receives this card and the
     * value.
     */
    public void setImagePic(String imagePic) {
        ContentCardStyler.setImagePic(this, imagePic);
    }

    public void setStarColor(boolean starColor) {
        ContentCardStyler.setStarColor(this, starColor);
    }

    public void setTitleTextType(String titleTextType) {}
}
