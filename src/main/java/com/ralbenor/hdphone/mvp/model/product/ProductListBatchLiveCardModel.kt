/*
 * Binds a product-list card that shows a carousel of image pages built from the bean's batch
 * entries. convert casts the generic item and listener and hands them to bindCard. bindCard
 * collects one image URL per entry, configures the BGABanner, and installs an adapter that calls
 * bindBannerItem for each page. It also installs a delegate that routes taps to onBannerItemClick.
 * bindBannerItem reads the same entry list by page index, so the URL list and the entry list must
 * stay in the same order.
 */
package com.ralbenor.hdphone.mvp.model.product

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.mvp.entity.product.ProductListResBean
import com.ralbenor.hdphone.mvp.view.product.BaseProductCardChain
import com.ralbenor.platformsdk.library.zljbanner.BGABanner
import com.ralbenor.platformsdk.library.zljbanner.transformer.TransitionEffect
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4
import com.ralbenor.platformsdk.util.ColorTools
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.ScreenUtils
import com.ralbenor.platformsdk.util.StringUtils
import com.zhihu.matisse.internal.utils.DpUtils

class ProductListBatchLiveCardModel  : BaseProductCardChain<BaseProductCardChain.OnProductResultType>() {
    companion object {
        /**
         * Fills one banner page, using index to read the matching entry in data.yyDataList. The
         * image is half the screen width minus 25dp, so on a 1080px screen where 25dp is 75px it
         * is 502px wide.
         */
        @JvmStatic
        private fun bindBannerItem(
            data: ProductListResBean.ProductListModuleBean.ProductBean.BatchYyData,
            parentBanner: BGABanner,
            itemBanner: BGABanner?, view: View, imageUrl: String?, index: Int) {
            val iv_image = view.findViewById<ImageView>(R.id.iv_image)
            val tv_btn_text = view.findViewById<TextView>(R.id.tv_btn_text)
            val v_mark = view.findViewById<View>(R.id.v_mark)
            // 处理type逻辑
            when {
                // Type "1" shows only the image. Type "2" also shows the mark and a button styled
                // from the entry's text and colors. A null or other type only logs, leaving both
                // views as they were.
                data.yyDataList?.get(index)?.type.equals("1") -> {
                    v_mark.visibility =  View.GONE
                    tv_btn_text.visibility = View.GONE
                }
                data.yyDataList?.get(index)?.type.equals("2") -> {
                    v_mark.visibility = View.VISIBLE
                    tv_btn_text.visibility = View.VISIBLE
                    //设置按钮样式
                    data.yyDataList?.get(index)?.button?.let {
                        tv_btn_text.text = it.text
                        tv_btn_text.setBackgroundColor(ColorTools.parseColor(it.bgColor))
                        tv_btn_text.setTextColor(ColorTools.parseColor(it.fontColor))
                    }
                }
                else -> {
                    Logger2.log("ProductListLiveCardModel", "type is unknown")
                }
            }
            val imgProportion = data.yyDataList?.get(index)?.img?.proportion
            val floatProportion = StringUtils.parseFloat(imgProportion.toString())
            val width =
                (ScreenUtils.getScreenWidth() - DpUtils.dp2px(
                    itemBanner?.context,
                    25f
                )) / 2 // (屏幕宽度 - 间距) / 2
            val layoutParams = iv_image.layoutParams
            layoutParams.width = width
            // For example, with width 500 and proportion 0.8, the height is 625. A missing,
            // unparsable or zero proportion leaves the height as it is.
            if (floatProportion > 0f && floatProportion.isFinite()) {
                layoutParams.height = (width / floatProportion).toInt()
            }
            iv_image.layoutParams = layoutParams
            ImageLoaderV4.getInstance()
                .displayImage(parentBanner.context, imageUrl, iv_image)
        }

        /**
         * pos is the banner page index and is stored on the bean. The listener receives the
         * holder's adapter position through onItemLongClick, so a receiver reads the page from
         * itemClickPosition.
         */
        @JvmStatic
        private fun onBannerItemClick(bean: ProductListResBean.ProductListModuleBean.ProductBean, listener: OnItemClickListener<ProductListResBean.ProductListModuleBean.ProductBean>?, holder: BaseViewHolder, banner: BGABanner?, view: View?, any: Any?, pos: Int) {
            //记录点击位置，再传递出去
            bean.itemClickPosition = pos
            if (listener != null) {
                listener.onItemLongClick(holder.adapterPosition, bean)
            }
        }
    }

    /**
     * The item cast throws ClassCastException unless the item is a ProductBean or null. The
     * listener cast is unchecked.
     */
    override fun convert(helper: BaseViewHolder?,
                         type: OnProductResultType?,
                         listener: BaseProductCardChain.OnItemClickListener<BaseProductCardChain.OnProductResultType>?) {
        bindCard(helper, type as ProductListResBean.ProductListModuleBean.ProductBean?,
            listener as OnItemClickListener<ProductListResBean.ProductListModuleBean.ProductBean>?)
    }

    fun bindCard(holder: BaseViewHolder?,
                 bean: ProductListResBean.ProductListModuleBean.ProductBean?,
                 listener: OnItemClickListener<ProductListResBean.ProductListModuleBean.ProductBean>?) {

        holder?.let { h ->
            bean?.let { b ->
                b.batchYyData?.let { batchYyData ->
                    val banner = h.getView<View>(R.id.banner) as BGABanner
                    // Every entry adds exactly one string, with a missing URL added as "null".
                    // This keeps page i matched to yyDataList[i], which bindBannerItem relies on.
                    val list = ArrayList<String>()
                    batchYyData?.yyDataList?.forEach { it ->
                        list.add(it.img?.url.toString())
                    }

                    val len = list.size
                    // With no entries the banner is hidden and no adapter or data is set, but the
                    // aspect ratio and delegate below are still applied.
                    if (len == 0) {
                        banner.visibility = View.GONE
                    } else {
                        banner.visibility = View.VISIBLE
                        banner.setAdapter(BGABanner.Adapter<View, String> { itemBanner, itemView, imageUrl, index -> bindBannerItem(batchYyData, banner, itemBanner, itemView, imageUrl, index) })
                        banner.setBannerContainerBackground(ContextCompat.getColor(banner.context,R.color.transparent))
                        banner.setBannerPointDrawable(R.drawable.lease_home_banner_indicator_white)
                        banner.setIsNeedShowIndicatorOnOnlyOnePage(false)
                        banner.setPageChangeDuration(500)
                        // refreshSec is in seconds, so "3" gives a 3000 ms interval. Autoplay runs
                        // only with at least two pages.
                        banner.setBannerAutoPlayInterval(StringUtils.parseInt(batchYyData.refreshSec) * 1000)
                        banner.setAutoPlayAble(len > 1)
                        banner.setBannerTransitionEffect(TransitionEffect.Alpha)
                        banner.setData(R.layout.bga_banner_item_batch_card,list,null)
                    }

                    //普通数据设置
                    val imgProportion = batchYyData.yyDataList?.firstOrNull()?.img?.proportion
                    // The whole banner takes the aspect ratio of the first entry. This runs even
                    // when the list is empty and the banner is hidden.
                    val floatProportion = StringUtils.parseFloat(imgProportion.toString())
                    val width =
                        (ScreenUtils.getScreenWidth() - DpUtils.dp2px(
                            banner.context,
                            20f
                        )) / 2 // (屏幕宽度 - 间距) / 2
                    banner.setAspectRatio(floatProportion)
                    // The delegate is replaced on every bind, so taps reach the current bean and
                    // holder.
                    banner.setDelegate { banner: BGABanner?, view: View?, any: Any?, index: Int ->
                        onBannerItemClick(b, listener, h, banner, view, any, index)
                    }
                }
            }



            // Runs on every bind with a non-null holder, even when bean or its batch data is null.
            // It reports onItemClick with the adapter position at bind time, not on a tap.
            h?.let {
                val position = it.adapterPosition
                listener?.onItemClick(position, bean)
            }
        }
    }

    override fun getLayoutRes(): Int = R.layout.product_item_water_fall_product_batch_live_card

    override fun getItemType(): Int = 314


}
