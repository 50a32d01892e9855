package com.ralsavex.module.webview.container.buz.bridge

enum class InterfaceCallbackState constructor(val stateCode: String) {
    //0-成功
    SUCCESS("0"),
    //-1 小程序包不存在
    NOT_FOUND("-1"),
    //-2 参数错误
    PARAM_ERROR("-2"),
    //-3 权限错误
    PERMISSION_DENIED("-3"),



    /**
     * 以下返回仅限 api 结构类型为 promise 与 both 的服务返回
     */

    //200 调用完成
    FINISHED("200"),
    //201 发现该接口
    API_FOUND("201"),
    //404 未发现该接口
    API_NOT_FOUND("404")
}
