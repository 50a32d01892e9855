/*
 * Turns a quick-filter radio button read from JSON into search request entries.
 * loadSelectedKeyValueCmd adds the button as a selection when it is selected, and as a deletion
 * otherwise. On top of the parent's fields, it reads image URLs, image size strings, a UI type and
 * an animation flag. It also keeps selectedItemInCurrentClick, a mutable flag that controls
 * whether the animation flag goes into the request.
 */
package com.ralsavex.module.searchfilter.vo.filter

import androidx.annotation.Keep

import com.google.gson.JsonObject
import com.ralsavex.module.searchfilter.utils.getJsonStringOrNull
import com.ralsavex.module.searchfilter.vo.SearchFilterRequestItemVo
import com.ralsavex.module.searchfilter.vo.SearchFilterRequestSet
import com.ralsavex.module.warningdialog.WarningDialog

@Keep
class FilterQuickImgRadioButtonVo(jsonObject: JsonObject)
    : FilterQuickRadioButtonVo(jsonObject) {

    companion object {
        /**
         * ui展示类型-文字按钮
         */
        const val UI_TYPE_TEXT = "1"

        /**
         * ui展示类型-图文按钮
         */
        const val UI_TYPE_IMG_TEXT = "2"

        /**
         * ui展示类型-图标按钮
         */
        const val UI_TYPE_IMG = "3"
    }

    val imgUrl = jsonObject.getJsonStringOrNull("imgUrl")

    val activeImgUrl = jsonObject.getJsonStringOrNull("activeImgUrl")

    /**
     * ui样式
     * 1-文字按钮；2-图文按钮；3-图标按钮
     */
    val uiType = jsonObject.getJsonStringOrNull("uiType")

    /**
     * 展示图片的宽度
     */
    val imgWidth = jsonObject.getJsonStringOrNull("imgWidth")

    /**
     * 展示图片的高度
     */
    val imgHeight = jsonObject.getJsonStringOrNull("imgHeight")

    /**
     * 该标签选中后是否触发动画
     * "1"-是
     */
    val triggerAnimation = jsonObject.getJsonStringOrNull("triggerAnimation")

    /**
     * 当前一次点击操作中是否选中了该项
     */
    var selectedItemInCurrentClick = false

    /**
     * If key, value or cmd is null, a warning is logged and nothing is added to the set, selected
     * or not.
     */
    override fun loadSelectedKeyValueCmd(set: SearchFilterRequestSet) {
        if (key == null || value == null || cmd == null) {
            WarningDialog.warning().throwable(RuntimeException("key,value,cmd存在空")).log()
            return
        }
        if (isSelected) {
            set.add(
                SearchFilterRequestItemVo.Builder(
                    style, key, value, cmd, selectType, pt, stateChangeTimestamp
                ).setType(type)
                    .setSupplement(supplement)
                    .setTriggerAnimation(
                        if (selectedItemInCurrentClick && triggerAnimation == "1") {
                            // The flag is passed only when both conditions hold. A selected item
                            // with triggerAnimation "1" but selectedItemInCurrentClick false sends
                            // null.
                            triggerAnimation
                        } else {
                            null
                        }
                    )
                    .build()
            )
        } else {
            // Deselected items go to the delete side with the same builder fields, but never carry
            // an animation flag.
            set.addDelete(
                SearchFilterRequestItemVo.Builder(
                    style, key, value, cmd, selectType, pt, stateChangeTimestamp
                ).setType(type)
                    .setSupplement(supplement)
                    .build()
            )
        }
    }
}
