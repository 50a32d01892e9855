/*
 * Stand-in for the SenseID bank card OCR SDK (not served by Maven Central): called members only.
 * The scan results a BankCardApi user is told of.
 */
package com.sensetime.senseid.sdk.ocr.bank;

import com.sensetime.senseid.sdk.ocr.common.type.ResultCode;

public interface OnBankCardScanListener {
    void onSuccess(String name, BankCardInfo bankCardInfo);

    void onError(String name, ResultCode resultCode);

    void onOnlineCheckBegin();
}
