/*
 * Describes one view action on a product card: its text, font and background colours, a truncation
 * flag, a type, an image, overlay texts and an expand state. The three constructors fill
 * progressively more of the text, colour and truncation fields, and the setters fill the rest.
 * equals and hashCode both use the same four fields. Each of them asks PatchProxy first and
 * returns the proxy's result when it reports the call as supported.
 */
package com.ralbenor.zljuicommentmodule.component.card.bean.params;

import com.ralbenor.platformsdk.util.Objects;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

/**
 * 视图行为
 */
public class ProductCardViewAction {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * EXPEND and NOT_EXPEND are the only expand values this class names; they are stored in
     * is_expend.
     */
    public static final int EXPEND = 1;//展开
    public static final int NOT_EXPEND = 2;//不展开
    private String actionName;//显示的文字描述
    private String fontColor;//文字颜色
    private String bgColor;//背景颜色
    private String is_cutdown;//是否截断
    private String type;//类型
    private String imgUrl;//图片

    private List<String> moreText;//浮层显示的文案
    /**
     * Starts as NOT_EXPEND (2) whichever constructor is used, so an action reads as not expanded
     * until setIs_expend changes it.
     */
    private int is_expend = NOT_EXPEND;//未展开
    /**
     * Public, so it can be written directly as well as through setImgRatio; it plays no part in
     * equals or hashCode.
     */
    public String imgRatio;

    /**
     * Sets only the text; the colours and the truncation flag stay null.
     */
    public ProductCardViewAction(String actionName) {
        this.actionName = actionName;
    }

    public ProductCardViewAction(String actionName, String fontColor, String bgColor) {
        this.actionName = actionName;
        this.fontColor = fontColor;
        this.bgColor = bgColor;
    }

    /**
     * The fullest constructor, covering exactly the four fields that equals and hashCode compare.
     */
    public ProductCardViewAction(String actionName, String fontColor, String bgColor, String is_cutdown) {
        this.actionName = actionName;
        this.fontColor = fontColor;
        this.bgColor = bgColor;
        this.is_cutdown = is_cutdown;
    }

    /**
     * Compares any ProductCardViewAction, subclasses included, on actionName, fontColor, bgColor
     * and is_cutdown only. type, imgUrl, moreText, is_expend and imgRatio are ignored, so two
     * actions that differ only in image or expand state count as equal.
     */
    @Override
    public boolean equals(Object o) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 36089,
                new Class[]{Object.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Same instance returns true at once, without comparing fields.
        if (this == o) return true;

        if (!(o instanceof ProductCardViewAction)) {
            return false;
        }

        ProductCardViewAction that = (ProductCardViewAction) o;
        return Objects.equals(actionName, that.actionName) && Objects.equals(fontColor, that.fontColor) && Objects.equals(bgColor, that.bgColor) && Objects.equals(is_cutdown, that.is_cutdown);
    }

    @Override
    public int hashCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36090, new Class[0],
                Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Built from the same four fields as equals, so equal actions get equal hashes. Changing
        // one of those fields through a setter changes the hash, and an action already stored in a
        // HashSet, or used as a map key, then cannot be found.
        return Objects.hash(actionName, fontColor, bgColor, is_cutdown);
    }

    public String getActionName() {
        return actionName;
    }

    public String getBgColor() {
        return bgColor;
    }

    public String getFontColor() {
        return fontColor;
    }

    public String getImgRatio() {
        return imgRatio;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getIs_cutdown() {
        return is_cutdown;
    }

    public int getIs_expend() {
        return is_expend;
    }

    public List<String> getMoreText() {
        return moreText;
    }

    public String getType() {
        return type;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public void setImgRatio(String imgRatio) {
        this.imgRatio = imgRatio;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIs_cutdown(String is_cutdown) {
        this.is_cutdown = is_cutdown;
    }

    /**
     * Takes any int without a range check; only EXPEND (1) and NOT_EXPEND (2) are defined in this
     * class.
     */
    public void setIs_expend(int is_expend) {
        this.is_expend = is_expend;
    }

    public void setMoreText(List<String> moreText) {
        this.moreText = moreText;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Leaves every String and the list null, while is_expend still starts at NOT_EXPEND.
     */
    public ProductCardViewAction() {
    }
}
