/*
 * Holds one page of an anchor's home page data: a list of HostHomeDataBean video entries, an
 * AnchorInfoBean and a more-pages flag, all plain fields with getters and setters.
 */
package com.ralbenor.liveplayermodule.mvp.entity;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

/**
 * 主播首页数据
 */
public class HttpAnchorVideoBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * An int, so a missing flag reads as 0.
     */
    private int has_more_page;
    private List<HostHomeDataBean> list;
    private AnchorInfoBean anchorInfoBean;


    public int getHas_more_page() {
        return has_more_page;
    }

    public List<HostHomeDataBean> getList() {
        return list;
    }

    public AnchorInfoBean getAnchorInfoBean() {
        return anchorInfoBean;
    }

    public void setHas_more_page(int has_more_page) {
        this.has_more_page = has_more_page;
    }

    public void setList(List<HostHomeDataBean> list) {
        this.list = list;
    }

    public void setAnchorInfoBean(AnchorInfoBean anchorInfoBean) {
        this.anchorInfoBean = anchorInfoBean;
    }
}
