/*
 * Shows a bottom-sheet dialog where the user picks one value per spec group of an accessory, sets
 * a quantity, then adds to cart or buys. findViewId builds one row of selectable tags per spec
 * group plus a quantity counter, then posts refreshSkuState, which also runs on every tag click.
 * The caller's saveSkus array holds the chosen value per group, with null meaning unchosen.
 * refreshSkuState joins it into a tag id and binds the matching SKU's price, stock and buttons
 * through bindSku, or, with exactly one group unchosen, enables that group's tags by stock. Button
 * clicks pack the bound state into a SkuBean and pass it to a listener fragment looked up from the
 * host activity.
 */
package com.ralbenor.hdphone.choiceness.product.widget.accessorydetail

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.google.android.flexbox.FlexboxLayout
import com.hdphone.zljutils.ZljUtils
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.choiceness.product.entity.AccessoryDetailBean.BottomBtnCustomizedInfo
import com.ralbenor.hdphone.choiceness.product.entity.AccessoryDetailBean.PriceObj
import com.ralbenor.hdphone.choiceness.product.entity.AccessoryDetailBean.ProductSkuBean
import com.ralbenor.hdphone.choiceness.product.entity.AccessoryDetailBean.ProductSpecBean
import com.ralbenor.hdphone.choiceness.product.entity.AccessoryDetailBean.ProductSpecBean.ValueBean
import com.ralbenor.hdphone.choiceness.product.widget.accessorydetail.AccessorySkuDialogV2.AccessorySkuDialogBean
import com.ralbenor.hdphone.choiceness.product.widget.accessorydetail.AccessorySkuDialogV2.OnSkuDialogViewListener.SkuBean
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Activity
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Fragment
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog
import com.ralbenor.platformsdk.ui.base.view.RTextView
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.ColorTools
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.DrawableTools
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.StringUtils
import com.ralbenor.platformsdk.util.WidgetUtils
import com.ralbenor.platformsdk.util.setTypeface
import com.ralbenor.platformsdk.util.setVisible
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

import java.util.Arrays

/**
 * 配件详情底部sku弹窗
 */
@NBSInstrumented
class AccessorySkuDialogV2(private val dialogData: AccessorySkuDialogBean?,
                           val saveSkus: Array<ValueBean?>,
                           context: Context,
                           private val bottomBtnType: BottomBtnType?) : BaseDialog<AccessorySkuDialogBean?>(context, dialogData), View.OnClickListener {
    /**
     * nowPrice through customizedInfo hold what bindSku last copied from a matched SKU; onClick
     * reads them into the SkuBean, so before any match they keep these initial values.
     */
    private var nowPrice: String? = ""
    private var oriPrice: String? = ""
    private var skuId: String? = ""
    private var isFlashSale = false
    private var skuValueNames: String? = ""
    /**
     * Created once in findViewId; bindSku caps its count at the bound SKU's stock and onClick
     * reads the chosen count from it.
     */
    private var shopCounterView: ShopCounterView? = null
    /**
     * Name of the spec group left unchosen, set by refreshSkuState and sent on as the SkuBean
     * prompt message; it is not cleared when every group becomes chosen.
     */
    private var skuSpecName: String? = null
    private var productName: String? = ""
    private var priceNewObj: PriceObj? = null
    private var customizedInfo: BottomBtnCustomizedInfo? = null
    /**
     * One flex row per spec group, added in group order by setBigChildView, so index i lines up
     * with skuSpec[i] and saveSkus[i] as long as every row has a flex_attr view.
     */
    private val attrLayouts: MutableList<FlexboxLayout> = mutableListOf()
    /**
     * Looks the listener up on every call instead of keeping it: only a Base2Activity context is
     * searched, for the fragment under this tag, and the result is cast to the listener type; any
     * other context gives null, so clicks then do nothing.
     */
    private fun getListener(): OnSkuDialogViewListener? {
        val context = mContext
        if (context is Base2Activity) {
            return context.findFragment<Base2Fragment>("accessoryDetailFragmentV2") as OnSkuDialogViewListener?
        }
        return null
    }

    /**
     * Code 0 means add to cart and 1 means buy now; any other code, or a missing listener, does
     * nothing.
     */
    fun dispatchOperation(operation: Int, data: SkuBean) {
        when (operation) {
            0 -> getListener()?.onAddToCart(data)
            1 -> getListener()?.onBuyNow(data)
            else -> {}
        }
    }

    /**
     * 刷新sku状态
     * 库存状态管理
     */
    private fun refreshSkuState() {
        Logger2.log(TAG, "刷新UI弹窗")
        // Builds the selection key: chosen value ids joined by '-', with a %s placeholder for the
        // unchosen group. For example saveSkus [id 3, null, id 7] gives "3-%s-7", and tmpVName
        // collects the chosen names, each followed by "; ".
        val tmpId = StringBuilder()
        val tmpVName = StringBuffer()
        Logger2.log(TAG, "mSaveSkus " + Arrays.toString(saveSkus))
        // Only one unchosen group is handled: the first null sets this flag, a second null ends
        // the method at once with no UI change, since one group's values can't fill two
        // placeholders.
        var inVilide = false // 顺序是否完整
        var inVlideGroup = -1 // 无效的数据组
        // Counts from 1 while walking, so currentIndex - 1 is the 0-based group of the current
        // slot.
        var currentIndex = 0 // 当前操作点
        for (it in saveSkus) {
            currentIndex++
            if (it == null) {
                if (!inVilide) inVilide = true else {
                    return
                }
                // Takes the name of the unchosen group from skuSpec at the same index; skuSpec
                // must be at least as long as saveSkus here.
                skuSpecName = dialogData?.skuSpec?.get(currentIndex - 1)?.sp_name
                tmpId.append("%s")
                inVlideGroup = currentIndex - 1
            } else {
                tmpId.append(it.sp_value_id)
                tmpVName.append(it.sp_value_name + "; ")
            }
            // No separator after the last slot, so a full selection like [3, 5, 7] gives "3-5-7".
            if (currentIndex != saveSkus.size) tmpId.append("-")
        }
        Logger2.log(TAG, "onSkuTagSelected valuesId=>$tmpId")
        Logger2.log(TAG, "onSkuTagSelected valueNams$tmpVName")
        // Keyed by tag_id for the placeholder lookups below; with duplicate tag_ids the later SKU
        // wins.
        val map: HashMap<String, ProductSkuBean> = HashMap()
        dialogData?.skuData?.forEachIndexed { _, it ->
            val tags = it.tag_id
            // With every group chosen, a matching tag_id binds that SKU and ends the method; while
            // a placeholder is present the loop only fills the map.
            if (tmpId.toString() == tags) {
                //完整的sku
                bindSku(it, tmpVName.toString())
                if (!inVilide) return
            }
            map[it.tag_id] = it
        }
        // With one group unchosen, each of its values is tried in the placeholder: "3-%s-7" with
        // value id 5 becomes "3-5-7" and is looked up in the map.
        if (inVlideGroup != -1) { // 需要刷新某个组下的具体sku
            Logger2.log(TAG, "需要刷新最后一行sku")
            val productSpec = dialogData?.skuSpec?.get(inVlideGroup)
            productSpec?.value?.forEachIndexed { index, valueBean ->
                //未选择完整sku，要遍历某个分组的sku 列表
                Logger2.log(TAG, "选择的tags=>$tmpId")
                val tags = String.format(tmpId.toString(),
                        valueBean.sp_value_id)
                Logger2.log(TAG, "变化后的tags=>$tags")
                // A combination with no SKU entry leaves that tag's enabled state as it was.
                val te = map[tags]
                te?.let { productSkuBean ->
                    Logger2.log(TAG, "遍历 $productSkuBean")
                    // Stock is qg_storage when is_qg is "1", else storage; text that won't parse
                    // counts as 0, which disables the tag.
                    var store = 0
                    if (productSkuBean.is_qg == "1") {
                        Logger2.log(TAG, "抢购商品 " + productSkuBean.qg_storage)
                        store += StringUtils.parseInt(productSkuBean.qg_storage, 0)
                    } else {
                        Logger2.log(TAG, "正常商品 " + productSkuBean.storage)
                        store += StringUtils.parseInt(productSkuBean.storage, 0)
                    }
                    Logger2.log(TAG, "数量 =》$store")
                    // 根据数量刷新按钮
                    if (BeanUtils.containIndex(attrLayouts, inVlideGroup)) {
                        Logger2.log(TAG, "group 刷新UI group=>" + inVlideGroup + "  child=>" + index + "  countStore=>" + store)
                        // The safe cast skips any child that is not a tag view.
                        val attr = attrLayouts[inVlideGroup].getChildAt(index) as? AcessoryAttrTextView
                        attr?.setEnable(store > 0)
                        Logger2.log(TAG, "\n ---------------------------------------------------------")
                    }
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindSku(it: ProductSkuBean, valueNames: String) {
        skuId = it.sku_id
        skuValueNames = valueNames
        findViewById<ImageView?>(R.id.ivGood)?.let { view ->
            ImageLoaderV4.getInstance().displayImage(mContext, it.img, view)
            view.tag = it.img
        }
        productName = it.product_name_new
        findViewById<TextView?>(R.id.ivGoodIntroduce)?.text = productName
        priceNewObj = it.price_new_obj
        customizedInfo = it.customized
        // Starts at -1 so stock that is missing or won't parse counts as sold out in the check
        // below.
        var storeCount = -1
        // is_qg "1" shows the qg price, rush icon, tag and the single only-buy button; a virtual
        // product shows only-buy at the normal price; any other SKU shows the add/buy pair,
        // narrowed by updateBottomButtons.
        if ("1" == it.is_qg) {
            Logger2.log(TAG, "抢购操作")
            storeCount = StringUtils.parseInt(it.qg_storage, -1)
            findViewById<TextView?>(R.id.tvNowPrice)?.apply {
                val price = it.qg_price
                gravity = Gravity.BOTTOM
                text = StringUtils.formatPrice(this@AccessorySkuDialogV2.mContext, price, 12)
                setTypeface()
            }
            findViewById<ImageView?>(R.id.ivRush)?.visibility = VISIBLE
            nowPrice = it.qg_price
            isFlashSale = true
            findViewById<TextView?>(R.id.tvQgTag)?.visibility = VISIBLE
            findViewById<RTextView?>(R.id.rtSaleOver)?.visibility = GONE
            findViewById<RTextView?>(R.id.rtOlnyBuy)?.visibility = VISIBLE
            findViewById<LinearLayout?>(R.id.llCanSaleAddCar)?.visibility = GONE
        } else {
            // Whether the product is virtual comes from the dialog data, not from the SKU, so it
            // is the same for every SKU.
            if (mData?.isVirtualProduct == "1") {
                storeCount = StringUtils.parseInt(it.storage, -1)
                findViewById<TextView?>(R.id.tvNowPrice)?.apply {
                    val price = it.price
                    gravity = Gravity.BOTTOM
                    text = StringUtils.formatPrice(this@AccessorySkuDialogV2.mContext, price, 12)
                    setTypeface()
                }
                findViewById<ImageView?>(R.id.ivRush)?.visibility = GONE
                nowPrice = it.price
                isFlashSale = false
                findViewById<TextView?>(R.id.tvQgTag)?.visibility = INVISIBLE
                findViewById<RTextView?>(R.id.rtSaleOver)?.visibility = GONE
                findViewById<RTextView?>(R.id.rtOlnyBuy)?.visibility = VISIBLE
                findViewById<LinearLayout?>(R.id.llCanSaleAddCar)?.visibility = GONE
            } else {
                Logger2.log(TAG, "常规物品")
                storeCount = StringUtils.parseInt(it.storage, -1)
                findViewById<TextView?>(R.id.tvNowPrice)?.apply {
                    val price = it.price
                    gravity = Gravity.BOTTOM
                    text = StringUtils.formatPrice(this@AccessorySkuDialogV2.mContext, price, 12)
                    setTypeface()
                }
                findViewById<ImageView?>(R.id.ivRush)?.visibility = GONE
                nowPrice = it.price
                isFlashSale = false
                findViewById<TextView?>(R.id.tvQgTag)?.visibility = INVISIBLE
                findViewById<RTextView?>(R.id.rtSaleOver)?.visibility = GONE
                findViewById<RTextView?>(R.id.rtOlnyBuy)?.visibility = GONE
                findViewById<LinearLayout?>(R.id.llCanSaleAddCar)?.visibility = VISIBLE
                updateBottomButtons()
            }
        }
        // Empty or missing content hides the old price; strike-through only when line is "1"; a
        // color that won't parse falls back to the given default.
        findViewById<TextView?>(R.id.tvOldPrice)?.let { oldPriceView ->
            oldPriceView.visibility = if (it.price_new_obj?.content.isNullOrEmpty()) GONE else VISIBLE
            oldPriceView.text = it.price_new_obj?.content
            oldPriceView.paint.apply { isStrikeThruText = "1" == it.price_new_obj?.line }
            oldPriceView.setTextColor(ColorTools.parseColorOrFallback(it.price_new_obj?.color, "#FFB2B2B2"))
        }
        oriPrice = it.sku_ori_price
        Logger2.log(TAG, "sotre=>$storeCount")
        // Stock of zero or less, including the -1 default, replaces whichever button layout the
        // branch chose with the sold-out label alone.
        if (storeCount <= 0) {
            findViewById<RTextView?>(R.id.rtSaleOver)?.visibility = VISIBLE
            findViewById<RTextView?>(R.id.rtOlnyBuy)?.visibility = GONE
            findViewById<LinearLayout?>(R.id.llCanSaleAddCar)?.visibility = GONE
        }
        // The counter's maximum becomes the raw stock, so 0 or -1 is passed through unchanged.
        shopCounterView?.setMaxCount(storeCount.toLong()) //重新刷新最大值
        // Runs last because it can hide the old-price view shown just above and relabel the buy
        // buttons.
        bindCustomized(it.customized)
    }

    @SuppressLint("SetTextI18n")
    override fun findViewId() {
        findViewById<ImageView?>(R.id.ivGood)?.let {
            ImageLoaderV4.getInstance().displayImage(mContext, dialogData?.productPic, it)
            it.tag = dialogData?.productPic
        }
        findViewById<TextView?>(R.id.ivGoodIntroduce)?.text = dialogData?.productName
        findViewById<TextView?>(R.id.tvNowPrice)?.let { nowPrice ->
            val price = dialogData?.productNowPrice
            val priceSuffer = dialogData?.productNowPriceSuffer
            nowPrice.gravity = Gravity.BOTTOM
            nowPrice.text = StringUtils.formatPriceWithSuffix(mContext, price, 12, priceSuffer, 12)
            nowPrice.setTypeface()
        }
        findViewById<TextView?>(R.id.tvOldPrice)?.let {
            // The != false test hides the view when content is null as well as when it is empty.
            it.visibility = if (dialogData?.priceNewObj?.content?.isEmpty() != false) GONE else VISIBLE
            it.text = dialogData?.priceNewObj?.content
            it.paint.apply { isStrikeThruText = "1" == dialogData?.priceNewObj?.line }
            it.setTextColor(ColorTools.parseColorOrFallback(dialogData?.priceNewObj?.color, "#FFB2B2B2"))
        }
        findViewById<ImageView?>(R.id.ivRush)?.visibility = if (dialogData?.isRush == true) VISIBLE else GONE
        findViewById<ImageView?>(R.id.isNewUser)?.let { ivNewUser ->
            if (dialogData?.isShowNewLabel == true) {
                ivNewUser.setVisible(true)
            } else {
                ivNewUser.setVisible(false)
            }
        }
        // 规格属性组
        val llAttrContainer: LinearLayout? = findViewById(R.id.llAttrContainer)
        llAttrContainer?.let { attrContent ->
            dialogData?.skuSpec?.run {
                forEachIndexed { index, elem ->
                    val itemsView = LayoutInflater.from(mContext).inflate(R.layout.item_sku_acessory_detial,
                            findViewById(R.id.llAttrContainer),
                            false)
                    attrContent.addView(itemsView)
                    // Rows are built in group order, which keeps attrLayouts indexed like skuSpec
                    // and saveSkus.
                    setBigChildView(index, elem, itemsView)
                }
                // Posted so it runs after this method has also created the counter;
                // refreshSkuState may then bind a SKU and set the counter's maximum.
                attrContent.post { refreshSkuState() } // 生成后 刷新sku状态
            }
        }

        // 添加购物数量栏
        val tempCounterView = RelativeLayout(mContext)
        // The quantity row is a 52dp-high relative layout with a 16dp top margin: title on the
        // left, counter aligned right, both centred vertically.
        val height = Dimen2Utils.dpToPx(mContext, 52f)
        val rLayoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                height)
        rLayoutParams.topMargin = Dimen2Utils.dpToPx(mContext, 16f)
        tempCounterView.layoutParams = rLayoutParams
        val shopCountTitle = TextView(mContext).apply {
            text = "数量"
            textSize = 14F
            setTextColor(Color.parseColor("#FF333333"))
            val layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT)
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
            layoutParams.marginStart = Dimen2Utils.dpToPx(this@AccessorySkuDialogV2.mContext, 16f)
            this@apply.layoutParams = layoutParams
        }
        tempCounterView.addView(shopCountTitle)
        val counterView = ShopCounterView(mContext).apply {
            val layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT)
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            this@apply.layoutParams = layoutParams
        }
        // Kept in a field so bindSku can set its maximum and onClick can read the count.
        shopCounterView = counterView
        tempCounterView.addView(counterView)
        findViewById<LinearLayout?>(R.id.llAttrContainer)?.addView(tempCounterView)
        findViewById<TextView?>(R.id.tvBounsPrice)?.let { tvBounsPrice ->
            tvBounsPrice.background = DrawableTools.createHorizontalGradientDrawable(ColorTools.parseColor("#FF8A46"),
                    ColorTools.parseColor("#FF443A"),
                    ZljUtils.getDimensionUtils().dp2px(2.5f).toFloat())
        }
        // 按钮点击填充
        findViewById<RTextView?>(R.id.tvAddShopCar)?.setOnClickListener(this)
        findViewById<RTextView?>(R.id.tvBuyNow)?.setOnClickListener(this)
        findViewById<RTextView?>(R.id.rtOlnyBuy)?.setOnClickListener(this)
        findViewById<ImageView?>(R.id.ivGood)?.setOnClickListener(this)
        //标签类型
        findViewById<TextView?>(R.id.tvQgTag)?.text = dialogData?.qGstr ?: ""
        //绑定底部活动信息是否展示？
        bindCustomized(mData?.customized)
        // 更新按钮展示
        updateBottomButtons()
    }

    /**
     * Fills one spec group row: sets the title, inflates one tag per value into the flex row and
     * wires single-choice clicks that write into saveSkus[group].
     */
    private fun setBigChildView(group: Int,
                                item: ProductSpecBean,
                                helper: View?) {
        helper?.findViewById<TextView>(R.id.tvTab)?.text = item.sp_name
        val attrView = helper?.findViewById<FlexboxLayout>(R.id.flex_attr)
        val maxValue = 4f
        val contentPaddingTopBm = Dimen2Utils.dpToPx(mContext, maxValue)
        attrView?.let { attrLayout ->
            item.value?.apply {
                this@apply.forEachIndexed { index, value ->
                    val attrItemText = LayoutInflater.from(mContext)
                            .inflate(R.layout.product_sku_attr_item, attrLayout, false) as AcessoryAttrTextView
                    val textViewParam = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT)
                    textViewParam.leftMargin = Dimen2Utils.dpToPx(mContext, 12f)
                    textViewParam.topMargin = Dimen2Utils.dpToPx(mContext, 16f)
                    attrItemText.layoutParams = textViewParam
                    attrItemText.text = value?.sp_value_name ?: ""

                    // Names shorter than 4 characters get 18dp side padding, others 14dp: "64G"
                    // gets 18dp, "256GB" gets 14dp, and an empty name gets 14dp.
                    val padding = if (!TextUtils.isEmpty(value?.sp_value_name) && value?.sp_value_name?.length!! < 4) // 4个文字以内 描边更大
                        Dimen2Utils.dpToPx(mContext, 18f)
                    else Dimen2Utils.dpToPx(mContext, 14f)
                    attrItemText.setPadding(padding,
                            contentPaddingTopBm,
                            padding,
                            contentPaddingTopBm) // 避免文字换行，导致变形
                    attrLayout.addView(attrItemText)
                    // 仅有一个 属性时的默认选中
                    if (this@apply.size == 1) {
                        attrItemText.setChecked(true)
                        // Stores a new ValueBean copying only id and name, not the list element
                        // itself.
                        saveSkus[group] = ValueBean().also {
                            it.sp_value_id = value.sp_value_id
                            it.sp_value_name = value.sp_value_name
                        }
                    } else {
                        // 恢复选中的组合
                        if (saveSkus.contains(value)) {
                            Logger2.log(TAG, "mSaveSkus 包含$value")
                            attrItemText.setChecked(true) // 多用于不操作，直接点击。同一规格选择功能。
                        }
                        attrItemText.setOnClickListener {
                            // Tapping an already checked tag does nothing, so a chosen group can't
                            // be cleared by tapping.
                            if (!attrItemText.mChecked) {
                                //实现单选
                                for (i in 0..this@apply.size) {
                                    val child = attrLayout.getChildAt(i)
                                    if (child is AcessoryAttrTextView) {
                                        if (child == attrItemText) { // 点击了选中
                                            // A value with no id is checked on screen but not
                                            // saved, so refreshSkuState does not run for it.
                                            if (value?.sp_value_id != null) {
                                                Logger2.log(TAG, "点击了$value")
                                                saveSkus[group] = ValueBean().also {
                                                    it.sp_value_id = value.sp_value_id
                                                    it.sp_value_name = value.sp_value_name
                                                }
                                                // The choice is saved before refreshing so the new
                                                // key includes it.
                                                refreshSkuState()
                                            }
                                            child.setChecked(true)
                                        } else {
                                            child.setChecked(false)
                                            // Reapplies the tag's current enabled state right
                                            // after unchecking it.
                                            child.setEnable(child.mEnable)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Only rows that have a flex view are recorded; a missing one would shift the indices
            // of later groups in attrLayouts.
            if (attrView != null) {
                attrLayouts.add(attrView)
            }
        }
    }

    /**
     * Non-empty words replace both buy button labels. A non-empty bonus text shows the bonus price
     * and hides the old price; otherwise the bonus view is hidden and the old price is set
     * visible.
     */
    private fun bindCustomized(customized: BottomBtnCustomizedInfo?) {
        if (!BeanUtils.isEmpty(customized?.words)) {
            findViewById<RTextView>(R.id.rtOlnyBuy).text = customized?.words
            findViewById<RTextView>(R.id.tvBuyNow).text = customized?.words
        }
        val bounsInfo = customized?.bonus_obj
        val text = bounsInfo?.text
        if (!BeanUtils.isEmpty(text)) {
            findViewById<TextView?>(R.id.tvBounsPrice)?.visibility = VISIBLE
            findViewById<TextView?>(R.id.tvOldPrice)?.visibility = GONE
            findViewById<TextView>(R.id.tvBounsPrice).text = text
        } else {
            findViewById<TextView?>(R.id.tvBounsPrice)?.visibility = GONE
            findViewById<TextView?>(R.id.tvOldPrice)?.visibility = VISIBLE
        }
    }

    enum class BottomBtnType {
        Buy, ShopCart
    }

    /**
     * ShopCart shows only add-to-cart; Buy or a null type shows only buy-now.
     */
    private fun updateBottomButtons() {
        when (bottomBtnType) {
            BottomBtnType.ShopCart -> {
                findViewById<RTextView?>(R.id.tvAddShopCar)?.visibility = VISIBLE
                findViewById<RTextView?>(R.id.tvBuyNow)?.visibility = GONE
            }
            else -> {
                findViewById<RTextView?>(R.id.tvAddShopCar)?.visibility = GONE
                findViewById<RTextView?>(R.id.tvBuyNow)?.visibility = VISIBLE
            }
        }
    }

    /**
     * Dialog input: the spec groups and SKU list drive selection; the remaining fields fill the
     * header until a SKU matches.
     */
    data class AccessorySkuDialogBean(var skuSpec: List<ProductSpecBean>,
                                      val skuData: List<ProductSkuBean>,
                                      var productPic: String? = null,
                                      var productName: String?,
                                      var productNowPrice: String?,
                                      var productNowPriceSuffer: String? = null,
                                      var productOldPrice: String?,
                                      var isRush: Boolean = false,
                                      var qGstr: String? = null,
                                      var isVirtualProduct: String? = null,
                                      var isShowNewLabel: Boolean,
                                      var priceNewObj: PriceObj?,
                                      var customized: BottomBtnCustomizedInfo? = null)

    /**
     * Content-height, full-width sheet at the bottom with a slide-in style; onStart later pins the
     * window height.
     */
    override fun getDialogHeight(): Int {
        return WindowManager.LayoutParams.WRAP_CONTENT
    }

    override fun getAnimStyle(): Int {
        return R.style.AnimBomToTop
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getDialogWidth(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_dialog_accessory_sku_v2
    }

    override fun initListener() {
        findViewById<ImageView?>(R.id.ivClose)?.setOnClickListener(this)
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        NBSActionInstrumentation.onClickEventEnter(v, this)
        // A null view or a fast repeat click maps to null, so no branch runs, while the tracking
        // calls before and after still do.
        val theView = if (v == null || WidgetUtils.isFastDoubleClick(v)) null else v
        when (theView?.id) {
            R.id.ivClose -> dismiss()
            R.id.tvAddShopCar -> {
                // Quantity falls back to 1 without a counter; the SkuBean holds this same saveSkus
                // array, so later choices in the dialog are seen through it.
                dispatchOperation(0,
                        SkuBean(nowPrice,
                                oriPrice,
                                skuId,
                                isFlashSale,
                                skuValueNames,
                                shopCounterView?.getCountNum() ?: 1,
                                skuSpecName,
                                productName,
                                priceNewObj,
                                customizedInfo,
                                saveSkus))
                // Only add-to-cart hides the keyboard from the counter's edit field.
                shopCounterView?.getEditView()?.let { hideSoftInput(it) }
            }
            R.id.tvBuyNow, R.id.rtOlnyBuy -> {
                dispatchOperation(1,
                        SkuBean(nowPrice,
                                oriPrice,
                                skuId,
                                isFlashSale,
                                skuValueNames,
                                shopCounterView?.getCountNum() ?: 1,
                                skuSpecName,
                                productName,
                                priceNewObj,
                                customizedInfo,
                                saveSkus))
            }
            R.id.ivGood -> {
                // The image url comes from the view's tag, set by findViewId and updated by
                // bindSku, so it follows the bound SKU.
                val pic = findViewById<ImageView?>(R.id.ivGood)?.tag as? String
                pic?.let { getListener()?.onImageClick(pic) }
            }
            else -> {}
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        NBSActionInstrumentation.onClickEventExit()
    }

    /**
     * After the content is laid out, sets the window height to the content's measured height,
     * replacing the wrap-content height.
     */
    override fun onStart() {
        super.onStart()
        val window = mWindow
        window?.let {
            findViewById<LinearLayout>(R.id.llContent).post {
                val findViewById = findViewById<LinearLayout>(R.id.llContent)
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                        findViewById.height)
            }
        }
    }

    /**
     * Implemented by the fragment getListener finds; receives the packed selection for cart or
     * purchase, and the image url on picture taps.
     */
    interface OnSkuDialogViewListener {
        fun onAddToCart(data: SkuBean)
        fun onBuyNow(data: SkuBean)
        fun onImageClick(pic: String?)
        data class SkuBean(var sNowPice: String? = null,
                           var sOldPrice: String? = null,
                           var sKuId: String? = null,
                           var sIsRush: Boolean = false,
                           var sSkuProperty: String?,
                           var sProductNum: Int,
                           var sPromptMsg: String?,
                           var sProductName: String?,
                           var sPriceNewObj: PriceObj?,
                           var sCustomized: BottomBtnCustomizedInfo?,
                           var sSaveSkuData: Array<ValueBean?>
        ) {
            // Overridden so the selection array compares by content; sProductName, sPriceNewObj
            // and sCustomized take no part, and hashCode leaves out the same three so equal beans
            // hash alike.
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (javaClass != other?.javaClass) return false

                other as SkuBean

                if (sNowPice != other.sNowPice) return false
                if (sOldPrice != other.sOldPrice) return false
                if (sKuId != other.sKuId) return false
                if (sIsRush != other.sIsRush) return false
                if (sSkuProperty != other.sSkuProperty) return false
                if (sProductNum != other.sProductNum) return false
                if (sPromptMsg != other.sPromptMsg) return false
                if (!sSaveSkuData.contentEquals(other.sSaveSkuData)) return false

                return true
            }

            override fun hashCode(): Int {
                var result = sNowPice?.hashCode() ?: 0
                result = 31 * result + (sOldPrice?.hashCode() ?: 0)
                result = 31 * result + (sKuId?.hashCode() ?: 0)
                result = 31 * result + sIsRush.hashCode()
                result = 31 * result + (sSkuProperty?.hashCode() ?: 0)
                result = 31 * result + sProductNum
                result = 31 * result + (sPromptMsg?.hashCode() ?: 0)
                result = 31 * result + sSaveSkuData.contentHashCode()
                return result
            }
        }
    }
}
