/*
 * Kotlin extensions and top-level helpers that set up Android views: visibility, images loaded
 * through ImageLoaderV4, fonts, coloured or sized text spans, margins, status-bar padding and
 * click handling. Each function works on the view it is given and keeps no state of its own. The
 * span helpers share one path: copy the input text into a span builder, find the target range,
 * attach spans there, then assign the builder back to the TextView. A null view, id or text mostly
 * makes a call do nothing or clear the text.
 */
package com.ralbenor.platformsdk.util

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.ColorInt
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseViewHolder
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils
import com.ralsavex.autotrack.sdk.AutoTrackClick
import java.util.regex.Pattern

/**
 * GONE takes the view out of layout, so its siblings close the gap it leaves.
 */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

// The same, called with the view as its first argument.
@JvmName("setViewVisible")
fun setVisible(view: View?, visible: Boolean) {
    // A null view makes this a no-op.
    view?.setVisible(visible)
}

// Hides the view but keeps its place (INVISIBLE) instead of removing it from the layout.
fun View.setVisibleOrInvisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.INVISIBLE
}

// Shows the image at url through ImageLoaderV4, bound to context (the view's own when null).
fun ImageView.loadImage(context: Context?, url: String?) {
    ImageLoaderV4.getInstance().displayImage(context ?: this.context, url, this)
}

/**
 * Java sees this as loadImageInto; a null imageView loads nothing.
 */
@JvmName("loadImageInto")
fun loadImage(imageView: ImageView?, context: Context?, url: String?) {
    imageView?.loadImage(context, url)
}

// Returns the holder, so that its setters can be chained on.
fun <T : BaseViewHolder> T.loadImage(viewId: Int, context: Context?, url: String?): T {
    // If there is no view for viewId, the load is skipped but the holder is still returned.
    getView<ImageView>(viewId)?.loadImage(context, url)
    return this
}

// Loads the image as loadImage does and runs onClick when it is tapped.
fun <T : BaseViewHolder> T.loadImageWithClick(viewId: Int, context: Context?, url: String?, onClick: () -> Unit): T {
    loadImage(viewId, context, url)
    // This replaces any click listener already on the image.
    getView<ImageView>(viewId)?.setOnClickListener { onClick() }
    return this
}

/**
 * When BeanUtils.isEmpty reports the text empty, the view is hidden (GONE) and keeps its old text.
 * Otherwise the text is set and the view is shown again, so one view can be reused across list
 * rows.
 */
fun TextView.setTextOrHide(text: CharSequence?) {
    if (BeanUtils.isEmpty(text)) {
        setVisible(false)
        return
    }
    this.text = text
    setVisible(true)
}

// Sets the text only when there is some; a null or empty text leaves the view's text as it was.
fun TextView.setTextStrNotEmpty(text: String?) {
    if (!text.isNullOrEmpty()) this.text = text
}

/**
 * The NBS and AutoTrack hooks run on every tap, but onClickMethod runs only when
 * WidgetUtils.isViewFastClick says the tap is not a rapid repeat. The enter and exit calls bracket
 * the whole handler.
 */
fun View.setOnClickHandler(onClickMethod: (View) -> Unit) {
    setOnClickListener { v: View ->
        NBSActionInstrumentation.onClickEventEnter(v)
        AutoTrackClick.autoTrackOnClick(v)
        if (!WidgetUtils.isViewFastClick(v)) {
            onClickMethod(v)
        }
        NBSActionInstrumentation.onClickEventExit()
    }
}

/**
 * JvmOverloads gives Java callers versions without the defaults. With fromAssets, fontPath names
 * an asset file; otherwise it is passed to Typeface.create as a family name. A null path, or a
 * font that fails to load, leaves the current typeface and only prints the error.
 */
@JvmOverloads
fun TextView.setTypeface(fontPath: String? = "Akrobat-ExtraBold.otf", fromAssets: Boolean = true) {
    fontPath?.run {
        try {
            val typeface = if (fromAssets) {
                Typeface.createFromAsset(this@setTypeface.context.assets, this)
            } else {
                Typeface.create(this, Typeface.NORMAL)
            }
            typeface?.let {
                this@setTypeface.typeface = it
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

// An old price: the text struck through.
fun TextView.setOldPriceText(text: CharSequence?) {
    this.text = text
    TextViewTools.setStrikeThrough(this)
}

/**
 * Like setTypeface, but applies the loaded font with style; a null style or path leaves the
 * typeface unchanged.
 */
fun TextView.setTypefaceStyle(fontPath: String?, style: Int?, fromAssets: Boolean) {
    fontPath?.run {
        try {
            val typeface = if (fromAssets) {
                Typeface.createFromAsset(this@setTypefaceStyle.context.assets, this)
            } else {
                Typeface.create(this, Typeface.NORMAL)
            }
            typeface?.let {
                style?.let { sty -> this@setTypefaceStyle.setTypeface(it, sty) }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

// Shows text with the asset font fontPath over start until end; the rest keeps the view's font.
fun TextView.setTypefaceSpan(fontPath: String?, text: CharSequence?, start: Int, end: Int) {
    // A null text becomes an empty builder, so start and end must then be 0. If the font fails to
    // load, the plain text is still set.
    val builder = SpannableStringBuilder(text ?: "")
    fontPath?.run {
        try {
            val typeface = Typeface.createFromAsset(this@setTypefaceSpan.context.assets, this)
            builder.setSpan(CustomTypefaceSpan("", typeface), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    this.text = builder
}

// Int.MAX_VALUE leaves the corresponding margin unchanged
fun setMargins(view: View?, left: Int, top: Int, right: Int, bottom: Int) {
    // Only MarginLayoutParams carry margins; other layout params, or a view with none yet, are
    // left alone.
    view?.layoutParams?.run {
        if (this is ViewGroup.MarginLayoutParams) {
            left?.takeIf { it != Int.MAX_VALUE }?.let { leftMargin = it }
            top?.takeIf { it != Int.MAX_VALUE }?.let { topMargin = it }
            right?.takeIf { it != Int.MAX_VALUE }?.let { rightMargin = it }
            bottom?.takeIf { it != Int.MAX_VALUE }?.let { bottomMargin = it }
            // Reassigning the params makes the view request a new layout, so the new margins take
            // effect.
            view.layoutParams = this
        }
    }
}

/**
 * Colours only the first case-sensitive match of substring, and with bold also gives it a medium
 * sans-serif face. If substring does not occur, the return exits the whole function and the view's
 * text is left as it was. An empty text is set as is.
 */
fun TextView.setHighlightedSubstring(
    text: String?, substring: String?,
    @ColorInt color: Int, bold: Boolean
) {
    val sp: CharSequence? = if (TextUtils.isEmpty(text)) {
        null
    } else {
        SpannableStringBuilderEx(text).apply {
            if (text?.contains(substring.toString()) == true) {
                val start = text.indexOf(substring as String)
                setSpan(ForegroundColorSpan(color), start, start + substring.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                if (bold) setSpan(TypefaceSpan("sans-serif-medium"), start, start + substring.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else {
                return
            }
        }
    }
    this.text = sp ?: text
}

fun TextView.setHighlightText(text: String?, substring: String?,
                              @ColorInt color: Int, bold: Boolean = false) {
    // Every match is highlighted, not only the first.
    highlightMatches(text, substring, color, bold, false)
}

// Highlights case-insensitive matches of substring; with firstOnly only the first match
fun TextView.highlightMatches(
    text: String?, substring: String?,
    @ColorInt color: Int, bold: Boolean, firstOnly: Boolean
) {
    // Empty text is set unchanged. A null substring leaves the apply early, so the text is shown
    // with no spans. Pattern.quote makes regex characters in substring match literally. For text
    // "Apple pie apple" and substring "apple", spans cover 0..5 and 10..15; with firstOnly, only
    // 0..5.
    val sp: CharSequence? = if (TextUtils.isEmpty(text)) {
        null
    } else {
        SpannableStringBuilderEx(text).apply {
            val matcher = Pattern.compile(Pattern.quote(substring ?: return@apply), Pattern.CASE_INSENSITIVE).matcher(this)
            while (matcher.find()) {
                val start = matcher.start()
                val end = matcher.end()
                setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                if (bold) setSpan(TypefaceSpan("sans-serif-medium"), start, end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                if (firstOnly) break
            }
        }
    }
    this.text = sp ?: text
}

/**
 * Same matching and spans as highlightMatches, with substring passed to Pattern.quote as given.
 */
fun TextView.highlightKeyword(
    text: String?, substring: String?,
    @ColorInt color: Int, bold: Boolean, firstOnly: Boolean
) {
    val sp: CharSequence? = if (TextUtils.isEmpty(text)) {
        null
    } else {
        SpannableStringBuilderEx(text).apply {
            val matcher = Pattern.compile(Pattern.quote(substring), Pattern.CASE_INSENSITIVE).matcher(this)
            while (matcher.find()) {
                val start = matcher.start()
                val end = matcher.end()
                setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                if (bold) setSpan(TypefaceSpan("sans-serif-medium"), start, end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                if (firstOnly) break
            }
        }
    }
    this.text = sp ?: text
}

/**
 * Acts only when textToColor is non-empty, textSize is nonzero and allText is non-null; otherwise
 * the view keeps its text. The size is in pixels, and the Int.MAX_VALUE default for textColor
 * means no colour span. If the target is absent, allText is still set, unstyled.
 */
fun TextView.setHighlightedText(
    allText: String?, textToColor: String?,
    textSize: Int = 0, @ColorInt textColor: Int = Int.MAX_VALUE
) {
    if (!TextUtils.isEmpty(textToColor) && textSize != 0 && allText != null) {
        val sp: CharSequence?
        sp = SpannableStringBuilder(allText).apply {
            val start = allText.indexOf(textToColor!!)
            if (start != -1) {
                val end = start + textToColor.length
                // INCLUSIVE_INCLUSIVE means text later inserted at either edge of the range takes
                // the same size and colour.
                val flag = Spanned.SPAN_INCLUSIVE_INCLUSIVE
                setSpan(AbsoluteSizeSpan(textSize), start, end, flag)
                if (textColor != Int.MAX_VALUE) setSpan(ForegroundColorSpan(textColor), start, end, flag)
            }
        }
        this.text = sp
    }
}

// Shows allText with textToStyle in the asset font fontPath, textSize dp large and in textColor.
fun TextView.setStyledSubstring(fontPath: String?, allText: String?, textToStyle: String?, textSize: Int, textColor: String) {
    val builder = SpannableStringBuilder(allText ?: "")
    // A start of -1 means there is nothing to style, and the plain text is set.
    val start = if (allText == null || textToStyle.isNullOrEmpty()) -1 else allText.indexOf(textToStyle)
    if (start != -1) {
        val end = start + textToStyle!!.length
        // true makes textSize a dp value, so it scales with screen density.
        builder.setSpan(AbsoluteSizeSpan(textSize, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(ForegroundColorSpan(ColorTools.parseColor(textColor)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        try {
            // A font that fails to load is only logged; the size and colour spans stay.
            builder.setSpan(CustomTypefaceSpan("", Typeface.createFromAsset(context.assets, fontPath)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    this.text = builder
}

/**
 * Null, empty, or "NULL" in any casing clears the view. Otherwise prefix, text and suffix are
 * joined and trimmed at both ends, e.g. prefix "$", text "12", suffix " " shows "$12".
 */
fun TextView.setPrefixedText(text: String?, prefix: String = "", suffix: String = "") {
    if (text.isNullOrEmpty() || text?.uppercase() == "NULL") {
        this.text = ""
        return
    }
    val resultText = StringBuilder().also {
        if (prefix != "") it.append(prefix)
        it.append(text)
        if (suffix != "") it.append(suffix)
    }.toString()
    this.text = resultText.trim()
}

/**
 * A null viewId returns null without touching the holder, and a null text clears the view. With a
 * callback, taps run it between the NBS and AutoTrack hooks, with no fast-click filter. The
 * TextView is returned for further setup.
 */
fun BaseViewHolder.setViewText(viewId: Int?, text: CharSequence?, callback: (() -> Unit)? = null): TextView? {
    viewId?.let {
        val tv = getView<TextView>(it)
        tv?.text = text ?: ""
        callback?.run {
            tv?.setOnClickListener { view ->
                NBSActionInstrumentation.onClickEventEnter(view)
                AutoTrackClick.autoTrackOnClick(view)
                this()
                NBSActionInstrumentation.onClickEventExit()
            }
        }
        return tv
    }
    return null
}

/**
 * Values up to 9999 are shown as plain digits, so 9999 gives "9999". From 10000 up,
 * MathTools.formatLargeNumber shortens them. A null result from it, or a null total, gives an
 * empty string.
 */
fun formatCount(total: Int?): String? {
    total?.let {
        val count = if (it > 9999) {
            MathTools.formatLargeNumber(it)
        } else {
            total.toString()
        }
        return count ?: ""
    }
    return ""
}

// The app's pull-to-refresh look: the spinner in the theme's red.
fun setRefreshStyle(refreshLayout: SwipeRefreshLayout?, context: Context?) {
    refreshLayout?.setColorSchemeColors(ColorTools.parseColor("#FF1A1A"))
}

// A title bar drawn under a translucent status bar: its top padding grows by the status bar's
// height (and extraTop px more), so its content sits below the bar.
fun addStatusBarPadding(view: View?, extraTop: Int) {
    view ?: return
    // Padding is added to the current top, so each call on the same view adds the status bar
    // height again.
    val top = view.paddingTop + StatusBarUtils.getStatusBarHeight(view.context) + extraTop
    view.setPadding(view.paddingLeft, top, view.paddingRight, view.paddingBottom)
}

/**
 * Same, with no extra padding.
 */
fun View.addStatusBarPadding() = addStatusBarPadding(this, 0)

// An info icon: a tap shows its tip text.
fun View.bindTip(context: Context?, tip: String?) {
    // Replaces any earlier click listener; with a null context or an empty tip, a tap does
    // nothing.
    setOnClickListener {
        if (context != null && !tip.isNullOrEmpty()) Toast.makeText(context, tip, Toast.LENGTH_SHORT).show()
    }
}
