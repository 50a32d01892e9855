package com.ralbenor.hdphone.mvp.entity.order;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.List;

/**
 * The recommendations above the exchange search result: the category, brand, model or property
 * that the keyword names, and the filter it stands for.
 */
public class ExchangeSearchResultBrandBean extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private ProductParams filter_info;
        private List<RecommendBrandInfo> list;
        /** "2": wide model icons. */
        private String icon_width;

        public ProductParams getFilter_info() {
            return filter_info;
        }

        public List<RecommendBrandInfo> getList() {
            return list;
        }

        public String getIcon_width() {
            return icon_width;
        }
    }

    /** The category, brand and model that the keyword resolves to. */
    public static class ProductParams {
        private String type_id;
        private String brand_id;
        private String model_id;

        public String getType_id() {
            return type_id;
        }

        public String getBrand_id() {
            return brand_id;
        }

        public String getModel_id() {
            return model_id;
        }
    }

    /** A property value to filter by. */
    public static class FiltrateProperty {
        private String pnid;
        private String pn_name;
        private String pvid;
        private String pv_name;

        public String getPnid() {
            return pnid;
        }

        public String getPn_name() {
            return pn_name;
        }

        public String getPvid() {
            return pvid;
        }

        public String getPv_name() {
            return pv_name;
        }
    }

    /**
     * One recommendation cell. The item type is set on the client from the deepest id present
     * (1 category, 3 brand, 5 model, 7 property; one more for the "more" cell), with the sizes
     * of the cell.
     */
    public static class RecommendBrandInfo implements MultiItemEntity {
        private String type_id;
        private String brand_id;
        private String model_id;
        private String icon_name;
        private String icon_img;
        private FiltrateProperty filter_data;
        private boolean check;
        private boolean hasRead;
        private int itemType;
        private int itemWidth;
        private int itemHeight;
        private int itemImgWidth;
        private int itemImgHeight;
        private int modelWidth;
        private int modelHeight;

        public String getType_id() {
            return type_id;
        }

        public String getBrand_id() {
            return brand_id;
        }

        public String getModel_id() {
            return model_id;
        }

        public String getIcon_name() {
            return icon_name;
        }

        public void setIcon_name(String icon_name) {
            this.icon_name = icon_name;
        }

        public String getIcon_img() {
            return icon_img;
        }

        public FiltrateProperty getFilter_data() {
            return filter_data;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public boolean isHasRead() {
            return hasRead;
        }

        @Override
        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public void setItemWidth(int itemWidth) {
            this.itemWidth = itemWidth;
        }

        public void setItemHeight(int itemHeight) {
            this.itemHeight = itemHeight;
        }

        public void setItemImgWidth(int itemImgWidth) {
            this.itemImgWidth = itemImgWidth;
        }

        public void setItemImgHeight(int itemImgHeight) {
            this.itemImgHeight = itemImgHeight;
        }

        public int getModelWidth() {
            return modelWidth;
        }

        public void setModelWidth(int modelWidth) {
            this.modelWidth = modelWidth;
        }

        public int getModelHeight() {
            return modelHeight;
        }

        public void setModelHeight(int modelHeight) {
            this.modelHeight = modelHeight;
        }
    }
}
