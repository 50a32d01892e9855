/*
 * Models a filter response whose data is a list of DataBean rows for a multi-type list. Each row
 * carries type, brand and category fields, an item type, selection indices, and expand, check and
 * hint flags. A row holds a list of PrarentInfoBean entries, each with its own list of
 * ChildInfoBean entries, and also a direct childInfo list of ChildInfoBean. Selection state lives
 * at both levels: as indices on the row and as check flags on the entries. No method changes a
 * field except that field's own setter, so every flag and index moves only when a caller sets it.
 */
package com.ralbenor.hdphone.mvp.entity.product;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class FiltrateSortBean extends BaseResponse{
    /**
     * Distinct values 1 to 3; an item's type is whatever a caller passes to setItemType, so
     * matching rows to these values is up to the caller.
     */
    public static final int ONE_TYPE = 1;
    public static final int TWO_TYPE = 2;
    public static final int THREE_TYPE = 3;

    /**
     * Null until set; getData returns the stored list itself, so a caller that modifies it changes
     * this response.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Implements MultiItemEntity from the BaseRecyclerViewAdapterHelper library, whose multi-type
     * adapters call getItemType to choose the layout for each row.
     */
    public static class DataBean implements MultiItemEntity {
        /**
         * -1 is never a valid list index, so a fresh row starts with no parent position recorded;
         * childCheckIndex and rightSortCheckIndex below start the same way.
         */
        private int parentCheckIndex = -1;
        private int childCheckIndex = -1;

        private int rightSortCheckIndex = -1;

        /**
         * Defaults to 0 until setItemType is called, and 0 is none of ONE_TYPE, TWO_TYPE or
         * THREE_TYPE.
         */
        private int itemType;

        private String type_name;
        private String type_id;
        private String type_url;

        private String brand_name;
        private String brand_id;
        private String brand_url;

        private String pcid;
        private String pcname;

        /**
         * Both flags start false and change only through setExpanded and setChecked.
         */
        private boolean isExpanded;
        private boolean isChecked;

        /**
         * Nested list of parent entries, each with its own child list; separate from childInfo
         * below, which holds child entries directly on the row.
         */
        private List<PrarentInfoBean> info;
        private List<ChildInfoBean> childInfo;

        /**
         * Hint text, plus whether it is shown expanded, kept on the row with the other view state.
         */
        private String hintText;
        private boolean hintExpand;

        public String getType_id() {
            return type_id;
        }

        public String getType_url() {
            return type_url;
        }

        public int getParentCheckIndex() {
            return parentCheckIndex;
        }

        public void setParentCheckIndex(int parentCheckIndex) {
            this.parentCheckIndex = parentCheckIndex;
        }

        public int getChildCheckIndex() {
            return childCheckIndex;
        }

        public void setChildCheckIndex(int childCheckIndex) {
            this.childCheckIndex = childCheckIndex;
        }

        public int getRightSortCheckIndex() {
            return rightSortCheckIndex;
        }

        public void setRightSortCheckIndex(int rightSortCheckIndex) {
            this.rightSortCheckIndex = rightSortCheckIndex;
        }

        public String getHintText() {
            return hintText;
        }

        public void setHintText(String hintText) {
            this.hintText = hintText;
        }

        public boolean isHintExpand() {
            return hintExpand;
        }

        public void setHintExpand(boolean hintExpand) {
            this.hintExpand = hintExpand;
        }

        public List<ChildInfoBean> getChildInfo() {
            return childInfo;
        }

        public void setChildInfo(List<ChildInfoBean> childInfo) {
            this.childInfo = childInfo;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public String getBrand_url() {
            return brand_url;
        }

        public void setBrand_url(String brand_url) {
            this.brand_url = brand_url;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public void setBrand_name(String brand_name) {
            this.brand_name = brand_name;
        }

        public String getBrand_id() {
            return brand_id;
        }

        public void setBrand_id(String brand_id) {
            this.brand_id = brand_id;
        }

        public boolean isExpanded() {
            return isExpanded;
        }

        public void setExpanded(boolean expanded) {
            isExpanded = expanded;
        }

        public List<PrarentInfoBean> getInfo() {
            return info;
        }

        public void setInfo(List<PrarentInfoBean> info) {
            this.info = info;
        }

        public String getPcid() {
            return pcid;
        }

        public void setPcid(String pcid) {
            this.pcid = pcid;
        }

        public String getPcname() {
            return pcname;
        }

        public void setPcname(String pcname) {
            this.pcname = pcname;
        }

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

        public void setType_url(String type_url) {
            this.type_url = type_url;
        }

        @Override
        public int getItemType() {
            return itemType;
        }
    }

    /**
     * Parent entry in a row's info list; unlike ChildInfoBean it does not implement Serializable,
     * so Java serialization of an instance throws NotSerializableException.
     */
    public static class PrarentInfoBean{

        /**
         * pcid : 2
         * pcname : Apple
         * brand_id : 2
         * brand_name : 苹果
         * zd : rongqi
         */

        private String pcid;
        private String pcname;
        private String brand_id;
        private String brand_name;
        private String brand_url;
        private String zd;
        /**
         * Check state for this parent, kept apart from the row's parentCheckIndex; nothing here
         * keeps the two in step.
         */
        private boolean isChecked;
        /**
         * Child entries under this parent, of the same ChildInfoBean type that the row's childInfo
         * list uses.
         */
        private List<ChildInfoBean> info;

        public String getPcid() {
            return pcid;
        }

        public void setPcid(String pcid) {
            this.pcid = pcid;
        }

        public String getPcname() {
            return pcname;
        }

        public void setPcname(String pcname) {
            this.pcname = pcname;
        }

        public String getBrand_id() {
            return brand_id;
        }

        public void setBrand_id(String brand_id) {
            this.brand_id = brand_id;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public void setBrand_name(String brand_name) {
            this.brand_name = brand_name;
        }

        public String getBrand_url() {
            return brand_url;
        }

        public void setBrand_url(String brand_url) {
            this.brand_url = brand_url;
        }

        public String getZd() {
            return zd;
        }

        public void setZd(String zd) {
            this.zd = zd;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public List<ChildInfoBean> getInfo() {
            return info;
        }

        public void setInfo(List<ChildInfoBean> info) {
            this.info = info;
        }

    }

    /**
     * Leaf entry carrying brand and model fields; it implements Serializable, and its fields are
     * only Strings and a boolean, so it can go through Java serialization as is.
     */
    public static class ChildInfoBean implements Serializable {
        /**
         * pcid : 2
         * pcname : Apple
         * brand_id : 2
         * brand_name : 苹果
         * model_id : 10
         * model_name : iPhone xs
         * group_name : iPad/iPhone
         */

        private String pcid;
        private String pcname;
        private String brand_id;
        private String brand_name;
        private String model_id;
        private String model_name;
        private String model_url;
        private String group_name;
        /**
         * Stored as a String, not a boolean, and returned unchanged by getOnlyBrand.
         */
        private String onlyBrand;
        /**
         * Check flag for this child, kept apart from the row's childCheckIndex and
         * rightSortCheckIndex.
         */
        private boolean rightCheck;

        public String getPcid() {
            return pcid;
        }

        public void setPcid(String pcid) {
            this.pcid = pcid;
        }

        public String getPcname() {
            return pcname;
        }

        public void setPcname(String pcname) {
            this.pcname = pcname;
        }

        public String getBrand_id() {
            return brand_id;
        }

        public void setBrand_id(String brand_id) {
            this.brand_id = brand_id;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public void setBrand_name(String brand_name) {
            this.brand_name = brand_name;
        }

        public String getModel_id() {
            return model_id;
        }

        public void setModel_id(String model_id) {
            this.model_id = model_id;
        }

        public String getModel_name() {
            return model_name;
        }

        public void setModel_name(String model_name) {
            this.model_name = model_name;
        }

        public String getModel_url() {
            return model_url;
        }

        public void setModel_url(String model_url) {
            this.model_url = model_url;
        }

        public String getGroup_name() {
            return group_name;
        }

        public void setGroup_name(String group_name) {
            this.group_name = group_name;
        }

        public String getOnlyBrand() {
            return onlyBrand;
        }

        public void setOnlyBrand(String onlyBrand) {
            this.onlyBrand = onlyBrand;
        }

        public boolean isRightCheck() {
            return rightCheck;
        }

        public void setRightCheck(boolean rightCheck) {
            this.rightCheck = rightCheck;
        }

        @Override
        public String toString() {
            // Lists rightCheck before group_name and leaves out onlyBrand.
            return "ChildInfoBean{" +
                    "pcid='" + pcid + '\'' +
                    ", pcname='" + pcname + '\'' +
                    ", brand_id='" + brand_id + '\'' +
                    ", brand_name='" + brand_name + '\'' +
                    ", model_id='" + model_id + '\'' +
                    ", model_name='" + model_name + '\'' +
                    ", model_url='" + model_url + '\'' +
                    ", rightCheck=" + rightCheck +
                    ", group_name='" + group_name + '\'' +
                    '}';
        }
    }
}
