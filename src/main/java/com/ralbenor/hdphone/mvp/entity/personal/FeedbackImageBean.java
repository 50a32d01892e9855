/*
 * Stores an image path and a take-photo flag for one feedback image slot, with plain accessors.
 */
package com.ralbenor.hdphone.mvp.entity.personal;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 类描述：意见反馈实体
 */

public class FeedbackImageBean {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * imagePath
     * 图片路径
     * isTakePhone
     * 是否显示照相机
     */
    private String imagePath;
    /**
     * Defaults to false until setTakePhone(true) is called. The setter drops the is prefix, so
     * code looking up setIsTakePhone will not find it.
     */
    private boolean isTakePhone;

    public String getImagePath() {
        return imagePath;
    }

    public boolean isTakePhone() {
        return isTakePhone;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setTakePhone(boolean takePhone) {
        isTakePhone = takePhone;
    }
}
