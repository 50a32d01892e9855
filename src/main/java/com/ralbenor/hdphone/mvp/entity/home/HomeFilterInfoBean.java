/*
 * Models a filter-menu response: code, msg and a DataBean that holds display settings, an activity
 * filter and a list of ListBean entries. Each entry implements MultiItemEntity, so a multi-type
 * adapter picks its layout from getItemType(), which gives TYPE_IMAGE_NORMAL until setItemType()
 * is called. The isType, isBrand, isModel and isProperty checks classify an entry by which ids are
 * non-zero and whether filter_data is present.
 */
package com.ralbenor.hdphone.mvp.entity.home;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralbenor.hdphone.mvp.entity.product.FilterPropertyBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductSearchResultBrandBean;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class HomeFilterInfoBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Item-type values for ListBean.getItemType(); a ListBean starts at TYPE_IMAGE_NORMAL, and the
     * six values are distinct, so an adapter keyed on them can tell the layouts apart.
     */
    public static final int TYPE_IMAGE_NORMAL = 1;
    public static final int TYPE_IMAGE_MORE = 2;
    public static final int TYPE_NO_IMAGE_NORMAL = 3;//头部品牌
    public static final int TYPE_NO_IMAGE_MORE = 4;
    public static final int TYPE_IMAGE_MODEL = 5;// 型号分类
    public static final int TYPE_IMAGE_TYPE = 6;// 二级分类点击
    /**
     * code and msg are plain strings, stored and returned without parsing.
     */
    private String code;
    private DataBean data;
    private String msg;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * icon_width and show_img are kept as strings; turning them into numbers or flags is left
         * to the caller.
         */
        private String icon_width;
        private String show_img;
        private List<ListBean> list;
        /**
         * Read through getList_activity_filter(), which drops the _v1 suffix, while its setter
         * keeps the suffix.
         */
        private ProductSearchResultBrandBean.ListActivityFilter list_activity_filter_v1;

        public String getIcon_width() {
            return icon_width;
        }

        public List<ListBean> getList() {
            return list;
        }

        public ProductSearchResultBrandBean.ListActivityFilter getList_activity_filter() {
            return list_activity_filter_v1;
        }

        public String getShow_img() {
            return show_img;
        }

        public void setIcon_width(String icon_width) {
            this.icon_width = icon_width;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setList_activity_filter_v1(ProductSearchResultBrandBean.ListActivityFilter list_activity_filter_v1) {
            this.list_activity_filter_v1 = list_activity_filter_v1;
        }

        public void setShow_img(String show_img) {
            this.show_img = show_img;
        }

        /**
         * One filter entry; the ids are ints, so 0 means the id was never set, and the is* checks
         * below rely on that.
         */
        public static class ListBean implements MultiItemEntity {
            public static ChangeQuickRedirect changeQuickRedirect;

            private String icon_img;
            private String icon_name;
            private int type_id;//品类 id
            private int brand_id;//品牌 id
            private int model_id;//型号 id
            private String jump_url;//跳转 url
            //true 求购区分类“更多”项 false 求购区品牌“更多”项 TYPE_IMAGE_MORE、
            // TYPE_NO_IMAGE_MORE 需要
            private boolean isMore;
            private String withType;
            private FilterPropertyBean.MainBean.FilterDataBean filter_data;
            /**
             * Defaults to TYPE_IMAGE_NORMAL, so an entry built without setItemType() reports that
             * type to the adapter.
             */
            private int itemType = TYPE_IMAGE_NORMAL;

            public int getBrand_id() {
                return brand_id;
            }

            public FilterPropertyBean.MainBean.FilterDataBean getFilter_data() {
                return filter_data;
            }

            public String getIcon_img() {
                return icon_img;
            }

            public String getIcon_name() {
                return icon_name;
            }

            @Override
            public int getItemType() {
                return itemType;
            }

            public String getJump_url() {
                return jump_url;
            }

            public int getModel_id() {
                return model_id;
            }

            public int getType_id() {
                return type_id;
            }

            public String getWithType() {
                return withType;
            }

            /**
             * isType, isBrand and isModel all require filter_data to be null and differ only in
             * which ids are zero, so at most one of them is true. For type_id=3, brand_id=7,
             * model_id=0 with no filter_data, isBrand is true, isType fails on brand_id and
             * isModel fails on model_id.
             */
            public boolean isBrand() {
                return type_id != 0 && brand_id != 0 && model_id == 0 && filter_data == null;
            }

            /**
             * With model_id also non-zero, as in 3/7/12, the entry counts as a model and no longer
             * as a brand.
             */
            public boolean isModel() {
                return type_id != 0 && brand_id != 0 && model_id != 0 && filter_data == null;
            }

            public boolean isMore() {
                return isMore;
            }

            /**
             * Depends only on filter_data, through BeanUtils.isEmpty, so a property entry may also
             * have ids set; when PatchProxy reports the call as supported, its result replaces
             * this.
             */
            public boolean isProperty() {
                PatchProxyResult returnClass;
                if ((returnClass = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5256,
                        new Class[0], Boolean.TYPE)).isSupported)
                    return (Boolean) returnClass.result;
                return !BeanUtils.isEmpty(filter_data);
            }

            /**
             * An entry with type_id 0, or with brand_id 0 but model_id set, matches none of
             * isType, isBrand or isModel.
             */
            public boolean isType() {
                return type_id != 0 && brand_id == 0 && model_id == 0 && filter_data == null;
            }

            public void setBrand_id(int brand_id) {
                this.brand_id = brand_id;
            }

            public void setFilter_data(FilterPropertyBean.MainBean.FilterDataBean filter_data) {
                this.filter_data = filter_data;
            }

            public void setIcon_img(String icon_img) {
                this.icon_img = icon_img;
            }

            public void setIcon_name(String icon_name) {
                this.icon_name = icon_name;
            }

            /**
             * Accepts any int; nothing here checks that it is one of the TYPE_ constants.
             */
            public void setItemType(int itemType) {
                this.itemType = itemType;
            }

            public void setJump_url(String jump_url) {
                this.jump_url = jump_url;
            }

            public void setModel_id(int model_id) {
                this.model_id = model_id;
            }

            public void setMore(boolean more) {
                isMore = more;
            }

            public void setType_id(int type_id) {
                this.type_id = type_id;
            }

            public void setWithType(String withType) {
                this.withType = withType;
            }


            /**
             * Prints every field except withType, with isMore placed after filter_data;
             * filter_data appears through its own toString, or as null.
             */
            @Override
            public String toString() {
                PatchProxyResult returnClass;
                if ((returnClass = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5257,
                        new Class[0], String.class)).isSupported) return (String) returnClass.result;
                return "ListBean{" +
                        "icon_img='" + icon_img + '\'' +
                        ", icon_name='" + icon_name + '\'' +
                        ", type_id=" + type_id +
                        ", brand_id=" + brand_id +
                        ", model_id=" + model_id +
                        ", jump_url='" + jump_url + '\'' +
                        ", filter_data=" + filter_data +
                        ", isMore=" + isMore +
                        ", itemType=" + itemType +
                        '}';
            }
        }
    }
}
