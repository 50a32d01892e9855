/*
 * Holds the settings the old tracking client is started with; Lego.init reads them through the
 * getters and hands them on to Lego4Biz. Instances come from the Builder, whose setters write
 * straight into one shared LegoConfig and whose build() fills in default URLs and the upload
 * interval. LegoConfig is also Parcelable, so writeToParcel and the Parcel constructor must read
 * and write the same fields in the same order.
 */
package com.dortefen.lego.clientlog;

import android.os.Parcel;
import android.os.Parcelable;

import com.dortefen.lego.utils.StringUtils;

/**
 *  Lego的初始化配置信息<p>
 * <font color='red'>注意</font>:请通过{@link Builder}方式进行参数配置，依据业务进行参数配置
 *
 */
@Deprecated
public class LegoConfig implements Parcelable {
	/**应用在平台申请的appid*/
	private String appid;
	/**产品id*/
	private String produceid;
	/**市场渠道*/
	private String channel;
	/**版本*/
	private String softVersion;
	/**Uid*/
	private String uid;
	/**设备唯一识别码*/
	private String deviceId;
	/**是否使用隐私信息*/
	private boolean usePrivacyInfo = false;
	/**Q量级ID*/
	private String deviceQId;
	/**纬度*/
	private double latitude = 0;
	/**经度*/
	private double longitude = 0;
	/**OpenClient上报地址*/
	private String sendUrlOpenClient;
	/**上报地址*/
	private String sendUrl;
	/**Logcat日志开关*/
	private boolean logEnable;
	/**datapool的日志开关日志开关*/
	private boolean dataPoolLogEnable;
	/**立即上报*/
	private boolean reportImmediately;
	/**立即上报结束时间戳*/
	private long immediatelyEndTimestamp;
	/**定时上传时间间隔*/
	private long uploadInterval;
	/**是否开启过滤定位公参*/
	private boolean requestRemoveLatlon;

	/**
	 * 默认 false
	 */
	private boolean uploadException = false;

	/**
	 * Private, so callers get a config only through the Builder or the Parcel constructor used by
	 * CREATOR.
	 */
	private LegoConfig() {
	}
	
	/**
	 * LegoConfig信息构造器，使用{@code setXXX}方法设置配置的内容
	 *
	 * @return Builder
	 */
	public static Builder createBuidler() {
		return new Builder();
	}

	/**
	 * True only for a non-null config whose two send URLs and appid are all non-empty. A config
	 * fresh from build() always has both URLs filled, so for it appid alone decides. One rebuilt
	 * from a Parcel carries whatever URLs were written.
	 */
	public static boolean isValid(LegoConfig config) {
		return config != null && !StringUtils.isEmpty(config.getSendUrl())
				&& !StringUtils.isEmpty(config.getSendUrlOpenClient())
				&& !StringUtils.isEmpty(config.getAppid());
	}
	
	/*
	 *--------- GET方法------------
	 */
	public String getAppid() {
		return appid;
	}
	
	public String getProduceid() {
		return produceid;
	}
	
	public String getChannel() {
		return channel;
	}

	/**
	 * 版本号
	 */
	public String getSoftVersion() {
		return softVersion;
	}

	/**
	 * 获取UID, 不会为<code>null</code>, 若{@link #uid}为空则返回"0"
	 */
	public String getUid() {
		// Only null maps to "0"; an empty string is returned unchanged.
		return uid == null ? "0" : uid;
	}

	/**
	 * 获取设备号
	 */
	public String getDeviceId() {
		return deviceId;
	}

	/**
	 * 是否使用隐私信息
	 */
	public boolean isUsePrivacyInfo() {
		return usePrivacyInfo;
	}

	/**
	 * Q量级ID
	 */
	public String getDeviceQId() {
		return deviceQId;
	}

	/**
	 * 获取纬度，默认为0
	 */
	public double getLatitude() {
		return latitude;
	}

	/**
	 * 获取经度，默认为0
	 */
	public double getLongitude() {
		return longitude;
	}

	/**
	 * 是否展示日志
	 */
	public boolean isLogEnable() {
		return logEnable;
	}

	/**
	 * 是否展示datapool日志
	 */
	public boolean isDataPoolLogEnable() {
		return dataPoolLogEnable;
	}

	/**
	 * OpenClient上报地址
	 */
	public String getSendUrlOpenClient() {
		return sendUrlOpenClient;
	}

	/**
	 * 上报地址
	 */
	public String getSendUrl() {
		return sendUrl;
	}


	/**
	 * 立即上报
	 */
	public boolean isReportImmediately() {
		return reportImmediately;
	}
	
	/**
	 * 立即上报结束时间戳
	 */
	public long getImmediatelyEndTimestamp() {
		return this.immediatelyEndTimestamp;
	}

	/**
	 * 上传间隔时间
	 */
	public long getUploadInterval() {
		return uploadInterval;
	}

	/**
	 * Lego.init passes this on as setRemoveRequestLatLon. No Builder setter writes it, so it is
	 * false unless it came from a Parcel.
	 */
	public boolean isRequestRemoveLatlon() {
		return requestRemoveLatlon;
	}

	/**
	 * No Builder setter writes this either, so it keeps its false default unless read from a
	 * Parcel.
	 */
	public boolean isUploadException() {
		return uploadException;
	}

	/*
	 * ---GET End---
	 */
	
	/*
	 * --SET--
	 */
	/**
	 * 覆写uploadInterval
	 */
	public void setUploadInterval(long uploadInterval) {
		this.uploadInterval = uploadInterval;
	}

	/**
	 * 覆写deviceId
	 */
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}
	/**
	 * 覆写immediatelyEndTimestamp
	 */
	public void setImmediatelyEndTimestamp(long immediatelyEndTimestamp) {
		this.immediatelyEndTimestamp = immediatelyEndTimestamp;
	}
	/**
	 * 覆写经纬度
	 */
	void setLocation(double latitude, double longitude) {
		// Package-private, like setUid below, so only code in this package can change these values
		// after build().
		this.latitude = latitude;
		this.longitude = longitude;
	}
	/**
	 * 覆写reportImmediately
	 */
	public void setReportImmediately(boolean reportImmediately) {
		this.reportImmediately = reportImmediately;
	}
	/**
	 * 覆写uid
	 */
	void setUid(String uid) {
		this.uid = uid;
	}

	/**
	 * 用于配置LegoConfig信息
	 */
	public static class Builder {
		private final LegoConfig config;
		
		public Builder() {
			// Each Builder owns exactly one LegoConfig from the start. Every setter mutates it in
			// place and build() returns that same object, not a copy.
			this.config = new LegoConfig();
		}
		public Builder setAppid(String appid) {
			this.config.appid = appid;
			return this;
		}
		public Builder setProduceid(String produceid) {
			this.config.produceid = produceid;
			return this;
		}
		public Builder setChannel(String channel) {
			this.config.channel = channel;
			return this;
		}
		public Builder setSoftVersion(String softVersion) {
			this.config.softVersion = softVersion;
			return this;
		}

		/**
		 * 设置用户id
		 * 
		 * @param uid uid
		 * @return {@link Builder}
		 */
		public Builder setUid(String uid) {
			this.config.uid = uid;
			return this;
		}

		/**
		 * 设置设备号
		 *
		 * @param deviceId 设备号
		 * @return {@link Builder}
		 */
		public Builder setDeviceId(String deviceId) {
			this.config.deviceId = deviceId;
			return this;
		}

		/**
		 * 是否为隐私提权获取设备信息时启用
		 *
		 * @param usePrivacyInfo 是否为隐私提权获取设备信息时启用
		 * @return {@link Builder}
		 */
		public Builder setUsePrivacyInfo(boolean usePrivacyInfo) {
			this.config.usePrivacyInfo = usePrivacyInfo;
			return this;
		}

		public Builder setLocation(double latitude, double longitude) {
			this.config.latitude = latitude;
			this.config.longitude = longitude;
			return this;
		}
		public Builder setLogEnable(boolean logEnable) {
			this.config.logEnable = logEnable;
			return this;
		}

		/**
		 * datapool 日志输出控制开关
		 *
		 * @param dataPoolLogEnable 日志输出开关
		 * @return {@link Builder}
		 */
		public Builder setDataPoolLogEnable(boolean dataPoolLogEnable) {
			this.config.dataPoolLogEnable = dataPoolLogEnable;
			return this;

		}
		public Builder setSendUrlOpenClient(String sendUrlOpenClient) {
			this.config.sendUrlOpenClient = sendUrlOpenClient;
			return this;
		}
		public Builder setSendUrl(String sendUrl) {
			this.config.sendUrl = sendUrl;
			return this;
		}
		public LegoConfig build() {
			// StringUtils.isEmpty is used here, so both null and "" are replaced by the built-in
			// endpoint.
			if (StringUtils.isEmpty(this.config.sendUrlOpenClient)) {
				this.config.sendUrlOpenClient = "https://tracker.example/v1/blood";
			}
			if (StringUtils.isEmpty(this.config.sendUrl)) {
				this.config.sendUrl = "https://tracker.example/v1/coke";
			}
			// Only exactly 0 counts as unset: 1000 * 60 * 2 gives 120000 ms, i.e. two minutes. A
			// negative value set through setUploadInterval is kept as is.
			if (this.config.uploadInterval == 0){
				this.config.uploadInterval = 1000 * 60 * 2;
			}
			// Calling a setter after build() still changes the returned config, and a second
			// build() returns the same instance with its defaults already filled.
			return this.config;
		}

		/**
		 * 配置上传打点间隔
		 *
		 * @param uploadInterval 单位ms
		 * @return {@link Builder}
		 */
		public Builder setUploadInterval(long uploadInterval) {
			this.config.uploadInterval = uploadInterval;
			return this;
		}
	}
	
	@Override
	public String toString() {
		// Prints only part of the state: usePrivacyInfo, latitude, longitude, uploadInterval and
		// uploadException are left out. The last three booleans and the timestamp are wrapped in
		// quotes like strings.
		return "ConfigInfo{" +
			"appid='" + appid + '\'' +
			", produceid='" + produceid + '\'' +
			", channel='" + channel + '\'' +
			", softVersion='" + softVersion + '\'' +
			", uid='" + uid + '\'' +
			", deviceId='" + deviceId + '\'' +
			", deviceQId='" + deviceQId + '\'' +
			", logEnable=" + logEnable +
			", dataPoolLogEnable=" + dataPoolLogEnable +
			", sendUrlOpenClient='" + sendUrlOpenClient + '\'' +
			", sendUrl='" + sendUrl + '\'' +
			", reportImmediately='" + reportImmediately + '\'' +
			", immediatelyEndTimestamp='" + immediatelyEndTimestamp + '\'' +
			", requestRemoveLatlon='" + requestRemoveLatlon + '\'' +
			'}';
	}

	@Override
	public int describeContents() {
		// 0 means the parcel holds no file descriptors, only plain values.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Field order here is the wire format. Adding, removing or moving a write without the same
		// change in the Parcel constructor shifts every later read.
		dest.writeString(appid);
		dest.writeString(produceid);
		dest.writeString(channel);
		dest.writeString(softVersion);
		dest.writeString(uid);
		dest.writeString(deviceId);
		// Parcel has no boolean writer used here, so each flag is one byte: 1 for true, 0 for
		// false.
		dest.writeByte((byte) (usePrivacyInfo ? 1 : 0));
		dest.writeString(deviceQId);
		dest.writeDouble(latitude);
		dest.writeDouble(longitude);
		dest.writeByte((byte) (logEnable ? 1 : 0));
		dest.writeByte((byte) (dataPoolLogEnable ? 1 : 0));
		dest.writeString(sendUrlOpenClient);
		dest.writeString(sendUrl);
		dest.writeByte((byte) (reportImmediately ? 1 : 0));
		dest.writeLong(immediatelyEndTimestamp);
		dest.writeLong(uploadInterval);
		dest.writeByte((byte) (requestRemoveLatlon ? 1 : 0));
		dest.writeByte((byte) (uploadException ? 1 : 0));
	}

	/**
	 * Reads mirror writeToParcel one for one. Any nonzero byte is taken as true, and defaults from
	 * field initialisers are overwritten by the parcel values.
	 */
	protected LegoConfig(Parcel in) {
		appid = in.readString();
		produceid = in.readString();
		channel = in.readString();
		softVersion = in.readString();
		uid = in.readString();
		deviceId = in.readString();
		usePrivacyInfo = in.readByte() != 0;
		deviceQId = in.readString();
		latitude = in.readDouble();
		longitude = in.readDouble();
		logEnable = in.readByte() != 0;
		dataPoolLogEnable = in.readByte() != 0;
		sendUrlOpenClient = in.readString();
		sendUrl = in.readString();
		reportImmediately = in.readByte() != 0;
		immediatelyEndTimestamp = in.readLong();
		uploadInterval = in.readLong();
		requestRemoveLatlon = in.readByte() != 0;
		uploadException = in.readByte() != 0;
	}

	/**
	 * Android looks up this static field by name when unparceling. createFromParcel delegates to
	 * the Parcel constructor, and newArray only allocates an array of nulls of the requested size.
	 */
	public static final Creator<LegoConfig> CREATOR = new Creator<LegoConfig>() {
		@Override
		public LegoConfig createFromParcel(Parcel in) {
			return new LegoConfig(in);
		}

		@Override
		public LegoConfig[] newArray(int size) {
			return new LegoConfig[size];
		}
	};
}
