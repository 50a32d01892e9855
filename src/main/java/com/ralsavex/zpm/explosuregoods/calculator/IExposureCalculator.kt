package com.ralsavex.zpm.explosuregoods.calculator

import android.view.View
import com.ralsavex.zpm.explosuregoods.IPositionCorrector
import com.ralsavex.zpm.explosuregoods.ItemExposureData

abstract class IExposureCalculator(
    /**
     * 曝光面积要求，如果为0则只要裁剪区域中包含了view即认为触发曝光
     */
    private val exposureRatio: Float,
    /**
     * 是否跳过当次曝光
     */
    protected val filter: (exposeData: ItemExposureData) -> Boolean,
    /**
     * 曝光回调
     */
    protected val exposureCallback: ((view: View, viewHolder: Any?, exposeData: ItemExposureData) -> Unit),
    protected val enabledCheck: () -> Boolean,
    /**
     * 位置校正
     */
    val positionCorrector: IPositionCorrector,
) {
    /**
     * 检测view与给定的水平边界的可曝光关系
     * @param view 要检测的view
     * @param left 可见左边界
     * @param right 可见右边界
     * @return true 可见； false不可见
     */
    protected fun isHorizontallyVisible(view: View, left: Int, right: Int): Boolean {
        // With ratio 0.5 and a view 100 wide whose left edge is 30 outside the bound, 70 >= 50, so
        // it counts as visible.
        return if (view.left < left) {
            if (view.right > right) {
                // view 两边都已溢出
                right - left >= view.measuredWidth * exposureRatio
            } else {
                // 只有左部分溢出
                view.right - left >= view.measuredWidth * exposureRatio
            }
        } else {
            // A fully contained view is always visible, whatever the ratio.
            if (view.right <= right) {
                // 没有任何溢出
                true
            } else {
                // 只有右部分溢出
                right - view.left >= view.measuredWidth * exposureRatio
            }
        }
    }

    /**
     * 检测view与给定的垂直边界的可曝光关系
     * @param view 要检测的view
     * @param top 可见顶边界
     * @param bottom 可见底边界
     * @return true 可见； false不可见
     */
    protected fun isVerticallyVisible(view: View, top: Int, bottom: Int): Boolean {
        // Same rule as the horizontal check, applied to top, bottom and measuredHeight.
        return if (view.top < top) {
            if (view.bottom > bottom) {
                // view 两边都已溢出
                bottom - top >= view.measuredHeight * exposureRatio
            } else {
                // 只有顶部分溢出
                view.bottom - top >= view.measuredHeight * exposureRatio
            }
        } else {
            if (view.bottom <= bottom) {
                // 没有任何溢出
                true
            } else {
                // 只有底部分溢出
                bottom - view.top >= view.measuredHeight * exposureRatio
            }
        }
    }
}
