/*
 * Holds the label groups of one goods card, each kept as its own list or object, and reads them
 * back through plain getters with no copying. The nested ImgLabel turns its width and height
 * strings into ints the first time they are read and keeps the result. ServiceLabelInfo stores a
 * type code and display fields, and its is* predicates pair one type code with the fields that
 * type needs to draw. ServiceLeftText holds the left-hand text and colours that the two-part types
 * 5 and 10 check.
 */
package com.ralsavex.module.goodscard.data.element;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.ralsavex.module.coreutils.impl.UtilExport;

import java.util.List;

/**
 * 商品的service字段
 */
@Keep
public class LabelModelVo {

    /**
     * Any of these groups can be null, as none is given a value here; each getter returns the
     * stored list itself, so changes a caller makes to it are seen by every other reader.
     */
    private List<String> adIdLabels;
    private List<ServiceLabelInfo> appearanceLabelsInfo;
    private List<ServiceLabelInfo> bizServiceLabelsInfo;
    private List<ServiceLabelInfo> boothLabelsInfo;
    private List<ServiceLabelInfo> descLabelsInfo;
    private List<LabelsInfoItem> discountLabelsInfo;
    private List<FullCheckLabelsInfoItem> fullCheckLabelsInfo;
    private List<ServiceLabelInfo> functionLabelsInfo;
    private List<ServiceLabelInfo> goodsImgRightTopLabelsInfo;
    private List<ServiceLabelInfo> paramLabelsInfo;
    private List<ServiceLabelInfo> promotionLabelsInfo;
    private List<ServiceLabelInfo> serviceLabelsInfo;
    private List<ServiceLabelInfo> secondPromotionLabelsInfo;
    /**
     * Unlike its neighbours this group is one object rather than a list.
     */
    private SimpleCheckLabelInfo simpleCheckLabelInfo;
    private List<ImgLabel> titleLabelsInfo;
    private List<ImgLabel> userHeadLabelsInfo;
    private List<ImgLabel> userIdentityLabelsInfo;
    /**
     * 商品主图左上角标签
     */
    private List<ImgLabel> goodsImgLeftTopLabelsInfo;
    /**
     * 商品主图左下角标签
     */
    @Nullable
    private List<ServiceLabelInfo> goodsImgLeftBottomLabelsInfo;


    public List<String> getAdIdLabels() {
        return adIdLabels;
    }

    public List<ServiceLabelInfo> getAppearanceLabelsInfo() {
        return appearanceLabelsInfo;
    }

    public List<ServiceLabelInfo> getBizServiceLabelsInfo() {
        return bizServiceLabelsInfo;
    }

    public List<ServiceLabelInfo> getBoothLabelsInfo() {
        return boothLabelsInfo;
    }

    public List<ServiceLabelInfo> getDescLabelsInfo() {
        return descLabelsInfo;
    }

    public List<LabelsInfoItem> getDiscountLabelsInfo() {
        return discountLabelsInfo;
    }

    public List<FullCheckLabelsInfoItem> getFullCheckLabelsInfo() {
        return fullCheckLabelsInfo;
    }

    public List<ServiceLabelInfo> getFunctionLabelsInfo() {
        return functionLabelsInfo;
    }


    public List<ServiceLabelInfo> getGoodsImgRightTopLabelsInfo() {
        return goodsImgRightTopLabelsInfo;
    }

    public List<ServiceLabelInfo> getParamLabelsInfo() {
        return paramLabelsInfo;
    }

    public List<ServiceLabelInfo> getPromotionLabelsInfo() {
        return promotionLabelsInfo;
    }

    public List<ServiceLabelInfo> getSecondPromotionLabelsInfo() {
        return secondPromotionLabelsInfo;
    }

    public List<ServiceLabelInfo> getServiceLabelsInfo() {
        return serviceLabelsInfo;
    }

    public SimpleCheckLabelInfo getSimpleCheckLabelInfo() {
        return simpleCheckLabelInfo;
    }

    public List<ImgLabel> getTitleLabelsInfo() {
        return titleLabelsInfo;
    }

    public List<ImgLabel> getUserHeadLabelsInfo() {
        return userHeadLabelsInfo;
    }

    public List<ImgLabel> getUserIdentityLabelsInfo() {
        return userIdentityLabelsInfo;
    }

    @Nullable
    public List<ImgLabel> getGoodsImgLeftTopLabelsInfo() {
        return goodsImgLeftTopLabelsInfo;
    }

    @Nullable
    public List<ServiceLabelInfo> getGoodsImgLeftBottomLabelsInfo() {
        return goodsImgLeftBottomLabelsInfo;
    }

    /**
     * 图片标签，宽高按需解析并缓存
     */
    @Keep
    public static class ImgLabel {
        /**
         * -1 means "not parsed yet"; a parse that itself yields -1 is never cached and is redone
         * on every call.
         */
        private int widthInt = -1;
        private int heightInt = -1;
        private String width;
        private String height;
        private String labelUrl;

        /**
         * Parses height once with 0 passed as the fallback and caches the int. Nothing in ImgLabel
         * changes height later, so the cached value cannot go stale through this class.
         */
        public int getHeight() {
            if (heightInt == -1) {
                heightInt = UtilExport.PARSE.parseInt(height, 0);
            }
            return heightInt;
        }

        public String getLabelUrl() {
            return labelUrl;
        }

        /**
         * Same lazy parse-and-cache as getHeight, applied to width.
         */
        public int getWidth() {
            if (widthInt == -1) {
                widthInt = UtilExport.PARSE.parseInt(width, 0);
            }
            return widthInt;
        }
    }

    /**
     * 服务高低信息
     */
    @Keep
    public static class ServiceLabelInfo {
        /**
         * 标签类型，-10:百亿补贴
         */
        public static final String INNER_TYPE_BILLION_SUBSIDIES = "-10";
        /**
         * 1:text only
         */
        public static final String TYPE_TEXT = "1";
        /**
         * 2:image only
         */
        public static final String TYPE_IMG = "2";
        /**
         * 3: border only
         */
        public static final String TYPE_BORDER_TEXT = "3";
        /**
         * 4:image + text
         */
        public static final String TYPE_IMG_TEXT = "4";
        /**
         * 5: text + text
         */
        public static final String TYPE_TEXT_TEXT = "5";
        /**
         * 6: story text, a text with dot between every two word.
         */
        public static final String TYPE_TEXT_SPLIT = "6";
        /**
         * 9: image + text with background color
         */
        public static final String TYPE_IMG_TEXT_BG = "9";
        /**
         * 10: border text + text
         */
        public static final String TYPE_TEXT_TEXT_BG = "10";
        /**
         * 11: 小边框
         */
        public static final String TYPE_BORDER_TEXT_LITTLE_PADDING = "11";
        /**
         * 12: 大边框
         */
        public static final String TYPE_BORDER_TEXT_BIG_PADDING = "12";
        /**
         * 14: 多边形
         */
        public static final String TYPE_PENTAGON_VIEW = "14";

        /**
         * 15:icon icon text
         */
        public static final String TYPE_IMG_TEXT_TEXT = "15";
        /**
         * These flags are boxed Booleans that start false, but the setters accept null, so a
         * caller that unboxes getFirst or getIsFirstInList may get a NullPointerException.
         */
        private Boolean isFirst = false;
        private Boolean isFirstInList = false;
        @Nullable
        private Boolean goneRight = false;
        private String type;
        private String labelId;
        private String bgColor;
        private String labelText;
        private String jumpUrl;
        private String jumpIcon;
        private String labelBorderColor;
        private String separatorColor;
        private String borderColor;
        private String textColor;
        private String width;
        private String height;
        private String labelUrl;
        @Nullable
        private String transparentCode;
        private ServiceLeftText leftText;
        @Nullable
        private String subLabelText;
        private SearchUidLabel searchUiLabel;
        @Nullable
        private String textWeight;
        /**
         * Plain int, so it reads 0 until setDefaultTextWeight gives it another value.
         */
        private int defaultTextWeight;
        /**
         * 拍卖搜索列表搜索词高亮文字大小
         * 可选:1 表示生效
         */
        private String isChangeTextSizeInSearch;

        /**
         * Checks only that leftText exists, not that its text is non-empty, unlike isTextText and
         * isTextTextBg.
         */
        public boolean isBillionSubsidies() {
            return INNER_TYPE_BILLION_SUBSIDIES.equals(type) && leftText != null;
        }

        /**
         * Each is* method needs the exact type string (compared with equals, so null or " 1" never
         * match) plus the fields that type draws. With type "1" and an empty labelText, isText is
         * false even though the code matches.
         */
        public boolean isText() {
            return TYPE_TEXT.equals(type) && !UtilExport.STRING.isEmpty(labelText);
        }

        /**
         * An image-only label needs labelUrl but not labelText.
         */
        public boolean isImg() {
            return TYPE_IMG.equals(type) && !UtilExport.STRING.isEmpty(labelUrl);
        }

        /**
         * Both labelText and labelUrl must be non-empty; a type "4" label with only a URL matches
         * no predicate shown here.
         */
        public boolean isImgText() {
            return TYPE_IMG_TEXT.equals(type) && !UtilExport.STRING.isEmpty(labelText) && !UtilExport.STRING.isEmpty(labelUrl);
        }

        /**
         * Types "3", "11" and "12" all need only labelText, so which border style is used rests on
         * the type string alone.
         */
        public boolean isBorderTextBigPadding() {
            return TYPE_BORDER_TEXT_BIG_PADDING.equals(type) && !UtilExport.STRING.isEmpty(labelText);
        }

        public boolean isBorderTextLittlePadding() {
            return TYPE_BORDER_TEXT_LITTLE_PADDING.equals(type) && !UtilExport.STRING.isEmpty(labelText);
        }

        public boolean isBorderText() {
            return TYPE_BORDER_TEXT.equals(type) && !UtilExport.STRING.isEmpty(labelText);
        }

        /**
         * Same field test as isImgText; only the type code "9" sets it apart.
         */
        public boolean isImgTextBg() {
            return TYPE_IMG_TEXT_BG.equals(type) && !UtilExport.STRING.isEmpty(labelText) && !UtilExport.STRING.isEmpty(labelUrl);
        }

        /**
         * Example: type "5", labelText "B" and leftText.labelText "A" gives true, while the same
         * fields with type "10" make isTextTextBg true and this one false. A null leftText makes
         * the result false before its labelText is read.
         */
        public boolean isTextText() {
            return TYPE_TEXT_TEXT.equals(type) && leftText != null && !UtilExport.STRING.isEmpty(leftText.labelText) && !UtilExport.STRING.isEmpty(labelText);
        }

        public boolean isTextSplit() {
            return TYPE_TEXT_SPLIT.equals(type) && !UtilExport.STRING.isEmpty(labelText);
        }

        public boolean isTextTextBg() {
            // Same checks as isTextText in a different order, keyed to type "10".
            return TYPE_TEXT_TEXT_BG.equals(type) && !UtilExport.STRING.isEmpty(labelText) && leftText != null && !UtilExport.STRING.isEmpty(leftText.labelText);
        }

        public boolean isPentagonView() {
            return TYPE_PENTAGON_VIEW.equals(type) && !UtilExport.STRING.isEmpty(labelText);
        }

        /**
         * Needs three fields: labelText, subLabelText and labelUrl. If any one is empty, a type
         * "15" label fails.
         */
        public boolean isImgTextText() {
            return TYPE_IMG_TEXT_TEXT.equals(type) && !UtilExport.STRING.isEmpty(labelText) && !UtilExport.STRING.isEmpty(subLabelText) && !UtilExport.STRING.isEmpty(labelUrl);
        }

        /**
         * Returns the raw code string, with no check that it is one of the constants above.
         */
        public String getType() {
            return type;
        }

        public String getBgColor() {
            return bgColor;
        }

        public String getLabelText() {
            return labelText;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getJumpIcon() {
            return jumpIcon;
        }

        public String getLabelBorderColor() {
            return labelBorderColor;
        }

        public String getSeparatorColor() {
            return separatorColor;
        }

        public String getBorderColor() {
            return borderColor;
        }

        public String getLabelId() {
            return labelId;
        }

        public String getTextColor() {
            return textColor;
        }

        public String getLabelUrl() {
            return labelUrl;
        }

        /**
         * Returned as the stored string, not parsed; compare ImgLabel, which caches ints.
         */
        public String getWidth() {
            return width;
        }

        public String getHeight() {
            return height;
        }

        /**
         * May be null; the predicates for types "-10", "5" and "10" test for that, but direct
         * callers must do so themselves.
         */
        public ServiceLeftText getLeftText() {
            return leftText;
        }

        public Boolean getFirst() {
            return isFirst;
        }

        public Boolean getIsFirstInList() {
            return isFirstInList;
        }

        @Nullable
        public String getTextWeight() {
            return textWeight;
        }

        /**
         * Separate from the nullable textWeight string; this getter only returns the int held here
         * and does not read textWeight.
         */
        public int getDefaultTextWeight() {
            return defaultTextWeight;
        }

        public String getIsChangeTextSizeInSearch() {
            return isChangeTextSizeInSearch;
        }

        @Nullable
        public String getTransparentCode() {
            return transparentCode;
        }

        public SearchUidLabel getSearchUiLabel() {
            return searchUiLabel;
        }

        @Nullable
        public Boolean getGoneRight() {
            return goneRight;
        }

        @Nullable
        public String getSubLabelText() {
            return subLabelText;
        }

        /**
         * Changing the type changes which is* predicate can return true, without touching the
         * other fields.
         */
        public void setType(String type) {
            this.type = type;
        }

        public void setBgColor(String bgColor) {
            this.bgColor = bgColor;
        }

        public void setLabelText(String labelText) {
            this.labelText = labelText;
        }

        public void setLabelUrl(String labelUrl) {
            this.labelUrl = labelUrl;
        }

        public void setTextColor(String textColor) {
            this.textColor = textColor;
        }

        public void setBorderColor(String borderColor) {
            this.borderColor = borderColor;
        }

        public void setWidth(String width) {
            this.width = width;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        /**
         * Setting null makes isBillionSubsidies, isTextText and isTextTextBg return false whatever
         * the type.
         */
        public void setLeftText(ServiceLeftText leftText) {
            this.leftText = leftText;
        }

        public void setFirst(Boolean first) {
            isFirst = first;
        }

        public void setIsFirstInList(Boolean isFirstInList) {
            this.isFirstInList = isFirstInList;
        }

        public void setDefaultTextWeight(int defaultTextWeight) {
            this.defaultTextWeight = defaultTextWeight;
        }

        public void setIsChangeTextSizeInSearch(String isChangeTextSizeInSearch) {
            this.isChangeTextSizeInSearch = isChangeTextSizeInSearch;
        }

        /**
         * Stored as given; nothing in this class reads or checks it.
         */
        public void setTransparentCode(@Nullable String transparentCode) {
            this.transparentCode = transparentCode;
        }

        public void setSearchUiLabel(SearchUidLabel searchUiLabel) {
            this.searchUiLabel = searchUiLabel;
        }

        public void setGoneRight(@Nullable Boolean goneRight) {
            this.goneRight = goneRight;
        }

        /**
         * Only isImgTextText tests this field, so it matters just for type "15".
         */
        public void setSubLabelText(@Nullable String subLabelText) {
            this.subLabelText = subLabelText;
        }
    }

    /**
     * 服务高低左边信息(比如 类型为5,10 的时候)
     */
    @Keep
    public static class ServiceLeftText {
        /**
         * isTextText and isTextTextBg read this field directly rather than through getLabelText,
         * so both need it to be non-empty.
         */
        private String labelText;

        /**
         * Kept apart from the outer label's bgColor and textColor, so the left part can be
         * coloured on its own.
         */
        private String bgColor;

        private String textColor;

        public String getLabelText() {
            return labelText;
        }

        public String getBgColor() {
            return bgColor;
        }

        public String getTextColor() {
            return textColor;
        }

        public void setLabelText(String labelText) {
            this.labelText = labelText;
        }

        public void setBgColor(String bgColor) {
            this.bgColor = bgColor;
        }

        public void setTextColor(String textColor) {
            this.textColor = textColor;
        }
    }
}
