/*
 * Holds a financial summary and its display entries as plain values: a title, a link and its text,
 * a type and acceptance status, a display mode, a list of Data entries and a nested wallet block.
 * The wallet block groups a top button, a list of middle cards and a bottom banner, each its own
 * nested type with getters only. Equality and hashing of the outer object combine all eight of its
 * instance fields. They reach into the Data list entry by entry, but into the wallet block only by
 * identity, because CenterWalletVO keeps Object's equals. Methods that start with a
 * changeQuickRedirect check first offer the call to Robust's PatchProxy, and run their own body
 * only when the proxy reports the call unsupported.
 */
package com.ralbenor.hdphone.mvp.entity.personal;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;
import java.util.Objects;

public class MineFinancialInfo {
    /**
     * Static, so one hook serves every instance. While it is null, each guarded method skips the
     * proxy and runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String title;
    private String url;
    private String urlDesc;
    /**
     * type and acceptStatus start as empty strings rather than null, so a fresh object compares
     * and hashes with "" here. Their setters still store null if given it.
     */
    private String type = "";
    private String acceptStatus = "";
    private String showType;
    private List<Data> list;
    private CenterWalletVO centerWalletVO;


    public String getAcceptStatus() {
        return acceptStatus;
    }

    public CenterWalletVO getCenterWalletVO() {
        return centerWalletVO;
    }

    public List<Data> getList() {
        return list;
    }

    public String getShowType() {
        return showType;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getUrlDesc() {
        return urlDesc;
    }

    /**
     * Returns this so calls can be chained, e.g. info.setAcceptStatus(a).setType(t). setType does
     * the same, while the other setters return void.
     */
    public MineFinancialInfo setAcceptStatus(String acceptStatus) {
        this.acceptStatus = acceptStatus;
        return this;
    }

    public void setList(List<Data> list) {
        this.list = list;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public MineFinancialInfo setType(String type) {
        this.type = type;
        return this;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUrlDesc(String urlDesc) {
        this.urlDesc = urlDesc;
    }

    /**
     * One display entry of the outer list, made of text, colour and link strings. Its equals and
     * hashCode decide how two lists compare in the outer equals.
     */
    public static class Data {
        /**
         * A separate static hook from the outer class's one; setting either leaves the other
         * class's methods unaffected.
         */
        public static ChangeQuickRedirect changeQuickRedirect;

        private String tag;
        private String tagColor;
        private String amount;
        private String amtDescColor;
        private String urlDescColor;
        private String sign;
        private String url;
        private String amtDesc;
        private String urlDesc;
        private String urlDescs;
        private String acceptStatus;
        private String type;
        private String failToUrl;
        private String leftAmountDescColor;
        private String unitAmountDescColor;
        private String leftAmountDesc;
        private String unitAmountDesc;

        public String getAcceptStatus() {
            return acceptStatus;
        }

        public String getAmount() {
            return amount;
        }

        public String getAmtDesc() {
            return amtDesc;
        }

        public String getAmtDescColor() {
            return amtDescColor;
        }

        /**
         * The accessor pair is named fail_to_url while the field is failToUrl, so callers must use
         * getFail_to_url and setFail_to_url.
         */
        public String getFail_to_url() {
            return failToUrl;
        }

        public String getLeftAmountDesc() {
            return leftAmountDesc;
        }

        public String getLeftAmountDescColor() {
            return leftAmountDescColor;
        }

        public String getSign() {
            return sign;
        }

        public String getTag() {
            return tag;
        }

        public String getTagColor() {
            return tagColor;
        }

        public String getType() {
            return type;
        }

        public String getUnitAmountDesc() {
            return unitAmountDesc;
        }

        public String getUnitAmountDescColor() {
            return unitAmountDescColor;
        }

        public String getUrl() {
            return url;
        }

        public String getUrlDesc() {
            return urlDesc;
        }

        public String getUrlDescColor() {
            return urlDescColor;
        }

        public String getUrlDescs() {
            return urlDescs;
        }

        /**
         * Only setAcceptStatus, setFail_to_url and setType return this for chaining; the other
         * Data setters return void.
         */
        public Data setAcceptStatus(String acceptStatus) {
            this.acceptStatus = acceptStatus;
            return this;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setAmtDesc(String amtDesc) {
            this.amtDesc = amtDesc;
        }

        public void setAmtDescColor(String amtDescColor) {
            this.amtDescColor = amtDescColor;
        }

        public Data setFail_to_url(String failToUrl) {
            this.failToUrl = failToUrl;
            return this;
        }

        public void setLeftAmountDesc(String leftAmountDesc) {
            this.leftAmountDesc = leftAmountDesc;
        }

        public void setLeftAmountDescColor(String leftAmountDescColor) {
            this.leftAmountDescColor = leftAmountDescColor;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setTagColor(String tagColor) {
            this.tagColor = tagColor;
        }

        public Data setType(String type) {
            this.type = type;
            return this;
        }

        public void setUnitAmountDesc(String unitAmountDesc) {
            this.unitAmountDesc = unitAmountDesc;
        }

        public void setUnitAmountDescColor(String unitAmountDescColor) {
            this.unitAmountDescColor = unitAmountDescColor;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setUrlDesc(String urlDesc) {
            this.urlDesc = urlDesc;
        }

        public void setUrlDescColor(String urlDescColor) {
            this.urlDescColor = urlDescColor;
        }

        public void setUrlDescs(String urlDescs) {
            this.urlDescs = urlDescs;
        }

        @Override
        public boolean equals(Object o) {
            if (changeQuickRedirect != null) {
                // Passes the argument, this instance, the hook, a flag, a per-method constant, the
                // parameter types and the expected return type to the proxy. A supported result is
                // unboxed and returned in place of the comparison below.
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 5708, new Class[]{Object.class}, Boolean.TYPE);
                if (proxyResult.isSupported)
                    return (boolean) proxyResult.result;
            }
            if (this == o) return true;
            // instanceof rejects null, but it also lets an instance of a subclass of Data compare
            // equal. The outer class's equals is stricter and checks getClass.
            if (!(o instanceof Data)) return false;
            Data data = (Data) o;
            // Compares all 17 fields through the platform util's equals helper, so entries
            // differing in any single field, colours included, are unequal.
            return com.ralbenor.platformsdk.util.Objects.equals(tag, data.tag) &&
                    com.ralbenor.platformsdk.util.Objects.equals(tagColor, data.tagColor) &&
                    com.ralbenor.platformsdk.util.Objects.equals(amount, data.amount) &&
                    com.ralbenor.platformsdk.util.Objects.equals(amtDescColor, data.amtDescColor) &&
                    com.ralbenor.platformsdk.util.Objects.equals(amtDesc, data.amtDesc) &&
                    com.ralbenor.platformsdk.util.Objects.equals(urlDesc, data.urlDesc) &&
                    com.ralbenor.platformsdk.util.Objects.equals(urlDescs, data.urlDescs) &&
                    com.ralbenor.platformsdk.util.Objects.equals(sign, data.sign) &&
                    com.ralbenor.platformsdk.util.Objects.equals(urlDescColor, data.urlDescColor) &&
                    com.ralbenor.platformsdk.util.Objects.equals(url, data.url) &&
                    com.ralbenor.platformsdk.util.Objects.equals(acceptStatus, data.acceptStatus) &&
                    com.ralbenor.platformsdk.util.Objects.equals(type, data.type) &&
                    com.ralbenor.platformsdk.util.Objects.equals(failToUrl, data.failToUrl) &&
                    com.ralbenor.platformsdk.util.Objects.equals(leftAmountDescColor, data.leftAmountDescColor) &&
                    com.ralbenor.platformsdk.util.Objects.equals(unitAmountDescColor, data.unitAmountDescColor) &&
                    com.ralbenor.platformsdk.util.Objects.equals(leftAmountDesc, data.leftAmountDesc) &&
                    com.ralbenor.platformsdk.util.Objects.equals(unitAmountDesc, data.unitAmountDesc);
        }

        @Override
        public int hashCode() {
            if (changeQuickRedirect != null) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5709, new Class[]{}, Integer.TYPE);
                if (proxyResult.isSupported)
                    return (int) proxyResult.result;
            }
            // Hashes 15 of the 17 fields and leaves out urlDescs and sign. Every hashed field is
            // also compared in equals, so equal entries still hash alike. Two entries differing
            // only in sign or urlDescs collide. A field added here must also be compared in
            // equals.
            return com.ralbenor.platformsdk.util.Objects.hash(tag,
                    tagColor,
                    amount,
                    amtDescColor,
                    amtDesc,
                    urlDesc,
                    urlDescColor,
                    url,
                    acceptStatus,
                    type,
                    failToUrl,
                    leftAmountDescColor,
                    unitAmountDescColor,
                    leftAmountDesc,
                    unitAmountDesc);
        }
    }


    /**
     * Wallet block of the summary, holding a lead picture string plus top, middle and bottom
     * parts. It has no equals or hashCode, so the outer equals treats two instances as equal only
     * when they are the same object.
     */
    public static class CenterWalletVO {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String walletLeadPic;
        private CenterTopButtonVO centerTopButtonVO;
        private List<CenterMiddleCardVO> centerMiddleCardVOList;
        private CenterBottomBannerVO centerBottomBannerVO;

        public CenterBottomBannerVO getCenterBottomBannerVO() {
            return centerBottomBannerVO;
        }

        public List<CenterMiddleCardVO> getCenterMiddleCardVOList() {
            return centerMiddleCardVOList;
        }

        public CenterTopButtonVO getCenterTopButtonVO() {
            return centerTopButtonVO;
        }

        public String getWalletLeadPic() {
            return walletLeadPic;
        }
    }

    /**
     * Top button of the wallet block: a label and a link, readable only.
     */
    public static class CenterTopButtonVO {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String buttonName;
        private String buttonUrl;

        public String getButtonName() {
            return buttonName;
        }

        public String getButtonUrl() {
            return buttonUrl;
        }
    }

    /**
     * One card of the wallet's middle list. Amounts, weight and the red-dot flag are all kept as
     * strings.
     */
    public static class CenterMiddleCardVO {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String name;
        private String marketingText;
        private String moneyStr;
        private String moneyUnit;
        private String showRedDot;
        private String tag;
        private String type;
        private String url;
        private String weight;

        public String getMarketingText() {
            return marketingText;
        }

        public String getMoneyStr() {
            return moneyStr;
        }

        public String getMoneyUnit() {
            return moneyUnit;
        }

        public String getName() {
            return name;
        }

        public String getShowRedDot() {
            return showRedDot;
        }

        /**
         * Turns the string flag into a boolean by exact, case-sensitive match. "true" gives true,
         * while "TRUE", "1", "" or null give false, since TextUtils.equals treats null as unequal
         * to a non-null string.
         */
        public boolean isShowRedDot(){
            if (changeQuickRedirect != null) {
                // Guarded like the other methods: a supported proxy result replaces the string
                // check below.
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5707, new Class[]{}, Boolean.TYPE);
                if (proxyResult.isSupported)
                    return (boolean) proxyResult.result;
            }
            return TextUtils.equals(showRedDot, "true");
        }

        public String getTag() {
            return tag;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public String getWeight() {
            return weight;
        }
    }

    /**
     * Bottom banner of the wallet block. Unlike the card's red-dot flag, show has no boolean
     * helper, so callers interpret the raw string themselves.
     */
    public static class CenterBottomBannerVO {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String buttonText;
        private String buttonUrl;
        private String label;
        private String marketingText;
        private String show;

        public String getButtonText() {
            return buttonText;
        }

        public String getButtonUrl() {
            return buttonUrl;
        }

        public String getLabel() {
            return label;
        }

        public String getMarketingText() {
            return marketingText;
        }

        public String getShow() {
            return show;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (changeQuickRedirect != null) {
            // Same proxy step as in Data, with its own constant. The normal comparison runs only
            // when the hook is null or the proxy declines.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 5705, new Class[]{Object.class}, Boolean.TYPE);
            if (proxyResult.isSupported)
                return (boolean) proxyResult.result;
        }
        if (this == o) return true;
        // getClass rather than instanceof means a subclass instance never equals a
        // MineFinancialInfo, and null is rejected before the cast.
        if (o == null || getClass() != o.getClass()) return false;
        MineFinancialInfo that = (MineFinancialInfo) o;
        // java.util.Objects.equals treats two nulls as equal. The list is compared through
        // List.equals, which checks size and then each pair with Data.equals in order, so the same
        // entries in a different order are unequal.
        return Objects.equals(title, that.title) &&
                Objects.equals(url, that.url) &&
                Objects.equals(urlDesc, that.urlDesc) &&
                Objects.equals(type, that.type) &&
                Objects.equals(acceptStatus, that.acceptStatus) &&
                Objects.equals(showType, that.showType) &&
                Objects.equals(list, that.list) &&
                Objects.equals(centerWalletVO, that.centerWalletVO);
    }

    @Override
    public int hashCode() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5706, new Class[]{}, Integer.TYPE);
            if (proxyResult.isSupported)
                return (int) proxyResult.result;
        }
        // Objects.hash combines the eight fields in this order. The list contributes through
        // Data.hashCode of each entry, and centerWalletVO through its identity hash, which matches
        // equals comparing it by reference. A null field contributes 0.
        return Objects.hash(
                title,
                url,
                urlDesc,
                type,
                acceptStatus,
                showType,
                list,
                centerWalletVO);
    }
}
