package com.ralbenor.hdphone.mvp.entity.bargain;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.List;

public class BargainFilterDataBean extends BaseResponse {
    private BargainFilterDataBean.DataBean data;

    public BargainFilterDataBean.DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<BargainFilterDataBean.DataBean.FilterDataBeanX> filter_data;

        public List<BargainFilterDataBean.DataBean.FilterDataBeanX> getFilter_data() {
            return filter_data;
        }

        /**
         * A row of the filter panel: item type 1 the price block, 2 a titled grid of options.
         */
        public static class FilterDataBeanX implements MultiItemEntity {
            private int itemType;
            private String pn_name;
            private List<BargainFilterDataBean.DataBean.FilterDataBeanX.FilterDataBean> filter_data;
            private boolean enable;
            private String minPrice;
            private String maxPrice;
            private int old_check_position;

            @Override
            public int getItemType() {
                return itemType;
            }

            public String getPn_name() {
                return pn_name;
            }

            public List<BargainFilterDataBean.DataBean.FilterDataBeanX.FilterDataBean> getFilter_data() {
                return filter_data;
            }

            public boolean isEnable() {
                return enable;
            }

            public String getMinPrice() {
                return minPrice;
            }

            public void setMinPrice(String minPrice) {
                this.minPrice = minPrice;
            }

            public String getMaxPrice() {
                return maxPrice;
            }

            public void setMaxPrice(String maxPrice) {
                this.maxPrice = maxPrice;
            }

            public int getOld_check_position() {
                return old_check_position;
            }

            public void setOld_check_position(int old_check_position) {
                this.old_check_position = old_check_position;
            }

            public static class FilterDataBean {
                private boolean check;
                private String pv_name;
                private boolean priceProperty;
                private boolean defaultProperty;
                private String pnid;
                private String pvid;
                private List<BargainFilterDataBean.DataBean.FilterDataBeanX.FilterDataBean> filter_data;

                public boolean isCheck() {
                    return check;
                }

                public void setCheck(boolean check) {
                    this.check = check;
                }

                public String getPv_name() {
                    return pv_name;
                }

                public void setPv_name(String pv_name) {
                    this.pv_name = pv_name;
                }

                public boolean isPriceProperty() {
                    return priceProperty;
                }

                public void setPriceProperty(boolean priceProperty) {
                    this.priceProperty = priceProperty;
                }

                public boolean isDefaultProperty() {
                    return defaultProperty;
                }

                public String getPnid() {
                    return pnid;
                }

                public String getPvid() {
                    return pvid;
                }

                public List<BargainFilterDataBean.DataBean.FilterDataBeanX.FilterDataBean> getFilter_data() {
                    return filter_data;
                }
            }
        }
    }
}
