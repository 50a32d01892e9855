package com.ralsavex.uilib.zzplaceholder;

/**
 * Adds button and network-error text to the Lottie placeholder values.
 */
public class NetAndBtnLottiePlaceHolderVo extends LottiePlaceHolderVo {
    public String buttonText;
    public String netErrorText;
    /**
     * The label of the error state's button.
     */
    public String title;
}
