/*
 * Holds two string flags, showShopCar and showBack, with plain accessors. Both are null until set,
 * and the code that reads them decides what their text means.
 */
package com.ralbenor.platformsdk.logic.core.browser.bean;

public class JsSortBean {
    private String showShopCar;
    private String showBack;

    public String getShowShopCar() {
        return showShopCar;
    }

    public String getShowBack() {
        return showBack;
    }

    public void setShowShopCar(String showShopCar) {
        this.showShopCar = showShopCar;
    }

    public void setShowBack(String showBack) {
        this.showBack = showBack;
    }
}
