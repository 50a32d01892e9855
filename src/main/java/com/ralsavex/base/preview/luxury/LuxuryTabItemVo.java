/*
 * Holds the data for one preview tab, read from its public fields, and gives LuxuryTabView its
 * title through the LuxuryTabItem interface. The title is tabName followed by the image count in
 * parentheses, or name when tabName is empty. The image count is taken from the size of imgList.
 */
package com.ralsavex.base.preview.luxury;

import androidx.annotation.Keep;

import com.ralsavex.base.imagepreviewer.common.LuxuryImageData;
import com.ralsavex.module.coreutils.impl.UtilExport;
import com.ralsavex.util.impl.UtilGetter;

import java.util.List;

@Keep
public class LuxuryTabItemVo implements LuxuryTabView.LuxuryTabItem {

    /**
     * 是否可加载原图，= 1 为是
     */
    public int originalLoadable;

    /**
     * tab标题，tabName为空时使用
     */
    public String name;

    /**
     * tab名称，非空时标题为 tabName(图片数量)
     */
    public String tabName;

    /**
     * 图片列表，用于计算图片数量
     */
    public List<String> imgList;

    /**
     * 底部操作按钮配置
     */
    public ActionButton actionButton;

    /**
     * 底部文字，支持加粗
     */
    public List<BottomTip> bottomTips;

    /**
     * 各个图片底部操作按钮配置，imgIndex为对应图片的索引
     */
    public List<ActionButtonWithIndex> actionButtonWithIndex;

    /**
     * 反馈相关配置
     */
    public com.ralsavex.base.imagepreviewer.luxury.LuxuryTabItemVo.FeedBackVo feedBack;

    private List<LuxuryImageData> imgDataList;
    /**
     * -1 means the count is not computed yet. The first getImageCount call fills it from imgList,
     * and later changes to imgList are not reflected.
     */
    private int imageCount = -1;

    @Keep
    public static class ActionButton {
        public String text;
        public String jumpUrl;
    }

    @Keep
    public static class ActionButtonWithIndex extends ActionButton {
        public int imgIndex;
    }

    @Keep
    public class BottomTip {
        public String text;

        /**
         * 是否加粗
         */
        public String isBold;

        /**
         * Only the string "1" counts as bold. Null or any other value gives false.
         */
        public boolean isBold() {
            return "1".equals(isBold);
        }
    }

    public int getImageCount() {
        if (imageCount < 0) {
            imageCount = UtilGetter.getCollectionUtil().getSize(imgList);
        }
        return imageCount;
    }

    public List<LuxuryImageData> getImgDataList() {
        return imgDataList;
    }

    @Override
    public String getTitle() {
        // The count is taken from imgList here rather than from the cached imageCount. For
        // example, tabName "Detail" with three images gives "Detail(3)".
        return UtilExport.STRING.isNullOrEmpty(tabName, false) ? name : tabName + "(" + UtilGetter.getCollectionUtil().getSize(imgList) + ")";
    }

    public boolean isOriginalLoadable() {
        // Only the value 1 enables loading the original. Zero or any other number does not.
        return originalLoadable == 1;
    }
}
