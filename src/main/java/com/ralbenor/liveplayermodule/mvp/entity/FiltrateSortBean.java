/*
 * Response bean for a sort-and-brand picker: data is a list of DataBean rows. Each row can hold
 * two nested lists: childInfo of ChildInfoBean, and info of PrarentInfoBean, whose own info list
 * holds ChildInfoBean again. DataBean implements MultiItemEntity, so its itemType chooses the row
 * kind in a multi-type list. It also carries view state such as isExpanded, isChecked, hintExpand
 * and three check indexes that start at -1. ChildInfoBean is Serializable and is the only type
 * here with a toString, which goes through PatchProxy first.
 */
package com.ralbenor.liveplayermodule.mvp.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.List;

public class FiltrateSortBean extends BaseResponse {
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One row of the picker: the type, pcid and pcname, and brand fields hold the row's identity
     * and labels, and the remaining fields hold expansion, check and hint state.
     */
    public static class DataBean implements MultiItemEntity {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String type_name;
        private boolean isExpanded;
        private String type_id;
        private String type_url;
        private String pcid;
        private int itemType;
        private String pcname;
        private boolean isChecked;
        private String brand_id;
        private String brand_name;
        private String brand_url;
        private String hintText;
        private boolean hintExpand;

        /**
         * Both start at -1, outside any list index range, so a fresh row reports no parent or
         * child position until a setter stores one; the setters accept any int without checking.
         */
        private int parentCheckIndex = -1;
        private int childCheckIndex = -1;

        public int getChildCheckIndex() {
            return childCheckIndex;
        }

        public int getParentCheckIndex() {
            return parentCheckIndex;
        }

        public void setChildCheckIndex(int childCheckIndex) {
            this.childCheckIndex = childCheckIndex;
        }

        public void setParentCheckIndex(int parentCheckIndex) {
            this.parentCheckIndex = parentCheckIndex;
        }

        /**
         * childInfo and info are separate lists with different element types; filling one does not
         * fill the other.
         */
        private List<ChildInfoBean> childInfo;

        public boolean isHintExpand() {return hintExpand;}

        public void setHintExpand(boolean hintExpand) {this.hintExpand = hintExpand;}

        public String getHintText() {return hintText;}

        public void setHintText(String hintText) {this.hintText = hintText;}

        public String getBrand_id() {return brand_id;}

        public String getBrand_name() {return brand_name;}

        public String getBrand_url() {return brand_url;}

        public void setBrand_id(String brand_id) {this.brand_id = brand_id;}

        public void setBrand_name(String brand_name) {this.brand_name = brand_name;}

        public void setBrand_url(String brand_url) {this.brand_url = brand_url;}

        public boolean isChecked() {return isChecked;}

        /**
         * Named setChecked to pair with the isChecked getter rather than with the field name.
         */
        public void setChecked(boolean checked) {isChecked = checked;}

        public String getPcname() {return pcname;}

        public void setPcname(String pcname) {this.pcname = pcname;}

        public List<ChildInfoBean> getChildInfo() {return childInfo;}

        public void setChildInfo(List<ChildInfoBean> childInfo) {this.childInfo = childInfo;}

        public String getPcid() {return pcid;}

        public void setPcid(String pcid) {this.pcid = pcid;}

        /**
         * A third index, also -1 until set, kept apart from parentCheckIndex and childCheckIndex.
         */
        private int rightSortCheckIndex = -1;

        public int getRightSortCheckIndex() {return rightSortCheckIndex;}

        public void setRightSortCheckIndex(int rightSortCheckIndex) {this.rightSortCheckIndex = rightSortCheckIndex;}

        private List<PrarentInfoBean> info;

        public boolean isExpanded() {return isExpanded;}

        public List<PrarentInfoBean> getInfo() {return info;}

        public void setExpanded(boolean expanded) {isExpanded = expanded;}

        public void setInfo(List<PrarentInfoBean> info) {this.info = info;}

        public void setItemType(int itemType) {this.itemType = itemType;}

        @Override
        public int getItemType() {return itemType;}

        public String getType_id() {return type_id;}

        public String getType_name() {return type_name;}

        public String getType_url() {return type_url;}

        public void setType_id(String type_id) {this.type_id = type_id;}

        public void setType_name(String type_name) {this.type_name = type_name;}

        public void setType_url(String type_url) {this.type_url = type_url;}

    }

    /**
     * Parent level of the picker: a brand or category entry with its own checked flag and a nested
     * info list of ChildInfoBean.
     */
    public static class PrarentInfoBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String brand_id;
        private String brand_name;
        private String pcid;
        private String pcname;
        private String brand_url;
        private String zd;
        private boolean isChecked;
        private List<ChildInfoBean> info;

        public String getBrand_id() {return brand_id;}

        public String getBrand_name() {return brand_name;}

        public boolean isChecked() {return isChecked;}

        public void setBrand_id(String brand_id) {this.brand_id = brand_id;}

        public void setBrand_name(String brand_name) {this.brand_name = brand_name;}

        public void setChecked(boolean checked) {isChecked = checked;}

        public String getBrand_url() {return brand_url;}

        public void setBrand_url(String brand_url) {this.brand_url = brand_url;}

        public List<ChildInfoBean> getInfo() {return info;}

        public String getPcid() {return pcid;}

        public String getPcname() {return pcname;}

        public String getZd() {return zd;}

        public void setInfo(List<ChildInfoBean> info) {this.info = info;}

        public void setPcid(String pcid) {this.pcid = pcid;}

        public void setPcname(String pcname) {this.pcname = pcname;}

        public void setZd(String zd) {this.zd = zd;}

    }

    /**
     * Child entry with brand and model fields; model_id is a String here, unlike the int model_id
     * in FilterDataBean.
     */
    public static class ChildInfoBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String pcid;
        private String pcname;

        private String brand_name;
        private String model_url;
        private String group_name;

        private String brand_id;

        private String model_name;
        private String model_id;

        private String onlyBrand;
        /**
         * rightCheck is independent of the isChecked flags on DataBean and PrarentInfoBean;
         * setting one does not touch the others.
         */
        private boolean rightCheck;

        public String getBrand_name() {return brand_name;}

        public String getModel_url() {return model_url;}

        public void setBrand_name(String brand_name) {this.brand_name = brand_name;}

        public void setModel_url(String model_url) {this.model_url = model_url;}

        public String getGroup_name() {return group_name;}

        public void setGroup_name(String group_name) {this.group_name = group_name;}

        public boolean isRightCheck() {return rightCheck;}

        public void setRightCheck(boolean rightCheck) {this.rightCheck = rightCheck;}

        public String getBrand_id() {return brand_id;}

        public void setBrand_id(String brand_id) {this.brand_id = brand_id;}

        public String getModel_id() {return model_id;}

        public void setModel_id(String model_id) {this.model_id = model_id;}

        public String getModel_name() {return model_name;}

        public void setModel_name(String model_name) {this.model_name = model_name;}

        public String getOnlyBrand() {return onlyBrand;}

        public void setOnlyBrand(String onlyBrand) {this.onlyBrand = onlyBrand;}

        public String getPcid() {return pcid;}

        public String getPcname() {return pcname;}

        public void setPcid(String pcid) {this.pcid = pcid;}

        public void setPcname(String pcname) {this.pcname = pcname;}

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,21706,new Class[0],String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            // Prints every field except onlyBrand; the string fields are quoted and rightCheck is
            // not.
            return "ChildInfoBean{" + "pcid='" + pcid + '\'' + ", pcname='" + pcname + '\'' + ", brand_id='" + brand_id + '\'' + ", brand_name='" + brand_name + '\'' + ", model_id='" + model_id + '\'' + ", model_name='" + model_name + '\'' + ", model_url='" + model_url + '\'' + ", rightCheck=" + rightCheck + ", group_name='" + group_name + '\'' + '}';
        }
    }


    /**
     * Outer constants 1 to 3; DataBean.itemType defaults to 0, which is none of these.
     */
    public static final int ONE_TYPE = 1;
    public static final int TWO_TYPE = 2;
    public static final int THREE_TYPE = 3;

}
