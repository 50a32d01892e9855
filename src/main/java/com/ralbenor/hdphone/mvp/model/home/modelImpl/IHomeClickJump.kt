package com.ralbenor.hdphone.mvp.model.home.modelImpl

/**
 * @Package: com.ralbenor.hdphone.mvp.model.home.modelImpl
 * @ClassName: IHomeClickJump
 * @Description: 首页二级 item 点击跳转
 */
interface IHomeClickJump {
    /**
     * url may be null. Implementers decide how to handle a missing target.
     */
    fun jumpToUrl(url: String?)
}
