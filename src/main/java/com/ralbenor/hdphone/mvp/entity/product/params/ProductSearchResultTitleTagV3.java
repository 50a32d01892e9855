/*
 * Holds one row of a product search result list for a multi-type adapter. The row has an int item
 * type, set in the constructor or through setItemType, and a nested SearchTitleBean that carries
 * the text and keys of a search tag. getTitle reads the text from the bean and falls back to an
 * empty string when no bean is set. A static changeQuickRedirect lets PatchProxy replace getTitle
 * at run time; when no patch supports the call, the plain body runs.
 */
package com.ralbenor.hdphone.mvp.entity.product.params;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ProductSearchResultTitleTagV3 implements MultiItemEntity {
    /**
     * One int range shared by tag kinds and item kinds, from 0 to 10, with no value repeated.
     */
    public static final int EMPTY_TAG_TYPE = 0,
            TYPE_ID_TYPE = 1,
            BRAND_ID_TYPE = 2,
            MODEL_ID_TYPE = 3,
            PRICE_SORT_TYPE = 4,
            PRICE_AREA_TYPE = 5,
            PRODUCT_PROPERTY_TYPE = 6,
            ITEM_TYPE_TITLE = 7,
            ITEM_TYPE_EMPTY = 8,PRODUCT_ACTION_TYPE = 9,
            ACTIVITY_FILTER = 10;
    /**
     * Static, so one patch hook serves every instance; it is null until set from outside this
     * class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private SearchTitleBean searchTitleBean;
    private int tagType, itemType;

    /**
     * A multi-type adapter reads this to choose the row's layout; a default-constructed object
     * reports 0 until setItemType is called.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public SearchTitleBean getSearchTitleBean() {
        return searchTitleBean;
    }

    public String getTitle() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 6445, new Class[0], String.class);
        // A patch that supports this call short-circuits the method, and its result is cast to
        // String.
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Example: with no bean the result is ""; with a bean built as new SearchTitleBean(null)
        // the result is null, so callers still need a null check.
        return searchTitleBean == null ? "" : searchTitleBean.getTx();
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setSearchTitleBean(SearchTitleBean searchTitleBean) {
        this.searchTitleBean = searchTitleBean;
    }

    public ProductSearchResultTitleTagV3() {
    }

    /**
     * Stores the arguments as given; a null bean is allowed and makes getTitle return an empty
     * string.
     */
    public ProductSearchResultTitleTagV3(SearchTitleBean searchTitleBean, int tagType, int itemType) {
        this.searchTitleBean = searchTitleBean;
        this.tagType = tagType;
        this.itemType = itemType;
    }

    /**
     * Plain holder of four strings for one tag, of which tx is the text getTitle returns. Each
     * constructor fills only the fields it names and leaves the rest null until a setter fills
     * them.
     */
    public static class SearchTitleBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String tx;
        private String vn;
        private String parentKey;
        private String optionType;

        public String getOptionType() {
            return optionType;
        }

        public String getParentKey() {
            return parentKey;
        }

        public String getTx() {
            return tx;
        }

        public String getVn() {
            return vn;
        }

        public void setOptionType(String optionType) {
            this.optionType = optionType;
        }

        public void setParentKey(String parentKey) {
            this.parentKey = parentKey;
        }

        public void setTx(String tx) {
            this.tx = tx;
        }

        public void setVn(String vn) {
            this.vn = vn;
        }

        public SearchTitleBean(String tx) {
            this.tx = tx;
        }

        public SearchTitleBean(String tx, String parentKey) {
            this.tx = tx;
            this.parentKey = parentKey;
        }

        public SearchTitleBean(String tx, String vn, String parentKey, String optionType) {
            this.tx = tx;
            this.vn = vn;
            this.parentKey = parentKey;
            this.optionType = optionType;
        }

        public SearchTitleBean() {
        }
    }
}
