/*
 * Maps the server's card-label data (CardInfoBean) onto the client's ProductCardLabelBean by
 * copying fields one by one.
 */
package com.ralbenor.hdphone.mvp.model.product

import com.ralbenor.hdphone.mvp.entity.product.ProductListResBean.ProductListModuleBean.ProductBean.CardInfoBean
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardLabelBean

/**
 * <p>
 * 映射服务端响应数据格式与客户端内部数据
 * </p>
 */
class ProductCardDataMapUtil {
    /**
     * Declares no members; it only links a source type to a target type.
     */
    interface DataMapStrategy<T : Any,K: Any> {
    }

    object CardInfoStrategy : DataMapStrategy<CardInfoBean, ProductCardLabelBean>{
        /**
         * Writes into the given target and returns that same instance. If text or img is null, the
         * matching fields are overwritten with null.
         */
        fun mapCardInfo(element: CardInfoBean, target: ProductCardLabelBean):
                ProductCardLabelBean {
            target.type = element.type
            target.content = element.text?.text
            target.border_color = element.text?.borderColor
            target.font_color = element.text?.fontColor
            target.moreText = element.moreText
            target.iconUrl = element.img?.url
            target.iconProportion = element.img?.proportion
            // bg_color comes from the nested text object, not from the card itself.
            target.bg_color = element.text?.bgColor

            return target
        }
    }

}
