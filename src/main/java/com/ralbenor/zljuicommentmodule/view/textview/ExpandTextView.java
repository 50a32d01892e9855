/*
 * Shows a text cut to a set number of lines with "..." and a clickable expand label, and swaps to
 * the full text with a clickable collapse label when that label is tapped. Both states are built
 * from originText: setCloseText measures trial strings with buildLayout at the width given to
 * initWidth and shortens the text until text and labels fit, while setExpandText appends the
 * labels to the whole text. refreshText rebuilds whichever state isClosed records. It runs once
 * after the first measure and again on each setOriginText call, so width and line count must be
 * set before the text. An optional "other" label can follow the text in both states and reports
 * its own click.
 */
package com.ralbenor.zljuicommentmodule.view.textview;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.ralbenor.platformsdk.util.BeanUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

public class ExpandTextView extends AppCompatTextView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Full text; each refresh rebuilds the shown text from this, never from the cut text on
     * screen.
     */
    private String originText = "";
    private int viewWidth = 0;
    /**
     * This class's own line limit, separate from TextView's setMaxLines; 0 is turned into 3 and -1
     * turns cutting off.
     */
    private int maxLines = 3;
    /**
     * The three label spans are built lazily; otherSpan stays null, and no other label is shown,
     * until setOtherLabelText or setOtherLabelTextColor is called.
     */
    private SpannableString expandSpan = null;
    private SpannableString closeSpan = null;
    private SpannableString otherSpan = null;
    private String expandLabelText = " 展开";
    private String closeLabelText = " 收起";
    private String otherLabelText = " 点击";
    private OnSpanClickListener spanClickListener;
    private int expandLabelColor = Color.parseColor("#ff2600");
    private int otherLabelColor = Color.parseColor("#ff2600");

    /**
     * Tells refreshText which state to rebuild; set by setCloseText and setExpandText.
     */
    private boolean isClosed = true;

    /**
     * Lets onMeasure refresh only on the first measurement, once the view has been measured.
     */
    private boolean pendingRefresh = true;

    public ExpandTextView(Context context) {
        super(context);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Wraps the expand label in a clickable span; when the label text is empty, expandSpan keeps
     * its previous value.
     */
    private void initExpandSpan() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37181, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String text = expandLabelText;
        if(!BeanUtils.isEmpty(text)) {
            expandSpan = new SpannableString(text);
            expandSpan.setSpan(new NoRefCopySpan() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onClick(@NonNull View widget) {
                    NBSActionInstrumentation.onClickEventEnter(widget);
                    if(PatchProxy.proxy(new Object[] {widget}, this, changeQuickRedirect, false, 37197, new Class[] {View.class}, Void.TYPE).isSupported) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    // Lifts TextView's own line cap so that the full text built next is not cut
                    // off by the widget.
                    setMaxLines(Integer.MAX_VALUE);
                    setExpandText(originText);

                    if(spanClickListener != null) {
                        // The listener receives the label text of the span that was tapped, so the
                        // caller can tell expand from collapse.
                        spanClickListener.onLabelSpanClick(expandLabelText);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    if(PatchProxy.proxy(new Object[] {ds}, this, changeQuickRedirect, false, 37196, new Class[] {TextPaint.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Colour is read from the field at each draw, so a later setLabelTextColor
                    // also reaches spans already on screen once they are redrawn.
                    ds.setColor(expandLabelColor);
                    ds.setUnderlineText(false);
                }
            }, 0, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
    }

    private void initCloseSpan() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37182, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Same pattern as the expand span; it is first built by setExpandText or the label
        // setters.
        String text = closeLabelText;
        if(!BeanUtils.isEmpty(text)) {
            closeSpan = new SpannableString(text);
            closeSpan.setSpan(new NoRefCopySpan() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onClick(@NonNull View widget) {
                    NBSActionInstrumentation.onClickEventEnter(widget);
                    if(PatchProxy.proxy(new Object[] {widget}, this, changeQuickRedirect, false, 37199, new Class[] {View.class}, Void.TYPE).isSupported) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    setCloseText(originText);

                    if(spanClickListener != null) {
                        spanClickListener.onLabelSpanClick(closeLabelText);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }

                public void updateDrawState(TextPaint ds) {
                    if(PatchProxy.proxy(new Object[] {ds}, this, changeQuickRedirect, false, 37198, new Class[] {TextPaint.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The collapse label shares the expand label's colour; only setLabelTextColor
                    // changes it.
                    ds.setColor(expandLabelColor);
                    ds.setUnderlineText(false);
                }
            }, 0, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
    }

    private void initOtherSpan() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37183, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String text = otherLabelText;
        if(!BeanUtils.isEmpty(text)) {
            otherSpan = new SpannableString(text);
            otherSpan.setSpan(new NoRefCopySpan() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onClick(@NonNull View widget) {
                    NBSActionInstrumentation.onClickEventEnter(widget);
                    if(PatchProxy.proxy(new Object[] {widget}, this, changeQuickRedirect, false, 37201, new Class[] {View.class}, Void.TYPE).isSupported) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    // Unlike the expand and collapse labels, tapping this label does not change
                    // the shown text.
                    if(spanClickListener != null) {
                        spanClickListener.onOtherSpanClick();
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }

                public void updateDrawState(TextPaint ds) {
                    if(PatchProxy.proxy(new Object[] {ds}, this, changeQuickRedirect, false, 37200, new Class[] {TextPaint.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    ds.setColor(otherLabelColor);
                    ds.setUnderlineText(false);
                }
            }, 0, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Builds the collapsed state: if the text plus the other label fits in maxLines lines, it is
     * shown whole with no expand label; otherwise it is cut, and "..." and the expand label are
     * added.
     */
    private void setCloseText(CharSequence text) {
        if(PatchProxy.proxy(new Object[] {text}, this, changeQuickRedirect, false, 37184, new Class[] {CharSequence.class}, Void.TYPE).isSupported) {
            return;
        }
        if(expandSpan == null) {
            initExpandSpan();
        }
        originText = text.toString();
        boolean needAddExpandSpan = false;
        String newText;
        // A zero limit falls back to the default of 3.
        if(maxLines == 0) {
            maxLines = 3;
        }
        newText = new StringBuilder(originText).toString();
        if(maxLines != -1) {
            // The other label is shown after the text, so it is measured with it.
            Layout tempLayout = buildLayout(otherSpan != null ? newText + otherSpan : newText);
            // Only text that, with the other label, takes more than maxLines is cut and gets "..."
            // and the expand label.
            if(tempLayout.getLineCount() > maxLines) {
                String formatStr = "...";
                needAddExpandSpan = true;
                // The measured string also holds the other label, so the end of the last allowed
                // line can lie past the text; e.g. with 100 characters of text and a line ending
                // at 102, the cut stops at 100.
                newText = originText.substring(0, Math.min(originText.length(), tempLayout.getLineEnd(maxLines - 1))).trim();
                String tempStr = newText;
                if(otherSpan != null) {
                    // Appending a SpannableString to a String keeps only its characters, so these
                    // trial strings are plain text used only for measuring.
                    newText = tempStr + formatStr + otherSpan + expandSpan;
                } else {
                    newText = tempStr + formatStr + expandSpan;
                }
                tempLayout = buildLayout(newText);
                // Drops one trailing character per pass until text, "...", the other label and the
                // expand label fit, e.g. a 60-character cut that still takes 4 lines with maxLines
                // 3 is tried again at 59, then 58; it stops once the cut text is empty.
                while(tempLayout.getLineCount() > maxLines) {
                    int len = tempStr.length() - 1;
                    if(len == -1)
                        break;
                    tempStr = tempStr.substring(0, len);
                    if(otherSpan != null) {
                        newText = tempStr + formatStr + otherSpan + expandSpan;
                        tempLayout = buildLayout(newText);
                    } else {
                        newText = tempStr + formatStr + expandSpan;
                        tempLayout = buildLayout(newText);
                    }

                }
                // The labels are removed again here because they are appended below as spans,
                // which keeps them clickable.
                newText = tempStr + formatStr;
            }
        }

        // Final order is text (cut text plus "..." when cut), then the other label, then the
        // expand label only when the text was cut.
        SpannableStringBuilder span = new SpannableStringBuilder(newText);
        if(otherSpan != null) {
            span.append(otherSpan);
        }
        if(needAddExpandSpan) {
            span.append(expandSpan);
        }
        // ClickableSpans only receive taps when the TextView has a link movement method, so it is
        // set before the text.
        setMovementMethod(LinkMovementMethod.getInstance());
        setText(span);
        isClosed = true;
    }

    /**
     * Builds the expanded state: the whole text followed by the other label and the collapse
     * label.
     */
    private void setExpandText(String text) {
        if(PatchProxy.proxy(new Object[] {text}, this, changeQuickRedirect, false, 37185, new Class[] {String.class}, Void.TYPE).isSupported) {
            return;
        }
        if(closeSpan == null) {
            initCloseSpan();
        }
        Layout originLayout = buildLayout(text);
        Layout closeLayout = null;
        if(otherSpan != null) {
            closeLayout = buildLayout(text + otherSpan + closeLabelText);
        } else {
            closeLayout = buildLayout(text + closeLabelText);
        }
        SpannableStringBuilder span = null;
        // If adding the labels makes the text take more lines, a line break is put before them so
        // they start a new line together instead of wrapping part-way.
        if(closeLayout.getLineCount() > originLayout.getLineCount()) {
            span = new SpannableStringBuilder(originText + "\n");
        } else {
            span = new SpannableStringBuilder(originText);
        }
        if(otherSpan != null) {
            span.append(otherSpan);
        }
        span.append(closeSpan);
        setMovementMethod(LinkMovementMethod.getInstance());
        setText(span);
        isClosed = false;
    }

    /**
     * Rebuilds the current state from originText; this is how label, colour or line changes reach
     * the screen.
     */
    public void refreshText() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37188, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if(isClosed) {
            setCloseText(originText);
        } else {
            setExpandText(originText);
        }
    }

    /**
     * Measures plain text as the TextView would lay it out, at viewWidth less left and right
     * padding, e.g. 1000 px with 20 px padding each side gives 960 px.
     */
    private StaticLayout buildLayout(String text) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] {text}, this, changeQuickRedirect, false, 37186, new Class[] {String.class}, StaticLayout.class);
        if(result.isSupported) {
            return (StaticLayout) result.result;
        }
        StaticLayout layout;
        // The builder API is used from API 23; the line-spacing getters used on the next branch
        // exist only from API 16, so older versions use default spacing.
        if(Build.VERSION.SDK_INT >= 23) {
            StaticLayout.Builder builder = StaticLayout.Builder.obtain(text, 0, text.length(), getPaint(), viewWidth - getPaddingLeft() - getPaddingRight());
            builder.setAlignment(Layout.Alignment.ALIGN_NORMAL).setIncludePad(getIncludeFontPadding()).setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier());
            layout = builder.build();
        } else if(Build.VERSION.SDK_INT >= 16) {
            layout = new StaticLayout(text, getPaint(), viewWidth - getPaddingLeft() - getPaddingRight(), Layout.Alignment.ALIGN_NORMAL,
                    getLineSpacingMultiplier(), getLineSpacingExtra(), false);
        } else {
            layout = new StaticLayout(text, getPaint(), viewWidth - getPaddingLeft() - getPaddingRight(),
                    Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
        }
        return layout;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        if(PatchProxy.proxy(new Object[] {widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, false, 37180, new Class[] {int.class, int.class},
                Void.TYPE).isSupported) {
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The refresh runs after super.onMeasure, so the view's padding and paint are settled
        // first.
        if(pendingRefresh) {
            refreshText();
            pendingRefresh = false;
        }
    }

    /** The width the text is laid out in (it is measured against it); set before the text. */
    public void initWidth(int width) {
        this.viewWidth = width;
    }

    /**
     * Takes effect at the next refresh, so it belongs before setOriginText or is followed by
     * refreshText.
     */
    public void setExpandLines(int maxLines) {
        this.maxLines = maxLines;
    }

    /**
     * Rebuilds at once in the current state, using whatever width, line count and labels are
     * already set.
     */
    public void setOriginText(String originText) {
        if(PatchProxy.proxy(new Object[] {originText}, this, changeQuickRedirect, false, 37187, new Class[] {String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.originText = originText;
        refreshText();
    }

    /**
     * One colour serves both the expand and collapse labels; both spans are rebuilt, but the text
     * on screen changes only at its next rebuild.
     */
    public void setLabelTextColor(int labelTextColor) {
        if(PatchProxy.proxy(new Object[] {labelTextColor}, this, changeQuickRedirect, false, 37189, new Class[] {int.class}, Void.TYPE).isSupported) {
            return;
        }
        this.expandLabelColor = labelTextColor;
        initCloseSpan();
        initExpandSpan();
    }

    /**
     * Same as above for the other label only.
     */
    public void setOtherLabelTextColor(int otherLabelTextColor) {
        if(PatchProxy.proxy(new Object[] {otherLabelTextColor}, this, changeQuickRedirect, false, 37190, new Class[]{int.class}, Void.TYPE).isSupported)
        {
            return;
        }
        this.otherLabelColor = otherLabelTextColor;
        initOtherSpan();
    }

    /**
     * These label setters rebuild only the span; the shown text keeps the old label until
     * refreshText or setOriginText.
     */
    public void setExpandLabelText(String expandLabelText) {
        if(PatchProxy.proxy(new Object[] {expandLabelText}, this, changeQuickRedirect, false, 37191, new Class[] {String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.expandLabelText = expandLabelText;
        initExpandSpan();
    }

    public void setCloseLabelText(String closeLabelText) {
        if(PatchProxy.proxy(new Object[] {closeLabelText}, this, changeQuickRedirect, false, 37193, new Class[] {String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.closeLabelText = closeLabelText;
        initCloseSpan();
    }

    public void setOtherLabelText(String otherLabelText) {
        if(PatchProxy.proxy(new Object[] {otherLabelText}, this, changeQuickRedirect, false, 37192, new Class[] {String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.otherLabelText = otherLabelText;
        initOtherSpan();
    }

    public void setOnSpanClickListener(OnSpanClickListener spanClickListener) {
        this.spanClickListener = spanClickListener;
    }

    /**
     * Clickable span whose own click only records the instrumentation enter and exit; each label
     * overrides onClick and updateDrawState.
     */
    @NBSInstrumented
    public static class NoRefCopySpan extends ClickableSpan {
        public static ChangeQuickRedirect changeQuickRedirect;

        public NoRefCopySpan() {
        }

        public void onClick(@NonNull View widget) {
            NBSActionInstrumentation.onClickEventEnter(widget);
            NBSActionInstrumentation.onClickEventExit();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            if(PatchProxy.proxy(new Object[] {ds}, this, changeQuickRedirect, false, 37202, new Class[]{TextPaint.class}, Void.TYPE).isSupported) {
                return;
            }

            // Falls back to ClickableSpan's default link colour and underline.
            super.updateDrawState(ds);
        }
    }

    /**
     * expandStatus carries the tapped label's text, that is expandLabelText or closeLabelText.
     */
    public interface OnSpanClickListener {
        void onLabelSpanClick(String expandStatus);

        void onOtherSpanClick();
    }
}
