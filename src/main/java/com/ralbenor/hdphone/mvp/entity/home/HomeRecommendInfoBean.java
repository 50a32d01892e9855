/*
 * Holds the parsed home recommendation response. The data field's DataBean carries a list of
 * ListBean entries, a count, an sk string and a title. Each ListBean is a multi-type list item
 * whose getItemType lets a BaseRecyclerViewAdapterHelper multi-item adapter choose its view type.
 * Its equals and hashCode use activity_id alone. A ListBean may also carry ProductInfoBean rows,
 * which are plain string holders with no value methods of their own.
 */
package com.ralbenor.hdphone.mvp.entity.home;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

/**
 * Response wrapper whose data field has no SerializedName, so Gson maps it from the data key only.
 * When the key is absent the field stays null.
 */
public class HomeRecommendInfoBean extends BaseResponse {
    /**
     * Robust hook field; nothing in this outer class reads it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Page of recommendation entries. count is a primitive int, so it reads 0 when the payload
     * omits it, while list and the strings stay null.
     */
    public static class DataBean {
        public static ChangeQuickRedirect changeQuickRedirect;
    private List<ListBean> list;
    private int count;
    private String sk;
    private String title;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public String getSk() {
        return sk;
    }

    public void setSk(String sk) {
        this.sk = sk;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

        /**
         * Single recommendation entry shown in a multi-type list. Time values are held as long and
         * the banner ratio as float, exactly as sent, with no conversion here.
         */
        public static class ListBean implements MultiItemEntity {
            /**
             * Robust hook field used by this class's equals and hashCode.
             */
            public static ChangeQuickRedirect changeQuickRedirect;

            /**
             * Read by the adapter through getItemType to pick a layout. It stays 0 unless
             * setItemType is called or the payload carries an itemType key.
             */
            private int itemType;
            private String activity_id;
            private String activity_title;
            private float banner_proportion;
            private String banner_url;
            private long createTime;
            private String superscript_img;
            private String title;
            private String remaining_day;
            private long remaining_time; //剩余时间
            private long start_time;
            private long end_time;
            private String wechat_cw;
            private String adv_string;
            private String jump_url;
            private String adv_icon;
            private List<ProductInfoBean> products;

            public String getActivity_id() {
                return activity_id;
            }

            /**
             * Implements MultiItemEntity, and the returned value is the only thing the adapter
             * learns about which view type to inflate.
             */
            @Override
            public int getItemType() {
                return itemType;
            }

            public void setItemType(int itemType) {
                this.itemType = itemType;
            }

            public void setActivity_id(String activity_id) {
                this.activity_id = activity_id;
            }

            public String getActivity_title() {
                return activity_title;
            }

            public void setActivity_title(String activity_title) {
                this.activity_title = activity_title;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public long getStart_time() {
                return start_time;
            }

            public void setStart_time(long start_time) {
                this.start_time = start_time;
            }

            public long getEnd_time() {
                return end_time;
            }

            public void setEnd_time(long end_time) {
                this.end_time = end_time;
            }

            public long getRemaining_time() {
                return remaining_time;
            }

            public void setRemaining_time(long remaining_time) {
                this.remaining_time = remaining_time;
            }

            public float getBanner_proportion() {
                return banner_proportion;
            }

            public void setBanner_proportion(float banner_proportion) {
                this.banner_proportion = banner_proportion;
            }

            public String getBanner_url() {
                return banner_url;
            }

            public void setBanner_url(String banner_url) {
                this.banner_url = banner_url;
            }

            public String getSuperscript_img() {
                return superscript_img;
            }

            public void setSuperscript_img(String superscript_img) {
                this.superscript_img = superscript_img;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getWechat_cw() {
                return wechat_cw;
            }

            public void setWechat_cw(String wechat_cw) {
                this.wechat_cw = wechat_cw;
            }

            public String getAdv_string() {
                return adv_string;
            }

            public void setAdv_string(String adv_string) {
                this.adv_string = adv_string;
            }

            public String getJump_url() {
                return jump_url;
            }

            public void setJump_url(String jump_url) {
                this.jump_url = jump_url;
            }

            public String getAdv_icon() {
                return adv_icon;
            }

            public void setAdv_icon(String adv_icon) {
                this.adv_icon = adv_icon;
            }

            public String getRemaining_day() {
                return remaining_day;
            }

            public void setRemaining_day(String remaining_day) {
                this.remaining_day = remaining_day;
            }

            public List<ProductInfoBean> getProducts() {
                return products;
            }

            public void setProducts(List<ProductInfoBean> products) {
                this.products = products;
            }

            /**
             * Two entries are equal when they share the runtime class and activity_id, whatever
             * their other fields hold. Two entries whose ids are both null are also equal. For
             * example, two entries with id a1 but different titles or products compare equal,
             * wherever lists of them are compared or kept in hash-based collections.
             */
            @Override
            public boolean equals(Object o) {
                // Hook check: a supported result is unboxed and returned before any field
                // comparison runs.
                PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 5312, new Class[]{Object.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (boolean) result.result;
                }
                if (this == o) return true;
                if (o == null || getClass() != o.getClass()) return false;
                ListBean listBean = (ListBean) o;
                return activity_id != null ? activity_id.equals(listBean.activity_id) : listBean.activity_id == null;
            }

            /**
             * Uses only activity_id, matching equals, and a null id hashes to 0. Changing the
             * identity field in one method requires changing it in the other.
             */
            @Override
            public int hashCode() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5313, new Class[0], Integer.TYPE);
                if (result.isSupported) {
                    return (int) result.result;
                }
                return activity_id != null ? activity_id.hashCode() : 0;
            }

            /**
             * Product row inside an entry: picture, prices and name, all strings as sent. It
             * defines no equals or hashCode, so instances compare by identity, and ListBean
             * equality ignores its products list anyway.
             */
            public static class ProductInfoBean {
                public static ChangeQuickRedirect changeQuickRedirect;

                private String main_pic;
                private String ori_price;
                private String ori_price_str;
                private String price;
                private String product_id;
                private String product_name;

                public String getMain_pic() {
                    return main_pic;
                }

                public void setMain_pic(String main_pic) {
                    this.main_pic = main_pic;
                }

                public String getOri_price() {
                    return ori_price;
                }

                public void setOri_price(String ori_price) {
                    this.ori_price = ori_price;
                }

                public String getOri_price_str() {
                    return ori_price_str;
                }

                public void setOri_price_str(String ori_price_str) {
                    this.ori_price_str = ori_price_str;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public String getProduct_id() {
                    return product_id;
                }

                public void setProduct_id(String product_id) {
                    this.product_id = product_id;
                }

                public String getProduct_name() {
                    return product_name;
                }

                public void setProduct_name(String product_name) {
                    this.product_name = product_name;
                }
            }
        }

    }
}
