/*
 * Serves web pages in a WebView as their native side. Each @JavascriptInterface method receives
 * the page's argument, usually JSON text, and asynchronous methods also receive a dsbridge
 * CompletionHandler for answering the page. Most methods parse the argument into a bean and pass
 * it with an action code to callbackResult, which posts to a main-looper Handler and forwards to
 * the IJsCallback given by setCallback, so the host screen does the UI work and answers through
 * the handler. Others answer at once (login state, device, hardware, network, battery and
 * permission queries), or park their CompletionHandler in a field until the host forwards
 * onActivityResult or onPermissionResult. Many methods act only when currentUrl, set by
 * updateCurrentUrl, passes ZLJDomainWhiteList; a static mark map lets one page finish other marked
 * activities, and onDestroy releases location, recorder and broadcast receivers.
 */
package com.ralbenor.hdphone.mvp.view.browser.base;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hdphone.zljutils.ZljUtils;
import com.ralbenor.hdphone.activity.ShowImageActivity;
import com.ralbenor.hdphone.bean.jsonbean.UpDataApkBean;
import com.ralbenor.hdphone.imformationcenter.params.InformationTypeBean;
import com.ralbenor.hdphone.imformationcenter.utils.InformationCenterDispatchUtils;
import com.ralbenor.hdphone.mvp.entity.lease.BridgeCallListBean;
import com.ralbenor.hdphone.mvp.entity.lease.BridgeContactBean;
import com.ralbenor.hdphone.mvp.entity.lease.BridgeFaceBean;
import com.ralbenor.hdphone.mvp.utils.DialogUtils;
import com.ralbenor.hdphone.mvp.utils.UnionPayManager;
import com.ralbenor.hdphone.mvp.view.browser.BaseJsBroadcastReceiver;
import com.ralbenor.hdphone.mvp.view.product.ability.bean.JsProductDetailParams;
import com.ralbenor.hdphone.mvp.view.product.ability.bean.JsProductOldChangeNewParams;
import com.ralbenor.hdphone.mvp.view.webview.logic.entity.TouchingReqBean;
import com.ralbenor.hdphone.mvp.view.webview.logic.helper.ContactPickerHelper;
import com.ralbenor.platformsdk.util.AppAvilibleUtil;
import com.ralbenor.hdphone.utils.MediaPlayerUtils;
import com.ralbenor.platformsdk.util.VibrateUtils;
import com.ralbenor.platformsdk.bean.intercept.ApiLegoTrackPool;
import com.ralbenor.platformsdk.common.AppCommonConfig;
import com.ralbenor.platformsdk.common.GlobalHttpUrlConfig;
import com.ralbenor.platformsdk.common.GlobalConfig;
import com.ralbenor.platformsdk.common.ZLJPermissionConfig;
import com.ralbenor.platformsdk.components.module_login.UserInfoHelper;
import com.ralbenor.platformsdk.components.module_recycle.RecycleCommonData;
import com.ralbenor.platformsdk.components.module_repair.RepairDoorTimeSelectedData;
import com.ralbenor.platformsdk.components.module_user.ILocationListener;
import com.ralbenor.platformsdk.components.module_user.IUserServiceProvider;
import com.ralbenor.platformsdk.components.module_user.domain.LocationInfoBean;
import com.ralbenor.platformsdk.components.module_user.domain.UserAddressDataBean;
import com.ralbenor.platformsdk.logic.core.browser.UnionPayResultMapper;
import com.ralbenor.platformsdk.logic.core.browser.bean.AudioInfo;
import com.ralbenor.platformsdk.logic.core.browser.bean.BatteryInfo;
import com.ralbenor.platformsdk.logic.core.browser.bean.BroadcastInfo;
import com.ralbenor.platformsdk.logic.core.browser.bean.JSRightButtonInfo;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsAddressInfo;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsAuthInfo;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsBroadcastInfo;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsCalendarInfoBean;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsChooseModelAndSkuDataBean;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsCommodityBean;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsDeviceInfo;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsExchangeOrderPayInfo;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsH5SlipInfo;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsHardWareInfo;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsImageInfo;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsLocationInfo;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsLoginInfo;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsNativePayInfo;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsNotificationInfo;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsPasteTextInfo;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsPermissionInfo;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsRecordBean;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsRecycleCouponCenterPayInfo;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsRecycleForCashInfo;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsRecycleGetWeChatScoreInfo;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsRecyclePayBalanceInfo;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsRecycleSkuInfo;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsRecycleToAddReceivedMoney;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsRecycleToDetailInfo;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsRecycleUpdateEvaInfo;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsRepairPayInfo;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsResultInfo;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsShareInfo;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsSystemContextInfo;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsSystemExtraInfo;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsUserInfo;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsVibrateInfo;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsVideoOrImageInfo;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsWebThemeInfo;
import com.ralbenor.platformsdk.logic.core.browser.bean.LogPrinterInfo;
import com.ralbenor.platformsdk.logic.core.browser.bean.OpenSettingInfo;
import com.ralbenor.platformsdk.logic.core.browser.bean.PackageInstallInfo;
import com.ralbenor.platformsdk.logic.core.browser.bean.WifiInfo;
import com.ralbenor.platformsdk.logic.core.calendar.CalendarManager;
import com.ralbenor.platformsdk.logic.core.communication.BaseConfigModuleServices;
import com.ralbenor.platformsdk.logic.core.communication.ModuleServicesFactory;
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Activity;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication;
import com.ralbenor.platformsdk.logic.core.framework.audio.AudioRecorder;
import com.ralbenor.platformsdk.logic.core.framework.flash.CameraFlashManager;
import com.ralbenor.platformsdk.logic.core.http.download.DownloadHelper;
import com.ralbenor.platformsdk.logic.core.http.download.FileDownloadCallback;
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBus;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.trackhelper.LegoTrackParamHelper;
import com.ralbenor.platformsdk.ui.base.browser.IJsCallback;
import com.ralbenor.platformsdk.ui.base.browser.ZLJDomainWhiteList;
import com.ralbenor.platformsdk.ui.base.view.IBaseDsObject;
import com.ralbenor.platformsdk.ui.base.view.IZljBridgeApi;
import com.ralbenor.platformsdk.util.ActivityUtils;
import com.ralbenor.platformsdk.util.AppChannelTools;
import com.ralbenor.platformsdk.util.AppConfigUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ClipboardUtils;
import com.ralbenor.platformsdk.util.ConfigInfoHelper;
import com.ralbenor.platformsdk.util.DeviceUtils;
import com.ralbenor.platformsdk.util.DeviceUuidFactory;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.IntentUtils;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.LocationUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.MediaUtils;
import com.ralbenor.platformsdk.util.NetworkTools;
import com.ralbenor.platformsdk.util.NetworkUtils;
import com.ralbenor.platformsdk.util.NumberUtils;
import com.ralbenor.platformsdk.util.PermissionCheckUtils;
import com.ralbenor.platformsdk.util.PhoneInfoUtils;
import com.ralbenor.platformsdk.util.PreferenceUtil;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.platformsdk.util.SystemUtil;
import com.ralbenor.platformsdk.util.ThreadUtils;
import com.ralbenor.platformsdk.util.UrlEncoderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.ralsavex.module.privacy.ZZPrivacy;
import com.ralsavex.module.privacy.permission.PermissionBasic;
import com.ralsavex.module.privacy.permission.RequestParams;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

public class BaseAndroidJsBridgeV2 implements IBaseDsObject{
	/**
	 * Hot-patch hook shared by the PatchProxy.proxy calls in this class. The numeric argument of
	 * each call identifies the method. When a patch for that method is present, proxy reports
	 * isSupported and the method returns at once, with the patched result where it returns a
	 * value.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Each public ACTION_ code is BASE minus a small offset. For example, ACTION_GO_LOGIN_V2 =
	 * -65536 - 1 = -65537 and ACTION_GO_BACK = -65536 - 21 = -65557. The code reaches
	 * IJsCallback.onJsCallback as actionType, so the host must switch on these same values.
	 */
	public static final int BASE = -65536;

	public static final int ACTION_GO_LOGIN_V2 = -65537;
	public static final int ACTION_HIDE_SHARE_BUTTON = -65538;
	public static final int ACTION_SWITCH_REFRESH = -65539;
	public static final int ACTION_RELOAD = -65540;
	public static final int ACTION_SHOW_CLOSE_BUTTON = -65541;
	public static final int ACTION_CHANGE_TITLE = -65542;
	public static final int ACTION_SHARE_INFO_V2 = -65543;
	public static final int ACTION_CHANGE_RIGHT_BUTTON = -65544;
	public static final int ACTION_OPEN_SHARE = -65545;
	public static final int ACTION_BLOCK_BACK_BUTTON = -65546;
	public static final int ACTION_CHOOSE_ADDRESS = -65547;
	public static final int ACTION_NATIVE_PAY = -65548;
	public static final int ACTION_CONFIG_WEB_NAVIGATION_THEME = -65549;
	public static final int ACTION_BROWSE_VIDEO = -65550;
	public static final int ACTION_CLEAR_STACK_AND_SWITCH_TAB = -65552;
	public static final int ACTION_SWITCH_TAB = -65553;
	public static final int ACTION_AUTH = -65554;
	public static final int ACTION_GET_CODE = -65555;
	public static final int ACTION_CHOOSE_MODEL = -65556;
	public static final int ACTION_GO_BACK = -65557;
	public static final int ACTION_GET_H5_SLIP_INFO = -65558;
	public static final int ACTION_EXCHANGE_ORDER_PAY = -65559;
	public static final int ACTION_BRAND_DIALOG = -65560;
	public static final int ACTION_SHOW_CONDITIONS_ACTIVITY = -65561;
	public static final int ACTION_SHOW_CHOOSE_RECYCLE_SKU = -65562;
	public static final int ACTION_START_AUDIO_RECORD = -65563;
	public static final int ACTION_PAUSE_AUDIO_RECORD = -65564;
	public static final int ACTION_STOP_AUDIO_RECORD = -65565;
	public static final int ACTION_CANCEL_AUDIO_RECORD = -65566;
	public static final int ACTION_AUDIO_RECORD_FILE_PATH = -65567;
	public static final int ACTION_UPLOAD_FILE_PATH = -65568;
	public static final int ACTION_START_PLAYER_MEDIA = -65569;
	public static final int ACTION_REAPIR_CHOOSE_DOOR_TIME = -65570;
	public static final int ACTION_OPEN_CAMERA_WALLPAPER_SETTING = -65571;
	public static final int ACTION_OPEN_SHARE_DIALOG = -65572;
	public static final int ACTION_SELECT_IMAGE = -65573;
	public static final int ACTION_RECYCLE_COUPON_CENTER_PAY = -65574;
	public static final int ACTION_REQUEST_PERMISSION = -65575;
	public static final int ACTION_ZHUAN_ZHUAN_VIDEO_CAMERA = -65576;
	public static final int ACTION_ZHUAN_ZHUAN_IMAGE_UPLOAD = -65577;
	public static final int ACTION_ZHUAN_ZHUAN_VIDEO_IMAGE_UPLOAD = -65578;
	public static final int ACTION_ZHUAN_ZHUAN_IMAGE_CAMERA = -65579;
	public static final int ACTION_REQUEST_PERMISSION_V2 = -65580;
	public static final int ACTION_OPEN_CONTACT_BOOK = -65581;
	public static final int ACTION_ZHUAN_ZHUAN_ORDER_DETAIL = -65582;
	public static final int ACTION_REPAIR_PAY_DIALOG = -65583;
	public static final int ACTION_TO_RECYCLE_DETAIL = -65584;
	public static final int ACTION_TO_ADD_RECEIVE_MONEY = -65585;
	public static final int ACTION_TO_RECYCLE_CONFIRM_RECEIVE = -65586;
	public static final int ACTION_RECYCLE_UPDATE_EVA_INFO = -65587;
	public static final int ACTION_GET_WECHAT_SCORE = -65588;
	public static final int ACTION_SCAN_QR_CODE = -65589;
	public static final int ACTION_RECYCLE_FOR_CASH = -65590;
	public static final int ACTION_RECYCLE_PAY_BALANCE = -65591;
	public static final int ACTION_BIND_PHONE = -65592;
	public static final int ACTION_RECYCLE_UPDATE_EVA_INFO_V2 = -65593;
	public static final int ACTION_ON_SOFT_HIDDEN = -65594;
	public static final int ACTION_SET_LOADING_SHOW = -65595;
	public static final int ACTION_HAS_LIVE_WINDOW = -65596;
	public static final int ACTION_PRODUCT_DETAIL_SCREENSHOT_SHARE = -65597;
	public static final int ACTION_PRODUCT_DETAIL_SHARE = -65598;
	public static final int ACTION_PRODUCT_DETAIL_OLD_CHANGE_NEW = -65599;
	public static final int ACTION_SCREENSHOT_REGISTER = -65600;
	public static final int ACTION_SCREENSHOT_CANCEL = -65601;
	public static final int ACTION_CHECK_PACKAGE_INSTALLED = -65602;
	public static final int ACTION_CLOSE_DIALOG = -65602;
	public static final int ACTION_EDIT_ADDRESS = -65603;

	/**
	 * Request code passed to startActivityForResult when setRingtoneFromUrl opens the
	 * write-settings screen. onActivityResult resumes the ringtone flow for this code, but only
	 * when the result is RESULT_OK.
	 */
	public static final int ACT_CODE_WRITE_SETTING = -1;

	/**
	 * Request codes shared with the host. REQUEST_CODE_LOCATION is passed to
	 * requestPermissionsLegacy by getWifiInfo. onPermissionResult branches on
	 * REQUEST_CODE_LOCATION, REQUEST_CODE_MAKE_RINGTONE and REQUEST_CODE_GET_LOCATION.
	 */
	public static final int REQUEST_CODE_DOWNLOAD = -65535;
	public static final int REQUEST_CODE_LOCATION = -65534;
	public static final int REQUEST_CODE_MAKE_RINGTONE = -65533;
	public static final int REQUEST_CODE_GET_LOCATION = -65532;

	/**
	 * Action codes that are positive, so they sit outside the negative BASE range. They are sent
	 * by getLocation, getAcontact, getAppList, getCallList and faceRecognitionOcr.
	 */
	private static final int ACTION_GET_LOCATION = 10001;
	private static final int ACTION_GET_ACONTACT = 10004;
	private static final int ACTION_GET_APP_LIST = 10005;
	private static final int ACTION_GET_CALL_LIST = 10006;
	private static final int ACTION_FACE_ID_CARD_OCR = 10008;
	/**
	 * Tags the contact picker launched by openContactPicker. onActivityResult uses it to route the
	 * picked data to onContactPicked.
	 */
	private static final int REQUEST_CONTACT_PICKER = 13569;

	/**
	 * 0x0110 is 272. When onActivityResult sees this code with non-null data, it hands the data
	 * and the filterSkuHandler saved by chooseFilterSku to
	 * BaseBrowserLogicHelper.parseFilterSkuIntent.
	 */
	public final int REQUEST_CODE_FILTER_CONDITIONS = 0x0110;

    /**
     * Taken from the runtime class, so log lines from a subclass carry the subclass name rather
     * than this class's name.
     */
    protected final String tag = getClass().getSimpleName();

	/**
	 * Read only by notifyBatteryChanged, which uses it to push battery JSON into the page. It
	 * stays null when the constructor is given null.
	 */
	private IZljBridgeApi bridgeApi;

	/**
	 * Host context. Several methods depend on its type: Activity for finish and
	 * startActivityForResult, FragmentActivity for the calendar permission request, and
	 * Base2Activity for permission checks, Wi-Fi and location.
	 */
	protected Context context;

	/**
	 * When set, openContactPicker launches the picker through this fragment, so the picker's
	 * result comes back to the fragment rather than the activity.
	 */
	private Fragment fragment;

	/**
	 * Holds whatever updateCurrentUrl last stored. The whitelist-gated methods test this value, so
	 * the page's calls are judged against the URL most recently reported by the host.
	 */
	private String currentUrl;
	/**
	 * Built on the context's main looper and left null when the context is null. In that case
	 * callbackResult, addCalendarEvent and the location methods post nothing.
	 */
	private Handler handler;
	/**
	 * Maps a broadcast type string from the page to its registered receiver, so each type has at
	 * most one receiver. registBroadcast adds entries; unRegistBroadcast and onDestroy remove
	 * them.
	 */
	private Map<String, com.ralbenor.hdphone.mvp.view.browser.BaseJsBroadcastReceiver> receiverMap = new HashMap<>();

	protected IJsCallback jsCallback;

	/**
	 * Pending page callbacks awaiting a later result. wifiInfoHandler is completed in
	 * onPermissionResult, locationHandler is used there for REQUEST_CODE_GET_LOCATION,
	 * filterSkuHandler and contactPickerHandler are used by onActivityResult, and audioFileHandler
	 * pairs with audioInfo for the ringtone flow. A newer call overwrites any value still pending.
	 */
	private CompletionHandler wifiInfoHandler;
	private CompletionHandler audioFileHandler;
	private CompletionHandler locationHandler;
	private CompletionHandler filterSkuHandler;
	private CompletionHandler contactPickerHandler;
	private AudioInfo audioInfo;
	/**
	 * Fetched lazily through ARouter by getLocaltion and getLocationSilent. getLocationReal needs
	 * it, and onDestroy releases it when it was created.
	 */
	private IUserServiceProvider userServiceProvider;
	/**
	 * Static, so it is shared by every bridge instance in the process. It maps a mark to weak
	 * references of the activities that registered it, so one page can finish others without the
	 * map keeping them reachable. closeActivitiesByMark finishes the live entries but leaves each
	 * list in place.
	 */
	private static Map<String, List<WeakReference<Activity>>> browserActivityMaskMap = new HashMap<>();

	/**
	 * 通过MARK关闭所有标记为MARK的页面
	 */
	private static void closeActivitiesByMark(String mark) {
		// As in nearly every method here, this lets a hot patch take over the call; when
		// isSupported is true, the body below is skipped.
		if (PatchProxy.proxy(new Object[]{mark}, null, changeQuickRedirect, true, 9920, new Class[]{String.class}, Void.TYPE).isSupported) {
			return;
		}
		// A null or empty mark does nothing.
		if (!TextUtils.isEmpty(mark) && browserActivityMaskMap != null) {
			Logger2.warn("BaseAndroidJsBridgeV2", "closeListByTag mark:" + mark + " sBrowserActivityMaskMap size is: " + browserActivityMaskMap.size());
			List<WeakReference<Activity>> list = browserActivityMaskMap.get(mark);

			// An unknown mark, or one whose list is empty, is only logged.
			if (BeanUtils.isNotEmpty(list)) {
				// 遍历关闭所有相同MARK 的页面
				for (WeakReference<Activity> reference : list) {
					// A reference is cleared once its activity has been collected, so only
					// activities still reachable are finished.
					Activity activity = reference.get();
					if (activity != null) {
						activity.finish();
					}
					Logger2.warn("BaseAndroidJsBridgeV2", "closeListByTag mark:" + mark + ", finish success");
				}
			} else {
				Logger2.warn("BaseAndroidJsBridgeV2", "closeListByTag mark no found");
			}
		}
	}

	/**
	 * Builds a bridge with no fragment, so the contact picker, if opened, starts from the context
	 * when it is an Activity.
	 */
	public BaseAndroidJsBridgeV2(Context context, IZljBridgeApi bridgeApi) {
		this(context, bridgeApi, null);
	}

	/**
	 * Without a context no main Handler is created, and every path that posts through it becomes a
	 * no-op. A null bridgeApi simply leaves the field null.
	 */
	public BaseAndroidJsBridgeV2(Context context, IZljBridgeApi bridgeApi, Fragment fragment) {
		this.context = context;
		this.fragment = fragment;
		if (context != null) {
			handler = new Handler(context.getMainLooper());
		}
		if (bridgeApi != null) {
			this.bridgeApi = bridgeApi;
		}
	}

	/**
	 * The host must call this when its page goes away. It stops location through
	 * userServiceProvider, releases the shared AudioRecorder singleton, and unregisters each
	 * broadcast receiver this bridge registered.
	 */
	public void onDestroy() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9916, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		if (userServiceProvider != null) {
			userServiceProvider.release();
		}
		// 释放音频录制资源
		AudioRecorder.getInstance().release();
		if (receiverMap != null) {
			for (Map.Entry<String, BaseJsBroadcastReceiver> broadcastReceiverEntry : receiverMap.entrySet()) {
				// An entry is unregistered only while a context exists, but it is removed from the
				// map either way.
				if (broadcastReceiverEntry.getKey() != null && context != null) {
					context.unregisterReceiver(broadcastReceiverEntry.getValue());
				}
				receiverMap.remove(broadcastReceiverEntry.getKey());
			}
		}
	}

	/**
	 * Parses the slide info sent by the page and forwards it as ACTION_GET_H5_SLIP_INFO, without a
	 * handler, so the page gets no reply. A null argument, or one that does not parse, is dropped.
	 */
	@JavascriptInterface
	public void dispatchTouchViewPager(Object arg) {
		if (PatchProxy.proxy(new Object[]{arg}, this, changeQuickRedirect, false, 9798, new Class[]{Object.class}, Void.TYPE).isSupported) {
			return;
		}
		ApiLegoTrackPool.getInstance().uploadApi("dispatchTouchViewPager");
		Logger2.info(tag, "dispatchTouchViewPager arg = " + arg);
		if (null != arg) {
			JsH5SlipInfo info = JsonUtils.fromJson(arg.toString(), JsH5SlipInfo.class);
			if (null != info) {
				callbackResult(null, info, null, ACTION_GET_H5_SLIP_INFO);
			}
		}
	}

	/**
	 * Returns user data synchronously as the JS return value. It returns null both for pages
	 * outside the whitelist and when nobody is logged in, so the page cannot tell these two cases
	 * apart.
	 */
	@JavascriptInterface
	public String getUserInfo(Object arg) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{arg}, this, changeQuickRedirect, false, 9799, new Class[]{Object.class}, String.class);
		if (result.isSupported)
			return (String) result.result;
		ApiLegoTrackPool.getInstance().uploadApi("getUserInfo");
		Logger2.info(tag, "商城通讯 getUserInfo arg = ");
		// Whitelist gate used by many methods: when currentUrl is not accepted, the call ends with
		// no action and no reply.
		if (!ZLJDomainWhiteList.getInstance().isInWhiteList(currentUrl)) {
			return null;
		}
		boolean isLogin = UserInfoHelper.checkIsLogin();
		if (!isLogin) {
			return null;
		}
		JsUserInfo info = new JsUserInfo();
		info.setAvatar(UserInfoHelper.getAvatar());
		info.setInviteCode(UserInfoHelper.getRecommendCode());
		// Nickname and user name are URL-encoded before serialisation, so the page has to decode
		// them; the other fields are sent as stored.
		info.setNickName(UrlEncoderUtils.urlEncode(UserInfoHelper.getUserNickName()));
		info.setPhoneNumber(UserInfoHelper.getMobilePhone());
		info.setToken(UserInfoHelper.getUserToken());
		info.setUserId(UserInfoHelper.getUserId());
		info.setUserName(UrlEncoderUtils.urlEncode(UserInfoHelper.getUserName()));
		String jsonStr = JsonUtils.toJson(info);
		// 结果含登录令牌，不写入日志
		Logger2.info(tag, "getUserInfo result returned");
		return jsonStr;
	}

	/**
	 * Unlike getUserInfo, this has no whitelist check, so any page may learn whether a user is
	 * logged in.
	 */
	@JavascriptInterface
	public boolean checkLogin(Object arg) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{arg}, this, changeQuickRedirect, false, 9848, new Class[]{Object.class}, Boolean.TYPE);
		if (result.isSupported)
			return (Boolean) result.result;
		ApiLegoTrackPool.getInstance().uploadApi("checkLogin");
		Logger2.info(tag, "checkLogin arg = ");
		return UserInfoHelper.checkIsLogin();
	}

	/**
	 * Only whitelisted pages may trigger login. The page's CompletionHandler is passed to the
	 * host, so the host decides when and how to answer.
	 */
	@JavascriptInterface
	public void login(Object arg, CompletionHandler handler) {
		if (PatchProxy.proxy(new Object[]{arg, handler}, this, changeQuickRedirect, false, 9800, new Class[]{Object.class, CompletionHandler.class}, Void.TYPE).isSupported) {
			return;
		}
		ApiLegoTrackPool.getInstance().uploadApi("login");
		if (!ZLJDomainWhiteList.getInstance().isInWhiteList(currentUrl)) {
			return;
		}
		Logger2.info(tag, "login arg = " + arg);
		JsLoginInfo loginInfo = (null != arg) ? JsonUtils.fromJson(arg.toString(), JsLoginInfo.class) : null;
		// A missing or unparsable argument still starts login, using a default JsLoginInfo.
		if (null == loginInfo) { //默认跳转登录
			loginInfo = new JsLoginInfo();
		}
		callbackResult(null, loginInfo, handler, ACTION_GO_LOGIN_V2);
	}

	/**
	 * Delegates to logout, which applies the whitelist check itself. The page is then told status
	 * 1 even when logout returned early because the URL was not whitelisted.
	 */
	@JavascriptInterface
	public void loginOut(Object arg, CompletionHandler handler) {
		if (PatchProxy.proxy(new Object[]{arg, handler}, this, changeQuickRedirect, false, 9801, new Class[]{Object.class, CompletionHandler.class}, Void.TYPE).isSupported) {
			return;
		}
		ApiLegoTrackPool.getInstance().uploadApi("loginOut");
		logout(arg);

		JsResultInfo info = new JsResultInfo();
		info.setStatusCode(1);
		info.setStatusText("已退出登录");
		handler.complete(info.toString());
	}

	/**
	 * Returns the raw pixel height measured on the application context. getSystemExtraInfo reports
	 * the same height converted to dp.
	 */
	@JavascriptInterface
	public int getStatusBarHeight(Object arg) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{arg}, this, changeQuickRedirect, false, 9797, new Class[]{Object.class}, Integer.TYPE);
		if (result.isSupported) return (Integer) result.result;
		ApiLegoTrackPool.getInstance().uploadApi("getStatusBarHeight");
		Logger2.info(tag, "getStatusBarHeight arg = ");
		return StatusBarUtils.getStatusBarHeight(BaseApplication.getInstance());
	}

	/**
	 * Only posts the logout event; no user data is changed in this method.
	 */
	@JavascriptInterface
	public void logout(Object arg) {
		if (PatchProxy.proxy(new Object[]{arg}, this, changeQuickRedirect, false, 9802, new Class[]{Object.class}, Void.TYPE).isSupported) {
			return;
		}
		ApiLegoTrackPool.getInstance().uploadApi("logout");
		if (!ZLJDomainWhiteList.getInstance().isInWhiteList(currentUrl)) {
			return;
		}
		Logger2.info(tag, "logout arg = ");
		sendLogoutEvent();
	}

	/**
	 * Shared by logout and exitApplication. It posts an RxBusEvent whose code is 3, with no extra
	 * payload.
	 */
	private void sendLogoutEvent() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9909, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		RxBusEvent event = new RxBusEvent();
		event.code = 3;
		RxBus.post(event);
	}

	/**
	 * Only an Activity context can be finished; any other context type makes the call a no-op.
	 */
	@JavascriptInterface
	public void closeWindow(Object arg) {
		if (PatchProxy.proxy(new Object[]{arg}, this, changeQuickRedirect, false, 9825, new Class[]{Object.class}, Void.TYPE).isSupported) {
			return;
		}
		ApiLegoTrackPool.getInstance().uploadApi("closeWindow");
		Logger2.info(tag, "closeWindow");
		if (context instanceof Activity) {
			((Activity) context).finish();
		}
	}

	/**
	 * Builds a device and app profile from several sources: version, brand, device UUID, network
	 * type, group id from the config module service, channel, city code, RAM level, ROM size, and
	 * the stored first-launch time. The first-launch time is read as a long and sent as a decimal
	 * string. There is no whitelist check here.
	 */
	@JavascriptInterface
	public String getContextInfo(Object arg) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{arg}, this, changeQuickRedirect, false, 9795, new Class[]{Object.class}, String.class);
		if (result.isSupported) return (String) result.result;
		ApiLegoTrackPool.getInstance().uploadApi("getContextInfo");
		JsSystemContextInfo info = new JsSystemContextInfo();
		info.setSystemType("android");
		info.setAppVersion(ActivityUtils.getVersionName(context));
		info.setBrandName(SystemUtil.getBrand());
		info.setDeviceId(DeviceUuidFactory.getInstance().getDeviceUuid());
		info.setSystemVersion(SystemUtil.getSystemVersion());
		info.setDeviceName(DeviceUtils.getDeviceModel());
		info.setX_app_name("zlj");

		//网络 wifi 2g 3g
		info.setX_app_network(NetworkUtils.getNetworkType(BaseApplication.getInstance()));
		// Looks up BaseConfigModuleServices by its TAG and casts the result, so the group id comes
		// from whichever service is registered under that tag.
		info.setGroupId(((BaseConfigModuleServices) ModuleServicesFactory
				.getInstance().getService2(BaseConfigModuleServices.TAG))
				.getGroupId());

		//渠道id
		info.setX_channel_id(AppChannelTools.getChannelId());
		//渠道名称
		info.setX_channel_name(AppChannelTools.getChannelName());

		// 是否新用户
		info.setX_new_user(ConfigInfoHelper.instance.getDynamicUserId());
		//城市编号
		info.setX_city_code(ConfigInfoHelper.instance.getCityCode());
		info.setX_device_ram_capacity(PhoneInfoUtils.getRamSizeLevel(context));
		info.setX_device_rom_capacity(PhoneInfoUtils.getRomTotalSizeGb());
		info.setFirstLaunchTime(String.valueOf(ZljUtils.getKvStore().getLongValue("key_app_first_launch_time")));
		String jsonStr = JsonUtils.toJson(info);
		Logger2.info(tag, "getContextInfo result = " + jsonStr);
		return jsonStr;
	}

	/**
	 * Reports the status bar height in dp. When the bean cannot be serialised, it falls back to a
	 * hand-built JSON object that carries the pixel value under the same key, "stateHeight".
	 */
	@JavascriptInterface
	public String getSystemExtraInfo(Object arg) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{arg}, this, changeQuickRedirect, false, 9794, new Class[]{Object.class}, String.class);
		if (result.isSupported) return (String) result.result;
		ApiLegoTrackPool.getInstance().uploadApi("getSystemExtraInfo");
		JsSystemExtraInfo info = new JsSystemExtraInfo();
		info.setStateHeight(Dimen2Utils.pxToDp(context, StatusBarUtils.getStatusBarHeight(context)));
		String jsonStr = JsonUtils.toJson(info);
		if (TextUtils.isEmpty(jsonStr)) {
			JSONObject json = new JSONObject();
			try {
				json.put("stateHeight", StatusBarUtils.getStatusBarHeight(context));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return json.toString();
		}
		Logger2.info(tag, "getSystemExtraInfo result = " + jsonStr);
		if (TextUtils.isEmpty(jsonStr)) {
			JSONObject json = new JSONObject();
			try {
				json.put("stateHeight", StatusBarUtils.getStatusBarHeight(context));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			jsonStr = json.toString();
		}
		return jsonStr;
	}

	/**
	 * 获取硬件信息
	 */
	@JavascriptInterface
	public void getHardwareInfo(Object arg, CompletionHandler handler) {
		// Answers only when both the argument and the handler are present; the argument's content
		// is never read. When the context is null, no reply is sent. Any exception while
		// collecting data is answered with an empty JsHardWareInfo, so the page still gets
		// well-formed JSON.
		if (PatchProxy.proxy(new Object[]{arg, handler}, this, changeQuickRedirect, false, 9862, new Class[]{Object.class, CompletionHandler.class}, Void.TYPE).isSupported) {
			return;
		}
		ApiLegoTrackPool.getInstance().uploadApi("getHardwareInfo");
		if (null != arg && null != handler) {
			try {
				if (context != null) {
					JsHardWareInfo info = new JsHardWareInfo();
					info.setDevice_memory(PhoneInfoUtils.getTotalRamMb(context));
					info.setDevice_disk(PhoneInfoUtils.getRomTotalSizeGb());
					// The helper returns a size as text. It is parsed to a double, with 0.0 for
					// unparsable text, and rounded to 0 decimal places before being turned back
					// into a string. app_use_memory below follows the same path.
					info.setDevice_freedisk(String.valueOf(NumberUtils.round(StringUtils.parseDouble(PhoneInfoUtils.getSdAvailableSizeGb(context), 0.0), 0)));
					info.setAvailable_memory(PhoneInfoUtils.getAvailableMemory(context));
					info.setApp_use_memory(String.valueOf(NumberUtils.round(StringUtils.parseDouble(PhoneInfoUtils.getJavaTotalMemory(context), 0.0), 0)));
					info.setUse_memory(PhoneInfoUtils.getUsedMemory(context));
					// getDefaultAdapter returns null on devices without Bluetooth, in which case
					// the name field is left unset.
					if (BluetoothAdapter.getDefaultAdapter() != null) {
						info.setName(BluetoothAdapter.getDefaultAdapter().getName());
					}
					info.setDeviceInfo(new JsDeviceInfo(LegoTrackParamHelper.getOaid()));
					String jsonStr = JsonUtils.toJson(info);
					handler.complete(jsonStr);
					Logger2.info(tag, "getHardwareInfo result : " + jsonStr);
				}
			} catch (Exception e) {
				e.printStackTrace();
				handler.complete(JsonUtils.toJson(new JsHardWareInfo()));
			}
		}
	}

	/**
	 * 是否暗黑模式
	 */
	@JavascriptInterface
	public void isNightMode(Object arg, CompletionHandler handler) {
		// Status code 1 means night mode and 0 means light mode. The reply is the string form of
		// JsResultInfo.
		if (PatchProxy.proxy(new Object[]{arg, handler}, this, changeQuickRedirect, false, 9821, new Class[]{Object.class, CompletionHandler.class}, Void.TYPE).isSupported) {
			return;
		}
		ApiLegoTrackPool.getInstance().uploadApi("isNightMode");
		boolean isNightMode = AppConfigUtils.isNightMode(context);
		JsResultInfo resultInfo = new JsResultInfo();
		resultInfo.setStatusCode(isNightMode ? 1 : 0);
		resultInfo.setStatusText(isNightMode ? "暗黑模式" : "明亮模式");
		handler.complete(resultInfo.toString());
	}

	/**
	 * <p>
	 * 隐藏原生分享按钮
	 * </p>
	 */
	@JavascriptInterface
	public void hideShareButton(Object arg) {
		// The flag is inverted before it goes to the host: "1" (hide) becomes false, while "0" or
		// any other text becomes true. So the host receives whether the share button should stay
		// visible.
		if (PatchProxy.proxy(new Object[]{arg}, this, changeQuickRedirect, false, 9827, new Class[]{Object.class}, Void.TYPE).isSupported) {
			return;
		}
		ApiLegoTrackPool.getInstance().uploadApi("hideShareButton");
		if (null != arg) {
			Logger2.info(tag, "hideShareButton arg = " + arg.toString());
			callbackResult(null, !TextUtils.equals("1", arg.toString()), ACTION_HIDE_SHARE_BUTTON);
		}
	}

	/**
	 * <p>
	 * 设置分享内容
	 * </p>
	 */
	@JavascriptInterface
	public void setShareInfo(Object arg) {
		// The raw argument string travels as the action parameter with a null bean, so the host
		// parses the share content itself.
		if (PatchProxy.proxy(new Object[]{arg}, this, changeQuickRedirect, false, 9826, new Class[]{Object.class}, Void.TYPE).isSupported) {
			return;
		}
		ApiLegoTrackPool.getInstance().uploadApi("setShareInfo");
		if (!ZLJDomainWhiteList.getInstance().isInWhiteList(currentUrl)) {
			return;
		}
		if (null != arg) {
			Logger2.info(tag, "setShareInfo = " + arg.toString());
			callbackResult(arg.toString(),null, ACTION_SHARE_INFO_V2);
		}
	}

	/**
	 * <p>
	 * 打开原生分享
	 * </p>
	 */
	@JavascriptInterface
	public void openShare(Object arg, CompletionHandler<JsResultInfo> handler) {
		// A parse failure yields a null JsShareInfo, which is still forwarded along with the
		// handler; the host must cope with a null bean.
		if (PatchProxy.proxy(new Object[]{arg, handler}, this, changeQuickRedirect, false, 9823, new Class[]{Object.class, CompletionHandler.class}, Void.TYPE).isSupported) {
			return;
		}
		ApiLegoTrackPool.getInstance().uploadApi("openShare");
		if (!ZLJDomainWhiteList.getInstance().isInWhiteList(currentUrl)) {
			return;
		}
		Logger2.info(tag, "openShare arg = " + arg);
		if (null != arg) {
			JsShareInfo jsShareInfo = JsonUtils.fromJson(arg.toString(), JsShareInfo.class);
			callbackResult(null, jsShareInfo, handler, ACTION_OPEN_SHARE);
		}
	}

	/**
	 * <p>
	 * 供前端改变Android返回键的响应属性
	 * </p>
	 */
	@JavascriptInterface
	public void openBlockBack(Object arg) {
		// Only the exact text "1" turns on back-key blocking; any other value forwards false.
		if (PatchProxy.proxy(new Object[]{arg}, this, changeQuickRedirect, false, 9846, new Class[]{Object.class}, Void.TYPE).isSupported) {
			return;
		}
		ApiLegoTrackPool.getInstance().uploadApi("openBlockBack");
		if (null != arg) {
            Logger2.info(tag, "openBlockBack arg " + arg.toString());
            callbackResult(null,TextUtils.equals("1", arg.toString()), ACTION_BLOCK_BACK_BUTTON);
		}
	}

	/**
	 * <p>
	 * 收货地址选择
	 * </p>
	 */
	@JavascriptInterface
	public void chooseReceiveAddress(Object arg, CompletionHandler handler) {
		// The host receives the full JSON as the action and the address id as the bean. A missing
		// id becomes "", so the bean is never null when forwarded.
		if (PatchProxy.proxy(new Object[]{arg, handler}, this, changeQuickRedirect, false, 9839, new Class[]{Object.class, CompletionHandler.class}, Void.TYPE).isSupported) {
			return;
		}
		ApiLegoTrackPool.getInstance().uploadApi("chooseReceiveAddress");
		if (!ZLJDomainWhiteList.getInstance().isInWhiteList(currentUrl)) {
			return;
		}
		if (null != arg) {
			Logger2.info(tag, "chooseReceiveAddress arg " + arg.toString());
			JsAddressInfo addressInfo = JsonUtils.fromJson(arg.toString(), JsAddressInfo.class);
			if (addressInfo != null) {
				callbackResult(arg.toString(), addressInfo.getAddressId() == null ? "" : addressInfo.getAddressId(),
						handler, ACTION_CHOOSE_ADDRESS);
			}
		}
	}

	@JavascriptInterface
	public void goToConfirmRentOrder(Object arg, CompletionHandler handler) {
		// The bean's content is copied into its data field before forwarding. When content is
		// absent, or parsing fails, nothing is forwarded and the page gets no reply.
		if (PatchProxy.proxy(new Object[]{arg, handler}, this, changeQuickRedirect, false, 9840, new Class[]{Object.class, CompletionHandler.class}, Void.TYPE).isSupported) {
			return;
		}
		ApiLegoTrackPool.getInstance().uploadApi("goToConfirmRentOrder");
		if (!ZLJDomainWhiteList.getInstance().isInWhiteList(currentUrl)) {
			return;
		}
		if (null != arg) {
			Logger2.info(tag, "chooseReceiveAddress arg " + arg.toString());
			JsCommodityBean jsCommodityBean = JsonUtils.fromJson(arg.toString(), JsCommodityBean.class);
			if (jsCommodityBean != null && null != jsCommodityBean.getContent()) {
				jsCommodityBean.setData(jsCommodityBean.getContent());
				callbackResult(null,jsCommodityBean, handler, ACTION_ZHUAN_ZHUAN_ORDER_DETAIL);
			}
		}
	}

	/**
	 * <p>
	 * 转交naviteAuth处理
	 * </p>
	 */
	@JavascriptInterface
	public void nativeAuth(Object arg, CompletionHandler handler) {
		// Alias entry point. The whitelist is checked here and then again inside naviteAuth; both
		// checks use the same currentUrl.
		if (PatchProxy.proxy(new Object[]{arg, handler}, this, changeQuickRedirect, false, 9838, new Class[]{Object.class, CompletionHandler.class}, Void.TYPE).isSupported) {
			return;
		}
		ApiLegoTrackPool.getInstance().uploadApi("nativeAuth");
		if (!ZLJDomainWhiteList.getInstance().isInWhiteList(currentUrl)) {
			return;
		}
		naviteAuth(arg, handler);
	}


	/**
	 * <p>
	 * 鉴权，交由原生处理
	 * </p>
	 */
	@JavascriptInterface
	public void naviteAuth(Object arg, CompletionHandler handler) {
		// An auth type of 0 is treated as missing, so such a request is dropped without any reply.
		if (PatchProxy.proxy(new Object[]{arg, handler}, this, changeQuickRedirect, false, 9837, new Class[]{Object.class, CompletionHandler.class}, Void.TYPE).isSupported) {
			return;
		}
		ApiLegoTrackPool.getInstance().uploadApi("naviteAuth");
		if (!ZLJDomainWhiteList.getInstance().isInWhiteList(currentUrl)) {
			return;
		}
		if (null != arg) {
			Logger2.info(tag, "naviteAuth arg " + arg.toString());
			JsAuthInfo authInfo = JsonUtils.fromJson(arg.toString(), JsAuthInfo.class);
			if (authInfo != null && authInfo.getType() != 0) {
				callbackResult(null, authInfo, handler, ACTION_AUTH);
			}
		}
	}

	/**
	 *
	 * native 发起交易
	 *
	 */
	@JavascriptInterface
	public void nativePay(Object arg, CompletionHandler handler) {
		// Alias entry point that shares its checks and behaviour with navitePay.
		if (PatchProxy.proxy(new Object[]{arg, handler}, this, changeQuickRedirect, false, 9833, new Class[]{Object.class, CompletionHandler.class}, Void.TYPE).isSupported) {
			return;
		}
		ApiLegoTrackPool.getInstance().uploadApi("nativePay");
		if (!ZLJDomainWhiteList.getInstance().isInWhiteList(currentUrl)) {
			return;
		}
		navitePay(arg, handler);
	}


	/**
	 * native发起交易
	 */
	@JavascriptInterface
	public void navitePay(Object arg, CompletionHandler handler) {
		// Unlike most bridge methods, a null or unparsable argument is answered, with the
		// UnionPayResultMapper status for "invalid_param". So the page gets a reply unless the URL
		// fails the whitelist.
		if (PatchProxy.proxy(new Object[]{arg, handler}, this, changeQuickRedirect, false, 9832, new Class[]{Object.class, CompletionHandler.class}, Void.TYPE).isSupported) {
			return;
		}
		ApiLegoTrackPool.getInstance().uploadApi("navitePay");
		if (!ZLJDomainWhiteList.getInstance().isInWhiteList(currentUrl)) {
			return;
		}
		if (arg == null) {
			if (handler != null) {
				handler.complete(UnionPayResultMapper.mapStatus("invalid_param").toString());
			}
			return;
		}
		JsNativePayInfo payInfo = JsonUtils.fromJson(arg.toString(), JsNativePayInfo.class);
		if (payInfo != null) {
			callbackResult(arg.toString(),payInfo, handler, ACTION_NATIVE_PAY);
			return;
		}

		if (handler != null) {
			handler.complete(UnionPayResultMapper.mapStatus("invalid_param").toString());
		}
	}

	/**
	 * <p>
	 * 设置导航栏主题
	 * </p>
	 */
	@JavascriptInterface
	public void configWebUI(Object arg) {
		// The host receives both the raw JSON and the parsed theme. An unparsable argument is
		// dropped.
		if (PatchProxy.proxy(new Object[]{arg}, this, changeQuickRedirect, false, 9834, new Class[]{Object.class}, Void.TYPE).isSupported) {
			return;
		}
		ApiLegoTrackPool.getInstance().uploadApi("configWebUI");
		if (null != arg) {
			Logger2.info(tag, "configWebUI arg = " + arg.toString());
			JsWebThemeInfo themeInfo = JsonUtils.fromJson(arg.toString(), JsWebThemeInfo.class);
			if (themeInfo != null) {
				callbackResult(arg.toString(),themeInfo, ACTION_CONFIG_WEB_NAVIGATION_THEME);
			}
		}
	}

	/**
	 * <p>
	 * 浏览视频
	 * </p>
	 */
	@JavascriptInterface
	public void browseVideo(Object arg) {
		if (PatchProxy.proxy(new Object[]{arg}, this, changeQuickRedirect, false, 9836, new Class[]{Object.class}, Void.TYPE).isSupported) {
			return;
		}
		// browseVideo, switchTab and clearStack each forward the raw argument text unparsed and
		// give the page no reply.
		ApiLegoTrackPool.getInstance().uploadApi("browseVideo");
		if (null != arg) {
			Logger2.info(tag, "browseVideo arg " + arg.toString());
			callbackResult(null,arg.toString(), ACTION_BROWSE_VIDEO);
		}
	}

	/**
	 * 切换入口tab
	 */
	@JavascriptInterface
	public void switchTab(Object arg) {
		if (PatchProxy.proxy(new Object[]{arg}, this, changeQuickRedirect, false, 9845, new Class[]{Object.class}, Void.TYPE).isSupported) {
			return;
		}
		ApiLegoTrackPool.getInstance().uploadApi("switchTab");
		if (null != arg) {
			Logger2.info(tag, "switchTab arg " + arg.toString());
			callbackResult(null,arg.toString(), ACTION_SWITCH_TAB);
		}
	}

	@JavascriptInterface
	public void clearStack(Object arg) {
		if (PatchProxy.proxy(new Object[]{arg}, this, changeQuickRedirect, false, 9844, new Class[]{Object.class}, Void.TYPE).isSupported) {
			return;
		}
		ApiLegoTrackPool.getInstance().uploadApi("clearStack");
		if (null != arg) {
			Logger2.info(tag, "clearStack arg " + arg.toString());
			callbackResult(null,arg.toString(), ACTION_CLEAR_STACK_AND_SWITCH_TAB);
		}
	}

	/**
	 * <p>
	 * 展示分享面板
	 * </p>
	 */
	@JavascriptInterface
	public void showSharePanel(Object arg, CompletionHandler handler) {
		// The argument object is forwarded unparsed, together with the handler. The host
		// interprets its shape and answers the page.
		if (PatchProxy.proxy(new Object[]{arg, handler}, this, changeQuickRedirect, false, 9843, new Class[]{Object.class, CompletionHandler.class}, Void.TYPE).isSupported) {
			return;
		}
		ApiLegoTrackPool.getInstance().uploadApi("showSharePanel");
		if (null != arg) {
			Logger2.info(tag, "showSharePanel arg = " + arg.toString());
			callbackResult(null,arg, handler, ACTION_OPEN_SHARE_DIALOG);
		}
	}

	/**
	 * <p>
	 * 修改标题
	 * </p>
	 */
	@JavascriptInterface
	public void changeTitle(Object arg) {
		if (PatchProxy.proxy(new Object[]{arg}, this, changeQuickRedirect, false, 9841, new Class[]{Object.class}, Void.TYPE).isSupported) {
			return;
		}
		// The title text is forwarded as-is, so an empty string still reaches the host; a null
		// argument is dropped.
		ApiLegoTrackPool.getInstance().uploadApi("changeTitle");
		Logger2.info(tag, "changeTitle arg " + arg);
		if (null != arg) {
			Logger2.info(tag, "changeTitle arg " + arg.toString());
			callbackResult(null,arg.toString(), ACTION_CHANGE_TITLE);
		}
	}

	/**
	 * <p>
	 * 修改右上角按钮
	 * </p>
	 */
	@JavascriptInterface
	public void changeRightButton(Object arg) {
		if (PatchProxy.proxy(new Object[]{arg}, this, changeQuickRedirect, false, 9842, new Class[]{Object.class}, Void.TYPE).isSupported) {
			return;
		}
		ApiLegoTrackPool.getInstance().uploadApi("changeRightButton");
		if (null != arg) {
			Logger2.info(tag, "changeRightButton arg " + arg.toString());
			// Forwarded without a handler, so the page gets no reply; only a parsable button
			// description is forwarded.
			JSRightButtonInfo rightButtonInfo = JsonUtils.fromJson(arg.toString(), JSRightButtonInfo.class);
			if (rightButtonInfo != null) {
				callbackResult(null,rightButtonInfo, ACTION_CHANGE_RIGHT_BUTTON);
			}
		}
	}

	/**
	 * 切换刷新屏
	 */
	@JavascriptInterface
	public void switchRefresh(Object arg) {
		if (PatchProxy.proxy(new Object[]{arg}, this, changeQuickRedirect, false, 9828, new Class[]{Object.class}, Void.TYPE).isSupported) {
			return;
		}
		// As with showCloseButton, only the exact text "1" maps to true; anything else forwards
		// false.
		ApiLegoTrackPool.getInstance().uploadApi("switchRefresh");
		if (null != arg) {
			Logger2.info(tag, "switchRefresh arg = " + arg.toString());
			callbackResult(null,TextUtils.equals("1", arg.toString()), ACTION_SWITCH_REFRESH);
		}
	}

	/**
	 * 控制显示或者隐藏关闭按钮
	 */
	@JavascriptInterface
	public void showCloseButton(Object arg) {
		if (PatchProxy.proxy(new Object[]{arg}, this, changeQuickRedirect, false, 9830, new Class[]{Object.class}, Void.TYPE).isSupported) {
			return;
		}
		ApiLegoTrackPool.getInstance().uploadApi("showCloseButton");
		if (null != arg) {
			Logger2.info(tag, "showCloseButton arg = " + arg.toString());
			callbackResult(null,TextUtils.equals("1", arg.toString()), ACTION_SHOW_CLOSE_BUTTON);
		}
	}

	/**
	 * 重新加载
	 */
	@JavascriptInterface
	public void reload(Object arg) {
		if (PatchProxy.proxy(new Object[]{arg}, this, changeQuickRedirect, false, 9829, new Class[]{Object.class}, Void.TYPE).isSupported) {
			return;
		}
		// The argument is forwarded even when it is null.
		ApiLegoTrackPool.getInstance().uploadApi("reload");
		callbackResult(null,arg, ACTION_RELOAD);
	}

	@JavascriptInterface
	public void updateApp(Object arg) {
		if (PatchProxy.proxy(new Object[]{arg}, this, changeQuickRedirect, false, 9831, new Class[]{Object.class}, Void.TYPE).isSupported) {
			return;
		}
		// The argument's content is ignored. Any non-null argument shows the update dialog for the
		// configured apkUrl, with no version or notes filled in.
		ApiLegoTrackPool.getInstance().uploadApi("updateApp");
		if (null != arg) {
			Logger2.info(tag, "updateApp arg = " + arg.toString());
			UpDataApkBean bean = new UpDataApkBean();
			UpDataApkBean.DataBean dataBean = new UpDataApkBean.DataBean();
			UpDataApkBean.DataBean.InfoBean infoBean = new UpDataApkBean.DataBean.InfoBean();
			infoBean.setUrl(GlobalHttpUrlConfig.DownloadUrlConfig.apkUrl);
			dataBean.setInfo(infoBean);
			bean.setData(dataBean);
			DialogUtils.showUpdateDialog(bean, context);
		}
	}

	@JavascriptInterface
	public void download(Object arg, CompletionHandler handler) {
		if (PatchProxy.proxy(new Object[]{arg, handler}, this, changeQuickRedirect, false, 9809, new Class[]{Object.class, CompletionHandler.class}, Void.TYPE).isSupported) {
			return;
		}
		ApiLegoTrackPool.getInstance().uploadApi("download");
		Logger2.info(tag, "download arg = " + arg);
	}

	/**
	 * 维修支付弹窗
	 */
	@JavascriptInterface
	public void nativePayForRepair(Object arg, CompletionHandler handler) {
		if (PatchProxy.proxy(new Object[]{arg, handler}, this, changeQuickRedirect, false, 9890, new Class[]{Object.class, CompletionHandler.class}, Void.TYPE).isSupported) {
			return;
		}
		// Uses getCurrentUrl, which returns the same field that the other whitelist checks read
		// directly. A parse failure forwards a null bean along with the handler.
		ApiLegoTrackPool.getInstance().uploadApi("nativePayForRepair");
		if (!ZLJDomainWhiteList.getInstance().isInWhiteList(getCurrentUrl())) {
			return;
		}
		if (null != arg) {
			Logger2.info(tag, "repairPay arg " + arg.toString());
			JsRepairPayInfo jsResultInfo = JsonUtils.fromJson(arg.toString(), JsRepairPayInfo.class);
			callbackResult(null,jsResultInfo, handler, ACTION_REPAIR_PAY_DIALOG);
		}
	}

	/**
	 * 选择上门时间
	 */
	@JavascriptInterface
	public void chooseRecDoorTime(Object arg, CompletionHandler handler) {
		if (PatchProxy.proxy(new Object[]{arg, handler}, this, changeQuickRedirect, false, 9913, new Class[]{Object.class, CompletionHandler.class}, Void.TYPE).isSupported) {
			return;
		}
		// Forwards the selected visit time to the host; an unparsable argument becomes a null
		// bean, which is still forwarded.
		ApiLegoTrackPool.getInstance().uploadApi("chooseRecDoorTime");
		if (!ZLJDomainWhiteList.getInstance().isInWhiteList(getCurrentUrl())) {
			return;
		}
		if (null != arg) {
			Logger2.info(tag, "chooseRecDoorTime arg " + arg.toString());
			RepairDoorTimeSelectedData rondo = JsonUtils.fromJson(arg.toString(), RepairDoorTimeSelectedData.class);
			callbackResult(null,rondo, handler, ACTION_REAPIR_CHOOSE_DOOR_TIME);
		}
	}

	/**
	 * 返回上一页
	 */
	@JavascriptInterface
	public void nativeBack(Object arg) {
		// nativeBack and removeNative both send ACTION_GO_BACK with no bean and no handler, so
		// neither answers the page.
		if (PatchProxy.proxy(new Object[]{arg}, this, changeQuickRedirect, false, 9863, new Class[]{Object.class}, Void.TYPE).isSupported) {
			return;
		}
		ApiLegoTrackPool.getInstance().uploadApi("nativeBack");
		callbackResult(null,null, ACTION_GO_BACK);
	}

	@JavascriptInterface
	public void removeNative(Object arg, CompletionHandler handler) {
		if (PatchProxy.proxy(new Object[]{arg, handler}, this, changeQuickRedirect, false, 9881, new Class[]{Object.class, CompletionHandler.class}, Void.TYPE).isSupported) {
			return;
		}
		ApiLegoTrackPool.getInstance().uploadApi("removeNative");
		callbackResult(null, null, ACTION_GO_BACK);
	}

	@JavascriptInterface
	public void tradePay(Object arg, CompletionHandler handler) {
		if (PatchProxy.proxy(new Object[]{arg, handler}, this, changeQuickRedirect, false, 9864, new Class[]{Object.class, CompletionHandler.class}, Void.TYPE).isSupported) {
			return;
		}
		// An order payment is forwarded only when order_no is non-empty; otherwise the call ends
		// with no reply.
		ApiLegoTrackPool.getInstance().uploadApi("tradePay");
		if (null != arg) {
			JsExchangeOrderPayInfo jsExchangeOrderPayInfo = JsonUtils.fromJson(arg.toString(), JsExchangeOrderPayInfo.class);
			if (jsExchangeOrderPayInfo != null && !TextUtils.isEmpty(jsExchangeOrderPayInfo.getOrder_no())) {
				callbackResult(null,jsExchangeOrderPayInfo, handler, ACTION_EXCHANGE_ORDER_PAY);
			}
		}
	}

	@JavascriptInterface
	public void tradePayForCoupon(Object arg, CompletionHandler handler) {
		if (PatchProxy.proxy(new Object[]{arg, handler}, this, changeQuickRedirect, false, 9914, new Class[]{Object.class, CompletionHandler.class}, Void.TYPE).isSupported) {
			return;
		}
		// Requires a non-empty custom_id, and forwards under ACTION_RECYCLE_COUPON_CENTER_PAY.
		ApiLegoTrackPool.getInstance().uploadApi("tradePayForCoupon");
		if (null != arg) {
			JsRecycleCouponCenterPayInfo payInfo = JsonUtils.fromJson(arg.toString(), JsRecycleCouponCenterPayInfo.class);
			if (payInfo != null && !TextUtils.isEmpty(payInfo.getCustom_id())) {
				callbackResult(null, payInfo, handler, ACTION_RECYCLE_COUPON_CENTER_PAY);
			}
		}
	}


	/**
	 * 选择当前型号和规格
	 */
	@JavascriptInterface
	public void chooseFilterModel(Object arg, CompletionHandler handler) {
		if (PatchProxy.proxy(new Object[]{arg, handler}, this, changeQuickRedirect, false, 9865, new Class[]{Object.class, CompletionHandler.class}, Void.TYPE).isSupported) {
			return;
		}
		// Forwards under ACTION_BRAND_DIALOG, unlike chooseFilterSku, which uses the same bean
		// type but ACTION_SHOW_CONDITIONS_ACTIVITY.
		ApiLegoTrackPool.getInstance().uploadApi("chooseFilterModel");
		Logger2.info(tag, "chooseFilterModel" + arg);
		if (null != arg) {
			JsChooseModelAndSkuDataBean jsChooseModelAndSkuDataBean = JsonUtils.fromJson(arg.toString(), JsChooseModelAndSkuDataBean.class);
			if (jsChooseModelAndSkuDataBean != null) {
				callbackResult(null,jsChooseModelAndSkuDataBean, handler, ACTION_BRAND_DIALOG);
			}
		}
	}

	/**
	 * @param arg         预约型号和规格参数
	 * @param handler     预约型号和规格返回
	 */

	@JavascriptInterface
	public void chooseFilterSku(Object arg, CompletionHandler handler) {
		if (PatchProxy.proxy(new Object[]{arg, handler}, this, changeQuickRedirect, false, 9866, new Class[]{Object.class, CompletionHandler.class}, Void.TYPE).isSupported) {
			return;
		}
		// The handler is saved in filterSkuHandler before forwarding, so that onActivityResult can
		// answer the page when the REQUEST_CODE_FILTER_CONDITIONS result arrives. A second call
		// before that result replaces the saved handler.
		ApiLegoTrackPool.getInstance().uploadApi("chooseFilterSku");
		Logger2.info(tag, "chooseFilterSku" + arg);
		if (null != arg) {
			JsChooseModelAndSkuDataBean jsChooseModelAndSkuDataBean = JsonUtils.fromJson(arg.toString(), JsChooseModelAndSkuDataBean.class);
			if (jsChooseModelAndSkuDataBean != null) {
				filterSkuHandler = handler;
				callbackResult(null,jsChooseModelAndSkuDataBean, handler, ACTION_SHOW_CONDITIONS_ACTIVITY);
			}
		}
	}

	@JavascriptInterface
	public void selectModel(Object arg, CompletionHandler handler) {
		if (PatchProxy.proxy(new Object[]{arg, handler}, this, changeQuickRedirect, false, 9912, new Class[]{Object.class, CompletionHandler.class}, Void.TYPE).isSupported) {
			return;
		}
		// The argument must be non-null but its content is not used; the host receives no bean.
		ApiLegoTrackPool.getInstance().uploadApi("selectModel");
		if (!ZLJDomainWhiteList.getInstance().isInWhiteList(getCurrentUrl())) {
			return;
		}
		if (null != arg) {
			Logger2.info(tag, "chooseModel arg " + arg.toString());
			callbackResult(null, null, handler, ACTION_CHOOSE_MODEL);
		}
	}

	@JavascriptInterface
	public void browsePicture(Object arg) {
		if (PatchProxy.proxy(new Object[]{arg}, this, changeQuickRedirect, false, 9835, new Class[]{Object.class}, Void.TYPE).isSupported) {
			return;
		}
		// Opens the preview activity directly rather than going through callbackResult. It needs a
		// non-empty image list; the index is passed unchecked.
		ApiLegoTrackPool.getInstance().uploadApi("browsePicture");
		if (null != arg) {
			Logger2.info(tag, "browsePicture arg " + arg);
			JsImageInfo imageInfo = JsonUtils.fromJson(arg.toString(), JsImageInfo.class);
			if (null != imageInfo && !BeanUtils.isEmpty(imageInfo.getList())) {
				IntentUtils.startImagePreview(context, imageInfo.getList(),
                        imageInfo.getIndex(), ShowImageActivity.class);
            }
        }
    }

    @JavascriptInterface
    public void browseContentPicture(Object arg) {
        if (PatchProxy.proxy(new Object[]{arg}, this, changeQuickRedirect, false, 9911, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Routes to "/common/image/view" with the images keyed by position. For example, the list
        // [a, b] becomes {img0=a, img1=b}, with the index passed alongside.
        ApiLegoTrackPool.getInstance().uploadApi("browseContentPicture");
        if (null != arg) {
            Logger2.info(tag, "browsePicture arg " + arg);
            JsImageInfo imageInfo = JsonUtils.fromJson(arg.toString(), JsImageInfo.class);
            if (null != imageInfo && !BeanUtils.isEmpty(imageInfo.getList())) {
                HashMap<String, String> map = new HashMap<>(imageInfo.getList().size());
                for (int index = 0, size = imageInfo.getList().size(); index < size; index++) {
                    map.put("img" + index, imageInfo.getList().get(index));
                }
                ZLJRouter.getInstance().build("/common/image/view")
                        .withInt("index", imageInfo.getIndex())
                        .withSerializable("map", map)
                        .navigateFrom(context);
            }
        }
    }

    @JavascriptInterface
    public void makeRingtone(Object arg, CompletionHandler  handler) {
    }

    /**
     * 剪切板
     */
    @JavascriptInterface
    public void pasteText(Object arg, CompletionHandler  handler) {
        if (PatchProxy.proxy(new Object[]{arg, handler}, this, changeQuickRedirect, false, 9873, new Class[]{Object.class, CompletionHandler.class}, Void.TYPE).isSupported) {
            return;
        }
        // Answers with the JsResultInfo object itself, not its string form. A null argument is
        // parsed as an empty string; if no bean results, the reply is status 0.
        ApiLegoTrackPool.getInstance().uploadApi("pasteText");
        Logger2.info(tag, "pasteText" + arg);
        JsPasteTextInfo pasteTextInfo = JsonUtils.fromJson((arg != null) ? arg.toString() : "", JsPasteTextInfo.class);
        JsResultInfo resultInfo = new JsResultInfo();
        if (pasteTextInfo != null) {
            ClipboardUtils.copyText(context, pasteTextInfo.getContent());
            resultInfo.setStatusCode(1);
            resultInfo.setStatusText("复制成功");
        } else {
            resultInfo.setStatusCode(0);
            resultInfo.setStatusText("复制失败");
        }
        handler.complete(resultInfo);
    }

    @JavascriptInterface
    public void playAudioSession(Object arg, CompletionHandler  handler) {
        if (PatchProxy.proxy(new Object[]{arg, handler}, this, changeQuickRedirect, false, 9858, new Class[]{Object.class, CompletionHandler.class}, Void.TYPE).isSupported) {
            return;
        }
        ApiLegoTrackPool.getInstance().uploadApi("playAudioSession");
        Logger2.info(tag, "playAudioSession arg = ");
    }

    /**
     * 重新播放当前
     */
    @JavascriptInterface
    public void restartAudioSession(Object arg) {
        // restartAudioSession, pauseAudioSession and destroyAudioSession act on the
        // MediaPlayerUtils singleton, so they affect whatever that player holds in the process,
        // not just this page.
        if (PatchProxy.proxy(new Object[]{arg}, this, changeQuickRedirect, false, 9859, new Class[]{Object.class}, Void.TYPE).isSupported) {
			return;
		}
		ApiLegoTrackPool.getInstance().uploadApi("restartAudioSession");
		Logger2.info(tag, "restartAudioSession" + arg);
		MediaPlayerUtils.getInstance().restart();
    }

    /**
     * 暂停当前
     */
    @JavascriptInterface
    public void pauseAudioSession(Object arg) {
        if (PatchProxy.proxy(new Object[]{arg}, this, changeQuickRedirect, false, 9860, new Class[]{Object.class}, Void.TYPE).isSupported) {
			return;
		}
		ApiLegoTrackPool.getInstance().uploadApi("pauseAudioSession");
		Logger2.info(tag, "pauseAudioSession" + arg);
		MediaPlayerUtils.getInstance().pause();
    }

    /**
     * 销毁播放器并停止播放清空音频连接
     */
    @JavascriptInterface
    public void destroyAudioSession(Object arg) {
        if (PatchProxy.proxy(new Object[]{arg}, this, changeQuickRedirect, false, 9861, new Class[]{Object.class}, Void.TYPE).isSupported) {
			return;
		}
		ApiLegoTrackPool.getInstance().uploadApi("destroyAudioSession");
		Logger2.info(tag, "destroyAudioSession" + arg);
		MediaPlayerUtils.getInstance().release();
    }

    @JavascriptInterface
    public void startRecord(Object arg, CompletionHandler  handler) {
        if (PatchProxy.proxy(new Object[]{arg, handler}, this, changeQuickRedirect, false, 9867, new Class[]{Object.class, CompletionHandler.class}, Void.TYPE).isSupported) {
			return;
		}
		ApiLegoTrackPool.getInstance().uploadApi("startRecord");
    }

    @JavascriptInterface
    public void stopRecord(Object arg, CompletionHandler  handler) {
        if (PatchProxy.proxy(new Object[]{arg, handler}, this, changeQuickRedirect, false, 9869, new Class[]{Object.class, CompletionHandler.class}, Void.TYPE).isSupported) {
			return;
		}
		// stopRecord, pauseRecord and cancelRecord forward the record bean with the handler. When
		// parsing yields no bean, nothing is forwarded and the page gets no reply.
		ApiLegoTrackPool.getInstance().uploadApi("stopRecord");
		Logger2.info(tag, "stopRecord: " + arg);
		JsRecordBean recordBean = JsonUtils.fromJson((arg != null) ? arg.toString() : "", JsRecordBean.class);
		if (recordBean != null) {
			callbackResult(null,recordBean, handler, ACTION_STOP_AUDIO_RECORD);
        }
    }

    @JavascriptInterface
    public void pauseRecord(Object arg, CompletionHandler  handler) {
        if (PatchProxy.proxy(new Object[]{arg, handler}, this, changeQuickRedirect, false, 9868, new Class[]{Object.class, CompletionHandler.class}, Void.TYPE).isSupported) {
			return;
		}
		ApiLegoTrackPool.getInstance().uploadApi("pauseRecord");
		Logger2.info(tag, "pauseRecord: " + arg);
		JsRecordBean recordBean = JsonUtils.fromJson((arg != null) ? arg.toString() : "", JsRecordBean.class);
		if (recordBean != null) {
			callbackResult(null,recordBean, handler, ACTION_PAUSE_AUDIO_RECORD);
        }
    }

    /**
     * 取消录音
     */
    @JavascriptInterface
    public void cancelRecord(Object arg, CompletionHandler  handler) {
        if (PatchProxy.proxy(new Object[]{arg, handler}, this, changeQuickRedirect, false, 9870, new Class[]{Object.class, CompletionHandler.class}, Void.TYPE).isSupported) {
			return;
		}
		ApiLegoTrackPool.getInstance().uploadApi("cancelRecord");
		Logger2.info(tag, "cancelRecord: " + arg);
		JsRecordBean recordBean = JsonUtils.fromJson((arg != null) ? arg.toString() : "", JsRecordBean.class);
		if (recordBean != null) {
			callbackResult(null,recordBean, handler, ACTION_CANCEL_AUDIO_RECORD);
        }
    }

    /**
     * 获取已录制的文件
     */
    @JavascriptInterface
    public void getRecordFile(Object arg, CompletionHandler  handler) {
        if (PatchProxy.proxy(new Object[]{arg, handler}, this, changeQuickRedirect, false, 9871, new Class[]{Object.class, CompletionHandler.class}, Void.TYPE).isSupported) {
			return;
		}
		ApiLegoTrackPool.getInstance().uploadApi("getRecordFile");
		Logger2.info(tag, "getRecordFile: " + arg);
		JsRecordBean recordBean = JsonUtils.fromJson((arg != null) ? arg.toString() : "", JsRecordBean.class);
    }

    @JavascriptInterface
    public void preSubmitRenewOrder(Object arg, CompletionHandler  handler) {
        if (PatchProxy.proxy(new Object[]{arg, handler}, this, changeQuickRedirect, false, 9872, new Class[]{Object.class, CompletionHandler.class}, Void.TYPE).isSupported) {
			return;
		}
		// This always forwards ACTION_SHOW_CHOOSE_RECYCLE_SKU with the handler. The bean is null
		// when the argument is missing or parsing throws, so the host is always invoked.
		ApiLegoTrackPool.getInstance().uploadApi("preSubmitRenewOrder");
		Logger2.info(tag, "preSubmitRenewOrder" + arg);
		if (null != arg) {
			try {
				JsRecycleSkuInfo jsRecycleSkuInfo = JsonUtils.fromJson(arg.toString(), JsRecycleSkuInfo.class);
				callbackResult(null,jsRecycleSkuInfo, handler, ACTION_SHOW_CHOOSE_RECYCLE_SKU);
			} catch (Exception e) {
				e.printStackTrace();
				callbackResult(null,null, handler, ACTION_SHOW_CHOOSE_RECYCLE_SKU);
			}
		} else {
			callbackResult(null,null, handler, ACTION_SHOW_CHOOSE_RECYCLE_SKU);
		}
	}

    @JavascriptInterface
    public void getSystemCamera(Object arg, CompletionHandler  handler) {
        if (PatchProxy.proxy(new Object[]{arg, handler}, this, changeQuickRedirect, false, 9877, new Class[]{Object.class, CompletionHandler.class}, Void.TYPE).isSupported) {
            return;
        }
        // getSystemCamera, getVideoRecorder and chooseMediaPhotos also report a "-old" call name
        // together with the page URL. A failure in that report is only logged and does not stop
        // the forwarding.
        ApiLegoTrackPool.getInstance().uploadApi("getSystemCamera");
        //上报旧 apipath 同时上报所在页面url
        try{
            ApiLegoTrackPool.getInstance().uploadApi("getSystemCamera-old", currentUrl);
        }catch (Exception e){
            Logger2.error(tag,"上报出错: "+e.getMessage());
        }
        callbackResult(null,null, handler, ACTION_ZHUAN_ZHUAN_IMAGE_CAMERA);
    }

    @JavascriptInterface
    public void getVideoRecorder(Object arg, CompletionHandler  handler) {
        if (PatchProxy.proxy(new Object[]{arg, handler}, this, changeQuickRedirect, false, 9878, new Class[]{Object.class, CompletionHandler.class}, Void.TYPE).isSupported) {
            return;
        }
        ApiLegoTrackPool.getInstance().uploadApi("getVideoRecorder");
        //上报旧 apipath 同时上报所在页面url
        try{
            ApiLegoTrackPool.getInstance().uploadApi("getVideoRecorder-old", currentUrl);
        }catch (Exception e){
            Logger2.error(tag,"上报出错: "+e.getMessage());
        }
        callbackResult(null,null, handler, ACTION_ZHUAN_ZHUAN_VIDEO_CAMERA);
    }

	@JavascriptInterface
	public void selectImage(Object arg, CompletionHandler handler) {
		if (PatchProxy.proxy(new Object[]{arg, handler}, this, changeQuickRedirect, false, 9876, new Class[]{Object.class, CompletionHandler.class}, Void.TYPE).isSupported) {
			return;
		}
		// Forwards with no bean, leaving the image choice and the reply to the host.
		ApiLegoTrackPool.getInstance().uploadApi("selectImage");
		callbackResult(null,null, handler, ACTION_SELECT_IMAGE);
	}

	@JavascriptInterface
	public void openCaptureTorch(Object arg, CompletionHandler  handler) {
        if (PatchProxy.proxy(new Object[]{arg, handler}, this, changeQuickRedirect, false, 9874, new Class[]{Object.class, CompletionHandler.class}, Void.TYPE).isSupported) {
			return;
		}
		// Status 1 means the flash call succeeded. The reply is the JsResultInfo object itself;
		// closeCaptureTorch mirrors this.
		ApiLegoTrackPool.getInstance().uploadApi("openCaptureTorch");
		boolean isOpen = CameraFlashManager.getInstance().openFlash();
		if (handler != null) {
			JsResultInfo resultInfo = new JsResultInfo();
			resultInfo.setStatusCode(isOpen ? 1 : 0);
			handler.complete(resultInfo);
        }
    }

    @JavascriptInterface
    public void closeCaptureTorch(Object arg, CompletionHandler  handler) {
        if (PatchProxy.proxy(new Object[]{arg, handler}, this, changeQuickRedirect, false, 9875, new Class[]{Object.class, CompletionHandler.class}, Void.TYPE).isSupported) {
			return;
		}
		ApiLegoTrackPool.getInstance().uploadApi("closeCaptureTorch");
		boolean isClose = CameraFlashManager.getInstance().closeFlash();
		if (handler != null) {
			JsResultInfo resultInfo = new JsResultInfo();
			resultInfo.setStatusCode(isClose ? 1 : 0);
			handler.complete(resultInfo);
        }
    }

	@JavascriptInterface
	public void chooseMediaPhotos(Object arg, CompletionHandler handler) {
		if (PatchProxy.proxy(new Object[]{arg, handler}, this, changeQuickRedirect, false, 9880, new Class[]{Object.class, CompletionHandler.class}, Void.TYPE).isSupported) {
			return;
		}
		ApiLegoTrackPool.getInstance().uploadApi("chooseMediaPhotos");

		//上报旧 apipath 同时上报所在页面url
		try {
			ApiLegoTrackPool.getInstance().uploadApi("chooseMediaPhotos-old", currentUrl);
		} catch (Exception e) {
			Logger2.error(tag, "上报出错: " + e.getMessage());
		}
		Logger2.info(tag, "chooseMediaPhotos -> " + arg);
		JsVideoOrImageInfo info = JsonUtils.fromJson((arg != null) ? arg.toString() : "", JsVideoOrImageInfo.class);
		// A missing bean or an empty type is forwarded as a null bean, so the host sees the action
		// either way.
		if (info == null || BeanUtils.isEmpty(info.getType())) {
			callbackResult(null,null, handler, ACTION_ZHUAN_ZHUAN_VIDEO_IMAGE_UPLOAD);
		} else {
			callbackResult(null,info, handler, ACTION_ZHUAN_ZHUAN_VIDEO_IMAGE_UPLOAD);
		}
	}

	@JavascriptInterface
	public void uploadPhotos(Object arg, CompletionHandler handler) {
		if (PatchProxy.proxy(new Object[]{arg, handler}, this, changeQuickRedirect, false, 9879, new Class[]{Object.class, CompletionHandler.class}, Void.TYPE).isSupported) {
			return;
		}
		// The parsed bean, which may be null, is forwarded unchecked along with the handler.
		ApiLegoTrackPool.getInstance().uploadApi("uploadPhotos");
		Logger2.info(tag, "uploadPhotos -> " + arg);
		JsVideoOrImageInfo info = JsonUtils.fromJson((arg != null) ? arg.toString() : "", JsVideoOrImageInfo.class);
		callbackResult(null,info, handler, ACTION_ZHUAN_ZHUAN_IMAGE_UPLOAD);
	}

	/**
	 * <p>
	 * <h1>添加日历事件</h1>
	 * </p>
	 */
	@JavascriptInterface
	public void addCalendarEvent(Object arg, CompletionHandler handler) {
		if (PatchProxy.proxy(new Object[]{arg, handler}, this, changeQuickRedirect, false, 9915, new Class[]{Object.class, CompletionHandler.class}, Void.TYPE).isSupported) {
			return;
		}
		// Needs the argument, the page handler and the main Handler. The work is posted to the
		// main looper because JavascriptInterface calls arrive on a background bridge thread, and
		// the permission request needs the UI thread.
		ApiLegoTrackPool.getInstance().uploadApi("addCalendarEvent");
		Logger2.info(tag,"addCalendarEvent -> "+arg);
		if(null != arg && null != handler && null != this.handler){
			this.handler.post(()-> addCalendarEventInternal(arg, handler));
		}
	}

	/**
	 * 添加日历内部处理
	 */
	private void addCalendarEventInternal(Object arg, CompletionHandler  handler) {
		// A null parse result returns without answering the page. Otherwise every branch below
		// answers exactly once, except when permission is missing and the context is not a
		// FragmentActivity.
		if (PatchProxy.proxy(new Object[]{arg, handler}, this, changeQuickRedirect, false, 9922, new Class[]{Object.class, CompletionHandler.class}, Void.TYPE).isSupported) {
			return;
		}
		JsResultInfo jsResultInfo = new JsResultInfo();

		final JsCalendarInfoBean jsCalendarInfoBean = JsonUtils.fromJson(arg.toString(), JsCalendarInfoBean.class);
		if (null == jsCalendarInfoBean) {
			return;
		}

		// Start and end times are parsed as longs. A start of 2000 with an end of 1000 is rejected
		// with status 0; equal values pass.
		long calendarStartTime = StringUtils.parseLong(jsCalendarInfoBean.getCalendarStartTime());
		long calendarEndTime = StringUtils.parseLong(jsCalendarInfoBean.getCalendarEndTime());

		if (calendarStartTime > calendarEndTime) {
			jsResultInfo.setStatusCode(0);
			jsResultInfo.setStatusText("开始时间不能大于结束时间");
			handler.complete(jsResultInfo);
			return;
		}
		// Both calendar permissions must be granted, checked under the "activityRemin" scene name,
		// before an event is written.
		final String[] calendarPermissions = new String[] {
                "android.permission.WRITE_CALENDAR",
                "android.permission.READ_CALENDAR"
        };

		if (PermissionCheckUtils.areAllGranted(ZZPrivacy.permission()
				.checkPermissions(context, "activityRemin", calendarPermissions))) {
			// When the calendar query reports failure, the page is told the add failed and no
			// insert is attempted.
			if (!CalendarManager.isEventQueryFailed(context)) {
				// The reminder lead time falls back to 0 when previousTime does not parse as an
				// int.
				String resultStateCode = CalendarManager.addEvent(context,jsCalendarInfoBean.getCalendarTitle(),
						jsCalendarInfoBean.getCalendarContent(),
						calendarStartTime,
						calendarEndTime,
						StringUtils.toIntOrDefault(jsCalendarInfoBean.getPreviousTime(), 0));

				Logger2.info(tag, "插入状态码 -> " + resultStateCode);
				// The insert status code is only logged; the reply depends on a re-query. Success
				// is reported when isEventAbsent returns false.
				boolean isExist = CalendarManager.isEventAbsent(context,jsCalendarInfoBean.getCalendarTitle(),
						StringUtils.parseLong(jsCalendarInfoBean.getCalendarStartTime()),
						StringUtils.parseLong(jsCalendarInfoBean.getCalendarEndTime()));
				if (!isExist) {
					jsResultInfo.setStatusCode(1);
					jsResultInfo.setStatusText("日历添加成功");
				} else {
					jsResultInfo.setStatusCode(0);
					jsResultInfo.setStatusText("日历添加失败");
				}
				handler.complete(jsResultInfo);
			} else {
				jsResultInfo.setStatusCode(0);
				jsResultInfo.setStatusText("日历添加失败");
				handler.complete(jsResultInfo);
			}
		} else {
			// Without a FragmentActivity no permission dialog can be shown, so the call ends with
			// no reply.
			if(context instanceof FragmentActivity){
				FragmentActivity activity = (FragmentActivity) context;
				RequestParams params = RequestParams.create()
						.setUsageScene(ZLJPermissionConfig.Scenes.activityRemindScene);

				// The dialog's outcome arrives as isUserHandled and is passed, with the values
				// parsed above, to addCalendarEventAfterPermission.
				ZZPrivacy.permission().requestPermission(activity, params
						.addPermission(new PermissionBasic("android.permission.READ_CALENDAR","我们需要在活动时间快到了提醒您"))
						.addPermission(new PermissionBasic("android.permission.WRITE_CALENDAR","我们需要在活动时间快到了提醒您")),
						isUserHandled -> addCalendarEventAfterPermission(jsCalendarInfoBean,
								calendarStartTime, calendarEndTime, jsResultInfo, handler, isUserHandled));
			}
		}
	}

	/**
	 * 权限授权后流程
	 */
	private void addCalendarEventAfterPermission(JsCalendarInfoBean jsCalendarInfoBean, long calendarStartTime,
												 long calendarEndTime, JsResultInfo jsResultInfo, CompletionHandler  handler,
												 Boolean isUserHandled) {
		// Runs after the permission dialog. A refusal answers with failure; otherwise it repeats
		// the insert-then-re-query steps of the granted branch, without logging the insert status.
		if (PatchProxy.proxy(new Object[]{jsCalendarInfoBean, new Long(calendarStartTime), new Long(calendarEndTime),
				jsResultInfo, handler, isUserHandled}, this, changeQuickRedirect, false, 9923,
				new Class[]{JsCalendarInfoBean.class, long.class, long.class, JsResultInfo.class,
						CompletionHandler.class, Boolean.class}, Void.TYPE).isSupported) {
			return;
		}
		if(!isUserHandled){
			jsResultInfo.setStatusCode(0);
			jsResultInfo.setStatusText("日历添加失败");
			handler.complete(jsResultInfo);
			return;
		}
		if (!CalendarManager.isEventQueryFailed(context)) {
			CalendarManager.addEvent(context,jsCalendarInfoBean.getCalendarTitle(),
					jsCalendarInfoBean.getCalendarContent(),
					calendarStartTime,
					calendarEndTime,
					StringUtils.toIntOrDefault(jsCalendarInfoBean.getPreviousTime(), 0));

			boolean isExist = CalendarManager.isEventAbsent(context,jsCalendarInfoBean.getCalendarTitle(),
					StringUtils.parseLong(jsCalendarInfoBean.getCalendarStartTime()),
					StringUtils.parseLong(jsCalendarInfoBean.getCalendarEndTime()));
			if (!isExist) {
				jsResultInfo.setStatusCode(1);
				jsResultInfo.setStatusText("日历添加成功");
			} else {
				jsResultInfo.setStatusCode(0);
				jsResultInfo.setStatusText("日历添加失败");
			}
			handler.complete(jsResultInfo);
		} else {
			jsResultInfo.setStatusCode(0);
			jsResultInfo.setStatusText("日历添加失败");
			handler.complete(jsResultInfo);
		}
	}

	/**
	 * <p>
	 * <h1>关注用户</h1>
	 * </p>
	 */
	@JavascriptInterface
	public void attentionUser(Object arg) {
		if (PatchProxy.proxy(new Object[]{arg}, this, changeQuickRedirect, false, 9902, new Class[]{Object.class}, Void.TYPE).isSupported) {
			return;
		}
		// Posts an RxBusEvent whose code is 163855, with the raw argument text as extra. The page
		// gets no reply.
		ApiLegoTrackPool.getInstance().uploadApi("attentionUser");
		if (null != arg) {
			RxBusEvent event = new RxBusEvent();
			event.extra = arg.toString();
			event.code = 163855;
			RxBus.post(event);
		}
	}

	/**
	 * <p>
	 * <h1>关闭弹框</h1>
	 * </p>
	 */
	@JavascriptInterface
	public void closeBestChoosePop(Object arg, CompletionHandler handler) {
		if (PatchProxy.proxy(new Object[]{arg, handler}, this, changeQuickRedirect, false, 9910, new Class[]{Object.class, CompletionHandler.class}, Void.TYPE).isSupported) {
			return;
		}
		// Whitelist-gated. It forwards ACTION_CLOSE_DIALOG with the handler and no bean.
		ApiLegoTrackPool.getInstance().uploadApi("closeBestChoosePop");
		if (!ZLJDomainWhiteList.getInstance().isInWhiteList(getCurrentUrl())) {
			return;
		}
		callbackResult(null,null, handler, ACTION_CLOSE_DIALOG);
	}

	/**
	 * <p>
	 * <h1>设置关闭标记列表</h1>
	 * </p>
	 */
	@JavascriptInterface
	public void setCloseMark(Object arg) {
		if (PatchProxy.proxy(new Object[]{arg}, this, changeQuickRedirect, false, 9903, new Class[]{Object.class}, Void.TYPE).isSupported) {
			return;
		}
		ApiLegoTrackPool.getInstance().uploadApi("setCloseMark");
		// Only an Activity context can be registered under a mark.
		if(arg == null || !(context instanceof Activity)){
			return;
		}
		Logger2.warn(tag, "setCloseMark :" + arg.toString());
		String key = null;
		try {
			// Expects an object such as {"marks":"pay"}. The activity is then appended to the list
			// for "pay". Repeated calls with the same mark append another reference to the same
			// activity.
			JSONObject obj = new JSONObject(arg.toString());
			key = obj.getString("marks");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Logger2.warn(tag, "setCloseMark key:" + key);
		List<WeakReference<Activity>> listActivity = browserActivityMaskMap.get(key);
		if (listActivity == null) {
			listActivity = new ArrayList<>();
		}
		listActivity.add(new WeakReference<Activity>((Activity) context));
		browserActivityMaskMap.put(key, listActivity);
	}

	/**
	 * <p>
	 * <h1>通过标记关闭页面列表</h1>
	 * </p>
	 */
	@JavascriptInterface
	public void closeByMark(Object arg) {
		if (PatchProxy.proxy(new Object[]{arg}, this, changeQuickRedirect, false, 9904, new Class[]{Object.class}, Void.TYPE).isSupported) {
			return;
		}
		// The whole argument text is the mark. So the page sends "pay" here, not the JSON object
		// that setCloseMark expects.
		ApiLegoTrackPool.getInstance().uploadApi("closeByMark");
		if (arg != null) {
			closeActivitiesByMark(arg.toString());
		}
	}

	/**
	 * <p>
	 * <h1>通过标记关闭页面数组</h1>
	 * </p>
	 */
	@JavascriptInterface
	public void closeByMarkArray(Object arg) {
		if (PatchProxy.proxy(new Object[]{arg}, this, changeQuickRedirect, false, 9905, new Class[]{Object.class}, Void.TYPE).isSupported) {
			return;
		}
		ApiLegoTrackPool.getInstance().uploadApi("closeByMarkArray");
		// Expects {"marks":["a","b"]} and closes each mark in order. Any failure, including a null
		// argument (whose toString throws inside the try), is caught and logged.
		try {
			Logger2.warn(tag, "closeByMarkArray arg：" + arg.toString());
			JSONObject obj = new JSONObject(arg.toString());
			List<String> jarray = JsonUtils.fromJsonList(obj.getJSONArray("marks").toString(), String.class);
			if (jarray != null && jarray.size() > 0) {
				for (int i = 0; i < jarray.size(); i++) {
					closeActivitiesByMark(jarray.get(i));
				}
			} else {
				Logger2.warn(tag, "closeByMarkArray解析为空：");
			}
		} catch (Exception e) {
			e.printStackTrace();
			Logger2.warn(tag, "closeByMarkArray解析有问题：" + e.getMessage());
		}
	}

	@JavascriptInterface
	public void compulsoryBindingPhoneNumber(Object arg) {
		if (PatchProxy.proxy(new Object[]{arg}, this, changeQuickRedirect, false, 9900, new Class[]{Object.class}, Void.TYPE).isSupported) {
			return;
		}
		ApiLegoTrackPool.getInstance().uploadApi("compulsoryBindingPhoneNumber");
		Logger2.info(tag, arg == null ?"":arg.toString());
	}

	/**
	 * <p>
	 * <h1>退出登录并关闭应用</h1>
	 * </p>
	 */
	@JavascriptInterface
	public void cancelAccount(Object arg, CompletionHandler handler) {
		if (PatchProxy.proxy(new Object[]{arg, handler}, this, changeQuickRedirect, false, 9908, new Class[]{Object.class, CompletionHandler.class}, Void.TYPE).isSupported) {
			return;
		}
		// Posts exitApplication to the main looper. The page handler is never answered, because
		// the process ends.
		ApiLegoTrackPool.getInstance().uploadApi("cancelAccount");
		this.handler.post(()-> exitApplication());
	}

	/**
	 * 退出app
	 */
	private void exitApplication() {
		// The order is: post the logout event, queue removal of "privacyKey", finish every
		// activity, then call System.exit(0), which ends the process.
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9924, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		//退出登录
		sendLogoutEvent();

		//清除隐私协议
		PreferenceUtil.putStringAsync(BaseApplication.getInstance(),"privacyKey",null);

		//退出所有页面
		ActivityUtils.finishAllActivities();
		//退出app
		System.exit(0);
	}

	/**
	 * 软键盘状态变化
	 */
	@JavascriptInterface
	public void onSoftKeyBoardStateChange(Object arg, CompletionHandler handler) {
		if (PatchProxy.proxy(new Object[]{arg, handler}, this, changeQuickRedirect, false, 9906, new Class[]{Object.class, CompletionHandler.class}, Void.TYPE).isSupported) {
			return;
		}
		// The argument must be non-null, but only its presence matters. The host receives no bean.
		ApiLegoTrackPool.getInstance().uploadApi("onSoftKeyBoardStateChange");
		if (null != arg) {
			callbackResult(null,null, handler, ACTION_ON_SOFT_HIDDEN);
		}
	}

	@JavascriptInterface
	public void setLoadingShow(Object arg, CompletionHandler handler) {
		if (PatchProxy.proxy(new Object[]{arg, handler}, this, changeQuickRedirect, false, 9907, new Class[]{Object.class, CompletionHandler.class}, Void.TYPE).isSupported) {
			return;
		}
		ApiLegoTrackPool.getInstance().uploadApi("setLoadingShow");
		if (null != arg) {
			try {
				// The raw argument text travels as the action parameter.
				callbackResult(arg.toString(), null, handler, ACTION_SET_LOADING_SHOW);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * <p>
	 * <h1>添加收款</h1>
	 * </p>
	 */
	@JavascriptInterface
	public void recycleAddRecevieMoney(Object arg, CompletionHandler handler) {
		if (PatchProxy.proxy(new Object[]{arg, handler}, this, changeQuickRedirect, false, 9892, new Class[]{Object.class, CompletionHandler.class}, Void.TYPE).isSupported) {
			return;
		}
		// Forwarded only when reOrderNo is non-empty. confirmedReceiveMoney, payTheBalance,
		// recycleForCash and recycleOrderDetail apply the same rule with their own beans and
		// actions.
		ApiLegoTrackPool.getInstance().uploadApi("recycleAddRecevieMoney");
		if (null != arg) {
			JsRecycleToAddReceivedMoney jsResultInfo = JsonUtils.fromJson(arg.toString(), JsRecycleToAddReceivedMoney.class);
			if (jsResultInfo != null && !TextUtils.isEmpty(jsResultInfo.getReOrderNo())) {
				callbackResult(null,jsResultInfo, handler, ACTION_TO_ADD_RECEIVE_MONEY);
			}
		}
	}

	/**
	 * <p>
	 * <h1>确认收款</h1>
	 * </p>
	 */
	@JavascriptInterface
	public void confirmedReceiveMoney(Object arg, CompletionHandler handler) {
		if (PatchProxy.proxy(new Object[]{arg, handler}, this, changeQuickRedirect, false, 9893, new Class[]{Object.class, CompletionHandler.class}, Void.TYPE).isSupported) {
			return;
		}
		ApiLegoTrackPool.getInstance().uploadApi("confirmedReceiveMoney");
		if (null != arg) {
			RecycleCommonData.ConfirmReceiveInfo jsResultInfo = JsonUtils.fromJson(arg.toString(), RecycleCommonData.ConfirmReceiveInfo.class);
			if (jsResultInfo != null && !TextUtils.isEmpty(jsResultInfo.getReOrderNo())) {
				callbackResult(null,jsResultInfo, handler, ACTION_TO_RECYCLE_CONFIRM_RECEIVE);
			}
		}
	}

	/**
	 * <p>
	 * <h1>修改型号规格</h1>
	 * </p>
	 */
	@JavascriptInterface
	public void smRecycleModificationModel(Object arg, CompletionHandler handler) {
		if (PatchProxy.proxy(new Object[]{arg, handler}, this, changeQuickRedirect, false, 9894, new Class[]{Object.class, CompletionHandler.class}, Void.TYPE).isSupported) {
			return;
		}
		// Requires a non-empty modelId. recycleReChangeSkuEditWindows sends the same bean type
		// under ACTION_RECYCLE_UPDATE_EVA_INFO_V2.
		ApiLegoTrackPool.getInstance().uploadApi("smRecycleModificationModel");
		if (null != arg) {
			JsRecycleUpdateEvaInfo jsResultInfo = JsonUtils.fromJson(arg.toString(), JsRecycleUpdateEvaInfo.class);
			if (jsResultInfo != null && !TextUtils.isEmpty(jsResultInfo.getModelId())) {
				callbackResult(null,jsResultInfo, handler, ACTION_RECYCLE_UPDATE_EVA_INFO);
			}
		}
	}

	/**
	 * <p>
	 * <h1>余额支付</h1>
	 * </p>
	 */
	@JavascriptInterface
	public void payTheBalance(Object arg, CompletionHandler handler) {
		if (PatchProxy.proxy(new Object[]{arg, handler}, this, changeQuickRedirect, false, 9899, new Class[]{Object.class, CompletionHandler.class}, Void.TYPE).isSupported) {
			return;
		}
		ApiLegoTrackPool.getInstance().uploadApi("payTheBalance");
		if (null != arg) {
			JsRecyclePayBalanceInfo jsResultInfo = JsonUtils.fromJson(arg.toString(), JsRecyclePayBalanceInfo.class);
			if (jsResultInfo != null && !TextUtils.isEmpty(jsResultInfo.getReOrderNo())) {
				callbackResult(null,jsResultInfo, handler, ACTION_RECYCLE_PAY_BALANCE);
			}
		}

	}

	/**
	 * <p>
	 * <h1>领款</h1>
	 * </p>
	 */
	@JavascriptInterface
	public void recycleForCash(Object arg, CompletionHandler handler) {
		if (PatchProxy.proxy(new Object[]{arg, handler}, this, changeQuickRedirect, false, 9898, new Class[]{Object.class, CompletionHandler.class}, Void.TYPE).isSupported) {
			return;
		}
		ApiLegoTrackPool.getInstance().uploadApi("recycleForCash");
		if (null != arg) {
			JsRecycleForCashInfo jsResultInfo = JsonUtils.fromJson(arg.toString(), JsRecycleForCashInfo.class);
			if (jsResultInfo != null && !TextUtils.isEmpty(jsResultInfo.getReOrderNo())) {
				callbackResult(null,jsResultInfo, handler, ACTION_RECYCLE_FOR_CASH);
			}
		}
	}

	@JavascriptInterface
	public void getWeChatScore(Object arg, CompletionHandler handler) {
		if (PatchProxy.proxy(new Object[]{arg, handler}, this, changeQuickRedirect, false, 9896, new Class[]{Object.class, CompletionHandler.class}, Void.TYPE).isSupported) {
			return;
		}
		ApiLegoTrackPool.getInstance().uploadApi("getWeChatScore");
		if (null != arg) {
			JsRecycleGetWeChatScoreInfo jsResultInfo = JsonUtils.fromJson(arg.toString(), JsRecycleGetWeChatScoreInfo.class);
			// Only requires appId to be non-null, so an empty appId is still forwarded; the
			// sibling methods reject empty ids.
			if (jsResultInfo != null && null != jsResultInfo.getAppId()) {
				callbackResult(null,jsResultInfo, handler, ACTION_GET_WECHAT_SCORE);
			}
		}
	}

    /**
     * <p>
     * <h1>二维码扫描</h1>
     * </p>
     */
    @JavascriptInterface
    public void qrCodeScan(Object arg, CompletionHandler handler) {
        if (PatchProxy.proxy(new Object[]{arg, handler}, this, changeQuickRedirect, false, 9897, new Class[]{Object.class, CompletionHandler.class}, Void.TYPE).isSupported) {
			return;
		}
		ApiLegoTrackPool.getInstance().uploadApi("qrCodeScan");
		// Forwards with no bean, leaving the scan and the reply to the host.
		callbackResult(null,null, handler, ACTION_SCAN_QR_CODE);
	}

	/**
	 * Central forwarding point. The call is posted to the main looper, so the host handles it on
	 * the UI thread whatever thread JS used. When either the main Handler or jsCallback is
	 * missing, it is dropped silently, so setCallback must run before the page starts calling.
	 */
	public void callbackResult(String action, Object targetBean, CompletionHandler handler, int actionType) {
		if (PatchProxy.proxy(new Object[]{action, targetBean, handler, new Integer(actionType)}, this, changeQuickRedirect, false, 9786, new Class[]{String.class, Object.class, CompletionHandler.class, Integer.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		if (null != this.handler && null != jsCallback) {
			this.handler.post(()-> dispatchCallback(action, targetBean, handler, actionType));
		}
	}

	/**
	 * @param action 没有可以不传此参数
	 */
	public void callbackResult(String action, Object targetBean, int actionType) {
		if (PatchProxy.proxy(new Object[]{action, targetBean, new Integer(actionType)}, this, changeQuickRedirect, false, 9785, new Class[]{String.class, Object.class, Integer.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		callbackResult(action, targetBean, null, actionType);
	}

	private void dispatchCallback(String action, Object targetBean, CompletionHandler handler, int actionType) {
		// Runs on the main looper and reads jsCallback at that moment, not when the call was
		// posted.
		if (PatchProxy.proxy(new Object[]{action, targetBean, handler, new Integer(actionType)}, this, changeQuickRedirect, false, 9927, new Class[]{String.class, Object.class, CompletionHandler.class, Integer.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		jsCallback.onJsCallback(action, targetBean, handler, actionType);
	}

	public void setCallback(IJsCallback callback) {
		this.jsCallback = callback;
	}

	/**
	 * The host must call this on every page load; the whitelist checks throughout the class read
	 * the stored value.
	 */
	public void updateCurrentUrl(String currentUrl) {
		if (PatchProxy.proxy(new Object[]{currentUrl}, this, changeQuickRedirect, false, 9787, new Class[]{String.class}, Void.TYPE).isSupported) return;
		this.currentUrl = currentUrl;
		Logger2.info(tag, "updateCurrentUrl url = " + currentUrl);
	}

	public String getCurrentUrl() {
		return currentUrl;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The host must forward its activity results here. Payment results are offered to
		// UnionPayManager first; when it consumes one, the switch is skipped.
		Object[] objects = new Object[]{new Integer(requestCode), new Integer(resultCode), data};
		ChangeQuickRedirect changeQuickRedirect = BaseAndroidJsBridgeV2.changeQuickRedirect;
		Class[] clsArr = new Class[3];
		clsArr[0] = Integer.TYPE;
		clsArr[1] = Integer.TYPE;
		clsArr[2] = Intent.class;
		if (PatchProxy.proxy(objects, this, changeQuickRedirect, false, 9919, clsArr, Void.TYPE).isSupported) {
			return;
		}
		if (UnionPayManager.handleActivityResult(requestCode, data)) {
			return;
		}
		switch (requestCode) {
			case ACT_CODE_WRITE_SETTING:
				// Resumes ringtone setting after the write-settings screen, but only on RESULT_OK
				// and with both the audio handler and info still present.
				if (resultCode == Activity.RESULT_OK && audioFileHandler != null && audioInfo != null) {
					setRingtoneFromUrl(audioFileHandler, audioInfo);
				}
				break;
			case REQUEST_CONTACT_PICKER:
				// On cancel or missing data, the pending picker handler is dropped without
				// answering the page.
				if (resultCode == Activity.RESULT_OK && data != null) {
					onContactPicked(data);
				} else {
					contactPickerHandler = null;
				}
				break;
			case REQUEST_CODE_FILTER_CONDITIONS:
				if (data != null && filterSkuHandler != null) {
					BaseBrowserLogicHelper.parseFilterSkuIntent(data, filterSkuHandler);
				}

				break;
		}


	}

	private void onContactPicked(Intent data) {
		if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 9885, new Class[]{Intent.class}, Void.TYPE).isSupported) {
			return;
		}
		// Nothing to answer when the pending handler was already consumed or the context is gone.
		if (contactPickerHandler == null || context == null) {
			return;
		}
		try {
			BridgeContactBean bridgeContactBean = new BridgeContactBean();
			// On success the reply has status "1" and picker "1", and the contact list is
			// serialised into a JSON string field. A parse failure replies with status "-1"
			// instead.
			bridgeContactBean.setStatusCode("1")
					.setStatusText("");
			bridgeContactBean.setPicker("1");
			bridgeContactBean.getData().setAcontactList(JsonUtils.toJson(ContactPickerHelper.parseContactResult(context, data)));
			contactPickerHandler.complete(JsonUtils.toJson(bridgeContactBean));
		} catch (Exception ex) {
			Logger2.error(tag, "parse contact picker result failed: " + ex.getMessage());
			BridgeContactBean bridgeContactBean = new BridgeContactBean();
			bridgeContactBean.setStatusCode("-1")
					.setStatusText("获取数据失败");
			bridgeContactBean.setPicker("1");
			contactPickerHandler.complete(JsonUtils.toJson(bridgeContactBean));
		} finally {
			// Clearing the handler ensures the page is answered at most once per picker launch.
			contactPickerHandler = null;
		}
	}

	/**
	 * 获取联系人
	 */
	@JavascriptInterface
	public void getAcontact(Object arg, CompletionHandler handler) {
		if (PatchProxy.proxy(new Object[]{arg, handler}, this, changeQuickRedirect, false, 9883, new Class[]{Object.class, CompletionHandler.class}, Void.TYPE).isSupported) {
			return;
		}
		// Tries the system contact picker first. Only when it cannot be opened does the request go
		// to the host as ACTION_GET_ACONTACT with the parsed bean.
		ApiLegoTrackPool.getInstance().uploadApi("getAcontact");
		BridgeContactBean bridgeContactBean = JsonUtils.fromJson((arg != null) ? arg.toString() : "", BridgeContactBean.class);
		boolean isOk = openContactPicker(bridgeContactBean, handler);
		if (isOk) {
			return;
		}
		callbackResult(null,bridgeContactBean, handler, ACTION_GET_ACONTACT);
	}

	private boolean openContactPicker(BridgeContactBean bridgeContactBean, CompletionHandler handler) {
		// Returns true only when the picker intent was actually started. In that case the answer
		// comes later, through onActivityResult and onContactPicked.
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bridgeContactBean, handler}, this, changeQuickRedirect, false, 9884, new Class[]{BridgeContactBean.class, CompletionHandler.class}, Boolean.TYPE);
		if (proxyResult.isSupported) {
			return (boolean) proxyResult.result;
		}

		if (!ContactPickerHelper.isContactPickerEnabled(context)) {
			ContactPickerHelper.trackPickerStatus(false);
			return false;
		}
		try {
			// A null bean is passed to the intent builder as an empty allowMultiple value.
			String allowMultiple = bridgeContactBean == null ? "" : bridgeContactBean.getAllowMultiple();
			Intent intent = ContactPickerHelper.createPickIntent2(context, allowMultiple);
			// The handler is stored before launching so the result can find it; every failure path
			// below clears it again.
			contactPickerHandler = handler;
			ContactPickerHelper.trackPickerStatus(true);
			// The fragment is preferred, so its onActivityResult receives the result; with neither
			// a fragment nor an Activity the picker cannot start.
			if (fragment != null) {
				fragment.startActivityForResult(intent, REQUEST_CONTACT_PICKER);
			} else if (context instanceof Activity) {
				((Activity) context).startActivityForResult(intent, REQUEST_CONTACT_PICKER);
			} else {
				contactPickerHandler = null;
				return false;
			}
			return true;
		} catch (Exception ex) {
			Logger2.error(tag, "open contact picker failed: " + ex.getMessage());
			contactPickerHandler = null;
			ContactPickerHelper.trackPickerStatus(false);
			return false;
		}
	}

	@JavascriptInterface
	public void openContactBook(Object arg, CompletionHandler handler) {
		if (PatchProxy.proxy(new Object[]{arg, handler}, this, changeQuickRedirect, false, 9816, new Class[]{Object.class, CompletionHandler.class}, Void.TYPE).isSupported) {
			return;
		}
		ApiLegoTrackPool.getInstance().uploadApi("openContactBook");
		Logger2.info(tag, "openContactBook");
		callbackResult(null, null, handler, ACTION_OPEN_CONTACT_BOOK);
	}

	@JavascriptInterface
	public void getAppList(Object arg, CompletionHandler handler) {
		if (PatchProxy.proxy(new Object[]{arg, handler}, this, changeQuickRedirect, false, 9886, new Class[]{Object.class, CompletionHandler.class}, Void.TYPE).isSupported) {
			return;
		}
		ApiLegoTrackPool.getInstance().uploadApi("getAppList");
		// The raw argument object goes to the host unparsed.
		callbackResult(null,arg, handler, ACTION_GET_APP_LIST);
	}

	/**
	 * 人脸识别ocr
	 */
	@JavascriptInterface
	public void faceRecognitionOcr(Object arg, CompletionHandler handler) {
		if (PatchProxy.proxy(new Object[]{arg, handler}, this, changeQuickRedirect, false, 9888, new Class[]{Object.class, CompletionHandler.class}, Void.TYPE).isSupported) {
			return;
		}
		ApiLegoTrackPool.getInstance().uploadApi("faceRecognitionOcr");
		// A null argument parses as an empty string, and whatever bean results is forwarded, even
		// a null one.
		BridgeFaceBean faceBean = JsonUtils.fromJson((arg != null) ? arg.toString() : "", BridgeFaceBean.class);
		callbackResult(null,faceBean, handler, ACTION_FACE_ID_CARD_OCR);
	}

	@JavascriptInterface
	public void nativeTouching(String arg) {
		if (PatchProxy.proxy(new Object[]{arg}, this, changeQuickRedirect, false, 9921, new Class[]{String.class}, Void.TYPE).isSupported) {
			return;
		}
		// Takes a String rather than an Object. The request's data is re-serialised to a JSON
		// string and dispatched through InformationCenterDispatchUtils. A parse failure, including
		// a null request, is caught and logged.
		ApiLegoTrackPool.getInstance().uploadApi("nativeTouching");
		Logger2.info(tag, "nativeTouching json = " + arg);
		try {
			TouchingReqBean req = JsonUtils.fromJson(arg, TouchingReqBean.class);
			InformationTypeBean informationTypeBean = new InformationTypeBean();
			informationTypeBean.setType(req.getType());
			informationTypeBean.setData(JsonUtils.toJson(req.getData()));
			InformationCenterDispatchUtils.dispatch(context, informationTypeBean);
		} catch (Exception e) {
			Logger2.info(tag, e.getMessage());
		}
	}

	/**
	 * 获取通话记录
	 */
	@JavascriptInterface
	public void getCallList(Object arg, CompletionHandler handler) {
		if (PatchProxy.proxy(new Object[]{arg, handler}, this, changeQuickRedirect, false, 9887, new Class[]{Object.class, CompletionHandler.class}, Void.TYPE).isSupported) {
			return;
		}
		ApiLegoTrackPool.getInstance().uploadApi("getCallList");
		BridgeCallListBean bridgeCallListBean = JsonUtils.fromJson((arg != null) ? arg.toString() : "", BridgeCallListBean.class);
		callbackResult(null,bridgeCallListBean, handler, ACTION_GET_CALL_LIST);
	}

	/**
	 * The raw argument is the action and the bean is an empty string.
	 */
	@JavascriptInterface
	public void getCode(Object arg, CompletionHandler handler) {
		if (PatchProxy.proxy(new Object[]{arg, handler}, this, changeQuickRedirect, false, 9847, new Class[]{Object.class, CompletionHandler.class}, Void.TYPE).isSupported) {
			return;
		}
		ApiLegoTrackPool.getInstance().uploadApi("getCode");
		Logger2.info(tag, "getCode arg = " + arg);
		if (null != arg) {
			Logger2.info(tag, "getCode arg = " + arg.toString());
			callbackResult(arg.toString(),"", handler, ACTION_GET_CODE);
		}
	}

	/**
	 * <p>
	 * H5日志输出
	 * {"printTag":"","logType":"3","printContent":""}
	 * logType 1=debug,2=info,3=warn,4=error
	 * </p>
	 */
	@JavascriptInterface
	public void logPrint(Object arg, CompletionHandler handler) {
		if (PatchProxy.proxy(new Object[]{arg, handler}, this, changeQuickRedirect, false, 9788, new Class[]{Object.class, CompletionHandler.class}, Void.TYPE).isSupported) {
			return;
		}
		// Missing fields get defaults: logType "1", tag "LogPrint" and a placeholder text. For
		// example, {"logType":"3","printContent":"x"} logs "x" as a warning under "LogPrint". An
		// unknown type such as "7" logs at info level. The page is answered only when the argument
		// parses.
		ApiLegoTrackPool.getInstance().uploadApi("logPrint");
		if (null != arg) {
			Logger2.info(tag, "logPrint arg=> " + arg + " handler=>" + handler);
			LogPrinterInfo logPrinterInfo = JsonUtils.fromJson(arg.toString(), LogPrinterInfo.class);
			if (null != logPrinterInfo) {
				String printTag = logPrinterInfo.getPrintTag();
				String printContent = logPrinterInfo.getPrintContent();
				String logType = logPrinterInfo.getLogType();
				if(TextUtils.isEmpty(logType)){
					logType = "1";
				}
				if(TextUtils.isEmpty(printTag)){
					printTag = "LogPrint";
				}
				if(TextUtils.isEmpty(printContent)){
					printContent = "log print content is empty";
				}
				switch (logType) {
					case "1":
						Logger2.debug(printTag, printContent);
						break;
					case "3":
						Logger2.warn(printTag, printContent);
						break;
					case "4":
						Logger2.error(printTag, printContent);
						break;
					case "2":
					default:
						Logger2.info(printTag, printContent);
						break;
				}
				JsResultInfo resultInfo = new JsResultInfo();
				resultInfo.setStatusCode( 1);
				resultInfo.setStatusText("已打印日志成功");
				handler.complete(resultInfo.toString());
			}
		}
	}

    /**
     * <p>
     * <h1>注册广播</h1>
     * </p>
     */
    @JavascriptInterface
    public void registBroadcast(Object arg, CompletionHandler handler) {
        if (PatchProxy.proxy(new Object[]{arg, handler}, this, changeQuickRedirect, false, 9792, new Class[]{Object.class, CompletionHandler.class}, Void.TYPE).isSupported) {
			return;
		}
		// Only type "1" registers anything, a battery receiver. Other types are ignored, and a
		// type that already has a receiver is not registered twice.
		ApiLegoTrackPool.getInstance().uploadApi("registBroadcast");
		Logger2.info("dev", "registBroadcast arg=> " + arg + " handler=>" + handler);
		if (null != arg) {
			BroadcastInfo broadcastInfo = JsonUtils.fromJson(arg.toString(), BroadcastInfo.class);
			if (null != broadcastInfo && !TextUtils.isEmpty(broadcastInfo.getType())) {
				String type = broadcastInfo.getType();
				BaseJsBroadcastReceiver baseJsBroadcastReceiver = receiverMap.get(type);
				if (null == baseJsBroadcastReceiver && "1".equals(type) && null != context) {
					// ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the
					// current battery state at once, before any later change.
					IntentFilter intentFilter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
					// Each battery broadcast becomes JSON in the receiver and reaches the page
					// through notifyBatteryChanged.
					BatterInfoReceiver batterInfoReceiver = new BatterInfoReceiver(responseBack -> notifyBatteryChanged(responseBack));
					context.registerReceiver(batterInfoReceiver, intentFilter);
					receiverMap.put(type, batterInfoReceiver);
				}
			}
		}
	}

	/**
	 * <p>
	 * <h1>注销广播</h1>
	 * </p>
	 */
	@JavascriptInterface
	public void unRegistBroadcast(Object arg) {
		if (PatchProxy.proxy(new Object[]{arg}, this, changeQuickRedirect, false, 9793, new Class[]{Object.class}, Void.TYPE).isSupported) {
			return;
		}
		// Unregisters and forgets the receiver for the given type; an unknown type does nothing.
		ApiLegoTrackPool.getInstance().uploadApi("unRegistBroadcast");
		Logger2.info("dev", "unRegistBroadcast " + arg + " handler");
		if (null != arg) {
			BroadcastInfo broadcastInfo = JsonUtils.fromJson(arg.toString(), BroadcastInfo.class);
			if (null != broadcastInfo && !TextUtils.isEmpty(broadcastInfo.getType())) {
				String type = broadcastInfo.getType();
				BaseJsBroadcastReceiver baseJsBroadcastReceiver = receiverMap.get(type);
				if (null != baseJsBroadcastReceiver && null != context) {
					context.unregisterReceiver(baseJsBroadcastReceiver);
					receiverMap.remove(type);
				}
			}
		}
	}

	/**
	 * 通告
	 */
	@JavascriptInterface
	public void postNotification(Object arg, CompletionHandler handler) {
		if (PatchProxy.proxy(new Object[]{arg, handler}, this, changeQuickRedirect, false, 9855, new Class[]{Object.class, CompletionHandler.class}, Void.TYPE).isSupported) {
			return;
		}
		ApiLegoTrackPool.getInstance().uploadApi("postNotification");
		if (null != arg) {
			JsBroadcastInfo broadcastInfo = JsonUtils.fromJson(arg.toString(), JsBroadcastInfo.class);
			if (null != broadcastInfo) {
				TextUtils.isEmpty(broadcastInfo.getName());
			}
		}
	}

	/**
	 * 注册监听
	 */
	@JavascriptInterface
	public void registerNotification(Object arg, CompletionHandler handler) {
		if (PatchProxy.proxy(new Object[]{arg, handler}, this, changeQuickRedirect, false, 9856, new Class[]{Object.class, CompletionHandler.class}, Void.TYPE).isSupported) {
			return;
		}
		ApiLegoTrackPool.getInstance().uploadApi("registerNotification");
		if (null != arg) {
			JsBroadcastInfo broadcastInfo = JsonUtils.fromJson(arg.toString(), JsBroadcastInfo.class);
			if (null != broadcastInfo) {
				TextUtils.isEmpty(broadcastInfo.getName());
			}
		}
	}

	/**
	 * 取消监听
	 */
	@JavascriptInterface
	public void unregisterNotification(Object arg, CompletionHandler handler) {
		if (PatchProxy.proxy(new Object[]{arg, handler}, this, changeQuickRedirect, false, 9857, new Class[]{Object.class, CompletionHandler.class}, Void.TYPE).isSupported) {
			return;
		}
		ApiLegoTrackPool.getInstance().uploadApi("unregisterNotification");
		if (null != arg) {
			JsBroadcastInfo broadcastInfo = JsonUtils.fromJson(arg.toString(), JsBroadcastInfo.class);
			if (null != broadcastInfo) {
				TextUtils.isEmpty(broadcastInfo.getName());
			}
		}
	}


	/**
	 * 发送本地通告
	 */
	@JavascriptInterface
	public void postLocalNotification(Object arg, CompletionHandler handler) {
		if (PatchProxy.proxy(new Object[]{arg, handler}, this, changeQuickRedirect, false, 9854, new Class[]{Object.class, CompletionHandler.class}, Void.TYPE).isSupported) {
			return;
		}
		ApiLegoTrackPool.getInstance().uploadApi("postLocalNotification");
		if (null != arg) {
			JsNotificationInfo jsNotificationInfo = JsonUtils.fromJson(arg.toString(), JsNotificationInfo.class);
			if (null != jsNotificationInfo && !TextUtils.isEmpty(jsNotificationInfo.getTitle())
					&& !TextUtils.isEmpty(jsNotificationInfo.getBody())) {
				ThreadUtils.runOnUiThread(new Runnable() {
					public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

					@Override
					public void run() {
						NBSRunnableInstrumentation.preRunMethod(this);
						NBSRunnableInstrumentation.sufRunMethod(this);
					}
				});
			}
		}
	}

	/**
	 * 震动
	 */
	@JavascriptInterface
	public void vibrate(Object arg) {
		if (PatchProxy.proxy(new Object[]{arg}, this, changeQuickRedirect, false, 9850, new Class[]{Object.class}, Void.TYPE).isSupported) {
			return;
		}
		// A parsed duration is passed as-is. When parsing yields no bean, including for a null
		// argument, the device vibrates for 1500 ms.
		ApiLegoTrackPool.getInstance().uploadApi("vibrate");
		Logger2.info(tag, "arg " + arg);
		JsVibrateInfo jsVibrateInfo = JsonUtils.fromJson((arg != null) ? arg.toString() : "", JsVibrateInfo.class);
		if (jsVibrateInfo != null) {
			VibrateUtils.vibrate(jsVibrateInfo.getDuration());
		} else {
			VibrateUtils.vibrate(1500L);
		}
	}

	/**
	 * 获取电池信息
	 */
	@JavascriptInterface
	public void getBatteryInfo(Object arg, CompletionHandler handler) {
		if (PatchProxy.proxy(new Object[]{arg, handler}, this, changeQuickRedirect, false, 9822, new Class[]{Object.class, CompletionHandler.class}, Void.TYPE).isSupported) {
			return;
		}
		// One-shot snapshot, unlike the battery receiver, which keeps pushing updates. A null
		// handler just discards the result.
		ApiLegoTrackPool.getInstance().uploadApi("getBatteryInfo");
		String data = JsonUtils.toJson(PhoneInfoUtils.getBatteryInfo(context));
		Logger2.info(tag, "getBatteryInfo result = " + data);
		if (null != handler) {
			handler.complete(data);
		}
	}

    /**
     * <p>
     * <h1>获取网络连接方式</h1>
     * </p>
     */
    @JavascriptInterface
    public String getNetConnectionType(Object arg) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{arg}, this, changeQuickRedirect, false, 9796, new Class[]{Object.class}, String.class);
        if (result.isSupported)
			return (String) result.result;

		// Synchronous return of the network type, read on the application context.
		ApiLegoTrackPool.getInstance().uploadApi("getNetConnectionType");
		return NetworkUtils.getNetworkType(BaseApplication.getInstance());
	}

	/**
	 * 获取wifi信息
	 */
	@JavascriptInterface
	public void getWifiInfo(Object arg, CompletionHandler handler) {
		if (PatchProxy.proxy(new Object[]{arg, handler}, this, changeQuickRedirect, false, 9849, new Class[]{Object.class, CompletionHandler.class}, Void.TYPE).isSupported) {
			return;
		}
		// No reply is sent when privacy is not agreed, or when the context is not a Base2Activity.
		// With location permission the reply is immediate. Without it, the handler waits in
		// wifiInfoHandler until onPermissionResult receives REQUEST_CODE_LOCATION with a grant; a
		// denial leaves the page unanswered.
		ApiLegoTrackPool.getInstance().uploadApi("getWifiInfo");

		// 添加隐私政策判断
        boolean isPrivacyAgreed = DeviceUuidFactory.getInstance().isPrivacyAgreed();
        if (!isPrivacyAgreed) {
            return;
        }

        if (context instanceof Base2Activity) {
            wifiInfoHandler = handler;
            Base2Activity activity = (Base2Activity) context;
            if (activity.hasPermissions("android.permission.ACCESS_FINE_LOCATION")) {
                String data = getWifiInfoJson();
                Logger2.info(tag, "getWifiInfo result : " + data);
                if (null != handler) {
                    handler.complete(data);
                }
                return;
			}
			activity.requestPermissionsLegacy(REQUEST_CODE_LOCATION, "android.permission.ACCESS_FINE_LOCATION");
		}
	}


	/**
	 * The IP, MAC and SSID are filled in only while Wi-Fi is connected; otherwise an empty
	 * WifiInfo is serialised.
	 */
	private String getWifiInfoJson() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9918, new Class[0], String.class);
		if (result.isSupported) {
			return (String) result.result;
		}
		WifiInfo wifiInfo = new WifiInfo();
		if (NetworkUtils.isWifiConnected(BaseApplication.getInstance())) {
			wifiInfo.setIp(NetworkTools.getIpAddress(true));
			wifiInfo.setMac(NetworkTools.getMacAddress2(BaseApplication.getInstance()));
			wifiInfo.setSsid(NetworkUtils.getWifiSsid());
		}
		return JsonUtils.toJson(wifiInfo);
	}

	/**
	 * <h1>定位</h1>
	 */
	@JavascriptInterface
	public void getLocation(Object arg, CompletionHandler handler) {
		if (PatchProxy.proxy(new Object[]{arg, handler}, this, changeQuickRedirect, false, 9882, new Class[]{Object.class, CompletionHandler.class}, Void.TYPE).isSupported) {
			return;
		}
		// Location is left entirely to the host through ACTION_GET_LOCATION. getLocaltion and
		// getLocationSilent obtain it here instead.
		ApiLegoTrackPool.getInstance().uploadApi("getLocation");
		callbackResult(null,arg, handler, ACTION_GET_LOCATION);
	}


	@JavascriptInterface
	public void getLocaltion(Object arg, CompletionHandler handler) {
		if (PatchProxy.proxy(new Object[]{arg, handler}, this, changeQuickRedirect, false, 9852, new Class[]{Object.class, CompletionHandler.class}, Void.TYPE).isSupported) {
			return;
		}
		// Needs a handler, a context that is a Base2Activity, and the main Handler, otherwise it
		// ends without reply. The handler is also kept in locationHandler for the
		// REQUEST_CODE_GET_LOCATION path in onPermissionResult.
		ApiLegoTrackPool.getInstance().uploadApi("getLocaltion");
		if (null != handler && context != null) {
			locationHandler = handler;
			if (userServiceProvider == null) {
				userServiceProvider = ARouter.getInstance().navigation(IUserServiceProvider.class);
			}
			Base2Activity activity = null;
			if (context instanceof Base2Activity) {
				activity = (Base2Activity) context;
			}
			if (activity == null) {
				return;
			}
			Logger2.info(tag, " Thread " + Thread.currentThread().getName());
			//定位
			Base2Activity finalActivity = activity;
			if (this.handler != null) {
				this.handler.post(new Runnable() {
					public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

					@Override
					public void run() {
						// The NBSRunnableInspect field and the preRunMethod and sufRunMethod calls
						// are hooks of the NBS instrumentation library; each exit from run calls
						// sufRunMethod.
						NBSRunnableInstrumentation.preRunMethod(this);
						if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9929, new Class[0], Void.TYPE).isSupported) {
							NBSRunnableInstrumentation.sufRunMethod(this);
							return;
						}
						// Fine and coarse location must both be granted under the "userAddress"
						// scene. Otherwise a permission dialog is requested on the UI thread, and
						// only a grant leads to a location reply; a refusal leaves the page
						// unanswered.
						String[] permissions = new String[] {
								"android.permission.ACCESS_FINE_LOCATION",
								"android.permission.ACCESS_COARSE_LOCATION"
						};
						boolean isGranted = PermissionCheckUtils.areAllGranted(ZZPrivacy.permission()
								.checkPermissions(context,"userAddress", permissions));
						if (isGranted) {
							getLocationReal(handler);
						} else {
							ThreadUtils.runOnUiThread(new Runnable() {
							public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

							private void onPermissionRequested(CompletionHandler callback, Boolean granted) {
								if (PatchProxy.proxy(new Object[]{callback, granted}, this, changeQuickRedirect, false, 9931, new Class[]{CompletionHandler.class, Boolean.class}, Void.TYPE).isSupported) {
									return;
								}
								if (granted) {
									getLocationReal(callback);
								}
							}

							@Override
							public void run() {
								NBSRunnableInstrumentation.preRunMethod(this);
								if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9930, new Class[0], Void.TYPE).isSupported) {
									NBSRunnableInstrumentation.sufRunMethod(this);
									return;
								}
								ZZPrivacy.permission().requestPermission(finalActivity, RequestParams.create()
										.setUsageScene(ZLJPermissionConfig.Scenes.userAddressScene)
										.addPermission(new PermissionBasic("android.permission.ACCESS_FINE_LOCATION", "我们需要使用位置权限，以便您在添加或修改收发货地址时能正常使用位置功能"))
										.addPermission(new PermissionBasic("android.permission.ACCESS_COARSE_LOCATION", "我们需要使用位置权限，以便您在添加或修改收发货地址时能正常使用位置功能")),
										b -> onPermissionRequested(handler, b));
								NBSRunnableInstrumentation.sufRunMethod(this);
							}
						});
						}
						NBSRunnableInstrumentation.sufRunMethod(this);
					}
				}
				);

			}
		}
	}

	@JavascriptInterface
	public void getLocationSilent(Object arg, CompletionHandler handler) {
		if (PatchProxy.proxy(new Object[]{arg, handler}, this, changeQuickRedirect, false, 9853, new Class[]{Object.class, CompletionHandler.class}, Void.TYPE).isSupported) {
			return;
		}
		// Never prompts for permission. When either location permission is missing, it answers
		// status 0 at once and stops location updates. It does not set locationHandler.
		ApiLegoTrackPool.getInstance().uploadApi("getLocationSilent");
		if (null != handler && context != null) {
			if (userServiceProvider == null) {
				userServiceProvider = ARouter.getInstance().navigation(IUserServiceProvider.class);
			}
			Base2Activity activity = null;
			if (context instanceof Base2Activity) {
				activity = (Base2Activity) context;
			}
			if (activity == null) {
				return;
			}
			Logger2.info(tag, " Thread " + Thread.currentThread().getName());
			//定位
			Base2Activity finalActivity = activity;
			if (this.handler != null) {
				this.handler.post(new Runnable() {
									  public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

									  @Override
									  public void run() {
										  NBSRunnableInstrumentation.preRunMethod(this);
										  if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9932, new Class[0], Void.TYPE).isSupported) {
											  NBSRunnableInstrumentation.sufRunMethod(this);
											  return;
										  }
										  if (finalActivity.hasPermissions(
												  "android.permission.ACCESS_COARSE_LOCATION",
												  "android.permission.ACCESS_FINE_LOCATION")) {
											  getLocationReal(handler);
										  } else {
											  JsLocationInfo result = new JsLocationInfo();
											  result.setStatusCode(0);
											  handler.complete(JsonUtils.toJson(result));
											  userServiceProvider.stopLocation();
										  }
										  NBSRunnableInstrumentation.sufRunMethod(this);
									  }
								  }

				);
			}
		}
	}

	/**
	 * 真实获取位置信息的方法
	 */
	public void getLocationReal(CompletionHandler handler) {
		// Does nothing without the provider or the handler. The listener completes the page's
		// handler and stops location on the first non-null result or on failure; a null result is
		// ignored while waiting for the next one.
		if (PatchProxy.proxy(new Object[]{handler}, this, changeQuickRedirect, false, 9889, new Class[]{CompletionHandler.class}, Void.TYPE).isSupported) {
			return;
		}
		if (null == userServiceProvider || null == handler) {
			return;
		}
		userServiceProvider.startLocation(new ILocationListener() {
			@Override
			public void onLocationResult(LocationInfoBean locationBean) {
				if (PatchProxy.proxy(new Object[]{locationBean}, this, changeQuickRedirect, false, 9933, new Class[]{LocationInfoBean.class}, Void.TYPE).isSupported) {
					return;
				}
				if (null != locationBean) {
					JsLocationInfo result = new JsLocationInfo();
					result.setStatusCode(1);
					// String.valueOf turns a null field into the text "null", so the page may
					// receive "null" rather than an empty value.
					result.setAltitude(String.valueOf(locationBean.getAltitude()));
					result.setLatitude(String.valueOf(locationBean.getLatitude()));
					result.setLongitude(String.valueOf(locationBean.getLongitude()));
					result.setProvince(String.valueOf(locationBean.getProvince()));
					result.setCity(String.valueOf(locationBean.getCity()));
					result.setDistrict(String.valueOf(locationBean.getDistrict()));
					result.setStreet(String.valueOf(locationBean.getStreet()));
					result.setAddress(String.valueOf(locationBean.getAddress()));
					handler.complete(JsonUtils.toJson(result));
					userServiceProvider.stopLocation();
				}

			}

			@Override
			public void onLocationFailed() {
				if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9934, new Class[0], Void.TYPE).isSupported) {
					return;
				}
				JsLocationInfo result = new JsLocationInfo();
				result.setStatusCode(0);
				handler.complete(JsonUtils.toJson(result));
				userServiceProvider.stopLocation();
			}
		});
	}

	/**
	 * 回收Sku编辑窗
	 */
	@JavascriptInterface
	public void recycleReChangeSkuEditWindows(Object arg, CompletionHandler handler) {
		if (PatchProxy.proxy(new Object[]{arg, handler}, this, changeQuickRedirect, false, 9895, new Class[]{Object.class, CompletionHandler.class}, Void.TYPE).isSupported) {
			return;
		}
		ApiLegoTrackPool.getInstance().uploadApi("recycleReChangeSkuEditWindows");
		if (null != arg) {
			JsRecycleUpdateEvaInfo jsResultInfo = JsonUtils.fromJson(arg.toString(), JsRecycleUpdateEvaInfo.class);
			if (jsResultInfo != null && !TextUtils.isEmpty(jsResultInfo.getModelId())) {
				callbackResult(null,jsResultInfo, handler, ACTION_RECYCLE_UPDATE_EVA_INFO_V2);
			}

		}
	}

	/**
	 * <p>
	 * 转交getLocaltion处理
	 * </p>
	 */
	@JavascriptInterface
	public void recycleLocation(Object arg, CompletionHandler handler) {
		if (PatchProxy.proxy(new Object[]{arg, handler}, this, changeQuickRedirect, false, 9851, new Class[]{Object.class, CompletionHandler.class}, Void.TYPE).isSupported) {
			return;
		}
		// Delegates to getLocaltion with the same argument and handler.
		ApiLegoTrackPool.getInstance().uploadApi("recycleLocation");
		getLocaltion(arg, handler);
	}

	/**
	 * <p>
	 * 订单详情
	 * </p>
	 */
	@JavascriptInterface
	public void recycleOrderDetail(Object arg, CompletionHandler handler) {
		if (PatchProxy.proxy(new Object[]{arg, handler}, this, changeQuickRedirect, false, 9891, new Class[]{Object.class, CompletionHandler.class}, Void.TYPE).isSupported) {
			return;
		}
		ApiLegoTrackPool.getInstance().uploadApi("recycleOrderDetail");
		if (null != arg) {
			JsRecycleToDetailInfo jsResultInfo = JsonUtils.fromJson(arg.toString(), JsRecycleToDetailInfo.class);
			if (jsResultInfo != null && !TextUtils.isEmpty(jsResultInfo.getReOrderNo())) {
				callbackResult(null,jsResultInfo, handler, ACTION_TO_RECYCLE_DETAIL);
			}
		}
	}

	@JavascriptInterface
	public void openContentSettingDialog(Object arg) {
		if (PatchProxy.proxy(new Object[]{arg}, this, changeQuickRedirect, false, 9901, new Class[]{Object.class}, Void.TYPE).isSupported) {
			return;
		}
		// Any non-empty argument posts an RxBusEvent whose code is 20496; the page gets no reply.
		ApiLegoTrackPool.getInstance().uploadApi("openContentSettingDialog");
		if (!BeanUtils.isEmpty(arg)) {
			OpenSettingInfo openSetting = JsonUtils.fromJson(arg.toString(), OpenSettingInfo.class);
    		Logger2.info(tag, "openContentSettingDialog");
    		RxBusEvent event = new RxBusEvent();
    		event.code = 20496;
    		RxBus.post(event);
		}
	}

	@JavascriptInterface
	public void openCameraWallpaperSetting(Object arg, CompletionHandler handler) {
		if (PatchProxy.proxy(new Object[]{arg, handler}, this, changeQuickRedirect, false, 9791, new Class[]{Object.class, CompletionHandler.class}, Void.TYPE).isSupported) {
			return;
		}
		// Forwards with no bean and no handler, so the page gets no reply.
		ApiLegoTrackPool.getInstance().uploadApi("openCameraWallpaperSetting");
		callbackResult(null, null, ACTION_OPEN_CAMERA_WALLPAPER_SETTING);
	}

	/**
	 * 打开通知权限设置页面
	 */
	@JavascriptInterface
	public void openNotifySetting(Object arg, CompletionHandler handler) {
		if (PatchProxy.proxy(new Object[]{arg, handler}, this, changeQuickRedirect, false, 9814, new Class[]{Object.class, CompletionHandler.class}, Void.TYPE).isSupported) {
			return;
		}
		// openNotifySetting and openSystemSetting only open system screens; neither answers the
		// page.
		ApiLegoTrackPool.getInstance().uploadApi("openNotifySetting");
		IntentUtils.openNotificationSetting(context);
	}

	/**
	 * 通知权限是否打开
	 */
	@JavascriptInterface
	public void isOpenNotify(Object arg, CompletionHandler handler) {
		if (PatchProxy.proxy(new Object[]{arg, handler}, this, changeQuickRedirect, false, 9813, new Class[]{Object.class, CompletionHandler.class}, Void.TYPE).isSupported) {
			return;
		}
		// Status code 1 only means the query ran; whether notifications are enabled is carried in
		// isAllow, 1 or 0.
		ApiLegoTrackPool.getInstance().uploadApi("isOpenNotify");
		if (null != context) {
			boolean isEnable = NotificationManagerCompat.from(context).areNotificationsEnabled();
			Logger2.info(tag, "isEnableNotify = " + isEnable);
			if (null != handler) {
				JsResultInfo resultInfo = new JsResultInfo();
				resultInfo.setStatusCode(1);
				resultInfo.setIsAllow(isEnable ? 1 : 0);
				handler.complete(resultInfo.toString());
			}
		}
	}

	/**
	 * 打开系统设置页面
	 */
	@JavascriptInterface
    public void openSystemSetting(Object arg, CompletionHandler handler) {
        if (PatchProxy.proxy(new Object[]{arg, handler}, this, changeQuickRedirect, false, 9815, new Class[]{Object.class, CompletionHandler.class}, Void.TYPE).isSupported) {
			return;
		}
		ApiLegoTrackPool.getInstance().uploadApi("openSystemSetting");
		IntentUtils.openSystemSetting(context);
	}

	/**
	 * <p>
	 * app权限申请
	 * </p>
	 */
	@JavascriptInterface
	public void requestPermission(Object arg, CompletionHandler handler) {
		if (PatchProxy.proxy(new Object[]{arg, handler}, this, changeQuickRedirect, false, 9819, new Class[]{Object.class, CompletionHandler.class}, Void.TYPE).isSupported) {
			return;
		}
		// requestPermission and requestPermissionV2 forward the same bean type under different
		// actions, leaving the request and the reply to the host.
		ApiLegoTrackPool.getInstance().uploadApi("requestPermission");
		if (null != arg) {
			Logger2.info(tag, "requestPermission: " + arg.toString());
			JsPermissionInfo jsPermissionInfo = JsonUtils.fromJson(arg.toString(), JsPermissionInfo.class);
			if (jsPermissionInfo != null) {
				callbackResult(null,jsPermissionInfo, handler, ACTION_REQUEST_PERMISSION);
			}
		}
	}

	/**
	 * <p>
	 * app权限申请v2
	 * </p>
	 */
	@JavascriptInterface
	public void requestPermissionV2(Object arg, CompletionHandler handler) {
		if (PatchProxy.proxy(new Object[]{arg, handler}, this, changeQuickRedirect, false, 9818, new Class[]{Object.class, CompletionHandler.class}, Void.TYPE).isSupported) {
			return;
		}
		ApiLegoTrackPool.getInstance().uploadApi("requestPermissionV2");
		if (null != arg) {
			Logger2.info(tag, "requestPermissionV2: " + arg.toString());
			JsPermissionInfo jsPermissionInfo = JsonUtils.fromJson(arg.toString(), JsPermissionInfo.class);
			if (jsPermissionInfo != null) {
				callbackResult(null,jsPermissionInfo, handler, ACTION_REQUEST_PERMISSION_V2);
			}
		}
	}

	/**
	 * <p>
	 * 判断权限是否已授予
	 * </p>
	 *
	 */
	@JavascriptInterface
	public void isPermissionGranted(Object arg, CompletionHandler handler) {
		if (PatchProxy.proxy(new Object[]{arg, handler}, this, changeQuickRedirect, false, 9820, new Class[]{Object.class, CompletionHandler.class}, Void.TYPE).isSupported) {
			return;
		}
		// Needs a Base2Activity and a non-empty permission list; otherwise the answer is "not
		// granted".
		ApiLegoTrackPool.getInstance().uploadApi("isPermissionGranted");
		boolean isPermissionGranted = false;
		if (null != arg) {
			JsPermissionInfo jsPermissionInfo = JsonUtils.fromJson(arg.toString(), JsPermissionInfo.class);
			if (jsPermissionInfo != null) {
				List<String> list = jsPermissionInfo.getList();
				if (!BeanUtils.isEmpty(list) && context instanceof Base2Activity) {
					Base2Activity activity = (Base2Activity) context;
					isPermissionGranted = activity.hasPermissions(list.toArray(new String[list.size()]));
					// Location is detected by searching the raw argument text. When it mentions
					// either location permission, location services must also be on. For example,
					// a granted ACCESS_FINE_LOCATION with location turned off answers 0.
					if(arg.toString().contains("android.permission.ACCESS_COARSE_LOCATION") ||
							arg.toString().contains("android.permission.ACCESS_FINE_LOCATION")){
						isPermissionGranted = isPermissionGranted && LocationUtils.isLocationEnabled(context);
					}
				}
			}
		}

		JsResultInfo resultInfo = new JsResultInfo();
		resultInfo.setStatusCode(isPermissionGranted ? 1 : 0);
		resultInfo.setStatusText(isPermissionGranted ? "已授权" : "未授权");
		handler.complete(resultInfo.toString());

	}

	/**
	 * 判断权限是否打开V2
	 */
	@JavascriptInterface
	public void isPermissionGrantedV2(Object arg, CompletionHandler handler) {
		if (PatchProxy.proxy(new Object[]{arg, handler}, this, changeQuickRedirect, false, 9817, new Class[]{Object.class, CompletionHandler.class}, Void.TYPE).isSupported) {
			return;
		}
		ApiLegoTrackPool.getInstance().uploadApi("isPermissionGrantedV2");
		boolean isPermissionGranted = false;
		if (null != arg) {
			JsPermissionInfo jsPermissionInfo = JsonUtils.fromJson(arg.toString(), JsPermissionInfo.class);
			if (jsPermissionInfo != null) {

				// Group names are expanded through BaseBrowserLogicHelper.getPermissionMap, and
				// names with no entry are skipped.
				List<String> permissionGroupList = jsPermissionInfo.getPermissionGroupList();
				List<String> list = new ArrayList<>();
				Map<String,List<String>> permissionMap = BaseBrowserLogicHelper.getPermissionMap();
				if (permissionGroupList != null && !permissionGroupList.isEmpty()) {
					for (String permissionGroup : permissionGroupList
							) {
						List<String> infoList = permissionMap.get(permissionGroup);
						if (infoList != null) {
							list.addAll(infoList);
						}
					}
				}

				List<String> oldInfoList = jsPermissionInfo.getList();
				// The plain permission list is used only when the groups expanded to nothing, so
				// groups take priority when both are sent.
				if (list.isEmpty() && !BeanUtils.isEmpty(oldInfoList)) {
					list.addAll(oldInfoList);
				}

				if (!list.isEmpty() && context instanceof Base2Activity) {
					Base2Activity activity = (Base2Activity) context;
					isPermissionGranted = activity.hasPermissions(list.toArray(new String[list.size()]));
					if(arg.toString().contains("android.permission.ACCESS_COARSE_LOCATION") ||
							arg.toString().contains("android.permission.ACCESS_FINE_LOCATION")){
						isPermissionGranted = isPermissionGranted && LocationUtils.isLocationEnabled(context);
					}
				}
			}
		}

		JsResultInfo resultInfo = new JsResultInfo();
		resultInfo.setStatusCode(isPermissionGranted ? 1 : 0);
		resultInfo.setStatusText(isPermissionGranted ? "已授权" : "未授权");
		if (null != handler) {
			handler.complete(resultInfo.toString());
		}

	}

	/**
	 * The host must forward permission results here. The Wi-Fi handler is completed and cleared
	 * only on a grant. The ringtone and location paths run whenever their pending state exists,
	 * without checking isGranted.
	 */
	public void onPermissionResult(int requestCode, boolean isGranted) {
		if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Byte(isGranted ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9812, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		switch (requestCode) {
			case REQUEST_CODE_LOCATION://定位权限动态申请
				if (isGranted && null != wifiInfoHandler) {
					wifiInfoHandler.complete(getWifiInfoJson());
					wifiInfoHandler = null;
				}
				break;
			case REQUEST_CODE_MAKE_RINGTONE:
				if (audioFileHandler != null && audioInfo != null) {
					setRingtoneFromUrl(audioFileHandler,audioInfo);
				}
				break;
			case REQUEST_CODE_GET_LOCATION:
				if(null != locationHandler && userServiceProvider!= null){
					getLocationReal(locationHandler);
				}
				break;
		}
	}

	private void notifyBatteryChanged(String responseBack) {
		if (PatchProxy.proxy(new Object[]{responseBack}, this, changeQuickRedirect, false, 9926, new Class[]{String.class}, Void.TYPE).isSupported) return;
		// Pushes the battery JSON to the page's "onBatteryCallback" handler through bridgeApi.
		bridgeApi.callHandler("onBatteryCallback", new Object[]{responseBack});
	}

	private void setRingtoneFromUrl(CompletionHandler successCallBack, AudioInfo audioInfo) {
		if (PatchProxy.proxy(new Object[]{successCallBack, audioInfo}, this, changeQuickRedirect, false, 9917, new Class[]{CompletionHandler.class, AudioInfo.class}, Void.TYPE).isSupported) {
			return;
		}
		// On API 23 and above, writing a ringtone needs the write-settings grant. When it is
		// missing, the settings screen is opened and the flow resumes in onActivityResult with
		// ACT_CODE_WRITE_SETTING.
		if (Build.VERSION.SDK_INT >= 23) {
			try {
				if (!Settings.System.canWrite(context)) {// Check if we can write to system settings, if not request the permission.
					Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
					intent.setData(Uri.parse("package:" + context.getPackageName()));
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					((Activity) context).startActivityForResult(intent, ACT_CODE_WRITE_SETTING);
					return;
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		String url = audioInfo.getUrl();
		String downloadPath = GlobalConfig.AppDirConfig.downloadDir;
		String suffix = "";
		// The file keeps the URL's suffix from the last dot. For example, ".../ring.mp3" is saved
		// as "<current millis>.mp3", so names do not collide between downloads.
		if (url.contains(".")) {
			suffix = url.substring(url.lastIndexOf("."));
		}
		String fileName = System.currentTimeMillis() + suffix;

		JsResultInfo result = new JsResultInfo();
		// The download goes under the "hdPhoneRing" name. Success sets the ringtone and reports 1
		// or 0, and a failure reports 0; both complete the same result object.
		DownloadHelper.getInstance().downloadFile(url, fileName, "hdPhoneRing",new FileDownloadCallback<File>(){
			@Override
			public void onProgress(long total, int progress) {
				if (PatchProxy.proxy(new Object[]{new Long(total), new Integer(progress)}, this, changeQuickRedirect, false, 9936, new Class[]{Long.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
					return;
				}
                super.onProgress(total, progress);
            }

			@Override
			public void onDownLoadSuccess(File file) {
				if (PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 9935, new Class[]{File.class}, Void.TYPE).isSupported) {
					return;
				}
				Logger2.info(tag, "onDownLoadSuccess file path = " + file.getAbsolutePath());
				boolean isSuccess = MediaUtils.setRingtone(context, file);
				result.setStatusCode(isSuccess ? 1 : 0);
				result.setStatusText(isSuccess ? "设置铃声成功" : "设置铃声失败");
				if (null != successCallBack) {
					successCallBack.complete(result);
				}
			}

			@Override
			public void onDownLoadFail(Throwable throwable) {
				if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 9937, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
					return;
				}
				result.setStatusCode(0);
				result.setStatusText("下载失败");
				if (null != successCallBack) {
					successCallBack.complete(result);
				}
			}
		});
	}

	/**
	 * 检查第三方应用是否安装
	 */
	@JavascriptInterface
	public boolean checkThird(Object arg) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{arg}, this, changeQuickRedirect, false, 9824, new Class[]{Object.class}, Boolean.TYPE);
		if (result.isSupported)
			return (Boolean) result.result;
		// The raw argument text is the package name, and the answer is a synchronous boolean; a
		// null argument answers false.
		ApiLegoTrackPool.getInstance().uploadApi("checkThird");
		if (null != arg) {
			Logger2.info(tag, "checkThird arg = " + arg.toString());
			return AppAvilibleUtil.isAppInstalled(context, arg.toString());
		}
		return false;
	}


	/**
	 * 获取软件信息
	 */
	@JavascriptInterface
	public void checkPackageInstalled(Object arg, CompletionHandler handler) {
		if (PatchProxy.proxy(new Object[]{arg, handler}, this, changeQuickRedirect, false, 9789, new Class[]{Object.class, CompletionHandler.class}, Void.TYPE).isSupported) {
			return;
		}
		// The parsed bean, which may be null, goes to the host with the handler.
		ApiLegoTrackPool.getInstance().uploadApi("checkPackageInstalled");
		if (null != arg) {
			Logger2.info(tag, "checkPackageInstalled arg=> " + arg + " handler=>" + handler);
			PackageInstallInfo packageInstallInfo = JsonUtils.fromJson(arg.toString(), PackageInstallInfo.class);
			callbackResult(null,packageInstallInfo, handler, ACTION_CHECK_PACKAGE_INSTALLED);
		}
	}


	/**
	 * 编辑收货地址
	 */
	@JavascriptInterface
	public void goToAddressEdit(Object arg, CompletionHandler handler) {
		if (PatchProxy.proxy(new Object[]{arg, handler}, this, changeQuickRedirect, false, 9790, new Class[]{Object.class, CompletionHandler.class}, Void.TYPE).isSupported) {
			return;
		}
		// The address bean, which may be null, goes to the host with the handler as
		// ACTION_EDIT_ADDRESS.
		ApiLegoTrackPool.getInstance().uploadApi("goToAddressEdit");
		if (null != arg) {
			Logger2.info(tag, "goToAddressEdit arg=> " + arg + " handler=>" + handler);
			UserAddressDataBean userAddressDataBean = JsonUtils.fromJson(arg.toString(), UserAddressDataBean.class);
			callbackResult(null,userAddressDataBean, handler, ACTION_EDIT_ADDRESS);
		}
	}

	@JavascriptInterface
	public void hasLiveWindow(Object arg, CompletionHandler handler) {
		if (PatchProxy.proxy(new Object[]{arg, handler}, this, changeQuickRedirect, false, 9803, new Class[]{Object.class, CompletionHandler.class}, Void.TYPE).isSupported) {
			return;
		}
		// The whitelisted product-detail methods below forward to the host.
		// productDetailScreenshotShare, cancelScreenshots and productDetailShare pass no handler,
		// so the page gets no reply from them.
		ApiLegoTrackPool.getInstance().uploadApi("hasLiveWindow");
		if (!ZLJDomainWhiteList.getInstance().isInWhiteList(currentUrl)) {
			return;
		}
		callbackResult(null, null, handler, ACTION_HAS_LIVE_WINDOW);
	}

	@JavascriptInterface
	public void productDetailScreenshotShare(Object arg) {
		if (PatchProxy.proxy(new Object[]{arg}, this, changeQuickRedirect, false, 9804, new Class[]{Object.class}, Void.TYPE).isSupported) {
			return;
		}
		ApiLegoTrackPool.getInstance().uploadApi("productDetailScreenshotShare");
		if (!ZLJDomainWhiteList.getInstance().isInWhiteList(currentUrl)) {
			return;
		}
		JsProductDetailParams params = (null != arg) ? JsonUtils.fromJson(arg.toString(), JsProductDetailParams.class) : null;
		callbackResult(null, params, null, ACTION_PRODUCT_DETAIL_SCREENSHOT_SHARE);
	}

	@JavascriptInterface
	public void registerScreenshots(Object arg, CompletionHandler handler) {
		if (PatchProxy.proxy(new Object[]{arg, handler}, this, changeQuickRedirect, false, 9805, new Class[]{Object.class, CompletionHandler.class}, Void.TYPE).isSupported) {
			return;
		}
		ApiLegoTrackPool.getInstance().uploadApi("registerScreenshots");
		if (!ZLJDomainWhiteList.getInstance().isInWhiteList(currentUrl)) {
			return;
		}
		callbackResult(null, null, handler, ACTION_SCREENSHOT_REGISTER);
	}

	@JavascriptInterface
	public void cancelScreenshots(Object arg) {
		if (PatchProxy.proxy(new Object[]{arg}, this, changeQuickRedirect, false, 9806, new Class[]{Object.class}, Void.TYPE).isSupported) {
			return;
		}
		ApiLegoTrackPool.getInstance().uploadApi("cancelScreenshots");
		if (!ZLJDomainWhiteList.getInstance().isInWhiteList(currentUrl)) {
			return;
		}
		callbackResult(null, null, null, ACTION_SCREENSHOT_CANCEL);
	}

	@JavascriptInterface
	public void productDetailShare(Object arg, CompletionHandler handler) {
		if (PatchProxy.proxy(new Object[]{arg, handler}, this, changeQuickRedirect, false, 9807, new Class[]{Object.class, CompletionHandler.class}, Void.TYPE).isSupported) {
			return;
		}
		ApiLegoTrackPool.getInstance().uploadApi("productDetailShare");
		if (!ZLJDomainWhiteList.getInstance().isInWhiteList(currentUrl)) {
			return;
		}
		JsProductDetailParams params = null;
		if (null != arg) {
			Logger2.info(tag, "productDetailShare:" + arg.toString());
			params = JsonUtils.fromJson(arg.toString(), JsProductDetailParams.class);
		}
		callbackResult(null, params, null, ACTION_PRODUCT_DETAIL_SHARE);
	}

	@JavascriptInterface
	public void popOldChangeNew(Object arg, CompletionHandler handler) {
		if (PatchProxy.proxy(new Object[]{arg, handler}, this, changeQuickRedirect, false, 9808, new Class[]{Object.class, CompletionHandler.class}, Void.TYPE).isSupported) {
			return;
		}
		ApiLegoTrackPool.getInstance().uploadApi("popOldChangeNew");
		if (!ZLJDomainWhiteList.getInstance().isInWhiteList(currentUrl)) {
			return;
		}
		JsProductOldChangeNewParams params = (null != arg) ? JsonUtils.fromJson(arg.toString(), JsProductOldChangeNewParams.class) : null;
		callbackResult(null, params, handler, ACTION_PRODUCT_DETAIL_OLD_CHANGE_NEW);
	}

	/**
	 * Static, so it holds no reference to the bridge; results go only through the listener given
	 * to its constructor. A single BatteryInfo is reused across broadcasts.
	 */
	public static class BatterInfoReceiver extends BaseJsBroadcastReceiver {
		public static ChangeQuickRedirect changeQuickRedirect;
		private BatteryInfo batteryInfo = new BatteryInfo();

		public BatterInfoReceiver(OnReceiverBackListener<String> listener) {
			super(listener);
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 9939, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
				return;
			}

			// The level is sent as the raw EXTRA_LEVEL value, -1 when absent, and the voltage as
			// text.
			if (intent != null) {
				//默认电池电量
				int defaultLevel = -1;
				//当前剩余电量
				int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, defaultLevel);
				//电池的总电量
				int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
				//电压值
				int voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1);
				//获取当前电池状态
				int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);

				// 电池状态
				int batteryState;
				// Maps the platform battery status onto the page's codes: charging 2, discharging
				// 4, not charging 1, full 3, and unknown or any other value 0.
				switch (status) {
					case BatteryManager.BATTERY_STATUS_CHARGING:
						batteryState = 2;
						break;
					case BatteryManager.BATTERY_STATUS_DISCHARGING:
						batteryState = 4;
						break;
					case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
						batteryState = 1;
						break;
					case BatteryManager.BATTERY_STATUS_FULL:
						batteryState = 3;
						break;
					case BatteryManager.BATTERY_STATUS_UNKNOWN:
					default:
						batteryState = 0;
						break;
				}
				batteryInfo.setBatteryState(batteryState);

				//电池容量
				batteryInfo.setBatteryCapacity(PhoneInfoUtils.getBatteryCapacity(context));
				//电压
				batteryInfo.setVoltage(String.valueOf(voltage));
				// 电量
				batteryInfo.setBatteryLevel(level);

				// Without a listener the computed info is discarded.
				if (getListener() != null) {
					getListener().onBack(JsonUtils.toJson(batteryInfo));
				}
			}
		}
	}

}
