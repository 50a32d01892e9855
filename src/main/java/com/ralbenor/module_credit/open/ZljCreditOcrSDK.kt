package com.ralbenor.module_credit.open

class ZljCreditOcrSDK {

    /**
     * 卡识别结果接口
     */
    interface IDCardScanResultListener {
        fun onScanResult(resultType: ResultCode.ResultType, idcardJson: String)
    }

    interface OcrLoginListener

    /**
     * Holds at most one listener; setting a new one replaces the previous.
     */
    var resultListener: IDCardScanResultListener? = null

    companion object {
        private var instance: ZljCreditOcrSDK? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): ZljCreditOcrSDK {
            if (instance == null) {
                instance = ZljCreditOcrSDK()
            }
            return instance!!
        }
    }
}
