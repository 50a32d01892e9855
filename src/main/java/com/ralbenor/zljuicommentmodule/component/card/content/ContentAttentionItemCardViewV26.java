/*
 * Renders one content card: a title, a cover image with rounded corners, body text, an author row
 * with a follow button, a hot-comment block, a tag strip, and a bottom bar with comment and star
 * counts. The constructors inflate a layout into this view and cache its children. The author-row
 * views are reached through the shared CardCommonHelper, which other code can also get from
 * getHelper. The caller fills the card through the setters, and each setter writes its own part.
 * Later calls overwrite earlier ones for the same view; for example, setUserName and
 * setHighlightUserName both write the author name. One OnContentItemClickListener receives all
 * clicks, and setOnContentItemClickListener hands it to every child that takes clicks.
 */
package com.ralbenor.zljuicommentmodule.component.card.content;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.JsonUtils;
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
import com.ralbenor.zljuicommentmodule.view.round.RoundRelativeLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 图片卡
 */
public class ContentAttentionItemCardViewV26 extends RoundRelativeLayout implements IContentAttentionPropertyEvent, OnCardHelper {
    /**
     * Patch redirect read by the PatchProxy guards; while no Robust patch has set it, the guards
     * fall through and the normal method body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView titleView;
    private ImageView imageView;
    private TextView contentView;
    private AttentionBottomView attentionBottomView;
    private HotCommentView hotCommentView;
    private CardTagView tagView;

    /**
     * Owns the author-row views, which it finds through bindViews in initView. The setters that go
     * through its getters rely on initView having run first.
     */
    public CardCommonHelper cardHelper = new CardCommonHelper();
    /**
     * Kept for TextRichHelper.setRichTitle in setLinkTitle; the image loaders use getContext()
     * instead.
     */
    private Context context;

    public ContentAttentionItemCardViewV26(Context context) {
        this(context, null);
    }

    public ContentAttentionItemCardViewV26(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors chain here with null attrs and style 0, so initView
     * runs on every construction path.
     */
    public ContentAttentionItemCardViewV26(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        // Robust hot-patch guard: if a loaded patch handles this method, isSupported is true and
        // the original body is skipped. Most methods below start with the same guard, each with
        // its own id. A patched initView leaves every cached view null.
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 36177,
                new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Because this card is passed as the root, the layout's views are attached as its children
        // and view is this card, so each findViewById searches the card's own tree.
        View view = inflate(context, R.layout.ui_layout_content_list_attention_card26, this);
        titleView = view.findViewById(R.id.title);
        imageView = view.findViewById(R.id.image);
        contentView = view.findViewById(R.id.content);
        attentionBottomView = view.findViewById(R.id.attention_bottom);
        hotCommentView = view.findViewById(R.id.hotCommentView);
        tagView = view.findViewById(R.id.card_tag);
        // Lets the helper find the author-row views in the same inflated tree, so this class does
        // not cache them itself.
        cardHelper.bindViews(view);
        // The follow-button click reads itemClickListener when it happens, so a listener set later
        // through setOnContentItemClickListener still receives it. With no listener, the click
        // does nothing beyond the instrumentation calls.
        cardHelper.setAttentionClick(new CardCommonHelper.AttentionClick() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                // Enter and exit instrumentation calls bracket the click. Both the patched early
                // return and the normal path call onClickEventExit, so every enter is matched.
                NBSActionInstrumentation.onClickEventEnter(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 36194,
                        new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                if (itemClickListener != null) {
                    itemClickListener.onAttentionClick(v);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * 设置标题
     */
    @Override
    public void setHighlightTitle(String data, String color, String bgColor) {
        if (PatchProxy.proxy(new Object[]{data, color, bgColor}, this, changeQuickRedirect, false, 36186,
                new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Null or empty data clears the title. With a color, TextRichHelper builds styled text
        // from color, data and bgColor. Without a color, the plain string is shown and bgColor is
        // ignored.
        if (!TextUtils.isEmpty(data)) {
            if (BeanUtils.isEmpty(color)) {
                titleView.setText(data);
            } else {
                titleView.setText(TextRichHelper.buildHighlightText(color, data, bgColor));
            }
        } else {
            titleView.setText("");
        }
    }


    @Override
    public void setHighlightUserName(String data, String color, String bgColor) {
        if (PatchProxy.proxy(new Object[]{data, color, bgColor}, this, changeQuickRedirect, false, 36187,
                new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Same rules as setHighlightTitle, but the text goes to the helper's user name view. This
        // method and setUserName overwrite each other, so whichever runs last wins.
        if (!TextUtils.isEmpty(data)) {
            if (BeanUtils.isEmpty(color)) {
                cardHelper.getUserNameText().setText(data);
            } else {
                cardHelper.getUserNameText().setText(TextRichHelper.buildHighlightText(color, data, bgColor));
            }
        } else {
            cardHelper.getUserNameText().setText("");
        }
    }


    /**
     * 标题
     */
    public void setLinkTitle(String data, String urlData) {
        if (PatchProxy.proxy(new Object[]{data, urlData}, this, changeQuickRedirect, false, 36189, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Unlike setHighlightTitle, an empty or null title sets the view to GONE so it takes no
        // space. A later non-empty title makes it visible again. The rich title is built from
        // data, urlData and the stored context.
        if (!TextUtils.isEmpty(data)) {
            TextRichHelper.setRichTitle(titleView, data, urlData, context);
            titleView.setVisibility(VISIBLE);
        } else {
            titleView.setText("");
            titleView.setVisibility(GONE);
        }
    }

    /**
     * 图标
     */
    public void setIcons(String data, String url) {
        if (PatchProxy.proxy(new Object[]{data, url}, this, changeQuickRedirect, false, 36191,
                new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // data is the avatar URL, loaded into the helper's user icon with content_defaut_icon as
        // the default drawable. url is passed on to the helper's author icon loader.
        ImageLoaderV4.getInstance().displayImage(getContext(), data, cardHelper.getUserIcon(), R.drawable.content_defaut_icon);
        cardHelper.loadAuthorIcon(getContext(), url);
    }

    @Override
    public CardCommonHelper getHelper() {
        return cardHelper;
    }

    public void setAttention(boolean hasAttention) {
        if (PatchProxy.proxy(new Object[]{new Byte(hasAttention ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 36181,
                new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Both branches set the text, the add icon's visibility, the text color and the
        // background. A reused card therefore shows no leftover state from the other branch:
        // followed shows 已关注 on the gray shape, and not followed shows 关注 on the red shape with
        // the add icon.
        if (hasAttention) {
            cardHelper.getAttentionText().setText("已关注");
            cardHelper.getAddIcon().setVisibility(GONE);
            cardHelper.getAttentionText().setTextColor(Color.parseColor("#FF999999"));
            cardHelper.getAttentionLayout().setBackgroundResource(R.drawable.ui_shape_attention_gray);
        } else {
            cardHelper.getAddIcon().setVisibility(VISIBLE);
            cardHelper.getAttentionText().setText("关注");
            cardHelper.getAttentionText().setTextColor(Color.parseColor("#FFFF1B1A"));
            cardHelper.getAttentionLayout().setBackgroundResource(R.drawable.ui_shape_attention_red);
        }
    }

    public void setAttentionVisible(int visible) {
        if (PatchProxy.proxy(new Object[]{visible}, this, changeQuickRedirect, false, 36193,
                new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        // visible goes straight to setVisibility, so callers pass VISIBLE, INVISIBLE or GONE.
        cardHelper.getAttentionLayout().setVisibility(visible);
    }

    public void setCardTag(String json) {
        if (PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 36179,
                new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only null hides the tag strip. An empty string still shows the strip and is passed to
        // setData.
        if (json != null) {
            tagView.setVisibility(VISIBLE);
            tagView.setData(json);
        } else {
            tagView.setVisibility(GONE);
        }
    }

    public void setCommentNum(String commentNum) {
        if (PatchProxy.proxy(new Object[]{commentNum}, this, changeQuickRedirect, false, 36184,
                new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // How the count is formatted and shown is left to AttentionBottomView.
        attentionBottomView.setCommentNum(commentNum);
    }

    public void setContentText(String data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 36190,
                new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Null or empty text clears the body so a reused card shows no stale text; the view itself
        // stays visible.
        if (!BeanUtils.isEmpty(data)) {
            contentView.setText(data);
        } else {
            contentView.setText("");
        }
    }

    public void setHotComment(String json) {
        if (PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 36185,
                new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only null hides the block. Any non-null string makes the view visible, is parsed with
        // JsonUtils into a HotCommentBean, and that bean is handed to the view.
        if (json != null) {
            hotCommentView.setVisibility(VISIBLE);
            HotCommentBean bean = JsonUtils.fromJson(json, HotCommentBean.class);
            hotCommentView.setData(bean);
        } else {
            hotCommentView.setVisibility(GONE);
        }
    }

    public void setImagePic(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 36182,
                new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Nothing in this class hides the image. The cover is cropped and all four corners are
        // rounded by 8 dp converted to pixels, with ui_default_content_card_bg as the default
        // drawable.
        imageView.setVisibility(VISIBLE);
        ImageLoaderV4.getInstance().displayCropRoundImage(getContext(), url, imageView, R.drawable.ui_default_content_card_bg
                , Dimen2Utils.dpToPx(getContext(), 8.0F), RoundedCornersTransformation.CornerType.ALL);
    }

    public void setIsShowOfficialCertification(boolean isOfficial) {
        if (PatchProxy.proxy(new Object[]{new Byte(isOfficial ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 36178,
                new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // The official flag only passes through to the helper's setV2Style; this card changes none
        // of its own views.
        cardHelper.setV2Style(isOfficial);
    }

    public void setStarNum(String starNum) {
        if (PatchProxy.proxy(new Object[]{starNum}, this, changeQuickRedirect, false, 36183,
                new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The star count is handed unchanged to the bottom bar's setStar.
        attentionBottomView.setStar(starNum);
    }

    public void setStarColor(boolean star) {
        // Has no patch guard, unlike the setters around it. ContentCardStyler receives the card
        // itself along with the flag.
        ContentCardStyler.setStarColor(this, star);
    }

    /**
     * Stored so the follow-button callback created in initView can read it at click time.
     */
    private OnContentItemClickListener itemClickListener;

    public void setOnContentItemClickListener(OnContentItemClickListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 36176,
                new Class[]{OnContentItemClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // The listener is copied into each child that takes clicks. The null checks let this run
        // even when a patched initView left the views unset.
        this.itemClickListener = listener;
        if (attentionBottomView != null) attentionBottomView.setOnContentItemClickListener(listener);
        if (hotCommentView != null) hotCommentView.setOnContentItemClickListener(listener);
        if (cardHelper != null) cardHelper.setOnContentItemClickListener(listener);
        if (tagView != null) tagView.setOnContentItemClickListener(itemClickListener);
    }

    public void setTitleTextType(String titleTextType) {
        if (PatchProxy.proxy(new Object[]{titleTextType}, this, changeQuickRedirect, false, 36180,
                new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the exact value "3" gives a plain title: fake bold is turned off and the typeface
        // is reset to DEFAULT. Any other value, including null, turns fake bold on.
        if (TextUtils.equals("3", titleTextType)) {
            titleView.getPaint().setFakeBoldText(false);
            titleView.setTypeface(Typeface.DEFAULT);
        } else {
            // Fake bold is set on the paint, and the "3" branch clears it. A reused view does not
            // stay bold once this has run.
            titleView.getPaint().setFakeBoldText(true);
        }
    }

    public void setUserName(String userName) {
        if (PatchProxy.proxy(new Object[]{userName}, this, changeQuickRedirect, false, 36192,
                new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null or empty name is written as an empty string, so the previous card's name is
        // cleared.
        if (!TextUtils.isEmpty(userName)) {
            cardHelper.getUserNameText().setText(userName);
        } else {
            cardHelper.getUserNameText().setText("");
        }
    }

    public void setTime(String time) {
        if (PatchProxy.proxy(new Object[]{time}, this, changeQuickRedirect, false, 36188,
                new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null time becomes an empty string, so setTimeText never receives null from this
        // method.
        if (!TextUtils.isEmpty(time)) {
            cardHelper.setTimeText(time);
        } else {
            cardHelper.setTimeText("");
        }
    }
}
