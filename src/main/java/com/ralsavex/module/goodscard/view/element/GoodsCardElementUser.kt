/*
 * Binds the user row of a goods card: avatar, online dot, avatar corner badge, nickname, and a
 * right-side text label with an optional image label. All of these are inflated in init and found
 * lazily on first use. bindGoodsCardData fills each part from a GoodsCardVo. It finishes by either
 * wiring one jump listener to the avatar, nickname and dot or making them unclickable. The public
 * setters replace those listeners, so whichever of them or a later bindGoodsCardData runs last
 * decides the click behaviour.
 */
package com.ralsavex.module.goodscard.view.element

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.ralsavex.module.coreutils.impl.UtilExport
import com.ralsavex.module.goodscard.R
import com.ralsavex.module.goodscard.data.GoodsCardVo
import com.ralsavex.module.goodscard.data.element.LabelModelVo
import com.ralsavex.module.goodscard.view.utils.setTextOrGone
import com.ralsavex.uilib.common.ZZTextView
import com.ralsavex.uilib.image.ZZImageView
import com.ralsavex.uilib.image.ZZSimpleDraweeView
import com.ralsavex.uilib.util.UIImageUtils
import com.ralsavex.zzrouter.core.ZZRouter

/**
 * 商卡：用户区域
 *
 * Description:
 *   用户头像、在线状态、头像角标、用户昵称、右侧文字标/图片标
 */
@NBSInstrumented
class GoodsCardElementUser @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), IGoodsCardCommonDataElement<GoodsCardVo>,
    IGoodsCardElement<GoodsCardElementUser.Vo?> {

    init {
        // Attaches the layout as children of this view; the lazy lookups below run on first
        // access, after this has happened.
        inflate(context, R.layout.goodscard_element_user, this)
    }

    private val sdvUserIcon: ZZSimpleDraweeView by lazy {
        findViewById(R.id.sdv_user_icon)
    }
    private val ivUserIconGreenDot: ZZImageView by lazy {
        findViewById(R.id.iv_user_icon_green_dot)
    }

    private val sdvUserRightBottomIcon: ZZSimpleDraweeView by lazy {
        findViewById(R.id.sdv_user_right_bottom_icon)
    }
    private val tvUserIconRight: ZZTextView by lazy {
        findViewById(R.id.tv_user_icon_right)
    }

    private val tvUserEndText: ZZTextView by lazy {
        findViewById(R.id.keepid_tv_user_end_text)
    }

    private val sdvUserEndLabel: ZZSimpleDraweeView by lazy {
        findViewById(R.id.keepid_sdv_user_end_labels)
    }

    private fun setRightEndArea(vo: GoodsCardVo) {
        // 设置文字标
        val isEndTextGone =
            tvUserEndText.setTextOrGone(vo.userInfoLabelText)
        // The image label is only shown alongside a text label; without text both are hidden.
        if (isEndTextGone) {
            sdvUserEndLabel.visibility = View.GONE
            return
        }

        // 图片标地址为空时隐藏
        vo.labelPosition?.userIdentityLabelsInfo?.getOrNull(0)?.labelUrl.takeIf {
            !it.isNullOrEmpty()
        }?.run {
            // 取第一个身份图片标，固定高度展示
            sdvUserEndLabel.visibility = View.VISIBLE
            UIImageUtils.setImageUrlToFrescoFixedHeight(
                sdvUserEndLabel, UIImageUtils.getSizedImageUrl(this, 0)
            )
        } ?: run {
            sdvUserEndLabel.visibility = View.GONE
        }
    }

    /**
     * 设置用户区域右下角角标
     */
    private fun setUserRightBottomIcon(vo: GoodsCardVo) {
        // Without label data the corner badge is hidden and nothing more is done.
        val labelPosition = vo.labelPosition ?: let {
            // 为空则隐藏
            sdvUserRightBottomIcon.visibility = View.GONE
            return
        }
        val userHeadLabelsInfo = labelPosition.userHeadLabelsInfo
        if (UtilExport.ARRAY.isEmpty(userHeadLabelsInfo)) {
            sdvUserRightBottomIcon.visibility = View.GONE
            return
        }
        // Only the first head label is shown, loaded through its small-image URL.
        val tag: LabelModelVo.ImgLabel = userHeadLabelsInfo[0]
        sdvUserRightBottomIcon.visibility = View.VISIBLE
        UIImageUtils.setImageUrlToFrescoPlain(
            sdvUserRightBottomIcon, UIImageUtils.getSmallImageUrl(tag.labelUrl)
        )
    }

    override fun bindGoodsCardData(vo: GoodsCardVo) {
        // 用户头像 & 用户状态绿点
        UIImageUtils.setImageUrlToFrescoPlain(
            sdvUserIcon, UIImageUtils.getSmallImageUrl(vo.headImg)
        )
        ivUserIconGreenDot.visibility = if (vo.userOnline()) View.VISIBLE else View.GONE

        // 角标
        setUserRightBottomIcon(vo)

        // 用户昵称
        tvUserIconRight.setTextOrGone(vo.nickName)

        // 右侧区域内容设置
        setRightEndArea(vo)

        // 有跳转链接时可点击
        val jumpUrl = vo.userJumpUrl
        if (!jumpUrl.isNullOrEmpty()) {
            // One listener is shared by the three views, so tapping the avatar, nickname or dot
            // opens the same user page.
            val onClickListener = OnClickListener {
                // 跳转用户页
                ZZRouter.parseRouteBusFromString(jumpUrl).navigation(it.context)
            }
            sdvUserIcon.setOnClickListener(onClickListener)
            tvUserIconRight.setOnClickListener(onClickListener)
            ivUserIconGreenDot.setOnClickListener(onClickListener)
            // Returning here keeps the three views clickable; the lines below run only when there
            // is no jump URL.
            return
        }
        // 无跳转链接时，取消3个View的点击效果
        sdvUserIcon.isClickable = false
        tvUserIconRight.isClickable = false
        ivUserIconGreenDot.isClickable = false
    }

    override fun bindData(vo: Vo?) {
    }

    class Vo {

    }

    /**
     * 设置用户头像点击事件
     *
     * @param clickListener 点击事件监听
     */
    fun setUserIconClickListener(clickListener: OnClickListener) {
        sdvUserIcon.setOnClickListener(clickListener)
    }

    /**
     * 设置用户昵称文本点击事件
     *
     * @param clickListener 点击事件监听
     */
    fun setUserIconTextClickListener(clickListener: OnClickListener) {
        tvUserIconRight.setOnClickListener(clickListener)
    }
}
