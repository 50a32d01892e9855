package com.dortefen.lego.clientlog;

import android.content.Context;
import android.text.TextUtils;

import com.dortefen.lego.logger.Logger;
import com.ralsavex.module.lego.logic.Lego4Biz;
import com.ralsavex.module.lego.logic.interfaces.ILegoLogInterceptor;
import com.ralsavex.module.lego.logic.interfaces.ILegoLogListener;

import java.util.HashMap;
import java.util.Map;

/**
 *  Lego  打点
 * <p>
 * 1.在Applcaition中init方法，并认真填写{@link LegoConfig}内的相关参数;<br>
 * 2.通过 {@link Lego#addCommonTraceParam(Context, String, String)}添加公参<br>
 * 3.通过 {@link Lego#setUid(String)}添加修改uid<br>
 * 4.通过 {@link Lego#setParamsChangedListener(ParamsChangedListener)}存在公参改变的业务可添加此回调<br>
 * 5.通过 {@link LegoClientLog}进行埋点 <br><font color="red">注</font><p>
 *       强烈要求使用{@link LegoClientLog}类进行埋点 开发埋点时一定在字段中加入页面标识{@code pagetype}
 */
@Deprecated
public class LegoClientLog {
	/**
	 * The tag is used for logging only.
	 */
	private static final String logTag = Logger.getClassTag(LegoClientLog.class);
	/**
	 * 拦截器
	 */
	private static Interceptor interceptor;

	public static void setInterceptor(Interceptor interceptor) {
		// The interceptor goes to Lego4Biz, which does the interception; the static field only
		// keeps a reference.
		Lego4Biz.INSTANCE.setLogInterceptor(interceptor);
		LegoClientLog.interceptor = interceptor;
	}
	
	/**
	 * 将数据写入lego<br>
	 * 字段中需要写入<font color="red">pagetype</font><p>
	 * 本方法的keyvalue参数必须是偶数，按照key，value，key，value的形式传入
	 * 
	 * @param context the context of caller
	 * @param pagetype 页面标识
	 * @param actionType 动作类型
	 * @param keyvalue All should be following the key-value pairs of even-numbered
	 */
	public static void writeLog(Context context, String pagetype, String actionType, String... keyvalue) {
		// With a null context or an empty pagetype or actionType, the event is dropped silently.
		if (context == null || TextUtils.isEmpty(pagetype) || TextUtils.isEmpty(actionType)) {
			return;
		}
		// An odd number of varargs drops the whole event without any log or error, for example
		// ("a","1","b").
		if ((keyvalue.length % 2) == 0) {
			HashMap<String, String> params = new HashMap<String, String>();
			for (int i = 0; i < keyvalue.length - 1; i = i + 2) {
				String k = keyvalue[i];
				String v = keyvalue[i + 1];
				// Null keys and values become "", so two null keys collapse into one entry and the
				// later value wins.
				if (k == null) {
					k = "";
				}
				if (v == null) {
					v = "";
				}
				// A repeated key overwrites the earlier value, for example ("k","1","k","2") gives
				// {k=2}.
				params.put(k, v);
			}
			writeLogWithMap(context, pagetype, actionType, params);
		}
	}
	
	/**
	 * 将数据写入lego<br>
	 * 
	 * @param context the context of caller
	 * @param pagetype 页面标识
	 * @param actionType 动作类型
	 * @param params key和value均为String的Map
	 */
	public static void writeLogWithMap(Context context, String pagetype, String actionType, Map<String, String> params) {
		// Callers without their own separator get "-" as the default.
		writeLogWithSeparator(context, pagetype, actionType, "-", params);
	}

	/**
	 * 将数据写入lego<br>
	 *
	 */
	public static void writeLogWithSeparator(Context context, String pagetype, String actionType, String separator, Map<String, String> params) {
		writeLogToBiz(context, pagetype, actionType,separator, params);
	}

	public static void writeLogToBiz(Context context, String pagetype, String actionType, String separator, Map<String, String> params) {
		Lego4Biz.INSTANCE.write(pagetype, actionType, separator, params);
	}

	@Deprecated
	public static interface WriteWCListener extends ILegoLogListener {}
	
	/**
	 * 拦截器
	 * 
	 */
	@Deprecated
	public static interface Interceptor extends ILegoLogInterceptor {}
}
