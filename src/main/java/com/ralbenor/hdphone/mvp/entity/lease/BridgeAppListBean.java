/*
 * Bridge bean for an installed-app list. The envelope's payload is a DataBean that holds the list
 * and an install time as plain strings. AppDetailBean describes one app by package name, app name
 * and install time. The constructor attaches an empty DataBean, so getData() is non-null right
 * after construction.
 */
package com.ralbenor.hdphone.mvp.entity.lease;

public class BridgeAppListBean extends BaseBridgeBean<BridgeAppListBean.DataBean> {
    /**
     * Fields start as empty strings, so the getters return "" rather than null until set. Each
     * setter returns this for chaining.
     */
    public static class AppDetailBean {
        private String packageName = "";
        private String appName = "";
        private String appInstallTime = "";

        public String getAppInstallTime() {
            return appInstallTime;
        }

        public String getAppName() {
            return appName;
        }

        public String getPackageName() {
            return packageName;
        }

        public AppDetailBean setAppInstallTime(String appInstallTime) {
            this.appInstallTime = appInstallTime;
            return this;
        }

        public AppDetailBean setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public AppDetailBean setPackageName(String packageName) {
            this.packageName = packageName;
            return this;
        }



    }
    public BridgeAppListBean(){
        setData(new DataBean());
    }
    public static class DataBean {
        private String list;

        private String zlj_install_time;


        public void setList(String list) {
            this.list = list;
        }


        public void setZlj_install_time(String zlj_install_time) {
            this.zlj_install_time = zlj_install_time;
        }

    }


}
