package com.ralbenor.zljuicommentmodule.component.evaluate

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener

/**
 * Description:评论模板底部: the product's attributes on the left, then the like (commend) count
 * with its icon and the comment count. A tap on each part reaches the callback with its ClickType.
 */
class EvaluateFooterInfoCom : LinearLayout {
    private var attributeView: TextView? = null
    private var commendView: TextView? = null
    private var commentView: TextView? = null
    private var callBack: CallBack? = null

    constructor(context: Context) : super(context) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews()
    }

    private fun initViews() {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        attributeView = newText(ClickType.AttributeClick).apply {
            setTextColor(Color.parseColor("#999999"))
            layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
        }
        commendView = newText(ClickType.CommendClick).apply {
            compoundDrawablePadding = Dimen2Utils.dpToPx(context, 4f)
        }
        commentView = newText(ClickType.CommentClick).apply {
            (layoutParams as LayoutParams).leftMargin = Dimen2Utils.dpToPx(context, 16f)
        }
    }

    private fun newText(type: ClickType): TextView {
        val view = TextView(context).apply {
            textSize = 12f
            setTextColor(Color.parseColor("#262626"))
            layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            setOnClickListener(object : OnFiveMultiClickListener() {
                override fun onThrottledClick(v: View?) {
                    callBack?.onItemClick(type)
                }
            })
        }
        addView(view)
        return view
    }

    fun setAttributeText(text: CharSequence?): EvaluateFooterInfoCom {
        attributeView?.text = text
        return this
    }

    fun setAttributeVisible(visible: Boolean): EvaluateFooterInfoCom {
        attributeView?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        return this
    }

    fun setCommendText(text: CharSequence?): EvaluateFooterInfoCom {
        commendView?.text = text
        return this
    }

    /** The like icon, drawn before the count; the caller sets its bounds. */
    fun setCommendDrawable(drawable: Drawable?): EvaluateFooterInfoCom {
        commendView?.setCompoundDrawables(drawable, null, null, null)
        return this
    }

    fun setCommendTextColor(color: Int): EvaluateFooterInfoCom {
        commendView?.setTextColor(color)
        return this
    }

    fun setCommentText(text: CharSequence?): EvaluateFooterInfoCom {
        commentView?.text = text
        return this
    }

    fun setCallBack(callBack: CallBack?): EvaluateFooterInfoCom {
        this.callBack = callBack
        return this
    }

    enum class ClickType {
        AttributeClick, CommendClick, CommentClick
    }

    fun interface CallBack {
        fun onItemClick(type: ClickType)
    }
}
