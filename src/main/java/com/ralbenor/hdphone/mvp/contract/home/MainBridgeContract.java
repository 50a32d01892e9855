/*
 * Holds a single-method interface for switching touch handling on the bottom navigation.
 */
package com.ralbenor.hdphone.mvp.contract.home;

public class MainBridgeContract {

    /**
     * 底部导航栏触摸开关
     */
    public interface MainTouchSwitchView {
        /**
         * Takes one boolean named disableFooter; which value enables touch is set by the
         * implementation.
         */
        void setTouchEnabled(boolean disableFooter);
    }
}
