/*
 * Reads corner radii, aspect ratio, gradient colors and border settings from XML into a
 * GeminiLayoutBuilder, then builds a GradientDrawable and a stroke Paint from those values. The
 * host view must call initAttributes from its constructor and onLayoutDecoration after each layout
 * to refresh bounds. It calls onDrawBackground before its normal draw and onDrawForeground after
 * it, and may call measureDecoration for aspect-ratio specs. bounds and the gradient drawable are
 * shared by the layout and draw paths. Each method returns early when PatchProxy reports the call
 * redirected.
 */
package com.ralbenor.hdphone.view.common

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import com.ralbenor.hdphone.R
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

internal class CommonLayoutDecoration:ICommonLayoutDecoration {

	companion object {
		@JvmField
		var changeQuickRedirect: ChangeQuickRedirect? = null
		@JvmStatic
		private val TAG: String = CommonLayoutDecoration::class.java.simpleName

	}

	private var strokePaint: Paint? = null
	private var gradientDrawable:GradientDrawable?=null
	private var targetView:View?=null
	private val clipPath = Path()
	private val builder = GeminiLayoutBuilder(this)
	/**
	 * The drawing area in view coordinates, set by onLayoutDecoration, or by clipToRoundRect if
	 * drawing happens before the first layout.
	 */
	private val bounds = RectF()

	private fun clipToRoundRect(view: View?, canvas: Canvas?) {
		if (PatchProxy.proxy(arrayOf(view, canvas), this, CommonLayoutDecoration.changeQuickRedirect, false, 20701,
					arrayOf(View::class.java, Canvas::class.java), Void.TYPE).isSupported) return
		clipPath.reset()
		// Before the first layout, bounds is still empty, so the view's current size is used; a
		// null view gives a zero-size rect.
		if (bounds.isEmpty){
			bounds.set(0f,0f,view?.width?.toFloat()?:0f,view?.height?.toFloat()?:0f)
		}
		// Per-corner radii take priority over the single radius; with neither set, no clip is
		// applied and the canvas is left unchanged.
		val values:List<Float>?  = builder.radiusArr8
		if (values?.size == 8){
			clipPath.addRoundRect(bounds, values.toFloatArray(),  Path.Direction.CW)
			canvas?.clipPath(clipPath)
		} else if (builder.radius > 0) {
			clipPath.addRoundRect(bounds,  builder.radius,  builder.radius,  Path.Direction.CW)
			canvas?.clipPath(clipPath)
		}
	}

	private fun drawBorder(view: View?, canvas: Canvas){
		if (PatchProxy.proxy(arrayOf(view, canvas), this, CommonLayoutDecoration.changeQuickRedirect, false, 20702,
					arrayOf(View::class.java, Canvas::class.java), Void.TYPE).isSupported) return
		// With a border width of 0, the default, nothing is drawn, even though updatePaint always
		// builds a paint.
		if (view!= null && strokePaint != null && strokePaint!!.strokeWidth > 0){
			canvas.drawRoundRect(bounds,  builder.radius,  builder.radius, strokePaint!!)
		}
	}

	private fun drawBackground(view: View, canvas: Canvas) {
		if (PatchProxy.proxy(arrayOf(view, canvas), this, CommonLayoutDecoration.changeQuickRedirect, false, 20700,
					arrayOf(View::class.java, Canvas::class.java), Void.TYPE).isSupported) return
		if (gradientDrawable!= null){
			// The drawable is only sized here if layout has not sized it yet; onLayoutDecoration
			// overwrites its bounds on every layout.
			if (gradientDrawable!!.bounds.isEmpty){
				gradientDrawable!!.setBounds(0, 0, view.width,  view.height)
			}
			view.background = gradientDrawable
		}
	}

	private fun updatePaint(){
		if (PatchProxy.proxy(arrayOf<Any>(), this, CommonLayoutDecoration.changeQuickRedirect, false, 20695,
					arrayOf<Class<*>>(), Void.TYPE).isSupported) return
		(strokePaint ?: Paint()).apply {
			color = builder.borderColor
			style = Paint.Style.STROKE
			strokeWidth = builder.borderWidth
			isAntiAlias = true
		}.also { strokePaint = it }
	}

	private fun updateGradient(){
		if (PatchProxy.proxy(arrayOf<Any>(), this, CommonLayoutDecoration.changeQuickRedirect, false, 20694,
					arrayOf<Class<*>>(), Void.TYPE).isSupported) return
		// A color value of 0 at either end turns the gradient off and drops any existing drawable,
		// so a fully transparent start color of 0x00000000 counts as unset.
		if (builder.gradientStart != 0 &&  builder.gradientEnd != 0){
			if (gradientDrawable == null){
				gradientDrawable = GradientDrawable()
			}
			gradientDrawable?.apply {
				orientation = if ( builder.gradientDirection == 0){
					GradientDrawable.Orientation.TOP_BOTTOM
				}else{
					GradientDrawable.Orientation.LEFT_RIGHT
				}
				colors = intArrayOf( builder.gradientStart,  builder.gradientEnd)
				gradientType = GradientDrawable.LINEAR_GRADIENT
				// Only the single radius is used here; when per-corner radii are set, the clip
				// path alone shapes the corners.
				cornerRadius = builder.radius
			}
		}else{
			gradientDrawable = null
		}
	}


	private fun updateDrawables(){
		if (PatchProxy.proxy(arrayOf<Any>(), this, CommonLayoutDecoration.changeQuickRedirect, false, 20693,
					arrayOf<Class<*>>(), Void.TYPE).isSupported) return
		updateGradient()
		updatePaint()
	}

	private fun applyRadiusAttributes(context: Context,array: TypedArray?,builder: GeminiLayoutBuilder?){
		if (PatchProxy.proxy(arrayOf(context, array, builder), this, CommonLayoutDecoration.changeQuickRedirect, false, 20692,
					arrayOf(Context::class.java, TypedArray::class.java, GeminiLayoutBuilder::class.java), Void.TYPE).isSupported) return
		if (array == null || builder == null) return
		// A positive single radius read from index 3 is kept, and the per-corner indices are not
		// read.
		val radius = array.getDimension(3,
				Dimen2Utils.dpToPx(context,0f).toFloat())
		builder.radius = radius
		if (radius <=0f){
			// attribute indices in Path.addRoundRect order: top-left, top-right, bottom-right, bottom-left
			val radiusAttrs = intArrayOf(6, 7, 5, 4)
			val radiusArrays = ArrayList<Float>(8)
			var hasRadius = false
			// Each corner value is added twice because Path.addRoundRect takes an x and a y radius
			// per corner, giving 8 floats; if index 6 reads 12px and the others read 0, the list
			// is [12,12,0,0,0,0,0,0].
			radiusAttrs.forEach {
				array.getDimension(it,Dimen2Utils.dpToPx(context,0f).toFloat()).apply {
					radiusArrays.add(this)
					radiusArrays.add(this)
					if (!hasRadius && this > 0) hasRadius = true
				}
			}
			// If no corner is above 0, radiusArr8 stays unset and clipToRoundRect falls back to no
			// clip.
			if (hasRadius){
				builder.radiusArr8 = radiusArrays
			}
		}
	}

	private fun loadAttributes(view: View, attrs: AttributeSet?){
		if (PatchProxy.proxy(arrayOf(view, attrs), this, CommonLayoutDecoration.changeQuickRedirect, false, 20691,
					arrayOf(View::class.java, AttributeSet::class.java), Void.TYPE).isSupported) return
		if (attrs == null || view.context == null) return
		// The indices below are positions in this styleable array; the array is recycled once all
		// values are copied into builder, so it must not be read afterwards.
		val typedArray = view.context.obtainStyledAttributes(attrs, R.styleable.Recycle_CommonLayoutAttr)
		typedArray?.apply {
			applyRadiusAttributes(view.context,this, builder)
			builder.aspectRatio = this.getFloat(0, 0f)
			builder.gradientDirection = this.getInteger(8, 0)
			builder.gradientStart = this.getColor(10, 0)
			builder.gradientEnd = this.getColor(9, 0)
			builder.borderWidth = this.getDimension(2, 0f)
			builder.borderColor = this.getColor(1, 0)
			this.recycle()
		}

	}

	override fun measureDecoration(view: View?, widthMeasureSpec: Int, heightMeasureSpec: Int): Point? {
		val result: PatchProxyResult = PatchProxy.proxy(arrayOf(view, widthMeasureSpec, heightMeasureSpec), this, CommonLayoutDecoration.changeQuickRedirect, false, 20696,
					arrayOf(View::class.java, Int::class.java, Int::class.java), Point::class.java)
		if (result.isSupported) {
			return result.result as Point?
		}
		val aspect = builder.aspectRatio
		return if (aspect > 0){
			val size = View.MeasureSpec.getSize(widthMeasureSpec)
			val newWidth = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
			// Width is forced to its spec size exactly, and height is derived from it and rounded
			// to the nearest pixel: size 300 with aspect 1.5 gives 200, and with 0.7 gives
			// 300/0.7+0.5 = 429.07, so 429. The width spec's mode is ignored.
			val newHeight = View.MeasureSpec.makeMeasureSpec((size / aspect + 0.5f).toInt(), View.MeasureSpec.EXACTLY)
			Point(newWidth, newHeight)
		}else{
			null
		}
	}

	override fun initAttributes(view: View, attrs: AttributeSet?) {
		if (PatchProxy.proxy(arrayOf(view, attrs), this, CommonLayoutDecoration.changeQuickRedirect, false, 20690,
					arrayOf(View::class.java, AttributeSet::class.java), Void.TYPE).isSupported) return
		targetView = view
		// Clearing willNotDraw keeps the framework from skipping the host's draw override, which
		// carries the decoration hooks.
		view.setWillNotDraw(false)
		loadAttributes(view,attrs)
		// Must follow loadAttributes, since the gradient and paint are built from the values it
		// stores in builder.
		updateDrawables()
	}

	override fun onDrawBackground(view: View?, canvas: Canvas) {
		if (PatchProxy.proxy(arrayOf(view, canvas), this, CommonLayoutDecoration.changeQuickRedirect, false, 20698,
					arrayOf(View::class.java, Canvas::class.java), Void.TYPE).isSupported) return
		if (view != null ){
			clipToRoundRect(view,canvas)
			drawBackground(view,canvas)
		}
	}

	override fun onLayoutDecoration(view: View?, changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
		if (PatchProxy.proxy(arrayOf<Any?>(view, (if (changed) 1 else 0).toByte(), left, top, right, bottom), this, CommonLayoutDecoration.changeQuickRedirect, false, 20697,
					arrayOf(View::class.java, Boolean::class.java, Int::class.java, Int::class.java, Int::class.java, Int::class.java), Void.TYPE).isSupported) return
		if (view == null) return
		val width = view.width
		val height = view.height
		// Called after the host's layout, so width and height are final; both the clip and border
		// rect and the gradient follow the new size.
		bounds.set(0f,0f,width.toFloat(),height.toFloat())
		gradientDrawable?.setBounds(0, 0, width,  height)
	}

	override fun onDrawForeground(view: View?, canvas: Canvas) {
		if (PatchProxy.proxy(arrayOf(view, canvas), this, CommonLayoutDecoration.changeQuickRedirect, false, 20699,
					arrayOf(View::class.java, Canvas::class.java), Void.TYPE).isSupported) return
		drawBorder(view,canvas)
	}
}
