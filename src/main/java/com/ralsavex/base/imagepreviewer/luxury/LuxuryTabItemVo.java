/*
 * Data object for one preview tab: its names, image URLs or media entries, top and bottom tips,
 * action buttons and a feedback block. It implements LuxuryTabItem, so LuxuryTabView labels the
 * tab with getTitle. That label is the tab name, or name when tabName is empty, followed by an
 * image count. The count comes from imgDataList when it has entries and from imgList otherwise.
 */
package com.ralsavex.base.imagepreviewer.luxury;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.ralsavex.base.imagepreviewer.common.LuxuryMediaData;
import com.ralsavex.base.imagepreviewer.common.TopImageData;
import com.ralsavex.module.coreutils.impl.UtilExport;
import com.ralsavex.module.coreutils.interf.CollectionUtil;

import java.util.List;

@Keep
public class LuxuryTabItemVo implements LuxuryTabView.LuxuryTabItem {
    public String name;
    public String tabName;
    @Nullable public List<String> imgList;
    private List<LuxuryMediaData> imgDataList;
    public List<TopImageData> topImgList;
    public String imgTopTip;
    public List<BottomTip> bottomTips;
    public ActionButton actionButton;
    public List<ActionButtonWithIndex> actionButtonWithIndex;
    public int originalLoadable;
    public FeedBackVo feedBack;

    /**
     * -1 means not yet counted. getImageCount fills it on the first call and returns the stored
     * value from then on, so it reflects imgList as it was at that first call.
     */
    private int imageCount = -1;

    public int getImageCount() {
        if (imageCount < 0) {
            imageCount = UtilExport.ARRAY.getSize(imgList);
        }
        return imageCount;
    }

    public List<LuxuryMediaData> getImgDataList() {
        return imgDataList;
    }

    @Keep
    public static class BottomTip {
        public String text;
        /**
         * Raw flag string. isBold() treats only the exact value "1" as bold, so "true", "01" or
         * null all read as not bold.
         */
        public String isBold;

        public boolean isBold() {
            return "1".equals(isBold);
        }

    }

    @Keep
    public static class ActionButton {
        public String text;
        public String jumpUrl;
    }

    @Keep
    public static class ActionButtonWithIndex extends ActionButton {
        public int imgIndex;
    }

    @Override
    public String getTabName() {
        return tabName;
    }

    @Override
    public String getTitle() {
        String result;
        // Falls back to name only when tabName is null or empty. Example: tabName "" and name
        // "Bags" with 3 media entries gives "Bags(3)".
        result = UtilExport.STRING.isNullOrEmpty(tabName, false)
                ? name : tabName;
        CollectionUtil collectionUtil = UtilExport.ARRAY;
        result += "(" + (!collectionUtil.isEmpty(imgDataList) ? collectionUtil.getSize(imgDataList)
                : collectionUtil.getSize(imgList)) + ")";
        return result;
    }

    public String getTitleWithPageNum(int pageNum) {
        String result;
        result = UtilExport.STRING.isNullOrEmpty(tabName, false)
                ? name : tabName;
        CollectionUtil collectionUtil = UtilExport.ARRAY;
        // Same label as getTitle with the caller's page number before a slash. pageNum is printed
        // exactly as passed, with no adjustment. Example: "Bags" with 5 images and pageNum 2 gives
        // "Bags(2/5)".
        result += "(" + pageNum + "/" + (!collectionUtil.isEmpty(imgDataList)
                ? collectionUtil.getSize(imgDataList) : collectionUtil.getSize(imgList)) + ")";
        return result;
    }

    public int imgListSize() {
        return UtilExport.ARRAY.getSize(imgList);
    }

    public boolean isOriginalLoadable() {
        // Only the exact value 1 counts as true; 0, 2 and negative values all return false.
        return originalLoadable == 1;
    }

    @Keep
    public static class FeedBackVo {
        private String text;
        private String btnText;
        private String jumpUrl;

        public String getBtnText() {
            return btnText;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getText() {
            return text;
        }
    }

    @Keep
    public static class NewTopImageData {
        public String title;
        public List<TopImageData> topImgList;
    }

    public List<NewTopImageData> newTopImgList;

}
