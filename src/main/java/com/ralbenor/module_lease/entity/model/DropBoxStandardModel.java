/*
 * Builds the "standard configuration" card shown for a device: a title, an image, the goods name,
 * and one row per fitting. Each of four source bean types has its own setData overload on Builder,
 * and every overload does the same work. It sets the fixed title, copies the image and name, and
 * turns each fitting into an ItemBean through ItemBean.Builder. build passes the Builder to the
 * model constructor, which copies its fields and list.
 */
package com.ralbenor.module_lease.entity.model;

import com.ralbenor.module_lease.entity.BlackConfirmOrderBean;
import com.ralbenor.module_lease.entity.CompensateOrderConfirmBean;
import com.ralbenor.module_lease.entity.LeaseBoxListBean;
import com.ralbenor.module_lease.entity.LostDevicePayConfirmBean;
import com.ralbenor.platformsdk.util.BeanUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 标配清单
 */
public class DropBoxStandardModel {
    private String title;// 标题（非必填）
    private String icon;// 机器图标（必填）
    private String attr;// 机器属性（必填）
    private List<ItemBean> list = new ArrayList<>();// 标准清单项配

    /**
     * addAll copies the builder's entries into this model's own list, so rows added to the builder
     * after build() do not appear here.
     */
    public DropBoxStandardModel(Builder builder) {
        this.title = builder.title;
        this.icon = builder.icon;
        this.attr = builder.attr;
        this.list.addAll(builder.list);
    }

    public String getAttr() {
        return attr;
    }

    public String getIcon() {
        return icon;
    }

    /**
     * Returns the internal list itself, so changes made by a caller change the model.
     */
    public List<ItemBean> getList() {
        return list;
    }

    public String getTitle() {
        return title;
    }

    /**
     * One fitting row; num and title are copied as strings exactly as the source bean gives them.
     */
    public final static class ItemBean {
        private String num;// 配件个数 可为空
        private String title;// 配件名 可为空

        public ItemBean(Builder builder) {
            this.num = builder.num;
            this.title = builder.title;
        }

        public String getNum() {
            return num;
        }

        public String getTitle() {
            return title;
        }

        public final static class Builder {
            private String num;
            private String title;

            public ItemBean build() {
                return new ItemBean(this);
            }

            /**
             * The four overloads are identical apart from the bean type; fittingInfo must not be
             * null, because its getters are called directly.
             */
            public Builder setData(LeaseBoxListBean.BoxBean.FittingInfo fittingInfo) {
                this.title = fittingInfo.getName();
                this.num = fittingInfo.getNum();
                return this;
            }

            public Builder setData(BlackConfirmOrderBean.GoodBean.FittingInfo fittingInfo) {
                this.title = fittingInfo.getName();
                this.num = fittingInfo.getNum();
                return this;
            }

            public Builder setData(CompensateOrderConfirmBean.GoodBean.FittingInfo fittingInfo) {
                this.title = fittingInfo.getName();
                this.num = fittingInfo.getNum();
                return this;
            }

            public Builder setData(LostDevicePayConfirmBean.GoodBean.FittingInfo fittingInfo) {
                this.title = fittingInfo.getName();
                this.num = fittingInfo.getNum();
                return this;
            }
        }
    }

    public final static class Builder {
        private String title;// 标题（非必填）
        private String icon;// 机器图标（必填）
        private String attr;// 机器属性（必填）
        private List<ItemBean> list = new ArrayList<>();// 标准清单项配

        public DropBoxStandardModel build() {
            return new DropBoxStandardModel(this);
        }

        /**
         * A null bean leaves the builder as it was, so build() would then give null title, icon
         * and attr.
         */
        public Builder setData(LeaseBoxListBean.BoxBean boxBean) {
            if (boxBean == null) {
                return this;
            }
            // The title is always this constant, whatever the bean contains.
            this.title = "标配清单";
            this.icon = boxBean.getImg_url();
            this.attr = boxBean.getGoods_name();

            // When BeanUtils.isEmpty reports no fittings, the list is left unchanged.
            if (!BeanUtils.isEmpty(boxBean.getFitting_info())) {
                List<LeaseBoxListBean.BoxBean.FittingInfo> fittingInfoList = boxBean.getFitting_info();
                for (LeaseBoxListBean.BoxBean.FittingInfo fittingInfo : fittingInfoList) {
                    ItemBean itemBean = new ItemBean.Builder().setData(fittingInfo).build();
                    // Rows are appended, never replaced, so calling setData twice on one builder
                    // adds both beans' fittings to the list while the later bean overwrites icon
                    // and attr.
                    this.list.add(itemBean);
                }
            }

            return this;
        }

        public Builder setData(BlackConfirmOrderBean.GoodBean goodBean) {
            if (goodBean == null) {
                return this;
            }
            this.title = "标配清单";
            // The three order beans take the image from getMain_pic, whereas the box bean uses
            // getImg_url.
            this.icon = goodBean.getMain_pic();
            this.attr = goodBean.getGoods_name();

            if (!BeanUtils.isEmpty(goodBean.getFitting_info())) {
                List<BlackConfirmOrderBean.GoodBean.FittingInfo> fittingInfoList = goodBean.getFitting_info();
                for (BlackConfirmOrderBean.GoodBean.FittingInfo fittingInfo : fittingInfoList) {
                    ItemBean itemBean = new ItemBean.Builder().setData(fittingInfo).build();
                    this.list.add(itemBean);
                }
            }

            return this;
        }

        public Builder setData(CompensateOrderConfirmBean.GoodBean goodBean) {
            if (goodBean == null) {
                return this;
            }
            this.title = "标配清单";
            this.icon = goodBean.getMain_pic();
            this.attr = goodBean.getGoods_name();

            if (!BeanUtils.isEmpty(goodBean.getFitting_info())) {
                List<CompensateOrderConfirmBean.GoodBean.FittingInfo> fittingInfoList = goodBean.getFitting_info();
                for (CompensateOrderConfirmBean.GoodBean.FittingInfo fittingInfo : fittingInfoList) {
                    ItemBean itemBean = new ItemBean.Builder().setData(fittingInfo).build();
                    this.list.add(itemBean);
                }
            }

            return this;
        }

        public Builder setData(LostDevicePayConfirmBean.GoodBean goodBean) {
            if (goodBean == null) {
                return this;
            }
            this.title = "标配清单";
            this.icon = goodBean.getMain_pic();
            this.attr = goodBean.getGoods_name();

            if (!BeanUtils.isEmpty(goodBean.getFitting_info())) {
                List<LostDevicePayConfirmBean.GoodBean.FittingInfo> fittingInfoList = goodBean.getFitting_info();
                for (LostDevicePayConfirmBean.GoodBean.FittingInfo fittingInfo : fittingInfoList) {
                    ItemBean itemBean = new ItemBean.Builder().setData(fittingInfo).build();
                    this.list.add(itemBean);
                }
            }

            return this;
        }
    }
}
