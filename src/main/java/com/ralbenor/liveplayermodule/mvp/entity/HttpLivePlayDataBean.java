/*
 * Holds the playback data for one live session: the current entry, the entries before and after
 * it, an enquiry record with its property list, and a complaints page address. current, next and
 * pre have setters. enquire_info and complaints_h5_url have only getters, so they can't be changed
 * through this class's methods. EnquireInfo is read-only in the same way, and only its nested
 * PropsArrBean has setters.
 */
package com.ralbenor.liveplayermodule.mvp.entity;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class HttpLivePlayDataBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    private LivePlayData current;
    /**
     * next and pre share the LivePreviewData type while current uses LivePlayData; each stays null
     * until set.
     */
    private LivePreviewData next;
    private LivePreviewData pre;
    private EnquireInfo enquire_info;
    private String complaints_h5_url;

    public String getComplaints_h5_url() {
        return complaints_h5_url;
    }

    public LivePlayData getCurrent() {
        return current;
    }

    public LivePreviewData getNext() {
        return next;
    }

    public LivePreviewData getPre() {
        return pre;
    }

    public EnquireInfo getEnquire_info() {
        return enquire_info;
    }

    public void setCurrent(LivePlayData current) {
        this.current = current;
    }

    public void setNext(LivePreviewData next) {
        this.next = next;
    }

    public void setPre(LivePreviewData pre) {
        this.pre = pre;
    }

    /**
     * Enquiry record. Ids and display names are separate String fields, so brand_id and
     * brand_name, type_id and type_name, and model_id and model_name are not kept in step by any
     * code here.
     */
    public static class EnquireInfo{
        public static ChangeQuickRedirect changeQuickRedirect;
        private String brand_id;

        private String imei;

        private String model_id;

        private String msg;

        private String ori_title;

        private String product_id;

        private String title;

        private String type_id;

        private String brand_name;
        private String type_name;

        private String model_name;

        /**
         * List of property entries; null if never filled, since nothing here initialises it.
         */
        private List<PropsArrBean> props_arr;

        public String getBrand_id() {
            return brand_id;
        }

        public String getImei() {
            return imei;
        }

        public String getModel_id() {
            return model_id;
        }

        public String getMsg() {
            return msg;
        }

        public String getOri_title() {
            return ori_title;
        }

        public String getProduct_id() {
            return product_id;
        }

        public String getTitle() {
            return title;
        }

        public String getType_id() {
            return type_id;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public String getType_name() {
            return type_name;
        }

        public String getModel_name() {
            return model_name;
        }

        public List<PropsArrBean> getProps_arr() {
            return props_arr;
        }

        /**
         * One property entry, with pnid, pvid and pv_name held as raw strings.
         */
        public static class PropsArrBean {
            public static ChangeQuickRedirect changeQuickRedirect;

            private String pnid;
            private String pv_name;
            private String pvid;

            public String getPnid() {
                return pnid;
            }

            public String getPv_name() {
                return pv_name;
            }

            public String getPvid() {
                return pvid;
            }

            public void setPnid(String pnid) {
                this.pnid = pnid;
            }

            public void setPv_name(String pv_name) {
                this.pv_name = pv_name;
            }

            public void setPvid(String pvid) {
                this.pvid = pvid;
            }
        }
    }
}
