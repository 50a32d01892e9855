/*
 * A placeholder view that takes no space and draws nothing until one of its replace methods swaps
 * it for a real view at the same index in its parent. The init block reads android:id and
 * android:inflatedId, and the inflated id is later given to the replacement. Every public replace
 * path goes through getValidParent and then the private replace, which removes the stub and
 * inserts the new view with the stub's layout params. After a replace the stub has no parent,
 * which replaced() reports, so a later call finds no valid parent.
 */
package com.ralsavex.module.goodscard.view.stub

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.ralsavex.module.goodscard.R
import com.ralsavex.module.goodscard.data.GoodsCardVo
import com.ralsavex.module.goodscard.view.element.IGoodsCardCommonDataElement
import com.ralsavex.module.warningdialog.WarningDialog

/**
 *    Desc: viewstub 修改版，只做布局替换。
 */
@Suppress("unused")
class GoodsCardViewStub @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : View(context) {
    /**
     * Id put on the replacement view; NO_ID leaves the replacement's own id as it is.
     */
    private var inflatedId = View.NO_ID

    init {
        // GONE plus willNotDraw keeps the stub from taking layout space or being drawn while it
        // waits to be replaced.
        visibility = GONE
        setWillNotDraw(true)
        val array = context.obtainStyledAttributes(
            attrs, R.styleable.GoodsCardViewStub, defStyleAttr, defStyleRes
        )
        id = array.getResourceId(R.styleable.GoodsCardViewStub_android_id, View.NO_ID)
        inflatedId =
            array.getResourceId(R.styleable.GoodsCardViewStub_android_inflatedId, View.NO_ID)
        array.recycle()
    }

    /**
     * Empty draw overrides mean nothing renders even if the stub is made visible.
     */
    override fun dispatchDraw(canvas: Canvas?) {}
    @SuppressLint("MissingSuperCall")
    override fun draw(canvas: Canvas?) {}

    /**
     * Returns the parent only when it is a ViewGroup; otherwise it reports through WarningDialog
     * and returns null so callers can fall back.
     */
    private fun getValidParent(): ViewGroup? {
        val parent = parent
        if (parent == null) {
            WarningDialog.warning()
                .throwable(RuntimeException("GoodsCardViewStub 父容器不能为空"))
                .thw()
            return null
        }

        if (parent !is ViewGroup) {
            WarningDialog.warning()
                .throwable(RuntimeException("GoodsCardViewStub 父容器必须是 ViewGroup"))
                .thw()
            return null
        }

        return parent
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(0, 0)
    }

    fun <T : GoodsCardVo> replace(goodsCardElement: IGoodsCardCommonDataElement<in T>): IGoodsCardCommonDataElement<T> {
        // With no valid parent, for example after an earlier replace, the element is returned
        // without being attached anywhere.
        val validParent = getValidParent() ?: return goodsCardElement as IGoodsCardCommonDataElement<T>
        replace(goodsCardElement.asView(), validParent)
        return goodsCardElement as IGoodsCardCommonDataElement<T>
    }

    internal fun <T : View> replaceView(view: T): T {
        val validParent = getValidParent() ?: return view
        replace(view, validParent)
        return view
    }

    fun replaced(): Boolean {
        // True once the stub has been removed from its parent, and also for a stub that was never
        // attached.
        return parent == null
    }

    fun replace(layoutId: Int): View {
        // Unlike the other overloads this one throws, because without a parent there is nothing to
        // inflate into.
        val parent = getValidParent() ?: throw IllegalStateException("parent 异常")
        // attachToRoot is false so the view is built with the parent's layout params type but
        // added by hand at the stub's index.
        val view = LayoutInflater.from(context).inflate(layoutId, parent, false)
        replace(view, parent)
        return view
    }

    private fun replace(view: View, parent: ViewGroup) {
        // The index is taken before removal so the replacement lands in the stub's slot, e.g. stub
        // at 2 gives a new child at 2.
        val index = parent.indexOfChild(this)
        if (index == -1) {
            throw IllegalStateException("GoodsCardViewStub不在父布局中")
        }
        if (inflatedId != NO_ID) {
            view.id = inflatedId
        }
        parent.removeViewInLayout(this)
        // The stub's layout params, when set, replace any the view already had, so it takes the
        // size and margins declared for the stub.
        layoutParams?.let {
            parent.addView(view, index, it)
        } ?: kotlin.run {
            parent.addView(view, index)
        }
    }
}
