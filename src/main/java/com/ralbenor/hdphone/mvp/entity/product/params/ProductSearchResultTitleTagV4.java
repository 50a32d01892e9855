/*
 * Holds one row of a product search result list for a multi-type adapter, which takes the row type
 * from getItemType. A row carries a nested SearchTitleBean whose text getTitle returns, or an
 * empty string when no bean is set. An optional SearchFilterCateWall reference is filled only by
 * the four-argument constructor and read back through getSearchFilterCateWall. The nested
 * SearchTitleBean is its own class, so beans of another entry type's nested class are not
 * assignable here. getTitle can be replaced at run time by a patch reached through the static
 * changeQuickRedirect.
 */
package com.ralbenor.hdphone.mvp.entity.product.params;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.module.searchfilter.vo.SearchFilterCateWall;

public class ProductSearchResultTitleTagV4 implements MultiItemEntity {
    /**
     * Values 0 to 10, no two equal, shared by tag kinds and item kinds.
     */
    public static final int EMPTY_TAG_TYPE = 0,
            TYPE_ID_TYPE = 1,
            BRAND_ID_TYPE = 2,
            MODEL_ID_TYPE = 3,
            PRICE_SORT_TYPE = 4,
            PRICE_AREA_TYPE = 5,
            PRODUCT_PROPERTY_TYPE = 6,
            ITEM_TYPE_TITLE = 7,
            ITEM_TYPE_EMPTY = 8,
            PRODUCT_ACTION_TYPE = 9,
            ACTIVITY_FILTER = 10;

    /**
     * Static, so one patch hook serves every instance of this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private SearchTitleBean searchTitleBean;
    private int tagType, itemType;
    /**
     * Set only by the four-argument constructor and with no setter, so it stays null for objects
     * made any other way.
     */
    private SearchFilterCateWall searchFilterCateWall;

    @Override
    public int getItemType() {
        return itemType;
    }

    public SearchFilterCateWall getSearchFilterCateWall() {
        return searchFilterCateWall;
    }

    public SearchTitleBean getSearchTitleBean() {
        return searchTitleBean;
    }

    /**
     * Returns the bean's tx, or "" when no bean is set; a bean whose tx is null still yields null.
     */
    public String getTitle() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 6446, new Class[0], String.class);
        // When a patch on changeQuickRedirect supports this call, its result replaces the body.
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return searchTitleBean == null ? "" : searchTitleBean.getTx();
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setSearchTitleBean(SearchTitleBean searchTitleBean) {
        this.searchTitleBean = searchTitleBean;
    }

    public ProductSearchResultTitleTagV4() {
    }

    /**
     * Leaves searchFilterCateWall null, so getSearchFilterCateWall returns null for rows built
     * this way.
     */
    public ProductSearchResultTitleTagV4(SearchTitleBean searchTitleBean, int tagType, int itemType) {
        this.searchTitleBean = searchTitleBean;
        this.tagType = tagType;
        this.itemType = itemType;
    }

    /**
     * Stores all four arguments as given; passing null for the wall gives the same object the
     * three-argument constructor builds.
     */
    public ProductSearchResultTitleTagV4(SearchFilterCateWall searchFilterCateWall, SearchTitleBean searchTitleBean, int tagType, int itemType) {
        this.searchFilterCateWall = searchFilterCateWall;
        this.searchTitleBean = searchTitleBean;
        this.tagType = tagType;
        this.itemType = itemType;
    }

    /**
     * Holds a tag's text (tx, returned through getTitle) and three more strings. Each constructor
     * fills only the fields it names, leaving the others null until setters fill them.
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
