/*
 * Draws the image as usual and then overlays semi-transparent red rectangles for each hot zone in
 * the list passed to setHotZonesForDebug. Zone coordinates are in design space and are scaled into
 * view pixels. setDesignSize must first be given a positive design width and height; until then no
 * zone maps to a rectangle and only the image is drawn. For example, design 750x300, view width
 * 375 and target height 150 give a scale of 0.5 on both axes, so a zone (100,40)-(300,120) is
 * drawn at (50,20)-(150,60).
 */
package com.ralbenor.hdphone.mvp.view.home.views.scaffold

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.ralbenor.hdphone.mvp.entity.home.ModuleListBean

class HotZonView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    /**
     * Starts empty, so nothing is overlaid until setHotZonesForDebug supplies zones.
     */
    private var hotZones = listOf<ModuleListBean.ModuleAdBean>()

    /**
     * Zero until setDesignSize runs, which makes scaleRect return null.
     */
    private var designWidth = 0f
    private var designHeight = 0f

    private var targetHeight = 0f

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // An alpha of 80 out of 255 keeps the image visible beneath each zone.
        color = Color.argb(80, 255, 0, 0)
        style = Paint.Style.FILL
    }

    /**
     * Only stores the values and does not invalidate, so the new scale appears on the next draw.
     */
    fun setDesignSize(designWidth: Int, designHeight: Int, targetHeight: Int) {
        this.designWidth = designWidth.toFloat()
        this.designHeight = designHeight.toFloat()
        this.targetHeight = targetHeight.toFloat()
    }

    fun getZoneRect(bean: ModuleListBean.ModuleAdBean): RectF? {
        // A coordinate that is missing or not a number drops the zone by returning null; onDraw
        // then skips it.
        val lx = bean.leftXcoord?.toFloatOrNull() ?: return null
        val ly = bean.leftYcoord?.toFloatOrNull() ?: return null
        val rx = bean.rightXcoord?.toFloatOrNull() ?: return null
        val ry = bean.rightYcoord?.toFloatOrNull() ?: return null

        return scaleRect(lx, ly, rx, ry)
    }

    private fun scaleRect(left: Float, top: Float, right: Float, bottom: Float): RectF? {
        // Avoids dividing by zero when computing the scale factors below.
        if (designWidth <= 0 || designHeight <= 0) return null

        // Before layout, the measured width is used; if that is also unset, the design width is
        // used, which gives a horizontal scale of 1.
        val viewW = if (width > 0) width.toFloat()
        else if (measuredWidth > 0) measuredWidth.toFloat() else designWidth

        // A positive targetHeight wins even after layout, so the vertical scale can differ from
        // the real view height.
        val viewH = when {
            targetHeight > 0 -> targetHeight          // 优先使用
            height > 0 -> height.toFloat()      // fallback 实际高度
            measuredHeight > 0 -> measuredHeight.toFloat()
            else -> designHeight
        }

        val sx = viewW / designWidth
        val sy = viewH / designHeight

        return RectF(left * sx, top * sy, right * sx, bottom * sy)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Runs after super.onDraw, so the rectangles are painted over the image.
        hotZones.forEach { zone -> getZoneRect(zone)?.let { canvas.drawRect(it, fillPaint) } }
    }

    fun setHotZonesForDebug(zones: List<ModuleListBean.ModuleAdBean>) {
        hotZones = zones
        // Requests a redraw so the new zones show without waiting for another layout pass.
        invalidate()
    }
}
