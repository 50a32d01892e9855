/*
 * Lists the entries of a debug settings screen as enum constants. Each entry carries a list item
 * type, a display label and an icon resource, which a multi-type list adapter reads through
 * getItemType. Every constant uses item type 1 and the same right-arrow drawable, so the entries
 * differ only by label and by identity.
 */
package com.sylatec.debuglibrary.config.enmu;

import com.sylatec.debuglibrary.R;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public enum SettingItem implements MultiItemEntity {

    /**
     * 切换服务器
     */
    EVENT_JUMP_SERVICE(1, "切换服务器", R.drawable.arrow_right_color_666666),

    /**
     * 协议测试
     */
    EVENT_JUMP_ZLJ_GO_URL(1, "zljGo协议测试", R.drawable.arrow_right_color_666666),

    /**
     * 接口日志
     */
    EVENT_NET_LOG(1, "接口日志打印", R.drawable.arrow_right_color_666666),

    /**
     * h5调试
     */
    EVENT_H5_DEBUG(1, "H5调试", R.drawable.arrow_right_color_666666),

    /*
     * 应用信息
     */
    EVENT_APP_INFO(1, "应用信息", R.drawable.arrow_right_color_666666),

    /*
     * logcat日志
     */
    EVENT_LOGCAT_INFO(1, "logcat日志打印", R.drawable.arrow_right_color_666666),
    EVENT_SCAN_QR_CODE(1, "扫描二维码", R.drawable.arrow_right_color_666666),
    EVENT_USER_NORMALIZATION(1, "用户常态化", R.drawable.arrow_right_color_666666),
    EVENT_PRODUCT_DETAIL(1, "快捷跳转入口", R.drawable.arrow_right_color_666666),
    EVENT_IM_NOTIFY_TEST(1, "IM发送消息测试", R.drawable.arrow_right_color_666666);


    /**
     * itemType is fixed at construction and has no setter, while name and imgRes do. Enum
     * constants are single shared instances, so a setter call changes that constant for every
     * later reader in the process.
     */
    private int itemType;
    private String name;
    private int imgRes;

    private SettingItem(int itemType, String name, int imgRes) {
        this.itemType = itemType;
        this.name = name;
        this.imgRes = imgRes;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getName() {
        return name;
    }


    public int getImgRes() {
        return imgRes;
    }

    public void setImgRes(int imgRes) {
        this.imgRes = imgRes;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * 子项类型
     */
    public interface ItemEntityType {
    }

}
