/*
 * Shows a text cut to a set number of lines with "...", followed by an optional clickable label
 * (text, an icon or both) and preceded by an optional extra span. setContentText measures
 * plain-text trial strings with buildLayout at the width from setLayoutWidth, shortens the text
 * until the whole line fits, then rebuilds it as a SpannableStringBuilder so the label stays
 * clickable. Nothing is shown until refreshText runs, which happens once after the first measure
 * or when called directly, so width, text, lines and labels must be set before it. A tap on the
 * label is passed to OnSpanClickListener.
 */
package com.ralbenor.zljuicommentmodule.view.textview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.ralbenor.platformsdk.ui.base.view.span.CenterAlignImageSpan;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class MultiLineTextView extends AppCompatTextView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String originText = "";
    private int viewWidth = 0;
    /**
     * This class's own line limit, kept here by the overridden setMaxLines; 0 becomes 3 and -1
     * turns cutting off.
     */
    private int maxLines = 3;
    /**
     * Put in front of the text on each refresh, outside the cut.
     */
    private SpannableString extraSpan;
    private SpannableString clickSpan = null;
    private String clickText = " 点击";
    private OnSpanClickListener spanClickListener;
    private int clickTextColor = Color.parseColor("#ff2600");
    /**
     * -1 means no icon after the click label.
     */
    private int clickTextDrawableRes = -1;

    private boolean pendingRefresh = true;

    public MultiLineTextView(Context context) {
        super(context);
    }

    public MultiLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiLineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Rebuilds the click label from clickText, clickTextColor and the icon, so each of the three
     * setters calls it.
     */
    private void initClickSpan() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37205, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String text = clickText;
        // One placeholder character is added so the image span below has a character to cover.
        if (clickTextDrawableRes != -1) {
            text += "图";
        }
        // Cleared first so that an empty label text leaves no click label at all.
        clickSpan = null;
        if (!BeanUtils.isEmpty(text)) {
            clickSpan = new SpannableString(text);
            clickSpan.setSpan(new ClickableSpan() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onClick(@NonNull View widget) {
                    NBSActionInstrumentation.onClickEventEnter(widget);
                    if (PatchProxy.proxy(new Object[]{widget}, this, changeQuickRedirect, false, 37212, new Class[]{View.class}, Void.TYPE).isSupported) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    if (spanClickListener != null) {
                        spanClickListener.onSpanClick();
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    if (PatchProxy.proxy(new Object[]{ds}, this, changeQuickRedirect, false, 37211, new Class[]{TextPaint.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    ds.setColor(clickTextColor);
                    ds.setUnderlineText(false);
                }
            }, 0, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // The label's characters are drawn at 11sp whatever the view's text size.
            clickSpan.setSpan(new AbsoluteSizeSpan(Dimen2Utils.spToPx(getContext(), 11)), 0, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            if (clickTextDrawableRes != -1) {
                Drawable drawable = ContextCompat.getDrawable(getContext(), clickTextDrawableRes);
                // The icon is sized to 16dp square before the span draws it.
                drawable.setBounds(0, 0, Dimen2Utils.dpToPx(getContext(), 16.0F), Dimen2Utils.dpToPx(getContext(), 16.0F));
                CenterAlignImageSpan centerAlignImageSpan = new CenterAlignImageSpan(drawable);
                clickSpan.setSpan(centerAlignImageSpan, text.length() - 1, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /**
     * Cuts the text to maxLines lines with "..." and attaches the extra span and click label; the
     * text is measured with both included.
     */
    private void setContentText(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 37206, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        originText = text.toString();
        String newText;
        if (maxLines == 0) {
            maxLines = 3;
        }
        newText = new StringBuilder(originText).toString();
        if (maxLines != -1) {
            Layout tempLayout = buildLayout(newText);
            // Uses >=, so a text filling exactly maxLines lines is also rebuilt and gets "..."
            // after it even when nothing is removed.
            if (tempLayout.getLineCount() >= maxLines) {
                String formatStr = "...";
                // The cut is made on the text alone, which ends at the last allowed line's end.
                String tempStr = originText.toString().substring(0, tempLayout.getLineEnd(maxLines - 1)).trim();
                newText = originText.toString().substring(0, tempLayout.getLineEnd(maxLines - 1)).trim() + formatStr;
                if (clickSpan != null) {
                    newText = newText + clickSpan;
                }
                if (extraSpan != null) {
                    newText = extraSpan + newText;
                }
                tempLayout = buildLayout(newText);
                // Drops one trailing character per pass until the extra span, text, "..." and
                // label fit in maxLines lines, rebuilding the trial string for whichever of the
                // two spans are set; it stops when the text is empty.
                while (tempLayout.getLineCount() > maxLines) {
                    int len = tempStr.length() - 1;
                    if (len == -1)
                        break;
                    tempStr = tempStr.substring(0, len);
                    if (clickSpan != null || extraSpan != null) {
                        if (clickSpan == null) {
                            newText = extraSpan + tempStr + formatStr;
                            tempLayout = buildLayout(newText);
                        } else if (extraSpan == null) {
                            newText = tempStr + formatStr + clickSpan;
                            tempLayout = buildLayout(newText);
                        } else {
                            newText = extraSpan + tempStr + formatStr + clickSpan;
                            tempLayout = buildLayout(newText);
                        }
                    } else {
                        newText = tempStr + formatStr;
                        tempLayout = buildLayout(newText);
                    }
                }
                // 如果是图片 因为图片会多一个空的编辑文本
                if (clickTextDrawableRes != -1 && tempStr.length() > 0) {
                    // E.g. a kept text of 10 characters becomes 9.
                    tempStr = tempStr.substring(0, tempStr.length() - 1);
                }
                newText = tempStr + formatStr;
            }
        }

        // Resulting order is extra span, then text (cut text plus "..." when cut), then the click
        // label; when nothing is cut, the label and extra span still surround the full text.
        SpannableStringBuilder span = new SpannableStringBuilder(newText);
        if (clickSpan != null) {
            span.append(clickSpan);
        }
        if (extraSpan != null) {
            span.insert(0, extraSpan);
        }
        // Needed so the ClickableSpan in the label receives taps.
        setMovementMethod(LinkMovementMethod.getInstance());
        setText(span);
    }

    /**
     * Uses viewWidth less left and right padding, with the same API-level branches as the text's
     * own layout settings allow.
     */
    public StaticLayout buildLayout(String text) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 37207, new Class[]{String.class}, StaticLayout.class);
        if (result.isSupported) {
            return (StaticLayout) result.result;
        }
        StaticLayout layout;
        if (Build.VERSION.SDK_INT >= 23) {
            // 构建布局参数
            StaticLayout.Builder builder = StaticLayout.Builder.obtain(text, 0, text.length(), getPaint(), viewWidth - getPaddingLeft() - getPaddingRight());
            builder.setAlignment(Layout.Alignment.ALIGN_NORMAL).setIncludePad(getIncludeFontPadding()).setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier());
            layout = builder.build();
        } else if (Build.VERSION.SDK_INT >= 16) {
            layout = new StaticLayout(text, getPaint(), viewWidth - getPaddingLeft() - getPaddingRight(), Layout.Alignment.ALIGN_NORMAL, getLineSpacingMultiplier(), getLineSpacingExtra(), false);
        } else {
            layout = new StaticLayout(text, getPaint(), viewWidth - getPaddingLeft() - getPaddingRight(), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0, false);
        }
        return layout;
    }

    /**
     * An empty text leaves whatever is already shown unchanged.
     */
    public void refreshText() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37204, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Logger2.log("MultiLineTextView", "mOriginText -> " + originText);
        if (!BeanUtils.isEmpty(originText)) {
            setContentText(originText);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 37203, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only the first measurement triggers a refresh; later changes need an explicit
        // refreshText.
        if (pendingRefresh) {
            refreshText();
            pendingRefresh = false;
        }
    }

    /**
     * Overrides TextView's own limit, so the widget itself is not capped here; the value only
     * steers the cut in setContentText.
     */
    @Override
    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
    }

    /** The width the text is laid out in (the view's own width is not known before layout). */
    public void setLayoutWidth(int width) {
        this.viewWidth = width;
    }

    /**
     * Does not refresh; the text appears at the first measure or the next refreshText.
     */
    public void setOriginText(String originText) {
        this.originText = originText;
    }

    public void setClickTextColor(int clickTextColor) {
        if (PatchProxy.proxy(new Object[]{new Integer(clickTextColor)}, this, changeQuickRedirect, false, 37208, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.clickTextColor = clickTextColor;
        initClickSpan();
    }

    public void setClickText(String clickText) {
        if (PatchProxy.proxy(new Object[]{clickText}, this, changeQuickRedirect, false, 37209, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.clickText = clickText;
        initClickSpan();
    }

    /**
     * 需要放在clickText前面
     */
    public void setExtraSpan(SpannableString extraSpan) {
        // Stored only; it appears on the next refresh.
        this.extraSpan = extraSpan;
    }

    /**
     * Pass -1 to remove the icon; the label is rebuilt right away but shown only after the next
     * refresh.
     */
    public void setClickTextDrawable(int clickTextDrawableRes) {
        if (PatchProxy.proxy(new Object[]{new Integer(clickTextDrawableRes)}, this, changeQuickRedirect, false, 37210, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.clickTextDrawableRes = clickTextDrawableRes;
        initClickSpan();
    }

    /**
     * Called when the click label is tapped; the label passes nothing else to it.
     */
    public void setOnSpanClickListener(OnSpanClickListener spanClickListener) {
        this.spanClickListener = spanClickListener;
    }

    public interface OnSpanClickListener {
        void onSpanClick();
    }
}
