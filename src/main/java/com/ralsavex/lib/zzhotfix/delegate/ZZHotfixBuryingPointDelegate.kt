package com.ralsavex.lib.zzhotfix.delegate

/**
 * 埋点代理: where the hot-fix module sends its tracking events.
 */
interface ZZHotfixBuryingPointDelegate {
    fun onBuryingPoint(pageType: String, actionType: String, params: Map<String, String>?)
}
