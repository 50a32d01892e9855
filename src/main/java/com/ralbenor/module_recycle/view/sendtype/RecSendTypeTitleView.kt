/*
 * A RelativeLayout for one send-type option row. bindData stores the type, the icon names, the
 * title and the tips, and shows the title. setChecked swaps the radio image and shows or hides the
 * tips label. Tips visibility reads mTips when setChecked runs, so bindData must come first. A
 * later bindData does not refresh the tips or the radio. Icon values are only stored here.
 */
package com.ralbenor.module_recycle.view.sendtype

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.ralbenor.module_recycle.R
import com.ralbenor.platformsdk.util.setVisible

class RecSendTypeTitleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : RelativeLayout(context, attrs, defStyleAttr) {
    var mType: String? = null
    var mIcon: String? = null
    var mIconChecked: String? = null
    var mTitle: String? = null
    var mTips: String? = null
    var mChecked = false
    var tv_st_title_title: TextView? = null
    var rtv_st_title_tips: TextView? = null
    var iv_st_title_title: ImageView? = null
    var iv_st_radio: ImageView? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.recycle_st_title_layout, this)
        // 标题
        tv_st_title_title = this.findViewById(R.id.tv_st_title_title)
        // 标签
        rtv_st_title_tips = this.findViewById(R.id.rtv_st_title_tips)
        // 选框
        iv_st_radio = this.findViewById(R.id.iv_st_radio)
    }

    private fun setTitleText() {
        tv_st_title_title?.text = mTitle
    }

    /**
     * Only the title is applied now. The tips appear at the next setChecked(true).
     */
    fun bindData(type: String?, icon: String?, selIcon: String?, title: String?, tips: String?) {
        mType = type
        mIcon = icon
        mIconChecked = selIcon
        mTitle = title
        mTips = tips
        setTitleText()
    }

    /*设置选中状态*/
    fun setChecked(checked: Boolean) {
        // When checked, the tips label shows only if the tips are non-empty. When unchecked, it is
        // hidden whatever the tips hold.
        mChecked = checked
        if (checked) {
            if (mTips.isNullOrEmpty()) {
                rtv_st_title_tips?.setVisible(false)
            } else {
                rtv_st_title_tips?.setVisible(true)
                rtv_st_title_tips?.text = mTips
            }
            // The radio image swaps between the checked and normal drawables to match the state.
            iv_st_radio?.setImageResource(R.drawable.recycle_st_cb_checked)
        } else {
            rtv_st_title_tips?.setVisible(false)
            iv_st_radio?.setImageResource(R.drawable.recycle_st_cb_normal)
        }
    }

    companion object {
        private const val TAG = "RecSendTypeAddressView"
    }


}
