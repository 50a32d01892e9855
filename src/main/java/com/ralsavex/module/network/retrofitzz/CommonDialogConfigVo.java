/*
 * Carries the settings of a server-provided popup, read through getters, some of which fill in
 * defaults. It is Parcelable so it can travel in Intents or Bundles, and the nested CountDownBean
 * holds the countdown part and is parcelled inside it.
 */
package com.ralsavex.module.network.retrofitzz;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.StringDef;

import com.ralsavex.module.coreutils.impl.UtilExport;

import java.util.List;

/**
 * 通用服务端弹窗数据model
 */
@Keep
public class CommonDialogConfigVo implements Parcelable {
	
	@Override
	@NonNull
	public String toString() {
		// Lists only the first nine fields: priority, alwaysShow, delayShow, windowId and
		// windowType are left out, and a null targetPageList prints as empty.
		return "CommonDialogConfigVo{" +
				"popupType='" + popupType + '\'' +
				", countDown=" + countDown +
				", frequencyType='" + frequencyType + '\'' +
				", perDayTimes='" + perDayTimes + '\'' +
				", perTimeDays='" + perTimeDays + '\'' +
				", jumpUrl='" + jumpUrl + '\'' +
				", pageId='" + pageId + '\'' +
				", allowPopupAllPage='" + allowPopupAllPage + '\'' +
				", targetPageList=" + (targetPageList != null ? targetPageList.toString() : "") +
				'}';
	}
	
	/**
	 * Restricts annotated String values to the codes "0" to "3" for current, all, exit and target
	 * pages; only Android lint enforces this.
	 */
	@StringDef({PopupShowType.TYPE_SHOW_POPUP_WITH_CURRENT_PAGE, PopupShowType.TYPE_SHOW_POPUP_WITH_ALL_PAGE, PopupShowType.TYPE_SHOW_POPUP_WITH_EXIT_PAGE, PopupShowType.TYPE_SHOW_POPUP_WITH_TARGET_PAGE})
	public @interface PopupShowType {
		String TYPE_SHOW_POPUP_WITH_CURRENT_PAGE = "0";
		
		String TYPE_SHOW_POPUP_WITH_ALL_PAGE = "1";
		
		String TYPE_SHOW_POPUP_WITH_EXIT_PAGE = "2";
		
		String TYPE_SHOW_POPUP_WITH_TARGET_PAGE = "3";
	}
	
	/**
	 * 弹窗类型
	 */
	private String popupType;
	/**
	 * 倒计时
	 */
	private CountDownBean countDown;
	/**
	 * 弹窗频次类型
	 */
	private String frequencyType;
	/**
	 * 每天展示次数
	 */
	private String perDayTimes;
	/**
	 * 每次展示间隔天数
	 */
	private String perTimeDays;
	/**
	 * 跳转链接
	 */
	private String jumpUrl;
	/**
	 * 页面id
	 */
	private String pageId;
	/**
	 * 允许弹窗所有页面 0-当前页面 1-所有页面 2-当前页面及退出页面(不在这个范围的弹窗不进入弹窗队列)
	 */
	private String allowPopupAllPage;
	/**
	 * 目标页面集合
	 */
	private List<String> targetPageList;
	
	/**
	 * 窗口优先级
	 */
	private String priority;
	
	/**
	 * 总是展示
	 */
	private String alwaysShow;
	
	/**
	 * Read by isDelayShow, where only "1" means true.
	 */
	private String delayShow;
	
	private String windowId;
	private String windowType;
	
	
	public CommonDialogConfigVo() {
	}
	
	
	public String getAllowPopupAllPage() {
		// A null or empty value is stored back as "0" before returning, so the default also
		// reaches the parcel if this getter runs before writeToParcel.
		if (TextUtils.isEmpty(allowPopupAllPage)) {
			allowPopupAllPage = "0";
		}
		return allowPopupAllPage;
	}
	
	public String getAlwaysShow() {
		return alwaysShow;
	}
	
	public CountDownBean getCountDown() {
		return countDown;
	}
	
	public String getDelayShow() {
		return delayShow;
	}
	
	public String getFrequencyType() {
		return frequencyType;
	}
	
	public String getJumpUrl() {
		return jumpUrl;
	}
	
	public String getPageId() {
		return pageId;
	}
	
	public String getPerDayTimes() {
		return perDayTimes;
	}
	
	public String getPerTimeDays() {
		return perTimeDays;
	}
	
	public String getPopupType() {
		return popupType;
	}
	
	public String getPriority() {
		return priority;
	}
	
	/**
	 * Returns the stored list itself, which may be null.
	 */
	public List<String> getTargetPageList() {
		return targetPageList;
	}
	
	public String getWindowId() {
		return windowId;
	}
	
	public String getWindowType() {
		return windowType;
	}
	
	public boolean isAlwaysShow() {
		// A missing value counts as shown: null or empty is stored back as "1". Only the exact
		// string "1" is true, so "true" or " 1" returns false.
		if (UtilExport.STRING.isEmpty(alwaysShow)) {
			alwaysShow = "1";
		}
		return "1".equals(alwaysShow);
	}
	
	public boolean isDelayShow() {
		// Null, empty or anything other than "1" gives false, and unlike isAlwaysShow nothing is
		// stored.
		return "1".equals(delayShow);
	}
	
	public void setAllowPopupAllPage(String allowPopupAllPage) {
		this.allowPopupAllPage = allowPopupAllPage;
	}
	
	public void setAlwaysShow(String alwaysShow) {
		this.alwaysShow = alwaysShow;
	}
	
	public void setCountDown(CountDownBean countDown) {
		this.countDown = countDown;
	}
	
	public void setDelayShow(String delayShow) {
		this.delayShow = delayShow;
	}
	
	public void setFrequencyType(String frequencyType) {
		this.frequencyType = frequencyType;
	}
	
	public void setJumpUrl(String jumpUrl) {
		this.jumpUrl = jumpUrl;
	}
	
	public void setPageId(String pageId) {
		this.pageId = pageId;
	}
	
	public void setPerDayTimes(String perDayTimes) {
		this.perDayTimes = perDayTimes;
	}
	
	public void setPerTimeDays(String perTimeDays) {
		this.perTimeDays = perTimeDays;
	}
	
	public void setPopupType(String popupType) {
		this.popupType = popupType;
	}
	
	public void setPriority(String priority) {
		this.priority = priority;
	}
	
	public void setTargetPageList(List<String> targetPageList) {
		this.targetPageList = targetPageList;
	}
	
	public void setWindowId(String windowId) {
		this.windowId = windowId;
	}
	
	public void setWindowType(String windowType) {
		this.windowType = windowType;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order must match the read order in the Parcel constructor field by field. A
		// mismatch shifts every later field, so a new field must be added at the same spot in both
		// places.
		dest.writeString(this.popupType);
		// A null countDown is written as a marker that readParcelable turns back into null.
		dest.writeParcelable(this.countDown, flags);
		dest.writeString(this.frequencyType);
		dest.writeString(this.perDayTimes);
		dest.writeString(this.perTimeDays);
		dest.writeString(this.jumpUrl);
		dest.writeString(this.pageId);
		dest.writeString(this.allowPopupAllPage);
		// A null list is written as a marker and read back as null, not as an empty list.
		dest.writeStringList(this.targetPageList);
		dest.writeString(this.priority);
		dest.writeString(this.alwaysShow);
		dest.writeString(this.delayShow);
		dest.writeString(this.windowId);
		dest.writeString(this.windowType);
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	protected CommonDialogConfigVo(Parcel in) {
		this.popupType = in.readString();
		// CountDownBean's class loader is passed so the nested object's class can be resolved
		// while unparcelling.
		this.countDown = in.readParcelable(CountDownBean.class.getClassLoader());
		this.frequencyType = in.readString();
		this.perDayTimes = in.readString();
		this.perTimeDays = in.readString();
		this.jumpUrl = in.readString();
		this.pageId = in.readString();
		this.allowPopupAllPage = in.readString();
		this.targetPageList = in.createStringArrayList();
		this.priority = in.readString();
		this.alwaysShow = in.readString();
		this.delayShow = in.readString();
		this.windowId = in.readString();
		this.windowType = in.readString();
	}
	
	/**
	 * Required by Parcelable: Android calls it to rebuild single instances and arrays from a
	 * Parcel.
	 */
	public static final Creator<CommonDialogConfigVo> CREATOR = new Creator<CommonDialogConfigVo>() {
		@Override
		public CommonDialogConfigVo createFromParcel(Parcel source) {
			return new CommonDialogConfigVo(source);
		}
		
		@Override
		public CommonDialogConfigVo[] newArray(int size) {
			return new CommonDialogConfigVo[size];
		}
	};
	
	@Keep
	public static class CountDownBean implements Parcelable {
		private String stayTime;
		
		public String getStayTime() {
			return stayTime;
		}
		
		public void setStayTime(String stayTime) {
			this.stayTime = stayTime;
		}
		
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// Must stay in step with the Parcel constructor below, which reads one string back.
			dest.writeString(this.stayTime);
		}
		
		@Override
		public int describeContents() {
			return 0;
		}
		
		protected CountDownBean(Parcel in) {
			this.stayTime = in.readString();
		}
		
		/**
		 * Rebuilds a CountDownBean from the single string that writeToParcel wrote.
		 */
		public static final Creator<CountDownBean> CREATOR = new Creator<CountDownBean>() {
			@Override
			public CountDownBean createFromParcel(Parcel source) {
				return new CountDownBean(source);
			}
			
			@Override
			public CountDownBean[] newArray(int size) {
				return new CountDownBean[size];
			}
		};
	}
	
}
