/*
 * Renders product entries as cards, each with an image and a name. updateData replaces the whole
 * list and redraws every row, and onBindViewHolder hands each entry to ProductViewHolder.bind.
 * bind either loads the product's image or clears the image view, and it always sets the name
 * text, so a recycled card never keeps the previous product's picture or name.
 */
package com.ralsavex.uilib.dialog.module

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ralsavex.uilib.R
import com.ralsavex.uilib.image.ZZSimpleDraweeView
import com.ralsavex.uilib.util.UIImageUtils
import com.ralsavex.uilib.view.ExcludeFontPaddingTextView

/**
 * 商品卡片适配器
 *
 */
class LuxuryProductAdapter : RecyclerView.Adapter<LuxuryProductAdapter.ProductViewHolder>() {

    /**
     * The adapter owns this list and copies entries into it from updateData, so later edits to the
     * caller's list are not seen.
     */
    private val productList = mutableListOf<LuxuryNewComerDialogV2.DialogParams.ProductInfo>()

    /**
     * 更新数据
     */
    fun updateData(newList: List<LuxuryNewComerDialogV2.DialogParams.ProductInfo>) {
        // Clearing before adding makes this a full replacement. An empty list leaves zero cards,
        // and every row is redrawn.
        productList.clear()
        productList.addAll(newList)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_luxury_product, parent, false)
        return ProductViewHolder(view)
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        holder.bind(productList[position], position)
    }

    override fun getItemCount(): Int = productList.size

    /**
     * 商品ViewHolder
     */
    class ProductViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val sdvProductImage: ZZSimpleDraweeView = itemView.findViewById(R.id.sdv_product_image)
        /**
         * Both views are looked up once per holder and reused across binds.
         */
        private val tvProductName: ExcludeFontPaddingTextView = itemView.findViewById(R.id.tv_product_name)

        fun bind(product: LuxuryNewComerDialogV2.DialogParams.ProductInfo, position: Int) {
            // 设置商品图片
            product.img?.takeIf { it.isNotEmpty() }?.let {
                // When the image is missing or empty, the recycled view is cleared so it does not
                // show an earlier product's picture.
                UIImageUtils.setImageUrlToFrescoPlain(sdvProductImage, UIImageUtils.getSizedImageUrl(it, 0))
            } ?: sdvProductImage.setImageURI(null as Uri?)

            // 设置商品名称
            tvProductName.text = product.infoName ?: ""
        }
    }
}
