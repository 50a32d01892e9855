/*
 * Builds a StateButton for a FilterViewVo. An ImgButton is chosen when the vo's style is in a
 * fixed set, and a TwoLineButton otherwise. The vo is cast to the data-provider interface of the
 * chosen button. If that cast fails, a warning is logged and a blank, disabled, unselected
 * provider is used, so a button is still returned instead of an exception. Only the image path
 * passes ignoreSetSelected on to setData.
 */
package com.ralsavex.module.searchfilter.utils

import android.content.Context

import com.ralsavex.module.searchfilter.view.ImgButton
import com.ralsavex.module.searchfilter.view.StateButton
import com.ralsavex.module.searchfilter.view.TwoLineButton
import com.ralsavex.module.searchfilter.vo.filter.FilterViewVo
import com.ralsavex.module.searchfilter.vo.filter.RangeButtonDisplayTextProvider
import com.ralsavex.module.warningdialog.WarningDialog

/**
 * Description:创建按钮
 */
object ButtonCreator {

    /**
     * Styles that select the image button; matching is exact string equality, so any other style
     * value, such as "117 ", takes the two-line path.
     */
    private val imgBtnStyleSet: Set<String> = setOf("117", "225")

    /**
     * 创建按钮
     *
     * @param ignoreSetSelected 是否忽略selected字段的值
     */
    fun createButton(context: Context, vo: FilterViewVo, ignoreSetSelected: Boolean = false): StateButton {
        val styleKey = vo.style
        val tvBtn: StateButton
        if (imgBtnStyleSet.contains(styleKey)) {
            // A vo whose style asks for an image button but that lacks the provider interface is
            // logged, not thrown. The fallback yields an image button with no images, empty
            // sub-text, disabled and unselected.
            val provider: ImgButton.ImgButtonDataProvider = vo as? ImgButton.ImgButtonDataProvider ?: run {
                WarningDialog.warning()
                    .throwable(RuntimeException("vo is not ImgButton.ImgButtonDataProvider, vo = ${vo::class.java.simpleName}"))
                    .log()
                object : ImgButton.ImgButtonDataProvider {
                    override val leftImgNormalUrl: String? get() = null
                    override val leftImgSelectedUrl: String? get() = null
                    override val leftImgDisabledUrl: String? get() = null
                    override val subText: String get() = ""
                    override val isEnabled: Boolean get() = false
                    override val isSelected: Boolean get() = false
                }
            }
            tvBtn = ImgButton(context).apply {
                setData(
                    provider.subText,
                    provider.leftImgNormalUrl,
                    provider.leftImgSelectedUrl,
                    provider.leftImgDisabledUrl,
                    provider.isEnabled,
                    provider.isSelected,
                    ignoreSetSelected
                )
            }
        } else {
            // Same fallback for the two-line case: empty text, no sub-text, disabled and
            // unselected.
            val provider: TwoLineButton.TwoLineButtonDataProvider = vo as? TwoLineButton.TwoLineButtonDataProvider ?: run {
                WarningDialog.warning()
                    .throwable(RuntimeException("vo is not TwoLineButton.TwoLineButtonDataProvider, vo = ${vo::class.java.simpleName}"))
                    .log()
                object : TwoLineButton.TwoLineButtonDataProvider {
                    override val text: String get() = ""
                    override val subText: String? get() = null
                    override val isEnabled: Boolean get() = false
                    override val isSelected: Boolean get() = false
                }
            }
            // When the provider also implements RangeButtonDisplayTextProvider and its displayText
            // is non-null, that text replaces text; otherwise text is shown. ignoreSetSelected is
            // not applied on this path.
            tvBtn = TwoLineButton(context)
            // 范围可选择
            tvBtn.setData(
                (provider as? RangeButtonDisplayTextProvider)?.displayText ?: provider.text,
                provider.subText,
                provider.isEnabled,
                provider.isSelected
            )
        }
        return tvBtn
    }
}
