/*
 * Shows a bottom-sheet dialog for choosing one value in each spec group of a product, and keeps
 * the price, picture and confirm button in step with the chosen combination. initViews fills the
 * views from ProductSpecViewModel, marks each value as in or out of stock, applies the
 * preselection from tagId and wires the adapter's click callback. Each choice is recorded in
 * chosenSpecList by group index. selectSpec then builds "-"-joined value keys against
 * viewModel.result to grey out values whose combination has no stock, while refreshSkuInfo looks
 * up the full selection in skuMap. Confirming hands the sku's id and price to
 * OnParametersCallBackListener, but only once the user is logged in.
 */
package com.ralbenor.hdphone.mvp.view.product.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.databinding.ProductDetailDialogSpecBinding
import com.ralbenor.hdphone.mvp.entity.product.ProductSpecSkuBean
import com.ralbenor.hdphone.mvp.entity.product.params.ProductSpecViewModel
import com.ralbenor.hdphone.mvp.view.product.adapter.ProductSpecAdapter
import com.ralbenor.platformsdk.components.module_login.UserInfoHelper
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.LoginManager
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener
import com.ralbenor.platformsdk.util.ScreenUtils
import com.ralbenor.platformsdk.util.StringUtils
import com.ralbenor.platformsdk.util.setTypeface
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 * 规格选择弹窗
 */
class ProductSpecDialog : BaseDialog<ProductSpecViewModel> {
    protected constructor() : super(null, null)

    /** The picker over the spu's specs; the listener gets the in-stock sku that is confirmed. */
    constructor(context: Context, viewModel: ProductSpecViewModel, listener: OnParametersCallBackListener?) : super(context, viewModel) {
        this.viewModel = viewModel
        this.listener = listener
    }

    private var adapter: ProductSpecAdapter? = null
    private var listener: OnParametersCallBackListener? = null

    // Getter方法
    lateinit var viewModel: ProductSpecViewModel
        /**
         * Only the public constructor assigns this, so reading it after the no-argument
         * constructor throws UninitializedPropertyAccessException.
         */
        private set

    // ViewBinding
    private var binding: ProductDetailDialogSpecBinding? = null

    override fun getLayoutId(): Int = R.layout.product_detail_dialog_spec

    override fun getLayoutHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun getAnimStyle(): Int = R.style.AnimBomToTop

    override fun isDimEnabled(): Boolean = true

    override fun inflateView(): View {
        // Every later binding!! access depends on this having run first.
        binding = ProductDetailDialogSpecBinding.inflate(LayoutInflater.from(mContext))
        return binding!!.root
    }

    override fun applyRoundedBackground() {
        binding!!.containerLayout?.let { container ->
            val drawable = GradientDrawable()
            drawable.setColor(Color.WHITE)
            val radius = Dimen2Utils.dpToPx(mContext, 12f).toFloat()
            // Pairs are x and y radii in the order top-left, top-right, bottom-right, bottom-left,
            // so only the top edge is rounded by 12dp and the bottom stays flush with the screen.
            drawable.cornerRadii = floatArrayOf(
                radius, radius,  // 左上
                radius, radius,  // 右上
                0f, 0f,          // 右下
                0f, 0f           // 左下
            )
            container.background = drawable
        }
    }

    override fun initViews() {
        // 主图片
        ImageLoaderV4.getInstance().displayCropRoundImage(
            mContext,
            viewModel.imgUrl,
            binding!!.ivMainPic,
            0,
            Dimen2Utils.dpToPx(mContext, 4f),
            RoundedCornersTransformation.CornerType.TOP
        )

        // 价格
        binding!!.tvPrice.text = viewModel.price
        binding!!.tvPrice.setTypeface()

        // INVISIBLE rather than GONE keeps the old-price slot's space, so the layout does not
        // shift when there is no old price.
        if (TextUtils.isEmpty(viewModel.oldPrice)) {
            binding!!.tvOldPrice.visibility = View.INVISIBLE
        } else {
            binding!!.tvOldPrice.text = "¥" + viewModel.oldPrice
            binding!!.tvOldPrice.paint.isStrikeThruText = true
            binding!!.tvOldPrice.visibility = View.VISIBLE
        }

        // RecyclerView
        binding!!.rvContent.let { rv ->
            rv.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
            // Sized to the number of spec groups, so every group row can stay in the view cache
            // instead of being rebound while scrolling.
            rv.setItemViewCacheSize(viewModel.specList.size)

            // Keeps an adapter that is already attached rather than replacing it.
            if (rv.adapter == null) {
                adapter = ProductSpecAdapter()
                rv.adapter = adapter
            }
        }

        // 初始化所有规格项的库存状态
        for (group in viewModel.specList) {
            for (item in group.itemList) {
                // Stock is checked per single valueId before anything is chosen: a value is
                // selectable only if result has an entry for it with storage above 0. A missing
                // entry or unparsable storage makes it cantSelect.
                val sku = viewModel.result[item.valueId]
                if (sku != null && StringUtils.parseInt(sku.storage) > 0) {
                    item.selectType = "canSelect"
                } else {
                    item.selectType = "cantSelect"
                }
            }
        }

        // 设置数据
        adapter?.addData(viewModel.specList)

        // 关闭按钮
        binding!!.ivClose.setOnClickListener(object : OnFiveMultiClickListener() {
            override fun onThrottledClick(v: View?) {
                this@ProductSpecDialog.dismiss()
            }
        })

        // 确定按钮
        binding!!.tvCommit.setOnClickListener(object : OnFiveMultiClickListener() {
            override fun onThrottledClick(v: View?) {
                val selected =
                    getSelectedItems(viewModel)
                val skuBean =
                    findSkuByChosen(selected, viewModel.skuMap)
                // The selection must cover every group and the matched sku must have stock;
                // otherwise the tap does nothing and the dialog stays open.
                if (skuBean != null && selected.size >= viewModel.specList.size && StringUtils.parseInt(skuBean.storage) > 0) {
                    // When the user is not logged in, only the login dialog opens, and no sku is
                    // reported.
                    if (UserInfoHelper.checkIsLogin()) {
                        if (listener != null) listener!!.onSkuSelected(
                            skuBean.skuId,
                            skuBean.price
                        )
                        dismiss()
                    } else {
                        LoginManager.getInstance().loginDialog(mContext)
                    }
                }
            }
        })

        // 初始化已选中项
        selectInitialSpecs()

        // 刷新SKU信息
        refreshSkuInfo(getSelectedItems(viewModel))

        // 设置点击回调
        adapter?.setListener { pos, type, data, view, color ->
            if (TextUtils.equals(ProductSpecAdapter.getSelectValue(), type)) {
                // The key is the group index, which is how buildCombinationKey and selectSpec read
                // chosenSpecList back.
                viewModel.chosenSpecList.put(pos, data as ProductSpecViewModel.ItemBean)
            } else {
                viewModel.chosenSpecList.put(pos, null)
            }
            // Once nothing is selected, availability falls back to the single-value stock check,
            // and any leftover marks are cleared.
            if (getSelectedItems(viewModel).isEmpty()) {
                refreshSelectStates()
                refreshSkuInfo(getSelectedItems(viewModel))
                return@setListener
            }

            val isSelect = TextUtils.equals(ProductSpecAdapter.getSelectValue(), type)
            selectSpec(isSelect, pos, data as ProductSpecViewModel.ItemBean)
            refreshSkuInfo(getSelectedItems(viewModel))
        }
    }

    /**
     * 获取选中的规格项
     */
    fun getSelectedItems(model: ProductSpecViewModel): List<ProductSpecViewModel.ItemBean> {
        // Reads the isSelect flags on the items, not chosenSpecList, and returns them in group
        // order, then item order.
        val result = ArrayList<ProductSpecViewModel.ItemBean>()
        val specList = model.specList
        if (specList != null && specList.size > 0) {
            for (i in 0 until model.specList.size) {
                val specGroup = model.specList.get(i)
                if (specGroup == null) continue
                for (j in 0 until specGroup.itemList.size) {
                    val item = specGroup.itemList.get(j)
                    if (TextUtils.equals(item.selectType, "isSelect")) {
                        result.add(item)
                    }
                }
            }
        }
        return result
    }

    /**
     * 根据选中的规格项查找对应的SKU
     */
    fun findSkuByChosen(
        chosen: List<ProductSpecViewModel.ItemBean>,
        skuMap: Map<String, ProductSpecSkuBean>
    ): ProductSpecSkuBean? {
        // Non-null items' valueIds are joined with "-" in list order, e.g. items 11 and 22 give
        // the key "11-22". skuMap keys must therefore follow group order.
        if (chosen.size == 0) return null
        val sb = StringBuilder()
        for (i in chosen.indices) {
            val itemBean = chosen[i]
            if (itemBean != null) {
                sb.append(itemBean.valueId)
                if (i != chosen.size - 1) {
                    sb.append("-")
                }
            }
        }
        return skuMap.get(sb.toString())
    }

    /**
     * 刷新选中状态
     */
    private fun refreshSelectStates() {
        // Resets every item to canSelect or cantSelect by its own valueId's stock. It then
        // refreshes each group's inner list and the outer list.
        if (adapter == null) return

        for (i in 0 until adapter!!.data.size) {
            val spec = adapter!!.data.get(i)
            for (j in 0 until spec.itemList.size) {
                val sku = viewModel.result[spec.itemList.get(j).valueId]
                if (sku == null || StringUtils.parseInt(sku.storage) <= 0) {
                    if (TextUtils.equals("90%以上", sku?.productName)) {
                        Logger2.debug("Dragon", "异常点在这：" + sku?.productName)
                    }
                    spec.itemList.get(j).selectType = "cantSelect"
                } else {
                    spec.itemList.get(j).selectType = "canSelect"
                }
            }
            spec.mAdapter.notifyDataSetChanged()
        }
        adapter!!.notifyDataSetChanged()
    }

    /**
     * 预选已选定的规格
     */
    private fun selectInitialSpecs() {
        // Segment i of tagId is matched against group i, so tagId must have no more "-" segments
        // than specList has groups, or get(i) throws.
        val tagId = viewModel.tagId
        val values = tagId.split("-").toTypedArray()

        for (i in values.indices) {
            val value = values[i]
            val specList = viewModel.specList.get(i)
            for (j in 0 until specList.itemList.size) {
                val item = specList.itemList.get(j)
                if (TextUtils.equals(item.valueId, value)) {
                    val bean = adapter?.data?.get(i)?.itemList?.get(j)
                    if (bean != null) {
                        // Marks the adapter's copy of the item as chosen. selectSpec below records
                        // it in chosenSpecList and recomputes which other values remain reachable.
                        bean.selectType = "isSelect"
                    }
                    selectSpec(true, i, item)
                }
            }
        }
    }

    /**
     * 选择规格
     */
    private fun selectSpec(b: Boolean, position: Int, bean: ProductSpecViewModel.ItemBean) {
        // The value is stored before the loop, because buildCombinationKey reads the current
        // choices from chosenSpecList.
        viewModel.chosenSpecList.put(position, if (b) bean else null)
        if (adapter != null) {
            for (i in 0 until adapter!!.data.size) {
                for (j in 0 until adapter!!.data.get(i).itemList.size) {
                    val specItemBean = viewModel.chosenSpecList.get(i)
                    val specItemBean1 = adapter!!.data.get(i).itemList.get(j)
                    if (specItemBean == null) {
                        Logger2.debug("Dragon", "第二步: 此行未选")
                    }
                    // Each candidate value is tested as if it replaced its own group's choice
                    // while the other groups keep theirs. It stays selectable only if result has
                    // stock for that key.
                    val combinationKey = buildCombinationKey(specItemBean1)
                    Logger2.debug("Dragon", "第二步: 当前组合：$combinationKey")
                    val skuBean =
                        viewModel.result.get(combinationKey)
                    if (skuBean == null || StringUtils.parseInt(skuBean.storage) <= 0) {
                        if (TextUtils.equals("90%以上", skuBean?.productName)) {
                            Logger2.debug("Dragon", "异常点在这：" + skuBean?.productName)
                        }
                        Logger2.debug("Dragon", "这个组合是空的：" + skuBean?.productName)
                        adapter!!.data.get(i).itemList.get(j).selectType =
                            "cantSelect"
                    } else {
                        // An in-stock item keeps isSelect if it had it and otherwise becomes
                        // canSelect. A selected item whose combination lacks stock is turned into
                        // cantSelect above, so getSelectedItems stops returning it.
                        adapter!!.data.get(i).itemList.get(j).selectType =
                            if (TextUtils.equals(
                                    adapter!!.data.get(i).itemList.get(j).selectType,
                                    "isSelect"
                                )
                            ) "isSelect" else "canSelect"
                    }
                }
                adapter?.data?.get(i)?.mAdapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * 构建组合key
     */
    private fun buildCombinationKey(bean: ProductSpecViewModel.ItemBean): String {
        val specCount = viewModel.specList.size
        val sb = StringBuilder()

        // Example with three groups where choices are {0: "11", 2: "31"}: a candidate "22" at
        // position 1 gives "11-22-31". If group 2 had no choice, it would give "11-22", because
        // groups without a choice are skipped.
        for (k in 0 until specCount) {
            val selectedItem = viewModel.chosenSpecList.get(k)
            // bean.position is expected to be the item's group index. If it matches no k, the
            // candidate's own value never enters the key.
            if (k == bean.position) {
                if (selectedItem == null) {
                    appendSpecValue(sb, bean.valueId)
                } else {
                    // 如果规格一样，则使用当前点击的bean，否则都使用当前点击的bean
                    if (TextUtils.equals(
                            bean.valueId,
                            selectedItem.valueId
                        )
                    ) {
                        appendSpecValue(sb, bean.valueId)
                    } else {
                        appendSpecValue(sb, bean.valueId)
                    }
                }
            } else {
                if (selectedItem != null) {
                    appendSpecValue(sb, selectedItem.valueId)
                }
            }
        }

        return sb.toString()
    }

    private fun appendSpecValue(sb: StringBuilder, valueId: String?): StringBuilder {
        // The first value is written bare, and each later one is prefixed with "-".
        if (TextUtils.isEmpty(sb)) sb.append(valueId) else sb.append("-").append(valueId)
        return sb
    }

    /**
     * 刷新SKU信息
     */
    private fun refreshSkuInfo(selected: List<ProductSpecViewModel.ItemBean>) {
        val skuMap = viewModel.skuMap

        val skuBean = findSkuByChosen(selected, skuMap)

        // With no matching sku, the button switches to the "xuanzezhong" state and the price,
        // image and attribute text keep their previous values.
        if (skuBean == null) {
            viewModel.setCommitType("xuanzezhong")
            refreshCommitButton()
            return
        }

        // A partial key can still be found in skuMap, so the selection must also cover every group
        // before it counts as a full sku.
        if (selected.size < viewModel.specList.size) {
            viewModel.setCommitType("xuanzezhong")
            refreshCommitButton()
            return
        }

        // Storage is compared here as text with "0", while the confirm handler parses it as a
        // number.
        if (TextUtils.equals(skuBean.storage, "0")) {
            viewModel.setCommitType("bukegoumai")
        } else {
            viewModel.setCommitType("kegoumai")
        }

        binding!!.tvAttr.text = String.format("已选:%s", skuBean.productName)

        // Falls back to the spu image from the view model when the sku has no image of its own.
        if (!TextUtils.isEmpty(skuBean.img)) {
            ImageLoaderV4.getInstance().displayCropRoundImage(
                mContext,
                skuBean.img,
                binding!!.ivMainPic,
                0,
                Dimen2Utils.dpToPx(mContext, 4f),
                RoundedCornersTransformation.CornerType.TOP
            )
        } else {
            ImageLoaderV4.getInstance().displayCropRoundImage(
                mContext,
                viewModel.imgUrl,
                binding!!.ivMainPic,
                0,
                Dimen2Utils.dpToPx(mContext, 4f),
                RoundedCornersTransformation.CornerType.TOP
            )
        }

        // Writes the sku price back into the view model, so the new price stays there after the
        // dialog closes.
        viewModel.price = skuBean.price
        binding!!.tvPrice.text = viewModel.price
        binding!!.tvPrice.setTypeface();

        refreshCommitButton()
    }

    /**
     * 刷新提交按钮样式
     */
    private fun refreshCommitButton() {
        // The text and colors come from the view model's commit state set just before.
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse.
        binding!!.tvCommit.setText(viewModel.commit)
        binding!!.tvCommit.setTextColor(Color.parseColor(viewModel.getCommitTextColor()))

        val drawable = GradientDrawable()
        drawable.setColor(Color.parseColor(viewModel.getCommitColor()))
        // A 26dp radius gives the button its pill shape.
        drawable.setCornerRadius(Dimen2Utils.dpToPx(mContext, 26f).toFloat())
        binding!!.tvCommit.setBackground(drawable)
    }

    /**
     * The dialog is 77% of the screen width, and the height bounds come from BaseDialog's
     * defaults.
     */
    override fun getDialogWidth(): Int = ((ScreenUtils.getScreenWidth() * 0.77).toInt())

    override fun getDialogHeight(): Int = defaultHeight()

    override fun getDialogMinHeight(): Int = defaultMinHeight()

    override fun getDialogMaxHeight(): Int = defaultMaxHeight()


    val onListener: OnParametersCallBackListener?
        get() = listener

    fun setOnListener(listener: OnParametersCallBackListener?) {
        this.listener = listener
    }

    /**
     * Receives the id and price of the sku confirmed with the commit button.
     */
    interface OnParametersCallBackListener {
        fun onSkuSelected(skuId: String?, price: String?)
    }
}
