package com.ralsavex.base.preview;

/**
 * 本地图片预览控件
 */
public class LocalImageView extends LocalMediaView {

    /**
     * 图片刷新监听器
     */
    LocalImagePager.IImageRefresh refreshListener3;

}
