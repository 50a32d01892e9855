/*
 * Carries one entry for a multi-type list: a titleTag string, a tagType code and an itemType code.
 * Implementing MultiItemEntity lets BaseRecyclerViewAdapterHelper's multi-item adapters read
 * itemType to choose a layout. The constants form two groups: tag codes 0–6, 9 and 10 for tagType,
 * and item codes 7 and 8 for itemType.
 */
package com.ralbenor.hdphone.mvp.entity.product.params;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.meituan.robust.ChangeQuickRedirect;

public class ProductSearchResultTitleTag implements MultiItemEntity {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String titleTag;
    private int tagType;
    private int itemType;

    /**空全部*/
    public static final int EMPTY_TAG_TYPE = 0;
    public static final int TYPE_ID_TYPE = 1;
    public static final int BRAND_ID_TYPE = 2;
    public static final int MODEL_ID_TYPE = 3;

    public static final int PRICE_SORT_TYPE = 4;

    public static final int PRICE_AREA_TYPE = 5;
    /**
     * 商品属性
     */
    public static final int PRODUCT_PROPERTY_TYPE = 6;

    /**
     * The ITEM_TYPE_ values 7 and 8 share no number with the tag codes.
     */
    public static final int ITEM_TYPE_TITLE = 7;
    public static final int ITEM_TYPE_EMPTY = 8;

    /**
     * rn列表页活动筛选
     */
    public static final int ACTIVITY_FILTER = 10;

    /**
     * 行为属性
     */
    public static final int PRODUCT_ACTION_TYPE = 9;


    @Override
    public int getItemType() {
        // Returned to the adapter to pick a view type; it stays 0 unless set, which matches
        // neither ITEM_TYPE_TITLE nor ITEM_TYPE_EMPTY.
        return itemType;
    }

    public int getTagType() {
        return tagType;
    }

    public String getTitleTag() {
        return titleTag;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setTagType(int tagType) {
        this.tagType = tagType;
    }

    public void setTitleTag(String titleTag) {
        this.titleTag = titleTag;
    }

    /**
     * Leaves titleTag null and both codes 0, so tagType reads as EMPTY_TAG_TYPE.
     */
    public ProductSearchResultTitleTag() {
    }

    /**
     * Takes the tag code before the item code; both are ints, so swapping them still compiles.
     */
    public ProductSearchResultTitleTag(String titleTag, int tagType, int itemType) {
        this.titleTag = titleTag;
        this.tagType = tagType;
        this.itemType = itemType;
    }
}
