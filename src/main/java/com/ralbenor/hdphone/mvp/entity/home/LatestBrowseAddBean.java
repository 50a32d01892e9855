/*
 * Response whose payload DataBean carries a noModify string and a list of
 * LatestBrowseBean.ListBean items. The payload field is named respData, while its accessors are
 * getData and setData.
 */
package com.ralbenor.hdphone.mvp.entity.home;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class LatestBrowseAddBean extends BaseResponse{

    public static ChangeQuickRedirect changeQuickRedirect;
    private DataBean respData;

    public DataBean getData() {
        return respData;
    }

    public void setData(DataBean respData) {
        this.respData = respData;
    }

    /**
     * Has no equals override, so two instances compare by identity, unlike
     * LatestBrowseBean.DataBean.
     */
    public static class DataBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String noModify;
        private List<LatestBrowseBean.ListBean> list;

        public List<LatestBrowseBean.ListBean> getList() {
            return list;
        }

        public String getNoModify() {
            return noModify;
        }
    }
}
