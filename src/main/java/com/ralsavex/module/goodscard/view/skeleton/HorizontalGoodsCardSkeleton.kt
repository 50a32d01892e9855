/*
 * Gives goods cards the horizontal skeleton layout and finds its five stub slots (media, title,
 * params, price and user) right after inflation. Replacing those stubs is left to subclasses
 * through onReplaceViewStub, which the base constructor calls after this lookup.
 */
package com.ralsavex.module.goodscard.view.skeleton

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.LayoutRes
import com.ralsavex.module.goodscard.R
import com.ralsavex.module.goodscard.data.GoodsCardVo
import com.ralsavex.module.goodscard.view.stub.GoodsCardViewStub

abstract class HorizontalGoodsCardSkeleton<T : GoodsCardVo> @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AbsGoodsCardSkeleton<T>(context, attrs, defStyleAttr) {

    protected var mediaViewStub: GoodsCardViewStub? = null
    protected var titleViewStub: GoodsCardViewStub? = null
    protected var paramsViewStub: GoodsCardViewStub? = null
    protected var priceViewStub: GoodsCardViewStub? = null
    protected var userViewStub: GoodsCardViewStub? = null

    @LayoutRes
    override fun getSkeletonLayoutId(): Int {
        return R.layout.goodscard_skeleton_horizontol
    }

    /**
     * Runs from the base constructor once the layout is inflated into this view. findViewById
     * yields null for an id missing from the layout. A view of another type under one of these ids
     * fails the cast to GoodsCardViewStub.
     */
    override fun onSkeletonViewCreated() {
        // 初始化ViewStub对象
        mediaViewStub = findViewById(R.id.goods_card_media)
        titleViewStub = findViewById(R.id.goods_card_title)
        paramsViewStub = findViewById(R.id.goods_card_params)
        priceViewStub = findViewById(R.id.goods_card_price)
        userViewStub = findViewById(R.id.goods_card_user)
    }

}
