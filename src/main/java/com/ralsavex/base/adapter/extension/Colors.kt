package com.ralsavex.base.adapter.extension

/**
 * 将[color]的Alpha按[alpha]缩放，[alpha]为[0,255]
 */
fun withAlpha(color: Int, alpha: Int): Int {
    if (alpha >= 0 && alpha < 255) {
        // scale the alpha
        val baseAlpha: Int = (color shr 24) and 0xFF
        // Multiplies existing alpha by alpha/255, e.g. base 200 and alpha 128 gives 100; 255 or
        // out-of-range values leave color unchanged.
        return color and 0x00FFFFFF or ((baseAlpha * alpha) / 255 shl 24)
    } else {
        // just return the color
        return color
    }
}
