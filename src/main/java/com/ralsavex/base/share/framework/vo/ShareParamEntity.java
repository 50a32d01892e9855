/*
 * Holds one share switch that starts enabled and has no setter here.
 */
package com.ralsavex.base.share.framework.vo;

/*******
 * 分享参数管理类
 **/

public class ShareParamEntity {

    private boolean enabled = true;//分享开关，默认true

    /*****
     * 是否启用分享
     *
     * @return
     */
    public boolean isEnabled() {
        return enabled;
    }
}
