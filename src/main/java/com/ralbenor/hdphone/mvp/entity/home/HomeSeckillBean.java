/*
 * Flash-sale data for the home page: a nowTime string and a list of ActivityBean sessions. Each
 * session has titles, a status, start and end times, a link and two lists of SekillProductBean
 * products. Every class exposes getters only, with no setters. All three classes define value
 * equality, and each one checks the Robust patch hook first. Lists are compared with
 * java.util.Objects, so List.equals applies: elements are compared in order through their own
 * equals, and reordering the same products makes two beans unequal.
 */
package com.ralbenor.hdphone.mvp.entity.home;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;
import java.util.Objects;

public class HomeSeckillBean {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Server-side time as a String. Nothing here parses it, and it takes part in equals but not in
     * hashCode.
     */
    private String nowTime;
    private List<ActivityBean> data;


    public String getNowTime() {
        return nowTime;
    }


    public List<ActivityBean> getData() {
        return data;
    }

    /**
     * Equal only when both nowTime and the activity list match. instanceof also rejects null.
     */
    @Override
    public boolean equals(Object obj) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 5324, new Class[]{Object.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return (boolean) patchProxyResult.result;
        }
        if (this == obj) return true;
        if (!(obj instanceof HomeSeckillBean)) return false;
        HomeSeckillBean that = (HomeSeckillBean) obj;
        return java.util.Objects.equals(nowTime, that.nowTime) &&
                java.util.Objects.equals(data, that.data);
    }

    @Override
    public int hashCode() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5325, new Class[]{}, Integer.TYPE);
        if (patchProxyResult.isSupported) {
            return (int) patchProxyResult.result;
        }
        // Hashes only data. Equal beans always have equal data, so they still share a hash.
        // Example: the same data with nowTime "1" and "2" gives two unequal beans that hash the
        // same, which the hashCode contract allows.
        return java.util.Objects.hash(data);
    }

    /**
     * One flash-sale session with its titles, status, time window, link and two product rows.
     */
    public static class ActivityBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String name;
        /**
         * Status is an uninterpreted String; compare it only as text.
         */
        private String startStatus;
        private String periodsTitle;
        private String periodsSubTitle;
        /**
         * Read through getPeriodsTitlelng. Note the lowercase l in that getter's name, which
         * differs from the field's spelling.
         */
        private String periodsTitleIng;
        /**
         * Two separate product rows, each compared in order by equals.
         */
        private List<SekillProductBean> goodsListOne;
        private List<SekillProductBean> goodsListTwo;
        private String content;
        private String linkUrl;
        /**
         * endTime and startTime are Strings; any time arithmetic needs parsing elsewhere.
         */
        private String endTime;
        private String startTime;


        public String getName() {
            return name;
        }


        public String getStartStatus() {
            return startStatus;
        }


        public String getPeriodsTitle() {
            return periodsTitle;
        }


        public String getPeriodsSubTitle() {
            return periodsSubTitle;
        }

        public String getPeriodsTitlelng() {
            return periodsTitleIng;
        }

        public List<SekillProductBean> getGoodsListOne() {
            return goodsListOne;
        }


        public List<SekillProductBean> getGoodsListTwo() {
            return goodsListTwo;
        }


        public String getContent() {
            return content;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getStartTime() {
            return startTime;
        }

        /**
         * Compares all eleven fields, including both product lists element by element through
         * SekillProductBean.equals, so any changed field makes two sessions unequal.
         */
        @Override
        public boolean equals(Object obj) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 5326, new Class[]{Object.class}, Boolean.TYPE);
            if (patchProxyResult.isSupported) {
                return (boolean) patchProxyResult.result;
            }
            if (this == obj) return true;
            if (!(obj instanceof ActivityBean)) return false;
            ActivityBean that = (ActivityBean) obj;
            return java.util.Objects.equals(name, that.name) &&
                    java.util.Objects.equals(startStatus, that.startStatus) &&
                    java.util.Objects.equals(periodsTitle, that.periodsTitle) &&
                    java.util.Objects.equals(periodsSubTitle, that.periodsSubTitle) &&
                    java.util.Objects.equals(goodsListOne, that.goodsListOne) &&
                    java.util.Objects.equals(goodsListTwo, that.goodsListTwo) &&
                    java.util.Objects.equals(content, that.content) &&
                    java.util.Objects.equals(linkUrl, that.linkUrl) &&
                    java.util.Objects.equals(endTime, that.endTime) &&
                    java.util.Objects.equals(startTime, that.startTime) &&
                    java.util.Objects.equals(periodsTitleIng, that.periodsTitleIng);
        }

        @Override
        public int hashCode() {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5327, new Class[]{}, Integer.TYPE);
            if (patchProxyResult.isSupported) {
                return (int) patchProxyResult.result;
            }
            // Hashes the same eleven fields that equals compares, so equal sessions share a hash.
            // A field added to one method must be added to the other.
            return java.util.Objects.hash(name, startStatus,
                    periodsTitle, periodsSubTitle,
                    goodsListOne, goodsListTwo, content,
                    linkUrl, endTime, startTime, periodsTitleIng);
        }
    }

    /**
     * One product tile: name, picture url, current price, original price and jump url, all
     * Strings.
     */
    public static class SekillProductBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String name;
        private String picUrl;
        private String price;
        private String originalPrice;
        private String jumpUrl;

        public String getName() {
            return name;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getPrice() {
            return price;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        /**
         * Equal only when all five fields match, with null matching null through
         * java.util.Objects.equals.
         */
        @Override
        public boolean equals(Object obj) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 5328, new Class[]{Object.class}, Boolean.TYPE);
            if (patchProxyResult.isSupported) {
                return (boolean) patchProxyResult.result;
            }
            if (this == obj) return true;
            if (!(obj instanceof SekillProductBean)) return false;
            SekillProductBean that = (SekillProductBean) obj;
            return java.util.Objects.equals(name, that.name) &&
                    java.util.Objects.equals(picUrl, that.picUrl) &&
                    java.util.Objects.equals(price, that.price) &&
                    java.util.Objects.equals(originalPrice, that.originalPrice) &&
                    java.util.Objects.equals(jumpUrl, that.jumpUrl);
        }

        @Override
        public int hashCode() {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5329, new Class[]{}, Integer.TYPE);
            if (patchProxyResult.isSupported) {
                return (int) patchProxyResult.result;
            }
            // Hashes the same five fields that equals compares, so the two stay consistent.
            return java.util.Objects.hash(name, picUrl, price, originalPrice, jumpUrl);
        }
    }
}
