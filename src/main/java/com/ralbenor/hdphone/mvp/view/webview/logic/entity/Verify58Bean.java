package com.ralbenor.hdphone.mvp.view.webview.logic.entity;

import com.ralsavex.module.webview.container.buz.bridge.InvokeParam;

/**
 * All five fields are optional strings; source is "1" or "0", as described above.
 */
public class Verify58Bean extends InvokeParam {
    /**
     * userName : 用户姓名
     * idCard : 用户身份证号
     * phoneNum : 用户号码
     * uid : 用户uid
     * source : 验证来源1，58同城 0，58到家
     */

    public String userName;
    public String idCard;
    public String phoneNum;
    public String uid;
    public String source;
}
