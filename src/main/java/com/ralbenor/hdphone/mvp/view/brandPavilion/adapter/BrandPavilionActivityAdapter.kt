/*
 * Binds brand-pavilion activity cards. Each card has a banner sized to the screen width minus
 * 24dp, with a height taken from the card's banner_proportion. Below the banner sits a
 * three-column product grid. Each product is stamped with its card's adapter position, then handed
 * to a nested BrandPavilionActivityProductAdapter. That nested adapter is created once per
 * recycled grid and receives this adapter's listener when it is created. Banner clicks go to the
 * same listener with code 4 and the card's jump_url.
 */
package com.ralbenor.hdphone.mvp.view.brandPavilion.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.mvp.entity.brandPavilion.BrandPavilionActivityBean.ListBean
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.ImageUtils
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener
import com.ralbenor.platformsdk.util.ScreenUtils
import com.ralbenor.platformsdk.util.StringUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 * The list is supplied later through the base adapter; each item is cast to ListBean in convert.
 */
class BrandPavilionActivityAdapter : BaseQuickAdapter<Any,
        BaseViewHolder>(R.layout.brand_pavilion_recycle_item_activity) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Set by the activity tab (setAdapterCallBackListener); the callbacks below do nothing while it
     * is null.
     */
    private var listener: IAdapterCallBackListener<Any>? = null

    /**
     * Call this before rows are bound. A nested product adapter copies the listener only when it
     * is first created, so a later change does not reach grids that already exist.
     */
    fun setAdapterCallBackListener(listener: IAdapterCallBackListener<Any>?) {
        this.listener = listener
    }

    fun bindActivityItem(helper: BaseViewHolder, listBean: ListBean?) {
        if (PatchProxy.proxy(arrayOf(helper, listBean), this, changeQuickRedirect, false, 9731, arrayOf(BaseViewHolder::class.java, ListBean::class.java), Void.TYPE).isSupported) {
            return
        }
        if (listBean != null) {
            //计算Banner宽高比
            var multi = 3.41f
            if (!BeanUtils.isEmpty(listBean.banner_proportion)) {
                var proportion = StringUtils.parseFloat(listBean.banner_proportion)

                // A proportion that parses to zero or below keeps the 3.41 default, which also
                // avoids dividing by zero.
                multi = if (proportion <= 0) {
                    multi
                } else {
                    proportion
                }
            }
            // Example: on a 1080px screen at density 3, width = 1080 - 72 = 1008px. With the
            // default ratio, height = 1008 / 3.41 ≈ 295.6, which toInt truncates to 295px.
            var width = ScreenUtils.getScreenWidth() - Dimen2Utils.dpToPx(mContext, 24F)
            var height = (width / multi).toInt()
            //动态赋值
            ImageUtils.setViewSize(helper.getView<ImageView>(R.id.iv_banner), width, height)
            /**
             * 加载Banner图
             * 判断当前banner是否有商品数据,有则设置上边弧度,无则设置全部弧度
             */
            var mCornerType = RoundedCornersTransformation.CornerType.TOP

            // With no products there is no grid below the banner, so all four corners are rounded
            // instead of only the top ones.
            if (BeanUtils.isEmpty(listBean.products)) {
                mCornerType = RoundedCornersTransformation.CornerType.ALL
            }
            ImageLoaderV4.getInstance().displayRoundImage(mContext, listBean.banner_url, helper.getView<ImageView>(R.id.iv_banner), 0, Dimen2Utils.dpToPx(mContext, 10F), mCornerType)
            //标记位置信息
            val products = listBean.products
            // This records on each non-null product the position of the card it belongs to. The
            // value is taken at bind time.
            if (!products.isNullOrEmpty()) {
                for (data in products.withIndex()) {
                    if (data.value != null) {
                        data.value!!.postiion = helper.adapterPosition
                    }
                }
            }
            /**
             * 商品信息列表-初始化
             */
            var rvProduct = helper.getView<RecyclerView>(R.id.rv_product)
            //设置RV部分背景样式
            var gradientDrawable = GradientDrawable().apply {
                setColor(Color.WHITE)
                var cornor = Dimen2Utils.dpToPx(mContext, 10F).toFloat()
                // Android reads the radii as x/y pairs for top-left, top-right, bottom-right and
                // bottom-left. Only the bottom corners get 10dp, matching the banner's top-only
                // rounding above.
                cornerRadii = floatArrayOf(0f, 0f, 0f, 0f, cornor, cornor, cornor, cornor)
            }
            rvProduct.background=gradientDrawable
            var productAdapter = rvProduct.adapter
            // A recycled grid keeps its adapter and layout manager, so only the data is replaced
            // on rebind.
            if (productAdapter == null) {
                productAdapter = BrandPavilionActivityProductAdapter()
                productAdapter.setListener(listener)
                rvProduct.adapter = productAdapter
                rvProduct.setNestedScrollingEnabled(false)
                // Three columns, matching the product cell width of a third of the screen in
                // BrandPavilionActivityProductAdapter.
                rvProduct.layoutManager = GridLayoutManager(mContext, 3)
            }
            (productAdapter as? BrandPavilionActivityProductAdapter)?.setNewData(listBean.products)
            helper.getView<ImageView>(R.id.iv_banner).setOnClickListener(object : OnFiveMultiClickListener() {
                override fun onThrottledClick(v: View?) {
                    if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 9734, arrayOf(View::class.java), Void.TYPE).isSupported) {
                        return
                    }
                    // The card position is read at click time, not at bind time. The empty string
                    // is passed as given.
                    this@BrandPavilionActivityAdapter.listener?.onCallBack(4, "", listBean.jump_url, v, helper.adapterPosition)
                }
            })
        }
    }

    public override fun convert(helper: BaseViewHolder, item: Any?) {
        if (PatchProxy.proxy(arrayOf<Any?>(helper, item), this, changeQuickRedirect, false, 9733, arrayOf(BaseViewHolder::class.java, Any::class.java), Void.TYPE).isSupported) {
            return
        }
        // Any item that is not a ListBean or null throws ClassCastException in this cast.
        bindActivityItem(helper, item as ListBean?)
    }
}
