/*
 * Draws views in grayscale by giving them a hardware layer whose paint removes all color
 * saturation. Every entry point except markGrayProducts first checks the stored switch. Whether a
 * given view is grayed depends on the stored grayPoint level and on the HomeGray annotation type
 * of the object bound to it. markGrayProducts sets needGray flags on product beans, which callers
 * pass to applyGrayIfNeeded. Views registered through addGrayView are held weakly and grayed
 * together in the non-singular branch of applyGray.
 */
package com.ralbenor.hdphone.gray.app_gray

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.view.View
import com.ralbenor.hdphone.mvp.entity.product.ProductListResBean
import com.ralbenor.platformsdk.ui.base.home.app_gray.HomeGray
import com.ralbenor.platformsdk.util.ColorTools
import com.ralbenor.platformsdk.util.Logger2
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import java.lang.ref.WeakReference
import java.util.ArrayList

object GrayManager {
    /**
     * References that have been cleared are skipped in applyGray but never removed from the list.
     */
    private val grayViews = ArrayList<WeakReference<View>>()
    private val grayPaint = Paint()

    private fun getGrayPaint(): Paint {
        val cm = ColorMatrix().apply {
            setSaturation(0f)
        }
        // Every caller gets this one shared Paint, and each call replaces its filter with a new
        // one that has the same effect.
        return grayPaint.apply {
            colorFilter = ColorMatrixColorFilter(cm)
        }
    }

    private fun needsGrayPaint(obj: Any, grayLevel: Int): Boolean {
        val annotation = obj.javaClass.getAnnotation(HomeGray::class.java)
        Logger2.log("GrayManagerZt", "obj：$obj    annotation ${annotation?.type}")
        // Level 1 grays annotation types 1–2, level 2 grays types 1–4 and level 3 grays types 1–5.
        // A missing annotation gives false for these levels. Any other level grays regardless of
        // annotation. Example: at level 2, type 5 gives false, so the view gets a null paint.
        return when (grayLevel) {
            1 -> isGrayLevel1(annotation)
            2 -> isGrayLevel2(annotation)
            3 -> isGrayLevel3(annotation)
            else -> true
        }
    }

    private fun isGrayOpen() : Boolean {
        // Only the value 1 counts as open.
        val grayOpen = GrayConfigData.grayHomeOpen == 1
        Logger2.log("GrayManagerZt", "gray isOpen : ${grayOpen}")
        return grayOpen
    }

    private fun isGrayLevel3(gray: HomeGray?): Boolean {
        val grayType = gray?.type ?: return false
        return grayType == 1
                || grayType == 2
                || grayType == 3
                || grayType == 4
                || grayType == 5
    }

    private fun isGrayLevel2(gray: HomeGray?): Boolean {
        val grayType = gray?.type ?: return false
        return grayType == 1
                || grayType == 2
                || grayType == 3
                || grayType == 4
    }

    private fun isGrayLevel1(gray: HomeGray?): Boolean {
        val grayType = gray?.type ?: return false
        return grayType == 1
                || grayType == 2
    }

    /**
     * 添加灰度图层
     *
     * @param view
     */
    fun addGrayView(view: View) {
        grayViews.add(WeakReference(view))
    }

    fun enableGrayLayer(view: View) {
        if (!isGrayOpen()) return

        // Ignores grayPoint and annotations.
        view.setLayerType(View.LAYER_TYPE_HARDWARE, getGrayPaint())
    }

    fun applyGrayIfNeeded(view: View, needGray: Boolean?, obj: Any) {
        if (!isGrayOpen()) return

        // A null needGray is treated like false.
        if (needGray == true) {
            val needsGrayPaint = needsGrayPaint(obj, GrayConfigData.grayPoint)
            Logger2.log("GrayManagerZt", "view $view   needPaint $needsGrayPaint")
            view.setLayerType(
                View.LAYER_TYPE_HARDWARE,
                if (needsGrayPaint) getGrayPaint() else null
            )
        } else {
            // The view keeps a hardware layer, but a null paint removes any earlier gray filter.
            view.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        }
    }

    /**
     * 根据 obj 的 HomeGray 注解灰化 view
     *
     * @param obj
     */
    fun applyObjectGray(view: View, obj: Any) {
        applyGray(view, obj, true)
    }

    fun applyGray(view: View, obj: Any, singular: Boolean) {
        if (!isGrayOpen()) return

        val grayPoint = GrayConfigData.grayPoint
        if (singular) {
            val needsGrayPaint = needsGrayPaint(obj, grayPoint)
            Logger2.log("GrayManagerZt", "view $view   needPaint $needsGrayPaint")
            view.setLayerType(
                    View.LAYER_TYPE_HARDWARE,
                    if (needsGrayPaint) getGrayPaint() else null
            )
        } else {
            // This branch ignores obj and grays every registered view that is still reachable.
            grayViews.forEach {
                it.get()?.setLayerType(View.LAYER_TYPE_HARDWARE, getGrayPaint())
            }
        }
    }

    /**
     * 灰色化全局
     */
    fun markGrayProducts(dataList : MutableList<ProductListResBean.ProductListModuleBean.ProductBean>){
        // Does not check the switch. It only ever sets needGray to true and never resets it to
        // false.
        val grayPoint = GrayConfigData.grayPoint
        when (grayPoint){
            1, 2->{
                // 不标记商品
            }
            3->{
                val count = GrayConfigData.grayIndex

                Logger2.log("GrayManagerZt", "count $count")

                // Step cards are flagged without counting. Other items are flagged while temp is
                // at most count, so count + 1 of them are flagged. Example: with grayIndex 2 and
                // the list [A, B, step, C, D], the items A, B, step and C are flagged. At D the
                // loop stops, so any later step cards are left unflagged.
                var temp = 0
                run breaking@ {
                    dataList.forEach {
                        if(it.grayCardIsStep()){
                            it.needGray = true
                        }else{
                            if(temp <= count){
                                it.needGray = true
                                temp++
                            }else{
                                // Leaves the run block, which ends the forEach early.
                                return@breaking
                            }
                        }
                    }
                }
            }
            else->{
                // This covers level 0 and every level other than 1 to 3: all products are flagged.
                dataList.forEach {
                    it.needGray = true
                }
            }
        }
    }

    fun applyGrayToRefreshLayout(view: SmartRefreshLayout){
        if (!isGrayOpen()) return

        // Only recolors the refresh header. No layer filter is used here.
        view.setPrimaryColors(ColorTools.parseColor("#5e5e5e"))
    }
}
