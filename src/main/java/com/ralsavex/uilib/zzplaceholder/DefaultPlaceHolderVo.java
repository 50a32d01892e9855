/*
 * Holds the image, text, size and background values for each placeholder state. Each new instance
 * copies its starting values from PlaceHolderConfig, and the setters return this so calls can be
 * chained.
 */
package com.ralsavex.uilib.zzplaceholder;

import com.ralsavex.module.coreutils.impl.UtilExport;

public class DefaultPlaceHolderVo {

    public int emptyImageRes = PlaceHolderConfig.emptyImageRes; // 默认空图片
    /**
     * A value of zero or less means "use the layout's own size". LottiePlaceHolderLayout shows
     * this: a height of 0 falls back to placeHolderSize. This field is package-private.
     */
    int emptyHeight = 0;
    public int errorImageRes = PlaceHolderConfig.errorImageRes; // 默认错误图片
    int errorHeight = 0;
    public int loadingRes;
    public String loadingText = PlaceHolderConfig.loadingText;
    public String emptyText = PlaceHolderConfig.emptyText;
    public String errorText = PlaceHolderConfig.errorText;
    public String emptyButtonText = PlaceHolderConfig.emptyButtonText;
    public String errorButtonText = PlaceHolderConfig.errorButtonText;

    /**
     * The color is looked up through UtilExport each time an instance is created.
     */
    public int backgroundColor =  UtilExport.APP.getColorById(R.color.zzGrayColorForBackground);

    public DefaultPlaceHolderVo setEmptyText(String text) {
        this.emptyText = text;
        return this;
    }

    public DefaultPlaceHolderVo setErrorText(String text) {
        this.errorText = text;
        return this;
    }

    public DefaultPlaceHolderVo setLoadingText(String text) {
        this.loadingText = text;
        return this;
    }
}
