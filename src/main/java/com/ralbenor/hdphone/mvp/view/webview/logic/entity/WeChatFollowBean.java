/*
 * Holds a follow response made of code, message and a nested DataBean, plus top-level appid,
 * scene, template_id and reserved. The top-level values are read through getters, while code,
 * message and data are written only through setters, and DataBean exposes nothing beyond its
 * constructor.
 */
package com.ralbenor.hdphone.mvp.view.webview.logic.entity;

import com.ralsavex.module.webview.container.buz.bridge.InvokeParam;

public class WeChatFollowBean extends InvokeParam {
    /**
     * code : 01
     * message : 异常文案
     * data : {"action":"jump","appid":"<WECHAT_APP_ID>","scene":0,"openid":"<OPEN_ID>","template_id":"1","reserved":"service=agreement&biz_id=<BIZ_ID>&unionid=<UNION_ID>&appBizId=123"}
     */

    private String code;
    private String appid;
    private String message;
    private DataBean data;
    private int scene;
    private String template_id;
    private String reserved;

    /**
     * These getters read the top-level fields, not the ones inside data, so filling data alone
     * leaves getScene at 0 and the string getters returning null.
     */
    public String getAppId() {
        return appid;
    }

    public String getReserved() {
        return reserved;
    }

    public int getScene() {
        return scene;
    }

    public String getTemplate_id() {
        return template_id;
    }

    public void setCode(String code) {
        this.code = code;
    }
    public void setData(DataBean data) {
        this.data = data;
    }
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Its fields are private and the class has no accessors, so its constructor is the only method
     * here that sets them.
     */
    public static class DataBean {
        /**
         * action : jump
         * scene : 1
         * openid : <OPEN_ID>
         * template_id : 1
         * reserved : service=agreement&biz_id=<BIZ_ID>&unionid=<UNION_ID>&appBizId=123
         */

        private String action;
        private String openid;
        private String reserved;
        private int scene;
        private String template_id;

        public DataBean(String action, String openid, String reserved, int scene, String template_id) {
            this.action = action;
            this.openid = openid;
            this.reserved = reserved;
            this.scene = scene;
            this.template_id = template_id;
        }
    }
}
