/*
 * Covers its area with a loading layer and swallows clicks so that views underneath receive none.
 * The layer's background comes from the searchfilter_loadingBackground attribute or from the
 * setters.
 */
package com.ralsavex.module.searchfilter.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import com.ralsavex.module.searchfilter.R
import com.ralsavex.uilib.zzplaceholder.ZZLottieAnimationLoadingView

class SearchFilterLoadingCover @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    private val clLoading: View
    private val loadingView: ZZLottieAnimationLoadingView

    init {
        inflate(context, R.layout.searchfilter_view_laoding_cover, this)

        clLoading = findViewById(R.id.cl_loading)
        loadingView = findViewById(R.id.loading_view)

        setOnClickListener {
            //点击时屏蔽事件
        }

        // A non-zero resource id is applied as a background resource. Otherwise the value is read
        // as a literal color, defaulting to 0 (transparent). Any read error is printed, and the
        // array is still recycled.
        val typedArray: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.SearchFilterLoadingCover, 0, 0)
        try {
            if (typedArray.hasValue(R.styleable.SearchFilterLoadingCover_searchfilter_loadingBackground)) {
                val loadingBackgroundRes =
                    typedArray.getResourceId(R.styleable.SearchFilterLoadingCover_searchfilter_loadingBackground, 0)
                if (loadingBackgroundRes != 0) {
                    clLoading.setBackgroundResource(loadingBackgroundRes)
                } else {
                    val loadingBackgroundColor =
                        typedArray.getColor(R.styleable.SearchFilterLoadingCover_searchfilter_loadingBackground, 0)
                    clLoading.setBackgroundColor(loadingBackgroundColor)
                }
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        } finally {
            typedArray.recycle()
        }
    }

    /**
     * 设置加载中背景图或颜色值(数字形式)
     */
    fun setLoadingBackground(resId: Int) {
        clLoading.setBackgroundResource(resId)
    }

    /**
     * 设置加载中背景颜色值（Color对象形式）
     */
    fun setLoadingBackgroundColor(color: Int) {
        clLoading.setBackgroundColor(color)
    }

    /**
     * Toggles the animation and its background layer together.
     */
    fun setLoadingViewVisibility(isVisible: Boolean) {
        loadingView.isVisible = isVisible
        clLoading.isVisible = isVisible
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // Hiding the cover also hides the loading layer and animation, but showing it again does
        // not restore them; setLoadingViewVisibility(true) must be called as well.
        if (visibility != VISIBLE) {
            setLoadingViewVisibility(isVisible = false)
        }
    }
}
