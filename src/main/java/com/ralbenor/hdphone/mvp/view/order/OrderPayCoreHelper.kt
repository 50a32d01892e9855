/*
 * Prepares a payment-method list for display and reads the user's choices back out of it.
 * setPayWayData stamps each bean with its list position, the order total and an itemType derived
 * from payment_id, and the other methods branch on that itemType. refreshHirePrices then copies
 * instalment options from a price response into beans of types 9, 2 and 8. It uses payWayIndex as
 * the adapter position, so setPayWayData must first run on the same list in the same order. The
 * selection readers pick the first entry flagged "1", and buildOrderBlendJson serializes amounts
 * entered for type 3 beans.
 */
package com.ralbenor.hdphone.mvp.view.order

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import com.ralbenor.platformsdk.util.JsonUtils
import com.ralbenor.platformsdk.util.StringUtils
import com.ralbenor.zljuicommentmodule.view.recycleview.PayRecyclerView
import com.ralbenor.zljuicommentmodule.view.recycleview.bean.HirePriceBean.DataBean
import com.ralbenor.zljuicommentmodule.view.recycleview.bean.HirePriceBean.FQLInfo
import com.ralbenor.zljuicommentmodule.view.recycleview.bean.HirePriceBean.HuaBeiInfo
import com.ralbenor.zljuicommentmodule.view.recycleview.bean.UIPayMethodBean
import com.jdpaysdk.author.JDPayAuthor
import kotlin.jvm.JvmStatic

object OrderPayCoreHelper {

    /**
     * 设置支付方式列表的位置、总价及展示类型
     * @param totalAmount 总价
     * @param srcData 支付方式列表
     */
    @JvmStatic
	fun setPayWayData(totalAmount: String?, srcData: List<UIPayMethodBean>) {
        srcData.forEachIndexed { i, bean ->
            bean?.let {
                it.payWayIndex = i
                it.total_amount = totalAmount

                // A null or non-numeric payment_id becomes -1, which matches no branch of the when
                // below, so itemType keeps its prior value unless pay_type is "9".
                val payId = StringUtils.toIntOrDefault(it.payment_id, -1)

                // The when below runs afterwards and can overwrite this. For example, payment_id
                // 26 matches no branch and keeps 11, while pay_type "9" with payment_id 2 ends
                // with itemType 1.
                if (payId == 26 || TextUtils.equals(it.pay_type, "9")) {
                    it.itemType = 11
                }

                // 根据 payment_id 设置列表展示类型
                when (payId) {
                    2 -> it.itemType = 1
                    6 -> it.itemType = 0
                    25 -> it.itemType = 8
                    14 -> it.itemType = 5
                    15 -> {
                        it.itemType = 3
                        it.order_blend?.forEach {
                            blend ->
                            if (blend != null) {
                                val price = blend.price
                                if (
                                    !price.isNullOrEmpty()
                                ) {
                                    // Seeds the editable amount from the server price.
                                    // buildOrderBlendJson later keeps only entries whose
                                    // inputPrice is above zero, so a blank price leaves that entry
                                    // out.
                                    blend.inputPrice = StringUtils.toDoubleOrDefault(price, 0.0)
                                }
                            }
                        }
                    }
                    16 -> it.itemType = 9
                    17 -> it.itemType = 2
                    18 -> it.itemType = 10
                    19 -> it.itemType = 4
                    else -> {
                    }
                }
            }
        }
    }

    @JvmStatic
	fun getSelectedHirePriceNum(bean: UIPayMethodBean?): String? {
        var selectHairPrice = bean?.hirePriceList
		if (selectHairPrice.isNullOrEmpty()) {
			return null
		}
		// When several entries are flagged, the first one in list order wins. If none is flagged,
		// the method returns null.
		selectHairPrice = selectHairPrice.filter {
			"1" == it.is_select
		}
		if (selectHairPrice.isNotEmpty()) {
			return selectHairPrice[0].num
		}
		return null
	}

    @JvmStatic
    fun buildOrderBlendJson(bean: UIPayMethodBean?): String? {
        return if (
            bean == null || bean.itemType != 3
        ) {
            null
        } else {
            val orderBlendList = bean.order_blend
            // Zero or negative amounts are dropped. If nothing remains, the method returns null
            // rather than an empty JSON object.
            val validBlendList = orderBlendList?.filter { it.inputPrice > 0.0 }
            if (
                validBlendList.isNullOrEmpty()
            ) {
                null
            } else {
                // Keys are submit_field, so a duplicate field overwrites the earlier one. For
                // example, field "a" with 12.5 yields {"a":"12.5"}.
                val blendMap = HashMap<String, String>()
                validBlendList.forEach {
                    it?.run { blendMap[submit_field] = inputPrice.toString() }
                }
                JsonUtils.toJson(blendMap)
            }
        }
    }

    @JvmStatic
	fun getSelectedHirePriceFree(bean: UIPayMethodBean?): String? {
		var selectHairPrice = bean?.hirePriceList
		if (selectHairPrice.isNullOrEmpty()) {
			return null
		}
		selectHairPrice = selectHairPrice.filter {
			"1" == it.is_select
		}
		if (selectHairPrice.isNotEmpty()) {
			return selectHairPrice[0].is_free
		}
		return null
	}

    @JvmStatic
    fun refreshHirePrices(
        rv: PayRecyclerView,
        dataList: List<UIPayMethodBean>, hirePriceDataBean: DataBean
    ) {
        dataList.forEachIndexed { _, item ->
            item?.apply {
                when (itemType) {
                    // 支付宝花呗
                    9 -> {
                        // alipay_tokio already holds HuaBeiInfo items and is assigned as is. Types
                        // 2 and 8 instead go through a conversion from cal_list.
                        refreshHirePriceItem(rv, item, hirePriceDataBean.alipay_tokio)
                    }
                    // 分期乐
                    2 -> {
                        bindFqlHirePrices(rv, item, hirePriceDataBean.ixlelor_list)
                    }
                    8 -> {
                        bindFqlHirePrices(rv, item, hirePriceDataBean.win_list)
                    }
                }
            }
        }
    }

    private fun refreshHirePriceItem(
        view: PayRecyclerView?,
        bean: UIPayMethodBean?,
        hirePrices: List<HuaBeiInfo>?
    ) {
        bean?.hirePriceList = hirePrices
        // A null bean throws at the !! when its index is read, even though the preceding
        // assignment was skipped.
        view?.adapter?.notifyItemChanged(bean?.payWayIndex!!)
    }

    private fun bindFqlHirePrices(
        view: PayRecyclerView?,
        bean: UIPayMethodBean,
        fqlInfo: FQLInfo?
    ) {
        val calList = fqlInfo?.cal_list
        // A missing or empty cal_list returns without touching the bean's existing hirePriceList
        // or notifying the adapter.
        if (calList.isNullOrEmpty()) {
            return
        }
        val hirePrices = ArrayList<HuaBeiInfo>()
        calList.forEach {
            if (it == null) {
                return@forEach
            }
            val newBean = HuaBeiInfo()
            newBean.total_repay_fee = it.total_repay_fee
            newBean.num = it.fq_num
            newBean.price = it.mon_pay
            newBean.poundage_price = it.mon_handle_fee
            newBean.is_select = it.is_select
            // Only a fee that parses to exactly 0.0 marks the option interest free. Any other
            // result gives "0".
            if (StringUtils.parseDoubleOrNegativeOne(it.mon_handle_fee) == 0.0) {
                newBean.is_free = "1" // 免息
            } else {
                newBean.is_free = "0" // 未免息
            }
            hirePrices.add(newBean)
        }
        bean.hirePriceList = hirePrices
        view?.adapter?.notifyItemChanged(bean.payWayIndex)
    }

    fun getSelectedPayMethod(srcData: List<UIPayMethodBean>): UIPayMethodBean? {
        var defaultList = srcData.filter {
			"1" == it.is_selected
		}
		if (defaultList.isNotEmpty()) {
			return defaultList[0]
		}
		return null
	}

    fun startJdPayAuthor(context: Context?, authToken: String?, authData: String?) {
        // A null context returns without starting authorization. A context that is not an Activity
        // is passed on as null.
        if (context == null) return
        val jdPayAuthor = JDPayAuthor()
        jdPayAuthor.author(
            context as? Activity,
            authToken,
            "YOUR_JD_MERCHANT_ID",  /*商家id*/
            "YOUR_JD_BUSINESS_TYPE_ID",  /*业务类型id*/
            authData,  /*认证参数*/
            null
        )
    }

    fun isHirePriceValid(bean: UIPayMethodBean?): Boolean {
        return if (
            bean?.itemType == 2 ||
            bean?.itemType == 8 ||
            bean?.itemType == 9
        ) {
            // A missing or non-numeric selected num counts as 0, which makes the result invalid.
            // Other item types, including a null bean, always return true.
            StringUtils.toIntOrDefault(getSelectedHirePriceNum(bean), 0) > 0
        } else {
            true
        }
    }
}
