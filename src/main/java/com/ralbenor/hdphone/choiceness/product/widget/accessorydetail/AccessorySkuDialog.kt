/*
 * Implements a bottom-sheet dialog where the user picks one value per product spec group, then
 * sends the chosen SKU to the accessory detail screen for add-to-cart or buy-now. initData fills
 * the header and builds one chip group per spec, then a quantity counter. Each chip click writes
 * into the shared mSaveSkus slot for its group and calls refreshUi. refreshUi either applies the
 * fully matched SKU through applySku, or enables and disables the chips of the one group still
 * unselected by stock. onClick packs the current state into a SkuBean and hands it to the listener
 * fragment.
 */
package com.ralbenor.hdphone.choiceness.product.widget.accessorydetail

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.android.flexbox.FlexboxLayout
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.choiceness.product.entity.AccessoryDetailBean
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Activity
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Fragment
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog
import com.ralbenor.platformsdk.ui.base.view.RTextView
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.ConfigInfoHelper
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.StringUtils
import com.ralbenor.platformsdk.util.WidgetUtils
import com.ralbenor.platformsdk.util.setVisible
import com.ralbenor.platformsdk.util.setTypeface
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import java.util.Arrays

/**
 * Dialog whose selection state lives in mSaveSkus. That array has one slot per spec group in
 * skuSpec order, where null means the group has no choice yet. The dialog writes into the caller's
 * array itself, so the caller sees every selection.
 */
@NBSInstrumented
class AccessorySkuDialog(
    private val data: AccessorySkuDialogBean?,
    private val mSaveSkus: Array<AccessoryDetailBean.ProductSpecBean.ValueBean?>,
    context: Context
) : BaseDialog<AccessorySkuDialog.AccessorySkuDialogBean?>(context, data),
    View.OnClickListener {

    /**
     * These SKU fields start empty and are set only by applySku, so a click before any full match
     * sends empty price and id values.
     */
    private var nowPrice: String = ""
    private var oldPrice: String = ""
    private var isQgItem = false
    private var skuId: String = ""
    private var skuValueNames: String = ""
    private var counterView: ShopCounterView? = null

    /**
     * Name of the first unselected spec group as found by refreshUi; onClick sends it as the
     * prompt message.
     */
    private var missingSpecName: String? = null


    override fun getLayoutId(): Int {
        return R.layout.layout_dialog_accessory_sku
    }
    
    /**
     * This height is replaced in onStart by the measured height of llContent once layout has run.
     */
    override fun getDialogHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun getDialogWidth(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getAnimationStyle(): Int = R.style.AnimBomToTop

    /**
     * Inflates one chip per value of a spec group into its FlexboxLayout and wires selection. It
     * then records the layout in attrLayouts so refreshUi can reach the chips by group index.
     */
    private fun bindSpecGroup(
        parentIndex: Int,
        item: AccessoryDetailBean.ProductSpecBean,
        helper: View?
    ) {
        helper?.findViewById<TextView>(R.id.tvTab)?.apply {
            text = item.sp_name
        }

        val attrLayout = helper?.findViewById<FlexboxLayout>(R.id.flex_attr)
        attrLayout?.run {
            // Vertical padding of 4dp used for every chip.
            val pd = Dimen2Utils.dpToPx(context, 4f)
            item.value?.let { value ->
                val size = value.size
                value.forEach {
                    val child = LayoutInflater.from(mContext)
                        .inflate(
                            R.layout.product_sku_attr_item,
                            this, false
                        ) as AcessoryAttrTextView
                    val layoutParams = RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    layoutParams.leftMargin = Dimen2Utils.dpToPx(child.context, 12f)
                    layoutParams.topMargin = Dimen2Utils.dpToPx(child.context, 16f)
                    child.layoutParams = layoutParams
                    child.text = it?.sp_value_name ?: ""

                    // Short names get wider side padding: a two-character value gets 18dp per
                    // side, and a five-character value gets 14dp.
                    val itemPaddingSelect =
                        if (!TextUtils.isEmpty(it?.sp_value_name) && it?.sp_value_name?.length!! < 4) {
                            Dimen2Utils.dpToPx(child.context, 18f)
                        } else {
                            Dimen2Utils.dpToPx(child.context, 14f)
                        }

                    child.setPadding(itemPaddingSelect, pd, itemPaddingSelect, pd)
                    this.addView(child)
                    // A group with a single value is preselected and stored at once, and its chip
                    // gets no click listener, so it cannot be deselected.
                    if (size == 1) {
                        child.setChecked(true)
                        val newSku = AccessoryDetailBean.ProductSpecBean.ValueBean()
                        newSku.sp_value_id = it.sp_value_id
                        newSku.sp_value_name = it.sp_value_name
                        mSaveSkus[parentIndex] = newSku
                    } else {
                        // Restores a checked state from an existing selection; the match relies on
                        // ValueBean equality with the saved entry.
                        if (mSaveSkus.contains(it)) {
                            Logger2.d(TAG, "mSaveSkus 包含$it")
                            child.setChecked(true)
                        }
                        child.setOnClickListener { _ ->
                            if (!child.mChecked) {
                                val values = item.value
                                val valueCount = values.size
                                // 0..valueCount 包含末尾,超出范围的 getChildAt 返回 null
                                for (i in 0..valueCount) {
                                    val cItem = getChildAt(i) as? AcessoryAttrTextView
                                    if (cItem != null) {
                                        if (cItem == child) {
                                            it?.let { data ->
                                                if (data.sp_value_id != null) {
                                                    Logger2.d(TAG, "点击了$it")
                                                    mSaveSkus[parentIndex] =
                                                        AccessoryDetailBean.ProductSpecBean.ValueBean().apply {
                                                            sp_value_id = it.sp_value_id
                                                            sp_value_name = it.sp_value_name
                                                        }
                                                    refreshUi()
                                                }
                                            }
                                            cItem.setChecked(true)
                                        } else {
                                            cItem.setChecked(false)
                                            // Reapplies each other chip's own enabled flag after
                                            // unchecking it, so stock-disabled chips keep their
                                            // look.
                                            cItem.setEnable(cItem.mEnable)
                                        }

                                    }

                                }

                            }

                        }

                    }
                }
            }
            // Added once per bound group, so the list position matches the order bindSpecGroup was
            // called in.
            attrLayouts.add(this)
        }
    }

    /**
     * Chip containers per spec group, read by index in refreshUi to update stock state.
     */
    private val attrLayouts = ArrayList<FlexboxLayout>()

    /**
     * Builds a tag from the selected value ids and matches it against skuData tag_ids. With all
     * groups chosen it applies the matching SKU. With exactly one group missing it checks every
     * value of that group against the known SKUs and enables only chips whose SKU has stock.
     */
    private fun refreshUi() {
        Logger2.d(TAG, "刷新UI弹窗")
        val valuesIdBuilder = StringBuilder()
        val valueNamsIdBuilder = StringBuffer()
        Logger2.d(TAG, "mSaveSkus ${Arrays.toString(mSaveSkus)}")
        var canSave = true

        var skuIndex = 0
        var missNameInedx = -1
        var hasValueIdBuilderHasNullIndex = false
        // For slots [id 10, null, id 30] this yields "10-%s-30" with missNameInedx 1. Names
        // collect as "A; C; ", each name followed by "; ".
        mSaveSkus.forEach {
            if (it != null) {
                valuesIdBuilder.append("${it.sp_value_id}")
                valueNamsIdBuilder.append("${it.sp_value_name}; ")
            } else {
                // A second empty slot makes the method return right here, so nothing is applied or
                // re-enabled while two or more groups are unselected.
                if (!canSave) {
                    return
                }
                missingSpecName = data?.skuSpec?.get(skuIndex)?.sp_name
                valuesIdBuilder.append("%s")
                missNameInedx = skuIndex
                canSave = false
                hasValueIdBuilderHasNullIndex = true
            }
            // Separator goes between slots only, so three slots give two dashes.
            if (skuIndex + 1 != mSaveSkus.size) {
                valuesIdBuilder.append("-")
            }
            skuIndex += 1
        }
        Logger2.d(TAG, "onSkuTagSelected valuesId=>$valuesIdBuilder")
        Logger2.d(TAG, "onSkuTagSelected valueNams$valueNamsIdBuilder")
        val skuAll =
            HashMap<String, AccessoryDetailBean.ProductSkuBean>()


        // Every SKU is indexed by tag_id into skuAll until a full match returns early.
        data?.skuData?.forEach skuData@{
            if (valuesIdBuilder.toString() == it.tag_id) {
                applySku(it, valueNamsIdBuilder.toString())
                // A full match with no missing group ends the refresh here; the stock pass below
                // is only for the one-missing case.
                if (!hasValueIdBuilderHasNullIndex) {
                    return
                }
            }
            // Lookup map used by the stock pass; keys are the raw tag_id strings.
            skuAll[it.tag_id] = it
        }

        // Only reached when exactly one group is unselected, because a second gap returned
        // earlier.
        if (missNameInedx != -1) {
            // missNameInedx 就是真正遍历的index
            // 该行刚好就是没有选择的那一行
            Logger2.d(TAG, "需要刷新最后一行sku")
            data?.skuSpec?.get(missNameInedx)?.value?.let { value ->
                value.forEachIndexed { index, value ->
                    // 选择的tags分量=》StringBuilder
                    // 变化(选择最后一行中的一个属性)
                    Logger2.d(TAG, "选择的tags=>$valuesIdBuilder")
                    // Fills the gap with this chip's id: "10-%s-30" with id 21 gives "10-21-30",
                    // which is then looked up in skuAll.
                    val nowTag = String.format(valuesIdBuilder.toString(), value.sp_value_id)
                    Logger2.d(TAG, "变化后的tags=>$nowTag")
                    val sku = skuAll[nowTag]
                    //联动刷新UI
                    if (sku != null) {
                        Logger2.d(TAG, "遍历 $sku")
                        //判断是否是抢购商品
                        val countStore =   if ("1" == sku.is_qg) {
                            Logger2.d(TAG, "抢购商品 ${sku.qg_storage}")
                            StringUtils.parseInt(sku.qg_storage, 0)
                        } else {
                            Logger2.d(TAG, "正常商品 ${sku.storage}")
                            StringUtils.parseInt(sku.storage, 0)
                        }
                        Logger2.d(TAG, "数量 =》$countStore")
                        // Guards against a group index with no recorded layout before reading
                        // attrLayouts.
                        if (BeanUtils.containIndex(attrLayouts, missNameInedx)) {
                            val group = attrLayouts[missNameInedx]
                            Logger2.d(
                                TAG,
                                "group 刷新UI group=>$missNameInedx  child=>$index  countStore=>$countStore"
                            )
                            (group.getChildAt(index) as? AcessoryAttrTextView)?.apply {
                                // The chip index equals the value index, because bindSpecGroup
                                // adds chips in value order.
                                setEnable(countStore > 0)
                            }
                            Logger2.d(TAG, "\n ---------------------------------------------------------")
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the matched SKU: image, price, buttons and counter limit. It also stores skuId, names
     * and prices for onClick.
     */
    @SuppressLint("SetTextI18n")
    private fun applySku(it: AccessoryDetailBean.ProductSkuBean, valueNames: String) {
        this.skuId = it.sku_id
        this.skuValueNames = valueNames
        val view = findViewById<ImageView>(R.id.ivGood)
        if (view != null) {
            ImageLoaderV4.getInstance().displayImage(view.context, it.img, view)
            view.tag = it.img
        }
        // Custom button text, when present, replaces the labels of both buy buttons.
        if (!BeanUtils.isEmpty(mData?.customized?.words)) {
            findViewById<RTextView>(R.id.rtOlnyBuy).text = mData?.customized?.words
            findViewById<RTextView>(R.id.tvBuyNow).text = mData?.customized?.words
        }
        // Three display modes follow. Rush-sale (is_qg "1") and virtual products show only
        // rtOlnyBuy, while regular products show the add-to-cart row. Each mode yields the stock
        // count.
        val store = if ("1" == it.is_qg) {
            Logger2.d(TAG, "抢购操作")
            // Unparsable stock becomes -1, which the sold-out check below treats as no stock.
            val store = StringUtils.parseInt(it.qg_storage, -1)

            findViewById<TextView>(R.id.tvNowPrice)?.let { view ->
                view.gravity = Gravity.BOTTOM
                view.text = StringUtils.formatPrice(
                    mContext, it.qg_price,
                    12
                )
                view.setTypeface()
            }
            findViewById<ImageView>(R.id.ivRush)?.apply {
                visibility = View.VISIBLE
            }
            nowPrice = it.qg_price
            isQgItem = true
            findViewById<TextView>(R.id.tvQgTag)?.apply {
                visibility = View.VISIBLE
            }
            findViewById<RTextView>(R.id.rtSaleOver)?.apply {
                visibility = View.GONE
            }
            findViewById<RTextView>(R.id.rtOlnyBuy)?.apply {
                visibility = View.VISIBLE
            }

            findViewById<LinearLayout>(R.id.llCanSaleAddCar)?.apply {
                visibility = View.GONE
            }
            store
        } else if (mData?.isVirtualProduct == "1") {
            // Virtual products use the normal price and storage but, like rush-sale items, offer
            // only the single buy button.
            val store = StringUtils.parseInt(it.storage, -1)
            findViewById<TextView>(R.id.tvNowPrice)?.let { view ->
                view.gravity = Gravity.BOTTOM
                view.text = StringUtils.formatPrice(
                    mContext, it.price,
                    12
                )
                view.setTypeface()
            }
            findViewById<ImageView>(R.id.ivRush)?.apply {
                visibility = View.GONE
            }
            nowPrice = it.price
            isQgItem = false
            findViewById<TextView>(R.id.tvQgTag)?.apply {
                visibility = View.INVISIBLE
            }

            findViewById<RTextView>(R.id.rtSaleOver)?.apply {
                visibility = View.GONE
            }
            findViewById<RTextView>(R.id.rtOlnyBuy)?.apply {
                visibility = View.VISIBLE
            }
            findViewById<LinearLayout>(R.id.llCanSaleAddCar)?.apply {
                visibility = View.GONE
            }
            store
        }else{
            // Regular items are the only case that shows the add-to-cart row.
            Logger2.d(TAG, "常规物品")
            val store = StringUtils.parseInt(it.storage, -1)
            findViewById<TextView>(R.id.tvNowPrice)?.let { view ->
                view.gravity = Gravity.BOTTOM
                view.text = StringUtils.formatPrice(
                    mContext, it.price,
                    12
                )
                view.setTypeface()
            }
            findViewById<ImageView>(R.id.ivRush)?.apply {
                visibility = View.GONE
            }
            nowPrice = it.price
            isQgItem = false
            findViewById<TextView>(R.id.tvQgTag)?.apply {
                visibility = View.INVISIBLE
            }
            findViewById<RTextView>(R.id.rtSaleOver)?.apply {
                visibility = View.GONE
            }
            findViewById<RTextView>(R.id.rtOlnyBuy)?.apply {
                visibility = View.GONE
            }
            findViewById<LinearLayout>(R.id.llCanSaleAddCar)?.apply {
                visibility = View.VISIBLE
            }
            store
        }


        // The original price is shown only when strictly above the current price; a tie hides it.
        findViewById<TextView>(R.id.tvOldPrice)?.apply {
            text = "¥" + it.sku_ori_price
            visibility = if (StringUtils.parseDouble(it.sku_ori_price) > StringUtils.parseDouble(nowPrice)) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        oldPrice = it.sku_ori_price

        Logger2.d(TAG, "sotre=>$store")
        // No stock overrides the branch above: sold-out is shown and both buy paths are hidden.
        if (store <= 0) {
            findViewById<RTextView>(R.id.rtSaleOver)?.apply {
                visibility = View.VISIBLE
            }
            findViewById<RTextView>(R.id.rtOlnyBuy)?.apply {
                visibility = View.GONE
            }
            findViewById<LinearLayout>(R.id.llCanSaleAddCar)?.apply {
                visibility = View.GONE
            }
        }
        // Caps the quantity counter at stock. It is null only if this runs before initData creates
        // the counter.
        counterView?.setMaxCount(store.toLong())
    }

    /**
     * Close button dismisses through onClick.
     */
    override fun initListener() {
        findViewById<ImageView>(R.id.ivClose)?.apply {
            setOnClickListener(this@AccessorySkuDialog)
        }
    }

    /**
     * Fills the header from the dialog bean, builds the spec groups and the quantity row, then
     * wires the buttons. Chips are added before the counter, so the counter row ends up last in
     * llAttrContainer.
     */
    @SuppressLint("SetTextI18n")
    override fun initData() {
        findViewById<ImageView>(R.id.ivGood)?.let { goodImage ->
            ImageLoaderV4.getInstance().displayImage(goodImage.context, data?.productPic, goodImage)
            goodImage.tag = data?.productPic
        }
        findViewById<TextView>(R.id.ivGoodIntroduce)?.apply {
            text = data?.productName
        }
        findViewById<TextView>(R.id.tvNowPrice)?.let { view ->
            val nowPrice = data?.productNowPrice
            view.gravity = Gravity.BOTTOM
            view.text = StringUtils.formatPrice(
                view.context, nowPrice, 12,
                data?.productNowPriceSuffer, 12
            )
            view.setTypeface()
        }
        // Here the old price is hidden when empty or below the current price, so an equal price
        // stays visible, unlike in applySku.
        findViewById<TextView>(R.id.tvOldPrice)?.apply {
            paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            text = "¥" + data?.productOldPrice
            visibility =
                if (data?.productOldPrice.isNullOrEmpty() || StringUtils.parseDouble(data?.productOldPrice) < StringUtils.parseDouble(
                        data?.productNowPrice
                    )
                ) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
        }

        findViewById<ImageView>(R.id.ivRush)?.apply {
            visibility = if (data?.isRush == true) View.VISIBLE else View.GONE
        }
        // New-user icon shows only when the config switch reads "1".
        if (!BeanUtils.isEmpty(ConfigInfoHelper.instance)) {
            if (TextUtils.equals("1", ConfigInfoHelper.instance.getNewUserIconSwitch())) {
                findViewById<ImageView>(R.id.isNewUser)?.setVisible(true)
            } else {
                findViewById<ImageView>(R.id.isNewUser)?.setVisible(false)
            }
        }

        // 初始化各种sku
        findViewById<LinearLayout>(R.id.llAttrContainer)?.apply {
            // Group views are added in skuSpec order, so the index passed to bindSpecGroup equals
            // the slot index in mSaveSkus.
            data?.skuSpec?.let { skuSpec ->
                skuSpec.forEachIndexed { index, productSpecBean ->
                    val view = LayoutInflater.from(mContext).inflate(
                        R.layout.item_sku_acessory_detial, findViewById<LinearLayout>(
                            R.id.llAttrContainer
                        ), false
                    )
                    this.addView(view)
                    bindSpecGroup(index, productSpecBean, view)
                }

                // Posting delays the first refreshUi until after initData returns, so counterView,
                // created below, already exists when applySku sets its maximum.
                post {
                    refreshUi()
                }
            }
        }

        // 添加数量选择
        val counterLayout = RelativeLayout(context).apply {
            // Quantity row, 52dp tall with a 16dp top margin: a label on the left and the counter
            // aligned right.
            val layoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                Dimen2Utils.dpToPx(context, 52f)
            )
            layoutParams.topMargin = Dimen2Utils.dpToPx(context, 16f)
            setLayoutParams(layoutParams)
            addView(TextView(context).apply {
                text = "数量"
                setTextSize(14f)
                setTextColor(Color.parseColor("#FF333333"))
                val params = RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                params.addRule(RelativeLayout.CENTER_VERTICAL)
                params.marginStart = Dimen2Utils.dpToPx(context, 16f)
                this.layoutParams = params
            })
        }
        // Kept in a field so applySku can limit it and onClick can read the count.
        counterView = ShopCounterView(counterLayout.context).apply {
            layoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                addRule(RelativeLayout.CENTER_VERTICAL)
                addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            }
            counterLayout.addView(this)
        }

        // Appended after the spec groups, so the counter sits below all chips.
        findViewById<LinearLayout>(R.id.llAttrContainer)?.apply {
            this.addView(counterLayout)
        }

        findViewById<RTextView>(R.id.tvAddShopCar)?.apply {
            setOnClickListener(this@AccessorySkuDialog)
        }
        findViewById<RTextView>(R.id.tvBuyNow)?.apply {
            setOnClickListener(this@AccessorySkuDialog)
        }
        findViewById<RTextView>(R.id.rtOlnyBuy)?.apply {
            setOnClickListener(this@AccessorySkuDialog)
        }
        findViewById<ImageView>(R.id.ivGood)?.apply {
            setOnClickListener(this@AccessorySkuDialog)
        }
        findViewById<TextView>(R.id.tvQgTag)?.apply {
            text = data?.qGstr ?: ""
        }
        // Same text override as applySku, applied once before any SKU is matched.
        if (!BeanUtils.isEmpty(mData?.customized?.words)) {
            findViewById<RTextView>(R.id.rtOlnyBuy).text = mData?.customized?.words
            findViewById<RTextView>(R.id.tvBuyNow).text = mData?.customized?.words
        }
    }

    /**
     * Input for the dialog: spec groups in display order, every SKU with its dash-joined tag_id,
     * and the header texts. isVirtualProduct and is_qg are compared with "1".
     */
    data class AccessorySkuDialogBean(
        var skuSpec: List<AccessoryDetailBean.ProductSpecBean>,
        val skuData: List<AccessoryDetailBean.ProductSkuBean>,
        var productPic: String? = null,
        var productName: String?,
        var productNowPrice: String?,
        var productNowPriceSuffer: String? = null,
        var productOldPrice: String?,
        var isRush: Boolean = false,
        var qGstr: String? = null,
        var isVirtualProduct: String? = null,
        var customized: AccessoryDetailBean.BottomBtnCustomizedInfo? = null
    )

    /**
     * Looked up on every access: the fragment tagged "accessoryDetailFragment" in the hosting
     * Base2Activity, or null for any other context.
     */
    private val viewListener: OnSkuDialogViewListener?
        get() {
            val activity = this.mContext
            if (activity is Base2Activity) {
                return activity.findFragment<Base2Fragment>("accessoryDetailFragment") as OnSkuDialogViewListener?
            }
            return null
        }

    /**
     * Type 0 means add to cart and 1 means buy now; any other value is ignored.
     */
    fun notifyListener(type: Int, data: OnSkuDialogViewListener.SkuBean) {
        when (type) {
            0 -> {
                this.viewListener?.onAddToCart(data)
            }
            1 -> {
                this.viewListener?.onBuyNow(data)
            }
        }

    }

    /**
     * After layout, resizes the window to full width and to the measured height of llContent.
     */
    override fun onStart() {
        super.onStart()
        val window = this.mWindow
        if (window != null) {
            findViewById<LinearLayout>(R.id.llContent).let {
                it.post {
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, it.height)
                }
            }
        }
    }

    /**
     * Returns the live selection array, not a copy.
     */
    fun getSaveSkus(): Array<AccessoryDetailBean.ProductSpecBean.ValueBean?> {
        return mSaveSkus
    }

    /**
     * 商品SKU弹框监听器
     */
    interface OnSkuDialogViewListener {

        fun onAddToCart(data: SkuBean)
        fun onBuyNow(data: SkuBean)
        fun onGoodImageClick(pic: String?)

        /**
         * @property sNowPice 当前select sku的价格
         * @property sKuId 当前skuId 当sSaveSkuData为数组中均不为null 元素,返回skuId
         * @property sSaveSkuData 当前sku属性以及属性id
         */
        data class SkuBean(
            var sNowPice: String? = null,
            var sOldPrice: String? = null,
            var sKuId: String? = null,
            var sIsRush: Boolean = false,
            var sSkuProperty: String?,
            var sProductNum: Int,
            var sPromptMsg: String?,
            var sSaveSkuData: Array<AccessoryDetailBean.ProductSpecBean.ValueBean?>
        ) {
            // Compares sSaveSkuData by content, since arrays in a data class would otherwise
            // compare by reference.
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

            // Uses the array content hash to stay consistent with equals.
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

    /**
     * Handles close, the product image and both purchase actions. The SkuBean carries the live
     * mSaveSkus array, and the quantity defaults to 1 when there is no counter.
     */
    override fun onClick(v: View?) {
        var view = v
        // Returns with no action when WidgetUtils.isViewFastClick(view) is true.
        if (view == null || WidgetUtils.isViewFastClick(view)) {
            return
        }
        when (view?.id) {
            // Add to cart passes the current SKU state even when no full match exists; the
            // listener can read sPromptMsg for the missing group.
            R.id.tvAddShopCar -> {
                this.notifyListener(
                    0,
                    OnSkuDialogViewListener.SkuBean(
                        nowPrice,
                        oldPrice,
                        skuId,
                        isQgItem,
                        skuValueNames,
                        this.counterView?.getCountNum() ?: 1,
                        missingSpecName,
                        mSaveSkus
                    )
                )
                // Hides the keyboard left open from editing the quantity field.
                counterView?.getEditView()?.let {
                    this.hideSoftInput(it)
                }
            }
            R.id.ivGood ->{
                // The image tag holds the URL last set by initData or applySku.
                var cover = findViewById<ImageView>(R.id.ivGood)?.tag as? String
                if(cover != null){
                    this.viewListener?.onGoodImageClick(cover)
                }

            }
            // Both buy buttons send the same data with type 1; the keyboard is not hidden here.
            R.id.rtOlnyBuy, R.id.tvBuyNow -> {
                // 立即购买
                this.notifyListener(
                    1,
                    OnSkuDialogViewListener.SkuBean(
                        nowPrice,
                        oldPrice,
                        skuId,
                        isQgItem,
                        skuValueNames,
                        this.counterView?.getCountNum() ?: 1,
                        missingSpecName,
                        mSaveSkus
                    )
                )
            }
            R.id.ivClose ->{
                this.dismiss()
            }
        }
    }

}
