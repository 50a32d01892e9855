/*
 * Describes a list of self-service entries. The bean extends BaseResponse and holds an icon
 * resource id and a name, both set through its only constructor. It also holds a list of DataBean
 * rows, each with an icon image, id, phone, service name, service type and url. There is no logic
 * beyond storing values.
 */
package com.ralbenor.hdphone.mvp.entity.customer;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.List;

public class SelfServicesIconBean extends BaseResponse{
    private int iconResourceId;
    private String name;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public int getIconResourceId() {
        return iconResourceId;
    }

    public void setIconResourceId(int iconResourceId) {
        this.iconResourceId = iconResourceId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The only constructor, so Java supplies no no-argument one; every instance starts with an
     * icon id and a name, while data stays null until setData runs.
     */
    public SelfServicesIconBean(int iconResourceId, String name) {
        this.iconResourceId = iconResourceId;
        this.name = name;
    }

    public static class DataBean {
        private String icon_img;
        private int id;
        /**
         * Has a getter but no setter here, so it is null unless the field is written by other
         * means.
         */
        private String phone;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        private String serve_name;
        /**
         * An int, so it reads 0 rather than null when absent, and callers cannot tell a missing
         * type from type 0.
         */
        private int serve_type;
        /**
         * Declared after the url accessors that use it, which has no effect on behaviour.
         */
        private String url;

        public String getIcon_img() {
            return icon_img;
        }

        public void setIcon_img(String icon_img) {
            this.icon_img = icon_img;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPhone() {
            return phone;
        }

        public String getServe_name() {
            return serve_name;
        }

        public void setServe_name(String serve_name) {
            this.serve_name = serve_name;
        }

        public int getServe_type() {
            return serve_type;
        }

        public void setServe_type(int serve_type) {
            this.serve_type = serve_type;
        }
    }
}
