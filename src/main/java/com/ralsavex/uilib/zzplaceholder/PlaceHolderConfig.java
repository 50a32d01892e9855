package com.ralsavex.uilib.zzplaceholder;

import com.ralsavex.module.coreutils.impl.UtilExport;

/**
 * The app-wide defaults that each new DefaultPlaceHolderVo starts from.
 */
public class PlaceHolderConfig {

    public static int emptyImageRes = R.drawable.zz_place_holder_empty;
    public static int errorImageRes = R.drawable.zz_place_holder_error;
    public static String loadingText = UtilExport.APP.getStringById(R.string.zz_place_holder_loading);
    public static String emptyText = UtilExport.APP.getStringById(R.string.zz_place_holder_empty_data);
    public static String errorText = UtilExport.APP.getStringById(R.string.zz_place_holder_error_data);
    public static String emptyButtonText = UtilExport.APP.getStringById(R.string.zz_place_holder_empty_button);
    public static String errorButtonText = UtilExport.APP.getStringById(R.string.zz_place_holder_error_button);
}
