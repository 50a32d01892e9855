/*
 * Shared base for the filter-menu strategies: a static factory maps a frame-type string to one
 * concrete strategy. The base keeps the context, the presenter that receives click callbacks, and
 * the map of request data keyed by option id. Subclasses set mImgStyle first and then call
 * setStyle, which copies that style and a checked flag onto the menu item, so the order of those
 * two steps decides the style shown. getFiltrateRequestDataByKey lets subclasses find the request
 * entry for an item, and it already marks the item unchecked when there is none.
 */
package com.ralbenor.hdphone.mvp.entity.product.filtrate_strategy;

import android.content.Context;
import android.text.TextUtils;

import com.ralbenor.hdphone.mvp.contract.product.ProductSearchV3Contract;
import com.ralbenor.hdphone.mvp.entity.product.FiltrateCommonData;
import com.ralbenor.hdphone.mvp.entity.product.FiltrateRequestData;
import com.ralbenor.hdphone.mvp.entity.product.type.FiltrateFrameTypeEnum;
import com.ralbenor.platformsdk.util.Logger2;

import java.util.Map;

public abstract class AbstractFiltrateStrategy implements IFiltrateStrategy {
    protected Context mContext;
    /**
     * Per-instance style code that setStyle copies onto items; it keeps the value from the last
     * assignment, and is 0 before any subclass assigns it.
     */
    protected int mImgStyle;
    protected final ProductSearchV3Contract.IProductSearchResultPresenter mIStaticFiltrateListener;
    /**
     * Stored by reference from the constructor and keyed by option id, so lookups see any later
     * changes the caller makes to the map.
     */
    protected Map<String, FiltrateRequestData> mFiltrateRequestDataMap;
    public static final String KEY_PRICE_SORT = "priceSort";

    AbstractFiltrateStrategy(Context context, ProductSearchV3Contract.IProductSearchResultPresenter listener, Map<String, FiltrateRequestData> map) {
        mContext = context;
        mIStaticFiltrateListener = listener;
        mFiltrateRequestDataMap = map;
    }

    /**
     * Returns null when getByValue finds no enum constant for the string. The brand, model and
     * type walls all share SpecialModelWallStrategy, and any other constant not listed falls back
     * to the down-pull strategy with a logged warning.
     */
    public static AbstractFiltrateStrategy getStrategy(Context context, String filtrateFrameType, Map<String, FiltrateRequestData> map, ProductSearchV3Contract.IProductSearchResultPresenter listener) {
        FiltrateFrameTypeEnum frameTypeEnum = FiltrateFrameTypeEnum.getByValue(filtrateFrameType);
        if (frameTypeEnum == null) return null;
        AbstractFiltrateStrategy result;
        switch (frameTypeEnum) {
            case COMMON_DOWN_PULL_DIALOG:
                result = new CommonDownPullDialogStrategy(context, listener, map);
                break;
            case COMMON_NINE_DIALOG:
                result = new CommonNineDialogStrategy(context, listener, map);
                break;
            case COMMON_SINGLE_TEXT_SHOW:
                result = new CommonSingleTextShowStrategy(context, listener, map);
                break;
            case COMMON_TWO_STATUE_CHANGE:
                result = new CommonTwoStatueChangeStrategy(context, listener, map);
                break;
            case SPECIAL_BRAND_WALL:
            case SPECIAL_MODEL_WALL:
            case SPECIAL_TYPE_WALL:
                result = new SpecialModelWallStrategy(context, listener, map);
                break;
            case SPECIAL_MODEL_DIALOG:
                result = new SpecialModelDialogStrategy(context, listener, map);
                break;
            case SPECIAL_PROPERTY:
                result = new SpecialPropertyStrategy(context, listener, map);
                break;
            case SPECIAL_PRICE_DOWN_PULL_DIALOG:
                result = new SpecialPriceDownPullDialogStrategy(context, listener, map);
                break;
            default:
                result = new CommonDownPullDialogStrategy(context, listener, map);
                Logger2.warn("AbstractFiltrateStrategy", "zt there was a problem");
                break;
        }
        return result;
    }

    /**
     * Each of the three misses (empty option id, null meta data, no map entry) marks the item
     * unchecked with the current mImgStyle and returns null. Callers therefore set mImgStyle
     * before calling if they want that style applied on a miss.
     */
    public FiltrateRequestData getFiltrateRequestDataByKey(FiltrateCommonData commonMenuData) {
        String optionId = commonMenuData.getOptionId();
        if (TextUtils.isEmpty(optionId)) {
            setStyle(commonMenuData, false);
            return null;
        }
        if (commonMenuData.getMetaData() == null) {
            setStyle(commonMenuData, false);
            return null;
        }
        FiltrateRequestData result = mFiltrateRequestDataMap.get(optionId);
        if (result == null) setStyle(commonMenuData, false);
        return result;
    }

    public void setStyle(FiltrateCommonData commonMenuData, boolean checked) {
        commonMenuData.setImgStyle(mImgStyle);
        commonMenuData.setIsCheckedOuter(checked);
    }
}
