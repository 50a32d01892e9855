/*
 * Builds a white follow-feed card from one layout inflated in the constructor. It shows a title,
 * an author row, either a player or a cover image, a tag, a hot comment and a bottom bar. Callers
 * fill it through the public setters, each writing straight to one child view or to the shared
 * CardCommonHelper, which owns the author avatar, name, time and follow button. Taps on the cover,
 * avatar, name, whole card and follow button go to one OnContentItemClickListener, and its setter
 * also hands that listener to the bottom bar, hot comment, tag and helper. Most methods first ask
 * PatchProxy whether to skip their body.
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
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.ViewBindUtil;
import com.ralbenor.zljuicommentmodule.R;
import com.ralbenor.zljuicommentmodule.component.card.AttentionBottomView;
import com.ralbenor.zljuicommentmodule.component.card.CardTagView;
import com.ralbenor.zljuicommentmodule.component.card.ContentCardPlayerView;
import com.ralbenor.zljuicommentmodule.component.card.HotCommentView;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.HotCommentBean;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ImgsList;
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

@NBSInstrumented
public class ContentAttentionItemCardViewV2Video extends LinearLayout implements IContentAttentionPropertyEvent, OnCardHelper {
    /**
     * Static hook passed to every PatchProxy.proxy call in this class; nothing here assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds what inflate returns. The layout is attached to this view, so that is the card itself,
     * and the item-click listener bound on it covers the whole card.
     */
    private View rootView;

    private TextView titleView;
    private ImageView picView;
    private OnContentItemClickListener clickListener;
    /**
     * Created with the field so it exists before inflateViews calls bindViews on it. Several
     * setters reach the author row and follow button through its getters.
     */
    public CardCommonHelper helper = new CardCommonHelper();
    private AttentionBottomView bottomView;
    private HotCommentView hotCommentView;
    private ContentCardPlayerView playerView;
    private ImageView playIconView;
    private CardTagView cardTagView;
    /**
     * Kept for setTitleRich, which passes it to TextRichHelper.
     */
    private Context context;

    public ContentAttentionItemCardViewV2Video(Context context) {
        this(context, null);
    }

    public ContentAttentionItemCardViewV2Video(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here with null attrs and a zero style, so init runs once per
     * instance.
     */
    public ContentAttentionItemCardViewV2Video(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(context);
    }

    private void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 36251, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        setBackgroundColor(Color.WHITE);
        // Inflation must come before bindListeners, which attaches handlers to picView, rootView
        // and the helper's avatar and name views; those are not looked up until this step.
        inflateViews(context);
        bindListeners();
    }

    private void bindListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36253, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The follow handler reads clickListener at click time, so a listener set after
        // construction still gets the event. Each click path calls onClickEventExit before every
        // return, which keeps the enter and exit calls paired.
        helper.setAttentionClick(new CardCommonHelper.AttentionClick() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 36276, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                if (null != clickListener) {
                    clickListener.onAttentionClick(v);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // Cover, avatar, name and whole card each map to one listener callback, and both the
        // avatar and the name end in onUserIconClick.
        ViewBindUtil.setNoFastClickListener(picView, this::onPicClick);
        ViewBindUtil.setNoFastClickListener(helper.getUserIcon(), this::onAvatarClick);
        ViewBindUtil.setNoFastClickListener(helper.getUserNameText(), this::onUserNameClick);
        ViewBindUtil.setNoFastClickListener(rootView, this::onItemClick);
    }


    private void inflateViews(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 36254, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }

        // Inflating with this as root attaches the layout and returns this view, so the finds
        // below search the card's own children.
        rootView = LayoutInflater.from(context).inflate(R.layout.ui_layout_content_list_item_card2_video, this);
        titleView = rootView.findViewById(R.id.tv_content_title);
        picView = rootView.findViewById(R.id.iv_item_pic);

        bottomView = rootView.findViewById(R.id.attention_bottom);
        hotCommentView = rootView.findViewById(R.id.hotCommentView);
        cardTagView = rootView.findViewById(R.id.card_tag);
        playerView = rootView.findViewById(R.id.video);
        playIconView = rootView.findViewById(R.id.play_icon);


        // Hands the same inflated root to the helper, whose getters the setters below use for the
        // author row and follow button.
        helper.bindViews(rootView);
    }

    //内容组件的点击事件 触发
    private void onPicClick(View v) {
        // Reports the tap to AutoTrackClick first, then forwards it to the listener as image index
        // 0, since the card has a single cover view.
        NBSActionInstrumentation.onClickEventEnter(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 36275, new Class[]{View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        if (clickListener != null) clickListener.onImageClick(v, 0);
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onAvatarClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 36274, new Class[]{View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        if (clickListener != null) clickListener.onUserIconClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onUserNameClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 36273, new Class[]{View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        if (clickListener != null) clickListener.onUserIconClick(v); // I.E. 点击用户名同头像动作
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onItemClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 36272, new Class[]{View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        if (clickListener != null) clickListener.onItemClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void setHighlightTitle(String titleText, String title_pre_text, String title_post_text) {
        if (PatchProxy.proxy(new Object[]{titleText, title_pre_text, title_post_text}, this, changeQuickRedirect, false, 36259, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        // A null or empty title clears the view. Otherwise the highlight form is used only when
        // BeanUtils does not report the prefix empty. For example, title "abc" with prefix "x"
        // goes through buildHighlightText along with the unchecked suffix, while an empty prefix
        // shows plain "abc".
        if (!TextUtils.isEmpty(titleText)) {
            if (!BeanUtils.isEmpty(title_pre_text)) {
                titleView.setText(TextRichHelper.buildHighlightText(title_pre_text, titleText, title_post_text));
            } else {
                titleView.setText(titleText);
            }
        } else {
            titleView.setText("");
        }
    }

    @Override
    public void setHighlightUserName(String userName, String userNamePre, String userNamePost) {
        if (PatchProxy.proxy(new Object[]{userName, userNamePre, userNamePost}, this, changeQuickRedirect, false, 36266, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        // Same rule as the title, applied to the helper's name view. This method and setUserName
        // write the same view, so whichever runs last wins.
        if (!TextUtils.isEmpty(userName)) {
            if (!BeanUtils.isEmpty(userNamePre)) {
                helper.getUserNameText().setText(TextRichHelper.buildHighlightText(userNamePre, userName, userNamePost));
            } else {
                helper.getUserNameText().setText(userName);
            }
        } else {
            helper.getUserNameText().setText("");
        }
    }

    @Override
    public CardCommonHelper getHelper() {
        return helper;
    }

    public void hidePic() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36263, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Only the image goes away. setMedia with a non-player type makes it visible again, so
        // call this after setMedia to keep it hidden.
        picView.setVisibility(GONE);
    }

    public void setMedia(String imgUrl, String videoUrl, String media_type, String mediaTime, String mediaData) {
        if (PatchProxy.proxy(new Object[]{imgUrl, videoUrl, media_type, mediaTime, mediaData}, this, changeQuickRedirect, false, 36262, new Class[]{String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        // A media_type of "2" shows the player, hides the cover and play icon, and parses
        // mediaData into an ImgsList; imgUrl is not read in this branch. Any other value, null
        // included, shows the cover with the play icon and leaves the player hidden.
        if(TextUtils.equals("2",media_type)){
            playerView.setVisibility(VISIBLE);
            playIconView.setVisibility(GONE);
            picView.setVisibility(GONE);
            //解析数据给播放器
            ImgsList imgsList = JsonUtils.fromJson(mediaData, ImgsList.class);
            playerView.setData(imgsList);

        }else {
            playerView.setVisibility(GONE);
            picView.setVisibility(VISIBLE);
            playIconView.setVisibility(VISIBLE);

            // Loads imgUrl into the cover, with the default card background drawable given as the
            // fallback resource.
            ImageLoaderV4.getInstance().displayAllTypeImage(getContext(), imgUrl, picView, R.drawable.ui_default_content_card_bg);
        }
    }

    public void setImagePic(String url) {
        // Delegates to ContentCardStyler with this card; unlike its neighbours it has no
        // PatchProxy check.
        ContentCardStyler.setImagePic(this, url);
    }

    public void setTitleRich(String titleText, String rich) {
        if (PatchProxy.proxy(new Object[]{titleText, rich}, this, changeQuickRedirect, false, 36260, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        // Rich formatting is applied only to a non-empty title; the rich string is passed on
        // unchecked.
        if (!TextUtils.isEmpty(titleText)) {
            TextRichHelper.setRichTitle(titleView, titleText, rich, context);
        } else {
            titleView.setText("");
        }
    }

    public void setAvatar(String avatarUrl, String v_icon) {
        if (PatchProxy.proxy(new Object[]{avatarUrl, v_icon}, this, changeQuickRedirect, false, 36264, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        // The avatar is loaded with a default icon drawable as fallback. The second icon is loaded
        // separately by the helper using the same context.
        ImageLoaderV4.getInstance().displayImage(getContext(), avatarUrl, helper.getUserIcon(), R.drawable.content_defaut_icon);
        helper.loadAuthorIcon(getContext(), v_icon);
    }

    public void setAttention(boolean is_attention) {
        // The boolean is passed as a byte, 1 or 0, in the PatchProxy argument array.
        if (PatchProxy.proxy(new Object[]{new Byte(is_attention ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 36258, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }

        // Followed shows gray text and a gray background with the plus icon hidden; not followed
        // restores the icon and switches to red. Each branch sets all four properties, so a reused
        // card never keeps part of the other state.
        if (is_attention) {
            helper.getAttentionText().setText("已关注");
            helper.getAddIcon().setVisibility(GONE);
            helper.getAttentionText().setTextColor(Color.parseColor("#FF999999"));
            helper.getAttentionLayout().setBackgroundResource(R.drawable.ui_shape_attention_gray);
        } else {
            helper.getAddIcon().setVisibility(VISIBLE);
            helper.getAttentionText().setText("关注");
            helper.getAttentionText().setTextColor(Color.parseColor("#FFFF1B1A"));
            helper.getAttentionLayout().setBackgroundResource(R.drawable.ui_shape_attention_red);
        }
    }

    public void setStarColor(boolean star) {
        ContentCardStyler.setStarColor(this, star);
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE and applies it to the whole follow
     * button layout.
     */
    public void setAttentionVisible(int visible) {
        if (PatchProxy.proxy(new Object[]{visible}, this, changeQuickRedirect, false, 36270, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }

        helper.getAttentionLayout().setVisibility(visible);
    }

    public void setCardTag(String cardTagData) {
        if (PatchProxy.proxy(new Object[]{cardTagData}, this, changeQuickRedirect, false, 36257, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        // Only null hides the tag. An empty string still makes it visible and is passed to
        // setData.
        if (cardTagData != null) {
            cardTagView.setVisibility(VISIBLE);
            cardTagView.setData(cardTagData);
        } else {
            cardTagView.setVisibility(GONE);
        }
    }

    public void setCommentNum(String commentNum) {
        if (PatchProxy.proxy(new Object[]{commentNum}, this, changeQuickRedirect, false, 36268, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        bottomView.setCommentNum(commentNum);
    }

    public void setHotComment(String jsonData) {
        if (PatchProxy.proxy(new Object[]{jsonData}, this, changeQuickRedirect, false, 36256, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        // As with the tag, only null hides the view. Any other string makes it visible and is
        // parsed as JSON into a HotCommentBean for setData.
        if (jsonData != null) {
            hotCommentView.setVisibility(VISIBLE);
            HotCommentBean data = JsonUtils.fromJson(jsonData, HotCommentBean.class);
            hotCommentView.setData(data);
        } else {
            hotCommentView.setVisibility(GONE);
        }
    }

    public void setIsShowOfficialCertification(boolean isShow) {
        if (PatchProxy.proxy(new Object[]{new Byte(isShow ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 36255, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }

        // The flag goes to the helper's setV2Style; this card changes none of its own views here.
        helper.setV2Style(isShow);
    }

    public void setOnContentItemClickListener(OnContentItemClickListener onContentItemClickListener) {
        if (PatchProxy.proxy(new Object[]{onContentItemClickListener}, this, changeQuickRedirect, false, 36271, new Class[]{OnContentItemClickListener.class}, Void.TYPE).isSupported) {
            return;
        }

        // Stored for this card's own click handlers and pushed to the four child components.
        // Calling again replaces the listener in each of them, and null is passed on as is.
        this.clickListener = onContentItemClickListener;
        if (bottomView != null) bottomView.setOnContentItemClickListener(clickListener);
        if (hotCommentView != null) hotCommentView.setOnContentItemClickListener(clickListener);
        if (helper != null) helper.setOnContentItemClickListener(clickListener);
        if (cardTagView != null) cardTagView.setOnContentItemClickListener(clickListener);
    }

    public void setStarNum(String starNum) {
        if (PatchProxy.proxy(new Object[]{starNum}, this, changeQuickRedirect, false, 36267, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        // Forwards the star count string unchanged to the bottom bar's setStar.
        bottomView.setStar(starNum);
    }

    public void setTime(String time) {
        if (PatchProxy.proxy(new Object[]{time}, this, changeQuickRedirect, false, 36269, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        // Null and empty both become "", so the helper never receives null.
        if (!TextUtils.isEmpty(time)) {
            helper.setTimeText(time);
        } else {
            helper.setTimeText("");
        }
    }

    public void setTitleTextType(String title_text_type) {
        if (PatchProxy.proxy(new Object[]{title_text_type}, this, changeQuickRedirect, false, 36252, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        // Only "3" gives regular weight and resets the typeface to DEFAULT. Any other value, null
        // included, turns on fake bold without touching the typeface, so a typeface set elsewhere
        // stays until a "3" arrives.
        if (TextUtils.equals("3", title_text_type)) {
            titleView.getPaint().setFakeBoldText(false);
            titleView.setTypeface(Typeface.DEFAULT);
        } else {
            titleView.getPaint().setFakeBoldText(true);// 粗体
        }
    }

    public void setUserName(String userName) {
        if (PatchProxy.proxy(new Object[]{userName}, this, changeQuickRedirect, false, 36265, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        // Sets the plain name without highlight; null or empty clears the text.
        if (!TextUtils.isEmpty(userName)) {
            helper.getUserNameText().setText(userName);
        } else {
            helper.getUserNameText().setText("");
        }
    }
}
