/*
 * A FrameLayout that shows one service label at a time, choosing among five child label views from
 * the flags on a ServiceLabelInfo. Each child is built only when it is first needed, by a lazy
 * property that puts it into its stub from the inflated layout. setData hides every child that has
 * been built, then shows and fills the one chosen by the first matching branch. getShowingText
 * reads the text back from whichever built child is visible.
 */
package com.ralsavex.module.goodscard.view.element.inner

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.ralsavex.module.goodscard.R
import com.ralsavex.module.goodscard.data.BillionSubsidiesInfo
import com.ralsavex.module.goodscard.data.element.LabelModelVo
import com.ralsavex.module.goodscard.view.element.BillionSubsidiesView
import com.ralsavex.module.goodscard.view.element.LabelPentagonView
import com.ralsavex.module.goodscard.view.stub.GoodsCardViewStub
import com.ralsavex.module.goodscard.view.utils.dp
import com.ralsavex.module.goodscard.view.utils.gone
import com.ralsavex.module.goodscard.view.utils.visible
import kotlin.math.abs

class LabelSwitchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs), ILabelView {

    /**
     * The stubs are found by id in the layout inflated in init, so they can only be read after the
     * constructor has run.
     */
    private val vsImgText: GoodsCardViewStub by lazy { findViewById(R.id.vs_img_text_label) }
    private val vsTextText: GoodsCardViewStub by lazy { findViewById(R.id.vs_text_text) }
    private val vsBillionSubsidies: GoodsCardViewStub by lazy { findViewById(R.id.vs_billion_subsidies) }
    private val vsPentagonView: GoodsCardViewStub by lazy { findViewById(R.id.vs_pentagon_view) }
    private val vsImgTextText: GoodsCardViewStub by lazy { findViewById(R.id.vs_img_text_text) }

    // image_text,text,border_text
    private val labelTextImgView: ILabelView by lazy { vsImgText.replaceView(LabelTextImgView(context)) }
    private val labelTextTextView: ILabelView by lazy { vsTextText.replaceView(LabelTextTextView(context)) }
    private val labelBillionSubsidies: BillionSubsidiesView by lazy {
        vsBillionSubsidies.replaceView(
            BillionSubsidiesView(
                context
            )
        )
    }
    private val labelPentagonView: LabelPentagonView by lazy { vsPentagonView.replaceView(LabelPentagonView(context)) }
    private val labelImgTextTextView: ILabelView by lazy { vsImgTextText.replaceView(LabelImgTextTextView(context)) }

    init {
        // This inflation fills the layout before setData or getShowingText can reach the stub
        // lookups.
        inflate(context, R.layout.goodscard_item_service_label_switch, this)
    }

    /**
     * Each child is checked with replaced() before its property is read, so hiding never forces a
     * child into existence that was never shown.
     */
    private fun goneAllChild() {
        if (vsImgText.replaced()) labelTextImgView.asView().gone()
        if (vsTextText.replaced()) labelTextTextView.asView().gone()
        if (vsBillionSubsidies.replaced()) labelBillionSubsidies.gone()
        if (vsPentagonView.replaced()) labelPentagonView.gone()
        if (vsImgTextText.replaced()) labelImgTextTextView.asView().gone()
    }

    /**
     * 获取当前正在显示的文字，没有的话返回 null
     */
    fun getShowingText(): String? {
        // The children are checked in this fixed order and the first visible one wins. A child
        // that is not an ILabelTextView gives null through the safe cast.
        if (vsImgText.replaced() && labelTextImgView.asView().visibility == View.VISIBLE) {
            return (labelTextImgView as? ILabelTextView)?.getShowingText()
        } else if (vsTextText.replaced() && labelTextTextView.asView().visibility == View.VISIBLE) {
            return (labelTextTextView as? ILabelTextView)?.getShowingText()
        } else if (vsBillionSubsidies.replaced() && labelBillionSubsidies.visibility == View.VISIBLE) {
            return (labelBillionSubsidies as? ILabelTextView)?.getShowingText()
        } else if (vsPentagonView.replaced() && labelPentagonView.visibility == View.VISIBLE) {
            return (labelPentagonView as? ILabelTextView)?.getShowingText()
        } else if (vsImgTextText.replaced() && labelImgTextTextView.asView().visibility == View.VISIBLE) {
            return (labelImgTextTextView as? ILabelTextView)?.getShowingText()
        }
        return null
    }

    override fun setData(vo: LabelModelVo.ServiceLabelInfo, onClick: ((url: String?) -> Unit)?) {
        // Hiding every child first leaves only the child chosen below visible when this view is
        // reused for another label.
        goneAllChild()
        // These eight flags all go to the same child, and this branch is tested first, so it takes
        // precedence over the later flags if several are set.
        if (vo.isImg || vo.isText || vo.isBorderText || vo.isImgText || vo.isTextSplit || vo.isImgTextBg || vo.isBorderTextLittlePadding || vo.isBorderTextBigPadding) {
            labelTextImgView.asView().visible()
            labelTextImgView.setData(vo, onClick)
        } else if (vo.isTextText || vo.isTextTextBg) {
            labelTextTextView.asView().visible()
            labelTextTextView.setData(vo, onClick)
        } else if (vo.isBillionSubsidies) {
            labelBillionSubsidies.visible()
            // If the height is 18.dp, the difference is 0, which is under 1.dp, so the style is
            // STYLE_HEIGHT_18. A height of 14.dp differs by 4.dp and gives STYLE_HEIGHT_14.
            labelBillionSubsidies.style = if (abs(layoutParams.height - 18.dp(resources)) < 1.dp(resources)) "STYLE_HEIGHT_18" else "STYLE_HEIGHT_14"
            labelBillionSubsidies.setData(BillionSubsidiesInfo.createFromServiceLabelInfo(vo))
        } else if (vo.isPentagonView) {
            labelPentagonView.visible()
            labelPentagonView.setData(vo, onClick)
        } else if (vo.isImgTextText) {
            labelImgTextTextView.asView().visible()
            labelImgTextTextView.setData(vo, onClick)
        } else {
            // Unknown label types hide this whole view, yet no branch ever calls this.visible(), so
            // a later known label would stay hidden unless the caller shows this view again.
            this.gone()
        }
    }

}
