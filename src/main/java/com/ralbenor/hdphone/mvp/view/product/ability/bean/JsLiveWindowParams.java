/*
 * Reply bean for hasLiveWindow, holding one string flag that BeanUtils.objectToMap turns into
 * reply data.
 */
package com.ralbenor.hdphone.mvp.view.product.ability.bean;

public class JsLiveWindowParams {
    private String isMiniWindow; // 1 有小窗在显示 -1 无小窗显示


    public String getIsMiniWindow() {
        return isMiniWindow;
    }

    public void setIsMiniWindow(String isMiniWindow) {
        this.isMiniWindow = isMiniWindow;
    }

}
