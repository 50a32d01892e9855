package com.ralsavex.pagepathlibrary.interf;

/**
 * 页面信息缓存交互接口
 */
public abstract class IPageRemember {

    /**
     * 页面变化事件接口
     */
    public IPageChangeListener listener;

}
