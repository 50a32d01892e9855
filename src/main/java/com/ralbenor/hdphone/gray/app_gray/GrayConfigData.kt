/*
 * Parses the app setting JSON and saves its grayscale switch, level and index into MMKV.
 * GrayManager reads these through the three properties.
 */
package com.ralbenor.hdphone.gray.app_gray

import android.text.TextUtils
import com.ralbenor.platformsdk.bean.AppConfigInfoBean
import com.ralbenor.platformsdk.util.JsonUtils
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.MMKVUtil
import com.ralbenor.platformsdk.util.StringUtils

object GrayConfigData {
    /**
     * Each property is read from MMKV once, when the object is first used. The setters are private
     * and applyAppSetting only writes to storage, so new values are not in these properties until
     * the object is created again.
     */
    var grayPoint = MMKVUtil.getInt("key_gray_point")
        private set
    var grayIndex = MMKVUtil.getInt("key_gray_index")
        private set
    var grayHomeOpen = MMKVUtil.getInt("key_gray_home_open")
        private set

    fun applyAppSetting(settings: AppConfigInfoBean.AppSetting) {
        with(settings) {
            val appSetting1: String? = appSetting
            // A null or empty setting leaves stored values untouched. Returning from with also
            // ends the function, because nothing follows the block.
            if (appSetting1 == null || TextUtils.isEmpty(appSetting1)) {
                return@with
            }

            // If fromJson gives null, this return leaves applyAppSetting directly.
            val appApoloo = JsonUtils.fromJson(
                    appSetting1, AppConfigInfoBean.AppApolooBean::class.java
            ) ?: return

            // A missing tuneItem keeps the previously stored values.
            appApoloo.tuneItem?.run {
                Logger2.log("GrayConfigData", "tuneItem.isOpen ${this.isOpen}")
                Logger2.log("GrayConfigData", "tuneItem.homePageGrayPoint ${this.homePageGrayPoint}")
                Logger2.log("GrayConfigData", "tuneItem.homePageGrayInfoIndex ${this.homePageGrayInfoIndex}")
                MMKVUtil.putInt("key_gray_home_open", StringUtils.parseInt(this.isOpen))
                MMKVUtil.putInt("key_gray_point", StringUtils.parseInt(this.homePageGrayPoint))
                MMKVUtil.putInt("key_gray_index", StringUtils.parseInt(this.homePageGrayInfoIndex))
            }
        }
    }
}
