/*
 * Holds the data for a financial card block made of a top button, a list of middle cards and a
 * bottom banner, and reports its exposures and clicks to ZPM. The Builder takes the raw value
 * objects, and the private constructor pulls the strings out, turning each null or empty one into
 * "". Strings from an absent top button or banner stay null. All tracking goes to section "115",
 * and click positions are 0, a caller-given value or 6.
 */
package com.ralbenor.hdphone.view.mine;

import android.text.TextUtils;
import android.view.View;

import com.ralbenor.hdphone.mvp.entity.personal.MineFinancialInfo;
import com.ralbenor.platformsdk.common.ZljLegoParamsKey;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.zpm.buz.AreaExposureCommonParams;
import com.ralsavex.zpm.buz.ZPMTracker;

import java.util.HashMap;
import java.util.List;

public class FinancialItemViewModelNew {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * This is false unless banner info was given and its show value is exactly "true".
     */
    private boolean bannerVisible;
    private String label;
    private String marketingText;
    private String buttonText;
    private String buttonUrl;
    private String bannerExtra;
    /**
     * These stay null when the builder had no top button info.
     */
    private String topButtonName;
    private String topButtonUrl;

    /**
     * The builder's list reference is stored as is, so it is null if no cards were set and shares
     * any later changes to that list.
     */
    private final List<MineFinancialInfo.CenterMiddleCardVO> cardList;

    // null 或空串统一返回空串
    private String nonNull(String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 20751, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Both null and "" return ""; any other string comes back unchanged.
        if (TextUtils.isEmpty(str)) return "";
        else return str;
    }

    /**
     * Every setter stores its argument as is and returns this. build hands the builder to the
     * private constructor.
     */
    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private MineFinancialInfo.CenterTopButtonVO topButtonInfo;
        private List<MineFinancialInfo.CenterMiddleCardVO> cardInfos;
        private MineFinancialInfo.CenterBottomBannerVO bannerInfo;
        private String bannerExtra;

        public FinancialItemViewModelNew build() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20758, new Class[0], FinancialItemViewModelNew.class);
            if (result.isSupported) {
                return (FinancialItemViewModelNew) result.result;
            }
            return new FinancialItemViewModelNew(this);
        }

        public Builder setBannerInfo(MineFinancialInfo.CenterBottomBannerVO bannerInfo) {
            this.bannerInfo = bannerInfo;
            return this;
        }

        public Builder setCardInfos(List<MineFinancialInfo.CenterMiddleCardVO> cardInfos) {
            this.cardInfos = cardInfos;
            return this;
        }

        public Builder setTopButtonInfo(MineFinancialInfo.CenterTopButtonVO topButtonInfo) {
            this.topButtonInfo = topButtonInfo;
            return this;
        }

        public Builder setBannerExtra(String bannerExtra) {
            this.bannerExtra = bannerExtra;
            return this;
        }
    }

    private FinancialItemViewModelNew(Builder builder) {
        super();
        // A missing top button skips both assignments instead of storing "".
        if (builder.topButtonInfo != null) {
            this.topButtonName = nonNull(builder.topButtonInfo.getButtonName());
            this.topButtonUrl = nonNull(builder.topButtonInfo.getButtonUrl());
        }
        this.cardList = builder.cardInfos;

        if (builder.bannerInfo != null) {
            // The comparison is case-sensitive, so "TRUE" or "1" leave the banner hidden.
            this.bannerVisible = TextUtils.equals(nonNull(builder.bannerInfo.getShow()), "true");
            this.label = nonNull(builder.bannerInfo.getLabel());
            this.marketingText = nonNull(builder.bannerInfo.getMarketingText());
            this.buttonText = nonNull(builder.bannerInfo.getButtonText());
            this.buttonUrl = nonNull(builder.bannerInfo.getButtonUrl());
            // bannerExtra is copied only inside the banner block, so a value set without banner
            // info is dropped and the getter returns null.
            this.bannerExtra = nonNull(builder.bannerExtra);
        }
    }

    // 用 & 拼接卡片名称
    private String joinCardNames(List<MineFinancialInfo.CenterMiddleCardVO> cardList) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cardList}, this, changeQuickRedirect, false, 20754, new Class[]{List.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        StringBuilder stringBuilder = new StringBuilder();
        // Each name is followed by '&', and the trailing one is removed afterwards. Example: names
        // "A" and "B" build "A&B&" and return "A&B".
        for (MineFinancialInfo.CenterMiddleCardVO cardVO : cardList) {
            stringBuilder.append(cardVO.getName());
            stringBuilder.append("&");
        }
        // An empty list leaves the builder empty, and returning early avoids substring(0, -1).
        if (stringBuilder.length() == 0) {
            return "";
        }
        return stringBuilder.substring(0, stringBuilder.length() - 1);
    }

    /**
     * 上报卡片区域曝光
     */
    public void reportCardExposure(List<MineFinancialInfo.CenterMiddleCardVO> cardList) {
        if (PatchProxy.proxy(new Object[]{cardList}, this, changeQuickRedirect, false, 20753, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String,String> param = new HashMap<>();
        // The label is built from the list passed in, not from the stored cardList.
        String label = joinCardNames(cardList);
        param.put(ZljLegoParamsKey.INSTANCE.getModuleContent(),label);
        ZPMTracker.INSTANCE.trackAreaExposure(
                "B8393"
                , new AreaExposureCommonParams()
                        .setSectionId("115")
                        .setExtraCustomParams(param)
        );
    }

    public void trackCardClick(String label) {
        if (PatchProxy.proxy(new Object[]{label}, this, changeQuickRedirect, false, 20755, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        HashMap<String,String> param = new HashMap<>();
        param.put(ZljLegoParamsKey.INSTANCE.getSortName(),label);
        // Reported at the fixed position 0.
        ZPMTracker.INSTANCE.trackZpmClick(
                "B8393",
                "115", 0, param
        );


    }

    public void trackClickAt(String label, int pos) {
        if (PatchProxy.proxy(new Object[]{label, pos}, this, changeQuickRedirect, false, 20756, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String,String> param = new HashMap<>();
        param.put(ZljLegoParamsKey.INSTANCE.getSortName(),label);
        // Same event as trackCardClick, but the caller supplies the position.
        ZPMTracker.INSTANCE.trackZpmClick(
                "B8393",
                "115", pos,
                param

        );
    }

    public void trackBannerClick(String label) {
        if (PatchProxy.proxy(new Object[]{label}, this, changeQuickRedirect, false, 20757, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String,String> param = new HashMap<>();
        param.put(ZljLegoParamsKey.INSTANCE.getSortName(),label);
        // Banner clicks always use position 6 within section "115".
        ZPMTracker.INSTANCE.trackZpmClick(
                "B8393",
                "115", 6,
                param
        );
    }

    /**
     * Click callbacks, one that receives the clicked view and one that receives only the title.
     */
    public interface EventOnClickListener {
        void onViewClick(View v,String title);
        void onTextClick(String title);
    }

    /**
     * These return null when the matching builder object was not set.
     */
    public String getTopButtonName() {
        return topButtonName;
    }

    public String getTopButtonUrl() {
        return topButtonUrl;
    }

    public boolean isBannerVisible() {
        return bannerVisible;
    }

    public String getLabel() {
        return label;
    }

    public String getMarketingText() {
        return marketingText;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getButtonUrl() {
        return buttonUrl;
    }

    public String getBannerExtra() {
        return bannerExtra;
    }

    public List<MineFinancialInfo.CenterMiddleCardVO> getCardList() {
        return cardList;
    }
}
