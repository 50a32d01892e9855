/*
 * Shows a text cut to a line limit, followed by an ellipsis and an optional tappable suffix that
 * may end in a 16dp icon. The click setters rebuild the suffix span. setOriginText and
 * setLayoutWidth only store values. The first onMeasure calls updateText, which lays the text out
 * with StaticLayout at layoutWidth and trims characters until the text, the ellipsis and the
 * suffix fit. LinkMovementMethod passes taps on the suffix to the registered listener.
 */
package com.ralbenor.module_content.widght;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.ralbenor.platformsdk.ui.base.view.span.CenterAlignImageSpan;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.zljuicommentmodule.view.textview.MultiLineTextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class SpanLineTextView extends AppCompatTextView {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 需要显示的原始文本
     */
    private String originText = "";
    /**
     * 布局宽度
     */
    private int layoutWidth = 0;
    /**
     * 设置的最大行数
     */
    private int maxLines = 3;
    /**
     * clickText 可点击的字符
     */
    private SpannableString clickSpan = null;
    /**
     * 点击的文案
     */
    private String clickText = " 点击";

    /**
     * 点击文案的颜色
     */
    private int clickTextColor = Color.parseColor("#ff2600");

    /**
     * 选项的Icon
     */
    private int clickTextDrawable = -1;
    /**
     * 是否需要在onMeasure()中刷新文本
     */
    private boolean needsRefresh = true;

    public SpanLineTextView(@NonNull Context context) {
        super(context);
    }

    public SpanLineTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SpanLineTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Rebuilds clickSpan from the current click text, color and icon, so the last setter call
     * decides the result; an empty text leaves the previous clickSpan as it was.
     */
    private void applyClickText() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26932, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String mText = clickText;

        // With an icon set, one placeholder character is appended so the image span below has a
        // character to cover.
        if (clickTextDrawable != -1) {
            mText += "图";
        }
        if (!BeanUtils.isEmpty(mText)) {
            clickSpan = new SpannableString(mText);
            ClickableSpan clickSpan1 = new ClickableSpan() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(@NonNull View widget) {
                    NBSActionInstrumentation.onClickEventEnter(widget);
                    if (PatchProxy.proxy(new Object[]{widget}, this, changeQuickRedirect, false, 26939, new Class[]{View.class}, Void.TYPE).isSupported) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    // The listener is optional; with none registered, a tap only passes through
                    // the instrumentation calls.
                    if (null != spanClickListener) spanClickListener.onSpanClick();
                    NBSActionInstrumentation.onClickEventExit();
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    if (PatchProxy.proxy(new Object[]{ds}, this, changeQuickRedirect, false, 26938, new Class[]{TextPaint.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    ds.setColor(clickTextColor);
                    ds.setUnderlineText(false);
                }
            };

            // Spanning the whole length makes the click target and the 11sp size cover every
            // suffix character, the placeholder included.
            clickSpan.setSpan(clickSpan1, 0, mText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            clickSpan.setSpan(new AbsoluteSizeSpan(Dimen2Utils.spToPx(getContext(), 11)), 0, mText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            if (clickTextDrawable != -1) {
                Drawable drawable = ContextCompat.getDrawable(getContext(), clickTextDrawable);
                drawable.setBounds(0, 0, Dimen2Utils.dpToPx(getContext(), 16.0F), Dimen2Utils.dpToPx(getContext(), 16.0F));
                CenterAlignImageSpan centerAlignImageSpan = new CenterAlignImageSpan(drawable);
                // Only the last character, the placeholder, is replaced by the centered image.
                clickSpan.setSpan(centerAlignImageSpan, mText.length() - 1, mText.length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /**
     * Stores the text, then builds what is shown. A maxLines of -1 shows the text untouched. A
     * maxLines of 0 is stored as 3. Any other limit truncates only when the laid-out text has more
     * lines than the limit.
     */
    private void setContentText(CharSequence contentText) {
        if (PatchProxy.proxy(new Object[]{contentText}, this, changeQuickRedirect, false, 26933, new Class[]{CharSequence.class}, Void.TYPE).isSupported) {
            return;
        }
        originText = contentText.toString();

        if (maxLines == 0) {
            maxLines = 3;
        }
        SpannableStringBuilder result = null;
        String text = new StringBuilder(originText).toString();
        if (maxLines == -1) {
            result = new SpannableStringBuilder(text);
        } else {
            StaticLayout layout = createLayout(text);
            int lineCount = layout.getLineCount();
            if (lineCount > maxLines) { //当最大行数不为空且小于实际文本行数时，获取截断点

                // Cuts at the end offset of the last allowed line; with maxLines 3 and a five-line
                // layout this keeps the first three lines, trimmed of surrounding whitespace.
                String textLine = originText.substring(0, layout.getLineEnd(maxLines - 1)).trim();
                String textLine2 = originText.substring(0, layout.getLineEnd(maxLines - 1)).trim() + "...";

                // Concatenating clickSpan into a String keeps only its characters, which
                // createLayout measures with the view's own paint.
                StaticLayout layout2 = createLayout(clickSpan != null ? textLine2 + clickSpan : textLine2);
                // Drops one character per pass until the text, the ellipsis and the suffix fit; if
                // three kept lines plus the suffix wrap to four, characters come off the end until
                // they fit into three again.
                while (layout2.getLineCount() > maxLines) {
                    int length = textLine.length() - 1;
                    // Stops once textLine is empty, so the loop ends even if the suffix alone
                    // exceeds the limit.
                    if (length == -1) {
                        break;
                    }
                    textLine = textLine.substring(0, length);
                    // 如果有设置跟随字符，则需要加上跟随后预留空间
                    layout2 = createLayout(null != clickSpan ? textLine + "..." + clickSpan : textLine + "...");
                }
                // With an icon set, one more trailing character of textLine is dropped before the
                // ellipsis is added.
                textLine = clickTextDrawable != -1 ? textLine.substring(0, textLine.length() - 1) + "..." : textLine + "...";
                result = new SpannableStringBuilder(textLine);//截断后文字
                if (null != clickSpan) {
                    result.append(clickSpan);// 后面拼接Span
                }
            }
        }
        // A null result here means the text already fits within maxLines, and then it is shown in
        // full without the suffix.
        if (null == result) {
            result = new SpannableStringBuilder(text);
        }
        // LinkMovementMethod routes touches to the ClickableSpan; without it the suffix would not
        // respond to taps.
        setMovementMethod(LinkMovementMethod.getInstance());
        setText(result);
    }

    // 创建Layout
    public StaticLayout createLayout(String text) {
        // Breaks the text at layoutWidth minus the horizontal padding, so line counts follow the
        // content area; layoutWidth stays 0 until setLayoutWidth is called.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 26934, new Class[]{String.class}, StaticLayout.class);
        if (result.isSupported) return (StaticLayout) result.result;

        int wantedWidth = layoutWidth - getPaddingLeft() - getPaddingRight();
        StaticLayout layout;
        // API 23 and up copy the view's include-padding and line spacing. API 16 to 22 copy the
        // spacing with padding off. Older versions use the default spacing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StaticLayout.Builder builder = StaticLayout.Builder.obtain(text, 0, text.length(), getPaint(), wantedWidth);
            builder.setAlignment(Layout.Alignment.ALIGN_NORMAL);
            builder.setIncludePad(getIncludeFontPadding());
            builder.setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier());
            layout = builder.build();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            layout = new StaticLayout(text, getPaint(), layoutWidth - getPaddingLeft() - getPaddingRight(), Layout.Alignment.ALIGN_NORMAL, getLineSpacingMultiplier(), getLineSpacingExtra(), false);
        } else {
            layout = new StaticLayout(text, getPaint(), layoutWidth - getPaddingLeft() - getPaddingRight(), Layout.Alignment.ALIGN_NORMAL, 1f, 0.0f, false);
        }
        return layout;
    }

    /**
     * Only stores the width; the text is laid out again on the next updateText call, not here.
     */
    public void setLayoutWidth(int layoutWidth) {
        this.layoutWidth = layoutWidth;

    }

    /**
     * 更新Span
     */
    public void updateText() {
        // Runs the truncation again on the stored originText and does nothing when BeanUtils
        // reports it empty; call it after changing the width, limit or suffix.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26931, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Logger2.log("MultiLineTextView", "mOriginText -> " + originText);
        if (BeanUtils.isEmpty(originText)) {
            return;
        } else {
            setContentText(originText);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 26930, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Refreshes only after the first measure, and nothing in this class sets needsRefresh back
        // to true, so later changes need an explicit updateText call.
        if (needsRefresh) {
            updateText();
            needsRefresh = false;
        }
    }

    /**
     * Each click setter rebuilds the suffix at once but does not truncate the shown text again.
     */
    public void setClickText(String clickText) {
        if (PatchProxy.proxy(new Object[]{clickText}, this, changeQuickRedirect, false, 26936, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.clickText = clickText;
        applyClickText();
    }

    public void setClickTextColor(int clickTextColor) {
        if (PatchProxy.proxy(new Object[]{clickTextColor}, this, changeQuickRedirect, false, 26935, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.clickTextColor = clickTextColor;
        applyClickText();
    }

    public void setClickTextDrawable(int clickTextDrawable) {
        if (PatchProxy.proxy(new Object[]{clickTextDrawable}, this, changeQuickRedirect, false, 26937, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.clickTextDrawable = clickTextDrawable;
        applyClickText();
    }

    public interface OnSpanClickListener {

    }

    /**
     * Stores the limit for this class's own truncation without calling the TextView method, so the
     * TextView line cap is left as it was.
     */
    @Override
    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;

    }

    private MultiLineTextView.OnSpanClickListener spanClickListener;

    public void setOnSpanClickListener(MultiLineTextView.OnSpanClickListener listener) {
        spanClickListener = listener;
    }

    /**
     * 设置需要显示的原始文本
     */
    public void setOriginText(String originText) {
        // Only stores the text; it is shown after the next updateText, which the first onMeasure
        // triggers.
        this.originText = originText;
    }


}
