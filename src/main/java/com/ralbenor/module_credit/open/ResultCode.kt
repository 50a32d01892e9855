/*
 * Shared string constants for the credit flow: a success code, message and detail slots, an
 * abnormal tag and a parameter-error code, plus nested step type codes and the result enum that
 * scan listeners receive.
 */
package com.ralbenor.module_credit.open

/**
 * 识别结果状态码
 */
class ResultCode {
    companion object {
        //============================通用状态码相关===============================//
        //成功
        @JvmField
        var successCode = "0"

        // 扫描结果错误描述信息

        @JvmField
        var resultMessage = ""


        // 扫描异常详情

        @JvmField
        var resultDetail = ""

        // 扫描异常标识
        @JvmField
        var abnormalTag = "abnormal"

        // 传入参数有误
        @JvmField
        var PARAMS_ERROR = "params_error"
    }

    // 扫描结果信息类型
    class TypeCode {
        /**
         * ZljCreditOcrSDK.startIdCardScan sends id_card_filled and the three numbered scanning
         * types to procedure pages, and any other value to ID card reading.
         */
        companion object {
            @JvmField
            var upCardType = "up_card"

            @JvmField
            var scanningIdCardType = "scanning_id_card"

            @JvmField
            var scanningIdCardSecondType = "scanning_id_card_second"

            @JvmField
            var scanningIdCardThirdType = "scanning_id_card_third"

            @JvmField
            var scanningIdCardEndType = "scanning_id_card_end"

            // 从识别身份证开始
            @JvmField
            var DEFAULT = "default"

            // 姓名和身份证号已填
            @JvmField
            var ID_CARD_FILLED = "id_card_filled"

            // 用户关闭了未完成的申请，首页不再提示
            @JvmField
            var CLOSE = "close"

            // 从租赁下单页进入
            @JvmField
            var LEASE_ORDER = "lease_order"
        }
    }

    // 扫描结果类型
    enum class ResultType {
        SUCCESS,
        CANCEL,
        FAIL,
        ERROR,
        NULL
    }
}
