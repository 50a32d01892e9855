package com.ralsavex.util.interf;

import android.view.View;

/**
 * 处理text中的链接按钮点击的实用方法<br/>
 */
@Deprecated
public interface LinkClickDealer {
    /**
     * 处理点击<br/>
     *
     * @param url      链接
     * @param position 链接出现的位置
     * @param anchor   被点击的视图
     */
    void deal(String url, int position, View anchor);
}
