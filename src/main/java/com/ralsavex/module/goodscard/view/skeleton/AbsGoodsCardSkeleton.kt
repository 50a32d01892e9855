/*
 * Serves as the base for goods cards. Construction inflates the layout chosen by the subclass into
 * this ConstraintLayout, then calls three hooks in a fixed order so subclasses can look up,
 * prepare and replace their stub views. The bound data is kept here for getData.
 */
package com.ralsavex.module.goodscard.view.skeleton

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralsavex.module.goodscard.data.GoodsCardVo
import com.ralsavex.module.goodscard.view.IGoodsCard

abstract class AbsGoodsCardSkeleton<T : GoodsCardVo> @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), IGoodsCard<T> {

    private var data: T? = null

    override fun getData(): T? = data

    /**
     * These calls run inside the base constructor, before any subclass property initializers, so
     * the hooks can rely only on state this class sets up.
     */
    init {
        onCreateSkeletonView()
        onSkeletonViewCreated()
        onViewStubCreated()
        onReplaceViewStub()
    }

    private fun onCreateSkeletonView() {
        View.inflate(context, getSkeletonLayoutId(), this)
    }

    /**
     * Subclasses must call super here, or getData keeps returning null, which is also its value
     * before the first bind.
     */
    @CallSuper
    override fun bindData(data: T) {
        this.data = data
    }

    @LayoutRes
    protected abstract fun getSkeletonLayoutId(): Int

    protected abstract fun onSkeletonViewCreated()

    protected open fun onViewStubCreated() {}

    protected abstract fun onReplaceViewStub()

}
