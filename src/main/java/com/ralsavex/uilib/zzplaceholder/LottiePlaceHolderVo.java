/*
 * Adds to the default vo the path of the Lottie asset that LottiePlaceHolderLayout plays in its
 * loading state.
 */
package com.ralsavex.uilib.zzplaceholder;

public class LottiePlaceHolderVo extends DefaultPlaceHolderVo {

    public String loadingAnimation = "lottie/zz_loading.json";
}
