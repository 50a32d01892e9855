/*
 * Shows the body of a review: a text view above a grid of image or video items. The grid has three
 * columns by default. initViews reads optional XML attributes, builds both views, and wires a
 * touch listener on the list that treats a nearly motionless press-and-release as a tap, reporting
 * it through CallBack.onTouchUp. setData passes the items to EvaluateImgWithVideoAdapter together
 * with the callback that is set at that moment, so call setCallBack before setData.
 */
package com.ralbenor.zljuicommentmodule.component.evaluate

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.zljuicommentmodule.R
import com.ralbenor.zljuicommentmodule.component.evaluate.adapter.EvaluateImgWithVideoAdapter
import kotlin.math.abs

/**
 * Description:评论内容
 */
class EvaluateContentCom<T> : LinearLayout {
    private var textColor: Int = Color.parseColor("#FF262626")
    private var text: String? = ""
    /**
     * The initializer can use context because the superclass constructor has already set it.
     */
    private var textSize: Int = Dimen2Utils.spToPx(context, 12)
    private var textView: TextView? = null
    private var recyclerView: RecyclerView? = null
    private var adapter: EvaluateImgWithVideoAdapter<T>? = null
    private var callBack: CallBack<T>? = null
    /**
     * Holds the x of the last ACTION_DOWN on the list; ACTION_UP compares against it to tell a tap
     * from a drag.
     */
    private var touchDownX = 0f
    /**
     * Log tag taken from the runtime class name.
     */
    private var tag: String = this::class.java.name
    constructor(context: Context) : super(context) {
        initViews(null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initViews(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews(attrs)
    }

    fun initViews(attrs: AttributeSet?) {
        // 获取属性
        attrs?.run {
            val a = context.resources.obtainAttributes(this, R.styleable.EvaluateContentCom)
            a?.run {
                text = a.getString(R.styleable.EvaluateContentCom_content_text)
                // A missing content_text attribute falls back to the default label. Without any
                // attributes, the text stays empty.
                if (text == null) {
                    text = "评论"
                }
                textColor = a.getColor(R.styleable.EvaluateContentCom_content_text_color, Color.parseColor("#FF262626"))
                textSize = a.getDimensionPixelSize(R.styleable.EvaluateContentCom_content_text_size, Dimen2Utils.spToPx(context, 12))
                a.recycle()
            }
        }
        orientation = VERTICAL
        gravity = Gravity.CENTER_VERTICAL
        // 评论文本
        textView = TextView(context).apply {
            layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // The qualified this is needed because inside apply, textSize and text would resolve
            // to the TextView's own properties.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, this@EvaluateContentCom.textSize.toFloat())
            this.text = this@EvaluateContentCom.text
            setTextColor(textColor)
        }
        addView(textView)
        // 图片/视频列表
        recyclerView = RecyclerView(context).apply {
            layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                topMargin = Dimen2Utils.dpToPx(context, 8f)
            }
            isNestedScrollingEnabled = false
            // Three columns by default; setImgWithVideoItemSpanCount changes the count later.
            layoutManager = GridLayoutManager(context, 3)
            adapter = EvaluateImgWithVideoAdapter<T>()
            // Keeps a typed reference so setData can reach the adapter's methods.
            this@EvaluateContentCom.adapter = this.adapter as EvaluateImgWithVideoAdapter<T>?
            // 按下与抬起位置几乎不变时视为点击，交给回调处理
            setOnTouchListener { _, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN ->{
                        // Returning true on DOWN is what lets the listener receive the matching
                        // UP.
                        touchDownX = event.x
                        return@setOnTouchListener true
                    }
                    MotionEvent.ACTION_UP -> run {
                        Logger2.debug(this@EvaluateContentCom.tag,"yangzhi --> $touchDownX --> ${event.x}")
                        this@EvaluateContentCom.callBack?.let {
                            // Only horizontal movement is checked: a down at x=100 and an up at
                            // x=103 differ by 3, which counts as a tap; an up at x=110 differs by
                            // 10, so the tap is not reported.
                            if (abs(touchDownX - event.x) < 5) {
                                it.onTouchUp()
                                return@setOnTouchListener false
                            }
                        }
                    }
                }
                // Every other event, and any UP that is not a reported tap, is returned as
                // consumed.
                return@setOnTouchListener true
            }
        }
        addView(recyclerView)
    }

    fun setCallBack(callBack: CallBack<T>): EvaluateContentCom<T> {
        this.callBack = callBack
        return this
    }

    /**
     * 设置文本内容
     */
    fun setText(text: CharSequence): EvaluateContentCom<T> {
        textView?.run {
            setText(text)
        }
        return this
    }

    /**
     * 设置图片/视频列表
     */
    fun setData(data: List<T>): EvaluateContentCom<T> {
        adapter?.run {
            // The adapter receives callBack as it is right now, null if unset, so a later
            // setCallBack reaches only onTouchUp and not the adapter.
            setNewData(data)
            setCallBack(this@EvaluateContentCom.callBack)
        }
        return this
    }

    /**
     * 设置图片/视频列表是否显示
     */
    fun setListVisible(visible: Boolean): EvaluateContentCom<T> {
        recyclerView?.run {
            visibility = if (visible) View.VISIBLE else View.GONE
        }
        return this
    }

    /**
     * 设置图片/视频列表的子项列数
     */
    fun setImgWithVideoItemSpanCount(spanCount: Int) {
        recyclerView?.run {
            (layoutManager as GridLayoutManager).spanCount = spanCount
        }
    }

    /**
     * onItemClick is handed to the adapter in setData; onTouchUp is called from the list's touch
     * listener on a tap.
     */
    interface CallBack<T> {
        fun onItemClick(imageView: ImageView?, secondImageView: ImageView?, data: List<T>, position: Int?)

        fun onTouchUp()
    }
}
