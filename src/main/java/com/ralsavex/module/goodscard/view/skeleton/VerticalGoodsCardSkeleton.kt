/*
 * Builds the vertical goods card skeleton, which uses the same five stub ids as the horizontal
 * skeleton and differs only in the layout resource it inflates. Replacing the stubs stays with
 * subclasses through onReplaceViewStub.
 */
package com.ralsavex.module.goodscard.view.skeleton

import android.content.Context
import android.util.AttributeSet
import com.ralsavex.module.goodscard.R
import com.ralsavex.module.goodscard.data.GoodsCardVo
import com.ralsavex.module.goodscard.view.stub.GoodsCardViewStub

abstract class VerticalGoodsCardSkeleton<T : GoodsCardVo> @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AbsGoodsCardSkeleton<T>(context, attrs, defStyleAttr) {

    protected var mediaViewStub: GoodsCardViewStub? = null
    protected var titleViewStub: GoodsCardViewStub? = null
    protected var paramsViewStub: GoodsCardViewStub? = null
    protected var priceViewStub: GoodsCardViewStub? = null
    protected var userViewStub: GoodsCardViewStub? = null

    /**
     * The vertical layout needs a GoodsCardViewStub under each of the five ids looked up below, or
     * the lookup leaves that field null.
     */
    override fun getSkeletonLayoutId(): Int {
        return R.layout.goodscard_skeleton_vertical
    }

    override fun onSkeletonViewCreated() {
        // 初始化ViewStub对象
        mediaViewStub = findViewById(R.id.goods_card_media)
        titleViewStub = findViewById(R.id.goods_card_title)  //商品标题
        paramsViewStub = findViewById(R.id.goods_card_params) //参数
        priceViewStub = findViewById(R.id.goods_card_price)  //价格
        userViewStub = findViewById(R.id.goods_card_user)  //用户
    }

}
