/*
 * Renders a content card with a title, a cover image with rounded corners, body text, a
 * hot-comment block and a tag strip. Author name, avatar, level image, read label and comment
 * count all go to a NoAttentionBottomView. The constructors inflate the layout into this view and
 * cache the children that the setters then write. setUserName and setHighlightUserName both write
 * the author name, so the last call wins. Star, time and official-mark handling is delegated to
 * ContentCardStyler, which receives the card itself.
 */
package com.ralbenor.zljuicommentmodule.component.card.content;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.MathTools;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.zljuicommentmodule.R;
import com.ralbenor.zljuicommentmodule.component.card.CardTagView;
import com.ralbenor.zljuicommentmodule.component.card.HotCommentView;
import com.ralbenor.zljuicommentmodule.component.card.NoAttentionBottomView;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.HotCommentBean;
import com.ralbenor.zljuicommentmodule.component.card.helper.TextRichHelper;
import com.ralbenor.zljuicommentmodule.component.card.listener.IContentAttentionPropertyEvent;
import com.ralbenor.zljuicommentmodule.component.card.listener.OnContentItemClickListener;
import com.ralbenor.zljuicommentmodule.component.card.listener.ContentCardStyler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 图片卡
 */
public class ContentAttentionItemCardViewV27 extends RelativeLayout implements IContentAttentionPropertyEvent {
    /**
     * Patch redirect read by the PatchProxy guards; while no Robust patch has set it, the normal
     * bodies run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView titleView;
    private ImageView imageView;
    private TextView contentView;
    private NoAttentionBottomView noAttentionBottomView;
    private HotCommentView hotCommentView;
    private CardTagView tagView;
    /**
     * Kept for TextRichHelper.setRichTitle in setLinkTitle; the image loader uses getContext().
     */
    private Context context;

    public ContentAttentionItemCardViewV27(Context context) {
        this(context, null);
    }

    public ContentAttentionItemCardViewV27(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors chain here with null attrs and style 0, so initView runs on every
     * construction path.
     */
    public ContentAttentionItemCardViewV27(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }


    private void initView(Context context) {
        // Robust hot-patch guard, repeated with its own id in most methods here. When a patch
        // handles the call, the body is skipped and the cached views stay null.
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 36196,
                new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // With this card as the root, the inflated views become its children and view is this
        // card, so the lookups below search its own tree.
        View view = inflate(context, R.layout.ui_layout_content_list_noattention_card27, this);
        titleView = view.findViewById(R.id.title);
        contentView = view.findViewById(R.id.content);
        noAttentionBottomView = view.findViewById(R.id.noattention_bottom);
        imageView = view.findViewById(R.id.image);
        hotCommentView = view.findViewById(R.id.hotCommentView);
        tagView = view.findViewById(R.id.card_tag);
    }

    /**
     * 设置标题
     */
    @Override
    public void setHighlightTitle(String data, String color, String bgColor) {
        if (PatchProxy.proxy(new Object[]{data, color, bgColor}, this, changeQuickRedirect, false, 36205,
                new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Null or empty data clears the title. With a color, the text is highlighted with color
        // and bgColor; without one, the plain string is shown.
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
        if (PatchProxy.proxy(new Object[]{data, color, bgColor}, this, changeQuickRedirect, false, 36206,
                new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Null or empty data clears the name. Otherwise the plain text, or the highlighted text
        // converted with toString, goes to the bottom bar's setUserName.
        if (!TextUtils.isEmpty(data)) {
            if (BeanUtils.isEmpty(color)) {
                noAttentionBottomView.setUserName(data);
            } else {
                noAttentionBottomView.setUserName(TextRichHelper.buildHighlightText(color, data, bgColor).toString());
            }
        } else {
            noAttentionBottomView.setUserName("");
        }
    }


    /**
     * 设置已读 文字
     */
    public void setReadText(String data, String icon, String color) {
        if (PatchProxy.proxy(new Object[]{data, icon, color}, this, changeQuickRedirect, false, 36201,
                new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Label text, icon and color are passed unchanged to the bottom bar, which decides how to
        // show them.
        noAttentionBottomView.updateReadText(data, icon, color);
    }

    /**
     * 标题
     */
    public void setLinkTitle(String data, String urlData) {
        if (PatchProxy.proxy(new Object[]{data, urlData}, this, changeQuickRedirect, false, 36204,
                new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only null clears the title here; an empty string still goes to setRichTitle. The title's
        // visibility is not changed by this method.
        if (data != null) {
            TextRichHelper.setRichTitle(titleView, data, urlData, context);
        } else {
            titleView.setText("");
        }
    }

    /**
     * 图标
     */
    public void setIcons(String avatarUrl, String levelImage) {
        if (PatchProxy.proxy(new Object[]{avatarUrl, levelImage}, this, changeQuickRedirect, false, 36207,
                new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The avatar and level image are both loaded by the bottom bar, not by this card.
        noAttentionBottomView.loadIcons(avatarUrl, levelImage);
    }

    public void setAttention(boolean hasAttention) {

    }

    public void setAttentionVisible(int visible) {

    }

    public void setCardTag(String json) {
        if (PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 36198,
                new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only null hides the tag strip; an empty string is still shown and passed to setData.
        if (json != null) {
            tagView.setVisibility(VISIBLE);
            tagView.setData(json);
        } else {
            tagView.setVisibility(GONE);
        }
    }

    public void setCommentNum(String commentNum) {
        if (PatchProxy.proxy(new Object[]{commentNum}, this, changeQuickRedirect, false, 36200,
                new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Null, empty and exactly "0" hide the comment label. Any other string is converted with
        // StringUtils.toIntOrDefault (default 0), formatted by MathTools.formatNumber, and
        // followed by 评论. For example, "25" becomes formatNumber(25) plus 评论. "00" passes the
        // check and is formatted as well.
        if (!TextUtils.isEmpty(commentNum) && !TextUtils.equals("0", commentNum)) {
            noAttentionBottomView.setCommentVisible(true);
            String pingLunNum = MathTools.formatNumber(StringUtils.toIntOrDefault(commentNum, 0));
            noAttentionBottomView.setComment(pingLunNum + "评论");
        } else {
            noAttentionBottomView.setCommentVisible(false);
        }
    }

    public void setContentText(String data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 36202,
                new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Null or empty text clears the body so a reused card shows no stale text.
        if (!BeanUtils.isEmpty(data)) {
            contentView.setText(data);
        } else {
            contentView.setText("");
        }
    }

    public void setHotComment(String json) {
        if (PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 36199,
                new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only null hides the block. Any other string makes it visible and is parsed with
        // JsonUtils into a HotCommentBean for the view.
        if (json != null) {
            hotCommentView.setVisibility(VISIBLE);
            HotCommentBean bean = JsonUtils.fromJson(json, HotCommentBean.class);
            hotCommentView.setData(bean);
        } else {
            hotCommentView.setVisibility(GONE);
        }
    }

    public void setImagePic(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 36203,
                new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Nothing in this class hides the image. All four corners are rounded by 6 dp converted to
        // pixels, with ui_default_content_card_bg as the default drawable.
        imageView.setVisibility(VISIBLE);
        ImageLoaderV4.getInstance().displayCropRoundImage(getContext(), url, imageView, R.drawable.ui_default_content_card_bg
                , Dimen2Utils.dpToPx(getContext(), 6.0F), RoundedCornersTransformation.CornerType.ALL);
    }

    /**
     * Has no patch guard; ContentCardStyler gets this card and the flag.
     */
    public void setIsShowOfficialCertification(boolean isOfficial) {
        ContentCardStyler.setIsShowOfficialCertification(this, isOfficial);
    }

    public void setStarNum(String starNum) {
        ContentCardStyler.setStarNum(this, starNum);
    }

    public void setStarColor(boolean star) {
        ContentCardStyler.setStarColor(this, star);
    }

    private OnContentItemClickListener itemClickListener;

    public void setOnContentItemClickListener(OnContentItemClickListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 36195,
                new Class[]{OnContentItemClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // This card has no CardCommonHelper, so the listener goes only to the bottom bar, the
        // hot-comment view and the tag strip. The null checks cover views left unset by a patched
        // initView.
        this.itemClickListener = listener;
        if (noAttentionBottomView != null) noAttentionBottomView.setOnContentItemClickListener(listener);
        if (hotCommentView != null) hotCommentView.setOnContentItemClickListener(listener);
        if (tagView != null) tagView.setOnContentItemClickListener(itemClickListener);
    }

    public void setTitleTextType(String titleTextType) {
        if (PatchProxy.proxy(new Object[]{titleTextType}, this, changeQuickRedirect, false, 36197,
                new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only "3" gives the plain DEFAULT typeface. Any other value, including null, applies a
        // real BOLD style through setTypeface rather than fake bold on the paint, so each call
        // replaces the previous style.
        if (TextUtils.equals("3", titleTextType)) {
            titleView.setTypeface(Typeface.DEFAULT);
        } else {
            titleView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        }
    }

    public void setUserName(String userName) {
        if (PatchProxy.proxy(new Object[]{userName}, this, changeQuickRedirect, false, 36208,
                new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The name goes to the bottom bar exactly as given; this method does not turn null into an
        // empty string.
        noAttentionBottomView.setUserName(userName);
    }

    public void setTime(String time) {
        // Has no patch guard; formatting and placing the time are left to ContentCardStyler.
        ContentCardStyler.setTime(this, time);
    }
}
