/*
 * Supplies PPU and safe PPU strings; both support checks default to true unless overridden.
 */
package com.ralsavex.module.webview.container.delegate

interface IPpuDelegate {
    fun supportPPU(): Boolean {
        return true
    }

    fun getPpu(): String?

    fun supportSafePpu(): Boolean {
        return true
    }

    fun getSafePpu(): String?
}
