package com.dortefen.lego.clientlog;

import android.content.Context;

import com.dortefen.lego.logger.Logger;
import com.ralsavex.module.lego.logic.ILegoProxy;
import com.ralsavex.module.lego.logic.Lego4Biz;
import com.ralsavex.module.lego.logic.interfaces.ILegoParamChangeListener;

import java.io.File;

/**
 *  Lego 打点开发
 * <p>
 * 1.在Applcaition中init方法，并认真填写{@link LegoConfig}内的相关参数;
 * 2.通过 {@link Lego#addCommonTraceParam(Context, String, String)}添加公参
 * 3.通过 {@link Lego#setUid(String)}添加修改uid
 * 4.通过 {@link Lego#setParamsChangedListener(ParamsChangedListener)}存在公参改变的业务可添加此回调
 * 5.通过 {@link LegoClientLog}进行埋点
 *       <p>
 *       强烈要求使用{@link LegoClientLog}类进行埋点 开发埋点时一定在字段中加入页面标识{@code pagetype}
 */
@Deprecated
public class Lego {
	/**
	 * 实例
	 */
	private static volatile Lego instance;
	private Context context;
	private boolean initialized = false;
	@SuppressWarnings("unused")
	private boolean started = false;
	/**
	 * 公参监听
	 */
	private ParamsChangedListener paramsChangedListener;
	
	private Lego() {}
	
	/**
	 * 获取Lego实例
	 * 
	 * @return Lego实例
	 */
	public static Lego getInstance() {
		// Double-checked locking: the unsynchronized read is the fast path, and the volatile field
		// ensures other threads see a fully constructed instance.
		if (instance == null) {
			synchronized (Lego.class) {
				// Checked again under the lock because another thread may have created the
				// instance while this one waited.
				if (instance == null) {
					instance = new Lego();
				}
			}
		}
		return instance;
	}
	
	/**
	 * 添加打点的公参
	 * 
	 * @param context 请传入ApplicationContex
	 * @param key 公参的key值
	 * @param value 公参的value值
	 */
	public void addCommonTraceParam(Context context, String key, String value) {
		// The context argument is never used; the parameter is forwarded straight to Lego4Biz.
		Lego4Biz.INSTANCE.appendCommonTraceParam(key, value);
	}
	
	/**
	 * 初始化方法<br>
	 * 在application onCreate中调用，并正确填写{@link LegoConfig}数据
	 * 
	 * @param context 请传入ApplicationContex
	 * @param legoConfig 初始化SDK的配置类
	 */
	public void init(Context context, LegoConfig legoConfig) {
		// The context is stored even when legoConfig is null, but in that case nothing is
		// initialized and initialized stays false.
		this.context = context;
		if (legoConfig != null) {
			// 覆盖日志开启参数
			Logger.configure(legoConfig.isLogEnable(), legoConfig.isDataPoolLogEnable());
			initialized = true;
			// The storage directory name is fixed to "lego" and is not read from the config.
			Lego4Biz.INSTANCE.init(ILegoProxy.createBuilder(context)
					.setAppId(legoConfig.getAppid())
					.setProductId(legoConfig.getProduceid())
					.setDirName("lego")
					.setChannel(legoConfig.getChannel())
					.setSendUrl(legoConfig.getSendUrl())
					.setSendUrlOpenClient(legoConfig.getSendUrlOpenClient())
					.setUid(legoConfig.getUid())
					.setDeviceId(legoConfig.getDeviceId())
					.setDeviceQId(legoConfig.getDeviceQId())
					.setLogEnable(legoConfig.isLogEnable())
					.setLocation(legoConfig.getLatitude(), legoConfig.getLongitude())
					.setUsePrivacyInfo(legoConfig.isUsePrivacyInfo())
					.setRemoveRequestLatLon(legoConfig.isRequestRemoveLatlon())
					.setReportImmediately(legoConfig.isReportImmediately())
					.setReportInterval(legoConfig.getUploadInterval())
					.setReportImmediatelyEndTimestamp(legoConfig.getImmediatelyEndTimestamp())
					.setUploadException(legoConfig.isUploadException())
			);
			Logger.debugVerbose("Lego", "Lego has init  !!!!!!!!!!!!");
		}
	}
	
	/**
	 * 设置公参改变监听
	 * 
	 * @param paramsChangedListener 公参改变监听事件
	 */
	public void setParamsChangedListener(ParamsChangedListener paramsChangedListener) {
		// A null argument removes the listener registered earlier, so the stored field must still
		// hold it at this point.
		if (paramsChangedListener == null) {
			Lego4Biz.INSTANCE.removeParamChangeListener(this.paramsChangedListener);
		}else {
			// Registering a new listener does not unregister the previous one; to replace a
			// listener, pass null first.
			Lego4Biz.INSTANCE.addParamChangeListener(paramsChangedListener);
		}
		this.paramsChangedListener = paramsChangedListener;
	}
	
	/**
	 * 设置公参中uid的值
	 * 
	 * @param uid 用户id
	 */
	public void setUid(String uid) {
		Lego4Biz.INSTANCE.setUid(uid);
	}
	
	/**
	 * Whether {@link #init} was given a config: the old client's actions are dropped until then.
	 */
	public boolean isEnabled() {
		return initialized;
	}

	/**
	 * The folder that the old client's writer and sender keep their log files in.
	 */
	public String getLogDir(Context context) {
		return context.getFilesDir().getAbsolutePath() + File.separator + "lego";
	}

	public void send() {
		Lego4Biz.INSTANCE.send();
	}
	
	@Deprecated
	public static interface ParamsChangedListener extends ILegoParamChangeListener {}
}
