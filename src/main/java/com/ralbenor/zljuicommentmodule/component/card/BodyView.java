/*
 * Shows the text body of a content card in one of two prebuilt layouts. Type "3" uses a micro
 * layout with a single expandable text; any other type uses an article layout with an expandable
 * bold title and a plain content line. Both layouts are inflated once in the constructor.
 * setBodyData and setRichContent remove the current child, add the layout that matches type and
 * fill it, the latter with highlighted keywords. contentText keeps the last full text so
 * onToggleExpand can restore it when the micro text expands.
 */
package com.ralbenor.zljuicommentmodule.component.card;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.zljuicommentmodule.R;
import com.ralbenor.zljuicommentmodule.component.card.helper.TextRichHelper;
import com.ralbenor.zljuicommentmodule.component.card.listener.OnContentItemClickListener;
import com.ralbenor.zljuicommentmodule.view.expandabletextview.ExpandableTextView;
import com.ralbenor.zljuicommentmodule.view.expandabletextview.app.StatusType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BodyView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the title from setBodyData or the content from setRichContent, whichever ran last.
     * onToggleExpand reads it when expanding.
     */
    private String contentText;
    /**
     * Besides being stored, the listener gates onToggleExpand: while it is null, expand and
     * contract taps change nothing.
     */
    private OnContentItemClickListener listener;

    private View articleView;
    private ExpandableTextView articleTitleView;

    private TextView articleContentView;
    private View microView;
    private ExpandableTextView microTextView;

    public BodyView(Context context) {
        this(context, null);
    }

    public BodyView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BodyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //初始化
        setOrientation(LinearLayout.VERTICAL);
        initArticle(context);
        initMicro(context);
    }

    /**
     * 初始化单品、文章布局
     */
    private void initArticle(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 35410, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Inflated without a parent, so the layout stays detached until setBodyData or
        // setRichContent adds it. It can then be swapped with the micro layout.
        articleView = View.inflate(context, R.layout.ui_content_body_article, null);
        articleTitleView = articleView.findViewById(R.id.title);
        // Fake bold is set on the paint once, so every title later set on this view renders bold.
        articleTitleView.getPaint().setFakeBoldText(true);
        articleContentView = articleView.findViewById(R.id.content);
    }

    /**
     * 初始化动态布局
     */
    private void initMicro(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 35411, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        microView = View.inflate(context, R.layout.ui_content_body_micro, null);
        microTextView = microView.findViewById(R.id.title);
        // Only the micro text enables expanding; the article title keeps its default.
        microTextView.setNeedExpend(true);
        // Expand and contract taps go to onToggleExpand, which sets the new status itself.
        microTextView.setExpandOrContractClickListener(type -> onToggleExpand(type), false);
    }

    public void setBodyData(String type, String title, String content, String imageUrl) {
        if (PatchProxy.proxy(new Object[]{type, title, content, imageUrl}, this, changeQuickRedirect, false, 35412, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        contentText = title;
        // Clearing first keeps exactly one of the two layouts as a child, even when type changes
        // between calls on a reused view.
        removeAllViews();
        if (TextUtils.equals("3", type)) {
            addView(microView);
            bindMicro(title, imageUrl);
        } else {
            addView(articleView);
            bindArticle(title, content, imageUrl);
        }
    }

    /**
     * 富文本设置
     */
    public void setRichContent(String type, String content, String subContent, String richKeys, String richColor) {
        if (PatchProxy.proxy(new Object[]{type, content, subContent, richKeys, richColor}, this, changeQuickRedirect, false, 35413, new Class[]{String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The content is kept so that expanding the micro text can restore the full content.
        contentText = content;
        removeAllViews();
        if (TextUtils.equals("3", type)) {
            addView(microView);
            if (!TextUtils.isEmpty(content)) {
                // When richKeys is non-empty, the keywords are highlighted in richColor through
                // TextRichHelper; otherwise the plain content is shown.
                if (!BeanUtils.isEmpty(richKeys)) {
                    microTextView.setContent(TextRichHelper.buildHighlightText(richKeys,
                            content, richColor));
                } else {
                    microTextView.setContent(content);
                }
            } else {
                // Empty content clears the text with setText instead of setContent.
                microTextView.setText("");
            }
        } else {
            addView(articleView);
            if (!TextUtils.isEmpty(content)) {
                if (!BeanUtils.isEmpty(richKeys)) {
                    articleTitleView.setContent(TextRichHelper.buildHighlightText(richKeys, content, richColor));
                } else {
                    articleTitleView.setContent(content);
                }
            } else {
                articleTitleView.setText("");
            }

            // In rich mode the content line is always shown, even when subContent is empty and its
            // text is cleared. bindArticle hides it in that case instead.
            articleContentView.setVisibility(VISIBLE);
            if (!BeanUtils.isEmpty(subContent)) {
                if (!BeanUtils.isEmpty(richKeys)) {
                    articleContentView.setText(TextRichHelper.buildHighlightText(richKeys, subContent, richColor));
                } else {
                    articleContentView.setText(subContent);
                }
            } else {
                articleContentView.setText("");
            }
        }
    }

    private void bindMicro(String title, String imageUrl) {
        if (PatchProxy.proxy(new Object[]{title, imageUrl}, this, changeQuickRedirect, false, 35414, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The image list is set only when the title has text; an empty title is still passed to
        // setContent.
        if (!TextUtils.isEmpty(title)) {
            microTextView.setImgList(imageUrl);
            microTextView.setContent(title);
        } else {
            microTextView.setContent(title);
        }
    }

    private void bindArticle(String title, String content, String imageUrl) {
        if (PatchProxy.proxy(new Object[]{title, content, imageUrl}, this, changeQuickRedirect, false, 35415, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(title)) {
            articleTitleView.setImgList(imageUrl);
            articleTitleView.setContent(title);
        } else {
            articleTitleView.setContent(title);
        }
        // An empty content hides the second line with GONE, so the article layout shrinks to the
        // title alone.
        if (!BeanUtils.isEmpty(content)) {
            articleContentView.setText(content);
            articleContentView.setVisibility(VISIBLE);
        } else {
            articleContentView.setVisibility(GONE);
        }
    }

    private void onToggleExpand(StatusType statusType) {
        if (PatchProxy.proxy(new Object[]{statusType}, this, changeQuickRedirect, false, 35416, new Class[]{StatusType.class}, Void.TYPE).isSupported) {
            return;
        }
        if (listener != null) {
            // The new status is the opposite of the one reported: a tap reported as expand
            // contracts the text, and any other reported status expands it.
            if (statusType == StatusType.STATUS_EXPAND) {
                microTextView.setCurrStatus(StatusType.STATUS_CONTRACT);
            } else {
                // Expanding also puts the stored full text back through setContent, provided one
                // has been stored.
                microTextView.setCurrStatus(StatusType.STATUS_EXPAND);
                if (contentText != null) {
                    microTextView.setContent(contentText);
                }
            }
        }

    }


    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35409, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Apart from the PatchProxy check, detaching only runs the parent's behaviour.
        super.onDetachedFromWindow();
    }

    public void setOnContentItemClickListener(OnContentItemClickListener listener) {
        this.listener = listener;
    }
}
