package com.ralbenor.zljuicommentmodule.view.expandabletextview;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.ralbenor.zljuicommentmodule.view.expandabletextview.app.StatusType;

/**
 * A content card's text: longer than its line limit (the layout's maxLines, else 3), it shows
 * those lines ending in an expand mark, and once expanded all of it with a contract mark. A tap
 * on the mark tells the listener the current status; the view switches the status itself only
 * when asked to (setExpandOrContractClickListener's second argument), else the listener does it
 * through setCurrStatus.
 */
public class ExpandableTextView extends AppCompatTextView {

    public interface OnExpandOrContractClickListener {
        void onClick(StatusType type);
    }

    private static final String EXPAND_TEXT = "展开";
    private static final String CONTRACT_TEXT = "收起";
    private static final String ELLIPSIS = "... ";

    private final int limitLines;
    private CharSequence content = "";
    private String imgList;
    private boolean needExpend = true;
    private boolean switchItself = true;
    private StatusType currStatus = StatusType.STATUS_CONTRACT;
    private OnExpandOrContractClickListener listener;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int max = getMaxLines();
        limitLines = max > 0 && max < Integer.MAX_VALUE ? max : 3;
        setMaxLines(Integer.MAX_VALUE);
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(Color.TRANSPARENT);
    }

    public void setContent(CharSequence content) {
        this.content = content == null ? "" : content;
        render();
    }

    /** The address of the content's picture, kept with the text it belongs to. */
    public void setImgList(String imgList) {
        this.imgList = imgList;
    }

    public void setNeedExpend(boolean needExpend) {
        this.needExpend = needExpend;
        render();
    }

    public void setCurrStatus(StatusType status) {
        this.currStatus = status;
        render();
    }

    public void setExpandOrContractClickListener(OnExpandOrContractClickListener listener, boolean switchItself) {
        this.listener = listener;
        this.switchItself = switchItself;
    }

    private void render() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (!needExpend || content.length() == 0) {
            setText(content);
            return;
        }
        if (width <= 0) {
            setText(content);
            post(() -> {
                if (getWidth() > 0) render();
            });
            return;
        }
        StaticLayout layout = StaticLayout.Builder.obtain(content, 0, content.length(), getPaint(), width).build();
        if (layout.getLineCount() <= limitLines) {
            setText(content);
            return;
        }
        SpannableStringBuilder text = new SpannableStringBuilder();
        if (currStatus == StatusType.STATUS_EXPAND) {
            text.append(content).append(" ");
            appendMark(text, CONTRACT_TEXT);
        } else {
            int end = layout.getLineEnd(limitLines - 1);
            float markWidth = getPaint().measureText(ELLIPSIS + EXPAND_TEXT);
            int lineStart = layout.getLineStart(limitLines - 1);
            while (end > lineStart && Layout.getDesiredWidth(content, lineStart, end, getPaint()) + markWidth > width) {
                end--;
            }
            while (end > lineStart && content.charAt(end - 1) == '\n') {
                end--;
            }
            text.append(content.subSequence(0, end)).append(ELLIPSIS);
            appendMark(text, EXPAND_TEXT);
        }
        setText(text);
    }

    private void appendMark(SpannableStringBuilder text, String mark) {
        int start = text.length();
        text.append(mark);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                StatusType clicked = currStatus;
                if (switchItself) {
                    setCurrStatus(clicked == StatusType.STATUS_EXPAND ? StatusType.STATUS_CONTRACT : StatusType.STATUS_EXPAND);
                }
                if (listener != null) {
                    listener.onClick(clicked);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#3D7BF7"));
                ds.setUnderlineText(false);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
