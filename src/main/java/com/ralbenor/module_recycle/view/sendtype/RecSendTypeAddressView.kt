/*
 * A RelativeLayout that inflates the address layout, shows a contact name with a formatted phone
 * plus an address line, and copies them to the clipboard from a throttled copy button. Two setters
 * fill it. setAddressInfo stores the whole bean, which getAddressId reads. setContactInfo changes
 * only the texts and copy fields and leaves addressData as it was. The copy uses the raw name and
 * phone, but reads the address back from the TextView at copy time, so it reflects whichever
 * setter ran last.
 */
package com.ralbenor.module_recycle.view.sendtype

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.common.RecycleHelper
import com.ralbenor.platformsdk.components.module_user.domain.AddressUtil
import com.ralbenor.platformsdk.components.module_user.domain.UserAddressDataBean
import com.ralbenor.platformsdk.util.ClipboardUtils
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener
import com.ralbenor.platformsdk.util.setVisible

/**
 * 回收地址布局
 */
class RecSendTypeAddressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : RelativeLayout(context, attrs, defStyleAttr) {
    var mTvCopy: TextView? = null
    var mTvName: TextView? = null
    var mTvAddress: TextView? = null
    var mIvArrow: ImageView? = null
    /**
     * Readable from outside, but only setAddressInfo writes it.
     */
    var addressData: UserAddressDataBean? = null
        private set
    /**
     * These hold the unformatted name and phone for the copied text, while the screen shows the
     * formatted phone.
     */
    private var mCopyName: String? = null
    private var mCopyPhone: String? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.recycle_st_address_layout, this)
        // 复制
        mTvCopy = findViewById(R.id.tv_st_copy)
        // 收货信息
        mTvName = findViewById(R.id.tv_st_name)
        // 收货地址
        mTvAddress = findViewById(R.id.tv_st_address)
        // 右箭头
        mIvArrow = findViewById(R.id.iv_st_arrow)
        // 复制
        mTvCopy?.setOnClickListener(object : OnFiveMultiClickListener() {
            // Copying runs from the listener's throttled callback, not on every raw click.
            override fun onThrottledClick(v: View?) {
                copyAddressInfo()
            }
        })
    }

    /**
     * 复制收货人、电话和地址到剪贴板
     */
    private fun copyAddressInfo() {
        // Builds three labelled lines separated by newlines. A null name or phone becomes an empty
        // string.
        val sb = StringBuilder()
        sb.append("收货人：").append(mCopyName ?: "")
                .append("\n")
                .append("联系电话：").append(mCopyPhone ?: "")
                .append("\n")
                .append("收货地址：").append(mTvAddress?.text?.toString())
        ClipboardUtils.copyTextWithToast(context, sb.toString(), "复制成功")
    }

    /**
     * 获取地址id
     */
    fun getAddressId(): String? {
        // Stays null until setAddressInfo receives a non-null bean. setContactInfo never changes
        // it.
        return if (addressData != null) addressData!!.addressBookId else null
    }

    /**
     * Changes visibility only; this class offers no method to hide the button again.
     */
    fun showCopyButton() {
        mTvCopy?.setVisible(true)
    }

    fun hideArrow() {
        mIvArrow?.setVisible(false)
    }

    @SuppressLint("SetTextI18n")
    fun setContactInfo(name: String?, phone: String?, receiveAddr: String?) {
        // Joins the name and the formatted phone with a space. The address is shown verbatim, and
        // the raw values are saved for copying.
        mTvName?.text = name + " " + RecycleHelper.formatPhoneNumber(phone)
        mTvAddress?.text = receiveAddr
        mCopyName = name
        mCopyPhone = phone
    }

    /**
     * 填充地址信息
     */
    fun setAddressInfo(addressInfo: UserAddressDataBean?) {
        // With null input both texts are cleared, and addressData and the copy fields are also
        // reset to null.
        addressData = addressInfo
        mCopyName = addressInfo?.addressName
        mCopyPhone = addressInfo?.addressMobilePhone
        if (addressInfo == null) {
            mTvName?.text = ""
            mTvAddress?.text = ""
        } else {
            val phone = RecycleHelper.formatPhoneNumber(addressInfo.addressMobilePhone)
            mTvName?.text = "${addressInfo.addressName} $phone"
            // Joins state, city, county and the street text from AddressUtil with single spaces.
            mTvAddress?.text = "${addressInfo.addressState} ${addressInfo.addressCity} ${addressInfo.addressCounty} ${AddressUtil.getAddressStreetShow(addressInfo)}"
        }
    }

    companion object {
        private const val TAG = "RecSendTypeAddressView"
    }


}
