/*
 * Models the search-suggestion response. respData holds a SearchKeyDataBean with the list of
 * suggestion rows, plus the typed searchWord, a font colour and the abHighLight flag. Each
 * DataBean implements MultiItemEntity, so a multi-type list adapter calls getItemType() to pick
 * the row view from searchType. A row may also carry FeedBean entries. isAb and getItemType first
 * offer the call to Robust's PatchProxy and fall back to their own logic only when no patch
 * handles it.
 */
package com.ralbenor.hdphone.mvp.entity.product;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.util.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.List;

/**
 * 类描述：搜索词
 */
public class SearchKeyResultBean extends BaseResponse implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private SearchKeyDataBean respData;

    public SearchKeyDataBean getData() {
        return respData;
    }

    public void setData(SearchKeyDataBean data) {
        this.respData = data;
    }

    /**
     * Only list has a setter here; searchWord, fontColor and abHighLight cannot be assigned
     * through this class's API and are null until filled.
     */
    public static class SearchKeyDataBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private List<DataBean> list;
        private String abHighLight;
        private String searchWord;
        private String fontColor;

        /**
         * When a loaded patch supports this method, its boxed Boolean is returned as is. Otherwise
         * TextUtils.equals gives true only for the exact text "true"; "TRUE", "1" or a null
         * abHighLight all give false.
         */
        public boolean isAb() {
            PatchProxyResult patch = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6382, new Class[0], boolean.class);
            if (patch.isSupported) {
                return (Boolean) patch.result;
            }
            return TextUtils.equals(abHighLight, "true");
        }

        public String getFontColor() {
            return fontColor;
        }

        public void setList(List<DataBean> list) {
            this.list = list;
        }

        public List<DataBean> getList() {
            return list;
        }

        public String getSearchWord() {
            return searchWord;
        }
    }


    /**
     * One suggestion row. All values are Strings, including numeric-looking ones such as maxPrice
     * and searchPv, and the setters assign with no parsing or validation; getItemType is the only
     * method that interprets a field.
     */
    public static class DataBean implements MultiItemEntity, Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String type;
        private String value;
        private String brandId;
        private String modelId;
        private String logId;
        private String sf;
        private String url;
        private String searchType;
        private String typeId;
        private String modelName;
        private String propStr;
        private String isChooseSku;
        private String maxPrice;
        private String searchPv;
        private String iconUrl;
        private String jumpUrl;
        private List<FeedBean> feeds;



        /**
         * A patch may supply the type first. Otherwise searchType goes through
         * StringUtils.toIntOrDefault with 1 as the fallback, so a row without a searchType is
         * handled as type 1. The returned int is what the multi-item adapter uses to choose the
         * row view.
         */
        @Override
        public int getItemType() {
            PatchProxyResult patch = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6381, new Class[0], int.class);
            if (patch.isSupported) {
                return (Integer) patch.result;
            }
            return StringUtils.toIntOrDefault(searchType, 1);
        }

        public String getLogId() {
            return logId;
        }

        public String getMax_price() {
            return maxPrice;
        }

        public String getValue() {
            return value;
        }

        /**
         * Returns jumpUrl, which is kept apart from url; neither getter falls back to the other
         * field.
         */
        public String getJump_url() {

            return jumpUrl;
        }

        public String getUrl() {
            return url;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getSearch_type() {
            return searchType;
        }


        public String getType_id() {
            return typeId;
        }

        public String getSearch_pv() {
            return searchPv;
        }

        public String getModel_name() {
            return modelName;
        }

        public String getType() {
            return type;
        }


        public String getBrand_id() {
            return brandId;
        }

        public String getModel_id() {
            return modelId;
        }

        public String getSf() {
            return sf;
        }

        public String getIs_choose_sku() {
            return isChooseSku;
        }

        public String getProp_str() {
            return propStr;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public void setJump_url(String jump_url) {
            this.jumpUrl = jump_url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setSearch_type(String search_type) {
            this.searchType = search_type;
        }

        public void setMax_price(String maxPrice) {
            this.maxPrice = maxPrice;
        }

        public void setType_id(String type_id) {
            this.typeId = type_id;
        }

        public void setModel_name(String model_name) {
            this.modelName = model_name;
        }

        public void setProp_str(String prop_str) {
            this.propStr = prop_str;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setSearch_pv(String search_pv) {
            this.searchPv = search_pv;
        }

        public void setIs_choose_sku(String isChooseSku) {
            this.isChooseSku = isChooseSku;
        }

        public void setModel_id(String model_id) {
            this.modelId = model_id;
        }


        public void setBrand_id(String brand_id) {
            this.brandId = brand_id;


        }

        /**
         * Returns null when the row has no feeds, so callers have to check before iterating.
         */
        public List<FeedBean> getFeeds() {
            return feeds;
        }

        public static class FeedBean implements Serializable {
            public static ChangeQuickRedirect changeQuickRedirect;

            /**
             * Gson fills this field from either the jump_url or the jumpUrl key and writes it out
             * as jump_url. If both keys appear, the one read last wins.
             */
            @SerializedName(value="jump_url",alternate = {"jumpUrl"})
            private String jump_url;
            /**
             * Same two-key mapping, for search_word and searchWord.
             */
            @SerializedName(value="search_word",alternate = {"searchWord"})
            private String search_word;
            /**
             * No annotation, so Gson reads this from the key named value.
             */
            private String value;

            public void setSearch_word(String search_word) {
                this.search_word = search_word;
            }

            public String getJump_url() {
                return jump_url;
            }

            public String getSearch_word() {
                return search_word;
            }

            public String getValue() {
                return value;
            }

        }


    }
}
