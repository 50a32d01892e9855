/*
 * Response model for property filters: a BaseResponse wrapping a DataBean whose main list holds
 * MainPropertyBean groups. Each group carries a name and id, an item type, price bounds and a list
 * of PropertyBean values. MainPropertyBean implements MultiItemEntity, so getItemType() returns
 * the stored itemType and a multi-type adapter can choose a layout per group. PropertyBean defines
 * equality on pnid and pvid only, so lookups in lists, sets and maps ignore names, price area and
 * the checked flag.
 */
package com.ralbenor.hdphone.mvp.entity.product;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class FiltratePropertyBean extends BaseResponse {

    public static ChangeQuickRedirect changeQuickRedirect;
    public static final int ONE_TYPE = 1;
    public static final int TWO_TYPE = 2;

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * May be null; nothing in this class gives it a default value.
         */
        private List<MainPropertyBean> main;

        public List<MainPropertyBean> getMain() {
            return main;
        }

        public void setMain(List<MainPropertyBean> main) {
            this.main = main;
        }


    }

    public static class MainPropertyBean implements MultiItemEntity {
        public static ChangeQuickRedirect changeQuickRedirect;
        //筛选项1
        private String pn_name;
        //筛选项2
        private String pnid;
        /**
         * Returned as-is by getItemType(); it is 0 until setItemType is called.
         */
        private int itemType;
        private List<PropertyBean> filter_data;
        /**
         * Price bounds are kept as strings; nothing in this class parses or checks them.
         */
        private String max_price;
        private String min_price;
        /**
         * Starts at -1, so a fresh group reports no stored position until setOld_check_position is
         * called.
         */
        private int old_check_position = -1;

        public List<PropertyBean> getFilter_data() {
            return filter_data;
        }

        @Override
        public int getItemType() {
            return itemType;
        }


        public String getMax_price() {
            return max_price;
        }

        public String getMin_price() {
            return min_price;
        }

        public int getOld_check_position() {
            return old_check_position;
        }

        public String getPn_name() {
            return pn_name;
        }

        public String getPnid() {
            return pnid;
        }

        public void setFilter_data(List<PropertyBean> filter_data) {
            this.filter_data = filter_data;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public void setMax_price(String max_price) {
            this.max_price = max_price;
        }

        public void setMin_price(String min_price) {
            this.min_price = min_price;
        }

        public void setOld_check_position(int old_check_position) {
            this.old_check_position = old_check_position;
        }

        public void setPn_name(String pn_name) {
            this.pn_name = pn_name;
        }

        public void setPnid(String pnid) {
            this.pnid = pnid;
        }
    }

    public static class PropertyBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        //筛选1
        private String pn_name;
        //筛选2
        private String pnid;
        //筛选3
        private String pv_name;
        //筛选4
        private String pvid;
        /**
         * Selection state, changed through setIs_checked; equals and hashCode ignore it, so
         * toggling it does not change a bean's place in a hash set.
         */
        private boolean is_checked;
        //价格区间
        private String priceArea;

        /**
         * Null-safe comparison of pnid and pvid; two beans with the same pair but different names,
         * price areas or checked states are equal. A subclass instance never equals a
         * PropertyBean, because the classes must match exactly.
         */
        @Override
        public boolean equals(Object obj) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 5846, new Class[]{Object.class}, Boolean.TYPE);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }

            PropertyBean that = (PropertyBean) obj;

            if (pnid != null ? !pnid.equals(that.pnid) : that.pnid != null) {
                return false;
            }
            return pvid != null ? pvid.equals(that.pvid) : that.pvid == null;
        }

        @Override
        public int hashCode() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5847, new Class[0], Integer.TYPE);
            if (proxyResult.isSupported) {
                return ((Integer) proxyResult.result).intValue();
            }
            // Matches equals by hashing only pnid and pvid, using 0 for a null field; for example
            // pnid "a" (hash 97) with a null pvid gives 31 * 97 + 0 = 3007.
            int result = pnid != null ? pnid.hashCode() : 0;
            result = 31 * result + (pvid != null ? pvid.hashCode() : 0);
            return result;
        }

        public String getPn_name() {
            return pn_name;
        }

        public String getPnid() {
            return pnid;
        }

        public String getPriceArea() {
            return priceArea;
        }

        public String getPv_name() {
            return pv_name;
        }

        public String getPvid() {
            return pvid;
        }

        public boolean is_checked() {
            return is_checked;
        }

        public void setIs_checked(boolean is_checked) {
            this.is_checked = is_checked;
        }

        public void setPn_name(String pn_name) {
            this.pn_name = pn_name;
        }

        public void setPnid(String pnid) {
            this.pnid = pnid;
        }

        public void setPriceArea(String priceArea) {
            this.priceArea = priceArea;
        }

        public void setPv_name(String pv_name) {
            this.pv_name = pv_name;
        }

        public void setPvid(String pvid) {
            this.pvid = pvid;
        }
    }
}
