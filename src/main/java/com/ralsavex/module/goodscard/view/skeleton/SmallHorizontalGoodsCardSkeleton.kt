/*
 * Builds the small horizontal variant, which inflates its own layout and finds only the media,
 * title and price stubs, with no params or user slots. Filling those stubs is left to subclasses
 * through onReplaceViewStub.
 */
package com.ralsavex.module.goodscard.view.skeleton

import android.content.Context
import android.util.AttributeSet
import com.ralsavex.module.goodscard.R
import com.ralsavex.module.goodscard.data.GoodsCardVo
import com.ralsavex.module.goodscard.view.stub.GoodsCardViewStub

abstract class SmallHorizontalGoodsCardSkeleton<T : GoodsCardVo> @JvmOverloads constructor(
    context : Context,
    attrs : AttributeSet? = null,
    defStyleAttr : Int = 0
) : AbsGoodsCardSkeleton<T>(context, attrs, defStyleAttr) {

    protected var mediaViewStub : GoodsCardViewStub? = null
    protected var titleViewStub : GoodsCardViewStub? = null
    protected var priceViewStub : GoodsCardViewStub? = null

    override fun getSkeletonLayoutId() : Int {
        return R.layout.goodscard_skeleton_horizontol_small
    }

    /**
     * Runs during base construction, after inflation, and an id absent from the small layout
     * leaves its field null.
     */
    override fun onSkeletonViewCreated() {
        // 初始化ViewStub对象
        mediaViewStub = findViewById(R.id.goods_card_media)
        titleViewStub = findViewById(R.id.goods_card_title)
        priceViewStub = findViewById(R.id.goods_card_price)
    }


}
