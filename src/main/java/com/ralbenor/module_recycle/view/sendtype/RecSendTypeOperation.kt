package com.ralbenor.module_recycle.view.sendtype

import com.ralbenor.platformsdk.components.module_user.domain.UserAddressDataBean

/**
 * 回收方式-寄件回调
 */
interface RecSendTypeOperation {
    /*弹窗消失*/
    fun onDismiss()

    /*地址选择成功*/
    fun onAddressSelected(updoorAddress: UserAddressDataBean?)
}
