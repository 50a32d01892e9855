/*
 * Bridge bean for contacts, whose payload DataBean holds the contact list as one string defaulting
 * to "". The outer isShowWindows, allowMultiple and picker strings ride alongside it.
 */
package com.ralbenor.hdphone.mvp.entity.lease;

public class BridgeContactBean extends BaseBridgeBean<BridgeContactBean.DataBean> {
    public static class DataBean {
        private String acontactList = "";

        public String getAcontactList() {
            return acontactList;
        }

        public void setAcontactList(String acontactList) {
            this.acontactList = acontactList;
        }


    }

    /**
     * Defaults are empty strings, and only picker has a setter here.
     */
    private String isShowWindows = "";
    private String allowMultiple = "";
    private String picker = "";


    public BridgeContactBean() {
        setData(new DataBean());
    }

    public String getAllowMultiple() {
        return allowMultiple;
    }

    public String getIsShowWindows() {
        return isShowWindows;
    }

    public String getPicker() {
        return picker;
    }

    public void setPicker(String picker) {
        this.picker = picker;
    }
}
