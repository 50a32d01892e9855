/*
 * Extension helpers for the filter views. A truncation probe for TextView answers "1" or "0". Two
 * RecyclerView scrolls bring an adapter position to the center or to the start through the custom
 * smooth scrollers, waiting for layout when needed. Image and text setters show the view when
 * given content and hide it with GONE otherwise, and the image setters forward an optional size
 * value wh to UIImageUtils.
 */
package com.ralsavex.module.searchfilter.utils

import android.view.View
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.ralsavex.module.searchfilter.view.CenterLinearSmoothScroller
import com.ralsavex.module.searchfilter.view.StartLinearSmoothScroller
import com.ralsavex.module.searchfilter.vo.filter.FilterImgVo
import com.ralsavex.uilib.util.UIImageUtils
import com.ralsavex.zzrouter.core.ZZRouter

/**
 * Returns the string "1" when the text does not fit and "0" otherwise. With a layout, the answer
 * comes from the ellipsis count of the last line. Without one, it compares the painted width with
 * the inner width: e.g. 320 px of text in a 340 px view with 20 px padding on each side leaves 300
 * px, giving "1".
 */
val TextView.isTextTruncated: String
    get() {
        // lineCount is null before the first layout pass, which sends the call to the measuring
        // branch below, as does a layout with zero lines.
        val lines = this.layout?.lineCount
        if (lines != null && lines > 0) {
            // Only the last line is checked. If a layout exists but has no ellipsis there, the
            // method falls through to "0" without measuring.
            if (this.layout!!.getEllipsisCount(lines - 1) > 0) {
                return "1"
            }
        } else {
            //如果标签为空
            val textString = this.text?.toString()
            if (textString.isNullOrEmpty()) return "0"
            // measureText gives the width of the whole string on a single line, ignoring any
            // wrapping.
            val need = this.paint.measureText(textString)
            //获取textview在屏幕内可用的文本长度
            val available = this.width - this.paddingLeft - this.paddingRight
            // A view that has not been measured yet has width 0, so it reports "0" rather than
            // claiming truncation.
            if (available <= 0) return "0"
            if (need > available) {
                return "1"
            }
        }
        return "0"
    }

/**
 * 滚动RecyclerView的内容来将指定位置的view居中
 */
fun RecyclerView.scrollToCenter(position: Int, smooth: Boolean) {
    // Without a layout manager the call is dropped silently.
    val layoutManager = this.layoutManager ?: return
    // 无法滑动则不需要居中
    if (!this.canScrollVertically(1) && !this.canScrollVertically(-1)) return
    if (smooth) {
        layoutManager.startSmoothScroll(CenterLinearSmoothScroller(context, position))
    } else {
        // The non-smooth path also centers by starting the same smooth scroller. It waits for the
        // next layout only when the view was never laid out or has a layout pending, since the
        // scroller needs final bounds.
        if (!ViewCompat.isLaidOut(this) || this.isLayoutRequested) {
            /**
             * 尚未完成layout时，在layout之后再滚动
             */
            this.addOnLayoutChangeListener(object:View.OnLayoutChangeListener{
                override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    // Removing the listener first makes it fire on the next layout change only,
                    // not on later ones.
                    v.removeOnLayoutChangeListener(this)
                    layoutManager.startSmoothScroll(CenterLinearSmoothScroller(context, position))
                }
            })
        } else {
            layoutManager.startSmoothScroll(CenterLinearSmoothScroller(context, position))
        }
        // In every non-smooth case, the jump to the position is requested after the centering
        // scroll has been started or deferred.
        layoutManager.scrollToPosition(position)
    }
}

/**
 * 滚动RecyclerView的内容来将指定位置的view滚动到最左/最上边
 */
fun RecyclerView.scrollToStart(position: Int, smooth: Boolean) {
    val layoutManager = this.layoutManager ?: return
    if (smooth) {
        layoutManager.startSmoothScroll(StartLinearSmoothScroller(context, position))
    } else {
        // A LinearLayoutManager with offset 0 puts the item's start edge at the list start without
        // animation. The method then returns, so the deferred smooth scroll below runs only for
        // other layout managers.
        if (layoutManager is LinearLayoutManager) {
            layoutManager.scrollToPositionWithOffset(position,0)
            return
        }
        if (!ViewCompat.isLaidOut(this) || this.isLayoutRequested) {
            /**
             * 尚未完成layout时，在layout之后再滚动
             */
            this.addOnLayoutChangeListener(object:View.OnLayoutChangeListener{
                override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    v.removeOnLayoutChangeListener(this)
                    // 此处延后一个frame再滚动
                    v.post{
                        layoutManager.startSmoothScroll(StartLinearSmoothScroller(context, position))
                    }
                }
            })
        } else {
            this.post{
                // 推迟一个frame再滚动
                layoutManager.startSmoothScroll(StartLinearSmoothScroller(context, position))
            }
        }
        layoutManager.scrollToPosition(position)
    }
}

/**
 * A valid imgVo loads its url at fixed height and makes a click open imgVo.jumpUrl through
 * ZZRouter. A null or invalid imgVo hides the view by passing a null url.
 */
fun SimpleDraweeView.setFilterImgVoFixedHeightAdjustableWidth(imgVo: FilterImgVo?, wh: Int = 0) {
    if (imgVo?.valid() == true) {
        this.setImageUrlFixedHeightAdjustableWidth(imgVo.url, wh)
        setOnClickListener {
            ZZRouter.parseRouteBusFromString(imgVo.jumpUrl)
                .navigation(it.context)
        }
    } else {
        this.setImageUrlFixedHeightAdjustableWidth(null, wh)
    }
}

/**
 * Returns true when a load was started and false when the view was hidden. A null or empty url
 * sets GONE and resets the drawee hierarchy.
 */
fun SimpleDraweeView.setImageUrl(url: String?, wh: Int = 0) : Boolean{
    return if (url.isNullOrEmpty()) {
        this.visibility = View.GONE
        hierarchy?.reset()
        false
    } else {
        this.visibility = View.VISIBLE
        UIImageUtils.setImageUrlToFrescoPlain(
            this,
            UIImageUtils.getSizedImageUrl(url, wh)
        )
        true
    }
}

/**
 * Same hide-or-load rule as setImageUrl, but it loads at fixed height and returns nothing.
 */
fun SimpleDraweeView.setImageUrlFixedHeightAdjustableWidth(url: String?, wh: Int = 0) {
    if (url.isNullOrEmpty()) {
        this.visibility = View.GONE
        hierarchy?.reset()
    } else {
        this.visibility = View.VISIBLE
        UIImageUtils.setImageUrlToFrescoFixedHeight(
            this,
            UIImageUtils.getSizedImageUrl(url, wh)
        )
    }
}

/**
 * Returns whether the view is shown. Null or empty text only hides the view, leaving its previous
 * text in place.
 */
fun TextView.setTextVisibility(text: CharSequence?) : Boolean {
    return if (text.isNullOrEmpty()) {
        this.visibility = View.GONE
        false
    } else {
        this.text = text
        this.visibility = View.VISIBLE
        true
    }
}
