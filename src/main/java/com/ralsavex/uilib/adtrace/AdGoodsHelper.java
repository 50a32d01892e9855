/*
 * Prefixes display text with an ad marker only when both the static ad flag and the trace flag are
 * on.
 */
package com.ralsavex.uilib.adtrace;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.LinkedList;

/**
 * 广告商品辅助类
 *
 */
public class AdGoodsHelper {

    /**
     * 广告标记开启时为文本添加[AD]前缀
     */
    public static CharSequence addAdPrefix(String msg, CharSequence str) {
    	// A null msg returns str unchanged; otherwise the content of msg is not used.
    	if (msg == null || (!isTraceActive())) {
            return str;
        }else{
            // String concatenation converts str to a plain String, so any spans it carried are
            // dropped.
            return "[AD]" + str;
        }
    }

    /**
     * 检测当前活动广告管理器是否有效
     */
    public static boolean isTraceActive() {
		return adEnabled && traceEnabled;
	}

    private static final LinkedList<WeakReference<RecyclerView.Adapter>> adapterRefs = new LinkedList<>();
    /**
     * Both flags default to false, so prefixing stays off until they are set.
     */
    private static boolean traceEnabled;
    private static boolean adEnabled;

}
