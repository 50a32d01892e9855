/*
 * Holds the decoration settings parsed from XML, with equals, hashCode and toString written out by
 * hand so each can be redirected through PatchProxy first. CommonLayoutDecoration creates one per
 * decoration and passes itself in. It writes the fields while loading attributes and reads them
 * when building drawables, measuring and drawing.
 */
package com.ralbenor.hdphone.view.common

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

internal class GeminiLayoutBuilder(
		// 绘制对象
		private val decoration: ICommonLayoutDecoration,
		// 圆角
		var radius: Float = 0f,
		// 八个圆角
		var radiusArr8: List<Float>? = null,
		// 宽高比
		var aspectRatio: Float = 0f,
		// 边框粗细
		var borderWidth: Float = 0f,
		// 边框颜色
		var borderColor: Int = 0,
		// 背景渐变起始色
		var gradientStart: Int = 0,
		// 背景渐变结束色
		var gradientEnd: Int = 0,
		// 背景渐变方向 竖向 0， 其他为横向
		var gradientDirection: Int = 0
) {

	companion object {
		@JvmField
		var changeQuickRedirect: ChangeQuickRedirect? = null
	}

	override fun equals(other: Any?): Boolean {
		val result: PatchProxyResult = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 20708,
					arrayOf(Any::class.java), Boolean::class.java)
		if (result.isSupported) return result.result as Boolean
		if (this === other) return true
		if (other !is GeminiLayoutBuilder) return false

		// CommonLayoutDecoration has no equals override, so for it this is an identity check, and
		// builders owned by different decorations are never equal.
		if (decoration != other.decoration) return false
		// Floats are compared with compareTo, so NaN equals NaN, while 0.0f and -0.0f differ.
		if (radius.compareTo(other.radius) != 0) return false
		if (radiusArr8 != other.radiusArr8) return false
		if (aspectRatio.compareTo(other.aspectRatio) != 0) return false
		if (borderWidth.compareTo(other.borderWidth) != 0) return false
		if (borderColor != other.borderColor) return false
		if (gradientStart != other.gradientStart) return false
		if (gradientEnd != other.gradientEnd) return false
		return gradientDirection == other.gradientDirection
	}

	override fun hashCode(): Int {
		val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 20707,
					arrayOf<Class<*>>(), Int::class.java)
		if (result.isSupported) return result.result as Int
		// Uses the same fields as equals with a 31 multiplier, so equal builders hash equally. A
		// CommonLayoutDecoration hashes by identity, so hashing does not recurse back into this
		// builder.
		var hash = decoration.hashCode()
		hash = 31 * hash + radius.hashCode()
		hash = 31 * hash + (radiusArr8?.hashCode() ?: 0)
		hash = 31 * hash + aspectRatio.hashCode()
		hash = 31 * hash + borderWidth.hashCode()
		hash = 31 * hash + borderColor
		hash = 31 * hash + gradientStart
		hash = 31 * hash + gradientEnd
		hash = 31 * hash + gradientDirection
		return hash
	}

	override fun toString(): String {
		val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 20706,
					arrayOf<Class<*>>(), String::class.java)
		if (result.isSupported) return result.result as String
		return "GeminiLayoutBuilder(iCommonLayoutDecoration=$decoration, radius=$radius, radiusArr8=$radiusArr8, " +
				"aspect_ratio=$aspectRatio, borderWidth=$borderWidth, borderColor=$borderColor, gradientStart=$gradientStart, " +
				"gradientEnd=$gradientEnd, gradientDirection=$gradientDirection)"
	}
}
