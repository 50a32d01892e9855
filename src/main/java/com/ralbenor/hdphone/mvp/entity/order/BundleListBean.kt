/*
 * Maps the server response for a bundle-sale dialog: the page's title, comment and toast, plus a
 * list of items that each pair one activity header with its products. Both the activity and its
 * products carry mutable selection state that can change after parsing. Every nested class is
 * Serializable so the parsed data can be passed along whole.
 */
package com.ralbenor.hdphone.mvp.entity.order

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.ralbenor.hdphone.mvp.entity.order.sureOrderBean.LabelInfoVO
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse
import java.io.Serializable

class BundleListBean : BaseResponse() {

    /**
     * Gson fills this field from either the "data" or the "respData" JSON key.
     */
    @SerializedName(value = "data", alternate = ["respData"])
    var data: BundleSaleDialogData? = null

    @Keep
    data class BundleSaleDialogData(
        val pageTitle: String?,
        val pageComment: String?,
        val list: List<BundleSaleItem> = emptyList(),
        val toast: String?
    ) : Serializable

    @Keep
    data class BundleSaleItem(
        val mainInfoId: String?,
        val bundleSale4OrderDTO: BundleSale4OrderDTO?,
        val bundleProduct4OrderDTOList: List<BundleProduct4OrderDTO> = emptyList(),
    ) : Serializable


    @Keep
    data class BundleSale4OrderDTO(
        val activityId: String?,
        val activityType: String?,
        val activityTitle: String?,
        val subTitle: String?,
        val settleParam: String?,
        val multiSelect: String?,
        val sort: String?,
        val createTime: String?,
        val activitySubTitle: String?,
        val activityIconUrl: String?,
        val iconContent: String?,
        var isSelect: Boolean = false
    ) : Serializable

    @Keep
    data class BundleProduct4OrderDTO(
        val activityId: String?,
        val infoId: String?,
        val pics: String?,
        val bundleTitle: String?,
        val sellingPoint: String?,
        val bundlePrice: String?,
        val nowprice: String?,
        val recommend: String?,
        var selected: String?,
        val detailUrl: String?,
        val payType: String?,
        val infoNum: String?,
        val metric: String?,
        val descUrl: String?,
        val multiSelect: String?,
        val labelInfoVO: LabelInfoVO?,
        val settleParam: String?,
        val sort: String?,
        val benefitPoint: String?,
        val iconContent: String?,
    ) : Serializable {

        /**
         * Only the exact string "1" counts as selected, so null, "0" or any other value reads as
         * false.
         */
        fun isSelected(): Boolean {
            return selected == "1"
        }

        /**
         * Stores "1" or "0", the same values that isSelected reads back.
         */
        fun setSelected(value: Boolean) {
            selected = "${if (value) 1 else 0}"
        }
    }
}
