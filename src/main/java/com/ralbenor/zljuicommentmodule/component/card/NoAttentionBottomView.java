/*
 * Fills the bottom strip of a card with several parts: the author's avatar with an optional second
 * icon, the author name, a comment label and a read-or-like label. Each setter writes one child,
 * so callers combine them in any order after construction. Empty text is shown as an empty string.
 * updateReadText picks between a like count and a read count using a threshold and formats the
 * chosen number with a suffix.
 */
package com.ralbenor.zljuicommentmodule.component.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.zljuicommentmodule.R;
import com.ralbenor.zljuicommentmodule.component.card.listener.OnContentItemClickListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class NoAttentionBottomView extends RelativeLayout {
    private ImageView userIcon;
    private ImageView authorIcon;
    private TextView userNameText;
    private TextView readText;
    private TextView commentText;
    /**
     * Stored for callers, but no method shown here reads it.
     */
    private OnContentItemClickListener itemClickListener;
    public static ChangeQuickRedirect changeQuickRedirect;

    public NoAttentionBottomView(Context context) {
        this(context, null);
    }

    public NoAttentionBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoAttentionBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The background is set before the children are inflated, and it stays set even when a
        // patch replaces initView.
        this.setBackground(DrawableTools.createBottomCornersDrawable(context, -1.0F, 10));
        initView(context);
    }

    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 35503, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        View rootView = View.inflate(context, R.layout.ui_noattention_card_bottom, this);
        userIcon = rootView.findViewById(R.id.user_icon);
        authorIcon = rootView.findViewById(R.id.user_author);
        commentText = rootView.findViewById(R.id.comment);
        readText = rootView.findViewById(R.id.read);
        userNameText = rootView.findViewById(R.id.user_name);
    }

    public void loadIcons(String userIconUrl, String authorIconUrl) {
        if (PatchProxy.proxy(new Object[]{userIconUrl, authorIconUrl}, this, changeQuickRedirect, false, 35504, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The avatar is always loaded, with content_defaut_icon as its placeholder drawable, even
        // for an empty URL.
        ImageLoaderV4.getInstance().displayImage(getContext(), userIconUrl, userIcon, R.drawable.content_defaut_icon);
        // The second icon is shown only when its URL is non-empty and is otherwise hidden.
        if (!BeanUtils.isEmpty(authorIconUrl)) {
            authorIcon.setVisibility(VISIBLE);
            ImageLoaderV4.getInstance().displayImage(getContext(), authorIconUrl, authorIcon);
        } else {
            authorIcon.setVisibility(GONE);
        }
    }

    public void setUserName(String authorName) {
        if (PatchProxy.proxy(new Object[]{authorName}, this, changeQuickRedirect, false, 35505, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // An empty name clears the label rather than keeping the old text, so a recycled view
        // never shows a stale name.
        if (!BeanUtils.isEmpty(authorName)) {
            userNameText.setText(authorName);
        } else {
            userNameText.setText("");
        }
    }

    public void setComment(String commentString) {
        if (PatchProxy.proxy(new Object[]{commentString}, this, changeQuickRedirect, false, 35506, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!BeanUtils.isEmpty(commentString)) {
            commentText.setText(commentString);
        } else {
            commentText.setText("");
        }
    }

    /**
     * Visibility is separate from setComment; hiding the label keeps its text.
     */
    public void setCommentVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 35507, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        commentText.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setRead(String readString) {
        if (PatchProxy.proxy(new Object[]{readString}, this, changeQuickRedirect, false, 35509, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!BeanUtils.isEmpty(readString)) {
            readText.setText(readString);
        } else {
            readText.setText("");
        }
    }

    public void setReadVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 35508, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        readText.setVisibility(visible ? VISIBLE : GONE);
    }

    public void updateReadText(String likeCount, String readCount, String readLikeCount) {
        if (PatchProxy.proxy(new Object[]{likeCount, readCount, readLikeCount}, this, changeQuickRedirect, false, 35510, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Default text when neither count qualifies; it is shown even when likes pass the
        // threshold but are zero and the read count is also zero.
        String likeString = "0阅读";
        // Counts arrive as strings, and any text that cannot be parsed counts as 0.
        int threshold = StringUtils.toIntOrDefault(readLikeCount, 0);
        int like = StringUtils.toIntOrDefault(likeCount, 0);
        // With likeCount "12", readCount "300" and readLikeCount "10", 12 is at least 10 and the
        // label is "12点赞"; with likeCount "5" it falls to "300阅读".
        if (like >= threshold) {
            // A like count that meets the threshold but is zero, which happens when the threshold
            // is 0 or missing, shows reads instead.
            if (StringUtils.toIntOrDefault(likeCount, 0) == 0) {
                like = StringUtils.toIntOrDefault(readCount, 0);
                if (like > 0) {
                    // The raw readCount text is shown, not the parsed number.
                    likeString = readCount + "阅读";
                }
            } else {
                likeString = likeCount + "点赞";
            }
        } else {
            like = StringUtils.toIntOrDefault(readCount, 0);
            if (like > 0) {
                likeString = readCount + "阅读";
            }
        }
        // Always overwrites the label, so a stale count never remains.
        readText.setText(likeString);
    }

    public void setOnContentItemClickListener(OnContentItemClickListener l) {
        itemClickListener = l;
    }
}
