/*
 * Response bean for property filters: data holds a list of MainPropertyBean groups. Each group has
 * a pnid, a name, optional min and max price strings and a list of PropertyBean values.
 * MainPropertyBean implements the adapter library's MultiItemEntity, so the value stored through
 * setItemType is what a multi-type list reads back through getItemType. PropertyBean records its
 * own checked state and price area, but its equals and hashCode look only at pnid and pvid, and
 * both first consult PatchProxy like the other beans in this package.
 */
package com.ralbenor.liveplayermodule.mvp.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class FiltratePropertyBean extends BaseResponse {
    public static ChangeQuickRedirect changeQuickRedirect;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        private List<MainPropertyBean> main;

        public List<MainPropertyBean> getMain() {
            return main;
        }

        public void setMain(List<MainPropertyBean> main) {
            this.main = main;
        }
    }

    /**
     * One property group as a list row; besides the group data, it keeps a remembered check
     * position and a min and a max price as strings.
     */
    public static class MainPropertyBean implements MultiItemEntity {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String pnid;

        private int itemType;

        /**
         * Starts at -1, which no list index takes, so it reads as having no earlier check until
         * setOld_check_position stores one.
         */
        private int old_check_position = -1;

        /**
         * Prices stay strings; comparing them as numbers requires the caller to parse them.
         */
        private String min_price;

        private String max_price;

        public String getMin_price() {
            return min_price;
        }

        public String getMax_price() {
            return max_price;
        }

        public int getOld_check_position() {
            return old_check_position;
        }

        public void setOld_check_position(int old_check_position) {
            this.old_check_position = old_check_position;
        }

        public void setMin_price(String min_price) {
            this.min_price = min_price;
        }

        public void setMax_price(String max_price) {
            this.max_price = max_price;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        @Override
        public int getItemType() {
            return itemType;
        }

        public String getPnid() {
            return pnid;
        }

        public void setPnid(String pnid) {
            this.pnid = pnid;
        }

        public String getPn_name() {
            return pn_name;
        }

        public void setPn_name(String pn_name) {
            this.pn_name = pn_name;
        }

        private String pn_name;
        private List<PropertyBean> filter_data;

        public List<PropertyBean> getFilter_data() {
            return filter_data;
        }

        public void setFilter_data(List<PropertyBean> filter_data) {
            this.filter_data = filter_data;
        }
    }

    public static class PropertyBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String pnid;
        private String pvid;
        private String pn_name;
        private String pv_name;
        /**
         * Mutable checked flag that is not part of equals or hashCode, so toggling it never
         * changes the bean's position in a hash set.
         */
        private boolean is_checked;
        private String priceArea;


        public String getPnid() {
            return pnid;
        }

        public void setPnid(String pnid) {
            this.pnid = pnid;
        }

        public String getPvid() {
            return pvid;
        }

        public void setPvid(String pvid) {
            this.pvid = pvid;
        }

        public String getPn_name() {
            return pn_name;
        }

        public void setPn_name(String pn_name) {
            this.pn_name = pn_name;
        }

        public String getPv_name() {
            return pv_name;
        }

        public void setPv_name(String pv_name) {
            this.pv_name = pv_name;
        }

        /**
         * The getter keeps the field's own name, is_checked, rather than a get or is prefix on a
         * capitalised name.
         */
        public boolean is_checked() {
            return is_checked;
        }

        public void setIs_checked(boolean is_checked) {
            this.is_checked = is_checked;
        }

        public String getPriceArea() {
            return priceArea;
        }

        public void setPriceArea(String priceArea) {
            this.priceArea = priceArea;
        }

        @Override
        public boolean equals(Object o) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o},this,changeQuickRedirect,false,21704,new Class[]{Object.class},boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
            // Exact class first, then pnid and pvid null-safely; e.g. two beans with pnid "1" and
            // pvid "2" are equal even if only one of them is checked.
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            PropertyBean that = (PropertyBean) o;
            if (pnid != null ? !pnid.equals(that.pnid) : that.pnid != null) {
                return false;
            }
            return pvid != null ? pvid.equals(that.pvid) : that.pvid == null;
        }

        @Override
        public int hashCode() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,21705,new Class[0],int.class);
            if (proxyResult.isSupported) {
                return (Integer) proxyResult.result;
            }
            // Mirrors equals: pnid null and pvid "x" give 0, then 31 * 0 + 120 = 120.
            int result = pnid != null ? pnid.hashCode() : 0;
            result = 31 * result + (pvid != null ? pvid.hashCode() : 0);
            return result;
        }
    }

    /**
     * Int constants 1 and 2 declared on the outer class, in the same int range as
     * MainPropertyBean's itemType.
     */
    public static final int ONE_TYPE = 1;
    public static final int TWO_TYPE = 2;
}
