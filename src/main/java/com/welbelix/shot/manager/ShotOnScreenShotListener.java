package com.welbelix.shot.manager;

/**
 * desc   : 截屏事件监听
 */
public interface ShotOnScreenShotListener {


    /**
     * 截屏事件回调
     *
     * @param data 数据
     */
    void onScreenShot(String data);


}
