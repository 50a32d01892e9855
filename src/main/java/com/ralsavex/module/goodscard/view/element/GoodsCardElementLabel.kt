/*
 * Shows a goods card's labels as a wrapping flex row, and hides or shortens labels that do not
 * fit. bindGoodsCardData reads a label list from the card's labelPosition object by reflection,
 * using the field named by useFiled, and passes it to bindData. bindData drops labels longer than
 * itemMaxLength, lets recyclerSwitchLabel prepare the children and gives each child its label.
 * onMeasure then either hides children wider than the layout, or sets goneRight on text-text
 * labels that overflow the row and binds again with the stored voData and onClickData.
 */
package com.ralsavex.module.goodscard.view.element

import android.content.Context
import android.util.AttributeSet
import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.MarginLayoutParamsCompat
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.ralsavex.module.coreutils.impl.UtilExport
import com.ralsavex.module.goodscard.R
import com.ralsavex.module.goodscard.data.GoodsCardVo
import com.ralsavex.module.goodscard.data.element.LabelModelVo
import com.ralsavex.module.goodscard.view.element.inner.GoodsLabelSwitchRecycler
import com.ralsavex.module.goodscard.view.element.inner.ILabelView
import com.ralsavex.module.goodscard.view.element.inner.LabelSwitchView
import com.ralsavex.module.goodscard.view.utils.dp
import com.ralsavex.module.warningdialog.WarningDialog
import com.ralsavex.uilib.flexboxlayout.FlexBoxLayoutMaxLines

class GoodsCardElementLabel @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FlexBoxLayoutMaxLines(context, attrs, defStyleAttr),
        IGoodsCardCommonDataElement<GoodsCardVo>,
        IGoodsCardElement<GoodsCardElementLabel.Vo?> {

    /**
     * Created on first use. Its itemHeightPx follows itemHeight, and bindData asks it to fit the
     * children to the label count.
     */
    private val recyclerSwitchLabel by lazy {
        GoodsLabelSwitchRecycler(resources)
    }

    /**
     * Scratch map from child index to unconstrained measured width, used only inside the
     * itemWidthCheck pass and cleared after it.
     */
    private val childMeasureArray by lazy {
        SparseIntArray()
    }

    private var labelTotalWidth = 0
    private var voData: Vo? = null
    /**
     * Kept so a rebind started from onMeasure passes the same click handler that the last bindData
     * call received.
     */
    private var onClickData: ((String?) -> Unit)? = null
    private var lastClickedLabelText: String? = null

    /**
     * Returns true as soon as one label is of the text-text or text-text-bg kind, which are the
     * only kinds onMeasure trims with goneRight.
     */
    private fun containTextTextBgTextText(listVoLocal: List<LabelModelVo.ServiceLabelInfo>): Boolean {
        listVoLocal.forEach {
            if (it.isTextTextBg || it.isTextText) {
                return true
            }
        }
        return false
    }

    /**
     * A non-positive itemMaxLength turns filtering off; the attribute default of -1 does so.
     * Example: with itemMaxLength 6, a text-text label "abcd" whose leftText is "xyz" counts 4 + 3
     * = 7 and is dropped. Image, border and plain text kinds count only labelText, and all other
     * kinds are kept.
     */
    private fun removeOutOfLengthData(vo: Vo): List<LabelModelVo.ServiceLabelInfo>? {
        if (itemMaxLength <= 0 || vo.labelsInfo.isNullOrEmpty()) {
            return vo.labelsInfo
        }
        return vo.labelsInfo?.let { list ->
            // 过滤超长的数据
            list.filterNot { data ->
                return@filterNot when {
                    data.isTextText || data.isTextTextBg -> {
                        (data.labelText?.length ?: 0) + (data.leftText?.labelText?.length ?: 0) > itemMaxLength
                    }
                    data.isImgTextBg || data.isBorderTextBigPadding || data.isText -> {
                        (data.labelText?.length ?: 0) > itemMaxLength
                    }
                    else -> {
                        false
                    }
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun bindGoodsCardData(vo: GoodsCardVo) {
        // Without a labelPosition the element is cleared and left GONE.
        val labelPosition = vo.labelPosition ?: kotlin.run {
            bindData(null)
            return
        }

        var listLabel: List<LabelModelVo.ServiceLabelInfo>? = null

        labelPosition.javaClass.let { itemLabel ->
            try {
                // getDeclaredField searches only the runtime class itself, not its superclasses. A
                // missing field or a failed access is printed, leaves listLabel null and ends in
                // bindData(null).
                val field = itemLabel.getDeclaredField(useFiled)
                field.isAccessible = true
                val any = field.get(labelPosition)
                if (any is List<*>) {
                    // The cast is unchecked, so the element type is not verified here.
                    listLabel = any as List<LabelModelVo.ServiceLabelInfo>
                }
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }

        // Copies the list itself, but the label objects are shared, so goneRight flags set later
        // also show on the source data.
        val listVoLocal = listLabel?.toList()

        if (listVoLocal.isNullOrEmpty()) {
            bindData(null)
            return
        }

        bindData(Vo(listVoLocal))
    }

    /**
     * Text of visible LabelSwitchView children in child order; other child types and null texts
     * are skipped.
     */
    val visibleLabelsText: List<String>
        get() {
            val result: MutableList<String> = ArrayList()
            var i = 0
            val childCount = childCount
            while (i < childCount) {
                val view = getChildAt(i)
                if (view != null && view.visibility == View.VISIBLE && view is LabelSwitchView) {
                    val text = view.getShowingText()
                    if (null != text) {
                        result.add(text)
                    }
                }
                i++
            }
            return result
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        when {
            // Width-check mode. Each child is measured with no width limit and the parent's size
            // as a hint. After the normal flex measure, any child wider than this layout's
            // measured width is set GONE.
            itemWidthCheck -> {
                childMeasureArray.clear()
                var childCount = this.childCount
                for (m in 0 until childCount) {
                    val childAt = this.getChildAt(m)
                    childAt.measure(
                            MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.UNSPECIFIED),
                            heightMeasureSpec
                    )
                    val childMeasuredWidth = childAt.measuredWidth
                    childMeasureArray.append(m, childMeasuredWidth)
                }

                super.onMeasure(widthMeasureSpec, heightMeasureSpec)

                childCount = childMeasureArray.size() - 1

                while (childCount >= 0) {
                    // 剔除多余的内容
                    if (childMeasureArray.valueAt(childCount) > measuredWidth) {
                        this.getChildAt(childMeasureArray.keyAt(childCount))?.visibility = GONE
                    }
                    childCount--
                }
                childMeasureArray.clear()
            }
            // measuredWidth still holds the result of the previous pass, so on the first measure
            // it is 0 and only the plain flex measure runs.
            measuredWidth <= 0 -> {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            }
            else -> {
                var isTextTextChange = false // 是否有内部数据进行的改变
                // 去除原始的数据超长的部分
                val listVo = voData?.let {
                    removeOutOfLengthData(it)
                }
                // 特殊Item特殊判断逻辑
                if (null != listVo && containTextTextBgTextText(listVo)) {
                    //自定义逻辑
                    var childCount = this.childCount
                    // The child count and the filtered label count are expected to match. A
                    // mismatch is reported through WarningDialog, and the loop then covers only
                    // the smaller count.
                    val size = listVo.size
                    if (childCount != size) {
                        WarningDialog.warning().throwable(RuntimeException("子View数量不匹配")).thw()
                        childCount = size.coerceAtMost(childCount)
                    }
                    val subVoCount = size.coerceAtMost(childCount)
                    var len = 0
                    val w = MeasureSpec.getSize(widthMeasureSpec)

                    for (m in 0 until subVoCount) {
                        val subVo = listVo[m]
                        val childAt = this.getChildAt(m)
                        childAt.measure(
                                MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.UNSPECIFIED),
                                heightMeasureSpec
                        )
                        // Every child after the first adds a 4dp gap.
                        val childMeasuredWidth = childAt.measuredWidth + if (m > 0) UtilExport.MATH.dp2px(4f) else 0
                        // Running row width including margins. Example: w = 300px, widths 100,
                        // 120, 90 with an 8px gap and no margins give len 100, 228, 326, so the
                        // third label gets goneRight.
                        len += childMeasuredWidth +
                                (childAt.layoutParams.let { lp -> if (lp is ViewGroup.MarginLayoutParams) MarginLayoutParamsCompat.getMarginStart(lp) else 0 }) +
                                (childAt.layoutParams.let { lp -> if (lp is ViewGroup.MarginLayoutParams) MarginLayoutParamsCompat.getMarginEnd(lp) else 0 })

                        // The check against true makes each label change only once, so the rebind
                        // and this measure do not repeat forever.
                        if (len > w && subVo.goneRight != true) {
                            //包含的话证明是有不显示的子组件
                            subVo.goneRight = true
                            isTextTextChange = true
                        }
                    }
                    if (isTextTextChange) {
                        // Rebinding lets the children show their shortened form before the flex
                        // measure below.
                        bindData(voData, onClickData)
                    }
                }

                super.onMeasure(widthMeasureSpec, heightMeasureSpec)

            }
        }
    }

    private var isFixedDivider = false
    fun setIsFixedDivider(isFixedDivider: Boolean) {
        this.isFixedDivider = isFixedDivider
    }

    private val dividerDrawableVertical4 by lazy {
        ResourcesCompat.getDrawable(
                resources, R.drawable.goodscard_para_line_transparent_dp4, context.theme
        )!!
    }

    private val dividerDrawableVertical6 by lazy {
        ResourcesCompat.getDrawable(
                resources, R.drawable.goodscard_para_line_transparent_dp6, context.theme
        )!!
    }

    /**
     * Binding through this interface drops any earlier click handler.
     */
    override fun bindData(vo: Vo?) {
        bindData(vo, null)
    }

    fun bindData(vo: Vo?, onClick: ((String?) -> Unit)?) {
        // Stays GONE for null or fully filtered data; it is made VISIBLE only once there are
        // labels to show.
        visibility = GONE
        if (null == vo) {
            voData = null
            onClickData = null
            return
        }

        voData = vo
        onClickData = onClick
        var count = 0

        val listVo = removeOutOfLengthData(vo)

        count = listVo?.size ?: 0

        if (listVo.isNullOrEmpty()) {
            // The refresh still runs with count 0 when every label was filtered out.
            recyclerSwitchLabel.refreshParentView(this, count)
            return
        }

        val labelVos = listVo
        visibility = VISIBLE

        // The loop below calls getChildAt for each label index, so there must be at least count
        // children after this refresh.
        recyclerSwitchLabel.refreshParentView(this, count)

        // The fixed flag or a first label of the image-text or text-split kind selects the dp6
        // divider; otherwise the dp4 one is used.
        val dividerY = when {
            isFixedDivider -> dividerDrawableVertical6
            labelVos[0].isImgText || labelVos[0].isTextSplit -> dividerDrawableVertical6
            else -> dividerDrawableVertical4
        }

        setDividerDrawableVertical(dividerY)

        var tmpCount = 0

        for (i in labelVos.indices) {
            val subView = getChildAt(i)
            subView.visibility = VISIBLE

            // Only the first text-split label in the list is flagged first.
            if (labelVos[i].isTextSplit) {
                tmpCount++
                if (tmpCount == 1) {
                    labelVos[i].first = true
                }
            }

            if (i == 0) {
                labelVos[i].setIsFirstInList(true)
            }

            // The weight from the layout attributes is pushed into each label before it is given
            // to its child view.
            labelVos[i].defaultTextWeight = defaultTextWeight
            (subView as ILabelView).setData(labelVos[i], onClick)
        }

    }

    /**
     * Name of the labelPosition property read by reflection; one of the companion constants, with
     * serviceLabelsInfo as the default.
     */
    var useFiled: String
    var itemHeight: Int = 0
        set(value) {
            field = value
            recyclerSwitchLabel.itemHeightPx = value
        }

    /**
     * 设置Tag最大长度
     */
    var itemMaxLength = 0
    /**
     * When true, onMeasure hides oversized children instead of trimming text-text labels.
     */
    var itemWidthCheck = false
    var defaultTextWeight = 0

    init {

        defaultTextWeight = -1

        setDividerDrawableVertical(dividerDrawableVertical4)
        // 换行
        setFlexWrap(FlexWrap.WRAP)
        // 仅在中间显示分隔
        setShowDividerHorizontal(FlexboxLayout.SHOW_DIVIDER_MIDDLE)
        setShowDividerVertical(FlexboxLayout.SHOW_DIVIDER_MIDDLE)
        // Rows get a dp4 divider between them only when more than one line is allowed.
        if (maxLines > 1) {
            setDividerDrawableHorizontal(dividerDrawableVertical4)
        }

        val typedArray = context.obtainStyledAttributes(
                attrs, R.styleable.GoodsCardElementLabel, defStyleAttr, 0
        )

        // Defaults to the service label field when the attribute is absent.
        useFiled = typedArray.getString(R.styleable.GoodsCardElementLabel_goodscard_data_field)
                ?: FILED_SERVICELABELSINFO


        // Default height is 14dp converted to pixels; assigning it also runs the itemHeight
        // setter.
        itemHeight = typedArray.getDimension(
                R.styleable.GoodsCardElementLabel_goodscard_item_height, 14f.dp(resources)
        ).toInt()

        //标签最大长度判断
        itemMaxLength = typedArray.getInt(
                R.styleable.GoodsCardElementLabel_goodscard_item_maxLength, -1
        )

        //标签宽度检查
        itemWidthCheck = typedArray.getBoolean(
                R.styleable.GoodsCardElementLabel_goodscard_item_width_check, false
        )

        // A value of -1 is used when the attribute is absent.
        defaultTextWeight = typedArray.getInt(
                R.styleable.GoodsCardElementLabel_goodscard_item_default_text_weight, -1
        )

        typedArray.recycle()

        recyclerSwitchLabel.itemHeightPx = itemHeight
    }

    /**
     * Property names of the labelPosition object that useFiled may select for bindGoodsCardData.
     */
    companion object {

        /**
         * 描述标签 descLabelsInfo
         */
        const val FILED_DESCLABELSINFO = "descLabelsInfo"

        /**
         * 摊位标签 boothLabelsInfo
         */
        const val FILED_BOOTHLABELSINFO = "boothLabelsInfo"

        /**
         * 参数标签 paramLabelsInfo
         */
        const val FILED_PARAMLABELSINFO = "paramLabelsInfo"

        /**
         * 服务标签 serviceLabelsInfo
         */
        const val FILED_SERVICELABELSINFO = "serviceLabelsInfo"


        /**
         * bizServiceLabelsInfo
         */
        const val FILED_BIZSERVICELABELSINFO = "bizServiceLabelsInfo"
    }
    /**
     * @property labelsInfo List<LabelModelVo.ServiceLabelInfo>?
     */
    class Vo(val labelsInfo: List<LabelModelVo.ServiceLabelInfo>? = null)
}
