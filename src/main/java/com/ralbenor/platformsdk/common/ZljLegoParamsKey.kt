/*
 * Holds the string keys that Lego-module code uses to put and read parameters, grouped by area
 * into nested objects for product, order, content, popup, push, red package and share. Each key is
 * a read-only property whose value is the literal key text. Several values differ in case or
 * spelling from their property names, so lookups must match the value as written, not the name.
 */
package com.ralbenor.platformsdk.common

/**
 * 乐高模块中需要使用到的参数常量
 *
 */
object ZljLegoParamsKey {
    val sectionId: String = "sectionId"
    val sortId: String = "sortId"
    /**
     * The value ends in capital "ID", unlike the property name.
     */
    val subpageId: String = "subpageID"
    val sortName: String = "sortName"
    val labelId: String = "labelId"
    val jumpUrl: String = "jumpurl"//乐高页面跳转
    val activityId: String = "activityId"
    val operateType: String = "operateType"

    val keywordType: String = "keywordtype"
    val keyWord: String = "keyWord"
    val feedWord: String = "feedWord"
    val searchType: String = "serachtype"//乐高页面搜索


    val moduleContent: String = "moduleContent"
    val serviceType: String = "serviceType"
    val firstTab: String = "firsttab"
    val firstTabIndex: String = "firstTabIndex"
    val secondaryTab: String = "secondarytab"
    val rstMark: String = "rstmark"

    val couponId: String = "couponid"
    val title: String = "title"
    val operateName: String = "operateName"
    val tabName: String = "tabName"
    val tabIndex: String = "tabIndex"

    object PRODUCT {
        val goodsList: String = "goodsList"
        val indexList: String = "indexList"
        /**
         * Kotlin would name the Java getter for a property starting with "is" isList(), so this
         * annotation makes Java callers use getIsList() instead.
         */
        @get:JvmName("getIsList")
        val isList: String = "isList"
        val searchLogId: String = "searchLogId"
        val modelId: String = "modelId"
        val filterLogId: String = "filterLogId"
        val filterData: String = "filterData"
        /**
         * The same "infoId" value also appears in ORDER and Share, so all three name one key.
         */
        val infoId: String = "infoId"
    }

    object ORDER {
        val orderId: String = "orderId"
        val infoId: String = "infoId"
        val serviceId: String = "serviceId"
    }

    object CONTENT {
        val topicId = "topicId"
        private val topicIdAlt: String = "topicId"
        val articleId = "articleId"
        val articleType: String = "articleType"
        val articlesList: String = "articlesList"
        /**
         * These two values match Share.shareType and Share.shareMode.
         */
        val shareType: String = "sharetype"
        val shareMode: String = "sharemode"
    }

    object PopupType {
        private val popupType: String = "popuptype"
        val popupName: String = "popupname"
    }

    object PushType {
        val pushCode: String = "pushCode"
    }

    object RedPackageType {
        val planId: String = "planId"
    }

    object Share {
        val shareType: String = "sharetype"
        val shareMode: String = "sharemode"
        val infoId: String = "infoId"
    }
}
